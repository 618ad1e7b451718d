/*
 * Client-side RMI stub that turns each Cybernode and Service call into a remote invocation through
 * the RemoteRef held by RemoteStub. A static initializer resolves, once per class load, a
 * java.lang.reflect.Method for every remote operation by name and parameter types, caching the
 * interface classes it loads in static fields. Each public method packs its arguments into an
 * Object array, boxing primitives, calls ref.invoke with the cached Method and an operation hash,
 * and casts the returned object. Runtime and declared exceptions pass through unchanged; any other
 * checked exception is wrapped in UnexpectedException.
 */
package org.mellenor.rio.cybernode;

import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.core.provision.ServiceProvisionEvent;
import org.mellenor.rio.core.provision.ServiceRecord;
import org.mellenor.rio.core.provision.ServiceStatement;
import org.mellenor.rio.event.EventDescriptor;
import org.mellenor.rio.resources.servicecore.Service;
import org.mellenor.rio.watch.WatchDataSource;

/**
 * Final and built only from a RemoteRef; every call goes over that reference, and the stub holds
 * no state of its own beyond the static Method table.
 */
public final class CybernodeProxy_Stub extends RemoteStub 
                                       implements Cybernode, Service 
{
    /**
     * Fixed so that a stub serialized on one side can be deserialized on the other; changing it
     * makes stubs with the old and new value incompatible in serialized form.
     */
    private static final long serialVersionUID = 2L;
    
    /**
     * Method handles filled in by the static block, each passed to ref.invoke to say which remote
     * operation to run; the numeric suffix keeps names unique, for example between the two fetch
     * overloads.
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
    private static java.lang.reflect.Method $method_instantiate_9;
    private static java.lang.reflect.Method $method_monitor_10;
    private static java.lang.reflect.Method $method_ping_11;
    private static java.lang.reflect.Method $method_register_12;
    private static java.lang.reflect.Method $method_startHeartbeat_13;
    private static java.lang.reflect.Method $method_update_14;

    // Lazily resolved classes used to look up the remote methods
    static Class $class$org$jini$rio$core$provision$ServiceBeanInstantiator;
    static Class $class$org$jini$rio$core$provision$ServiceProvisionEvent;
    static Class $class$org$jini$rio$watch$Watchable;
    static Class $class$java$lang$String;
    static Class $class$net$jini$admin$Administrable;
    static Class $class$org$jini$rio$core$ServiceElement;
    static Class $class$org$jini$rio$core$MonitorableService;
    static Class $class$org$jini$rio$event$EventProducer;
    static Class $class$org$jini$rio$event$EventDescriptor;
    static Class $class$net$jini$core$event$RemoteEventListener;
    static Class $class$java$rmi$MarshalledObject;
    /**
     * Array classes are loaded by their binary names, such as [Ljava.lang.String; for String[],
     * because getMethod needs the exact parameter type of startHeartbeat and update.
     */
    static Class $array$Ljava$lang$String;
    static Class $array$Lorg$jini$rio$core$ServiceElement;
    static Class $class$org$jini$rio$core$OperationalStringManager;

    static {
	try {
	    // Each lookup checks its cache field first, so a class named by several operations, such
	    // as ServiceBeanInstantiator, is loaded by $class only on first use and the field stays
	    // set for the later lines.
	    $method_destroy_0 = ($class$org$jini$rio$core$provision$ServiceBeanInstantiator == null ? ($class$org$jini$rio$core$provision$ServiceBeanInstantiator = $class("org.mellenor.rio.core.provision.ServiceBeanInstantiator")) : $class$org$jini$rio$core$provision$ServiceBeanInstantiator).getMethod("destroy", new Class[] {($class$org$jini$rio$core$provision$ServiceProvisionEvent == null ? ($class$org$jini$rio$core$provision$ServiceProvisionEvent = $class("org.mellenor.rio.core.provision.ServiceProvisionEvent")) : $class$org$jini$rio$core$provision$ServiceProvisionEvent) });
	    $method_fetch_1 = ($class$org$jini$rio$watch$Watchable == null ? ($class$org$jini$rio$watch$Watchable = $class("org.mellenor.rio.watch.Watchable")) : $class$org$jini$rio$watch$Watchable).getMethod("fetch", new Class[] {});
	    // Overloads are told apart by the parameter array: the empty array above picks fetch(),
	    // this one with String picks fetch(String).
	    $method_fetch_2 = ($class$org$jini$rio$watch$Watchable == null ? ($class$org$jini$rio$watch$Watchable = $class("org.mellenor.rio.watch.Watchable")) : $class$org$jini$rio$watch$Watchable).getMethod("fetch", new Class[] {($class$java$lang$String == null ? ($class$java$lang$String = $class("java.lang.String")) : $class$java$lang$String) });
	    $method_getAdmin_3 = ($class$net$jini$admin$Administrable == null ? ($class$net$jini$admin$Administrable = $class("net.jini.admin.Administrable")) : $class$net$jini$admin$Administrable).getMethod("getAdmin", new Class[] {});
	    $method_getInstantiatorUuid_4 = ($class$org$jini$rio$core$provision$ServiceBeanInstantiator == null ? ($class$org$jini$rio$core$provision$ServiceBeanInstantiator = $class("org.mellenor.rio.core.provision.ServiceBeanInstantiator")) : $class$org$jini$rio$core$provision$ServiceBeanInstantiator).getMethod("getInstantiatorUuid", new Class[] {});
	    $method_getName_5 = ($class$org$jini$rio$core$provision$ServiceBeanInstantiator == null ? ($class$org$jini$rio$core$provision$ServiceBeanInstantiator = $class("org.mellenor.rio.core.provision.ServiceBeanInstantiator")) : $class$org$jini$rio$core$provision$ServiceBeanInstantiator).getMethod("getName", new Class[] {});
	    $method_getServiceBeanInstances_6 = ($class$org$jini$rio$core$provision$ServiceBeanInstantiator == null ? ($class$org$jini$rio$core$provision$ServiceBeanInstantiator = $class("org.mellenor.rio.core.provision.ServiceBeanInstantiator")) : $class$org$jini$rio$core$provision$ServiceBeanInstantiator).getMethod("getServiceBeanInstances", new Class[] {($class$org$jini$rio$core$ServiceElement == null ? ($class$org$jini$rio$core$ServiceElement = $class("org.mellenor.rio.core.ServiceElement")) : $class$org$jini$rio$core$ServiceElement) });
	    // Primitive parameters use Integer.TYPE and Long.TYPE, the int and long classes rather
	    // than the wrapper classes, or getMethod would find no matching method.
	    $method_getServiceRecords_7 = ($class$org$jini$rio$core$provision$ServiceBeanInstantiator == null ? ($class$org$jini$rio$core$provision$ServiceBeanInstantiator = $class("org.mellenor.rio.core.provision.ServiceBeanInstantiator")) : $class$org$jini$rio$core$provision$ServiceBeanInstantiator).getMethod("getServiceRecords", new Class[] {Integer.TYPE});
	    $method_getServiceStatements_8 = ($class$org$jini$rio$core$provision$ServiceBeanInstantiator == null ? ($class$org$jini$rio$core$provision$ServiceBeanInstantiator = $class("org.mellenor.rio.core.provision.ServiceBeanInstantiator")) : $class$org$jini$rio$core$provision$ServiceBeanInstantiator).getMethod("getServiceStatements", new Class[] {});
	    $method_instantiate_9 = ($class$org$jini$rio$core$provision$ServiceBeanInstantiator == null ? ($class$org$jini$rio$core$provision$ServiceBeanInstantiator = $class("org.mellenor.rio.core.provision.ServiceBeanInstantiator")) : $class$org$jini$rio$core$provision$ServiceBeanInstantiator).getMethod("instantiate", new Class[] {($class$org$jini$rio$core$provision$ServiceProvisionEvent == null ? ($class$org$jini$rio$core$provision$ServiceProvisionEvent = $class("org.mellenor.rio.core.provision.ServiceProvisionEvent")) : $class$org$jini$rio$core$provision$ServiceProvisionEvent) });
	    $method_monitor_10 = ($class$org$jini$rio$core$MonitorableService == null ? ($class$org$jini$rio$core$MonitorableService = $class("org.mellenor.rio.core.MonitorableService")) : $class$org$jini$rio$core$MonitorableService).getMethod("monitor", new Class[] {Long.TYPE});
	    $method_ping_11 = ($class$org$jini$rio$core$MonitorableService == null ? ($class$org$jini$rio$core$MonitorableService = $class("org.mellenor.rio.core.MonitorableService")) : $class$org$jini$rio$core$MonitorableService).getMethod("ping", new Class[] {});
	    $method_register_12 = ($class$org$jini$rio$event$EventProducer == null ? ($class$org$jini$rio$event$EventProducer = $class("org.mellenor.rio.event.EventProducer")) : $class$org$jini$rio$event$EventProducer).getMethod("register", new Class[] {($class$org$jini$rio$event$EventDescriptor == null ? ($class$org$jini$rio$event$EventDescriptor = $class("org.mellenor.rio.event.EventDescriptor")) : $class$org$jini$rio$event$EventDescriptor), ($class$net$jini$core$event$RemoteEventListener == null ? ($class$net$jini$core$event$RemoteEventListener = $class("net.jini.core.event.RemoteEventListener")) : $class$net$jini$core$event$RemoteEventListener), ($class$java$rmi$MarshalledObject == null ? ($class$java$rmi$MarshalledObject = $class("java.rmi.MarshalledObject")) : $class$java$rmi$MarshalledObject), Long.TYPE });
	    $method_startHeartbeat_13 = ($class$org$jini$rio$core$MonitorableService == null ? ($class$org$jini$rio$core$MonitorableService = $class("org.mellenor.rio.core.MonitorableService")) : $class$org$jini$rio$core$MonitorableService).getMethod("startHeartbeat", new Class[] {($array$Ljava$lang$String == null ? ($array$Ljava$lang$String = $class("[Ljava.lang.String;")) : $array$Ljava$lang$String) });
	    $method_update_14 = ($class$org$jini$rio$core$provision$ServiceBeanInstantiator == null ? ($class$org$jini$rio$core$provision$ServiceBeanInstantiator = $class("org.mellenor.rio.core.provision.ServiceBeanInstantiator")) : $class$org$jini$rio$core$provision$ServiceBeanInstantiator).getMethod("update", new Class[] {($array$Lorg$jini$rio$core$ServiceElement == null ? ($array$Lorg$jini$rio$core$ServiceElement = $class("[Lorg.mellenor.rio.core.ServiceElement;")) : $array$Lorg$jini$rio$core$ServiceElement), ($class$org$jini$rio$core$OperationalStringManager == null ? ($class$org$jini$rio$core$OperationalStringManager = $class("org.mellenor.rio.core.OperationalStringManager")) : $class$org$jini$rio$core$OperationalStringManager) });
	} catch (NoSuchMethodException mex) {
	    // Thrown as an Error, so it leaves the static initializer unchanged and the class is left
	    // unusable; a single lookup that does not match its interface therefore stops every call
	    // on this stub, not just one.
	    throw new NoSuchMethodError(
		"stub class initialization failed");
	}
    }

    /**
     * RemoteStub keeps the reference in its protected ref field, which every method below invokes
     * through.
     */
    public CybernodeProxy_Stub(RemoteRef ref) {
	super(ref);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so it can be called
     * inside the lookup expressions of the static block, whose try only catches
     * NoSuchMethodException; a missing interface thus also aborts class initialization.
     */
    static Class $class(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }

    public void destroy(ServiceProvisionEvent $param_0)
	throws java.rmi.RemoteException,
	       net.jini.core.event.UnknownEventException
    {
	try {
	    // Void call, so the result of invoke is ignored; the single argument travels as a
	    // one-element array, and the long is the operation hash RemoteRef.invoke takes alongside
	    // the Method.
	    ref.invoke(this, $method_destroy_0,
		       new java.lang.Object[] {$param_0}, -3688213905698033643L);
	} catch (java.lang.RuntimeException ex) {
	    // RuntimeException is caught first so unchecked failures, including a failed cast of a
	    // result in the methods below, reach the caller unwrapped instead of falling into the
	    // final Exception clause.
	    throw ex;
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (net.jini.core.event.UnknownEventException ex) {
	    throw ex;
	} catch (java.lang.Exception ex) {
	    // A checked exception that destroy does not declare, that is one neither RemoteException
	    // nor UnknownEventException, is wrapped here so the throws clause still holds, with the
	    // original kept as the cause.
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", ex);
	}
    }

    public WatchDataSource[] fetch()
	throws java.rmi.RemoteException
    {
	try {
	    // No parameters, so null is passed instead of an argument array.
	    java.lang.Object $result = ref.invoke(this, $method_fetch_1, null, -8834590369501866480L);
	    // A null result passes the cast and is returned as null; a result of any other type raises
	    // ClassCastException, which the first catch rethrows.
	    return ((WatchDataSource[]) $result);
	} catch (java.lang.RuntimeException ex) {
	    throw ex;
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", ex);
	}
    }

    public WatchDataSource[] fetch(String $param_0)
	throws java.rmi.RemoteException
    {
	try {
	    // Same operation name as fetch() but a different Method and hash, which is what selects
	    // the String overload.
	    java.lang.Object $result = ref.invoke(this, $method_fetch_2,
						  new java.lang.Object[] {$param_0}, 8695798088921654834L);
	    return ((WatchDataSource[]) $result);
	} catch (java.lang.RuntimeException ex) {
	    throw ex;
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", ex);
	}
    }

    public java.lang.Object getAdmin()
	throws java.rmi.RemoteException
    {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getAdmin_3, null, -3932229466367774995L);
	    // getAdmin is declared to return Object, so no narrowing cast is made and the caller casts
	    // the result to whatever type it expects.
	    return (java.lang.Object) $result;
	} catch (java.lang.RuntimeException ex) {
	    throw ex;
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", ex);
	}
    }

    public net.jini.id.Uuid getInstantiatorUuid()
	throws java.rmi.RemoteException
    {
	try {
	    // Nothing is cached in the stub, so every call to getInstantiatorUuid is a full remote
	    // round trip.
	    java.lang.Object $result = ref.invoke(this, $method_getInstantiatorUuid_4, null, 8923599686491495337L);
	    return ((net.jini.id.Uuid) $result);
	} catch (java.lang.RuntimeException ex) {
	    throw ex;
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", ex);
	}
    }

    public java.lang.String getName()
	throws java.rmi.RemoteException
    {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getName_5, null, 6317137956467216454L);
	    return ((java.lang.String) $result);
	} catch (java.lang.RuntimeException ex) {
	    throw ex;
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", ex);
	}
    }

    public ServiceBeanInstance[] getServiceBeanInstances(ServiceElement $param_0)
	throws java.rmi.RemoteException
    {
	try {
	    // The ServiceElement goes as the only element of the argument array; the returned array is
	    // passed back as received, including when it is empty or null.
	    java.lang.Object $result = ref.invoke(this, $method_getServiceBeanInstances_6,
						  new java.lang.Object[] {$param_0}, 4893118961972912689L);
	    return ((ServiceBeanInstance[]) $result);
	} catch (java.lang.RuntimeException ex) {
	    throw ex;
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", ex);
	}
    }

    public ServiceRecord[] getServiceRecords(int $param_int_0)
	throws java.rmi.RemoteException
    {
	try {
	    // The int is boxed into an Integer because invoke takes an Object array; the Method looked
	    // up with Integer.TYPE still describes the parameter as an int.
	    java.lang.Object $result = ref.invoke(this, $method_getServiceRecords_7,
						  new java.lang.Object[] {new java.lang.Integer($param_int_0)}, -7211581127685009738L);
	    return ((ServiceRecord[]) $result);
	} catch (java.lang.RuntimeException ex) {
	    throw ex;
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", ex);
	}
    }

    public ServiceStatement[] getServiceStatements()
	throws java.rmi.RemoteException
    {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getServiceStatements_8, null, -8119238722562314462L);
	    return ((ServiceStatement[]) $result);
	} catch (java.lang.RuntimeException ex) {
	    throw ex;
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", ex);
	}
    }

    /**
     * RemoteException, UnknownEventException and JSBInstantiationException get their own clauses
     * here. Any other checked
     * exception from the server reaches the caller through the UnexpectedException clause.
     */
    public ServiceBeanInstance instantiate(ServiceProvisionEvent $param_0)
	throws java.rmi.RemoteException,
	       net.jini.core.event.UnknownEventException,
	       org.mellenor.rio.core.JSBInstantiationException
    {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_instantiate_9,
						  new java.lang.Object[] {$param_0}, 7300284294586786234L);
	    return ((ServiceBeanInstance) $result);
	} catch (java.lang.RuntimeException ex) {
	    throw ex;
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (net.jini.core.event.UnknownEventException ex) {
	    throw ex;
	} catch (org.mellenor.rio.core.JSBInstantiationException ex) {
	    // JSBInstantiationException is rethrown as is because instantiate declares it; without
	    // this clause it would end up wrapped in UnexpectedException and callers catching it
	    // directly would miss it.
	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", ex);
	}
    }

    public net.jini.core.lease.Lease monitor(long $param_long_0)
	throws java.rmi.RemoteException,
	       net.jini.core.lease.LeaseDeniedException
    {
	try {
	    // The long argument is boxed into a Long for the argument array; LeaseDeniedException from
	    // the remote side passes through unchanged because monitor declares it.
	    java.lang.Object $result = ref.invoke(this, $method_monitor_10,
						  new java.lang.Object[] {new java.lang.Long($param_long_0)}, -3240102259452357898L);
	    return ((net.jini.core.lease.Lease) $result);
	} catch (java.lang.RuntimeException ex) {
	    throw ex;
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (net.jini.core.lease.LeaseDeniedException ex) {
	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", ex);
	}
    }

    public void ping()
	throws java.rmi.RemoteException
    {
	try {
	    // No arguments and no result; the call returns normally or fails with an exception, and a
	    // failure of the remote call itself arrives as RemoteException.
	    ref.invoke(this, $method_ping_11, null, 5866401369815527589L);
	} catch (java.lang.RuntimeException ex) {
	    throw ex;
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", ex);
	}
    }

    public net.jini.core.event.EventRegistration register(EventDescriptor $param_0,
							  net.jini.core.event.RemoteEventListener $param_1,
							  java.rmi.MarshalledObject $param_2,
							  long $param_long_3)
	throws java.rmi.RemoteException,
	       net.jini.core.event.UnknownEventException,
	       net.jini.core.lease.LeaseDeniedException
    {
	try {
	    // The four arguments go in declaration order, matching the parameter types the register
	    // Method was looked up with; the trailing long is boxed into a Long.
	    java.lang.Object $result = ref.invoke(this, $method_register_12,
						  new java.lang.Object[] {$param_0, $param_1, $param_2, new java.lang.Long($param_long_3)}, 4113043178080495092L);
	    return ((net.jini.core.event.EventRegistration) $result);
	} catch (java.lang.RuntimeException ex) {
	    throw ex;
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (net.jini.core.event.UnknownEventException ex) {
	    throw ex;
	} catch (net.jini.core.lease.LeaseDeniedException ex) {
	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", ex);
	}
    }

    public void startHeartbeat(String[] $param_arrayOf_java_lang_String_0)
	throws java.rmi.RemoteException,
	       net.jini.config.ConfigurationException
    {
	try {
	    // The whole String array is one element of the argument array, not spread into several
	    // arguments, because startHeartbeat takes a single String[] parameter.
	    ref.invoke(this, $method_startHeartbeat_13,
		       new java.lang.Object[] {$param_arrayOf_java_lang_String_0}, -2742957715421646163L);
	} catch (java.lang.RuntimeException ex) {
	    throw ex;
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (net.jini.config.ConfigurationException ex) {
	    // ConfigurationException is a declared checked exception of startHeartbeat, so it passes
	    // through unwrapped like RemoteException.
	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", ex);
	}
    }

    public void update(ServiceElement[] $param_arrayOf_ServiceElement_0,
		       OperationalStringManager $param_OperationalStringManager_1)
	throws java.rmi.RemoteException
    {
	try {
	    // Both arguments, the ServiceElement array and the OperationalStringManager, are sent
	    // together in one call, in the order of the update Method's parameters.
	    ref.invoke(this, $method_update_14,
		       new java.lang.Object[] {$param_arrayOf_ServiceElement_0, $param_OperationalStringManager_1}, 2235530713205630490L);
	} catch (java.lang.RuntimeException ex) {
	    throw ex;
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (java.lang.Exception ex) {
	    // As in every method here, a checked exception that update does not declare is wrapped
	    // with the message undeclared checked exception and the original as its cause.
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", ex);
	}
    }
}
