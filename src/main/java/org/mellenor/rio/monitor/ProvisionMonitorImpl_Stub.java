/*
 * Client-side proxy for a remote provision monitor: each public method turns a local call into one
 * remote invocation through the RemoteRef inherited from RemoteStub, then hands back the result or
 * the exception. A static initializer resolves every remote Method once, loading each interface
 * and parameter class on first need and caching it in the $class fields; all stub instances then
 * share these read-only handles. Each call packs its arguments into an Object array, boxing
 * primitives, and passes it with the cached Method and a long constant to ref.invoke. The result
 * is cast or unboxed to the declared return type. Unchecked, remote and declared checked
 * exceptions are rethrown as they are, and any other checked exception is wrapped in
 * UnexpectedException.
 */
package org.mellenor.rio.monitor;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import org.mellenor.rio.core.jsb.ServiceState;
import org.mellenor.rio.resources.servicecore.Service;

/**
 * Holds no per-call state: the only instance state is the inherited ref, and the only other state
 * is the static Method and Class caches filled once during class initialization.
 */
public final class ProvisionMonitorImpl_Stub
    extends RemoteStub
    implements ProvisionMonitor, ServiceState, Service {

    /**
     * The stub is serializable as a RemoteStub, so this fixed value must match on both ends for a
     * serialized stub to be read back.
     */
    private static final long serialVersionUID = 2;

    /**
     * Set once in the static block and never reassigned; the numeric suffix keeps apart overloads
     * that share a name, such as the two fetch and the two register methods.
     */
    private static Method $method_assignBackupFor_0;
    private static Method $method_fetch_1;
    private static Method $method_fetch_2;
    private static Method $method_getAdmin_3;
    private static Method $method_getPeerInfo_4;
    private static Method $method_getPrimary_5;
    private static Method $method_getState_6;
    private static Method $method_monitor_7;
    private static Method $method_ping_8;
    private static Method $method_register_9;
    private static Method $method_register_10;
    private static Method $method_removeBackupFor_11;
    private static Method $method_startHeartbeat_12;
    private static Method $method_update_13;
    private static Method $method_update_14;

    /**
     * Package-private cache of loaded classes, one per type the static block needs; null means not
     * loaded yet, and the static block fills each at most once.
     */
    static Class $class$org$jini$rio$monitor$ProvisionMonitor;
    static Class $class$org$jini$rio$watch$Watchable;
    static Class $class$java$lang$String;
    static Class $class$net$jini$admin$Administrable;
    static Class $class$org$jini$rio$core$jsb$ServiceState;
    static Class $class$org$jini$rio$core$MonitorableService;
    static Class $class$org$jini$rio$core$provision$ProvisionManager;
    static Class $class$org$jini$rio$core$provision$ServiceBeanInstantiator;
    static Class $class$java$rmi$MarshalledObject;
    static Class $class$org$jini$rio$qos$ResourceCapability;
    static Class $class$org$jini$rio$event$EventProducer;
    static Class $class$org$jini$rio$event$EventDescriptor;
    static Class $class$net$jini$core$event$RemoteEventListener;
    static Class $class$$Ljava$lang$String;
    static Class $class$org$jini$rio$monitor$ProvisionMonitor$PeerInfo;

    static {
        // Only NoSuchMethodException is caught here; a missing class comes out of $class as
        // NoClassDefFoundError and escapes initialization on its own.
        try {
            // Each lookup uses the same lazy pattern: if the cache field is null, $class loads the
            // class and stores it, otherwise the stored Class is reused, so ProvisionMonitor is
            // loaded here once and reused for the parameter type and later lookups.
            $method_assignBackupFor_0 = (($class$org$jini$rio$monitor$ProvisionMonitor == null) ? ($class$org$jini$rio$monitor$ProvisionMonitor = $class("org.mellenor.rio.monitor.ProvisionMonitor")) : $class$org$jini$rio$monitor$ProvisionMonitor).getMethod("assignBackupFor", new Class[]{(($class$org$jini$rio$monitor$ProvisionMonitor == null) ? ($class$org$jini$rio$monitor$ProvisionMonitor = $class("org.mellenor.rio.monitor.ProvisionMonitor")) : $class$org$jini$rio$monitor$ProvisionMonitor)});
            // An empty parameter array selects the no-argument fetch; the next line selects the
            // overload taking a String.
            $method_fetch_1 = (($class$org$jini$rio$watch$Watchable == null) ? ($class$org$jini$rio$watch$Watchable = $class("org.mellenor.rio.watch.Watchable")) : $class$org$jini$rio$watch$Watchable).getMethod("fetch", new Class[]{});
            $method_fetch_2 = (($class$org$jini$rio$watch$Watchable == null) ? ($class$org$jini$rio$watch$Watchable = $class("org.mellenor.rio.watch.Watchable")) : $class$org$jini$rio$watch$Watchable).getMethod("fetch", new Class[]{(($class$java$lang$String == null) ? ($class$java$lang$String = $class("java.lang.String")) : $class$java$lang$String)});
            $method_getAdmin_3 = (($class$net$jini$admin$Administrable == null) ? ($class$net$jini$admin$Administrable = $class("net.jini.admin.Administrable")) : $class$net$jini$admin$Administrable).getMethod("getAdmin", new Class[]{});
            $method_getPeerInfo_4 = (($class$org$jini$rio$monitor$ProvisionMonitor == null) ? ($class$org$jini$rio$monitor$ProvisionMonitor = $class("org.mellenor.rio.monitor.ProvisionMonitor")) : $class$org$jini$rio$monitor$ProvisionMonitor).getMethod("getPeerInfo", new Class[]{});
            $method_getPrimary_5 = (($class$org$jini$rio$monitor$ProvisionMonitor == null) ? ($class$org$jini$rio$monitor$ProvisionMonitor = $class("org.mellenor.rio.monitor.ProvisionMonitor")) : $class$org$jini$rio$monitor$ProvisionMonitor).getMethod("getPrimary", new Class[]{(($class$java$lang$String == null) ? ($class$java$lang$String = $class("java.lang.String")) : $class$java$lang$String)});
            $method_getState_6 = (($class$org$jini$rio$core$jsb$ServiceState == null) ? ($class$org$jini$rio$core$jsb$ServiceState = $class("org.mellenor.rio.core.jsb.ServiceState")) : $class$org$jini$rio$core$jsb$ServiceState).getMethod("getState", new Class[]{});
            // Long.TYPE is the primitive long class, so this matches monitor(long) and would not
            // match a method declared with a Long parameter.
            $method_monitor_7 = (($class$org$jini$rio$core$MonitorableService == null) ? ($class$org$jini$rio$core$MonitorableService = $class("org.mellenor.rio.core.MonitorableService")) : $class$org$jini$rio$core$MonitorableService).getMethod("monitor", new Class[]{Long.TYPE});
            $method_ping_8 = (($class$org$jini$rio$core$MonitorableService == null) ? ($class$org$jini$rio$core$MonitorableService = $class("org.mellenor.rio.core.MonitorableService")) : $class$org$jini$rio$core$MonitorableService).getMethod("ping", new Class[]{});
            // The parameter classes must be listed in declaration order; Integer.TYPE and
            // Long.TYPE select the primitive int and long parameters of this five-argument
            // register.
            $method_register_9 = (($class$org$jini$rio$core$provision$ProvisionManager == null) ? ($class$org$jini$rio$core$provision$ProvisionManager = $class("org.mellenor.rio.core.provision.ProvisionManager")) : $class$org$jini$rio$core$provision$ProvisionManager).getMethod("register", new Class[]{(($class$org$jini$rio$core$provision$ServiceBeanInstantiator == null) ? ($class$org$jini$rio$core$provision$ServiceBeanInstantiator = $class("org.mellenor.rio.core.provision.ServiceBeanInstantiator")) : $class$org$jini$rio$core$provision$ServiceBeanInstantiator), (($class$java$rmi$MarshalledObject == null) ? ($class$java$rmi$MarshalledObject = $class("java.rmi.MarshalledObject")) : $class$java$rmi$MarshalledObject), (($class$org$jini$rio$qos$ResourceCapability == null) ? ($class$org$jini$rio$qos$ResourceCapability = $class("org.mellenor.rio.qos.ResourceCapability")) : $class$org$jini$rio$qos$ResourceCapability), Integer.TYPE, Long.TYPE});
            // This register comes from a different interface with a four-argument signature, so it
            // resolves to a separate Method from the one above.
            $method_register_10 = (($class$org$jini$rio$event$EventProducer == null) ? ($class$org$jini$rio$event$EventProducer = $class("org.mellenor.rio.event.EventProducer")) : $class$org$jini$rio$event$EventProducer).getMethod("register", new Class[]{(($class$org$jini$rio$event$EventDescriptor == null) ? ($class$org$jini$rio$event$EventDescriptor = $class("org.mellenor.rio.event.EventDescriptor")) : $class$org$jini$rio$event$EventDescriptor), (($class$net$jini$core$event$RemoteEventListener == null) ? ($class$net$jini$core$event$RemoteEventListener = $class("net.jini.core.event.RemoteEventListener")) : $class$net$jini$core$event$RemoteEventListener), (($class$java$rmi$MarshalledObject == null) ? ($class$java$rmi$MarshalledObject = $class("java.rmi.MarshalledObject")) : $class$java$rmi$MarshalledObject), Long.TYPE});
            $method_removeBackupFor_11 = (($class$org$jini$rio$monitor$ProvisionMonitor == null) ? ($class$org$jini$rio$monitor$ProvisionMonitor = $class("org.mellenor.rio.monitor.ProvisionMonitor")) : $class$org$jini$rio$monitor$ProvisionMonitor).getMethod("removeBackupFor", new Class[]{(($class$org$jini$rio$monitor$ProvisionMonitor == null) ? ($class$org$jini$rio$monitor$ProvisionMonitor = $class("org.mellenor.rio.monitor.ProvisionMonitor")) : $class$org$jini$rio$monitor$ProvisionMonitor)});
            // Class.forName takes array types by their binary name, and this name denotes
            // String[], the parameter type of startHeartbeat.
            $method_startHeartbeat_12 = (($class$org$jini$rio$core$MonitorableService == null) ? ($class$org$jini$rio$core$MonitorableService = $class("org.mellenor.rio.core.MonitorableService")) : $class$org$jini$rio$core$MonitorableService).getMethod("startHeartbeat", new Class[]{(($class$$Ljava$lang$String == null) ? ($class$$Ljava$lang$String = $class("[Ljava.lang.String;")) : $class$$Ljava$lang$String)});
            $method_update_13 = (($class$org$jini$rio$core$provision$ProvisionManager == null) ? ($class$org$jini$rio$core$provision$ProvisionManager = $class("org.mellenor.rio.core.provision.ProvisionManager")) : $class$org$jini$rio$core$provision$ProvisionManager).getMethod("update", new Class[]{(($class$org$jini$rio$core$provision$ServiceBeanInstantiator == null) ? ($class$org$jini$rio$core$provision$ServiceBeanInstantiator = $class("org.mellenor.rio.core.provision.ServiceBeanInstantiator")) : $class$org$jini$rio$core$provision$ServiceBeanInstantiator), (($class$org$jini$rio$qos$ResourceCapability == null) ? ($class$org$jini$rio$qos$ResourceCapability = $class("org.mellenor.rio.qos.ResourceCapability")) : $class$org$jini$rio$qos$ResourceCapability), Integer.TYPE});
            // The nested PeerInfo type is named with '$', as Class.forName requires for member
            // classes.
            $method_update_14 = (($class$org$jini$rio$monitor$ProvisionMonitor == null) ? ($class$org$jini$rio$monitor$ProvisionMonitor = $class("org.mellenor.rio.monitor.ProvisionMonitor")) : $class$org$jini$rio$monitor$ProvisionMonitor).getMethod("update", new Class[]{(($class$org$jini$rio$monitor$ProvisionMonitor$PeerInfo == null) ? ($class$org$jini$rio$monitor$ProvisionMonitor$PeerInfo = $class("org.mellenor.rio.monitor.ProvisionMonitor$PeerInfo")) : $class$org$jini$rio$monitor$ProvisionMonitor$PeerInfo)});
        } catch (NoSuchMethodException e) {
            // If any interface lacks a listed signature, initialization fails with this Error;
            // being an Error it propagates unwrapped and the stub class cannot be used.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    // constructors

    public ProvisionMonitorImpl_Stub(RemoteRef ref) {
        // Every remote method below routes its call through this reference, which RemoteStub keeps
        // in its ref field.
        super(ref);
    }

    // methods from remote interfaces

    // implementation of assignBackupFor(ProvisionMonitor)
    public boolean assignBackupFor(ProvisionMonitor $proxy0) throws RemoteException {
        try {
            // The cached Method, the argument array and the long constant go to ref.invoke, which
            // performs the remote call and returns the unmarshalled result.
            Object $result = ref.invoke(this, $method_assignBackupFor_0, new Object[]{$proxy0}, -4657038062369413399L);
            // A boolean result comes back boxed; a null result would throw NullPointerException
            // here, and a wrong type throws ClassCastException, both caught as RuntimeException
            // below and rethrown unchanged.
            return ((Boolean) $result).booleanValue();
        } catch (RuntimeException e) {
            // This clause comes first so unchecked exceptions reach the caller unchanged instead
            // of being wrapped by the general Exception clause.
            throw e;
        } catch (RemoteException e) {
            // RemoteException is declared by every method here and passes through as is.
            throw e;
        } catch (Exception e) {
            // Any other checked exception is not in the throws clause, so it is wrapped in
            // UnexpectedException, itself a RemoteException, keeping the declared signature valid.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // class loading support

    static Class $class(String className) {
        // Used only from the static block; it turns the checked ClassNotFoundException into an
        // Error so the lookups can be written as expressions.
        try {
            // Class.forName(String) loads through the defining class loader of this stub class.
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Only the message is carried over into the Error; the original exception is not
            // attached as its cause.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    // implementation of fetch() from Watchable
    public org.mellenor.rio.watch.WatchDataSource[] fetch() throws RemoteException {
        try {
            // A no-argument remote method passes null instead of an empty argument array.
            Object $result = ref.invoke(this, $method_fetch_1, null, -8834590369501866480L);
            // The cast only checks the returned array type; a null result passes through as null.
            return ((org.mellenor.rio.watch.WatchDataSource[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of fetch(String) from Watchable
    public org.mellenor.rio.watch.WatchDataSource[] fetch(String $param_String_1)
            throws RemoteException {
        try {
            // The String is sent as the single argument, unchanged; the overload is chosen by
            // $method_fetch_2, not by the argument's type.
            Object $result = ref.invoke(this, $method_fetch_2, new Object[]{$param_String_1}, 8695798088921654834L);
            return ((org.mellenor.rio.watch.WatchDataSource[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getAdmin() from Administrable
    public Object getAdmin() throws RemoteException {
        try {
            Object $result = ref.invoke(this, $method_getAdmin_3, null, -3932229466367774995L);
            // The cast to Object is a no-op; the caller must narrow the admin object itself.
            return ((Object) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getPeerInfo() from ProvisionMonitor
    public ProvisionMonitor.PeerInfo getPeerInfo() throws RemoteException {
        try {
            Object $result = ref.invoke(this, $method_getPeerInfo_4, null, 569803113750488385L);
            return ((ProvisionMonitor.PeerInfo) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getPrimary(String) from ProvisionMonitor
    public org.mellenor.rio.core.OperationalStringManager getPrimary(String $param_String_1)
            throws RemoteException, org.mellenor.rio.core.OperationalStringException {
        try {
            // The argument is passed as is, so a null name is sent to the remote side rather than
            // rejected here.
            Object $result = ref.invoke(this, $method_getPrimary_5, new Object[]{$param_String_1}, 4324766559634528493L);
            return ((org.mellenor.rio.core.OperationalStringManager) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            // OperationalStringException is declared by getPrimary, so it must be rethrown before
            // the general clause would wrap it.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getState() from ServiceState
    public int getState() throws RemoteException {
        try {
            Object $result = ref.invoke(this, $method_getState_6, null, 905183520575560769L);
            // The int state arrives as an Integer and is unboxed; a null result throws
            // NullPointerException, which the clause below rethrows.
            return ((Integer) $result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of monitor(long) from MonitorableService
    public net.jini.core.lease.Lease monitor(long $param_long_1)
            throws RemoteException, net.jini.core.lease.LeaseDeniedException {
        try {
            // The primitive long must be boxed because the argument array holds only objects; the
            // remote side unboxes it to match monitor(long).
            Object $result = ref.invoke(this, $method_monitor_7, new Object[]{new Long($param_long_1)}, -3240102259452357898L);
            return ((net.jini.core.lease.Lease) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (net.jini.core.lease.LeaseDeniedException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of ping() from MonitorableService
    public void ping() throws RemoteException {
        try {
            // The void result is ignored; the call still blocks until the remote side replies or
            // an exception is raised.
            ref.invoke(this, $method_ping_8, null, 5866401369815527589L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of register(ServiceBeanInstantiator, MarshalledObject, ResourceCapability, int, long) from ProvisionManager
    public net.jini.core.event.EventRegistration register(org.mellenor.rio.core.provision.ServiceBeanInstantiator $param_ServiceBeanInstantiator_1,
                                                          java.rmi.MarshalledObject $param_MarshalledObject_2,
                                                          org.mellenor.rio.qos.ResourceCapability $param_ResourceCapability_3,
                                                          int $param_int_4, long $param_long_5)
            throws RemoteException, net.jini.core.lease.LeaseDeniedException {
        try {
            // Argument order must match the parameter classes given to getMethod for
            // $method_register_9; the int and long are boxed into Integer and Long.
            Object $result = ref.invoke(this, $method_register_9, new Object[]{$param_ServiceBeanInstantiator_1, $param_MarshalledObject_2, $param_ResourceCapability_3, new Integer($param_int_4), new Long($param_long_5)}, -3596552999932172404L);
            return ((net.jini.core.event.EventRegistration) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (net.jini.core.lease.LeaseDeniedException e) {
            // LeaseDeniedException is one of the two checked exceptions this register declares and
            // is passed through unwrapped.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of register(EventDescriptor, RemoteEventListener, MarshalledObject, long) from EventProducer
    public net.jini.core.event.EventRegistration register(org.mellenor.rio.event.EventDescriptor $param_EventDescriptor_1,
                                                          net.jini.core.event.RemoteEventListener $param_RemoteEventListener_2,
                                                          java.rmi.MarshalledObject $param_MarshalledObject_3,
                                                          long $param_long_4)
            throws RemoteException, net.jini.core.event.UnknownEventException, net.jini.core.lease.LeaseDeniedException {
        try {
            // Four arguments in the order of $method_register_10's parameter list, with only the
            // final long boxed.
            Object $result = ref.invoke(this, $method_register_10, new Object[]{$param_EventDescriptor_1, $param_RemoteEventListener_2, $param_MarshalledObject_3, new Long($param_long_4)}, 4113043178080495092L);
            return ((net.jini.core.event.EventRegistration) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (net.jini.core.event.UnknownEventException e) {
            // UnknownEventException and LeaseDeniedException are both declared here, so neither
            // reaches the wrapping clause.
            throw e;
        } catch (net.jini.core.lease.LeaseDeniedException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removeBackupFor(ProvisionMonitor) from ProvisionMonitor
    public boolean removeBackupFor(ProvisionMonitor $param_ProvisionMonitor_1)
            throws RemoteException {
        try {
            // Same shape as assignBackupFor: one reference argument, boxed Boolean result unboxed
            // on return.
            Object $result = ref.invoke(this, $method_removeBackupFor_11, new Object[]{$param_ProvisionMonitor_1}, -923372540343139252L);
            return ((Boolean) $result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of startHeartbeat(String[]) from MonitorableService
    public void startHeartbeat(String[] $param_arrayOf_String_1)
            throws RemoteException, net.jini.config.ConfigurationException {
        try {
            // The String array is the single element of the argument array, not spread into
            // several arguments.
            ref.invoke(this, $method_startHeartbeat_12, new Object[]{$param_arrayOf_String_1}, -2742957715421646163L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (net.jini.config.ConfigurationException e) {
            // ConfigurationException is declared by startHeartbeat and is rethrown as it is.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of update(ServiceBeanInstantiator, ResourceCapability, int) from ProvisionManager
    public void update(org.mellenor.rio.core.provision.ServiceBeanInstantiator $param_ServiceBeanInstantiator_1,
                       org.mellenor.rio.qos.ResourceCapability $param_ResourceCapability_2,
                       int $param_int_3) throws RemoteException, net.jini.core.lease.UnknownLeaseException {
        try {
            // The int is boxed as Integer; the order ServiceBeanInstantiator, ResourceCapability,
            // int matches $method_update_13.
            ref.invoke(this, $method_update_13, new Object[]{$param_ServiceBeanInstantiator_1, $param_ResourceCapability_2, new Integer($param_int_3)}, -2431188018857244143L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (net.jini.core.lease.UnknownLeaseException e) {
            // UnknownLeaseException is declared by this update and passed through unwrapped.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of update(PeerInfo) from ProvisionMonitor
    public void update(ProvisionMonitor.PeerInfo $param_PeerInfo_1) throws RemoteException {
        try {
            // This update overload takes PeerInfo and is resolved separately as $method_update_14;
            // the void result is ignored.
            ref.invoke(this, $method_update_14, new Object[]{$param_PeerInfo_1}, 4853338633870350830L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // As in every method here, any undeclared checked exception is wrapped, so callers
            // only see RemoteException, unchecked exceptions or the declared checked ones.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
