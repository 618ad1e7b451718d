/*
 * Client-side RMI proxy that lets a caller use a remote grid container as if it were a local
 * object implementing GSC and the other listed interfaces. The static initializer must finish
 * before any call can run, because it fills the shared static Method fields that every public
 * method reads, loading each declaring interface through loadClass on first need. After that, a
 * call only builds its argument array, goes through the inherited RemoteRef and converts the
 * reply, so instances share nothing but those static caches. Runtime exceptions, and checked
 * exceptions that have their own catch clause, reach the caller unchanged, while other checked
 * exceptions are wrapped in UnexpectedException.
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
import com.mileren.security.service.RemoteSecuredService;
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
import org.mellenor.rio.core.jsb.ServiceState;
import org.mellenor.rio.core.provision.ServiceProvisionEvent;
import org.mellenor.rio.core.provision.ServiceRecord;
import org.mellenor.rio.core.provision.ServiceStatement;
import org.mellenor.rio.cybernode.Cybernode;
import org.mellenor.rio.event.EventDescriptor;
import org.mellenor.rio.resources.servicecore.Service;
import org.mellenor.rio.watch.WatchDataSource;

/**
 * Client-side proxy for a remote GSC. Every call packs its arguments into an Object[] and hands
 * them, with a cached Method and an operation hash, to the RemoteRef. It then casts the returned
 * Object back to the declared return type. Each interface listed here must be backed by a Method
 * resolved in the static initializer below.
 */
public final class GSCImpl_Stub
    extends RemoteStub
    implements GSC, RemoteSecuredService, Cybernode, ServiceState, Service
{

    /**
     * ref carries the remote endpoint. Every method delegates to it, and the stub keeps no other
     * state.
     */
    public GSCImpl_Stub(RemoteRef ref)
    {
        // RemoteStub's constructor stores ref in the protected field ref inherited from
        // RemoteObject, which every method here reads; a stub built with null would fail with
        // NullPointerException on its first call, passed through by the RuntimeException catch.
        super(ref);
    }

    /**
     * Sends the task descriptor to the remote abort operation and returns the remote boolean
     * reply; the descriptor is passed as given, including null, with no check by the stub.
     */
    public boolean abort(TaskDescriptor taskdescriptor)
        throws RemoteException
    {
        try
        {
            // A one-element array whose single slot lines up with the single TaskDescriptor
            // parameter that abortMethod was resolved with; adding or reordering slots would no
            // longer match that Method.
            Object params[] = {
                taskdescriptor
            };
            // The long argument identifies this operation to the remote end, together with the
            // Method. It must stay paired with abortMethod. Reusing it for another method, or
            // changing the abort signature, breaks dispatch on the server.
            Object result = ref.invoke(this, abortMethod, params, -2336924926902967947L);
            // A primitive return arrives boxed. A null result here would throw
            // NullPointerException, which the RuntimeException catch passes straight through.
            return ((Boolean)result).booleanValue();
        }
        catch(RuntimeException runtimeexception)
        {
            // RuntimeException must be caught before Exception, because it is a subclass. Here it
            // passes through unchanged instead of being wrapped below.
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            // Declared by abort, so it is rethrown as is rather than wrapped.
            throw remoteexception;
        }
        catch(Exception exception)
        {
            // Any checked exception that abort does not declare reaches the caller as
            // UnexpectedException, with the original as its cause. The same three-step pattern
            // (runtime first, declared checked next, everything else wrapped) repeats in every
            // method of this class.
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so a missing class fails static
     * initialization as an Error instead of a checked exception. Only the message is kept; the
     * original exception is not attached as the cause.
     */
    static Class loadClass(String classname)
    {
        // Class.forName with one argument resolves the name through the class loader that defined
        // this stub, so every interface named in the static initializer must be visible to that
        // loader.
        try
        {
            return Class.forName(classname);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Forwards a provisioning event to the remote destroy operation, which is resolved on
     * ServiceBeanInstantiator; nothing is returned, so success means only that invoke returned
     * without throwing.
     */
    public void destroy(ServiceProvisionEvent serviceprovisionevent)
        throws RemoteException, UnknownEventException
    {
        try
        {
            Object params[] = {
                serviceprovisionevent
            };
            // The value returned by invoke is discarded because destroy is void; invoke still
            // returns only after the remote reply arrives, so the caller waits for the remote call
            // to end.
            ref.invoke(this, destroyMethod, params, -3688213905698033643L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            // RemoteException is declared by every method in this class, so it is rethrown
            // unchanged rather than wrapped in UnexpectedException by the catch below.
            throw remoteexception;
        }
        catch(UnknownEventException unknowneventexception)
        {
            // UnknownEventException is declared by destroy, so it gets its own pass-through catch.
            // Without it, the generic catch below would wrap it in UnexpectedException.
            throw unknowneventexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Requests up to length bytes of the named remote file starting at position; the stub checks
     * neither value, so negative or oversized numbers reach the server unchanged.
     */
    public byte[] dumpBytes(String fileName, long position, int length)
        throws IOException, RemoteException
    {
        try
        {
            // position and length are boxed into Long and Integer, because ref.invoke takes an
            // Object[]. The order must match the Class[] used for dumpBytesMethod: String, long,
            // int.
            Object params[] = {
                fileName, new Long(position), new Integer(length)
            };
            // A call such as dumpBytes("gc.log", 4096L, 1024) sends the array {"gc.log", Long
            // 4096, Integer 1024}, matched slot by slot against the String, long and int types of
            // dumpBytesMethod.
            Object result = ref.invoke(this, dumpBytesMethod, params, 4002632175533109194L);
            // A null reply passes the array cast and is returned as null; a reply of any other
            // type throws ClassCastException, which the RuntimeException catch rethrows unchanged.
            return (byte[])result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(IOException ioexception)
        {
            // RemoteException extends IOException, so this single catch also passes remote
            // failures through unchanged. A separate RemoteException catch would be redundant.
            throw ioexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Hands a Schedule to the remote enlist operation; it returns nothing and declares only
     * RemoteException, so any other checked exception from invoke is wrapped.
     */
    public void enlist(Schedule schedule)
        throws RemoteException
    {
        try
        {
            Object params[] = {
                schedule
            };
            // enlistMethod is taken from the GSC interface itself, unlike most Methods in this
            // stub, which are taken from other interfaces in the static initializer.
            ref.invoke(this, enlistMethod, params, -6612859771336177776L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Requests the remote WatchDataSource array through the no-argument fetch overload; the cast
     * at the end is the only processing the stub does on the reply.
     */
    public WatchDataSource[] fetch()
        throws RemoteException
    {
        try
        {
            // Calls with no arguments pass null, not an empty array.
            Object result = ref.invoke(this, fetchMethod, null, -8834590369501866480L);
            // The array is cast, not rebuilt, so the caller gets exactly the array object the
            // RemoteRef produced, or null if the reply was null.
            return (WatchDataSource[])result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends name unchanged, including null, to the String overload of fetch; the stub does not
     * filter or validate it.
     */
    public WatchDataSource[] fetch(String name)
        throws RemoteException
    {
        try
        {
            Object params[] = {
                name
            };
            // This overload uses fetchWithNameMethod, not fetchMethod. Both are named "fetch" and
            // differ only in their parameter lists.
            Object result = ref.invoke(this, fetchWithNameMethod, params, 8695798088921654834L);
            // Same reply rule as the no-argument fetch: null stays null, any type other than
            // WatchDataSource[] throws ClassCastException.
            return (WatchDataSource[])result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Passes cause and the raw Map to the two-argument generateDump; the Map has no type
     * parameters, so whatever it holds is sent, and an entry that cannot be serialized makes
     * invoke throw.
     */
    public InternalDumpResult generateDump(String cause, Map context)
        throws InternalDumpException, RemoteException
    {
        try
        {
            Object params[] = {
                cause, context
            };
            // generateDumpMethod was resolved with String and Map only, so this call is dispatched
            // as the two-parameter operation and never as the three-parameter one.
            Object result = ref.invoke(this, generateDumpMethod, params, 5399454356810454490L);
            return (InternalDumpResult)result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(InternalDumpException internaldumpexception)
        {
            // InternalDumpException is declared by generateDump and is rethrown as is; the
            // compiler requires its catch to sit before the generic Exception catch, since it
            // could not be reached after it.
            throw internaldumpexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Same as the two-argument overload plus a contributors array; the whole String array travels
     * as one Object slot in params, not spread across several slots.
     */
    public InternalDumpResult generateDump(String cause, Map context, String contributors[])
        throws InternalDumpException, RemoteException
    {
        try
        {
            Object params[] = {
                cause, context, contributors
            };
            // The three-argument overload has its own Method and hash. Mixing it up with
            // generateDumpMethod would send the wrong operation.
            Object result = ref.invoke(this, generateDumpWithArgsMethod, params, -7416409064498867776L);
            return (InternalDumpResult)result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(InternalDumpException internaldumpexception)
        {
            throw internaldumpexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Requests the remote admin object, resolved on Administrable; the reply is handed back
     * untyped, so callers must cast it to whatever type they expect.
     */
    public Object getAdmin()
        throws RemoteException
    {
        try
        {
            // Returned without a cast, since getAdmin is declared to return Object.
            Object result = ref.invoke(this, getAdminMethod, null, -3932229466367774995L);
            return result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Returns the remote agent id as a primitive int, using the Method resolved on AgentIdAware.
     */
    public int getAgentId()
        throws RemoteException
    {
        try
        {
            // getAgentIdMethod and getGSAServiceIDMethod both come from AgentIdAware, yet they are
            // separate operations with their own hashes.
            Object result = ref.invoke(this, getAgentIdMethod, null, 5688916218936676319L);
            // The agent id comes back as an Integer and is unboxed here.
            return ((Integer)result).intValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Returns a long produced on the remote side through OSInfoProvider; the stub does not adjust
     * or compare it with any local time.
     */
    public long getCurrentTimestamp()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getCurrentTimestampMethod, null, 132694779195029690L);
            // The timestamp comes back as a Long and is unboxed here.
            return ((Long)result).longValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Returns the remote String as given; a null reply is passed through as null rather than
     * turned into an empty string.
     */
    public String getGSAServiceID()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getGSAServiceIDMethod, null, 7869620808855571483L);
            return (String)result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on ServiceBeanInstantiator; the Uuid reply is cast without copying or checking.
     */
    public Uuid getInstantiatorUuid()
        throws RemoteException
    {
        try
        {
            // Uses getInstantiatorUuidMethod, which shares its declaring interface with destroy,
            // getName, instantiate and update.
            Object result = ref.invoke(this, getInstantiatorUuidMethod, null, 8923599686491495337L);
            return (Uuid)result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * One of three JVMInfoProvider operations in this stub, together with getJVMStatistics and
     * runGc.
     */
    public JVMDetails getJVMDetails()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getJVMDetailsMethod, null, -6021367529119622915L);
            return (JVMDetails)result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Returns the JVMStatistics reply from the remote side, cast from Object with no further
     * processing.
     */
    public JVMStatistics getJVMStatistics()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getJVMStatisticsMethod, null, -5941211469761314993L);
            return (JVMStatistics)result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on NIOInfoProvider; a reply of another type fails the cast with ClassCastException.
     */
    public NIODetails getNIODetails()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getNIODetailsMethod, null, -8340292777220252373L);
            return (NIODetails)result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Second NIOInfoProvider operation; it shares the cached nioInfoProviderClass handle with
     * getNIODetails.
     */
    public NIOStatistics getNIOStatistics()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getNIOStatisticsMethod, null, 6595644331229057736L);
            return (NIOStatistics)result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * getName is resolved on ServiceBeanInstantiator, so it returns whatever name that remote
     * operation reports.
     */
    public String getName()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getNameMethod, null, 6317137956467216454L);
            return (String)result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * One of three OSInfoProvider operations here, alongside getCurrentTimestamp and
     * getOSStatistics.
     */
    public OSDetails getOSDetails()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getOSDetailsMethod, null, -2736506827426811528L);
            return (OSDetails)result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Returns the OSStatistics reply from the remote side as it arrives, with only a cast.
     */
    public OSStatistics getOSStatistics()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getOSStatisticsMethod, null, -8043837499140291381L);
            return (OSStatistics)result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on GSC itself, like enlist and release; the Schedule reply is cast and returned.
     */
    public Schedule getSchedule()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getScheduleMethod, null, -9195916843741030903L);
            return (Schedule)result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends one ServiceElement and returns the ServiceBeanInstance array reply; a null or empty
     * array is returned exactly as it arrives.
     */
    public ServiceBeanInstance[] getServiceBeanInstances(ServiceElement serviceelement)
        throws RemoteException
    {
        try
        {
            Object params[] = {
                serviceelement
            };
            Object result = ref.invoke(this, getServiceBeanInstancesMethod, params, 4893118961972912689L);
            return (ServiceBeanInstance[])result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * For getServiceRecords(2) the array sent is {Integer 2}, which lines up with the Integer.TYPE
     * parameter of getServiceRecordsMethod; the stub does not check the filter value.
     */
    public ServiceRecord[] getServiceRecords(int filter)
        throws RemoteException
    {
        try
        {
            // filter is boxed to match Integer.TYPE in getServiceRecordsMethod.
            Object params[] = {
                new Integer(filter)
            };
            Object result = ref.invoke(this, getServiceRecordsMethod, params, -7211581127685009738L);
            return (ServiceRecord[])result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * No-argument call on ServiceBeanInstantiator; the ServiceStatement array reply is cast and
     * returned without copying.
     */
    public ServiceStatement[] getServiceStatements()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getServiceStatementsMethod, null, -8119238722562314462L);
            return (ServiceStatement[])result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on ServiceState, one of the interfaces this stub implements directly.
     */
    public int getState()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getStateMethod, null, 905183520575560769L);
            // The state comes back as an Integer and is unboxed here.
            return ((Integer)result).intValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on GridZoneProvider; the String array reply is cast, not copied, and null stays
     * null.
     */
    public String[] getZones()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getZonesMethod, null, 3436827434054764415L);
            return (String[])result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Forwards a provisioning event and returns the ServiceBeanInstance reply; three declared
     * checked exceptions each get a pass-through catch before the generic one.
     */
    public ServiceBeanInstance instantiate(ServiceProvisionEvent serviceprovisionevent)
        throws RemoteException, UnknownEventException, JSBInstantiationException
    {
        try
        {
            Object params[] = {
                serviceprovisionevent
            };
            Object result = ref.invoke(this, instantiateMethod, params, 7300284294586786234L);
            return (ServiceBeanInstance)result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownEventException unknowneventexception)
        {
            throw unknowneventexception;
        }
        catch(JSBInstantiationException jsbinstantiationexception)
        {
            // JSBInstantiationException is declared by instantiate, so it reaches the caller as
            // itself; without this catch the generic Exception catch would wrap it.
            throw jsbinstantiationexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on SecuredService rather than on RemoteSecuredService, which this stub also
     * implements.
     */
    public boolean isServiceSecured()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, isServiceSecuredMethod, null, 4775630981145900361L);
            return ((Boolean)result).booleanValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends a LogEntryMatcher and returns the LogEntries reply; the matcher must be serializable
     * by the RemoteRef for the call to leave the client.
     */
    public LogEntries logEntriesDirect(LogEntryMatcher logentrymatcher)
        throws IOException, RemoteException
    {
        try
        {
            Object params[] = {
                logentrymatcher
            };
            Object result = ref.invoke(this, logEntriesDirectMethod, params, -254009645293054502L);
            return (LogEntries)result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(IOException ioexception)
        {
            // Also covers RemoteException, which is a subclass of IOException.
            throw ioexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Java picks between the two login overloads at compile time by the argument's static type;
     * this one sends loginMethod, resolved on SecuredService.
     */
    public SecurityContext login(UserDetails userdetails)
        throws com.mileren.security.SecurityException, RemoteException
    {
        try
        {
            Object params[] = {
                userdetails
            };
            Object result = ref.invoke(this, loginMethod, params, 924848945519631932L);
            return (SecurityContext)result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends an existing SecurityContext through loginContextMethod and returns the SecurityContext
     * reply; it declares only RemoteException.
     */
    public SecurityContext login(SecurityContext securitycontext)
        throws RemoteException
    {
        try
        {
            Object params[] = {
                securitycontext
            };
            Object result = ref.invoke(this, loginContextMethod, params, 6805979130586730069L);
            return (SecurityContext)result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * duration is sent boxed as a Long. LeaseDeniedException is declared, so it is passed through
     * rather than wrapped.
     */
    public Lease monitor(long duration)
        throws RemoteException, LeaseDeniedException
    {
        try
        {
            Object params[] = {
                new Long(duration)
            };
            // For monitor(30000L) the array sent is {Long 30000}, matching the Long.TYPE parameter
            // that monitorMethod was resolved with.
            Object result = ref.invoke(this, monitorMethod, params, -3240102259452357898L);
            return (Lease)result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(LeaseDeniedException leasedeniedexception)
        {
            throw leasedeniedexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * A void call with no arguments, resolved on MonitorableService; it succeeds only if invoke
     * returns without throwing, so communication failures surface as RemoteException.
     */
    public void ping()
        throws RemoteException
    {
        try
        {
            // ping has no result, so the value returned by invoke is ignored.
            ref.invoke(this, pingMethod, null, 5866401369815527589L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends the descriptor, listener, MarshalledObject and duration in one call and returns the
     * EventRegistration reply resolved on EventProducer.
     */
    public EventRegistration register(EventDescriptor eventdescriptor, RemoteEventListener remoteeventlistener, MarshalledObject marshalledobject, long duration)
        throws RemoteException, UnknownEventException, LeaseDeniedException
    {
        try
        {
            // The argument order must match the Class[] for registerMethod: EventDescriptor,
            // RemoteEventListener, MarshalledObject, long.
            Object params[] = {
                eventdescriptor, remoteeventlistener, marshalledobject, new Long(duration)
            };
            // For register(d, l, null, 60000L) the array sent is {d, l, null, Long 60000}; a null
            // slot is allowed by the array, and whether it is accepted is decided remotely.
            Object result = ref.invoke(this, registerMethod, params, 4113043178080495092L);
            return (EventRegistration)result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownEventException unknowneventexception)
        {
            // Both UnknownEventException and LeaseDeniedException are declared by register, so
            // each needs its own catch before the generic one.
            throw unknowneventexception;
        }
        catch(LeaseDeniedException leasedeniedexception)
        {
            throw leasedeniedexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * release(true) sends a one-element array holding a Boolean whose value is true; the operation
     * returns nothing.
     */
    public void release(boolean flag)
        throws RemoteException
    {
        try
        {
            // flag is boxed to match Boolean.TYPE in releaseMethod.
            Object params[] = {
                new Boolean(flag)
            };
            ref.invoke(this, releaseMethod, params, -8645143186029199923L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * No-argument call resolved on RemoteAnt; the TaskDescriptor array reply is cast and returned
     * as it arrives.
     */
    public TaskDescriptor[] report()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, reportMethod, null, -4779300924794942589L);
            return (TaskDescriptor[])result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Void, no-argument call resolved on JVMInfoProvider; the value returned by invoke is
     * discarded.
     */
    public void runGc()
        throws RemoteException
    {
        try
        {
            ref.invoke(this, runGcMethod, null, 2053125574756599075L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * configArgs travels as one Object slot holding the whole String array, matching the single
     * String[] parameter of startHeartbeatMethod.
     */
    public void startHeartbeat(String configArgs[])
        throws RemoteException, ConfigurationException
    {
        try
        {
            Object params[] = {
                configArgs
            };
            ref.invoke(this, startHeartbeatMethod, params, -2742957715421646163L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(ConfigurationException configurationexception)
        {
            // ConfigurationException is declared by startHeartbeat and is passed through
            // unchanged.
            throw configurationexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on RemoteAnt with a TaskDescriptor parameter, like abort, but returns nothing, so
     * only exceptions report a failure.
     */
    public void submit(TaskDescriptor taskdescriptor)
        throws IOException, RemoteException
    {
        try
        {
            Object params[] = {
                taskdescriptor
            };
            ref.invoke(this, submitMethod, params, -2546613771519423278L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(IOException ioexception)
        {
            // Covers RemoteException too, since it extends IOException.
            throw ioexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends an array of ServiceElement and an OperationalStringManager to the update operation on
     * ServiceBeanInstantiator; nothing is returned.
     */
    public void update(ServiceElement serviceelements[], OperationalStringManager operationalstringmanager)
        throws RemoteException
    {
        try
        {
            // The array and the manager are sent in the order of updateMethod's parameters.
            Object params[] = {
                serviceelements, operationalstringmanager
            };
            ref.invoke(this, updateMethod, params, 2235530713205630490L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * RemoteStub is Serializable, and this stub is sent to clients in serialized form. If this
     * value changes, stubs serialized with the old value no longer deserialize.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Each Method is assigned only once, in the static initializer, and read on every call. Every
     * field must be set there, or the matching call passes a null Method to ref.invoke.
     */
    private static Method abortMethod;
    /**
     * Shares its declaring interface, ServiceBeanInstantiator, with seven other Methods in this
     * class.
     */
    private static Method destroyMethod;
    /**
     * Resolved with String, long and int; that Class[] order fixes the order of the params array
     * built in dumpBytes.
     */
    private static Method dumpBytesMethod;
    private static Method enlistMethod;
    /**
     * fetchMethod and fetchWithNameMethod both name fetch; only the parameter list tells them
     * apart.
     */
    private static Method fetchMethod;
    private static Method fetchWithNameMethod;
    private static Method generateDumpMethod;
    /**
     * Resolved with three parameter types, the third being String[], so it dispatches only the
     * three-argument generateDump.
     */
    private static Method generateDumpWithArgsMethod;
    private static Method getAdminMethod;
    private static Method getAgentIdMethod;
    private static Method getCurrentTimestampMethod;
    private static Method getGSAServiceIDMethod;
    private static Method getInstantiatorUuidMethod;
    private static Method getJVMDetailsMethod;
    private static Method getJVMStatisticsMethod;
    private static Method getNIODetailsMethod;
    private static Method getNIOStatisticsMethod;
    private static Method getNameMethod;
    private static Method getOSDetailsMethod;
    private static Method getOSStatisticsMethod;
    private static Method getScheduleMethod;
    private static Method getServiceBeanInstancesMethod;
    /**
     * Resolved with Integer.TYPE, which is why getServiceRecords boxes its int before calling
     * invoke.
     */
    private static Method getServiceRecordsMethod;
    private static Method getServiceStatementsMethod;
    private static Method getStateMethod;
    private static Method getZonesMethod;
    private static Method instantiateMethod;
    private static Method isServiceSecuredMethod;
    private static Method logEntriesDirectMethod;
    /**
     * login(UserDetails) uses this field; login(SecurityContext) uses loginContextMethod.
     */
    private static Method loginMethod;
    private static Method loginContextMethod;
    /**
     * Resolved with Long.TYPE, matching the boxed duration sent by monitor.
     */
    private static Method monitorMethod;
    private static Method pingMethod;
    /**
     * Resolved with four parameter types in the same order as the array register builds.
     */
    private static Method registerMethod;
    /**
     * Resolved with Boolean.TYPE, matching the boxed flag sent by release.
     */
    private static Method releaseMethod;
    private static Method reportMethod;
    private static Method runGcMethod;
    private static Method startHeartbeatMethod;
    private static Method submitMethod;
    private static Method updateMethod;
    /**
     * These Class handles are package-private caches filled by the static initializer. Each stays
     * null until it is first needed and is then reused.
     */
    static Class remoteAntClass; // com.mileren.ant.RemoteAnt
    /**
     * Loaded while resolving abort and reused as the parameter type for submit.
     */
    static Class taskDescriptorClass; // com.mileren.ant.TaskDescriptor
    /**
     * Declaring interface of eight Methods in this stub; loaded on the first of them and reused
     * for the rest.
     */
    static Class serviceBeanInstantiatorClass;
    /**
     * Parameter type of both destroy and instantiate, so one cached handle serves both lookups.
     */
    static Class serviceProvisionEventClass; 
    /**
     * Declaring interface of dumpBytes and both generateDump overloads.
     */
    static Class internalDumpProviderClass; // InternalDumpProvider
    /**
     * Used as a parameter type in four lookups: dumpBytes, fetch(String) and both generateDump
     * overloads.
     */
    static Class stringClass;
    /**
     * Declaring interface of enlist, getSchedule and release.
     */
    static Class gscClass; // com.mileren.grid.gsc.GSC
    /**
     * Parameter type of enlist only.
     */
    static Class scheduleClass;
    /**
     * Declaring interface of both fetch overloads.
     */
    static Class watchableClass; // org.mellenor.rio.watch.Watchable
    /**
     * Parameter type shared by both generateDump overloads.
     */
    static Class mapClass; // java.util.Map
    /**
     * Loaded through the binary name of String[] and reused for the three-argument generateDump
     * and for startHeartbeat.
     */
    static Class stringArrayClass;
    static Class administrableClass; // net.jini.admin.Administrable
    /**
     * Declaring interface of getAgentId and getGSAServiceID.
     */
    static Class agentIdAwareClass; // AgentIdAware
    /**
     * Declaring interface of getCurrentTimestamp, getOSDetails and getOSStatistics.
     */
    static Class osInfoProviderClass;
    /**
     * Declaring interface of getJVMDetails, getJVMStatistics and runGc.
     */
    static Class jvmInfoProviderClass;
    /**
     * Declaring interface of getNIODetails and getNIOStatistics.
     */
    static Class nioInfoProviderClass;
    static Class serviceElementClass; // org.mellenor.rio.core.ServiceElement
    static Class serviceStateClass; // org.mellenor.rio.core.jsb.ServiceState
    static Class gridZoneProviderClass; // GridZoneProvider
    /**
     * Declaring interface of isServiceSecured and login(UserDetails).
     */
    static Class securedServiceClass; // SecuredService
    static Class internalLogProviderClass; // InternalLogProvider
    static Class logEntryMatcherClass; // com.mileren.log.LogEntryMatcher
    static Class userDetailsClass; // com.mileren.security.directory.UserDetails
    static Class remoteSecuredServiceClass; // com.mileren.security.service.RemoteSecuredService
    static Class securityContextClass; // com.mileren.security.service.SecurityContext
    /**
     * Declaring interface of monitor, ping and startHeartbeat.
     */
    static Class monitorableServiceClass; // org.mellenor.rio.core.MonitorableService
    static Class eventProducerClass; // org.mellenor.rio.event.EventProducer
    /**
     * The first of register's three reference parameter types; the fourth parameter is Long.TYPE
     * and needs no cached handle.
     */
    static Class eventDescriptorClass;
    static Class remoteEventListenerClass;
    static Class marshalledObjectClass;
    /**
     * Loaded through the binary name of ServiceElement[] for the first parameter of update.
     */
    static Class serviceElementArrayClass;
    static Class operationalStringManagerClass;

    static {
        // Resolves every remote Method once, when the class is initialized, so each call only
        // looks up a static field. Each Method is taken from the interface that declares it, such
        // as RemoteAnt, Watchable or MonitorableService, and not from GSC. The Class handles are
        // cached in the static fields with the "x != null ? x : (x = loadClass(...))" idiom, so a
        // class named several times is loaded only once.
        try
        {
            // The first lookup in the initializer, so it loads RemoteAnt and TaskDescriptor; a
            // missing class here raises NoClassDefFoundError through loadClass and stops
            // initialization before any later lookup runs.
            abortMethod = (remoteAntClass != null ? remoteAntClass : (remoteAntClass = loadClass("com.mileren.ant.RemoteAnt"))).getMethod("abort", new Class[] {
                taskDescriptorClass != null ? taskDescriptorClass : (taskDescriptorClass = loadClass("com.mileren.ant.TaskDescriptor"))
            });
            // Loads ServiceBeanInstantiator and ServiceProvisionEvent; both handles are reused by
            // later lookups, such as the one for instantiate.
            destroyMethod = (serviceBeanInstantiatorClass != null ? serviceBeanInstantiatorClass : (serviceBeanInstantiatorClass = loadClass("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))).getMethod("destroy", new Class[] {
                serviceProvisionEventClass != null ? serviceProvisionEventClass : (serviceProvisionEventClass = loadClass("org.mellenor.rio.core.provision.ServiceProvisionEvent"))
            });
            // Primitive parameters are resolved as Long.TYPE and Integer.TYPE, not the wrapper
            // classes. The stub still sends them as wrappers, because the argument array is
            // Object[].
            dumpBytesMethod = (internalDumpProviderClass != null ? internalDumpProviderClass : (internalDumpProviderClass = loadClass("com.mileren.internal.dump.InternalDumpProvider"))).getMethod("dumpBytes", new Class[] {
                stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), Long.TYPE, Integer.TYPE
            });
            // enlist is looked up on GSC itself; gscClass is reused for getSchedule and release.
            enlistMethod = (gscClass != null ? gscClass : (gscClass = loadClass("com.mileren.grid.gsc.GSC"))).getMethod("enlist", new Class[] {
                scheduleClass != null ? scheduleClass : (scheduleClass = loadClass("org.mellenor.rio.core.Schedule"))
            });
            // fetch() and fetch(String) are both resolved on Watchable. An empty Class[] selects
            // the overload with no arguments.
            fetchMethod = (watchableClass != null ? watchableClass : (watchableClass = loadClass("org.mellenor.rio.watch.Watchable"))).getMethod("fetch", new Class[0]);
            // watchableClass was set by the lookup for fetch(), so the conditional takes its first
            // branch and no class is loaded again.
            fetchWithNameMethod = (watchableClass != null ? watchableClass : (watchableClass = loadClass("org.mellenor.rio.watch.Watchable"))).getMethod("fetch", new Class[] {
                stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))
            });
            // getMethod matches parameter lists exactly, so String and Map select the
            // two-parameter generateDump and never the three-parameter overload.
            generateDumpMethod = (internalDumpProviderClass != null ? internalDumpProviderClass : (internalDumpProviderClass = loadClass("com.mileren.internal.dump.InternalDumpProvider"))).getMethod("generateDump", new Class[] {
                stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map"))
            });
            // "[Ljava.lang.String;" is the JVM binary name of String[], which Class.forName
            // accepts. The parameter list must match the three-argument generateDump exactly, or
            // getMethod fails.
            generateDumpWithArgsMethod = (internalDumpProviderClass != null ? internalDumpProviderClass : (internalDumpProviderClass = loadClass("com.mileren.internal.dump.InternalDumpProvider"))).getMethod("generateDump", new Class[] {
                stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map")), stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))
            });
            // getAdmin is resolved on Administrable from the Jini admin package.
            getAdminMethod = (administrableClass != null ? administrableClass : (administrableClass = loadClass("net.jini.admin.Administrable"))).getMethod("getAdmin", new Class[0]);
            // First use of AgentIdAware; the getGSAServiceID lookup reuses this handle.
            getAgentIdMethod = (agentIdAwareClass != null ? agentIdAwareClass : (agentIdAwareClass = loadClass("com.mileren.grid.gsa.AgentIdAware"))).getMethod("getAgentId", new Class[0]);
            // Loads OSInfoProvider, which getOSDetails and getOSStatistics reuse.
            getCurrentTimestampMethod = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = loadClass("com.mileren.internal.os.OSInfoProvider"))).getMethod("getCurrentTimestamp", new Class[0]);
            getGSAServiceIDMethod = (agentIdAwareClass != null ? agentIdAwareClass : (agentIdAwareClass = loadClass("com.mileren.grid.gsa.AgentIdAware"))).getMethod("getGSAServiceID", new Class[0]);
            // getInstantiatorUuid is resolved on ServiceBeanInstantiator, whose handle was cached
            // by the destroy lookup.
            getInstantiatorUuidMethod = (serviceBeanInstantiatorClass != null ? serviceBeanInstantiatorClass : (serviceBeanInstantiatorClass = loadClass("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))).getMethod("getInstantiatorUuid", new Class[0]);
            // Loads JVMInfoProvider, which getJVMStatistics and runGc reuse.
            getJVMDetailsMethod = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = loadClass("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMDetails", new Class[0]);
            getJVMStatisticsMethod = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = loadClass("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMStatistics", new Class[0]);
            // Loads NIOInfoProvider, which getNIOStatistics reuses.
            getNIODetailsMethod = (nioInfoProviderClass != null ? nioInfoProviderClass : (nioInfoProviderClass = loadClass("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIODetails", new Class[0]);
            getNIOStatisticsMethod = (nioInfoProviderClass != null ? nioInfoProviderClass : (nioInfoProviderClass = loadClass("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIOStatistics", new Class[0]);
            // getName is taken from ServiceBeanInstantiator, not from a separate naming interface.
            getNameMethod = (serviceBeanInstantiatorClass != null ? serviceBeanInstantiatorClass : (serviceBeanInstantiatorClass = loadClass("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))).getMethod("getName", new Class[0]);
            getOSDetailsMethod = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = loadClass("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSDetails", new Class[0]);
            getOSStatisticsMethod = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = loadClass("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSStatistics", new Class[0]);
            // getSchedule is resolved on GSC, reusing the handle cached by the enlist lookup.
            getScheduleMethod = (gscClass != null ? gscClass : (gscClass = loadClass("com.mileren.grid.gsc.GSC"))).getMethod("getSchedule", new Class[0]);
            // getServiceBeanInstances takes a ServiceElement; its Class handle is loaded here on
            // first use.
            getServiceBeanInstancesMethod = (serviceBeanInstantiatorClass != null ? serviceBeanInstantiatorClass : (serviceBeanInstantiatorClass = loadClass("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))).getMethod("getServiceBeanInstances", new Class[] {
                serviceElementClass != null ? serviceElementClass : (serviceElementClass = loadClass("org.mellenor.rio.core.ServiceElement"))
            });
            // The parameter is a primitive int, so the key is Integer.TYPE; Integer.class would
            // make getMethod throw NoSuchMethodException and fail the whole initializer.
            getServiceRecordsMethod = (serviceBeanInstantiatorClass != null ? serviceBeanInstantiatorClass : (serviceBeanInstantiatorClass = loadClass("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))).getMethod("getServiceRecords", new Class[] {
                Integer.TYPE
            });
            // No-argument lookup on ServiceBeanInstantiator, reusing its cached handle.
            getServiceStatementsMethod = (serviceBeanInstantiatorClass != null ? serviceBeanInstantiatorClass : (serviceBeanInstantiatorClass = loadClass("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))).getMethod("getServiceStatements", new Class[0]);
            // getState is resolved on ServiceState, which this stub implements directly.
            getStateMethod = (serviceStateClass != null ? serviceStateClass : (serviceStateClass = loadClass("org.mellenor.rio.core.jsb.ServiceState"))).getMethod("getState", new Class[0]);
            // getZones is resolved on GridZoneProvider, its only use in this stub.
            getZonesMethod = (gridZoneProviderClass != null ? gridZoneProviderClass : (gridZoneProviderClass = loadClass("com.mileren.grid.zone.GridZoneProvider"))).getMethod("getZones", new Class[0]);
            // instantiate reuses both the ServiceBeanInstantiator and ServiceProvisionEvent
            // handles cached by the destroy lookup.
            instantiateMethod = (serviceBeanInstantiatorClass != null ? serviceBeanInstantiatorClass : (serviceBeanInstantiatorClass = loadClass("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))).getMethod("instantiate", new Class[] {
                serviceProvisionEventClass != null ? serviceProvisionEventClass : (serviceProvisionEventClass = loadClass("org.mellenor.rio.core.provision.ServiceProvisionEvent"))
            });
            // First load of SecuredService; the login(UserDetails) lookup reuses it.
            isServiceSecuredMethod = (securedServiceClass != null ? securedServiceClass : (securedServiceClass = loadClass("com.mileren.security.service.SecuredService"))).getMethod("isServiceSecured", new Class[0]);
            // logEntriesDirect is resolved on InternalLogProvider with a LogEntryMatcher
            // parameter.
            logEntriesDirectMethod = (internalLogProviderClass != null ? internalLogProviderClass : (internalLogProviderClass = loadClass("com.mileren.internal.log.InternalLogProvider"))).getMethod("logEntriesDirect", new Class[] {
                logEntryMatcherClass != null ? logEntryMatcherClass : (logEntryMatcherClass = loadClass("com.mileren.log.LogEntryMatcher"))
            });
            // login(UserDetails) is resolved on SecuredService, while login(SecurityContext) below
            // is resolved on RemoteSecuredService. The two overloads map to different Methods and
            // must not be swapped.
            loginMethod = (securedServiceClass != null ? securedServiceClass : (securedServiceClass = loadClass("com.mileren.security.service.SecuredService"))).getMethod("login", new Class[] {
                userDetailsClass != null ? userDetailsClass : (userDetailsClass = loadClass("com.mileren.security.directory.UserDetails"))
            });
            // This login takes a SecurityContext. It is resolved on RemoteSecuredService, which
            // this stub implements directly.
            loginContextMethod = (remoteSecuredServiceClass != null ? remoteSecuredServiceClass : (remoteSecuredServiceClass = loadClass("com.mileren.security.service.RemoteSecuredService"))).getMethod("login", new Class[] {
                securityContextClass != null ? securityContextClass : (securityContextClass = loadClass("com.mileren.security.service.SecurityContext"))
            });
            // First load of MonitorableService, reused by ping and startHeartbeat; Long.TYPE
            // matches the primitive duration parameter of monitor.
            monitorMethod = (monitorableServiceClass != null ? monitorableServiceClass : (monitorableServiceClass = loadClass("org.mellenor.rio.core.MonitorableService"))).getMethod("monitor", new Class[] {
                Long.TYPE
            });
            // ping is a no-argument lookup on MonitorableService.
            pingMethod = (monitorableServiceClass != null ? monitorableServiceClass : (monitorableServiceClass = loadClass("org.mellenor.rio.core.MonitorableService"))).getMethod("ping", new Class[0]);
            // Four parameter types in the same order as the array register builds; three are
            // reference types cached here, the last is the primitive Long.TYPE.
            registerMethod = (eventProducerClass != null ? eventProducerClass : (eventProducerClass = loadClass("org.mellenor.rio.event.EventProducer"))).getMethod("register", new Class[] {
                eventDescriptorClass != null ? eventDescriptorClass : (eventDescriptorClass = loadClass("org.mellenor.rio.event.EventDescriptor")), remoteEventListenerClass != null ? remoteEventListenerClass : (remoteEventListenerClass = loadClass("net.jini.core.event.RemoteEventListener")), marshalledObjectClass != null ? marshalledObjectClass : (marshalledObjectClass = loadClass("java.rmi.MarshalledObject")), Long.TYPE
            });
            // release takes a primitive boolean, so the key is Boolean.TYPE rather than
            // Boolean.class.
            releaseMethod = (gscClass != null ? gscClass : (gscClass = loadClass("com.mileren.grid.gsc.GSC"))).getMethod("release", new Class[] {
                Boolean.TYPE
            });
            // report is resolved on RemoteAnt, reusing the handle loaded for abort.
            reportMethod = (remoteAntClass != null ? remoteAntClass : (remoteAntClass = loadClass("com.mileren.ant.RemoteAnt"))).getMethod("report", new Class[0]);
            // runGc is resolved on JVMInfoProvider, reusing the handle loaded for getJVMDetails.
            runGcMethod = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = loadClass("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("runGc", new Class[0]);
            // stringArrayClass was already loaded for the three-argument generateDump, so this
            // lookup reuses it.
            startHeartbeatMethod = (monitorableServiceClass != null ? monitorableServiceClass : (monitorableServiceClass = loadClass("org.mellenor.rio.core.MonitorableService"))).getMethod("startHeartbeat", new Class[] {
                stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))
            });
            // submit reuses both the RemoteAnt and TaskDescriptor handles loaded for abort.
            submitMethod = (remoteAntClass != null ? remoteAntClass : (remoteAntClass = loadClass("com.mileren.ant.RemoteAnt"))).getMethod("submit", new Class[] {
                taskDescriptorClass != null ? taskDescriptorClass : (taskDescriptorClass = loadClass("com.mileren.ant.TaskDescriptor"))
            });
            // "[Lorg.mellenor.rio.core.ServiceElement;" is the binary name of ServiceElement[],
            // matching the array parameter of update.
            updateMethod = (serviceBeanInstantiatorClass != null ? serviceBeanInstantiatorClass : (serviceBeanInstantiatorClass = loadClass("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))).getMethod("update", new Class[] {
                serviceElementArrayClass != null ? serviceElementArrayClass : (serviceElementArrayClass = loadClass("[Lorg.mellenor.rio.core.ServiceElement;")), operationalStringManagerClass != null ? operationalStringManagerClass : (operationalStringManagerClass = loadClass("org.mellenor.rio.core.OperationalStringManager"))
            });
        }
        catch(NoSuchMethodException nosuchmethodexception)
        {
            // A missing method leaves the stub class unusable. NoSuchMethodError is an Error, so
            // the initializer throws it as is, without wrapping it in ExceptionInInitializerError.
            // Any later attempt to use the class gets NoClassDefFoundError.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
}
