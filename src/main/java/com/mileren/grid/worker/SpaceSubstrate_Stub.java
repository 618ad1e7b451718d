/*
 * Client-side RMI proxy for the space station service. Each remote method packs its arguments into
 * an Object array, passes them with a cached reflective Method and a per-method hash to the
 * RemoteRef given at construction, and casts or unboxes the returned value. A static initializer
 * resolves all nine Methods once, loading interface classes lazily through class$ and caching them
 * in static Class fields, so a missing class or method stops class initialization. Each method
 * filters exceptions the same way: runtime, remote and declared checked exceptions pass through,
 * and any other checked exception is wrapped in UnexpectedException.
 */
package com.mileren.grid.worker;

import java.lang.reflect.Method;
import java.rmi.server.RemoteStub;

import org.mellenor.rio.core.jsb.ServiceState;
import org.mellenor.rio.resources.servicecore.Service;

/**
 * Declared as SpaceStation, ServiceState and Service, so a client holding this proxy can call it
 * through any of those types.
 */
public final class SpaceSubstrate_Stub extends RemoteStub implements SpaceStation, 
							       ServiceState, 
							       Service {

    /**
     * Fixed serial version so that serialized proxies match this class; changing it makes
     * previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Reflective handles for each remote operation, resolved once in the static initializer and
     * passed to RemoteRef.invoke; the numeric suffixes keep the two fetch overloads distinct.
     */
    private static Method $method_fetch_0;
    private static Method $method_fetch_1;
    private static Method $method_getAdmin_2;
    private static Method $method_getSpaceNames_3;
    private static Method $method_getState_4;
    private static Method $method_monitor_5;
    private static Method $method_ping_6;
    private static Method $method_register_7;
    private static Method $method_startHeartbeat_8;
    /**
     * Class objects filled on first use by class$ and reused by later lookups, as Watchable is for
     * both fetch overloads and MonitorableService for three methods.
     */
    static java.lang.Class class$org$jini$rio$watch$Watchable;
    static java.lang.Class class$java$lang$String;
    static java.lang.Class class$net$jini$admin$Administrable;
    static java.lang.Class class$com$mileren$grid$worker$SpaceStation;
    static java.lang.Class class$org$jini$rio$core$jsb$ServiceState;
    static java.lang.Class class$org$jini$rio$core$MonitorableService;
    static java.lang.Class class$org$jini$rio$event$EventProducer;
    static java.lang.Class class$org$jini$rio$event$EventDescriptor;
    static java.lang.Class class$net$jini$core$event$RemoteEventListener;
    static java.lang.Class class$java$rmi$MarshalledObject;
    /**
     * Holds the String array class, loaded by its binary name "[Ljava.lang.String;" for the
     * startHeartbeat parameter.
     */
    static java.lang.Class class$java$lang$String$;
    
    static {
	try {
	    // The empty Class array selects the no-argument fetch rather than fetch(String).
	    $method_fetch_0 = (class$org$jini$rio$watch$Watchable == null ? (class$org$jini$rio$watch$Watchable = class$("org.mellenor.rio.watch.Watchable")) : class$org$jini$rio$watch$Watchable).getMethod("fetch", new java.lang.Class[] {});
	    $method_fetch_1 = (class$org$jini$rio$watch$Watchable == null ? (class$org$jini$rio$watch$Watchable = class$("org.mellenor.rio.watch.Watchable")) : class$org$jini$rio$watch$Watchable).getMethod("fetch", new java.lang.Class[] { (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String) });
	    $method_getAdmin_2 = (class$net$jini$admin$Administrable == null ? (class$net$jini$admin$Administrable = class$("net.jini.admin.Administrable")) : class$net$jini$admin$Administrable).getMethod("getAdmin", new java.lang.Class[] {});
	    $method_getSpaceNames_3 = (class$com$mileren$grid$worker$SpaceStation == null ? (class$com$mileren$grid$worker$SpaceStation = class$("com.mileren.grid.worker.SpaceStation")) : class$com$mileren$grid$worker$SpaceStation).getMethod("getSpaceNames", new java.lang.Class[] {});
	    $method_getState_4 = (class$org$jini$rio$core$jsb$ServiceState == null ? (class$org$jini$rio$core$jsb$ServiceState = class$("org.mellenor.rio.core.jsb.ServiceState")) : class$org$jini$rio$core$jsb$ServiceState).getMethod("getState", new java.lang.Class[] {});
	    // The primitive parameter is looked up with Long.TYPE, not Long.class, so it matches
	    // monitor(long).
	    $method_monitor_5 = (class$org$jini$rio$core$MonitorableService == null ? (class$org$jini$rio$core$MonitorableService = class$("org.mellenor.rio.core.MonitorableService")) : class$org$jini$rio$core$MonitorableService).getMethod("monitor", new java.lang.Class[] { Long.TYPE });
	    $method_ping_6 = (class$org$jini$rio$core$MonitorableService == null ? (class$org$jini$rio$core$MonitorableService = class$("org.mellenor.rio.core.MonitorableService")) : class$org$jini$rio$core$MonitorableService).getMethod("ping", new java.lang.Class[] {});
	    $method_register_7 = (class$org$jini$rio$event$EventProducer == null ? (class$org$jini$rio$event$EventProducer = class$("org.mellenor.rio.event.EventProducer")) : class$org$jini$rio$event$EventProducer).getMethod("register", new java.lang.Class[] { (class$org$jini$rio$event$EventDescriptor == null ? (class$org$jini$rio$event$EventDescriptor = class$("org.mellenor.rio.event.EventDescriptor")) : class$org$jini$rio$event$EventDescriptor), (class$net$jini$core$event$RemoteEventListener == null ? (class$net$jini$core$event$RemoteEventListener = class$("net.jini.core.event.RemoteEventListener")) : class$net$jini$core$event$RemoteEventListener), (class$java$rmi$MarshalledObject == null ? (class$java$rmi$MarshalledObject = class$("java.rmi.MarshalledObject")) : class$java$rmi$MarshalledObject), Long.TYPE });
	    $method_startHeartbeat_8 = (class$org$jini$rio$core$MonitorableService == null ? (class$org$jini$rio$core$MonitorableService = class$("org.mellenor.rio.core.MonitorableService")) : class$org$jini$rio$core$MonitorableService).getMethod("startHeartbeat", new java.lang.Class[] { (class$java$lang$String$ == null ? (class$java$lang$String$ = class$("[Ljava.lang.String;")) : class$java$lang$String$) });
	} catch (java.lang.NoSuchMethodException e) {
	    // Turns the checked lookup failure into an Error, so class initialization itself fails and
	    // no instance can exist with unresolved Methods.
	    throw new java.lang.NoSuchMethodError("stub class initialization failed");
	}
    }
    
    /**
     * RemoteStub keeps the reference in the inherited ref field that every method below invokes
     * through.
     */
    public SpaceSubstrate_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    
    /**
     * Uses Class.forName and turns ClassNotFoundException into NoClassDefFoundError, which can
     * escape the static initializer because that block catches only NoSuchMethodException.
     */
    static java.lang.Class class$(java.lang.String className) {
	try {
	    return java.lang.Class.forName(className);
	} catch (java.lang.ClassNotFoundException ex) {
	    throw new java.lang.NoClassDefFoundError(ex.getMessage());
	}
    }
    
    public org.mellenor.rio.watch.WatchDataSource[] fetch() throws java.rmi.RemoteException{
	try {
	    // A null argument array is passed for a method without parameters; the long is the method
	    // hash RemoteRef sends to identify the operation.
	    java.lang.Object $result = ref.invoke(this, $method_fetch_0, null, -8834590369501866480L);
	    return ((org.mellenor.rio.watch.WatchDataSource[])$result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Checked exceptions that fetch does not declare are wrapped, so callers see only
	    // RemoteException or unchecked exceptions.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public org.mellenor.rio.watch.WatchDataSource[] fetch(java.lang.String $param_String_1) throws java.rmi.RemoteException{
	try {
	    // The single String argument travels as a one-element array.
	    java.lang.Object $result = ref.invoke(this, $method_fetch_1, new java.lang.Object[] { $param_String_1 }, 8695798088921654834L);
	    return ((org.mellenor.rio.watch.WatchDataSource[])$result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public java.lang.Object getAdmin() throws java.rmi.RemoteException{
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getAdmin_2, null, -3932229466367774995L);
	    return ((java.lang.Object)$result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public java.lang.String[] getSpaceNames() throws java.rmi.RemoteException{
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getSpaceNames_3, null, -5695087749148317205L);
	    return ((java.lang.String[])$result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public int getState() throws java.rmi.RemoteException{
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getState_4, null, 905183520575560769L);
	    // The remote int comes back boxed as an Integer and is unboxed here.
	    return ((java.lang.Integer)$result).intValue();
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public net.jini.core.lease.Lease monitor(long $param_long_1) throws java.rmi.RemoteException, net.jini.core.lease.LeaseDeniedException{
	try {
	    // The primitive long is boxed into a Long to fit the Object argument array.
	    java.lang.Object $result = ref.invoke(this, $method_monitor_5, new java.lang.Object[] { new java.lang.Long($param_long_1) }, -3240102259452357898L);
	    return ((net.jini.core.lease.Lease)$result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (net.jini.core.lease.LeaseDeniedException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void ping() throws java.rmi.RemoteException{
	try {
	    // The invoke result is discarded because ping returns nothing; success is simply the
	    // absence of an exception.
	    ref.invoke(this, $method_ping_6, null, 5866401369815527589L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public net.jini.core.event.EventRegistration register(org.mellenor.rio.event.EventDescriptor $param_EventDescriptor_1, net.jini.core.event.RemoteEventListener $param_RemoteEventListener_2, java.rmi.MarshalledObject $param_MarshalledObject_3, long $param_long_4) throws java.rmi.RemoteException, net.jini.core.event.UnknownEventException, net.jini.core.lease.LeaseDeniedException{
	try {
	    // Arguments are packed in parameter order, with the trailing long boxed as a Long.
	    java.lang.Object $result = ref.invoke(this, $method_register_7, new java.lang.Object[] { $param_EventDescriptor_1, $param_RemoteEventListener_2, $param_MarshalledObject_3, new java.lang.Long($param_long_4) }, 4113043178080495092L);
	    return ((net.jini.core.event.EventRegistration)$result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (net.jini.core.event.UnknownEventException e) {
	    throw e;
	} catch (net.jini.core.lease.LeaseDeniedException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void startHeartbeat(java.lang.String[] $param_arrayOf_String_1) throws java.rmi.RemoteException, net.jini.config.ConfigurationException{
	try {
	    // The String array is passed as one element of the argument array, not spread into it.
	    ref.invoke(this, $method_startHeartbeat_8, new java.lang.Object[] { $param_arrayOf_String_1 }, -2742957715421646163L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (net.jini.config.ConfigurationException e) {
	    // ConfigurationException is declared by startHeartbeat and passes through unchanged.
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
}
