/*
 * Client-side RMI stub for a provision monitor, covering the methods of ProvisionMonitor,
 * Watchable, Administrable, MonitorableService, ProvisionManager and EventProducer. Each method
 * packs its arguments into an Object array, boxing primitives. It passes them with a cached
 * reflective Method and a fixed long hash to the inherited RemoteRef, then casts the returned
 * Object to the declared type. The Method objects are static state filled once by the static
 * initializer, which resolves each declaring interface through loadClass and caches each resolved
 * Class in a static field so that shared types are loaded once. Every method sorts failures the
 * same way: unchecked, remote and declared checked exceptions pass through unchanged, and anything
 * else is wrapped in UnexpectedException.
 */
package org.mellenor.rio.monitor;

import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.event.UnknownEventException;
import net.jini.core.lease.Lease;
import net.jini.core.lease.LeaseDeniedException;
import net.jini.core.lease.UnknownLeaseException;

import org.mellenor.rio.core.OperationalStringException;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.provision.ServiceBeanInstantiator;
import org.mellenor.rio.event.EventDescriptor;
import org.mellenor.rio.qos.ResourceCapability;
import org.mellenor.rio.resources.servicecore.Service;
import org.mellenor.rio.watch.WatchDataSource;

/**
 * Proxy implementation for a ProvisionMonitor.
 */
public final class ProvisionMonitorProxy_Stub extends RemoteStub
        implements ProvisionMonitor, Service {
    /**
     * Fixed serial version so that serialized stubs of this class stay compatible with each other
     * as long as the value is unchanged.
     */
    private static final long serialVersionUID = 2L;

    // java.lang.reflect Method objects for remote methods
    private static java.lang.reflect.Method assignBackupForMethod;
    /**
     * The two fetch overloads need separate Method objects: this one is resolved with an empty
     * parameter list, while fetchByNameMethod takes a String.
     */
    private static java.lang.reflect.Method fetchAllMethod;
    private static java.lang.reflect.Method fetchByNameMethod;
    private static java.lang.reflect.Method getAdminMethod;
    private static java.lang.reflect.Method getPeerInfoMethod;
    private static java.lang.reflect.Method getPrimaryMethod;
    private static java.lang.reflect.Method monitorMethod;
    private static java.lang.reflect.Method pingMethod;
    private static java.lang.reflect.Method registerInstantiatorMethod;
    private static java.lang.reflect.Method registerEventMethod;
    private static java.lang.reflect.Method removeBackupForMethod;
    private static java.lang.reflect.Method startHeartbeatMethod;
    private static java.lang.reflect.Method updateInstantiatorMethod;
    private static java.lang.reflect.Method updatePeerInfoMethod;

    /**
     * Stub constructor.
     */
    public ProvisionMonitorProxy_Stub(RemoteRef ref) {
        // The RemoteRef is kept in the inherited ref field, which every remote method below uses
        // to make its call; the stub holds no other per-instance state.
        super(ref);
    }

    public boolean assignBackupFor(ProvisionMonitor monitor)
            throws RemoteException {
        try {
            // ref.invoke marshals the arguments, sends them with the Method and its long hash, and
            // returns the remote result or throws the remote exception; the long identifies the
            // method to the server side, so it must stay paired with this Method.
            Object result = ref.invoke(this, assignBackupForMethod,
                                       new Object[] {monitor},
                                       -4657038062369413399L);
            // The result arrives boxed as a Boolean and is unboxed here for the primitive return
            // type.
            return (Boolean) result;
        } catch (RuntimeException e) {
            // Unchecked exceptions are rethrown first so that the general Exception handler below
            // does not catch and wrap them.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // A checked exception that assignBackupFor does not declare cannot be thrown from this
            // signature, so it is wrapped in UnexpectedException, itself a RemoteException, which
            // keeps the interface contract.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Class objects cached by the static initializer; they have no initializers of their own, so
     * they start as null and each is set the first time its type is resolved through loadClass.
     */
    static java.lang.Class provisionMonitorClass;
    static java.lang.Class watchableClass;
    static java.lang.Class stringClass;
    static java.lang.Class administrableClass;

    /* (non-Javadoc)
     * @see org.mellenor.rio.watch.Watchable#fetch()
     */
    public WatchDataSource[] fetch() throws RemoteException {
        try {
            // A zero-argument method is invoked with null instead of an empty argument array.
            Object result = ref.invoke(this, fetchAllMethod, null,
                                       -8834590369501866480L);
            // The remote result is cast back to the array type; a result of any other type raises
            // ClassCastException, which the RuntimeException handler passes through unchanged.
            return (WatchDataSource[]) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public WatchDataSource[] fetch(String name) throws RemoteException {
        try {
            // The name is sent as the single argument, matching the one-String parameter list that
            // fetchByNameMethod was resolved with.
            Object result = ref.invoke(this, fetchByNameMethod,
                                       new Object[] {name},
                                       8695798088921654834L);
            return (WatchDataSource[]) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* (non-Javadoc)
     * @see net.jini.admin.Administrable#getAdmin()
     */
    public Object getAdmin() throws RemoteException {
        try {
            // The result is returned uncast because the declared return type is Object.
            Object result = ref.invoke(this, getAdminMethod, null,
                                       -3932229466367774995L);
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    static java.lang.Class peerInfoClass;

    /* (non-Javadoc)
     * @see org.mellenor.rio.monitor.ProvisionMonitor#getPeerInfo()
     */
    public PeerInfo getPeerInfo() throws RemoteException {
        try {
            Object result = ref.invoke(this, getPeerInfoMethod, null,
                                       569803113750488385L);
            // The cast targets the PeerInfo type that the static initializer resolves by its
            // nested binary name.
            return (PeerInfo) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public OperationalStringManager getPrimary(String opStringName)
            throws RemoteException, OperationalStringException {
        try {
            Object result = ref.invoke(this, getPrimaryMethod,
                                       new Object[] {opStringName},
                                       4324766559634528493L);
            return (OperationalStringManager) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            // getPrimary declares OperationalStringException, so it reaches the caller unchanged
            // rather than being wrapped.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    static java.lang.Class monitorableServiceClass;

    /* (non-Javadoc)
     * @see org.mellenor.rio.core.MonitorableService#monitor(long)
     */
    public Lease monitor(long leaseDuration)
            throws RemoteException, LeaseDeniedException {
        try {
            // The primitive lease duration is boxed into a Long because the argument array holds
            // objects; monitorMethod was resolved with the primitive long parameter.
            Object result = ref.invoke(this, monitorMethod,
                                       new Object[] {new Long(leaseDuration)},
                                       -3240102259452357898L);
            return (Lease) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (LeaseDeniedException e) {
            // LeaseDeniedException is declared by monitor and passes through as the refusal of the
            // lease request.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void ping() throws RemoteException {
        try {
            // The returned value is ignored because ping is void; only a thrown exception reaches
            // the caller.
            ref.invoke(this, pingMethod, null, 5866401369815527589L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * More Class caches filled by the static initializer; serviceBeanInstantiatorClass,
     * marshalledObjectClass and resourceCapabilityClass are each used by two method lookups, so
     * the later lookup reuses the Class already stored.
     */
    static java.lang.Class provisionManagerClass;
    static java.lang.Class serviceBeanInstantiatorClass;
    static java.lang.Class marshalledObjectClass;
    static java.lang.Class resourceCapabilityClass;
    static java.lang.Class eventProducerClass;
    static java.lang.Class eventDescriptorClass;
    static java.lang.Class remoteEventListenerClass;

    /* (non-Javadoc)
     * @see org.mellenor.rio.core.provision.ProvisionManager#register(org.mellenor.rio.core.provision.ServiceBeanInstantiator, java.rmi.MarshalledObject, org.mellenor.rio.qos.ResourceCapability, int, long)
     */
    public net.jini.core.event.EventRegistration register(ServiceBeanInstantiator instantiator,
                    MarshalledObject preparer,
                    ResourceCapability resourceCapability,
                    int provisionedInstances,
                    long leaseTime)
                    throws RemoteException, LeaseDeniedException {
        try {
            // Arguments are placed in the exact order of the parameter list that
            // registerInstantiatorMethod was resolved with, with the int and long boxed into
            // Integer and Long; reordering either side breaks the call.
            Object result = ref.invoke(this,
                                       registerInstantiatorMethod,
                                       new Object[] {instantiator,
                                                     preparer,
                                                     resourceCapability,
                                                     new Integer(provisionedInstances),
                                                     new Long(leaseTime)},
                                       -3596552999932172404L);
            return (EventRegistration) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (LeaseDeniedException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public net.jini.core.event.EventRegistration register(EventDescriptor descriptor,
                    RemoteEventListener listener,
                    MarshalledObject handback,
                    long leaseTime)
                    throws RemoteException, UnknownEventException, LeaseDeniedException {
        try {
            // This overload differs from the instantiator register only in its argument list, so
            // it uses its own Method, resolved on EventProducer, and its own hash.
            Object result = ref.invoke(this,
                                       registerEventMethod,
                                       new Object[] {descriptor,
                                                     listener,
                                                     handback,
                                                     new Long(leaseTime)},
                                       4113043178080495092L);
            return (net.jini.core.event.EventRegistration) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (net.jini.core.event.UnknownEventException e) {
            // UnknownEventException and LeaseDeniedException are both declared and passed through;
            // as unrelated checked types their handler order does not matter, but both must come
            // before the Exception handler.
            throw e;
        } catch (LeaseDeniedException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public boolean removeBackupFor(ProvisionMonitor monitor)
            throws RemoteException {
        try {
            Object result = ref.invoke(this, removeBackupForMethod,
                                       new Object[] {monitor},
                                       -923372540343139252L);
            // Same Boolean unboxing as assignBackupFor; the two methods are resolved on
            // ProvisionMonitor with a ProvisionMonitor parameter.
            return (Boolean) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Class for String[], which the static initializer obtains from its descriptor name, the form
     * Class.forName expects for array types.
     */
    static java.lang.Class stringArrayClass;

    /* (non-Javadoc)
     * @see org.mellenor.rio.core.MonitorableService#startHeartbeat(String[])
     */
    public void startHeartbeat(String[] policy)
            throws RemoteException, net.jini.config.ConfigurationException {
        try {
            // The policy array is wrapped as one element of the argument array, so it travels as a
            // single String[] argument rather than being spread out as several arguments.
            ref.invoke(this, startHeartbeatMethod, new Object[] {policy},
                       -2742957715421646163L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (net.jini.config.ConfigurationException e) {
            // startHeartbeat declares ConfigurationException, so it passes through unchanged.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void update(ServiceBeanInstantiator instantiator,
                       ResourceCapability resourceCapability,
                       int provisionedInstances)
            throws RemoteException, UnknownLeaseException {
        try {
            // The int count is boxed into an Integer; argument order must match the
            // ServiceBeanInstantiator, ResourceCapability, int list used to resolve
            // updateInstantiatorMethod.
            ref.invoke(this, updateInstantiatorMethod,
                       new Object[] {instantiator,
                                     resourceCapability,
                                     new Integer(provisionedInstances)},
                       -2431188018857244143L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (UnknownLeaseException e) {
            // UnknownLeaseException is declared by this update and reaches the caller unchanged.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void update(PeerInfo peerInfo)
            throws RemoteException {
        try {
            // The PeerInfo overload of update uses a separate Method resolved on ProvisionMonitor,
            // so the two update calls differ by Method and hash.
            ref.invoke(this, updatePeerInfoMethod, new Object[] {peerInfo},
                       4853338633870350830L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* Static block to initialize java.lang.reflect.Method objects
     * for remote methods.
     */
    static {
        // Runs once during class initialization, which completes before any stub instance can be
        // constructed, so every remote method can rely on its Method field being set.
        try {
            // The declaring interface is evaluated first and stored in provisionMonitorClass, so
            // the parameter-type expression that follows finds it non-null and reuses it instead
            // of loading the class again.
            assignBackupForMethod =
                    (provisionMonitorClass != null
                     ? provisionMonitorClass
                     : (provisionMonitorClass = loadClass("org.mellenor.rio.monitor.ProvisionMonitor"))
                     ).getMethod("assignBackupFor",
                                 new Class[] {provisionMonitorClass != null
                                              ? provisionMonitorClass
                                              : (provisionMonitorClass = loadClass("org.mellenor.rio.monitor.ProvisionMonitor"))
                                              });
            // An empty Class array selects the no-argument fetch overload.
            fetchAllMethod =
                    (watchableClass != null
                     ? watchableClass
                     : (watchableClass = loadClass("org.mellenor.rio.watch.Watchable"))
                     ).getMethod("fetch", new Class[]{});
            fetchByNameMethod =
                    (watchableClass != null
                     ? watchableClass
                     : (watchableClass = loadClass("org.mellenor.rio.watch.Watchable"))
                     ).getMethod("fetch", new Class[] {stringClass != null
                                                       ? stringClass
                                                       : (stringClass = loadClass("java.lang.String"))});

            // getAdmin is resolved on Administrable rather than on ProvisionMonitor.
            getAdminMethod =
                    (administrableClass != null
                     ? administrableClass
                     : (administrableClass = loadClass("net.jini.admin.Administrable"))
                     ).getMethod("getAdmin", new Class[]{});
            getPeerInfoMethod =
                    (provisionMonitorClass != null
                     ? provisionMonitorClass
                     : (provisionMonitorClass = loadClass("org.mellenor.rio.monitor.ProvisionMonitor"))
                     ).getMethod("getPeerInfo", new Class[] {});
            getPrimaryMethod =
                    (provisionMonitorClass != null
                     ? provisionMonitorClass
                     : (provisionMonitorClass = loadClass("org.mellenor.rio.monitor.ProvisionMonitor"))
                     ).getMethod("getPrimary",
                                 new Class[] {stringClass != null
                                              ? stringClass
                                              : (stringClass = loadClass("java.lang.String"))
                                              });
            // The parameter is given as long.class, the primitive type, matching monitor(long);
            // Long.class would not match and would raise NoSuchMethodException.
            monitorMethod =
                    (monitorableServiceClass != null
                     ? monitorableServiceClass
                     : (monitorableServiceClass = loadClass("org.mellenor.rio.core.MonitorableService"))
                     ).getMethod("monitor",
                                 new Class[] {long.class});
            // ping, monitor and startHeartbeat are all resolved on MonitorableService and share
            // the cached monitorableServiceClass.
            pingMethod =
                    (monitorableServiceClass != null
                     ? monitorableServiceClass
                     : (monitorableServiceClass = loadClass("org.mellenor.rio.core.MonitorableService"))
                     ).getMethod("ping", new Class[]{});
            // Resolved on ProvisionManager with five parameter types: the three reference types
            // are loaded through the shared caches, and the last two are the primitives int and
            // long.
            registerInstantiatorMethod =
                    (provisionManagerClass != null
                     ? provisionManagerClass
                     : (provisionManagerClass = loadClass("org.mellenor.rio.core.provision.ProvisionManager"))
                     ).getMethod("register",
                                 new Class[] {
                                         serviceBeanInstantiatorClass != null
                                         ? serviceBeanInstantiatorClass
                                         : (serviceBeanInstantiatorClass = loadClass(
                                         "org.mellenor.rio.core.provision.ServiceBeanInstantiator")),
                                         marshalledObjectClass != null
                                         ? marshalledObjectClass
                                         : (marshalledObjectClass = loadClass("java.rmi.MarshalledObject")),
                                         resourceCapabilityClass != null
                                         ? resourceCapabilityClass
                                         : (resourceCapabilityClass = loadClass("org.mellenor.rio.qos.ResourceCapability")),
                                         int.class, long.class
                                 });
            // Resolved on EventProducer; marshalledObjectClass was already set by the preceding
            // lookup and is reused here.
            registerEventMethod =
                    (eventProducerClass != null
                     ? eventProducerClass
                     : (eventProducerClass = loadClass("org.mellenor.rio.event.EventProducer"))
                     ).getMethod("register", new Class[]
                                 {
                                         eventDescriptorClass != null
                                         ? eventDescriptorClass
                                         : (eventDescriptorClass = loadClass("org.mellenor.rio.event.EventDescriptor")),
                                         remoteEventListenerClass != null
                                         ? remoteEventListenerClass
                                         : (remoteEventListenerClass = loadClass("net.jini.core.event.RemoteEventListener")),
                                         marshalledObjectClass != null
                                         ? marshalledObjectClass
                                         : (marshalledObjectClass = loadClass("java.rmi.MarshalledObject")),
                                         long.class
                                 });

            // removeBackupFor mirrors assignBackupFor, with ProvisionMonitor as both the declaring
            // type and the parameter type.
            removeBackupForMethod =
                    (provisionMonitorClass != null
                     ? provisionMonitorClass
                     : (provisionMonitorClass = loadClass("org.mellenor.rio.monitor.ProvisionMonitor"))
                     ).getMethod("removeBackupFor",
                                 new Class[]{provisionMonitorClass != null
                                             ? provisionMonitorClass
                                             : (provisionMonitorClass = loadClass("org.mellenor.rio.monitor.ProvisionMonitor"))
                                             });
            // The String[] parameter type is loaded by its descriptor name and cached in
            // stringArrayClass.
            startHeartbeatMethod =
                    (monitorableServiceClass != null
                     ? monitorableServiceClass
                     : (monitorableServiceClass = loadClass("org.mellenor.rio.core.MonitorableService"))
                     ).getMethod("startHeartbeat",
                                 new Class[] {
                                         stringArrayClass != null
                                         ? stringArrayClass
                                         : (stringArrayClass = loadClass("[Ljava.lang.String;"))
                                 });
            // The instantiator update reuses the serviceBeanInstantiatorClass and
            // resourceCapabilityClass loaded for the register lookup above.
            updateInstantiatorMethod =
                    (provisionManagerClass != null
                     ? provisionManagerClass
                     : (provisionManagerClass = loadClass("org.mellenor.rio.core.provision.ProvisionManager"))
                     ).getMethod("update", new Class[] {
                            serviceBeanInstantiatorClass != null
                            ? serviceBeanInstantiatorClass
                            : (serviceBeanInstantiatorClass = loadClass(
                            "org.mellenor.rio.core.provision.ServiceBeanInstantiator")),
                            resourceCapabilityClass != null
                            ? resourceCapabilityClass
                            : (resourceCapabilityClass = loadClass("org.mellenor.rio.qos.ResourceCapability")),
                            int.class
                    });
            // PeerInfo is nested in ProvisionMonitor, so it is loaded by the binary name with a
            // dollar sign that Class.forName requires.
            updatePeerInfoMethod =
                    (provisionMonitorClass != null
                     ? provisionMonitorClass
                     : (provisionMonitorClass = loadClass("org.mellenor.rio.monitor.ProvisionMonitor"))
                     ).getMethod("update",
                                 new Class[]{peerInfoClass != null
                                             ? peerInfoClass
                                             : (peerInfoClass = loadClass("org.mellenor.rio.monitor.ProvisionMonitor$PeerInfo"))
                                             });
        } catch (NoSuchMethodException e) {
            // A missing method becomes an Error, which makes class initialization fail; any later
            // use of this stub class then fails as well instead of running with a null Method.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    // load class by the class descriptor's name
    static java.lang.Class loadClass(java.lang.String name) {
        try {
            // Class.forName with one argument uses the class loader that loaded this stub class,
            // so every named type must be visible to that loader.
            return java.lang.Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class becomes a NoClassDefFoundError carrying the original message; as an
            // unchecked Error it can leave the static initializer, which cannot throw a checked
            // exception, and it aborts class initialization.
            throw (NoClassDefFoundError)
                    new NoClassDefFoundError(e.getMessage());
        }
    }
}
