/*
 * Client-side Java RMI stub that forwards every call on the GSC and Service interfaces to a remote
 * object through the RemoteRef held by the RemoteStub base class. Each public method except the
 * constructor puts any arguments into an Object array, boxing primitives, and passes them to
 * RemoteRef.invoke with a cached reflective Method and a long operation hash, then casts or
 * unboxes the returned Object. The static initializer resolves all those Method objects once,
 * before any call can run, so a missing interface method stops the class from loading. Runtime and
 * declared exceptions pass through unchanged, and other checked ones are wrapped in
 * UnexpectedException.
 */
package com.mileren.grid.gsc;

import com.mileren.ant.TaskDescriptor;
import com.mileren.grid.security.Credentials;
import com.mileren.internal.jvm.JVMDetails;
import com.mileren.internal.jvm.JVMStatistics;
import com.mileren.internal.os.OSDetails;
import com.mileren.internal.os.OSStatistics;
import com.mileren.lrmi.nio.info.NIODetails;
import com.mileren.lrmi.nio.info.NIOStatistics;
import com.mileren.security.UserDetails;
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
 * Final stub type whose instances carry no state of their own beyond the inherited RemoteRef.
 * Because RemoteStub is serializable, an instance can be handed to clients, and the
 * serialVersionUID further down must agree on both ends.
 */
public final class GSCProxy_Stub
    extends RemoteStub
    implements GSC, Service
{

    /**
     * Forwards abort for the given descriptor and returns the remote boolean. The catch order here
     * is the pattern the other methods follow: runtime exceptions first, then RemoteException,
     * then any other declared checked type, and only checked exceptions left over after those
     * clauses are wrapped.
     */
    public boolean abort(TaskDescriptor descriptor)
        throws RemoteException
    {
        try
        {
            // The long argument is the hash that RemoteRef.invoke sends to identify the method on
            // the remote side. It travels with $method_abort_0 and must stay paired with that
            // Method, or the server would run a different operation or reject the call.
            Object result = ref.invoke(this, $method_abort_0, new Object[] {
                descriptor
            }, -2336924926902967947L);
            // invoke returns a boxed Boolean. If the result were null, unboxing would throw
            // NullPointerException, which leaves through the RuntimeException clause below.
            return ((Boolean)result).booleanValue();
        }
        catch(RuntimeException e)
        {
            // RuntimeException is a subclass of Exception, so without this earlier clause the
            // final catch would turn unchecked failures into UnexpectedException.
            throw e;
        }
        catch(RemoteException e)
        {
            // Transport and remote failures reach the caller as the same object, matching the
            // throws clause.
            throw e;
        }
        catch(Exception e)
        {
            // UnexpectedException is itself a RemoteException, so wrapping keeps the method inside
            // its declared throws while preserving the original exception as the cause.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends username, password and credentials in that order. The order must match the parameter
     * types given for add in the static block, which lists two String classes and then
     * Credentials.
     */
    public void add(String username, String password, Credentials credentials)
        throws com.mileren.grid.security.exception.SecurityException, RemoteException
    {
        try
        {
            // add returns nothing, so the Object returned by invoke is discarded.
            ref.invoke(this, $method_add_1, new Object[] {
                username, password, credentials
            }, -8038403768434362606L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Forwards both strings and returns the Credentials produced remotely. A null result passes
     * through the cast and reaches the caller as null.
     */
    public Credentials authenticate(String username, String password)
        throws com.mileren.grid.security.exception.SecurityException, RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_authenticate_2, new Object[] {
                username, password
            }, -2840364034733159275L);
            // The cast is checked locally. A returned object of another type fails here with
            // ClassCastException, which the next clause rethrows unchanged.
            return (Credentials)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Forwards the provision event for removal. Besides RemoteException, the remote
     * UnknownEventException is let through by a clause of its own.
     */
    public void destroy(ServiceProvisionEvent event)
        throws RemoteException, UnknownEventException
    {
        try
        {
            // The event is the single element of the argument array. Its declared type
            // ServiceProvisionEvent is what the static block used to find destroy.
            ref.invoke(this, $method_destroy_3, new Object[] {
                event
            }, -3688213905698033643L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(UnknownEventException e)
        {
            // UnknownEventException is a checked type handled apart from RemoteException. Without
            // this clause, the broad Exception catch would wrap it, and callers catching it would
            // never see it.
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the schedule to the remote container. Unlike most methods here, its Method is looked
     * up on GSC itself, as are getSchedule and release.
     */
    public void enlist(Schedule schedule)
        throws RemoteException
    {
        try
        {
            // The schedule is the only argument, so the array has one element.
            ref.invoke(this, $method_enlist_4, new Object[] {
                schedule
            }, -6612859771336177776L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No-argument overload. invoke receives null for the argument array rather than an empty
     * array, and $method_fetch_5 is the zero-parameter lookup of fetch on Watchable.
     */
    public WatchDataSource[] fetch()
        throws RemoteException
    {
        try
        {
            // The same null-array form is used by every parameterless method in this stub.
            Object result = ref.invoke(this, $method_fetch_5, null, -8834590369501866480L);
            return (WatchDataSource[])result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Overload with one String parameter, told apart from fetch() only by its own Method field and
     * hash. Swapping the two fields would route the call to the wrong overload.
     */
    public WatchDataSource[] fetch(String attribute)
        throws RemoteException
    {
        try
        {
            // A null attribute is placed in the array as is; this stub does nothing more with it.
            Object result = ref.invoke(this, $method_fetch_6, new Object[] {
                attribute
            }, 8695798088921654834L);
            return (WatchDataSource[])result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The result is returned uncast, as plain Object, so the admin object reaches the caller with
     * whatever runtime type it has.
     */
    public Object getAdmin()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_getAdmin_7, null, -3932229466367774995L);
            return result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the remote int by unboxing the Integer that invoke yields.
     */
    public int getAgentId()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_getAgentId_8, null, 5688916218936676319L);
            // The cast requires an Integer. Another wrapper type such as Long would fail with
            // ClassCastException, and a null result would fail with NullPointerException.
            return ((Integer)result).intValue();
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * This method and getAgentId both resolve their Method from AgentIdAware in the static block.
     */
    public String getGSAServiceID()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_getGSAServiceID_9, null, 7869620808855571483L);
            return (String)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the Uuid cast from the remote result. Its Method comes from ServiceBeanInstantiator,
     * as do destroy, getName, instantiate, update and the two service-listing calls.
     */
    public Uuid getInstantiatorUuid()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_getInstantiatorUuid_10, null, 8923599686491495337L);
            return (Uuid)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * One of three calls resolved on JVMInfoProvider, together with getJVMStatistics and runGc.
     * Each is forwarded with no arguments.
     */
    public JVMDetails getJVMDetails()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_getJVMDetails_11, null, -6021367529119622915L);
            return (JVMDetails)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same no-argument forwarding as getJVMDetails, with a separate Method and hash so the remote
     * side can tell the two apart.
     */
    public JVMStatistics getJVMStatistics()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_getJVMStatistics_12, null, -5941211469761314993L);
            return (JVMStatistics)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Forwards to the NIOInfoProvider lookup, and the result is cast to NIODetails on this side.
     */
    public NIODetails getNIODetails()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_getNIODetails_13, null, -8340292777220252373L);
            return (NIODetails)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Paired with getNIODetails; both use zero-parameter lookups on NIOInfoProvider.
     */
    public NIOStatistics getNIOStatistics()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_getNIOStatistics_14, null, 6595644331229057736L);
            return (NIOStatistics)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The name is read remotely on every call; this stub keeps no cached copy.
     */
    public String getName()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_getName_15, null, 6317137956467216454L);
            return (String)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Forwards to the OSInfoProvider lookup without arguments and casts the reply to OSDetails.
     */
    public OSDetails getOSDetails()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_getOSDetails_16, null, -2736506827426811528L);
            return (OSDetails)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Like getOSDetails, this makes a fresh remote round trip on each call.
     */
    public OSStatistics getOSStatistics()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_getOSStatistics_17, null, -8043837499140291381L);
            return (OSStatistics)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Reads the schedule back from the remote GSC. Its Method is looked up on GSC, the same
     * interface enlist uses to send one.
     */
    public Schedule getSchedule()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_getSchedule_18, null, -9195916843741030903L);
            return (Schedule)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends one ServiceElement and returns the array of instances the remote side reports for it.
     */
    public ServiceBeanInstance[] getServiceBeanInstances(ServiceElement element)
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_getServiceBeanInstances_19, new Object[] {
                element
            }, 4893118961972912689L);
            // The cast is to an array type, so the remote side must return a ServiceBeanInstance
            // array or a subtype of it, not some other collection.
            return (ServiceBeanInstance[])result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The int filter has to be boxed because invoke takes an Object array. The matching Method was
     * looked up with Integer.TYPE, so its parameter is the primitive int.
     */
    public ServiceRecord[] getServiceRecords(int filter)
        throws RemoteException
    {
        try
        {
            // Example: filter 3 becomes Integer.valueOf(3), the single element of the argument
            // array.
            Object result = ref.invoke(this, $method_getServiceRecords_20, new Object[] {
                Integer.valueOf(filter)
            }, -7211581127685009738L);
            return (ServiceRecord[])result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Parameterless listing call resolved on ServiceBeanInstantiator; the reply is cast to a
     * ServiceStatement array.
     */
    public ServiceStatement[] getServiceStatements()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_getServiceStatements_21, null, -8119238722562314462L);
            return (ServiceStatement[])result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the zone names as a String array, cast from the remote result. The Method is looked
     * up on GridZoneProvider.
     */
    public String[] getZones()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_getZones_22, null, 3436827434054764415L);
            return (String[])result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Forwards a provision event and returns the resulting instance. This method lets through the
     * largest number of checked types: RemoteException, UnknownEventException and
     * JSBInstantiationException.
     */
    public ServiceBeanInstance instantiate(ServiceProvisionEvent event)
        throws RemoteException, UnknownEventException, JSBInstantiationException
    {
        try
        {
            // The event is wrapped as the single argument, exactly as in destroy. The two calls
            // differ only in Method, hash and result handling.
            Object result = ref.invoke(this, $method_instantiate_23, new Object[] {
                event
            }, 7300284294586786234L);
            return (ServiceBeanInstance)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(UnknownEventException e)
        {
            // This clause and the JSBInstantiationException clause are needed because neither type
            // is caught by the RemoteException clause; without them the final catch would wrap
            // them.
            throw e;
        }
        catch(JSBInstantiationException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Resolved on DeprecatedSecuredService, whereas isServiceSecured uses SecuredService. The two
     * look alike but travel as separate operations with different hashes.
     */
    public boolean isSecured()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_isSecured_24, null, 5713442818940532810L);
            // The result is unboxed from Boolean, so it has the same null and type rules as abort.
            return ((Boolean)result).booleanValue();
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Forwards to the SecuredService lookup and returns the unboxed Boolean result.
     */
    public boolean isServiceSecured()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_isServiceSecured_25, null, 4775630981145900361L);
            return ((Boolean)result).booleanValue();
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns a raw Map cast from the remote result. Its key and value types are not checked here;
     * that happens only where the caller uses the entries.
     */
    public Map list()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_list_26, null, 6306652947999365719L);
            return (Map)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the user details and returns the SecurityContext built remotely. The Method is
     * resolved on SecuredService, like isServiceSecured.
     */
    public SecurityContext login(UserDetails details)
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_login_27, new Object[] {
                details
            }, -7656287460791770618L);
            return (SecurityContext)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The long duration is boxed with Long.valueOf to fit the argument array, and the Method
     * lookup used Long.TYPE for it. LeaseDeniedException from the remote side is rethrown through
     * its own clause.
     */
    public Lease monitor(long duration)
        throws RemoteException, LeaseDeniedException
    {
        try
        {
            Object result = ref.invoke(this, $method_monitor_28, new Object[] {
                Long.valueOf(duration)
            }, -3240102259452357898L);
            // The lease object comes from the remote side; this stub only casts it.
            return (Lease)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(LeaseDeniedException e)
        {
            // Without this clause, a refused lease would arrive as UnexpectedException instead of
            // its declared type.
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * A void round trip with no arguments. It completes normally only if invoke returns without
     * throwing, so a failure shows up as RemoteException or a runtime exception.
     */
    public void ping()
        throws RemoteException
    {
        try
        {
            ref.invoke(this, $method_ping_29, null, 5866401369815527589L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends four arguments in declaration order. The duration is boxed with Long.valueOf, while
     * the listener and the MarshalledObject handback are placed in the array as given. Both
     * UnknownEventException and LeaseDeniedException have their own pass-through clauses.
     */
    public EventRegistration register(EventDescriptor descriptor, RemoteEventListener listener, MarshalledObject handback, long duration)
        throws RemoteException, UnknownEventException, LeaseDeniedException
    {
        try
        {
            // The order descriptor, listener, handback, duration must match the parameter types in
            // the static lookup of register on EventProducer.
            Object result = ref.invoke(this, $method_register_30, new Object[] {
                descriptor, listener, handback, Long.valueOf(duration)
            }, 4113043178080495092L);
            return (EventRegistration)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(UnknownEventException e)
        {
            throw e;
        }
        catch(LeaseDeniedException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The boolean flag is boxed with Boolean.valueOf. The Method was looked up on GSC with
     * Boolean.TYPE.
     */
    public void release(boolean flag)
        throws RemoteException
    {
        try
        {
            ref.invoke(this, $method_release_31, new Object[] {
                Boolean.valueOf(flag)
            }, -8645143186029199923L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Forwards a single username for removal; the call returns no result.
     */
    public void remove(String username)
        throws com.mileren.grid.security.exception.SecurityException, RemoteException
    {
        try
        {
            ref.invoke(this, $method_remove_32, new Object[] {
                username
            }, -6694938420078092760L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the TaskDescriptor array from the remote side. Its Method comes from RemoteAnt, like
     * abort and submit.
     */
    public TaskDescriptor[] report()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, $method_report_33, null, -4779300924794942589L);
            return (TaskDescriptor[])result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Asks the remote JVM side to run garbage collection. Only the request is forwarded; nothing
     * is returned.
     */
    public void runGc()
        throws RemoteException
    {
        try
        {
            ref.invoke(this, $method_runGc_34, null, 2053125574756599075L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The whole args array is wrapped as one element of a new Object array, so it travels as a
     * single String array argument rather than being spread into separate arguments.
     */
    public void startHeartbeat(String args[])
        throws RemoteException, ConfigurationException
    {
        try
        {
            // If args were passed directly instead of inside new Object[] {args}, each String
            // would be treated as a separate argument and the count would no longer match the
            // one-parameter Method.
            ref.invoke(this, $method_startHeartbeat_35, new Object[] {
                args
            }, -2742957715421646163L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(ConfigurationException e)
        {
            // ConfigurationException is checked and is not a RemoteException, so it needs this
            // clause to avoid being wrapped.
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Declares IOException as well as RemoteException, so the catch clauses below differ from the
     * other methods.
     */
    public void submit(TaskDescriptor descriptor)
        throws IOException, RemoteException
    {
        try
        {
            ref.invoke(this, $method_submit_36, new Object[] {
                descriptor
            }, -2546613771519423278L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(IOException e)
        {
            // RemoteException extends IOException, so this single clause rethrows both declared
            // types unchanged.
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * As with startHeartbeat, the elements array is one argument. It is followed by the manager,
     * giving a two-element argument array.
     */
    public void update(ServiceElement elements[], OperationalStringManager manager)
        throws RemoteException
    {
        try
        {
            // The order is elements then manager. It must agree with the static lookup, which uses
            // the ServiceElement array class and then OperationalStringManager.
            ref.invoke(this, $method_update_37, new Object[] {
                elements, manager
            }, 2235530713205630490L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the username and new credentials in that order. The Method is looked up on
     * DeprecatedSecuredService with String and Credentials parameters.
     */
    public void updateCredentials(String username, Credentials credentials)
        throws com.mileren.grid.security.exception.SecurityException, RemoteException
    {
        try
        {
            ref.invoke(this, $method_updateCredentials_38, new Object[] {
                username, credentials
            }, -3887075559383802805L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the old password first and the new one second. Because both parameters are Strings,
     * swapping them at a call site would not be caught by any type check here.
     */
    public void updatePassword(String oldpassword, String newpassword)
        throws com.mileren.grid.security.exception.SecurityException, RemoteException
    {
        try
        {
            ref.invoke(this, $method_updatePassword_39, new Object[] {
                oldpassword, newpassword
            }, -4003422264029268719L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The only constructor. It hands the reference to RemoteStub, which stores it in the inherited
     * ref field that every remote method uses.
     */
    public GSCProxy_Stub(RemoteRef ref)
    {
        super(ref);
    }

    /**
     * Loads a class by name for the lookups in the static block. A ClassNotFoundException is
     * turned into NoClassDefFoundError carrying the same message, so the failure is an Error and
     * needs no checked handling in the initializer.
     */
    static Class class$(String className)
    {
        try
        {
            // Class.forName also accepts array names such as [Ljava.lang.String;, which the static
            // block uses for the array parameter types.
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Fixed serialization version for this stub. Changing it breaks deserialization of instances
     * serialized under the old value.
     */
    private static final long serialVersionUID = 2L;
    /**
     * The Method fields are filled once in the static block and then only read. Each pairs with
     * exactly one public method above and one hash; the numeric suffix is just a position in that
     * list.
     */
    private static Method $method_abort_0;
    private static Method $method_add_1;
    private static Method $method_authenticate_2;
    private static Method $method_destroy_3;
    private static Method $method_enlist_4;
    private static Method $method_fetch_5;
    private static Method $method_fetch_6;
    private static Method $method_getAdmin_7;
    private static Method $method_getAgentId_8;
    private static Method $method_getGSAServiceID_9;
    private static Method $method_getInstantiatorUuid_10;
    private static Method $method_getJVMDetails_11;
    private static Method $method_getJVMStatistics_12;
    private static Method $method_getNIODetails_13;
    private static Method $method_getNIOStatistics_14;
    private static Method $method_getName_15;
    private static Method $method_getOSDetails_16;
    private static Method $method_getOSStatistics_17;
    private static Method $method_getSchedule_18;
    private static Method $method_getServiceBeanInstances_19;
    private static Method $method_getServiceRecords_20;
    private static Method $method_getServiceStatements_21;
    private static Method $method_getZones_22;
    private static Method $method_instantiate_23;
    private static Method $method_isSecured_24;
    private static Method $method_isServiceSecured_25;
    private static Method $method_list_26;
    private static Method $method_login_27;
    private static Method $method_monitor_28;
    private static Method $method_ping_29;
    private static Method $method_register_30;
    private static Method $method_release_31;
    private static Method $method_remove_32;
    private static Method $method_report_33;
    private static Method $method_runGc_34;
    private static Method $method_startHeartbeat_35;
    private static Method $method_submit_36;
    private static Method $method_update_37;
    private static Method $method_updateCredentials_38;
    private static Method $method_updatePassword_39;

    // Lazily resolved classes used to look up the remote interface methods
    static Class class$com$mileren$ant$RemoteAnt;
    /**
     * Each of these fields starts null and is filled by the first lookup that needs it. Later
     * lookups for the same type reuse the cached Class instead of calling class$ again.
     */
    static Class class$com$mileren$ant$TaskDescriptor;
    static Class class$com$mileren$grid$security$DeprecatedSecuredService;
    static Class class$java$lang$String;
    static Class class$com$mileren$grid$security$Credentials;
    static Class class$org$jini$rio$core$provision$ServiceBeanInstantiator;
    static Class class$org$jini$rio$core$provision$ServiceProvisionEvent;
    static Class class$com$mileren$grid$gsc$GSC;
    static Class class$org$jini$rio$core$Schedule;
    static Class class$org$jini$rio$watch$Watchable;
    static Class class$net$jini$admin$Administrable;
    static Class class$com$mileren$grid$gsa$AgentIdAware;
    static Class class$com$mileren$internal$jvm$JVMInfoProvider;
    static Class class$com$mileren$lrmi$nio$info$NIOInfoProvider;
    static Class class$com$mileren$internal$os$OSInfoProvider;
    static Class class$org$jini$rio$core$ServiceElement;
    static Class class$com$mileren$grid$zone$GridZoneProvider;
    static Class class$com$mileren$security$service$SecuredService;
    static Class class$com$mileren$security$UserDetails;
    static Class class$org$jini$rio$core$MonitorableService;
    static Class class$org$jini$rio$event$EventProducer;
    static Class class$org$jini$rio$event$EventDescriptor;
    static Class class$net$jini$core$event$RemoteEventListener;
    static Class class$java$rmi$MarshalledObject;
    /**
     * Array classes are cached the same way, but under names that begin with array$ instead of
     * class$.
     */
    static Class array$Ljava$lang$String;
    static Class array$Lorg$jini$rio$core$ServiceElement;
    static Class class$org$jini$rio$core$OperationalStringManager;

    /**
     * Runs once when the class is initialized. Every Method field is set here before any stub
     * method can execute, so the methods above never see a null Method unless initialization
     * failed.
     */
    static 
    {
        try
        {
            // Pattern for each line: use the cached interface Class if it is set, otherwise load
            // it with class$ and store it, then call getMethod with the exact parameter types.
            // getMethod finds only public methods, and interface methods are always public.
            $method_abort_0 = (class$com$mileren$ant$RemoteAnt != null ? class$com$mileren$ant$RemoteAnt : (class$com$mileren$ant$RemoteAnt = class$("com.mileren.ant.RemoteAnt"))).getMethod("abort", new Class[] {
                (class$com$mileren$ant$TaskDescriptor != null ? class$com$mileren$ant$TaskDescriptor : (class$com$mileren$ant$TaskDescriptor = class$("com.mileren.ant.TaskDescriptor")))
            });
            $method_add_1 = (class$com$mileren$grid$security$DeprecatedSecuredService != null ? class$com$mileren$grid$security$DeprecatedSecuredService : (class$com$mileren$grid$security$DeprecatedSecuredService = class$("com.mileren.grid.security.DeprecatedSecuredService"))).getMethod("add", new Class[] {
                (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$com$mileren$grid$security$Credentials != null ? class$com$mileren$grid$security$Credentials : (class$com$mileren$grid$security$Credentials = class$("com.mileren.grid.security.Credentials")))
            });
            $method_authenticate_2 = (class$com$mileren$grid$security$DeprecatedSecuredService != null ? class$com$mileren$grid$security$DeprecatedSecuredService : (class$com$mileren$grid$security$DeprecatedSecuredService = class$("com.mileren.grid.security.DeprecatedSecuredService"))).getMethod("authenticate", new Class[] {
                (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")))
            });
            $method_destroy_3 = (class$org$jini$rio$core$provision$ServiceBeanInstantiator != null ? class$org$jini$rio$core$provision$ServiceBeanInstantiator : (class$org$jini$rio$core$provision$ServiceBeanInstantiator = class$("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))).getMethod("destroy", new Class[] {
                (class$org$jini$rio$core$provision$ServiceProvisionEvent != null ? class$org$jini$rio$core$provision$ServiceProvisionEvent : (class$org$jini$rio$core$provision$ServiceProvisionEvent = class$("org.mellenor.rio.core.provision.ServiceProvisionEvent")))
            });
            $method_enlist_4 = (class$com$mileren$grid$gsc$GSC != null ? class$com$mileren$grid$gsc$GSC : (class$com$mileren$grid$gsc$GSC = class$("com.mileren.grid.gsc.GSC"))).getMethod("enlist", new Class[] {
                (class$org$jini$rio$core$Schedule != null ? class$org$jini$rio$core$Schedule : (class$org$jini$rio$core$Schedule = class$("org.mellenor.rio.core.Schedule")))
            });
            // The two fetch lookups differ only in their parameter arrays: new Class[0] selects
            // the no-argument overload, while a one-element String array selects the other.
            $method_fetch_5 = (class$org$jini$rio$watch$Watchable != null ? class$org$jini$rio$watch$Watchable : (class$org$jini$rio$watch$Watchable = class$("org.mellenor.rio.watch.Watchable"))).getMethod("fetch", new Class[0]);
            $method_fetch_6 = (class$org$jini$rio$watch$Watchable != null ? class$org$jini$rio$watch$Watchable : (class$org$jini$rio$watch$Watchable = class$("org.mellenor.rio.watch.Watchable"))).getMethod("fetch", new Class[] {
                (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")))
            });
            $method_getAdmin_7 = (class$net$jini$admin$Administrable != null ? class$net$jini$admin$Administrable : (class$net$jini$admin$Administrable = class$("net.jini.admin.Administrable"))).getMethod("getAdmin", new Class[0]);
            $method_getAgentId_8 = (class$com$mileren$grid$gsa$AgentIdAware != null ? class$com$mileren$grid$gsa$AgentIdAware : (class$com$mileren$grid$gsa$AgentIdAware = class$("com.mileren.grid.gsa.AgentIdAware"))).getMethod("getAgentId", new Class[0]);
            $method_getGSAServiceID_9 = (class$com$mileren$grid$gsa$AgentIdAware != null ? class$com$mileren$grid$gsa$AgentIdAware : (class$com$mileren$grid$gsa$AgentIdAware = class$("com.mileren.grid.gsa.AgentIdAware"))).getMethod("getGSAServiceID", new Class[0]);
            $method_getInstantiatorUuid_10 = (class$org$jini$rio$core$provision$ServiceBeanInstantiator != null ? class$org$jini$rio$core$provision$ServiceBeanInstantiator : (class$org$jini$rio$core$provision$ServiceBeanInstantiator = class$("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))).getMethod("getInstantiatorUuid", new Class[0]);
            $method_getJVMDetails_11 = (class$com$mileren$internal$jvm$JVMInfoProvider != null ? class$com$mileren$internal$jvm$JVMInfoProvider : (class$com$mileren$internal$jvm$JVMInfoProvider = class$("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMDetails", new Class[0]);
            $method_getJVMStatistics_12 = (class$com$mileren$internal$jvm$JVMInfoProvider != null ? class$com$mileren$internal$jvm$JVMInfoProvider : (class$com$mileren$internal$jvm$JVMInfoProvider = class$("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMStatistics", new Class[0]);
            $method_getNIODetails_13 = (class$com$mileren$lrmi$nio$info$NIOInfoProvider != null ? class$com$mileren$lrmi$nio$info$NIOInfoProvider : (class$com$mileren$lrmi$nio$info$NIOInfoProvider = class$("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIODetails", new Class[0]);
            $method_getNIOStatistics_14 = (class$com$mileren$lrmi$nio$info$NIOInfoProvider != null ? class$com$mileren$lrmi$nio$info$NIOInfoProvider : (class$com$mileren$lrmi$nio$info$NIOInfoProvider = class$("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIOStatistics", new Class[0]);
            $method_getName_15 = (class$org$jini$rio$core$provision$ServiceBeanInstantiator != null ? class$org$jini$rio$core$provision$ServiceBeanInstantiator : (class$org$jini$rio$core$provision$ServiceBeanInstantiator = class$("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))).getMethod("getName", new Class[0]);
            $method_getOSDetails_16 = (class$com$mileren$internal$os$OSInfoProvider != null ? class$com$mileren$internal$os$OSInfoProvider : (class$com$mileren$internal$os$OSInfoProvider = class$("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSDetails", new Class[0]);
            $method_getOSStatistics_17 = (class$com$mileren$internal$os$OSInfoProvider != null ? class$com$mileren$internal$os$OSInfoProvider : (class$com$mileren$internal$os$OSInfoProvider = class$("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSStatistics", new Class[0]);
            $method_getSchedule_18 = (class$com$mileren$grid$gsc$GSC != null ? class$com$mileren$grid$gsc$GSC : (class$com$mileren$grid$gsc$GSC = class$("com.mileren.grid.gsc.GSC"))).getMethod("getSchedule", new Class[0]);
            $method_getServiceBeanInstances_19 = (class$org$jini$rio$core$provision$ServiceBeanInstantiator != null ? class$org$jini$rio$core$provision$ServiceBeanInstantiator : (class$org$jini$rio$core$provision$ServiceBeanInstantiator = class$("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))).getMethod("getServiceBeanInstances", new Class[] {
                (class$org$jini$rio$core$ServiceElement != null ? class$org$jini$rio$core$ServiceElement : (class$org$jini$rio$core$ServiceElement = class$("org.mellenor.rio.core.ServiceElement")))
            });
            // Primitive parameters use Integer.TYPE, Long.TYPE and Boolean.TYPE rather than
            // wrapper classes. A wrapper class here would not match the interface signature, and
            // getMethod would throw NoSuchMethodException.
            $method_getServiceRecords_20 = (class$org$jini$rio$core$provision$ServiceBeanInstantiator != null ? class$org$jini$rio$core$provision$ServiceBeanInstantiator : (class$org$jini$rio$core$provision$ServiceBeanInstantiator = class$("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))).getMethod("getServiceRecords", new Class[] {
                Integer.TYPE
            });
            $method_getServiceStatements_21 = (class$org$jini$rio$core$provision$ServiceBeanInstantiator != null ? class$org$jini$rio$core$provision$ServiceBeanInstantiator : (class$org$jini$rio$core$provision$ServiceBeanInstantiator = class$("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))).getMethod("getServiceStatements", new Class[0]);
            $method_getZones_22 = (class$com$mileren$grid$zone$GridZoneProvider != null ? class$com$mileren$grid$zone$GridZoneProvider : (class$com$mileren$grid$zone$GridZoneProvider = class$("com.mileren.grid.zone.GridZoneProvider"))).getMethod("getZones", new Class[0]);
            $method_instantiate_23 = (class$org$jini$rio$core$provision$ServiceBeanInstantiator != null ? class$org$jini$rio$core$provision$ServiceBeanInstantiator : (class$org$jini$rio$core$provision$ServiceBeanInstantiator = class$("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))).getMethod("instantiate", new Class[] {
                (class$org$jini$rio$core$provision$ServiceProvisionEvent != null ? class$org$jini$rio$core$provision$ServiceProvisionEvent : (class$org$jini$rio$core$provision$ServiceProvisionEvent = class$("org.mellenor.rio.core.provision.ServiceProvisionEvent")))
            });
            $method_isSecured_24 = (class$com$mileren$grid$security$DeprecatedSecuredService != null ? class$com$mileren$grid$security$DeprecatedSecuredService : (class$com$mileren$grid$security$DeprecatedSecuredService = class$("com.mileren.grid.security.DeprecatedSecuredService"))).getMethod("isSecured", new Class[0]);
            $method_isServiceSecured_25 = (class$com$mileren$security$service$SecuredService != null ? class$com$mileren$security$service$SecuredService : (class$com$mileren$security$service$SecuredService = class$("com.mileren.security.service.SecuredService"))).getMethod("isServiceSecured", new Class[0]);
            $method_list_26 = (class$com$mileren$grid$security$DeprecatedSecuredService != null ? class$com$mileren$grid$security$DeprecatedSecuredService : (class$com$mileren$grid$security$DeprecatedSecuredService = class$("com.mileren.grid.security.DeprecatedSecuredService"))).getMethod("list", new Class[0]);
            $method_login_27 = (class$com$mileren$security$service$SecuredService != null ? class$com$mileren$security$service$SecuredService : (class$com$mileren$security$service$SecuredService = class$("com.mileren.security.service.SecuredService"))).getMethod("login", new Class[] {
                (class$com$mileren$security$UserDetails != null ? class$com$mileren$security$UserDetails : (class$com$mileren$security$UserDetails = class$("com.mileren.security.UserDetails")))
            });
            $method_monitor_28 = (class$org$jini$rio$core$MonitorableService != null ? class$org$jini$rio$core$MonitorableService : (class$org$jini$rio$core$MonitorableService = class$("org.mellenor.rio.core.MonitorableService"))).getMethod("monitor", new Class[] {
                Long.TYPE
            });
            $method_ping_29 = (class$org$jini$rio$core$MonitorableService != null ? class$org$jini$rio$core$MonitorableService : (class$org$jini$rio$core$MonitorableService = class$("org.mellenor.rio.core.MonitorableService"))).getMethod("ping", new Class[0]);
            // register mixes cached reference types with Long.TYPE for its last parameter. The
            // four entries must follow the interface's parameter order.
            $method_register_30 = (class$org$jini$rio$event$EventProducer != null ? class$org$jini$rio$event$EventProducer : (class$org$jini$rio$event$EventProducer = class$("org.mellenor.rio.event.EventProducer"))).getMethod("register", new Class[] {
                (class$org$jini$rio$event$EventDescriptor != null ? class$org$jini$rio$event$EventDescriptor : (class$org$jini$rio$event$EventDescriptor = class$("org.mellenor.rio.event.EventDescriptor"))), (class$net$jini$core$event$RemoteEventListener != null ? class$net$jini$core$event$RemoteEventListener : (class$net$jini$core$event$RemoteEventListener = class$("net.jini.core.event.RemoteEventListener"))), (class$java$rmi$MarshalledObject != null ? class$java$rmi$MarshalledObject : (class$java$rmi$MarshalledObject = class$("java.rmi.MarshalledObject"))), Long.TYPE
            });
            $method_release_31 = (class$com$mileren$grid$gsc$GSC != null ? class$com$mileren$grid$gsc$GSC : (class$com$mileren$grid$gsc$GSC = class$("com.mileren.grid.gsc.GSC"))).getMethod("release", new Class[] {
                Boolean.TYPE
            });
            $method_remove_32 = (class$com$mileren$grid$security$DeprecatedSecuredService != null ? class$com$mileren$grid$security$DeprecatedSecuredService : (class$com$mileren$grid$security$DeprecatedSecuredService = class$("com.mileren.grid.security.DeprecatedSecuredService"))).getMethod("remove", new Class[] {
                (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")))
            });
            $method_report_33 = (class$com$mileren$ant$RemoteAnt != null ? class$com$mileren$ant$RemoteAnt : (class$com$mileren$ant$RemoteAnt = class$("com.mileren.ant.RemoteAnt"))).getMethod("report", new Class[0]);
            $method_runGc_34 = (class$com$mileren$internal$jvm$JVMInfoProvider != null ? class$com$mileren$internal$jvm$JVMInfoProvider : (class$com$mileren$internal$jvm$JVMInfoProvider = class$("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("runGc", new Class[0]);
            // The array parameter type is loaded through class$ using its binary name, and the
            // result is cached in array$Ljava$lang$String.
            $method_startHeartbeat_35 = (class$org$jini$rio$core$MonitorableService != null ? class$org$jini$rio$core$MonitorableService : (class$org$jini$rio$core$MonitorableService = class$("org.mellenor.rio.core.MonitorableService"))).getMethod("startHeartbeat", new Class[] {
                (array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")))
            });
            $method_submit_36 = (class$com$mileren$ant$RemoteAnt != null ? class$com$mileren$ant$RemoteAnt : (class$com$mileren$ant$RemoteAnt = class$("com.mileren.ant.RemoteAnt"))).getMethod("submit", new Class[] {
                (class$com$mileren$ant$TaskDescriptor != null ? class$com$mileren$ant$TaskDescriptor : (class$com$mileren$ant$TaskDescriptor = class$("com.mileren.ant.TaskDescriptor")))
            });
            // The first parameter type is the ServiceElement array class, loaded by its binary
            // name; the second is the manager interface.
            $method_update_37 = (class$org$jini$rio$core$provision$ServiceBeanInstantiator != null ? class$org$jini$rio$core$provision$ServiceBeanInstantiator : (class$org$jini$rio$core$provision$ServiceBeanInstantiator = class$("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))).getMethod("update", new Class[] {
                (array$Lorg$jini$rio$core$ServiceElement != null ? array$Lorg$jini$rio$core$ServiceElement : (array$Lorg$jini$rio$core$ServiceElement = class$("[Lorg.mellenor.rio.core.ServiceElement;"))), (class$org$jini$rio$core$OperationalStringManager != null ? class$org$jini$rio$core$OperationalStringManager : (class$org$jini$rio$core$OperationalStringManager = class$("org.mellenor.rio.core.OperationalStringManager")))
            });
            $method_updateCredentials_38 = (class$com$mileren$grid$security$DeprecatedSecuredService != null ? class$com$mileren$grid$security$DeprecatedSecuredService : (class$com$mileren$grid$security$DeprecatedSecuredService = class$("com.mileren.grid.security.DeprecatedSecuredService"))).getMethod("updateCredentials", new Class[] {
                (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$com$mileren$grid$security$Credentials != null ? class$com$mileren$grid$security$Credentials : (class$com$mileren$grid$security$Credentials = class$("com.mileren.grid.security.Credentials")))
            });
            $method_updatePassword_39 = (class$com$mileren$grid$security$DeprecatedSecuredService != null ? class$com$mileren$grid$security$DeprecatedSecuredService : (class$com$mileren$grid$security$DeprecatedSecuredService = class$("com.mileren.grid.security.DeprecatedSecuredService"))).getMethod("updatePassword", new Class[] {
                (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")))
            });
        }
        catch(NoSuchMethodException e)
        {
            // NoSuchMethodError is an Error, so it leaves the initializer as is rather than inside
            // ExceptionInInitializerError. After that the class stays unusable, and later attempts
            // to use it fail with NoClassDefFoundError.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
}
