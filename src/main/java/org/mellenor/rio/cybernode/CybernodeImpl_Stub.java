/*
 * Client-side Java RMI proxy for a remote cybernode: each public method packs its arguments into
 * an Object array and hands them to the RemoteRef given at construction, which marshals the call
 * to the server and returns the unmarshalled result. The static initializer resolves, once per
 * class load, the reflective Method objects that identify each remote operation, so no call can
 * run until that lookup has succeeded. Results are cast back to the declared return types.
 * Runtime, remote and declared checked exceptions pass through unchanged, while any other checked
 * exception is wrapped.
 */
package org.mellenor.rio.cybernode;

import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import net.jini.config.ConfigurationException;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.event.UnknownEventException;
import net.jini.core.lease.Lease;
import net.jini.core.lease.LeaseDeniedException;
import net.jini.id.Uuid;

import org.mellenor.rio.core.JSBInstantiationException;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.core.jsb.ServiceState;
import org.mellenor.rio.core.provision.ServiceProvisionEvent;
import org.mellenor.rio.core.provision.ServiceRecord;
import org.mellenor.rio.core.provision.ServiceStatement;
import org.mellenor.rio.event.EventDescriptor;
import org.mellenor.rio.resources.servicecore.Service;
import org.mellenor.rio.watch.WatchDataSource;

/**
 * Instances carry only the inherited RemoteRef; the implemented interfaces decide which types a
 * client holding this proxy can cast it to.
 */
public final class CybernodeImpl_Stub
    extends RemoteStub
    implements Cybernode, ServiceState, Service
{
    /**
     * Fixes the serialized form of the stub, since stubs are themselves serialized when passed
     * between JVMs; changing it breaks deserialization of stubs written with another value.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * One cached Method per remote operation, set in the static block and passed to
     * RemoteRef.invoke on every call; the numeric suffix keeps overloads such as the two fetch
     * variants apart.
     */
    private static java.lang.reflect.Method $method_destroy_0;
    private static java.lang.reflect.Method $method_fetch_1;
    private static java.lang.reflect.Method $method_fetch_2;
    private static java.lang.reflect.Method $method_getAdmin_3;
    private static java.lang.reflect.Method $method_getInstantiatorUuid_4;
    private static java.lang.reflect.Method $method_getName_5;
    private static java.lang.reflect.Method $method_getServiceBeanInstances_6;
    private static java.lang.reflect.Method $method_getServiceRecords_7;
    private static java.lang.reflect.Method $method_getServiceStatements_8;
    private static java.lang.reflect.Method $method_getState_9;
    private static java.lang.reflect.Method $method_instantiate_10;
    private static java.lang.reflect.Method $method_monitor_11;
    private static java.lang.reflect.Method $method_ping_12;
    private static java.lang.reflect.Method $method_register_13;
    private static java.lang.reflect.Method $method_startHeartbeat_14;
    private static java.lang.reflect.Method $method_update_15;

    // Classes resolved lazily by name while looking up the remote methods
    static Class serviceBeanInstantiatorClass;
    /**
     * Each holder starts null and is filled the first time the static block needs that type, so a
     * type used by several lookups, such as the instantiator interface, is loaded by name only
     * once.
     */
    static Class serviceProvisionEventClass;
    static Class watchableClass;
    static Class stringClass;
    static Class administrableClass;
    static Class serviceElementClass;
    static Class serviceStateClass;
    static Class monitorableServiceClass;
    static Class eventProducerClass;
    static Class eventDescriptorClass;
    static Class remoteEventListenerClass;
    static Class marshalledObjectClass;
    static Class stringArrayClass;
    static Class serviceElementArrayClass;
    static Class operationalStringManagerClass;
    
    static {
	// Both failure paths end in an Error: a missing method raises NoSuchMethodError here and a
	// missing class raises NoClassDefFoundError from classForName, so the class fails to
	// initialize and no stub can be created in this JVM.
	try {
	    // Each Method is looked up on the interface that declares it, found by name, with the
	    // exact parameter types; for example destroy is resolved as
	    // ServiceBeanInstantiator.destroy(ServiceProvisionEvent).
	    $method_destroy_0 = ((serviceBeanInstantiatorClass == null) ? (serviceBeanInstantiatorClass = classForName("org.mellenor.rio.core.provision.ServiceBeanInstantiator")) : serviceBeanInstantiatorClass).getMethod("destroy", new Class[] { ((serviceProvisionEventClass == null) ? (serviceProvisionEventClass = classForName("org.mellenor.rio.core.provision.ServiceProvisionEvent")) : serviceProvisionEventClass) });
	    $method_fetch_1 = ((watchableClass == null) ? (watchableClass = classForName("org.mellenor.rio.watch.Watchable")) : watchableClass).getMethod("fetch", new Class[] {});
	    // The parameter list is what separates this fetch(String) from the no-argument fetch
	    // above; both are taken from Watchable.
	    $method_fetch_2 = ((watchableClass == null) ? (watchableClass = classForName("org.mellenor.rio.watch.Watchable")) : watchableClass).getMethod("fetch", new Class[] { ((stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass) });
	    $method_getAdmin_3 = ((administrableClass == null) ? (administrableClass = classForName("net.jini.admin.Administrable")) : administrableClass).getMethod("getAdmin", new Class[] {});
	    $method_getInstantiatorUuid_4 = ((serviceBeanInstantiatorClass == null) ? (serviceBeanInstantiatorClass = classForName("org.mellenor.rio.core.provision.ServiceBeanInstantiator")) : serviceBeanInstantiatorClass).getMethod("getInstantiatorUuid", new Class[] {});
	    $method_getName_5 = ((serviceBeanInstantiatorClass == null) ? (serviceBeanInstantiatorClass = classForName("org.mellenor.rio.core.provision.ServiceBeanInstantiator")) : serviceBeanInstantiatorClass).getMethod("getName", new Class[] {});
	    $method_getServiceBeanInstances_6 = ((serviceBeanInstantiatorClass == null) ? (serviceBeanInstantiatorClass = classForName("org.mellenor.rio.core.provision.ServiceBeanInstantiator")) : serviceBeanInstantiatorClass).getMethod("getServiceBeanInstances", new Class[] { ((serviceElementClass == null) ? (serviceElementClass = classForName("org.mellenor.rio.core.ServiceElement")) : serviceElementClass) });
	    // Primitive parameters use the wrapper's TYPE constant (int.class here) because getMethod
	    // matches exact declared types; Integer.class would find no method and the initializer
	    // would fail.
	    $method_getServiceRecords_7 = ((serviceBeanInstantiatorClass == null) ? (serviceBeanInstantiatorClass = classForName("org.mellenor.rio.core.provision.ServiceBeanInstantiator")) : serviceBeanInstantiatorClass).getMethod("getServiceRecords", new Class[] { Integer.TYPE });
	    $method_getServiceStatements_8 = ((serviceBeanInstantiatorClass == null) ? (serviceBeanInstantiatorClass = classForName("org.mellenor.rio.core.provision.ServiceBeanInstantiator")) : serviceBeanInstantiatorClass).getMethod("getServiceStatements", new Class[] {});
	    $method_getState_9 = ((serviceStateClass == null) ? (serviceStateClass = classForName("org.mellenor.rio.core.jsb.ServiceState")) : serviceStateClass).getMethod("getState", new Class[] {});
	    $method_instantiate_10 = ((serviceBeanInstantiatorClass == null) ? (serviceBeanInstantiatorClass = classForName("org.mellenor.rio.core.provision.ServiceBeanInstantiator")) : serviceBeanInstantiatorClass).getMethod("instantiate", new Class[] { ((serviceProvisionEventClass == null) ? (serviceProvisionEventClass = classForName("org.mellenor.rio.core.provision.ServiceProvisionEvent")) : serviceProvisionEventClass) });
	    $method_monitor_11 = ((monitorableServiceClass == null) ? (monitorableServiceClass = classForName("org.mellenor.rio.core.MonitorableService")) : monitorableServiceClass).getMethod("monitor", new Class[] { Long.TYPE });
	    $method_ping_12 = ((monitorableServiceClass == null) ? (monitorableServiceClass = classForName("org.mellenor.rio.core.MonitorableService")) : monitorableServiceClass).getMethod("ping", new Class[] {});
	    $method_register_13 = ((eventProducerClass == null) ? (eventProducerClass = classForName("org.mellenor.rio.event.EventProducer")) : eventProducerClass).getMethod("register", new Class[] { ((eventDescriptorClass == null) ? (eventDescriptorClass = classForName("org.mellenor.rio.event.EventDescriptor")) : eventDescriptorClass), ((remoteEventListenerClass == null) ? (remoteEventListenerClass = classForName("net.jini.core.event.RemoteEventListener")) : remoteEventListenerClass), ((marshalledObjectClass == null) ? (marshalledObjectClass = classForName("java.rmi.MarshalledObject")) : marshalledObjectClass), Long.TYPE });
	    // Array parameter types are loaded by their JVM binary name, where "[L...;" denotes a
	    // one-dimensional array of the named class, here String[].
	    $method_startHeartbeat_14 = ((monitorableServiceClass == null) ? (monitorableServiceClass = classForName("org.mellenor.rio.core.MonitorableService")) : monitorableServiceClass).getMethod("startHeartbeat", new Class[] { ((stringArrayClass == null) ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass) });
	    // update takes a ServiceElement array plus an OperationalStringManager, so both types must
	    // resolve before this lookup can succeed.
	    $method_update_15 = ((serviceBeanInstantiatorClass == null) ? (serviceBeanInstantiatorClass = classForName("org.mellenor.rio.core.provision.ServiceBeanInstantiator")) : serviceBeanInstantiatorClass).getMethod("update", new Class[] { ((serviceElementArrayClass == null) ? (serviceElementArrayClass = classForName("[Lorg.mellenor.rio.core.ServiceElement;")) : serviceElementArrayClass), ((operationalStringManagerClass == null) ? (operationalStringManagerClass = classForName("org.mellenor.rio.core.OperationalStringManager")) : operationalStringManagerClass) });
	} catch (NoSuchMethodException e) {
	    throw new NoSuchMethodError(
		"stub class initialization failed");
	}
    }
    
    
    /**
     * The RemoteRef carries the server endpoint and object identity; every remote method below
     * delegates to it through the inherited ref field.
     */
    public CybernodeImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    
        
    /**
     * Loads through Class.forName, which uses the defining loader of this class, so every
     * referenced interface must be visible to that loader.
     */
    static Class classForName(String className){
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    // A checked ClassNotFoundException cannot leave a static initializer, so it is rethrown as
	    // the unchecked NoClassDefFoundError carrying the same message.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    /**
     * Returns nothing; the invoke result is discarded, so completion only means the remote call
     * returned without throwing.
     */
    public void destroy(ServiceProvisionEvent $param_ServiceProvisionEvent_1) throws RemoteException, UnknownEventException {
	try {
	    // The fourth argument is the fixed operation hash the server side uses to select the
	    // method, so it must stay in step with the remote interface signature.
	    ref.invoke(this, $method_destroy_0, new Object[] {$param_ServiceProvisionEvent_1  }, -3688213905698033643L);
	} catch (RuntimeException e) {
	    // RuntimeException is caught first so unchecked failures from the call pass through as
	    // they are instead of falling into the generic clause and being wrapped.
	    throw e;
	} catch (RemoteException e) {
	    // RemoteException is a checked exception, so it needs its own clause ahead of the generic
	    // Exception catch to reach the caller unchanged.
	    throw e;
	} catch (UnknownEventException e) {
	    // UnknownEventException is declared by destroy and so is rethrown unchanged.
	    throw e;
	} catch (Exception e) {
	    // Any other checked exception could not be declared by this method, so it is wrapped in
	    // UnexpectedException, itself a RemoteException, which keeps the declared throws clause
	    // true.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public WatchDataSource[] fetch() throws RemoteException {
	try {
	    // null is passed for the arguments because this fetch takes none; the returned Object is
	    // cast to the declared array type, so a result of another type yields ClassCastException,
	    // which passes through the RuntimeException clause.
	    Object $result = ref.invoke(this, $method_fetch_1, null, -8834590369501866480L);
	    return ((WatchDataSource[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public WatchDataSource[] fetch(String $param_String_1) throws RemoteException {
	try {
	    // The single String argument is sent in a one-element array; the result is cast the same
	    // way as in the no-argument fetch.
	    Object $result = ref.invoke(this, $method_fetch_2, new Object[] {$param_String_1}, 8695798088921654834L);
	    return ((WatchDataSource[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public Object getAdmin() throws RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_getAdmin_3, null, -3932229466367774995L);
	    // The cast to Object changes nothing; the admin object is returned as whatever the server
	    // sent.
	    return ((Object) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public Uuid getInstantiatorUuid() throws RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_getInstantiatorUuid_4, null, 8923599686491495337L);
	    return ((Uuid) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public String getName() throws RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_getName_5, null, 6317137956467216454L);
	    return ((String) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public ServiceBeanInstance[] getServiceBeanInstances(ServiceElement $param_ServiceElement_1) throws RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_getServiceBeanInstances_6, new Object[] {$param_ServiceElement_1}, 4893118961972912689L);
	    return ((ServiceBeanInstance[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public ServiceRecord[] getServiceRecords(int $param_int_1) throws RemoteException {
	try {
	    // invoke accepts only objects, so the int is boxed into an Integer before being
	    // marshalled.
	    Object $result = ref.invoke(this, $method_getServiceRecords_7, new Object[] {new Integer($param_int_1)}, -7211581127685009738L);
	    return ((ServiceRecord[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public ServiceStatement[] getServiceStatements() throws RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_getServiceStatements_8, null, -8119238722562314462L);
	    return ((ServiceStatement[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public int getState() throws RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_getState_9, null, 905183520575560769L);
	    // The server's int arrives boxed and is unboxed here; a null result would raise
	    // NullPointerException, which passes through the RuntimeException clause.
	    return ((Integer) $result).intValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Three checked exceptions are declared and each gets its own pass-through clause before the
     * generic wrapper; for example a JSBInstantiationException raised on the server reaches the
     * caller as that same type.
     */
    public ServiceBeanInstance instantiate(ServiceProvisionEvent $param_ServiceProvisionEvent_1) throws RemoteException, UnknownEventException, JSBInstantiationException {
	try {
	    Object $result = ref.invoke(this, $method_instantiate_10, new Object[] {$param_ServiceProvisionEvent_1  }, 7300284294586786234L);
	    return ((ServiceBeanInstance) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (UnknownEventException e) {
	    throw e;
	} catch (JSBInstantiationException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public Lease monitor(long $param_long_1) throws RemoteException, LeaseDeniedException {
	try {
	    // The long argument is boxed as a Long for marshalling and the result is cast to Lease; a
	    // LeaseDeniedException is passed through below rather than wrapped.
	    Object $result = ref.invoke(this, $method_monitor_11, new Object[] {new Long($param_long_1)}, -3240102259452357898L);
	    return ((Lease) $result);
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
    
    /**
     * Returns nothing and sends no arguments; completion without exception is the only outcome a
     * caller can observe.
     */
    public void ping() throws RemoteException {
	try {
	    ref.invoke(this, $method_ping_12, null, 5866401369815527589L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public EventRegistration register(EventDescriptor $param_EventDescriptor_1, RemoteEventListener $param_RemoteEventListener_2, MarshalledObject $param_MarshalledObject_3, long $param_long_4) throws RemoteException, UnknownEventException, LeaseDeniedException {
	try {
	    // Arguments are sent in declared order, with the trailing long boxed; the listener and
	    // MarshalledObject travel as they are for the RMI layer to marshal.
	    Object $result = ref.invoke(this, $method_register_13, new Object[] {$param_EventDescriptor_1  , $param_RemoteEventListener_2, $param_MarshalledObject_3, new Long($param_long_4)}, 4113043178080495092L);
	    return ((EventRegistration) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (UnknownEventException e) {
	    throw e;
	} catch (LeaseDeniedException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * ConfigurationException is declared, so it is passed through rather than wrapped; the String
     * array is sent as a single argument.
     */
    public void startHeartbeat(String[] $param_arrayOf_String_1) throws RemoteException, ConfigurationException {
	try {
	    ref.invoke(this, $method_startHeartbeat_14, new Object[] {$param_arrayOf_String_1}, -2742957715421646163L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (ConfigurationException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Both arguments go in a two-element array in parameter order; a null array or manager is sent
     * as null, with no check in the stub.
     */
    public void update(ServiceElement[] $param_arrayOf_ServiceElement_1, OperationalStringManager $param_OperationalStringManager_2) throws RemoteException {
	try {
	    ref.invoke(this, $method_update_15, new Object[] {$param_arrayOf_ServiceElement_1, $param_OperationalStringManager_2}, 2235530713205630490L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

}
