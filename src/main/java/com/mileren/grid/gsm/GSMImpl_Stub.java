/*
 * A client-side RMI stub that forwards calls on the grid service manager's remote interfaces to
 * the server object through the RemoteRef given to its constructor. When the class loads, the
 * static initializer resolves each remote Method by name and exact parameter types from the
 * interface that declares it. It caches both the Method objects and the Class lookups in static
 * fields. Each public method packs its arguments into an Object array, boxing primitives, then
 * calls ref.invoke with the cached Method and a fixed method hash, and casts or unboxes the reply.
 * RuntimeException, RemoteException and the checked exceptions a method catches by name are
 * rethrown unchanged, and any other exception is wrapped in UnexpectedException.
 */
package com.mileren.grid.gsm;

import com.mileren.ant.TaskDescriptor;
import com.mileren.grid.security.Credentials;
import com.mileren.internal.jvm.JVMDetails;
import com.mileren.internal.jvm.JVMStatistics;
import com.mileren.internal.os.OSDetails;
import com.mileren.internal.os.OSStatistics;
import com.mileren.lrmi.nio.info.NIODetails;
import com.mileren.lrmi.nio.info.NIOStatistics;
import com.mileren.security.UserDetails;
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
import java.util.Set;

import net.jini.config.ConfigurationException;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.event.UnknownEventException;
import net.jini.core.lease.Lease;
import net.jini.core.lease.LeaseDeniedException;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.lookup.ServiceID;

import org.mellenor.rio.core.OperationalStringException;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceProvisionListener;
import org.mellenor.rio.core.jsb.ServiceState;
import org.mellenor.rio.core.provision.ServiceBeanInstantiator;
import org.mellenor.rio.event.EventDescriptor;
import org.mellenor.rio.monitor.ProvisionMonitor;
import org.mellenor.rio.qos.ResourceCapability;
import org.mellenor.rio.resources.servicecore.Service;
import org.mellenor.rio.watch.WatchDataSource;

/**
 * Holds no instance fields of its own. The only per-instance state is the RemoteRef kept by
 * RemoteStub. The Method and Class caches are static, so every stub of this class loaded by the
 * same class loader shares them.
 */
public final class GSMImpl_Stub extends RemoteStub implements GSM,
        RemoteSecuredService, ProvisionMonitor, ServiceState, Service {
    /**
     * Stubs travel by Java serialization, so this fixed value must match on the sending and
     * receiving sides. If the two differ, deserializing the stub fails with InvalidClassException.
     */
    private static final long serialVersionUID = 2;

    /**
     * Set once in the static initializer and then only read, here by abort. The numeric suffix
     * keeps each entry distinct, which matters for the overloaded names fetch, login, register and
     * update that appear twice each below.
     */
    private static Method $method_abort_0;

    private static Method $method_add_1;

    private static Method $method_assignBackupFor_2;

    private static Method $method_authenticate_3;

    private static Method $method_decrement_4;

    private static Method $method_fetch_5;

    /**
     * Second fetch overload, the one taking a String. It needs its own field because getMethod
     * picks an overload by its exact parameter list, so one Method object cannot stand for both.
     */
    private static Method $method_fetch_6;

    private static Method $method_getAdmin_7;

    private static Method $method_getAgentId_8;

    private static Method $method_getExportCodebasesSet_9;

    private static Method $method_getGSAServiceID_10;

    private static Method $method_getJVMDetails_11;

    private static Method $method_getJVMStatistics_12;

    private static Method $method_getNIODetails_13;

    private static Method $method_getNIOStatistics_14;

    private static Method $method_getOSDetails_15;

    private static Method $method_getOSStatistics_16;

    private static Method $method_getPUsDetails_17;

    private static Method $method_getPeerInfo_18;

    private static Method $method_getPrimary_19;

    private static Method $method_getState_20;

    private static Method $method_getZones_21;

    private static Method $method_hasPUUnderDeploy_22;

    private static Method $method_increment_23;

    private static Method $method_isSecured_24;

    private static Method $method_isServiceSecured_25;

    private static Method $method_list_26;

    private static Method $method_login_27;

    /**
     * Resolved on RemoteSecuredService with a SecurityContext parameter. login_27 instead comes
     * from SecuredService and takes UserDetails, so the two login calls reach the server as
     * different methods.
     */
    private static Method $method_login_28;

    private static Method $method_monitor_29;

    private static Method $method_ping_30;

    private static Method $method_register_31;

    /**
     * The EventProducer overload with four parameters. register_31 is the five-parameter
     * ProvisionManager overload; the two share a name but not a Method.
     */
    private static Method $method_register_32;

    private static Method $method_relocate_33;

    private static Method $method_remove_34;

    private static Method $method_removeBackupFor_35;

    private static Method $method_report_36;

    private static Method $method_runGc_37;

    private static Method $method_startHeartbeat_38;

    private static Method $method_submit_39;

    private static Method $method_update_40;

    /**
     * The PeerInfo overload declared on ProvisionMonitor. update_40 is the three-argument
     * ProvisionManager update, so the two update calls dispatch to different server methods.
     */
    private static Method $method_update_41;

    private static Method $method_updateCredentials_42;

    private static Method $method_updatePassword_43;

    // Cached class lookups, filled lazily by the static initializer
    static Class class$com$mileren$ant$RemoteAnt;

    static Class class$com$mileren$ant$TaskDescriptor;

    static Class class$com$mileren$grid$security$DeprecatedSecuredService;

    /**
     * String is a parameter type of many lookups. The first lookup that finds this field null
     * fills it, and every later lookup reuses the same Class object.
     */
    static Class class$java$lang$String;

    static Class class$com$mileren$grid$security$Credentials;

    static Class class$org$jini$rio$monitor$ProvisionMonitor;

    static Class class$com$mileren$grid$gsm$GSM;

    static Class class$net$jini$core$lookup$ServiceID;

    static Class class$org$jini$rio$watch$Watchable;

    static Class class$net$jini$admin$Administrable;

    static Class class$com$mileren$grid$gsa$AgentIdAware;

    static Class class$org$jini$rio$monitor$GSMInfo;

    static Class class$com$mileren$internal$jvm$JVMInfoProvider;

    static Class class$com$mileren$lrmi$nio$info$NIOInfoProvider;

    static Class class$com$mileren$internal$os$OSInfoProvider;

    static Class class$org$jini$rio$core$jsb$ServiceState;

    static Class class$com$mileren$grid$zone$GridZoneProvider;

    static Class class$org$jini$rio$core$ServiceProvisionListener;

    static Class class$com$mileren$security$service$SecuredService;

    static Class class$com$mileren$security$UserDetails;

    static Class class$com$mileren$security$service$RemoteSecuredService;

    static Class class$com$mileren$security$service$SecurityContext;

    static Class class$org$jini$rio$core$MonitorableService;

    static Class class$org$jini$rio$core$provision$ProvisionManager;

    static Class class$org$jini$rio$core$provision$ServiceBeanInstantiator;

    static Class class$java$rmi$MarshalledObject;

    static Class class$org$jini$rio$qos$ResourceCapability;

    static Class class$org$jini$rio$event$EventProducer;

    static Class class$org$jini$rio$event$EventDescriptor;

    static Class class$net$jini$core$event$RemoteEventListener;

    /**
     * Holds the Class for String[], needed for startHeartbeat. It is looked up by the array's
     * descriptor name because Class.forName does not accept the source form with brackets.
     */
    static Class array$Ljava$lang$String;

    /**
     * Nested type, so the name passed to Class.forName joins outer and inner class with a dollar
     * sign instead of a dot.
     */
    static Class class$org$jini$rio$monitor$ProvisionMonitor$PeerInfo;

    // Resolves the remote interface methods invoked through the RemoteRef
    static {
        // All lookups share one try block, so the first missing method stops the initializer. Each
        // lookup names the interface that declares the method, and getMethod needs that declaring
        // type to find it.
        try {
            // Each operand checks its cache field first and calls class$ only while the field is
            // null. The assignment inside the conditional fills the cache, so RemoteAnt and
            // TaskDescriptor are looked up once here and reused by the submit and report lookups
            // further down.
            $method_abort_0 = (class$com$mileren$ant$RemoteAnt == null
                    ? (class$com$mileren$ant$RemoteAnt = class$("com.mileren.ant.RemoteAnt"))
                    : class$com$mileren$ant$RemoteAnt).getMethod("abort", 
                    new Class[] { class$com$mileren$ant$TaskDescriptor == null
                            ? (class$com$mileren$ant$TaskDescriptor = class$("com.mileren.ant.TaskDescriptor"))
                            : class$com$mileren$ant$TaskDescriptor });

            // add takes String, String, Credentials in that order. The Class array must list the
            // exact declared types in the declared order, or getMethod throws
            // NoSuchMethodException.
            $method_add_1 = (class$com$mileren$grid$security$DeprecatedSecuredService == null ? 
                    (class$com$mileren$grid$security$DeprecatedSecuredService = class$("com.mileren.grid.security.DeprecatedSecuredService"))
                    : class$com$mileren$grid$security$DeprecatedSecuredService).getMethod("add", 
                    new Class[] { class$java$lang$String == null ? 
                            (class$java$lang$String = class$("java.lang.String"))
                            : class$java$lang$String, class$java$lang$String == null ? 
                                    (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, class$com$mileren$grid$security$Credentials == null ? 
                                            (class$com$mileren$grid$security$Credentials = class$("com.mileren.grid.security.Credentials"))
                                            : class$com$mileren$grid$security$Credentials });

            // ProvisionMonitor is both the type that declares assignBackupFor and its parameter
            // type. The first operand fills the cache, so the parameter operand finds the field
            // set and reuses it.
            $method_assignBackupFor_2 = (class$org$jini$rio$monitor$ProvisionMonitor == null ? 
                    (class$org$jini$rio$monitor$ProvisionMonitor = class$("org.mellenor.rio.monitor.ProvisionMonitor"))
                    : class$org$jini$rio$monitor$ProvisionMonitor).getMethod("assignBackupFor", 
                    new Class[] { class$org$jini$rio$monitor$ProvisionMonitor == null
                            ? (class$org$jini$rio$monitor$ProvisionMonitor = class$("org.mellenor.rio.monitor.ProvisionMonitor"))
                            : class$org$jini$rio$monitor$ProvisionMonitor });

            $method_authenticate_3 = (class$com$mileren$grid$security$DeprecatedSecuredService == null ?
                    (class$com$mileren$grid$security$DeprecatedSecuredService = class$("com.mileren.grid.security.DeprecatedSecuredService"))
                    : class$com$mileren$grid$security$DeprecatedSecuredService).getMethod("authenticate",
                    new Class[] { class$java$lang$String == null ? 
                            (class$java$lang$String = class$("java.lang.String")) :
                                class$java$lang$String, class$java$lang$String == null ?
                                        (class$java$lang$String = class$("java.lang.String"))
                                        : class$java$lang$String });

            // Primitive parameters are given as boolean.class rather than Boolean, because
            // getMethod matches the declared primitive type exactly and a wrapper class would not
            // match.
            $method_decrement_4 = (class$com$mileren$grid$gsm$GSM == null ?
                    (class$com$mileren$grid$gsm$GSM = class$("com.mileren.grid.gsm.GSM"))
                    : class$com$mileren$grid$gsm$GSM).getMethod("decrement",
                            new Class[] { class$java$lang$String ==
                                    null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, 
                                            class$net$jini$core$lookup$ServiceID == null ? (class$net$jini$core$lookup$ServiceID = class$("net.jini.core.lookup.ServiceID"))
                                                    : class$net$jini$core$lookup$ServiceID, boolean.class });

            // An empty Class array selects the no-argument fetch. The lookup just below uses the
            // same name with a String parameter and so gets the other overload.
            $method_fetch_5 = (class$org$jini$rio$watch$Watchable == null
                    ? (class$org$jini$rio$watch$Watchable = class$("org.mellenor.rio.watch.Watchable"))
                    : class$org$jini$rio$watch$Watchable).getMethod("fetch", new Class[0]);

            $method_fetch_6 = (class$org$jini$rio$watch$Watchable == null
                    ? (class$org$jini$rio$watch$Watchable = class$("org.mellenor.rio.watch.Watchable"))
                    : class$org$jini$rio$watch$Watchable).getMethod("fetch", new Class[] { 
                            class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String });

            // getAdmin is looked up on Administrable, with no parameters.
            $method_getAdmin_7 = (class$net$jini$admin$Administrable == null
                    ? (class$net$jini$admin$Administrable = class$("net.jini.admin.Administrable"))
                    : class$net$jini$admin$Administrable).getMethod("getAdmin", new Class[0]);

            $method_getAgentId_8 = (class$com$mileren$grid$gsa$AgentIdAware == null ? 
                    (class$com$mileren$grid$gsa$AgentIdAware = class$("com.mileren.grid.gsa.AgentIdAware"))
                    : class$com$mileren$grid$gsa$AgentIdAware).getMethod("getAgentId", new Class[0]);

            $method_getExportCodebasesSet_9 = (class$org$jini$rio$monitor$GSMInfo == null ? 
                    (class$org$jini$rio$monitor$GSMInfo = class$("org.mellenor.rio.monitor.GSMInfo"))
                    : class$org$jini$rio$monitor$GSMInfo).getMethod("getExportCodebasesSet", new Class[0]);

            $method_getGSAServiceID_10 = (class$com$mileren$grid$gsa$AgentIdAware == null ?
                    (class$com$mileren$grid$gsa$AgentIdAware = class$("com.mileren.grid.gsa.AgentIdAware"))
                    : class$com$mileren$grid$gsa$AgentIdAware).getMethod("getGSAServiceID", new Class[0]);

            $method_getJVMDetails_11 = (class$com$mileren$internal$jvm$JVMInfoProvider == null ?
                    (class$com$mileren$internal$jvm$JVMInfoProvider = class$("com.mileren.internal.jvm.JVMInfoProvider"))
                    : class$com$mileren$internal$jvm$JVMInfoProvider).getMethod("getJVMDetails", new Class[0]);

            $method_getJVMStatistics_12 = (class$com$mileren$internal$jvm$JVMInfoProvider == null ?
                    (class$com$mileren$internal$jvm$JVMInfoProvider = class$("com.mileren.internal.jvm.JVMInfoProvider"))
                    : class$com$mileren$internal$jvm$JVMInfoProvider).getMethod("getJVMStatistics", new Class[0]);

            $method_getNIODetails_13 = (class$com$mileren$lrmi$nio$info$NIOInfoProvider == null ?
                    (class$com$mileren$lrmi$nio$info$NIOInfoProvider = class$("com.mileren.lrmi.nio.info.NIOInfoProvider"))
                    : class$com$mileren$lrmi$nio$info$NIOInfoProvider).getMethod("getNIODetails", new Class[0]);

            $method_getNIOStatistics_14 = (class$com$mileren$lrmi$nio$info$NIOInfoProvider == null ?
                    (class$com$mileren$lrmi$nio$info$NIOInfoProvider = class$("com.mileren.lrmi.nio.info.NIOInfoProvider"))
                    : class$com$mileren$lrmi$nio$info$NIOInfoProvider).getMethod("getNIOStatistics", new Class[0]);

            $method_getOSDetails_15 = (class$com$mileren$internal$os$OSInfoProvider == null ?
                    (class$com$mileren$internal$os$OSInfoProvider = class$("com.mileren.internal.os.OSInfoProvider"))
                    : class$com$mileren$internal$os$OSInfoProvider).getMethod("getOSDetails", new Class[0]);

            $method_getOSStatistics_16 = (class$com$mileren$internal$os$OSInfoProvider == null ?
                    (class$com$mileren$internal$os$OSInfoProvider = class$("com.mileren.internal.os.OSInfoProvider"))
                    : class$com$mileren$internal$os$OSInfoProvider).getMethod("getOSStatistics", new Class[0]);

            $method_getPUsDetails_17 = (class$com$mileren$grid$gsm$GSM == null
                    ? (class$com$mileren$grid$gsm$GSM = class$("com.mileren.grid.gsm.GSM"))
                    : class$com$mileren$grid$gsm$GSM).getMethod("getPUsDetails", new Class[0]);

            // getPeerInfo and getPrimary both come from ProvisionMonitor, and the cache makes the
            // second lookup skip Class.forName.
            $method_getPeerInfo_18 = (class$org$jini$rio$monitor$ProvisionMonitor == null ?
                    (class$org$jini$rio$monitor$ProvisionMonitor = class$("org.mellenor.rio.monitor.ProvisionMonitor"))
                    : class$org$jini$rio$monitor$ProvisionMonitor).getMethod("getPeerInfo", new Class[0]);

            $method_getPrimary_19 = (class$org$jini$rio$monitor$ProvisionMonitor == null ?
                    (class$org$jini$rio$monitor$ProvisionMonitor = class$("org.mellenor.rio.monitor.ProvisionMonitor"))
                    : class$org$jini$rio$monitor$ProvisionMonitor).getMethod("getPrimary", 
                    new Class[] { class$java$lang$String == null ? 
                            (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String });

            $method_getState_20 = (class$org$jini$rio$core$jsb$ServiceState == null ?
                    (class$org$jini$rio$core$jsb$ServiceState = class$("org.mellenor.rio.core.jsb.ServiceState"))
                    : class$org$jini$rio$core$jsb$ServiceState).getMethod("getState", new Class[0]);

            $method_getZones_21 = (class$com$mileren$grid$zone$GridZoneProvider == null ?
                    (class$com$mileren$grid$zone$GridZoneProvider = class$("com.mileren.grid.zone.GridZoneProvider"))
                    : class$com$mileren$grid$zone$GridZoneProvider).getMethod("getZones", new Class[0]);

            $method_hasPUUnderDeploy_22 = (class$com$mileren$grid$gsm$GSM == null ?
                    (class$com$mileren$grid$gsm$GSM = class$("com.mileren.grid.gsm.GSM"))
                    : class$com$mileren$grid$gsm$GSM).getMethod("hasPUUnderDeploy", 
                    new Class[] { class$java$lang$String == null ? 
                            (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String });

            // increment's second parameter is the listener type, which relocate below also uses,
            // so the class is loaded once for both.
            $method_increment_23 = (class$com$mileren$grid$gsm$GSM == null ?
                    (class$com$mileren$grid$gsm$GSM = class$("com.mileren.grid.gsm.GSM"))
                    : class$com$mileren$grid$gsm$GSM).getMethod("increment", 
                    new Class[] { class$java$lang$String == null ? 
                            (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, class$org$jini$rio$core$ServiceProvisionListener == null ?
                                    (class$org$jini$rio$core$ServiceProvisionListener = class$("org.mellenor.rio.core.ServiceProvisionListener")) : class$org$jini$rio$core$ServiceProvisionListener });

            $method_isSecured_24 = (class$com$mileren$grid$security$DeprecatedSecuredService == null ? 
                    (class$com$mileren$grid$security$DeprecatedSecuredService = class$("com.mileren.grid.security.DeprecatedSecuredService"))
                    : class$com$mileren$grid$security$DeprecatedSecuredService).getMethod("isSecured", new Class[0]);

            $method_isServiceSecured_25 = (class$com$mileren$security$service$SecuredService == null ?
                    (class$com$mileren$security$service$SecuredService = class$("com.mileren.security.service.SecuredService"))
                    : class$com$mileren$security$service$SecuredService).getMethod("isServiceSecured", new Class[0]);

            $method_list_26 = (class$com$mileren$grid$security$DeprecatedSecuredService == null ?
                    (class$com$mileren$grid$security$DeprecatedSecuredService = class$("com.mileren.grid.security.DeprecatedSecuredService"))
                    : class$com$mileren$grid$security$DeprecatedSecuredService).getMethod("list", new Class[0]);

            $method_login_27 = (class$com$mileren$security$service$SecuredService == null ?
                    (class$com$mileren$security$service$SecuredService = class$("com.mileren.security.service.SecuredService"))
                    : class$com$mileren$security$service$SecuredService).getMethod("login", 
                    new Class[] { class$com$mileren$security$UserDetails == null ? 
                            (class$com$mileren$security$UserDetails = class$("com.mileren.security.UserDetails")) :
                                class$com$mileren$security$UserDetails });

            // Same method name as login_27, but resolved on a different interface and parameter
            // type, so each login overload maps to its own Method and hash.
            $method_login_28 = (class$com$mileren$security$service$RemoteSecuredService == null ? 
                    (class$com$mileren$security$service$RemoteSecuredService = class$("com.mileren.security.service.RemoteSecuredService")) :
                        class$com$mileren$security$service$RemoteSecuredService).getMethod("login",
                            new Class[] { class$com$mileren$security$service$SecurityContext == null ?
                                    (class$com$mileren$security$service$SecurityContext = class$("com.mileren.security.service.SecurityContext")) :
                                        class$com$mileren$security$service$SecurityContext });

            // monitor takes a primitive long, so long.class is passed. The caller's value is later
            // boxed as a Long when it is sent.
            $method_monitor_29 = (class$org$jini$rio$core$MonitorableService == null ?
                    (class$org$jini$rio$core$MonitorableService = class$("org.mellenor.rio.core.MonitorableService"))
                    : class$org$jini$rio$core$MonitorableService).getMethod("monitor", new Class[] { long.class });

            $method_ping_30 = (class$org$jini$rio$core$MonitorableService == null ?
                    (class$org$jini$rio$core$MonitorableService = class$("org.mellenor.rio.core.MonitorableService"))
                    : class$org$jini$rio$core$MonitorableService).getMethod("ping", new Class[0]);

            // Five parameters: ServiceBeanInstantiator, MarshalledObject and ResourceCapability,
            // then int.class and long.class. The register method below boxes its arguments in this
            // same order.
            $method_register_31 = (class$org$jini$rio$core$provision$ProvisionManager == null ?
                    (class$org$jini$rio$core$provision$ProvisionManager = class$("org.mellenor.rio.core.provision.ProvisionManager"))
                    : class$org$jini$rio$core$provision$ProvisionManager).getMethod("register",
                    new Class[] { class$org$jini$rio$core$provision$ServiceBeanInstantiator ==
                            null ? (class$org$jini$rio$core$provision$ServiceBeanInstantiator = class$("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))
                                    : class$org$jini$rio$core$provision$ServiceBeanInstantiator,
                                            class$java$rmi$MarshalledObject == null ? (class$java$rmi$MarshalledObject = class$("java.rmi.MarshalledObject"))
                                                    : class$java$rmi$MarshalledObject, 
                                                    class$org$jini$rio$qos$ResourceCapability == null ? (class$org$jini$rio$qos$ResourceCapability = class$("org.mellenor.rio.qos.ResourceCapability"))
                                                            : class$org$jini$rio$qos$ResourceCapability, int.class, long.class });

            // EventProducer's register takes EventDescriptor, RemoteEventListener,
            // MarshalledObject and a primitive long duration, which is boxed as a Long at call
            // time.
            $method_register_32 = (class$org$jini$rio$event$EventProducer == null ?
                    (class$org$jini$rio$event$EventProducer = class$("org.mellenor.rio.event.EventProducer"))
                    : class$org$jini$rio$event$EventProducer).getMethod("register", 
                    new Class[] { class$org$jini$rio$event$EventDescriptor == null ? (class$org$jini$rio$event$EventDescriptor = class$("org.mellenor.rio.event.EventDescriptor"))
                            : class$org$jini$rio$event$EventDescriptor, class$net$jini$core$event$RemoteEventListener == null
                                    ? (class$net$jini$core$event$RemoteEventListener = class$("net.jini.core.event.RemoteEventListener")) : class$net$jini$core$event$RemoteEventListener,
                                            class$java$rmi$MarshalledObject == null ? (class$java$rmi$MarshalledObject = class$("java.rmi.MarshalledObject")) : class$java$rmi$MarshalledObject, long.class });

            // relocate takes two ServiceID parameters in a row. The first operand fills the cache
            // (if decrement has not already), so the second finds it set.
            $method_relocate_33 = (class$com$mileren$grid$gsm$GSM == null ?
                    (class$com$mileren$grid$gsm$GSM = class$("com.mileren.grid.gsm.GSM"))
                    : class$com$mileren$grid$gsm$GSM).getMethod("relocate",
                    new Class[] { class$java$lang$String == null ?
                            (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, class$net$jini$core$lookup$ServiceID == null
                                    ? (class$net$jini$core$lookup$ServiceID = class$("net.jini.core.lookup.ServiceID")) : class$net$jini$core$lookup$ServiceID, class$net$jini$core$lookup$ServiceID == null ? 
                                            (class$net$jini$core$lookup$ServiceID = class$("net.jini.core.lookup.ServiceID")) :
                                                class$net$jini$core$lookup$ServiceID, class$org$jini$rio$core$ServiceProvisionListener == null ? 
                                                        (class$org$jini$rio$core$ServiceProvisionListener = class$("org.mellenor.rio.core.ServiceProvisionListener")) :
                                                            class$org$jini$rio$core$ServiceProvisionListener });

            $method_remove_34 = (class$com$mileren$grid$security$DeprecatedSecuredService == null ?
                    (class$com$mileren$grid$security$DeprecatedSecuredService = class$("com.mileren.grid.security.DeprecatedSecuredService"))
                    : class$com$mileren$grid$security$DeprecatedSecuredService).getMethod("remove", 
                    new Class[] { class$java$lang$String == null ? 
                            (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String });

            $method_removeBackupFor_35 = (class$org$jini$rio$monitor$ProvisionMonitor == null ?
                    (class$org$jini$rio$monitor$ProvisionMonitor = class$("org.mellenor.rio.monitor.ProvisionMonitor"))
                    : class$org$jini$rio$monitor$ProvisionMonitor).getMethod("removeBackupFor",
                    new Class[] { class$org$jini$rio$monitor$ProvisionMonitor == null ? (class$org$jini$rio$monitor$ProvisionMonitor = class$("org.mellenor.rio.monitor.ProvisionMonitor"))
                            : class$org$jini$rio$monitor$ProvisionMonitor });

            $method_report_36 = (class$com$mileren$ant$RemoteAnt == null ?
                    (class$com$mileren$ant$RemoteAnt = class$("com.mileren.ant.RemoteAnt"))
                    : class$com$mileren$ant$RemoteAnt).getMethod("report", new Class[0]);

            $method_runGc_37 = (class$com$mileren$internal$jvm$JVMInfoProvider == null ?
                    (class$com$mileren$internal$jvm$JVMInfoProvider = class$("com.mileren.internal.jvm.JVMInfoProvider"))
                    : class$com$mileren$internal$jvm$JVMInfoProvider).getMethod("runGc", new Class[0]);

            // String[] is looked up through the array descriptor form, which Class.forName accepts
            // for array types.
            $method_startHeartbeat_38 = (class$org$jini$rio$core$MonitorableService == null ? 
                    (class$org$jini$rio$core$MonitorableService = class$("org.mellenor.rio.core.MonitorableService"))
                    : class$org$jini$rio$core$MonitorableService).getMethod("startHeartbeat",
                    new Class[] { array$Ljava$lang$String == null ?
                            (array$Ljava$lang$String = class$("[Ljava.lang.String;"))
                            : array$Ljava$lang$String });

            $method_submit_39 = (class$com$mileren$ant$RemoteAnt == null ?
                    (class$com$mileren$ant$RemoteAnt = class$("com.mileren.ant.RemoteAnt"))
                    : class$com$mileren$ant$RemoteAnt).getMethod("submit", 
                    new Class[] { class$com$mileren$ant$TaskDescriptor == null ?
                            (class$com$mileren$ant$TaskDescriptor = class$("com.mileren.ant.TaskDescriptor")) : class$com$mileren$ant$TaskDescriptor });

            $method_update_40 = (class$org$jini$rio$core$provision$ProvisionManager == null ?
                    (class$org$jini$rio$core$provision$ProvisionManager = class$("org.mellenor.rio.core.provision.ProvisionManager"))
                    : class$org$jini$rio$core$provision$ProvisionManager).getMethod("update", 
                    new Class[] { class$org$jini$rio$core$provision$ServiceBeanInstantiator == null ? 
                            (class$org$jini$rio$core$provision$ServiceBeanInstantiator = class$("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))
                                    : class$org$jini$rio$core$provision$ServiceBeanInstantiator, class$org$jini$rio$qos$ResourceCapability == null
                                            ? (class$org$jini$rio$qos$ResourceCapability = class$("org.mellenor.rio.qos.ResourceCapability")) : class$org$jini$rio$qos$ResourceCapability, int.class });

            // The parameter is the nested PeerInfo type, resolved through its binary name with the
            // dollar sign separator.
            $method_update_41 = (class$org$jini$rio$monitor$ProvisionMonitor == null ? 
                    (class$org$jini$rio$monitor$ProvisionMonitor = class$("org.mellenor.rio.monitor.ProvisionMonitor"))
                    : class$org$jini$rio$monitor$ProvisionMonitor).getMethod("update", 
                            new Class[] { class$org$jini$rio$monitor$ProvisionMonitor$PeerInfo == null ?
                                    (class$org$jini$rio$monitor$ProvisionMonitor$PeerInfo = class$("org.mellenor.rio.monitor.ProvisionMonitor$PeerInfo"))
                                    : class$org$jini$rio$monitor$ProvisionMonitor$PeerInfo });

            $method_updateCredentials_42 = (class$com$mileren$grid$security$DeprecatedSecuredService == null ?
                    (class$com$mileren$grid$security$DeprecatedSecuredService = class$("com.mileren.grid.security.DeprecatedSecuredService"))
                    : class$com$mileren$grid$security$DeprecatedSecuredService).getMethod("updateCredentials",
                    new Class[] { class$java$lang$String == null ? 
                            (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, class$com$mileren$grid$security$Credentials == null ? 
                                    (class$com$mileren$grid$security$Credentials = class$("com.mileren.grid.security.Credentials"))
                                            : class$com$mileren$grid$security$Credentials });

            $method_updatePassword_43 = (class$com$mileren$grid$security$DeprecatedSecuredService == null ? 
                    (class$com$mileren$grid$security$DeprecatedSecuredService = class$("com.mileren.grid.security.DeprecatedSecuredService"))
                            : class$com$mileren$grid$security$DeprecatedSecuredService)
                    .getMethod("updatePassword", new Class[] { class$java$lang$String == null ?
                            (class$java$lang$String = class$("java.lang.String"))
                            : class$java$lang$String, class$java$lang$String == null ?
                                    (class$java$lang$String = class$("java.lang.String"))
                                    : class$java$lang$String });

        } catch (NoSuchMethodException e) {
            // Being an Error, this propagates out of class initialization without being wrapped.
            // The class is then left erroneous, and any later attempt to use it fails with
            // NoClassDefFoundError.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * Passes the ref up to RemoteStub, which keeps it in the protected field ref that every method
     * below invokes through. Nothing else is set per instance.
     */
    public GSMImpl_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * Sends the descriptor as the only argument and unboxes the reply as a Boolean. A null or
     * non-Boolean reply throws NullPointerException or ClassCastException, which the
     * RuntimeException catch rethrows as is.
     */
    public boolean abort(TaskDescriptor taskDescriptor) throws RemoteException {
        try {
            // The long constant is the method hash that RemoteRef.invoke sends so the server can
            // pick the operation. It belongs to this exact method signature and has to change
            // together with it.
            Object result = ref.invoke(this, $method_abort_0, 
                    new Object[] { taskDescriptor }, -2336924926902967947L);
            return ((Boolean) result).booleanValue();
        } catch (RuntimeException e) {
            // Caught first so that unchecked failures, including failures of the cast after
            // invoke, pass through unchanged rather than reaching the catch-all below.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // Reached only for checked exceptions this method does not rethrow by name. Wrapping
            // them in UnexpectedException, which is a RemoteException, keeps the throws clause
            // true and keeps the original as the cause.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * A void remote call, so the value invoke returns is not used. The arguments go in the
     * declared order zone, username, credentials, and the server reads them by position.
     */
    public void add(String zone, String username, Credentials credentials)
            throws com.mileren.grid.security.exception.SecurityException, RemoteException {
        try {
            ref.invoke(this, $method_add_1, 
                    new Object[] { zone, username, credentials }, -8038403768434362606L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same reply handling as abort: the reply is cast to Boolean and unboxed, so a null reply
     * fails with NullPointerException.
     */
    public boolean assignBackupFor(ProvisionMonitor provisionMonitor)
            throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_assignBackupFor_2, 
                    new Object[] { provisionMonitor }, -4657038062369413399L);
            return ((Boolean) result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the server's reply cast to Credentials. A null reply comes back as null, because
     * casting null never fails.
     */
    public Credentials authenticate(String username, String password)
            throws com.mileren.grid.security.exception.SecurityException, RemoteException {
        try {
            Object result = ref.invoke(this, $method_authenticate_3, 
                    new Object[] { username, password }, -2840364034733159275L);
            return (Credentials) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so lookups can sit
     * inside the static initializer expressions without their own handlers. The one-argument
     * Class.forName loads through the class loader that defined this stub.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException error) {
            throw new NoClassDefFoundError(error.getMessage());
        }
    }

    /**
     * checkMinPlanned is boxed with new Boolean because invoke takes Object arguments. The cached
     * Method still declares a primitive boolean, and the argument is sent to match that declared
     * type.
     */
    public void decrement(String opStringName, ServiceID serviceID,
            boolean checkMinPlanned) throws RemoteException,
                    OperationalStringException {
        try {
            ref.invoke(this, $method_decrement_4, 
                    new Object[] { opStringName, serviceID, new Boolean(checkMinPlanned) }, 
                    5222041356730810122L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Passes null rather than an empty array as the argument list, as do all the no-argument
     * methods in this stub. The reply is cast to WatchDataSource[].
     */
    public WatchDataSource[] fetch() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_fetch_5, null, -8834590369501866480L);
            return (WatchDataSource[]) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The resourceID is the single element of the argument array. This call differs from the
     * no-argument fetch only in its Method, hash and argument.
     */
    public WatchDataSource[] fetch(String resourceID) throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_fetch_6, 
                    new Object[] { resourceID }, 8695798088921654834L);
            return (WatchDataSource[]) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The cast to Object changes nothing: whatever object the server returns is handed back
     * without narrowing.
     */
    public Object getAdmin() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getAdmin_7, null, -3932229466367774995L);
            return (Object) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The reply arrives boxed as an Integer and is unboxed here. A null reply throws
     * NullPointerException, which leaves through the RuntimeException catch.
     */
    public int getAgentId() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getAgentId_8, null, 5688916218936676319L);
            return ((Integer) result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the reply as a raw Set with no element type check. A wrong element type would only
     * show up when the caller reads from the set.
     */
    public Set getExportCodebasesSet() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getExportCodebasesSet_9, null, 6310517629868414224L);
            return (Set) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The service ID comes back as a String, not as a ServiceID object, matching the declared
     * return type.
     */
    public String getGSAServiceID() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getGSAServiceID_10, null, 7869620808855571483L);
            return (String) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * JVM details and statistics are two separate remote calls with separate hashes, so a caller
     * needing both pays two round trips.
     */
    public JVMDetails getJVMDetails() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getJVMDetails_11, null, -6021367529119622915L);
            return (JVMDetails) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public JVMStatistics getJVMStatistics() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getJVMStatistics_12, null, -5941211469761314993L);
            return (JVMStatistics) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Like the JVM pair, the NIO details and statistics each need their own round trip.
     */
    public NIODetails getNIODetails() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getNIODetails_13, null, -8340292777220252373L);
            return (NIODetails) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public NIOStatistics getNIOStatistics() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getNIOStatistics_14, null, 6595644331229057736L);
            return (NIOStatistics) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * OS details and statistics also come back through separate calls, each cast to its own
     * declared type.
     */
    public OSDetails getOSDetails() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getOSDetails_15, null, -2736506827426811528L);
            return (OSDetails) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public OSStatistics getOSStatistics() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getOSStatistics_16, null, -8043837499140291381L);
            return (OSStatistics) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Casts the reply to PUsDetails. A reply of any other type fails here with ClassCastException.
     */
    public PUsDetails getPUsDetails() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getPUsDetails_17, null, -4562400817655362421L);
            return (PUsDetails) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * PeerInfo is named without an import. The matching Class lookup resolves it as
     * ProvisionMonitor's nested type, a member inherited here because the stub implements
     * ProvisionMonitor.
     */
    public PeerInfo getPeerInfo() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getPeerInfo_18, null, 569803113750488385L);
            return (PeerInfo) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns an OperationalStringManager received from the server. OperationalStringException is
     * rethrown as declared, between the RemoteException catch and the catch-all.
     */
    public OperationalStringManager getPrimary(String opString)
            throws RemoteException, OperationalStringException {
        try {
            Object result = ref.invoke(this, $method_getPrimary_19, 
                    new Object[] { opString }, 4324766559634528493L);
            return (OperationalStringManager) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The state is sent as an Integer and unboxed into an int. As with getAgentId, a null reply
     * surfaces as NullPointerException.
     */
    public int getState() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getState_20, null, 905183520575560769L);
            return ((Integer) result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Casts the reply to String[]. An empty array and null both pass the cast unchanged.
     */
    public String[] getZones() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_getZones_21, null, 3436827434054764415L);
            return (String[]) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The opString is sent as the single argument, and the Boolean reply is unboxed.
     */
    public boolean hasPUUnderDeploy(String opString) throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_hasPUUnderDeploy_22, 
                    new Object[] { opString }, 5260548250918546162L);
            return ((Boolean) result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the operational string name and the listener in that order. The void result is
     * ignored, and OperationalStringException is rethrown as declared.
     */
    public void increment(String opStringName, ServiceProvisionListener listener)
            throws RemoteException, OperationalStringException {
        try {
            ref.invoke(this, $method_increment_23, 
                    new Object[] { opStringName, listener }, 2400089340148722851L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * isSecured and isServiceSecured below are separate remote methods on different interfaces,
     * each with its own hash, though both return an unboxed Boolean.
     */
    public boolean isSecured() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_isSecured_24, null, 5713442818940532810L);
            return ((Boolean) result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Resolved on SecuredService, unlike isSecured, which is resolved on DeprecatedSecuredService.
     */
    public boolean isServiceSecured() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_isServiceSecured_25, null, 4775630981145900361L);
            return ((Boolean) result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the reply as a raw Map, so key and value types are not checked until the caller uses
     * them.
     */
    public Map list() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_list_26, null, 6306652947999365719L);
            return (Map) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends UserDetails and returns the SecurityContext the server produces. Because it has its
     * own Method, it stays distinct from the SecurityContext overload below.
     */
    public SecurityContext login(UserDetails user) throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_login_27, 
                    new Object[] { user }, -7656287460791770618L);
            return (SecurityContext) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Takes a SecurityContext and returns a SecurityContext, so the call can be fed with the
     * result of a previous login.
     */
    public SecurityContext login(SecurityContext context)
            throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_login_28, 
                    new Object[] { context }, 6805979130586730069L);
            return (SecurityContext) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * duration is boxed with new Long to fit the Object array. A refused lease arrives as
     * LeaseDeniedException and is rethrown as declared.
     */
    public Lease monitor(long duration) throws RemoteException, LeaseDeniedException {
        try {
            Object result = ref.invoke(this, $method_monitor_29, 
                    new Object[] { new Long(duration) }, -3240102259452357898L);
            return (Lease) result;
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
     * Completes normally only when invoke returns without throwing; any reply value is dropped.
     */
    public void ping() throws RemoteException {
        try {
            ref.invoke(this, $method_ping_30, null, 5866401369815527589L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Arguments are boxed in declared order: intValue becomes an Integer and duration a Long. This
     * matches the int.class, long.class tail of the cached Method.
     */
    public EventRegistration register(ServiceBeanInstantiator bean, MarshalledObject object, 
            ResourceCapability capability, int intValue, long duration)
            throws RemoteException, LeaseDeniedException {
        try {
            Object result = ref.invoke(this, $method_register_31, 
                    new Object[] { bean, object, capability, new Integer(intValue), new Long(duration) }, 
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

    /**
     * Two checked exceptions are rethrown by name alongside RemoteException. Any other checked
     * exception from the call ends up in UnexpectedException.
     */
    public EventRegistration register(EventDescriptor eventDescriptor, 
            RemoteEventListener listener, MarshalledObject object, long duration)
                    throws RemoteException, UnknownEventException, LeaseDeniedException {
        try {
            Object result = ref.invoke(this, $method_register_32, 
                    new Object[] { eventDescriptor, listener, object, new Long(duration) }, 
                    4113043178080495092L);
            return (EventRegistration) result;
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
     * The two ServiceIDs are ordered from then to, and swapping them would send the request the
     * other way. startNotifier travels as the fourth argument.
     */
    public void relocate(String opStringName, ServiceID fromServiceID,
            ServiceID toServiceID, ServiceProvisionListener startNotifier)
                    throws RemoteException, OperationalStringException {
        try {
            ref.invoke(this, $method_relocate_33, 
                    new Object[] { opStringName, fromServiceID, toServiceID, startNotifier }, 
                    -785033302373506854L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the zone as the single argument; the void result is not used.
     */
    public void remove(String zone) throws com.mileren.grid.security.exception.SecurityException, RemoteException {
        try {
            ref.invoke(this, $method_remove_34, 
                    new Object[] { zone }, -6694938420078092760L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Mirrors assignBackupFor: one ProvisionMonitor argument and an unboxed Boolean reply.
     */
    public boolean removeBackupFor(ProvisionMonitor provisionMonitor)
            throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_removeBackupFor_35, new Object[] { provisionMonitor }, -923372540343139252L);
            return ((Boolean) result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Casts the reply to TaskDescriptor[]; the array comes back exactly as the server produced it.
     */
    public TaskDescriptor[] report() throws RemoteException {
        try {
            Object result = ref.invoke(this, $method_report_36, null, -4779300924794942589L);
            return (TaskDescriptor[]) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * A void call with no arguments, so it passes null parameters and ignores the result.
     */
    public void runGc() throws RemoteException {
        try {
            ref.invoke(this, $method_runGc_37, null, 2053125574756599075L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * groups is wrapped as one element of the argument array. Passing groups itself as the array
     * would spread its strings into separate arguments and mismatch the one-parameter method.
     */
    public void startHeartbeat(String[] groups) throws RemoteException, ConfigurationException {
        try {
            ref.invoke(this, $method_startHeartbeat_38, new Object[] { groups }, -2742957715421646163L);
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
     * Catches IOException in place of RemoteException. Because RemoteException extends
     * IOException, remote failures are still rethrown unchanged, together with any other
     * IOException the call raises.
     */
    public void submit(TaskDescriptor taskDescriptor) throws IOException, RemoteException {
        try {
            ref.invoke(this, $method_submit_39, 
                    new Object[] { taskDescriptor }, -2546613771519423278L);
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * sequenceID is boxed as an Integer. UnknownLeaseException is rethrown as declared, before the
     * catch-all.
     */
    public void update(ServiceBeanInstantiator handback, ResourceCapability capability, 
            int sequenceID) throws RemoteException, UnknownLeaseException {
        try {
            ref.invoke(this, $method_update_40, 
                    new Object[] { handback, capability, new Integer(sequenceID) }, 
                    -2431188018857244143L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (UnknownLeaseException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The PeerInfo goes as the only argument, and dispatch reaches ProvisionMonitor's update
     * through update_41, not ProvisionManager's.
     */
    public void update(PeerInfo info) throws RemoteException {
        try {
            ref.invoke(this, $method_update_41, 
                    new Object[] { info }, 4853338633870350830L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the zone and then the credentials, matching the String, Credentials order used to
     * resolve the Method.
     */
    public void updateCredentials(String zone, Credentials credentials)
            throws com.mileren.grid.security.exception.SecurityException, RemoteException {
        try {
            ref.invoke(this, $method_updateCredentials_42, 
                    new Object[] { zone, credentials }, -3887075559383802805L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends both strings in the order username, password; the server matches them to its
     * parameters by position.
     */
    public void updatePassword(String username, String password)
            throws com.mileren.grid.security.exception.SecurityException, RemoteException {
        try {
            ref.invoke(this, $method_updatePassword_43, 
                    new Object[] { username, password }, -4003422264029268719L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
