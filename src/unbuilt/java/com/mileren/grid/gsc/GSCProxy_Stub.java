/*
 * Acts as the client-side Java RMI stub for a remote GSC service: each interface method becomes
 * one remote call through the RemoteRef held by the RemoteStub base class. Every method builds an
 * Object array of its arguments, boxing primitives, and hands it to ref.invoke with the matching
 * cached Method and a fixed long operation number. It then casts or unboxes the Object that comes
 * back. Exceptions are handled the same way throughout: runtime exceptions and the method's
 * declared checked exceptions propagate as they are, and any other checked exception is wrapped in
 * UnexpectedException. The Method objects are resolved once, in the static initializer at the end,
 * through Class lookups cached in static fields that all those lookups share. If any class or
 * method cannot be found there, the stub class fails to initialize.
 */
package com.mileren.grid.gsc;

import com.mileren.ant.TaskDescriptor;
import com.mileren.internal.dump.InternalDumpException;
import com.mileren.internal.dump.InternalDumpResult;
import com.mileren.internal.jvm.JVMDetails;
import com.mileren.internal.jvm.JVMStatistics;
import com.mileren.internal.os.OSDetails;
import com.mileren.internal.os.OSStatistics;
import com.mileren.log.LogEntries;
import com.mileren.log.LogEntryMatcher;
import com.mileren.lrmi.nio.info.NIODetails;
import com.mileren.lrmi.nio.info.NIOStatistics;
import com.mileren.security.directory.UserDetails;
import com.mileren.security.service.SecurityContext;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Map;

import net.jini.config.ConfigurationException;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.event.UnknownEventException;
import net.jini.core.lease.Lease;
import net.jini.core.lease.LeaseDeniedException;
import net.jini.id.Uuid;

import org.mellenor.rio.core.JSBInstantiationException;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.Schedule;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.core.provision.ServiceProvisionEvent;
import org.mellenor.rio.core.provision.ServiceRecord;
import org.mellenor.rio.core.provision.ServiceStatement;
import org.mellenor.rio.event.EventDescriptor;
import org.mellenor.rio.resources.servicecore.Service;
import org.mellenor.rio.watch.WatchDataSource;

/**
 * The class is final and keeps no instance state of its own. Every operation goes through the
 * inherited ref, so an instance works only as well as the RemoteRef it was built with. Each
 * interface method below only forwards the call; none has local logic, caching or argument checks.
 */
public final class GSCProxy_Stub extends RemoteStub implements GSC, Service
{
    /**
     * Fixed serialization version. RemoteStub is serializable, so a stub passed between JVMs can
     * be read only where this class has the same value. Changing it breaks exchange with peers
     * that still carry the old value.
     */
    private static final long serialVersionUID = 2L;
    
    /**
     * One Method per remote operation. All of them are assigned in the static initializer and only
     * read afterwards. ref.invoke receives the Method so the reference layer knows the parameter
     * types to marshal. Each must come from the interface that declares it, with exactly the
     * parameter types the matching call site supplies.
     */
    private static Method methodAbort;
    private static Method methodDestroy;
    private static Method methodDumpBytes;
    private static Method methodEnlist;
    private static Method methodFetch;
    /**
     * Same name as methodFetch on the same interface. The lookup tells the two apart only by its
     * single String parameter, so each fetch overload must use its own field.
     */
    private static Method methodFetchByName;
    private static Method methodGenerateDump;
    /**
     * The second generateDump overload, looked up with an extra String[] parameter. Passing
     * methodGenerateDump instead would marshal the call with the two-parameter signature and a
     * mismatched argument count.
     */
    private static Method methodGenerateDumpWithNames;
    private static Method methodGetAdmin;
    private static Method methodGetAgentId;
    private static Method methodGetCurrentTimestamp;
    private static Method methodGetGSAServiceID;
    private static Method methodGetInstantiatorUuid;
    private static Method methodGetJVMDetails;
    private static Method methodGetJVMStatistics;
    private static Method methodGetNIODetails;
    private static Method methodGetNIOStatistics;
    private static Method methodGetName;
    private static Method methodGetOSDetails;
    private static Method methodGetOSStatistics;
    private static Method methodGetSchedule;
    private static Method methodGetServiceBeanInstances;
    private static Method methodGetServiceRecords;
    private static Method methodGetServiceStatements;
    private static Method methodGetZones;
    private static Method methodInstantiate;
    private static Method methodIsServiceSecured;
    private static Method methodLogEntriesDirect;
    private static Method methodLogin;
    private static Method methodMonitor;
    private static Method methodPing;
    private static Method methodRegister;
    private static Method methodRelease;
    private static Method methodReport;
    private static Method methodRunGc;
    private static Method methodStartHeartbeat;
    private static Method methodSubmit;
    private static Method methodUpdate;
    
    /**
     * Constructs a Stub based on the specified <code>ref</code>.
     *  
     * @param ref
     */
    public GSCProxy_Stub( final RemoteRef ref )
    {
        // Stores the reference in the protected ref field inherited from RemoteObject; every
        // method below calls invoke on that field. Nothing here checks the value, so any problem
        // with the reference only shows up on the first remote call.
        super( ref );
    }
    
    /* (non-Javadoc)
     * @see com.mileren.ant.RemoteAnt#abort(
     * com.mileren.ant.TaskDescriptor)
     */
    public boolean abort( final TaskDescriptor descriptor )
                                          throws RemoteException
    {
        // Forwards abort for one task descriptor. The descriptor is the only argument, and the
        // outcome comes back as a boxed Boolean.
        try 
        {
            // The long is the operation number sent with the call so the receiving side can
            // identify the method. It is paired with methodAbort; if abort's signature changes,
            // the Method lookup and this number must change together or the server cannot dispatch
            // the call.
            final Object result = 
                ref.invoke( 
                            this, 
                            methodAbort, 
                            new Object[] { descriptor }, 
                            -2336924926902967947L );
            // A boolean result travels boxed, so the Object is cast to Boolean and unwrapped. A
            // result of any other type would raise ClassCastException, which the first catch below
            // passes on.
            return ( ( Boolean )result ).booleanValue( );
            
        } catch( final RuntimeException e) 
        {
            // RuntimeException is itself an Exception, so this clause must stay ahead of the last
            // one. That order is what lets runtime failures reach the caller unwrapped instead of
            // as UnexpectedException.
            throw e;
        } catch( final RemoteException e) 
        {
            // Transport and remote failures, including those raised inside ref.invoke before the
            // call reaches the server, reach the caller as the original RemoteException.
            throw e;
        } catch( final Exception e ) 
        {
            // Any checked exception that abort does not declare ends up here. UnexpectedException
            // extends RemoteException, so callers still handle only RemoteException. Example: a
            // plain IOException (not a RemoteException) coming back from this call is seen as
            // UnexpectedException with that IOException as its cause.
            throw new UnexpectedException( "undeclared checked exception", 
                                           e );
        }
    }
    
    /* (non-Javadoc)
     * @see org.mellenor.rio.core.provision.ServiceBeanInstantiator#destroy(
     * org.mellenor.rio.core.provision.ServiceProvisionEvent)
     */
    public void destroy( final ServiceProvisionEvent event )
                               throws RemoteException, UnknownEventException
    {
        // Void forwarding of a provisioning event. The remote method returns nothing, so the
        // result of invoke is not read, and success means only that no exception came back.
        try 
        {
            ref.invoke( this, 
                        methodDestroy, 
                        new Object[] { event }, 
                        -3688213905698033643L );
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e) 
        {
            throw e;
        } catch( final UnknownEventException e) 
        {
            // UnknownEventException is in destroy's throws clause, so it is rethrown as is. It
            // must stay ahead of the Exception clause or it would be wrapped.
            throw e;
        } catch( final Exception e ) 
        {
            // Checked exceptions outside destroy's declared set are wrapped so the method's throws
            // clause still holds.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /* (non-Javadoc)
     * @see com.mileren.internal.dump.InternalDumpProvider#dumpBytes(
     * java.lang.String, long, int)
     */
    public byte[] dumpBytes( final String name, 
                             final long offset, 
                             final int length )
                                   throws IOException, RemoteException
    {
        // Requests a slice of a named dump. offset and length are primitives, so they are boxed
        // into Long and Integer for the argument array. The Method was looked up with Long.TYPE
        // and Integer.TYPE, which lets the reference layer marshal them as long and int. Example:
        // offset 2048 and length 512 are placed in the array as Long(2048) and Integer(512).
        try 
        {
            final Object result = 
                ref.invoke(
                           this, 
                           methodDumpBytes, 
                           new Object[] { name, 
                                          new Long( offset ), 
                                          new Integer( length ) }, 
                           4002632175533109194L );
            // The result is cast to byte[]. How many bytes come back for a given length, and what
            // happens past the end of the dump, is decided by the remote implementation, not here.
            return (byte[])result;
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final IOException e) 
        {
            // RemoteException is a subclass of IOException, so this single clause passes on both
            // remote failures and the declared I/O failures unchanged. No separate RemoteException
            // clause is needed.
            throw e;
        } catch( final Exception e ) 
        {
            // Only checked exceptions that are not IOExceptions reach this wrapper, for example a
            // failure thrown remotely with a type dumpBytes does not declare.
            throw new UnexpectedException( "undeclared checked exception", 
                                           e );
        }
    }
    
    /* (non-Javadoc)
     * @see com.mileren.grid.gsc.GSC#enlist(
     * org.mellenor.rio.core.Schedule)
     */
    public void enlist( Schedule schedule ) throws RemoteException
    {
        // Hands a Schedule to the remote side. The call is void, so only a normal return or an
        // exception tells the caller the outcome.
        try 
        {
            ref.invoke( 
                       this, 
                       methodEnlist, 
                       new Object[] { schedule }, 
                       -6612859771336177776L );
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e) 
        {
            throw e;
        } catch( final Exception e ) 
        {
            // Undeclared checked failures from enlist are wrapped here, keeping RemoteException as
            // the only checked type callers see.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /* (non-Javadoc)
     * @see org.mellenor.rio.watch.Watchable#fetch()
     */
    public WatchDataSource[] fetch() 
                                  throws RemoteException
    {
        // Takes no parameters, so null is passed as the argument array; methodFetch was resolved
        // with an empty parameter list to match.
        try 
        {
            final Object result = 
                ref.invoke( this, methodFetch, null, -8834590369501866480L );
            // The Object is cast to WatchDataSource[]. An array with any other component type
            // would fail here with ClassCastException, which passes through the runtime clause.
            return (WatchDataSource[])result;
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e) 
        {
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /* (non-Javadoc)
     * @see org.mellenor.rio.watch.Watchable#fetch(java.lang.String)
     */
    public WatchDataSource[] fetch( final String name )
                                  throws RemoteException
    {
        // The name-keyed overload uses methodFetchByName rather than methodFetch, so the receiving
        // side dispatches to the one-argument fetch. Its operation number also differs from the
        // no-argument form's.
        try 
        {
            final Object result = 
                ref.invoke( this, 
                            methodFetchByName, 
                            new Object[] { name }, 
                            8695798088921654834L );
            // Same cast as the no-argument fetch, applied to the array returned for the requested
            // name.
            return (WatchDataSource[])result;
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e) 
        {
            throw e;
        } catch( final Exception e ) 
        {
            // Wrapping here keeps fetch(String) within its declared RemoteException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /* (non-Javadoc)
     * @see com.mileren.internal.dump.InternalDumpProvider#generateDump(
     * java.lang.String, java.util.Map)
     */
    public InternalDumpResult generateDump( final String cause, 
                                            final Map context )
                                            throws InternalDumpException, 
                                                   RemoteException
    {
        // Asks for a dump with a cause text and a context map. The map is marshalled as it is, so
        // its keys and values must be serializable; otherwise marshalling fails with a
        // RemoteException before the call is made.
        try 
        {
            final Object result = 
                ref.invoke( 
                            this, 
                            methodGenerateDump, 
                            new Object[] { cause, context }, 
                            5399454356810454490L );
            // The result is cast to InternalDumpResult; a null result passes through the cast
            // unchanged.
            return ( InternalDumpResult )result;
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e) 
        {
            throw e;
        } catch( final InternalDumpException e) 
        {
            // InternalDumpException is declared, so a dump failure on the remote side reaches the
            // caller with its own type. It is not treated as a remote failure.
            throw e;
        } catch( final Exception e ) 
        {
            // Any other checked exception is wrapped. The clause order matters here as in every
            // method: the more specific clauses are written first.
            throw new UnexpectedException( "undeclared checked exception", 
                                           e );
        }
    }
    
    /* (non-Javadoc)
     * @see com.mileren.internal.dump.InternalDumpProvider#generateDump(
     * java.lang.String, java.util.Map, java.lang.String[])
     */
    public InternalDumpResult generateDump( final String cause, 
                                            final Map context, 
                                            final String[] names )
                                            throws InternalDumpException, 
                                                   RemoteException
    {
        // Same as the two-argument form, plus an array of names. The three values go into the
        // argument array in the order of the looked-up parameter types: String, Map, String[].
        try 
        {
            final Object result = 
                ref.invoke( 
                            this, 
                            methodGenerateDumpWithNames, 
                            new Object[] { cause, context, names }, 
                            -7416409064498867776L );
            // The cast matches the two-argument form; both overloads return the same result type.
            return (InternalDumpResult)result;
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e) 
        {
            throw e;
        } catch( final InternalDumpException e) 
        {
            throw e;
        } catch( final Exception e ) 
        {
            // Wrapping here covers checked failures other than InternalDumpException and
            // RemoteException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /* (non-Javadoc)
     * @see net.jini.admin.Administrable#getAdmin()
     */
    public Object getAdmin() throws RemoteException
    {
        // Returns whatever admin object the remote side sends back, without casting. Its concrete
        // type is left for the caller to check.
        try 
        {
            final Object result = 
                ref.invoke( this, methodGetAdmin, null, -3932229466367774995L );
            // Returned as a plain Object, so a null result passes through unchanged.
            return result;
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e) 
        {
            throw e;
        } catch( final Exception e ) 
        {
            // Undeclared checked failures become UnexpectedException, as in the other methods.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* (non-Javadoc)
     * @see com.mileren.grid.gsa.AgentIdAware#getAgentId()
     */
    public int getAgentId() 
                         throws RemoteException
    {
        // Fetches an int identifier. Like every int result here, it is carried as an Integer
        // inside the Object returned by invoke.
        try 
        {
            final Object result = 
                ref.invoke( this, methodGetAgentId, null, 5688916218936676319L );
            
            // Unboxes the Integer. The cast fails with ClassCastException if the remote side
            // returned another type.
            return( ( Integer )result ).intValue( );
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e) 
        {
            throw e;
        } catch( final Exception e ) 
        {
            // Wrapping keeps getAgentId within its declared RemoteException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* (non-Javadoc)
     * @see com.mileren.internal.os.OSInfoProvider#getCurrentTimestamp()
     */
    public long getCurrentTimestamp()
                                                         throws RemoteException
    {
        // No arguments, so null again serves as the argument array. The long is produced where the
        // remote object runs and arrives boxed as a Long.
        try 
        {
            final Object result = 
                ref.invoke( 
                            this, 
                            methodGetCurrentTimestamp, 
                            null, 
                            132694779195029690L );
            
            // Unwraps the Long into the primitive return value.
            return( ( Long )result ).longValue( );
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e) 
        {
            throw e;
        } catch( final Exception e ) 
        {
            // Undeclared checked failures are wrapped as elsewhere.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* (non-Javadoc)
     * @see com.mileren.grid.gsa.AgentIdAware#getGSAServiceID()
     */
    public String getGSAServiceID()
                                                      throws RemoteException
    {
        // Returns the remote String as it is. A null result is passed through, since casting null
        // to String succeeds.
        try 
        {
            final Object result = 
                ref.invoke( this, methodGetGSAServiceID, null, 7869620808855571483L );
            return( String ) result;
        } catch( RuntimeException e )
        {
            throw e;
        } catch( RemoteException e )
        {
            throw e;
        } catch( Exception e )
        {
            // These catch parameters are not final, but the handling is the same as in the other
            // methods.
            throw new UnexpectedException( "undeclared checked exception", e );
        }
    }
    
    /* (non-Javadoc)
     * @see org.mellenor.rio.core.provision.ServiceBeanInstantiator#
     * getInstantiatorUuid()
     */
    public Uuid getInstantiatorUuid()
                              throws RemoteException
    {
        // Returns the instantiator's identifier from the remote side. Each call is a separate
        // round trip; nothing is kept locally.
        try 
        {
            final Object result = 
                ref.invoke( 
                            this, 
                            methodGetInstantiatorUuid, 
                            null, 
                            8923599686491495337L );
            // Casts to Uuid; the instance is the one unmarshalled for this call.
            return( Uuid )result;
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e)
        {
            throw e;
        } catch( final Exception e ) 
        {
            // Undeclared checked exceptions from getInstantiatorUuid are wrapped.
            throw new UnexpectedException( "undeclared checked exception", 
                                           e );
        }
    }

    /* (non-Javadoc)
     * @see com.mileren.internal.jvm.JVMInfoProvider#getJVMDetails()
     */
    public JVMDetails getJVMDetails() throws RemoteException
    {
        // Fetches a details object. Every call is a new remote round trip, since the stub stores
        // no results between calls.
        try 
        {
            final Object result = 
                ref.invoke( 
                            this, 
                            methodGetJVMDetails, 
                            null, 
                            -6021367529119622915L );
            
            // Casts the unmarshalled object to JVMDetails.
            return ( JVMDetails )result;
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e) 
        {
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException( "undeclared checked exception", 
                                           e );
        }
    }

    /* (non-Javadoc)
     * @see com.mileren.internal.jvm.JVMInfoProvider#getJVMStatistics()
     */
    public JVMStatistics getJVMStatistics() throws RemoteException
    {
        // Statistics are fetched fresh on every call. Code that polls this method triggers one
        // remote invocation per poll.
        try 
        {
            final Object result = 
                ref.invoke( 
                            this, 
                            methodGetJVMStatistics, 
                            null, 
                            -5941211469761314993L );
            
            // Casts to JVMStatistics. The object describes whatever the remote side measured when
            // the call ran.
            return ( JVMStatistics )result;
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e) 
        {
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException( "undeclared checked exception", 
                                           e );
        }
    }

    /* (non-Javadoc)
     * @see com.mileren.lrmi.nio.info.NIOInfoProvider#getNIODetails()
     */
    public NIODetails getNIODetails()
                              throws RemoteException
    {
        // Fetches NIO details in a single remote call with no arguments.
        try 
        {
            final Object result = 
                ref.invoke( this, methodGetNIODetails, null, -8340292777220252373L );
            // Casts to NIODetails.
            return ( NIODetails )result;
        } catch( RuntimeException e )
        {
            throw e;
        } catch( RemoteException e )
        {
            throw e;
        } catch( Exception e )
        {
            throw new UnexpectedException( "undeclared checked exception", e );
        }
    }

    /* (non-Javadoc)
     * @see com.mileren.lrmi.nio.info.NIOInfoProvider#getNIOStatistics()
     */
    public NIOStatistics getNIOStatistics()
                                      throws RemoteException
    {
        try 
        {
            // Its operation number differs from getNIODetails's, and the receiving side uses that
            // number to select the method.
            final Object result = 
                ref.invoke( 
                    this, methodGetNIOStatistics, null, 6595644331229057736L );
            // Casts to NIOStatistics.
            return( NIOStatistics )result;
        } catch( RuntimeException e )
        {
            throw e;
        } catch( RemoteException e )
        {
            throw e;
        } catch( Exception e )
        {
            throw new UnexpectedException( "undeclared checked exception", e );
        }
    }

    /* (non-Javadoc)
     * @see org.mellenor.rio.core.provision.ServiceBeanInstantiator#
     * getName()
     */
    public String getName() throws RemoteException
    {
        // Returns the remote name as a String; the stub adds no lookup or defaulting.
        try 
        {
            final Object result = 
                ref.invoke( this, 
                            methodGetName, 
                            null, 
                            6317137956467216454L );
            // A null name from the remote side is returned as null.
            return( String )result;
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e)
        {
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException( "undeclared checked exception", 
                                           e );
        }
    }

    /* (non-Javadoc)
     * @see com.mileren.internal.os.OSInfoProvider#getOSDetails()
     */
    public OSDetails getOSDetails() throws RemoteException
    {
        // Fetches OS details; like the other providers, it takes no arguments and makes one round
        // trip.
        try 
        {
            final Object result = 
                ref.invoke( 
                            this, 
                            methodGetOSDetails, 
                            null, 
                            -2736506827426811528L );
            
            // Casts to OSDetails.
            return ( OSDetails )result;
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e) 
        {
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException( "undeclared checked exception", 
                                           e );
        }
    }

    /* (non-Javadoc)
     * @see com.mileren.internal.os.OSInfoProvider#getOSStatistics()
     */
    public OSStatistics getOSStatistics() throws RemoteException
    {
        // OS statistics are read anew on every call, in the same way as the JVM and NIO
        // statistics.
        try 
        {
            final Object result = 
                ref.invoke( 
                            this, 
                            methodGetOSStatistics, 
                            null, 
                            -8043837499140291381L );
            
            // Casts to OSStatistics.
            return ( OSStatistics )result;
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e) 
        {
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException( "undeclared checked exception", 
                                           e );
        }
    }
    
    /* (non-Javadoc)
     * @see com.mileren.grid.gsc.GSC#getSchedule()
     */
    public Schedule getSchedule() throws RemoteException
    {
        // Reads a Schedule from the remote side; enlist is the method that sends one.
        try 
        {
            final Object result = 
                ref.invoke( this, methodGetSchedule, null, -9195916843741030903L );
            // Casts to Schedule.
            return ( Schedule )result;
        } catch( RuntimeException e )
        {
            throw e;
        } catch( RemoteException e )
        {
            throw e;
        } catch( Exception e )
        {
            throw new UnexpectedException( "undeclared checked exception", e );
        }
    }

    /* (non-Javadoc)
     * @see org.mellenor.rio.core.provision.ServiceBeanInstantiator#
     * getServiceBeanInstances(org.mellenor.rio.core.ServiceElement)
     */
    public ServiceBeanInstance[] getServiceBeanInstances( final ServiceElement element )
                                                   throws RemoteException
    {
        // Sends a ServiceElement and receives the array of instances the remote side reports for
        // it.
        try 
        {
            final Object result = 
                ref.invoke(
                            this, 
                            methodGetServiceBeanInstances, 
                            new Object[] { element }, 
                            4893118961972912689L );
            // The array comes back through invoke as an Object and is cast to
            // ServiceBeanInstance[].
            return( ServiceBeanInstance[])result;
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e)
        {
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /* (non-Javadoc)
     * @see org.mellenor.rio.core.provision.ServiceBeanInstantiator#
     * getServiceRecords(int)
     */
    public ServiceRecord[] getServiceRecords( final int filter ) 
                                       throws RemoteException
    {
        // The int filter is boxed into an Integer. The lookup used Integer.TYPE, so it is
        // delivered as an int. Example: filter 3 goes into the argument array as Integer(3). What
        // each filter value means is defined remotely.
        try 
        {
            final Object result = 
                ref.invoke(
                            this, 
                            methodGetServiceRecords, 
                            new Object[] { new Integer( filter ) }, 
                            -7211581127685009738L );
            
            // Casts to ServiceRecord[] for the records that match the filter.
            return( ServiceRecord[] )result;
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e)
        {
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /* (non-Javadoc)
     * @see org.mellenor.rio.core.provision.ServiceBeanInstantiator#
     * getServiceStatements()
     */
    public ServiceStatement[] getServiceStatements() throws RemoteException
    {
        // Takes no arguments and returns the remote statements as an array.
        try 
        {
            final Object result = 
                ref.invoke(
                            this, 
                            methodGetServiceStatements, 
                            null, 
                            -8119238722562314462L );
            
            // Casts to ServiceStatement[].
            return( ServiceStatement[] )result;
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e) 
        {
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException( "undeclared checked exception", 
                                           e );
        }
    }
    
    /* (non-Javadoc)
     * @see com.mileren.grid.zone.GridZoneProvider#getZones()
     */
    public String[] getZones() throws RemoteException
    {
        // Returns the zone names as a String array taken from the remote side.
        try 
        {
            final Object result = 
                ref.invoke( this, methodGetZones, null, 3436827434054764415L );
            // Casts to String[]; an empty or null array is passed through unchanged.
            return( String[] )result;
        } catch( RuntimeException e )
        {
            throw e;
        } catch( RemoteException e )
        {
            throw e;
        } catch( Exception e )
        {
            throw new UnexpectedException( "undeclared checked exception", e );
        }
    }
    
    /* (non-Javadoc)
     * @see org.mellenor.rio.core.provision.ServiceBeanInstantiator#
     * instantiate(org.mellenor.rio.core.provision.ServiceProvisionEvent)
     */
    public ServiceBeanInstance instantiate( final ServiceProvisionEvent event )
                                   throws RemoteException, UnknownEventException, 
                                          JSBInstantiationException
    {
        // Forwards a provisioning event and returns the instance created for it. Both
        // UnknownEventException and JSBInstantiationException are declared, so each has its own
        // pass-through clause.
        try 
        {
            final Object result = 
                ref.invoke( 
                            this, 
                            methodInstantiate, 
                            new Object[] { event }, 
                            7300284294586786234L );
            
            // Casts the result to ServiceBeanInstance.
            return( ServiceBeanInstance )result;
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e) 
        {
            throw e;
        } catch( final UnknownEventException e)
        {
            // Rethrown unchanged because instantiate declares it.
            throw e;
        } catch( final JSBInstantiationException e)
        {
            // An instantiation failure on the remote side reaches the caller with its own type and
            // is not wrapped.
            throw e;
        } catch( final Exception e ) 
        {
            // Only checked exceptions outside the three declared types are wrapped here.
            throw new UnexpectedException( "undeclared checked exception", 
                                           e );
        }
    }

    /* (non-Javadoc)
     * @see com.mileren.security.service.SecuredService#isServiceSecured()
     */
    public boolean isServiceSecured()
                             throws RemoteException
    {
        // Asks the remote side whether the service is secured; the answer comes back as a boxed
        // Boolean.
        try 
        {
            final Object result = 
                ref.invoke( 
                            this, 
                            methodIsServiceSecured, 
                            null, 
                            4775630981145900361L  );
            
            // Unboxes the Boolean into the primitive return.
            return( ( Boolean )result ).booleanValue( );
            
        } catch( final RuntimeException e ) 
        {
            throw e;
        } catch( final RemoteException e ) 
        {
            throw e;
        }catch( final Exception e )
        {
            throw new UnexpectedException( "undeclared checked exception", e );
        }
    }

    /* (non-Javadoc)
     * @see com.mileren.internal.log.InternalLogProvider#logEntriesDirect(
     * com.mileren.log.LogEntryMatcher)
     */
    public LogEntries logEntriesDirect( final LogEntryMatcher matcher )
                           throws IOException, RemoteException
    {
        // Sends the matcher as the only argument and receives the matching log entries.
        try 
        {
            final Object result = 
                ref.invoke(
                            this, 
                            methodLogEntriesDirect, 
                            new Object[] { matcher }, 
                            -254009645293054502L );
            
            // Casts to LogEntries.
            return( LogEntries )result;
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final IOException e)
        {
            // As in dumpBytes, this IOException clause also passes on RemoteException, since
            // RemoteException is a subclass of IOException.
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException( "undeclared checked exception", 
                                           e );
        }
    }

    /* (non-Javadoc)
     * @see com.mileren.security.service.SecuredService#login(
     * com.mileren.security.directory.UserDetails)
     */
    public SecurityContext login( final UserDetails userDetails )
                           throws com.mileren.security.SecurityException, RemoteException
    {
        // Sends user details to the remote side and returns the SecurityContext it produces.
        try 
        {
            final Object result = 
                ref.invoke( 
                            this, 
                            methodLogin, 
                            new Object[] { userDetails }, 
                            924848945519631932L );
            
            // Casts to SecurityContext.
            return( SecurityContext )result;
            
        } catch( final RuntimeException e ) 
        {
            throw e;
        } catch( final RemoteException e ) 
        {
            throw e;
        } catch( Exception e )
        {
            throw new UnexpectedException( "undeclared checked exception", e );
        }
    }
    
    /* (non-Javadoc)
     * @see org.mellenor.rio.core.MonitorableService#monitor(long)
     */
    public Lease monitor( final long duration ) 
                       throws RemoteException, LeaseDeniedException
    {
        // duration is boxed into a Long. Example: a request for 30000 goes into the argument array
        // as Long(30000). The Lease that comes back is whatever the remote side grants, and a
        // refusal arrives as LeaseDeniedException.
        try 
        {
            final Object result = 
                ref.invoke( this, 
                            methodMonitor, 
                            new Object[] { new Long( duration ) }, 
                            -3240102259452357898L );
            // Casts to Lease.
            return ( Lease )result;
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e)
        {
            throw e;
        } catch( final LeaseDeniedException e )
        {
            // LeaseDeniedException is declared by monitor, so it passes through unchanged.
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* (non-Javadoc)
     * @see org.mellenor.rio.core.MonitorableService#ping()
     */
    public void ping() throws RemoteException
    {
        // A void call with no arguments. Its only result is a normal return or an exception, and a
        // RemoteException tells the caller the remote object could not be reached or the call
        // failed.
        try 
        {
            ref.invoke( this, methodPing, null, 5866401369815527589L );
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e)
        {
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* (non-Javadoc)
     * @see org.mellenor.rio.event.EventProducer#register(
     * org.mellenor.rio.event.EventDescriptor, net.jini.core.event.RemoteEventListener, 
     * java.rmi.MarshalledObject, long)
     */
    public EventRegistration register( final EventDescriptor descriptor, 
                                       final RemoteEventListener listener, 
                                       final MarshalledObject handback, 
                                       final long duration )
                                      throws RemoteException, UnknownEventException, 
                                             LeaseDeniedException
    {
        // Four arguments, in the order descriptor, listener, handback, duration, matching the
        // parameter types used to look up methodRegister; duration is boxed as a Long. listener
        // and handback are placed in the array as they are, so nulls are marshalled as nulls.
        try 
        {
            final Object result = 
                ref.invoke(
                            this, 
                            methodRegister, 
                            new Object[] { descriptor, 
                                           listener, 
                                           handback, 
                                           new Long(duration) }, 
                            4113043178080495092L );
            
            // Casts to EventRegistration.
            return( EventRegistration ) result;
            
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e) 
        {
            throw e;
        } catch( final UnknownEventException e )
        {
            // Rethrown unchanged because register declares it.
            throw e;
        } catch( final LeaseDeniedException e )
        {
            // A lease refusal for the registration reaches the caller with its own type.
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /* (non-Javadoc)
     * @see com.mileren.grid.gsc.GSC#release(boolean)
     */
    public void release( final boolean terminate ) throws RemoteException
    {
        // terminate is boxed into a Boolean for the argument array. The lookup used Boolean.TYPE,
        // so it is delivered as a boolean. Example: release(true) sends Boolean(true).
        try 
        {
            ref.invoke( 
                       this, 
                       methodRelease, 
                       new Object[] { new Boolean( terminate ) }, 
                       -8645143186029199923L );
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e) 
        {
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /* (non-Javadoc)
     * @see com.mileren.ant.RemoteAnt#report()
     */
    public TaskDescriptor[] report() throws RemoteException
    {
        // Returns the remote side's array of task descriptors.
        try 
        {
            final Object result = 
                ref.invoke( this, methodReport, null, -4779300924794942589L );
            // Casts to TaskDescriptor[].
            return( TaskDescriptor[] )result;
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e)
        {
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /* (non-Javadoc)
     * @see com.mileren.internal.jvm.JVMInfoProvider#runGc()
     */
    public void runGc() throws RemoteException
    {
        try 
        {
            // A void call with no arguments. The stub does nothing locally; the work is done by
            // the remote method.
            ref.invoke( this, methodRunGc, null, 2053125574756599075L );
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e)
        {
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* (non-Javadoc)
     * @see org.mellenor.rio.core.MonitorableService#startHeartbeat(
     * java.lang.String[])
     */
    public void startHeartbeat( final String[] configArgs ) 
              throws RemoteException, ConfigurationException
    {
        try 
        {
            // The whole String[] is one argument, so it is placed inside a one-element Object
            // array. Passing configArgs itself as the argument array would spread its strings out
            // as separate arguments and no longer match the single String[] parameter.
            ref.invoke( this, methodStartHeartbeat, new Object[] { configArgs }, -2742957715421646163L );
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e)
        {
            throw e;
        } catch( final ConfigurationException e )
        {
            // ConfigurationException is declared by startHeartbeat, so it passes through
            // unchanged.
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /* (non-Javadoc)
     * @see com.mileren.ant.RemoteAnt#submit(
     * com.mileren.ant.TaskDescriptor)
     */
    public void submit( final TaskDescriptor descriptor ) 
                 throws IOException, RemoteException
    {
        try 
        {
            // The descriptor is the only argument; the call is void, so only exceptions tell the
            // caller anything about the outcome.
            ref.invoke( this, methodSubmit, new Object[] { descriptor }, -2546613771519423278L );
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final IOException e)
        {
            // This clause covers both the declared IOException and RemoteException, its subclass.
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* (non-Javadoc)
     * @see org.mellenor.rio.core.provision.ServiceBeanInstantiator#
     * update(org.mellenor.rio.core.ServiceElement[], 
     * org.mellenor.rio.core.OperationalStringManager)
     */
    public void update( final ServiceElement[] elements, 
                        final OperationalStringManager manager ) 
                 throws RemoteException
    {
        try 
        {
            // elements and manager form a two-element argument array. The ServiceElement[] stays a
            // single argument, matching the array class used in the lookup.
            ref.invoke( this, methodUpdate, new Object[] { elements, manager }, 2235530713205630490L );
        } catch( final RuntimeException e) 
        {
            throw e;
        } catch( final RemoteException e)
        {
            throw e;
        } catch( final Exception e ) 
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Loads a class by name for the static initializer and turns a ClassNotFoundException into
     * NoClassDefFoundError. Because that is an Error, the static block need not handle it as a
     * checked failure, and a missing class stops class initialization. The original exception's
     * message is kept; its cause is not.
     */
    static Class classForName( final String className)
    {
        try 
        {
            // Class.forName with one argument uses this class's defining loader, so every named
            // interface and parameter type must be visible from it.
            return Class.forName( className );
        } catch( final ClassNotFoundException e ) 
        {
            throw new NoClassDefFoundError( e.getMessage( ) );
        }
    }
    
    /**
     * Cache of Class objects, one per type name. Each is filled the first time the static
     * initializer needs that type, and later lookups reuse it instead of calling classForName
     * again. The fields have no initializers and come before the static block in the text, so they
     * start null and are first set inside that block.
     */
    static Class classRemoteAnt;
    static Class classTaskDescriptor;
    static Class classServiceBeanInstantiator;
    static Class classServiceProvisionEvent;
    static Class classInternalDumpProvider;
    static Class classString;
    static Class classGSC;
    static Class classSchedule;
    static Class classWatchable;
    static Class classMap;
    /**
     * Array types are loaded by their binary names. String[] uses the form with a leading bracket
     * and L, ending in a semicolon, as written in the lookups below.
     */
    static Class arrayString;
    static Class classAdministrable;
    static Class classAgentIdAware;
    static Class classOSInfoProvider;
    static Class classJVMInfoProvider;
    static Class classNIOInfoProvider;
    static Class classServiceElement;
    static Class classGridZoneProvider;
    static Class classSecuredService;
    static Class classInternalLogProvider;
    static Class classLogEntryMatcher;
    static Class classUserDetails;
    static Class classMonitorableService;
    static Class classEventProducer;
    static Class classEventDescriptor;
    static Class classRemoteEventListener;
    static Class classMarshalledObject;
    static Class arrayServiceElement;
    static Class classOperationalStringManager;

    /**
     * Resolves every Method field once, when the class is initialized and before any stub method
     * can run. Each entry picks the declaring interface, loading and caching it if needed, then
     * calls getMethod with the exact parameter types. Primitive parameters use TYPE constants such
     * as Long.TYPE, so the lookup finds the long form rather than one taking Long.
     */
    static 
    {
        try 
        {
            // This lookup loads and caches the RemoteAnt and TaskDescriptor classes first; report
            // and submit later reuse both from the cache.
            methodAbort
                = ( classRemoteAnt != null 
                     ? classRemoteAnt
                     : (classRemoteAnt = classForName( 
                                                       "com.mileren.ant.RemoteAnt" ) ) ).getMethod( 
                                                                                                       "abort",
                      new Class[] { classTaskDescriptor != null
                                    ? classTaskDescriptor
                                    : (classTaskDescriptor = classForName( 
                                                                           "com.mileren.ant.TaskDescriptor" ) ) } );
            
            // The ServiceBeanInstantiator class cached here is reused by getInstantiatorUuid,
            // getName, the service record and statement lookups, instantiate and update.
            methodDestroy
                = ( classServiceBeanInstantiator != null 
                     ? classServiceBeanInstantiator
                     : (classServiceBeanInstantiator = classForName( 
                                                                    "org.mellenor.rio.core.provision.ServiceBeanInstantiator" ) ) ).getMethod( 
                                                                                                                    "destroy",
                       new Class[] { classServiceProvisionEvent != null 
                                     ? classServiceProvisionEvent
                                     : ( classServiceProvisionEvent = classForName( 
                                                                                    "org.mellenor.rio.core.provision.ServiceProvisionEvent" ) ) } );
            
            // String is loaded by name like the other types and cached in classString for the
            // later fetch and generateDump lookups. Long.TYPE and Integer.TYPE match the long and
            // int parameters of dumpBytes.
            methodDumpBytes
                = ( classInternalDumpProvider != null 
                     ? classInternalDumpProvider
                     : (classInternalDumpProvider = classForName( 
                                                                 "com.mileren.internal.dump.InternalDumpProvider" ) ) ).getMethod( 
                                                                                                  "dumpBytes",
                    new Class[] { classString != null
                                  ? classString
                                  : (classString = classForName( "java.lang.String" ) ), 
                                  Long.TYPE, 
                                  Integer.TYPE } );
            
            methodEnlist
                = ( classGSC != null 
                     ? classGSC
                     : ( classGSC = classForName( 
                                                  "com.mileren.grid.gsc.GSC" ) ) ).getMethod( 
                                                                                   "enlist",
                       new Class[] { classSchedule != null
                                     ? classSchedule
                                     : ( classSchedule = classForName( 
                                                                       "org.mellenor.rio.core.Schedule" ) ) } );
            
            // The empty Class array selects the no-argument fetch. The next entry picks the String
            // overload from the same cached interface.
            methodFetch
                = ( classWatchable != null 
                     ? classWatchable
                     : ( classWatchable = classForName( "org.mellenor.rio.watch.Watchable" ) ) ).getMethod( 
                                                                                       "fetch",
                       new Class[] {} );
            
            methodFetchByName
                = ( classWatchable != null 
                     ? classWatchable
                     : (classWatchable = classForName( "org.mellenor.rio.watch.Watchable" ) ) ).getMethod( 
                                                                                        "fetch",
                       new Class[] { classString != null
                                     ? classString
                                     : (classString = classForName( "java.lang.String" ) ) } );
            
            // The two-parameter generateDump. Its String and Map classes are cached for the
            // three-parameter overload that follows.
            methodGenerateDump
                = ( classInternalDumpProvider != null 
                     ? classInternalDumpProvider
                     : (classInternalDumpProvider = classForName( 
                                                                 "com.mileren.internal.dump.InternalDumpProvider" ) ) ).getMethod( 
                                                                                                             "generateDump",
                    new Class[] { classString != null
                                  ? classString
                                  : (classString = classForName( "java.lang.String" ) ), 
                                  classMap != null 
                                  ? classMap
                                  : (classMap = classForName( 
                                                              "java.util.Map" ) ) } );
            // The three-parameter generateDump. The String[] class loaded here is cached in
            // arrayString and reused for startHeartbeat.
            methodGenerateDumpWithNames
                = ( classInternalDumpProvider != null 
                     ? classInternalDumpProvider
                     : (classInternalDumpProvider = classForName( 
                                                                 "com.mileren.internal.dump.InternalDumpProvider" ) ) ).getMethod( 
                                                                                                             "generateDump",
                    new Class[] { classString != null
                                  ? classString
                                  : ( classString = classForName( "java.lang.String" ) ), 
                                  classMap != null 
                                  ? classMap
                                  : ( classMap = classForName( 
                                                               "java.util.Map" ) ), 
                                  arrayString != null
                                  ? arrayString
                                  : (arrayString = classForName( 
                                                                 "[Ljava.lang.String;" ) ) } );
            // getAdmin is resolved on the Administrable interface from the net.jini package, not
            // on a project interface.
            methodGetAdmin
                = ( classAdministrable != null
                     ? classAdministrable
                     : (classAdministrable = classForName( 
                                                           "net.jini.admin.Administrable" ) ) ).getMethod( 
                                                                                             "getAdmin", 
                                                                                             new Class[] {} );
            methodGetAgentId
                = ( classAgentIdAware != null 
                     ? classAgentIdAware
                     : (classAgentIdAware = classForName( 
                                                          "com.mileren.grid.gsa.AgentIdAware" ) ) ).getMethod( 
                                                                                                  "getAgentId", 
                                                                                                  new Class[] {} );
            methodGetCurrentTimestamp
                = ( classOSInfoProvider != null 
                     ? classOSInfoProvider
                     : ( classOSInfoProvider = classForName( 
                                                          "com.mileren.internal.os.OSInfoProvider" ) ) ).getMethod( 
                                                                                                  "getCurrentTimestamp", 
                                                                                                  new Class[] {} );
            // getAgentId and getGSAServiceID are both resolved on the cached AgentIdAware class.
            methodGetGSAServiceID
                = ( classAgentIdAware != null 
                     ? classAgentIdAware
                     : (classAgentIdAware = classForName( 
                                                          "com.mileren.grid.gsa.AgentIdAware" ) ) ).getMethod( 
                                                                                                  "getGSAServiceID", 
                                                                                                  new Class[] {} );
            methodGetInstantiatorUuid
                = ( classServiceBeanInstantiator != null 
                     ? classServiceBeanInstantiator
                     : (classServiceBeanInstantiator = classForName( 
                                                                    "org.mellenor.rio.core.provision.ServiceBeanInstantiator" ) ) ).getMethod( 
                                                                                                                    "getInstantiatorUuid", 
                                                                                                                    new Class[] {} );
            // getJVMDetails, getJVMStatistics and runGc share the cached JVMInfoProvider class.
            methodGetJVMDetails
                = ( classJVMInfoProvider != null 
                     ? classJVMInfoProvider
                     : (classJVMInfoProvider = classForName( 
                                                           "com.mileren.internal.jvm.JVMInfoProvider" ) ) ).getMethod( 
                                                                                             "getJVMDetails", 
                                                                                             new Class[] {} );
            methodGetJVMStatistics
                = ( classJVMInfoProvider != null 
                     ? classJVMInfoProvider
                     : (classJVMInfoProvider = classForName( 
                                                           "com.mileren.internal.jvm.JVMInfoProvider" ) ) ).getMethod( 
                                                                                             "getJVMStatistics", 
                                                                                             new Class[] {} );
            // Both NIO lookups share one cached NIOInfoProvider class.
            methodGetNIODetails
                = ( classNIOInfoProvider != null
                     ? classNIOInfoProvider
                     : (classNIOInfoProvider = classForName( 
                                                            "com.mileren.lrmi.nio.info.NIOInfoProvider" ) ) ).getMethod( 
                                                                                              "getNIODetails", 
                                                                                              new Class[] {} );
            methodGetNIOStatistics
                = ( classNIOInfoProvider != null
                     ? classNIOInfoProvider
                     : (classNIOInfoProvider = classForName( 
                                                            "com.mileren.lrmi.nio.info.NIOInfoProvider" ) ) ).getMethod( 
                                                                                              "getNIOStatistics", 
                                                                                              new Class[] {} );
            methodGetName
                = ( classServiceBeanInstantiator != null 
                     ? classServiceBeanInstantiator
                     : (classServiceBeanInstantiator = classForName( 
                                                                    "org.mellenor.rio.core.provision.ServiceBeanInstantiator" ) ) ).getMethod( 
                                                                                                                       "getName",
                       new Class[] {} );
            // The OSInfoProvider class cached for getCurrentTimestamp is reused here and for
            // getOSStatistics.
            methodGetOSDetails
                = ( classOSInfoProvider != null 
                     ? classOSInfoProvider
                     : (classOSInfoProvider = classForName( 
                                                          "com.mileren.internal.os.OSInfoProvider" ) ) ).getMethod( 
                                                                                                  "getOSDetails", 
                                                                                                  new Class[] {} );
            methodGetOSStatistics
                = ( classOSInfoProvider != null 
                     ? classOSInfoProvider
                     : (classOSInfoProvider = classForName( 
                                                          "com.mileren.internal.os.OSInfoProvider" ) ) ).getMethod( 
                                                                                                  "getOSStatistics", 
                                                                                                  new Class[] {} );
            methodGetSchedule
                = ( classGSC != null 
                     ? classGSC
                     : (classGSC = classForName( 
                                                     "com.mileren.grid.gsc.GSC" ) ) ).getMethod( 
                                                                                 "getSchedule", 
                                                                                 new Class[] {} );
            methodGetServiceBeanInstances
                = ( classServiceBeanInstantiator != null 
                     ? classServiceBeanInstantiator
                     : (classServiceBeanInstantiator = classForName( 
                                                                     "org.mellenor.rio.core.provision.ServiceBeanInstantiator" ) ) ).getMethod( 
                                                                                                                     "getServiceBeanInstances",
                       new Class[] { classServiceElement != null
                                     ? classServiceElement
                                     : (classServiceElement = classForName( 
                                                                            "org.mellenor.rio.core.ServiceElement" ) ) } );
            
            // Integer.TYPE matches the int filter parameter. Looking up the Integer class instead
            // would make getMethod throw NoSuchMethodException.
            methodGetServiceRecords
                = ( classServiceBeanInstantiator != null 
                     ? classServiceBeanInstantiator
                     : (classServiceBeanInstantiator = classForName( 
                                                                     "org.mellenor.rio.core.provision.ServiceBeanInstantiator" ) ) ).getMethod( 
                                                                                                                     "getServiceRecords",
                       new Class[] { Integer.TYPE } );
            
            methodGetServiceStatements
                = ( classServiceBeanInstantiator != null 
                     ? classServiceBeanInstantiator
                     : (classServiceBeanInstantiator = classForName( 
                                                                     "org.mellenor.rio.core.provision.ServiceBeanInstantiator" ) ) ).getMethod( 
                                                                                                                     "getServiceStatements",
                       new Class[] {} );
            
            methodGetZones
                = ( classGridZoneProvider != null 
                     ? classGridZoneProvider
                     : (classGridZoneProvider = classForName( 
                                                          "com.mileren.grid.zone.GridZoneProvider" ) ) ).getMethod( 
                                                                                                   "getZones", 
                                                                                                   new Class[] {} );
            
            // Reuses the cached ServiceProvisionEvent class first loaded for the destroy lookup.
            methodInstantiate
                = ( classServiceBeanInstantiator != null 
                     ? classServiceBeanInstantiator
                     : (classServiceBeanInstantiator = classForName( 
                                                                    "org.mellenor.rio.core.provision.ServiceBeanInstantiator" ) ) ).getMethod( 
                                                                                                                    "instantiate",
                       new Class[] { classServiceProvisionEvent != null 
                                     ? classServiceProvisionEvent
                                     : (classServiceProvisionEvent = classForName( 
                                                                                   "org.mellenor.rio.core.provision.ServiceProvisionEvent" ) ) } );
            
            methodIsServiceSecured
                = ( classSecuredService != null 
                     ? classSecuredService
                     : (classSecuredService = classForName( 
                                                          "com.mileren.security.service.SecuredService" ) ) ).getMethod( 
                                                                                                      "isServiceSecured", 
                                                                                                      new Class[] {} );
            
            methodLogEntriesDirect
                = ( classInternalLogProvider != null 
                     ? classInternalLogProvider
                     : (classInternalLogProvider = classForName( 
                                                                "com.mileren.internal.log.InternalLogProvider" ) ) ).getMethod( 
                                                                                              "logEntriesDirect",
                                                                                              new Class[] { classLogEntryMatcher != null
                                                                                                            ? classLogEntryMatcher
                                                                                                            : (classLogEntryMatcher = classForName( 
                                                                                                                                                    "com.mileren.log.LogEntryMatcher" ) ) } );
            // login and isServiceSecured share the cached SecuredService class.
            methodLogin
                = ( classSecuredService != null 
                     ? classSecuredService
                     : (classSecuredService = classForName( 
                                                          "com.mileren.security.service.SecuredService" ) ) ).getMethod( 
                "login",
                   new Class[] { classUserDetails != null 
                                 ? classUserDetails
                                 : (classUserDetails = classForName( 
                                                                    "com.mileren.security.directory.UserDetails" ) ) } );
            
            // Long.TYPE matches monitor's long duration.
            methodMonitor 
                = ( classMonitorableService != null
                     ? classMonitorableService
                     : (classMonitorableService = classForName( 
                                                           "org.mellenor.rio.core.MonitorableService"))).getMethod(
                  "monitor", 
                   new Class[] { Long.TYPE });
            
            methodPing 
                = ( classMonitorableService != null
                     ? classMonitorableService
                     : (classMonitorableService = classForName( 
                                                           "org.mellenor.rio.core.MonitorableService" ) ) ).getMethod(
                                                                                          "ping", 
                                                                                          new Class[] {} );
            
            // The four parameter classes must appear in the same order as register's parameters,
            // ending with Long.TYPE for the duration.
            methodRegister
                = ( classEventProducer != null 
                     ? classEventProducer 
                     : ( classEventProducer = classForName( 
                                                            "org.mellenor.rio.event.EventProducer" ) ) ).getMethod( 
                                                                                            "register",
                   new Class[] { classEventDescriptor != null 
                                 ? classEventDescriptor
                                 : ( classEventDescriptor = classForName( 
                                                                          "org.mellenor.rio.event.EventDescriptor" ) ), 
                                 classRemoteEventListener != null 
                                 ? classRemoteEventListener
                                 : ( classRemoteEventListener = classForName( 
                                                                              "net.jini.core.event.RemoteEventListener" ) ), 
                                 classMarshalledObject != null 
                                 ? classMarshalledObject
                                 : ( classMarshalledObject = classForName( 
                                                                           "java.rmi.MarshalledObject" ) ), 
                                 Long.TYPE } );
             
            // Boolean.TYPE matches the boolean terminate parameter.
            methodRelease
                = ( classGSC != null 
                     ? classGSC 
                     : (classGSC = classForName( 
                                                 "com.mileren.grid.gsc.GSC" ) ) ).getMethod( 
                                                                                 "release",
                   new Class[] { Boolean.TYPE } );
            
            methodReport
                = ( classRemoteAnt != null 
                     ? classRemoteAnt
                     : ( classRemoteAnt = classForName( 
                                                        "com.mileren.ant.RemoteAnt" ) ) ).getMethod( 
                                                                                         "report",
                   new Class[] {} );
            
            methodRunGc
                = ( classJVMInfoProvider != null 
                     ? classJVMInfoProvider
                     : (classJVMInfoProvider = classForName( 
                                               "com.mileren.internal.jvm.JVMInfoProvider" ) ) ).getMethod( 
                                                                                      "runGc",
                   new Class[] {} );
            
            // Reuses the String[] class cached during the three-parameter generateDump lookup.
            methodStartHeartbeat
                = ( classMonitorableService != null 
                     ? classMonitorableService
                     : (classMonitorableService = classForName( 
                                                                "org.mellenor.rio.core.MonitorableService" ) ) ).getMethod( 
                                                                                                         "startHeartbeat",
                   new Class[] { arrayString != null
                                 ? arrayString
                                 : (arrayString = classForName(
                                                               "[Ljava.lang.String;" ) ) } );
            
            methodSubmit
                = ( classRemoteAnt != null 
                     ? classRemoteAnt
                     : ( classRemoteAnt = classForName( 
                                                        "com.mileren.ant.RemoteAnt" ) ) ).getMethod( 
                                                                                         "submit",
                   new Class[] { classTaskDescriptor != null
                                    ? classTaskDescriptor
                                    : (classTaskDescriptor = classForName( 
                                               "com.mileren.ant.TaskDescriptor" ) ) } );
            
            // The ServiceElement[] class is loaded by its array binary name and cached with the
            // OperationalStringManager class for this last lookup.
            methodUpdate
                = ( classServiceBeanInstantiator != null
                    ? classServiceBeanInstantiator
                    : (classServiceBeanInstantiator = classForName( 
                   "org.mellenor.rio.core.provision.ServiceBeanInstantiator" ) ) ).getMethod( 
                                                                     "update",
                   new Class[] { arrayServiceElement != null
                                 ? arrayServiceElement
                                 : (arrayServiceElement = classForName( 
                                                           "[Lorg.mellenor.rio.core.ServiceElement;" ) ),
                                 classOperationalStringManager != null
                                 ? classOperationalStringManager
                                 : (classOperationalStringManager = classForName( 
                   "org.mellenor.rio.core.OperationalStringManager" ) ) } );
            
        } catch( final NoSuchMethodException e) 
        {
            // Reached when any method is missing from its interface. Throwing an Error from a
            // static initializer makes class initialization fail, and afterwards every use of this
            // stub class fails with NoClassDefFoundError.
            throw new NoSuchMethodError( "stub class initialization failed");
        }
    }
}
