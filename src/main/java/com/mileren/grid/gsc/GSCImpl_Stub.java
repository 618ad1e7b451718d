/*
 * Turns calls on this proxy into remote invocations. Each public method packs its arguments into
 * an Object array, boxing any primitive, and hands that array to the RemoteRef together with a
 * cached Method and a fixed long hash. The static initializer fills the Method fields once per
 * class load. It loads each needed interface and parameter class through $class$ and keeps it in a
 * Class field, so later lookups reuse it. Replies come back as Object and are cast, or unboxed for
 * int and boolean results. Unchecked and declared checked exceptions reach the caller unchanged,
 * and other checked exceptions are wrapped in UnexpectedException.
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
 * Client-side proxy for a GSC. Every interface method forwards to the remote object through the
 * RemoteRef, passing the reflected Method, the boxed arguments and the method hash. The class has
 * no per-instance state besides ref.
 */
public final class GSCImpl_Stub extends RemoteStub implements GSC, RemoteSecuredService, Cybernode, ServiceState, Service {
    /**
     * Peers receive serialized copies of this stub. A different value here stops those copies from
     * deserializing against this class.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Filled once by the static block and shared by all instances. The numeric suffix keeps
     * same-named methods, such as the two fetch and two login entries, in separate fields.
     */
    private static Method $method_abort_0;

    /**
     * Looked up on DeprecatedSecuredService with the parameters (String, String, Credentials).
     * Only add passes it to invoke.
     */
    private static Method $method_add_1;

    /**
     * Looked up on DeprecatedSecuredService with two String parameters. Only authenticate uses it.
     */
    private static Method $method_authenticate_2;

    /**
     * Looked up on ServiceBeanInstantiator with one ServiceProvisionEvent parameter. instantiate
     * takes the same parameter type but keeps its own field.
     */
    private static Method $method_destroy_3;

    /**
     * Looked up on GSC with one Schedule parameter. Only enlist uses it.
     */
    private static Method $method_enlist_4;

    /**
     * The no-argument fetch, looked up on Watchable with an empty parameter array. The one-String
     * overload lives in the next field.
     */
    private static Method $method_fetch_5;

    /**
     * The fetch taking one String. It shares the name and the declaring interface with the field
     * above, so only the parameter list tells the two apart.
     */
    private static Method $method_fetch_6;

    /**
     * Looked up on Administrable with no parameters. Only getAdmin uses it.
     */
    private static Method $method_getAdmin_7;

    /**
     * Looked up on AgentIdAware with no parameters. getGSAServiceID is resolved on the same
     * interface.
     */
    private static Method $method_getAgentId_8;

    /**
     * Second method resolved on AgentIdAware. It takes no parameters.
     */
    private static Method $method_getGSAServiceID_9;

    /**
     * Looked up on ServiceBeanInstantiator with no parameters. Only getInstantiatorUuid uses it.
     */
    private static Method $method_getInstantiatorUuid_10;

    /**
     * First of three methods resolved on JVMInfoProvider. The other two are getJVMStatistics and
     * runGc.
     */
    private static Method $method_getJVMDetails_11;

    /**
     * Looked up on JVMInfoProvider with no parameters.
     */
    private static Method $method_getJVMStatistics_12;

    /**
     * Looked up on NIOInfoProvider with no parameters, like getNIOStatistics in the next field.
     */
    private static Method $method_getNIODetails_13;

    /**
     * Looked up on NIOInfoProvider with no parameters.
     */
    private static Method $method_getNIOStatistics_14;

    /**
     * Looked up on ServiceBeanInstantiator with no parameters. Only getName uses it.
     */
    private static Method $method_getName_15;

    /**
     * Looked up on OSInfoProvider with no parameters, like getOSStatistics in the next field.
     */
    private static Method $method_getOSDetails_16;

    /**
     * Looked up on OSInfoProvider with no parameters.
     */
    private static Method $method_getOSStatistics_17;

    /**
     * Looked up on GSC with no parameters. It is one of the three lookups on GSC, beside enlist
     * and release.
     */
    private static Method $method_getSchedule_18;

    /**
     * Looked up on ServiceBeanInstantiator with one ServiceElement parameter.
     */
    private static Method $method_getServiceBeanInstances_19;

    /**
     * Looked up with Integer.TYPE, the primitive int class. A lookup with Integer.class would not
     * match the int parameter and would end initialization with NoSuchMethodException.
     */
    private static Method $method_getServiceRecords_20;

    /**
     * Looked up on ServiceBeanInstantiator with no parameters.
     */
    private static Method $method_getServiceStatements_21;

    /**
     * Looked up on the ServiceState interface that this class also implements.
     */
    private static Method $method_getState_22;

    /**
     * Looked up on GridZoneProvider with no parameters.
     */
    private static Method $method_getZones_23;

    /**
     * Looked up on ServiceBeanInstantiator with one ServiceProvisionEvent parameter, like destroy.
     */
    private static Method $method_instantiate_24;

    /**
     * Looked up on DeprecatedSecuredService. It is distinct from isServiceSecured, which is
     * resolved on SecuredService.
     */
    private static Method $method_isSecured_25;

    /**
     * Looked up on SecuredService with no parameters.
     */
    private static Method $method_isServiceSecured_26;

    /**
     * Looked up on DeprecatedSecuredService with no parameters.
     */
    private static Method $method_list_27;

    /**
     * The login taking UserDetails, resolved on SecuredService.
     */
    private static Method $method_login_28;

    /**
     * The login taking SecurityContext, resolved on RemoteSecuredService.
     */
    private static Method $method_login_29;

    /**
     * Looked up with Long.TYPE, so the primitive long parameter of monitor is matched.
     */
    private static Method $method_monitor_30;

    /**
     * Looked up on MonitorableService with no parameters.
     */
    private static Method $method_ping_31;

    /**
     * Looked up on EventProducer with four parameters. The last one is a primitive long.
     */
    private static Method $method_register_32;

    /**
     * Looked up with Boolean.TYPE to match the primitive boolean parameter of release.
     */
    private static Method $method_release_33;

    /**
     * Looked up on DeprecatedSecuredService with one String parameter.
     */
    private static Method $method_remove_34;

    /**
     * Looked up on RemoteAnt with no parameters.
     */
    private static Method $method_report_35;

    /**
     * Looked up on JVMInfoProvider with no parameters.
     */
    private static Method $method_runGc_36;

    /**
     * Looked up with the String array class, which is cached apart from the String class itself.
     */
    private static Method $method_startHeartbeat_37;

    /**
     * Looked up on RemoteAnt with one TaskDescriptor parameter, the same parameter list as abort.
     */
    private static Method $method_submit_38;

    /**
     * Looked up with a ServiceElement array and an OperationalStringManager, in that order.
     */
    private static Method $method_update_39;

    /**
     * Looked up on DeprecatedSecuredService with (String, Credentials).
     */
    private static Method $method_updateCredentials_40;

    /**
     * Looked up on DeprecatedSecuredService with two String parameters, the same list as
     * authenticate.
     */
    private static Method $method_updatePassword_41;

    /**
     * Class caches filled lazily by the static block, so each name is resolved at most once.
     */
    static Class $class$com$mileren$ant$RemoteAnt;
    /**
     * Holds TaskDescriptor. It is filled by the abort lookup and reused by the submit lookup.
     */
    static Class $class$com$mileren$ant$TaskDescriptor;
    /**
     * Holds DeprecatedSecuredService. Seven lookups go through it: add, authenticate, isSecured,
     * list, remove, updateCredentials and updatePassword.
     */
    static Class $class$com$mileren$grid$security$DeprecatedSecuredService;
    /**
     * Holds java.lang.String. It is filled in the add lookup, which is the first place String
     * appears, and read by every later String parameter.
     */
    static Class $class$java$lang$String;
    /**
     * Holds Credentials, a parameter type of both add and updateCredentials.
     */
    static Class $class$com$mileren$grid$security$Credentials;
    /**
     * Holds ServiceBeanInstantiator. Eight lookups go through it, more than through any other
     * cached interface.
     */
    static Class $class$org$jini$rio$core$provision$ServiceBeanInstantiator;
    /**
     * Holds ServiceProvisionEvent, the parameter type of both destroy and instantiate.
     */
    static Class $class$org$jini$rio$core$provision$ServiceProvisionEvent;
    /**
     * Holds GSC. The enlist, getSchedule and release lookups go through it.
     */
    static Class $class$com$mileren$grid$gsc$GSC;
    /**
     * Holds Schedule, the parameter type of enlist.
     */
    static Class $class$org$jini$rio$core$Schedule;
    /**
     * Holds Watchable. Both fetch overloads are resolved on it.
     */
    static Class $class$org$jini$rio$watch$Watchable;
    /**
     * Holds Administrable, which is used only for getAdmin.
     */
    static Class $class$net$jini$admin$Administrable;
    /**
     * Holds AgentIdAware, which is used for getAgentId and getGSAServiceID.
     */
    static Class $class$com$mileren$grid$gsa$AgentIdAware;
    /**
     * Holds JVMInfoProvider, which is used for getJVMDetails, getJVMStatistics and runGc.
     */
    static Class $class$com$mileren$internal$jvm$JVMInfoProvider;
    /**
     * Holds NIOInfoProvider, which is used for the two NIO getters.
     */
    static Class $class$com$mileren$lrmi$nio$info$NIOInfoProvider;
    /**
     * Holds OSInfoProvider, which is used for the two OS getters.
     */
    static Class $class$com$mileren$internal$os$OSInfoProvider;
    /**
     * Holds the ServiceElement class. The ServiceElement array that update needs is cached
     * separately, in another field.
     */
    static Class $class$org$jini$rio$core$ServiceElement;
    /**
     * Holds ServiceState, the interface that the getState lookup goes through.
     */
    static Class $class$org$jini$rio$core$jsb$ServiceState;
    /**
     * Holds GridZoneProvider, which is used only for getZones.
     */
    static Class $class$com$mileren$grid$zone$GridZoneProvider;
    /**
     * Holds SecuredService, which is used for isServiceSecured and for login(UserDetails).
     */
    static Class $class$com$mileren$security$service$SecuredService;
    /**
     * Holds UserDetails, the parameter type of the first login overload.
     */
    static Class $class$com$mileren$security$UserDetails;
    /**
     * Holds RemoteSecuredService, which is used only for login(SecurityContext).
     */
    static Class $class$com$mileren$security$service$RemoteSecuredService;
    /**
     * Holds SecurityContext, the parameter type of the second login overload.
     */
    static Class $class$com$mileren$security$service$SecurityContext;
    /**
     * Holds MonitorableService, which is used for monitor, ping and startHeartbeat.
     */
    static Class $class$org$jini$rio$core$MonitorableService;
    /**
     * Holds EventProducer, which is used only for register.
     */
    static Class $class$org$jini$rio$event$EventProducer;
    /**
     * Holds EventDescriptor, the first parameter type of register.
     */
    static Class $class$org$jini$rio$event$EventDescriptor;
    /**
     * Holds RemoteEventListener, the second parameter type of register.
     */
    static Class $class$net$jini$core$event$RemoteEventListener;
    /**
     * Holds MarshalledObject, the third parameter type of register.
     */
    static Class $class$java$rmi$MarshalledObject;
    /**
     * Holds the String array class. It is loaded by its array descriptor name rather than derived
     * from the String field.
     */
    static Class $array$Ljava$lang$String;
    /**
     * Holds the ServiceElement array class, the first parameter type of update.
     */
    static Class $array$Lorg$jini$rio$core$ServiceElement;
    /**
     * Holds OperationalStringManager, the second parameter type of update.
     */
    static Class $class$org$jini$rio$core$OperationalStringManager;

    static {
        // Each Method is looked up on the interface that declares it, with its exact parameter
        // types. That way the overloads fetch() and fetch(String), and the two login methods,
        // resolve to distinct Method objects. Each is paired with its own hash when invoked.
        try {
            // The conditional loads a class only while its cache field is still null, then keeps
            // it. So String, GSC and the other interfaces shared by several lookups are resolved
            // once.
            $method_abort_0 = ($class$com$mileren$ant$RemoteAnt != null ? $class$com$mileren$ant$RemoteAnt
                    : ($class$com$mileren$ant$RemoteAnt = $class$("com.mileren.ant.RemoteAnt")))
                    .getMethod(
                            "abort",
                            new Class[] { $class$com$mileren$ant$TaskDescriptor != null ? $class$com$mileren$ant$TaskDescriptor
                                    : ($class$com$mileren$ant$TaskDescriptor = $class$("com.mileren.ant.TaskDescriptor")) });
            // Java evaluates the receiver before the arguments. So DeprecatedSecuredService is
            // loaded first, then String: the first of the two String slots fills the cache and the
            // second reads it back, and Class.forName runs once for String.
            $method_add_1 = ($class$com$mileren$grid$security$DeprecatedSecuredService != null ? $class$com$mileren$grid$security$DeprecatedSecuredService
                    : ($class$com$mileren$grid$security$DeprecatedSecuredService = $class$("com.mileren.grid.security.DeprecatedSecuredService")))
                    .getMethod("add", new Class[] { $class$java$lang$String != null ? $class$java$lang$String
                            : ($class$java$lang$String = $class$("java.lang.String")),
                            $class$java$lang$String != null ? $class$java$lang$String
                                    : ($class$java$lang$String = $class$("java.lang.String")),
                            $class$com$mileren$grid$security$Credentials != null ? $class$com$mileren$grid$security$Credentials
                                    : ($class$com$mileren$grid$security$Credentials = $class$("com.mileren.grid.security.Credentials")) });
            // Both DeprecatedSecuredService and String are already cached by the add lookup, so no
            // class is loaded here.
            $method_authenticate_2 = ($class$com$mileren$grid$security$DeprecatedSecuredService != null ? $class$com$mileren$grid$security$DeprecatedSecuredService
                    : ($class$com$mileren$grid$security$DeprecatedSecuredService = $class$("com.mileren.grid.security.DeprecatedSecuredService")))
                    .getMethod(
                            "authenticate",
                            new Class[] { $class$java$lang$String != null ? $class$java$lang$String
                                    : ($class$java$lang$String = $class$("java.lang.String")),
                                    $class$java$lang$String != null ? $class$java$lang$String
                                            : ($class$java$lang$String = $class$("java.lang.String")) });
            // First lookup that needs ServiceBeanInstantiator and ServiceProvisionEvent. Both get
            // loaded and cached here.
            $method_destroy_3 = ($class$org$jini$rio$core$provision$ServiceBeanInstantiator != null ? $class$org$jini$rio$core$provision$ServiceBeanInstantiator
                    : ($class$org$jini$rio$core$provision$ServiceBeanInstantiator = $class$("org.mellenor.rio.core.provision.ServiceBeanInstantiator")))
                    .getMethod(
                            "destroy",
                            new Class[] { $class$org$jini$rio$core$provision$ServiceProvisionEvent != null ? $class$org$jini$rio$core$provision$ServiceProvisionEvent
                                    : ($class$org$jini$rio$core$provision$ServiceProvisionEvent = $class$("org.mellenor.rio.core.provision.ServiceProvisionEvent")) });
            // First lookup on GSC. GSC and Schedule are loaded here, and GSC is reused later for
            // getSchedule and release.
            $method_enlist_4 = ($class$com$mileren$grid$gsc$GSC != null ? $class$com$mileren$grid$gsc$GSC
                    : ($class$com$mileren$grid$gsc$GSC = $class$("com.mileren.grid.gsc.GSC")))
                    .getMethod("enlist", new Class[] { $class$org$jini$rio$core$Schedule != null ? $class$org$jini$rio$core$Schedule
                            : ($class$org$jini$rio$core$Schedule = $class$("org.mellenor.rio.core.Schedule")) });
            // An empty parameter array makes getMethod pick the overload of fetch with no
            // parameters.
            $method_fetch_5 = ($class$org$jini$rio$watch$Watchable != null ? $class$org$jini$rio$watch$Watchable
                    : ($class$org$jini$rio$watch$Watchable = $class$("org.mellenor.rio.watch.Watchable"))).getMethod("fetch",
                    new Class[] {});
            // The one-String array selects the other fetch overload. Watchable and String both
            // come from the cache at this point.
            $method_fetch_6 = ($class$org$jini$rio$watch$Watchable != null ? $class$org$jini$rio$watch$Watchable
                    : ($class$org$jini$rio$watch$Watchable = $class$("org.mellenor.rio.watch.Watchable"))).getMethod("fetch",
                    new Class[] { $class$java$lang$String != null ? $class$java$lang$String
                            : ($class$java$lang$String = $class$("java.lang.String")) });
            // Administrable is needed by this lookup alone.
            $method_getAdmin_7 = ($class$net$jini$admin$Administrable != null ? $class$net$jini$admin$Administrable
                    : ($class$net$jini$admin$Administrable = $class$("net.jini.admin.Administrable"))).getMethod("getAdmin",
                    new Class[] {});
            // Loads AgentIdAware, which the next lookup reuses.
            $method_getAgentId_8 = ($class$com$mileren$grid$gsa$AgentIdAware != null ? $class$com$mileren$grid$gsa$AgentIdAware
                    : ($class$com$mileren$grid$gsa$AgentIdAware = $class$("com.mileren.grid.gsa.AgentIdAware")))
                    .getMethod("getAgentId", new Class[] {});
            $method_getGSAServiceID_9 = ($class$com$mileren$grid$gsa$AgentIdAware != null ? $class$com$mileren$grid$gsa$AgentIdAware
                    : ($class$com$mileren$grid$gsa$AgentIdAware = $class$("com.mileren.grid.gsa.AgentIdAware")))
                    .getMethod("getGSAServiceID", new Class[] {});
            // ServiceBeanInstantiator was cached by the destroy lookup, so only getMethod runs
            // here.
            $method_getInstantiatorUuid_10 = ($class$org$jini$rio$core$provision$ServiceBeanInstantiator != null ? $class$org$jini$rio$core$provision$ServiceBeanInstantiator
                    : ($class$org$jini$rio$core$provision$ServiceBeanInstantiator = $class$("org.mellenor.rio.core.provision.ServiceBeanInstantiator")))
                    .getMethod("getInstantiatorUuid", new Class[] {});
            // Loads JVMInfoProvider. The getJVMStatistics and runGc lookups reuse it.
            $method_getJVMDetails_11 = ($class$com$mileren$internal$jvm$JVMInfoProvider != null ? $class$com$mileren$internal$jvm$JVMInfoProvider
                    : ($class$com$mileren$internal$jvm$JVMInfoProvider = $class$("com.mileren.internal.jvm.JVMInfoProvider")))
                    .getMethod("getJVMDetails", new Class[] {});
            $method_getJVMStatistics_12 = ($class$com$mileren$internal$jvm$JVMInfoProvider != null ? $class$com$mileren$internal$jvm$JVMInfoProvider
                    : ($class$com$mileren$internal$jvm$JVMInfoProvider = $class$("com.mileren.internal.jvm.JVMInfoProvider")))
                    .getMethod("getJVMStatistics", new Class[] {});
            // Loads NIOInfoProvider for this lookup and the next.
            $method_getNIODetails_13 = ($class$com$mileren$lrmi$nio$info$NIOInfoProvider != null ? $class$com$mileren$lrmi$nio$info$NIOInfoProvider
                    : ($class$com$mileren$lrmi$nio$info$NIOInfoProvider = $class$("com.mileren.lrmi.nio.info.NIOInfoProvider")))
                    .getMethod("getNIODetails", new Class[] {});
            $method_getNIOStatistics_14 = ($class$com$mileren$lrmi$nio$info$NIOInfoProvider != null ? $class$com$mileren$lrmi$nio$info$NIOInfoProvider
                    : ($class$com$mileren$lrmi$nio$info$NIOInfoProvider = $class$("com.mileren.lrmi.nio.info.NIOInfoProvider")))
                    .getMethod("getNIOStatistics", new Class[] {});
            // Another lookup served from the ServiceBeanInstantiator cache.
            $method_getName_15 = ($class$org$jini$rio$core$provision$ServiceBeanInstantiator != null ? $class$org$jini$rio$core$provision$ServiceBeanInstantiator
                    : ($class$org$jini$rio$core$provision$ServiceBeanInstantiator = $class$("org.mellenor.rio.core.provision.ServiceBeanInstantiator")))
                    .getMethod("getName", new Class[] {});
            // Loads OSInfoProvider for this lookup and the next.
            $method_getOSDetails_16 = ($class$com$mileren$internal$os$OSInfoProvider != null ? $class$com$mileren$internal$os$OSInfoProvider
                    : ($class$com$mileren$internal$os$OSInfoProvider = $class$("com.mileren.internal.os.OSInfoProvider")))
                    .getMethod("getOSDetails", new Class[] {});
            $method_getOSStatistics_17 = ($class$com$mileren$internal$os$OSInfoProvider != null ? $class$com$mileren$internal$os$OSInfoProvider
                    : ($class$com$mileren$internal$os$OSInfoProvider = $class$("com.mileren.internal.os.OSInfoProvider")))
                    .getMethod("getOSStatistics", new Class[] {});
            // GSC was cached by the enlist lookup.
            $method_getSchedule_18 = ($class$com$mileren$grid$gsc$GSC != null ? $class$com$mileren$grid$gsc$GSC
                    : ($class$com$mileren$grid$gsc$GSC = $class$("com.mileren.grid.gsc.GSC"))).getMethod("getSchedule",
                    new Class[] {});
            // ServiceElement is loaded here. The array form used by update is loaded later under
            // its own name.
            $method_getServiceBeanInstances_19 = ($class$org$jini$rio$core$provision$ServiceBeanInstantiator != null ? $class$org$jini$rio$core$provision$ServiceBeanInstantiator
                    : ($class$org$jini$rio$core$provision$ServiceBeanInstantiator = $class$("org.mellenor.rio.core.provision.ServiceBeanInstantiator")))
                    .getMethod("getServiceBeanInstances", new Class[] { $class$org$jini$rio$core$ServiceElement != null ? $class$org$jini$rio$core$ServiceElement
                            : ($class$org$jini$rio$core$ServiceElement = $class$("org.mellenor.rio.core.ServiceElement")) });
            // Integer.TYPE is a constant, so no cache field or class loading is involved for the
            // int parameter.
            $method_getServiceRecords_20 = ($class$org$jini$rio$core$provision$ServiceBeanInstantiator != null ? $class$org$jini$rio$core$provision$ServiceBeanInstantiator
                    : ($class$org$jini$rio$core$provision$ServiceBeanInstantiator = $class$("org.mellenor.rio.core.provision.ServiceBeanInstantiator")))
                    .getMethod("getServiceRecords", new Class[] { Integer.TYPE });
            $method_getServiceStatements_21 = ($class$org$jini$rio$core$provision$ServiceBeanInstantiator != null ? $class$org$jini$rio$core$provision$ServiceBeanInstantiator
                    : ($class$org$jini$rio$core$provision$ServiceBeanInstantiator = $class$("org.mellenor.rio.core.provision.ServiceBeanInstantiator")))
                    .getMethod("getServiceStatements", new Class[] {});
            // getMethod on the ServiceState interface finds getState even though this class
            // implements it itself.
            $method_getState_22 = ($class$org$jini$rio$core$jsb$ServiceState != null ? $class$org$jini$rio$core$jsb$ServiceState
                    : ($class$org$jini$rio$core$jsb$ServiceState = $class$("org.mellenor.rio.core.jsb.ServiceState"))).getMethod(
                    "getState", new Class[] {});
            $method_getZones_23 = ($class$com$mileren$grid$zone$GridZoneProvider != null ? $class$com$mileren$grid$zone$GridZoneProvider
                    : ($class$com$mileren$grid$zone$GridZoneProvider = $class$("com.mileren.grid.zone.GridZoneProvider")))
                    .getMethod("getZones", new Class[] {});
            // ServiceProvisionEvent is reused from the destroy lookup. The two Methods differ only
            // in their name.
            $method_instantiate_24 = ($class$org$jini$rio$core$provision$ServiceBeanInstantiator != null ? $class$org$jini$rio$core$provision$ServiceBeanInstantiator
                    : ($class$org$jini$rio$core$provision$ServiceBeanInstantiator = $class$("org.mellenor.rio.core.provision.ServiceBeanInstantiator")))
                    .getMethod(
                            "instantiate",
                            new Class[] { $class$org$jini$rio$core$provision$ServiceProvisionEvent != null ? $class$org$jini$rio$core$provision$ServiceProvisionEvent
                                    : ($class$org$jini$rio$core$provision$ServiceProvisionEvent = $class$("org.mellenor.rio.core.provision.ServiceProvisionEvent")) });
            $method_isSecured_25 = ($class$com$mileren$grid$security$DeprecatedSecuredService != null ? $class$com$mileren$grid$security$DeprecatedSecuredService
                    : ($class$com$mileren$grid$security$DeprecatedSecuredService = $class$("com.mileren.grid.security.DeprecatedSecuredService")))
                    .getMethod("isSecured", new Class[] {});
            // First lookup on SecuredService. The login(UserDetails) lookup reuses that cache.
            $method_isServiceSecured_26 = ($class$com$mileren$security$service$SecuredService != null ? $class$com$mileren$security$service$SecuredService
                    : ($class$com$mileren$security$service$SecuredService = $class$("com.mileren.security.service.SecuredService")))
                    .getMethod("isServiceSecured", new Class[] {});
            $method_list_27 = ($class$com$mileren$grid$security$DeprecatedSecuredService != null ? $class$com$mileren$grid$security$DeprecatedSecuredService
                    : ($class$com$mileren$grid$security$DeprecatedSecuredService = $class$("com.mileren.grid.security.DeprecatedSecuredService")))
                    .getMethod("list", new Class[] {});
            // login(UserDetails) is declared by SecuredService. login(SecurityContext), next,
            // comes from RemoteSecuredService. The parameter type alone tells the two overloads
            // apart.
            $method_login_28 = ($class$com$mileren$security$service$SecuredService != null ? $class$com$mileren$security$service$SecuredService
                    : ($class$com$mileren$security$service$SecuredService = $class$("com.mileren.security.service.SecuredService")))
                    .getMethod("login", new Class[] { $class$com$mileren$security$UserDetails != null ? $class$com$mileren$security$UserDetails
                            : ($class$com$mileren$security$UserDetails = $class$("com.mileren.security.UserDetails")) });
            // RemoteSecuredService and SecurityContext are each loaded only for this lookup.
            $method_login_29 = ($class$com$mileren$security$service$RemoteSecuredService != null ? $class$com$mileren$security$service$RemoteSecuredService
                    : ($class$com$mileren$security$service$RemoteSecuredService = $class$("com.mileren.security.service.RemoteSecuredService")))
                    .getMethod(
                            "login",
                            new Class[] { $class$com$mileren$security$service$SecurityContext != null ? $class$com$mileren$security$service$SecurityContext
                                    : ($class$com$mileren$security$service$SecurityContext = $class$("com.mileren.security.service.SecurityContext")) });
            // Loads MonitorableService. Long.TYPE matches the primitive long of monitor.
            $method_monitor_30 = ($class$org$jini$rio$core$MonitorableService != null ? $class$org$jini$rio$core$MonitorableService
                    : ($class$org$jini$rio$core$MonitorableService = $class$("org.mellenor.rio.core.MonitorableService")))
                    .getMethod("monitor", new Class[] { Long.TYPE });
            $method_ping_31 = ($class$org$jini$rio$core$MonitorableService != null ? $class$org$jini$rio$core$MonitorableService
                    : ($class$org$jini$rio$core$MonitorableService = $class$("org.mellenor.rio.core.MonitorableService")))
                    .getMethod("ping", new Class[] {});
            // The four parameter types must be given in register's declared order. Supplying the
            // same types in another order would fail to match and end initialization.
            $method_register_32 = ($class$org$jini$rio$event$EventProducer != null ? $class$org$jini$rio$event$EventProducer
                    : ($class$org$jini$rio$event$EventProducer = $class$("org.mellenor.rio.event.EventProducer")))
                    .getMethod(
                            "register",
                            new Class[] { $class$org$jini$rio$event$EventDescriptor != null ? $class$org$jini$rio$event$EventDescriptor
                                    : ($class$org$jini$rio$event$EventDescriptor = $class$("org.mellenor.rio.event.EventDescriptor")),
                                    $class$net$jini$core$event$RemoteEventListener != null ? $class$net$jini$core$event$RemoteEventListener
                                            : ($class$net$jini$core$event$RemoteEventListener = $class$("net.jini.core.event.RemoteEventListener")),
                                    $class$java$rmi$MarshalledObject != null ? $class$java$rmi$MarshalledObject
                                            : ($class$java$rmi$MarshalledObject = $class$("java.rmi.MarshalledObject")),
                                    Long.TYPE });
            // Boolean.TYPE matches release's primitive boolean parameter. Boolean.class would not.
            $method_release_33 = ($class$com$mileren$grid$gsc$GSC != null ? $class$com$mileren$grid$gsc$GSC
                    : ($class$com$mileren$grid$gsc$GSC = $class$("com.mileren.grid.gsc.GSC")))
                    .getMethod("release", new Class[] { Boolean.TYPE });
            $method_remove_34 = ($class$com$mileren$grid$security$DeprecatedSecuredService != null ? $class$com$mileren$grid$security$DeprecatedSecuredService
                    : ($class$com$mileren$grid$security$DeprecatedSecuredService = $class$("com.mileren.grid.security.DeprecatedSecuredService")))
                    .getMethod("remove", new Class[] { $class$java$lang$String != null ? $class$java$lang$String
                            : ($class$java$lang$String = $class$("java.lang.String")) });
            // RemoteAnt is reused from the abort lookup.
            $method_report_35 = ($class$com$mileren$ant$RemoteAnt != null ? $class$com$mileren$ant$RemoteAnt
                    : ($class$com$mileren$ant$RemoteAnt = $class$("com.mileren.ant.RemoteAnt")))
                    .getMethod("report", new Class[] {});
            $method_runGc_36 = ($class$com$mileren$internal$jvm$JVMInfoProvider != null ? $class$com$mileren$internal$jvm$JVMInfoProvider
                    : ($class$com$mileren$internal$jvm$JVMInfoProvider = $class$("com.mileren.internal.jvm.JVMInfoProvider")))
                    .getMethod("runGc", new Class[] {});
            // Class.forName accepts the array descriptor "[Ljava.lang.String;" and returns the
            // String array class, which is cached apart from String.
            $method_startHeartbeat_37 = ($class$org$jini$rio$core$MonitorableService != null ? $class$org$jini$rio$core$MonitorableService
                    : ($class$org$jini$rio$core$MonitorableService = $class$("org.mellenor.rio.core.MonitorableService")))
                    .getMethod(
                            "startHeartbeat",
                            new Class[] { $array$Ljava$lang$String != null ? $array$Ljava$lang$String :
                                    ($array$Ljava$lang$String = $class$("[Ljava.lang.String;")) });
            $method_submit_38 = ($class$com$mileren$ant$RemoteAnt != null ? $class$com$mileren$ant$RemoteAnt
                    : ($class$com$mileren$ant$RemoteAnt = $class$("com.mileren.ant.RemoteAnt")))
                    .getMethod("submit", new Class[] { $class$com$mileren$ant$TaskDescriptor != null ? $class$com$mileren$ant$TaskDescriptor
                            : ($class$com$mileren$ant$TaskDescriptor = $class$("com.mileren.ant.TaskDescriptor")) });
            // The ServiceElement array class is loaded through its descriptor name, and
            // OperationalStringManager is loaded here for the first time.
            $method_update_39 = ($class$org$jini$rio$core$provision$ServiceBeanInstantiator != null ? $class$org$jini$rio$core$provision$ServiceBeanInstantiator
                    : ($class$org$jini$rio$core$provision$ServiceBeanInstantiator = $class$("org.mellenor.rio.core.provision.ServiceBeanInstantiator")))
                    .getMethod(
                            "update",
                            new Class[] { $array$Lorg$jini$rio$core$ServiceElement != null ? $array$Lorg$jini$rio$core$ServiceElement :
                                    ($array$Lorg$jini$rio$core$ServiceElement = $class$("[Lorg.mellenor.rio.core.ServiceElement;")),
                                    $class$org$jini$rio$core$OperationalStringManager != null ? $class$org$jini$rio$core$OperationalStringManager :
                                            ($class$org$jini$rio$core$OperationalStringManager = $class$("org.mellenor.rio.core.OperationalStringManager")) });
            // String and Credentials are both cached by the add lookup, so only getMethod runs.
            $method_updateCredentials_40 = ($class$com$mileren$grid$security$DeprecatedSecuredService != null ? $class$com$mileren$grid$security$DeprecatedSecuredService
                    : ($class$com$mileren$grid$security$DeprecatedSecuredService = $class$("com.mileren.grid.security.DeprecatedSecuredService")))
                    .getMethod(
                            "updateCredentials",
                            new Class[] { $class$java$lang$String != null ? $class$java$lang$String :
                                    ($class$java$lang$String = $class$("java.lang.String")),
                                    $class$com$mileren$grid$security$Credentials != null ? $class$com$mileren$grid$security$Credentials :
                                            ($class$com$mileren$grid$security$Credentials = $class$("com.mileren.grid.security.Credentials")) });
            // This is the final assignment, so every Method field is set only if it completes
            // without an exception.
            $method_updatePassword_41 = ($class$com$mileren$grid$security$DeprecatedSecuredService != null ? $class$com$mileren$grid$security$DeprecatedSecuredService
                    : ($class$com$mileren$grid$security$DeprecatedSecuredService = $class$("com.mileren.grid.security.DeprecatedSecuredService"))).getMethod(
                    "updatePassword",
                    new Class[] { $class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = $class$("java.lang.String")),
                            $class$java$lang$String != null ? $class$java$lang$String :
                                    ($class$java$lang$String = $class$("java.lang.String")) });
        } catch (NoSuchMethodException e) {
            // A missing interface method aborts static initialization, because an Error thrown
            // from a static block escapes as is. After that, every later use of the class fails
            // with NoClassDefFoundError, so no stub works at all.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * All calls go through ref. This stub holds no other instance state, so its behaviour depends
     * only on that reference.
     */
    public GSCImpl_Stub(final RemoteRef ref) {
        // RemoteStub keeps ref in the ref field inherited from RemoteObject, which every method
        // reads. RemoteObject also bases equals and hashCode on that ref, so two stubs holding
        // refs to the same remote object compare equal.
        super(ref);
    }

    /**
     * Looked up on RemoteAnt. It sends the descriptor and returns the server's boolean.
     */
    public boolean abort(final TaskDescriptor $param_TaskDescriptor_1) throws RemoteException {
        // RemoteRef.invoke declares throws Exception, so each call needs the catch chain below.
        // The try also covers the cast of the reply.
        try {
            // The long argument is the method hash the server uses to pick the target method. It
            // is computed from the method's name and parameter descriptor. If abort's signature
            // changes without a matching hash, the server cannot dispatch the call. The same holds
            // for every hash passed to ref.invoke below.
            final Object $result = ref.invoke(this, $method_abort_0, new Object[] {$param_TaskDescriptor_1}, -2336924926902967947L);
            // A boolean result comes back as a Boolean wrapper and is unboxed here. A result of
            // any other type throws ClassCastException, which reaches the caller as a
            // RuntimeException.
            return ((Boolean) $result).booleanValue();
        } catch (final RuntimeException ex) {
            // This clause comes before the catch of Exception. Without it, an unchecked failure
            // such as a ClassCastException would be wrapped in UnexpectedException instead of
            // passing through.
            throw ex;
        } catch (final RemoteException ex) {
            // RemoteException is checked but declared, so it is rethrown as is. Without this
            // clause the last catch would wrap it.
            throw ex;
        } catch (final Exception ex) {
            // Only the checked exceptions the method declares pass through. Any other is wrapped
            // in UnexpectedException, itself a RemoteException, so callers handle only declared
            // types. The same pattern repeats in every method below.
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by DeprecatedSecuredService. Both strings and the credentials are sent as one
     * argument array, in declaration order.
     */
    public void add(final String $param_String_1, final String $param_String_2, final Credentials $param_Credentials_3)
            throws com.mileren.grid.security.exception.SecurityException,
            RemoteException {
        // Both Strings share one type, so swapping the first two array slots would still pass
        // every check here while giving the server its arguments in the wrong places.
        try {
            // The call returns nothing, so the value from invoke is dropped.
            ref.invoke(this, $method_add_1, new Object[] {$param_String_1, $param_String_2, $param_Credentials_3}, -8038403768434362606L);
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            // The declared SecurityException has no clause of its own. It passes through unchanged
            // only if it is a RuntimeException or RemoteException, and any other checked form is
            // wrapped here. The same holds for authenticate, remove, updateCredentials and
            // updatePassword.
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by DeprecatedSecuredService. The server's reply is cast to Credentials.
     */
    public Credentials authenticate(final String $param_String_1, final String $param_String_2)
            throws com.mileren.grid.security.exception.SecurityException, RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_authenticate_2, new Object[] {$param_String_1, $param_String_2}, -2840364034733159275L);
            // A null reply returns null. The cast only rejects a non-null object of another type.
            return (Credentials) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /* Resolves a class by name for the method lookups above. */
    static Class $class$(final String x0) {
        try {
            // Class.forName(String) uses the loader that defined this stub class and also
            // initializes the class it loads. So every name passed in must be visible to that
            // loader.
            return Class.forName(x0);
        } catch (final ClassNotFoundException x1) {
            // Turning the checked exception into an Error lets it leave the static block, whose
            // catch handles only NoSuchMethodException.
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

    /**
     * Declared by ServiceBeanInstantiator, and in addition to RemoteException it may fail with
     * UnknownEventException.
     */
    public void destroy(final ServiceProvisionEvent $param_ServiceProvisionEvent_1)
            throws RemoteException,
            UnknownEventException {
        try {
            // instantiate sends the same event type. The distinct Method and hash are what make
            // the server run destroy instead.
            ref.invoke(this, $method_destroy_3, new Object[] {$param_ServiceProvisionEvent_1}, -3688213905698033643L);
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final UnknownEventException ex) {
            // UnknownEventException is a checked type. This clause must sit before the catch of
            // Exception or the code would not compile, and removing it would get the exception
            // wrapped in UnexpectedException.
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by GSC. The schedule is sent as the single argument.
     */
    public void enlist(final Schedule $param_Schedule_1) throws RemoteException {
        try {
            // A null schedule is sent as a null array element. The stub performs no check on it.
            ref.invoke(this, $method_enlist_4, new Object[] {$param_Schedule_1}, -6612859771336177776L);
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * The no-argument fetch, looked up on Watchable. It returns the server's WatchDataSource
     * array.
     */
    public WatchDataSource[] fetch() throws RemoteException {
        try {
            // A call with no arguments passes null rather than an empty array.
            final Object $result = ref.invoke(this, $method_fetch_5, null, -8834590369501866480L);
            // The array's own runtime type is checked. An Object[] that merely holds
            // WatchDataSource elements would still fail this cast.
            return (WatchDataSource[]) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * The String overload of fetch; its Method and hash differ from the no-argument form above.
     */
    public WatchDataSource[] fetch(final String $param_String_1) throws RemoteException {
        try {
            // The one-element array matches the single parameter of this overload, even when the
            // String is null.
            final Object $result = ref.invoke(this, $method_fetch_6, new Object[] {$param_String_1}, 8695798088921654834L);
            return (WatchDataSource[]) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by Administrable. The result is returned as a plain Object, with no narrowing.
     */
    public Object getAdmin() throws RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_getAdmin_7, null, -3932229466367774995L);
            // A cast to Object cannot fail, so any reply, null included, is returned.
            return (Object) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by AgentIdAware.
     */
    public int getAgentId() throws RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_getAgentId_8, null, 5688916218936676319L);
            // The int result arrives boxed as an Integer and is unboxed here.
            return ((Integer) $result).intValue();
        } catch (final RuntimeException ex) {
            // A null reply makes intValue throw NullPointerException, which leaves through this
            // clause without being wrapped.
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Looked up on AgentIdAware beside getAgentId. The reply is cast to String.
     */
    public String getGSAServiceID() throws RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_getGSAServiceID_9, null, 7869620808855571483L);
            return (String) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by ServiceBeanInstantiator. The reply is cast to Uuid.
     */
    public Uuid getInstantiatorUuid() throws RemoteException {
        try {
            // No arguments, so the third parameter of invoke is null, as in the other getters.
            final Object $result = ref.invoke(this, $method_getInstantiatorUuid_10, null, 8923599686491495337L);
            return (Uuid) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by JVMInfoProvider, like getJVMStatistics and runGc below.
     */
    public JVMDetails getJVMDetails() throws RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_getJVMDetails_11, null, -6021367529119622915L);
            return (JVMDetails) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Looked up on JVMInfoProvider. It follows the getJVMDetails pattern with its own Method and
     * hash.
     */
    public JVMStatistics getJVMStatistics() throws RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_getJVMStatistics_12, null, -5941211469761314993L);
            return (JVMStatistics) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by NIOInfoProvider, like getNIOStatistics below.
     */
    public NIODetails getNIODetails() throws RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_getNIODetails_13, null, -8340292777220252373L);
            return (NIODetails) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Looked up on NIOInfoProvider. It takes no arguments and casts the reply to NIOStatistics.
     */
    public NIOStatistics getNIOStatistics() throws RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_getNIOStatistics_14, null, 6595644331229057736L);
            return (NIOStatistics) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by ServiceBeanInstantiator, not by GSC.
     */
    public String getName() throws RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_getName_15, null, 6317137956467216454L);
            // A null reply passes the String cast and is returned as null.
            return (String) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by OSInfoProvider, like getOSStatistics below.
     */
    public OSDetails getOSDetails() throws RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_getOSDetails_16, null, -2736506827426811528L);
            return (OSDetails) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Looked up on OSInfoProvider. It takes no arguments and casts the reply to OSStatistics.
     */
    public OSStatistics getOSStatistics() throws RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_getOSStatistics_17, null, -8043837499140291381L);
            return (OSStatistics) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by GSC.
     */
    public Schedule getSchedule() throws RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_getSchedule_18, null, -9195916843741030903L);
            // The cast accepts a Schedule or null, and anything else raises ClassCastException.
            return (Schedule) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by ServiceBeanInstantiator. The element is sent as the single argument, and the
     * reply is cast to an array.
     */
    public ServiceBeanInstance[] getServiceBeanInstances(final ServiceElement $param_ServiceElement_1) throws RemoteException {
        try {
            // The ServiceElement travels as the only element of the argument array.
            final Object $result = ref.invoke(this, $method_getServiceBeanInstances_19, new Object[] {$param_ServiceElement_1}, 4893118961972912689L);
            return (ServiceBeanInstance[]) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Looked up on ServiceBeanInstantiator. The reply is cast to a ServiceRecord array.
     */
    public ServiceRecord[] getServiceRecords(final int $param_int_1) throws RemoteException {
        try {
            // The argument array holds only objects, so the int is boxed before the call.
            final Object $result = ref.invoke(this, $method_getServiceRecords_20, new Object[] {new Integer($param_int_1)}, -7211581127685009738L);
            // Only a ServiceRecord[] or null passes this cast.
            return (ServiceRecord[]) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Looked up on ServiceBeanInstantiator. It takes no arguments and casts the reply to a
     * ServiceStatement array.
     */
    public ServiceStatement[] getServiceStatements() throws RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_getServiceStatements_21, null, -8119238722562314462L);
            return (ServiceStatement[]) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by ServiceState. The state arrives as an Integer and is unboxed.
     */
    public int getState() throws RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_getState_22, null, 905183520575560769L);
            // A reply in another wrapper, such as a Long, fails this cast with ClassCastException
            // even when its value would fit in an int.
            return ((Integer) $result).intValue();
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by GridZoneProvider. The reply is cast to a String array.
     */
    public String[] getZones() throws RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_getZones_23, null, 3436827434054764415L);
            // A null reply is returned as null rather than as an empty array.
            return (String[]) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by ServiceBeanInstantiator. Returns the instance the server created for the event.
     */
    public ServiceBeanInstance instantiate(final ServiceProvisionEvent $param_ServiceProvisionEvent_1)
            throws RemoteException,
            UnknownEventException,
            JSBInstantiationException {
        try {
            // This call can end in either of two declared checked exceptions besides
            // RemoteException.
            final Object $result = ref.invoke(this, $method_instantiate_24, new Object[] {$param_ServiceProvisionEvent_1}, 7300284294586786234L);
            return (ServiceBeanInstance) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final UnknownEventException ex) {
            throw ex;
        } catch (final JSBInstantiationException ex) {
            // Each declared checked type has its own clause ahead of the last catch. So an
            // UnknownEventException or a JSBInstantiationException reaches the caller unwrapped.
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by DeprecatedSecuredService. isServiceSecured, next, is the SecuredService
     * counterpart, with its own Method and hash.
     */
    public boolean isSecured() throws RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_isSecured_25, null, 5713442818940532810L);
            // The Boolean reply is unboxed to true or false. The stub supplies no default when the
            // reply is missing.
            return ((Boolean) $result).booleanValue();
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Looked up on SecuredService. It follows the same pattern and the same unboxing as isSecured.
     */
    public boolean isServiceSecured() throws RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_isServiceSecured_26, null, 4775630981145900361L);
            return ((Boolean) $result).booleanValue();
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by DeprecatedSecuredService. The reply is cast to a raw Map.
     */
    public Map list() throws RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_list_27, null, 6306652947999365719L);
            // The raw Map cast does not check keys or values. A wrong element type shows up only
            // when the caller uses an entry.
            return (Map) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * The UserDetails overload of login. The server chooses it by the hash, not by the argument's
     * runtime type.
     */
    public SecurityContext login(final UserDetails $param_UserDetails_1) throws RemoteException {
        try {
            // A null UserDetails still reaches this overload on the server, because the Method and
            // hash are fixed here rather than chosen from the argument.
            final Object $result = ref.invoke(this, $method_login_28, new Object[] {$param_UserDetails_1}, -7656287460791770618L);
            return (SecurityContext) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * The SecurityContext overload of login, with its own Method and hash.
     */
    public SecurityContext login(final SecurityContext $param_SecurityContext_1) throws RemoteException {
        try {
            // The context goes over as the only argument. Only the reply is cast.
            final Object $result = ref.invoke(this, $method_login_29, new Object[] {$param_SecurityContext_1}, 6805979130586730069L);
            return (SecurityContext) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by MonitorableService. It may also fail with LeaseDeniedException.
     */
    public Lease monitor(final long $param_long_1) throws RemoteException, LeaseDeniedException {
        try {
            // The long duration is boxed, since the argument array holds only objects.
            final Object $result = ref.invoke(this, $method_monitor_30, new Object[] {new Long($param_long_1)}, -3240102259452357898L);
            // A Lease or null passes this cast. A LeaseDeniedException from the call leaves
            // through the clause below.
            return (Lease) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final LeaseDeniedException ex) {
            // LeaseDeniedException is checked and declared, so it must be caught before Exception
            // to avoid being wrapped.
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by MonitorableService. It takes no arguments and returns nothing.
     */
    public void ping() throws RemoteException {
        try {
            // ping has no reply. A normal return means invoke completed without throwing.
            ref.invoke(this, $method_ping_31, null, 5866401369815527589L);
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by EventProducer. All four arguments travel in one array, with the trailing long
     * boxed.
     */
    public EventRegistration register(final EventDescriptor $param_EventDescriptor_1,
                                      final RemoteEventListener $param_RemoteEventListener_2,
                                      final MarshalledObject $param_MarshalledObject_3,
                                      final long $param_long_4)
            throws RemoteException,
            UnknownEventException,
            LeaseDeniedException {
        try {
            // The array order must be descriptor, listener, marshalled object, then the boxed
            // long, the same order as the parameter types used in the lookup.
            final Object $result = ref.invoke(this, $method_register_32, new Object[] {$param_EventDescriptor_1, $param_RemoteEventListener_2,
                    $param_MarshalledObject_3,
                    new Long($param_long_4)},
                    4113043178080495092L);
            // The reply is cast to EventRegistration. A null reply passes the cast.
            return (EventRegistration) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final UnknownEventException ex) {
            throw ex;
        } catch (final LeaseDeniedException ex) {
            // Both UnknownEventException and LeaseDeniedException need their own clause before the
            // last catch to reach the caller unwrapped.
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by GSC.
     */
    public void release(final boolean $param_boolean_1) throws RemoteException {
        try {
            // The boolean flag is boxed, since the argument array holds only objects.
            ref.invoke(this, $method_release_33, new Object[] {new Boolean($param_boolean_1)}, -8645143186029199923L);
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by DeprecatedSecuredService. The name is sent as the single argument.
     */
    public void remove(final String $param_String_1) throws com.mileren.grid.security.exception.SecurityException, RemoteException {
        try {
            // Only the name is sent, and the reply of this void call is not used.
            ref.invoke(this, $method_remove_34, new Object[] {$param_String_1}, -6694938420078092760L);
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by RemoteAnt. The reply is cast to a TaskDescriptor array.
     */
    public TaskDescriptor[] report() throws RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_report_35, null, -4779300924794942589L);
            // The reply must be a TaskDescriptor[] or null.
            return (TaskDescriptor[]) $result;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by JVMInfoProvider. It takes no arguments and returns nothing.
     */
    public void runGc() throws RemoteException {
        try {
            // Like ping, this call has no arguments and no reply to read.
            ref.invoke(this, $method_runGc_36, null, 2053125574756599075L);
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by MonitorableService. The whole String array is sent as one argument.
     */
    public void startHeartbeat(final String[] $param_arrayOf_String_1) throws RemoteException, ConfigurationException  {
        try {
            // The String array is wrapped as one element of a new Object array. Passing it
            // directly as the argument array would spread its Strings into separate arguments.
            ref.invoke(this, $method_startHeartbeat_37, new Object[] {$param_arrayOf_String_1}, -2742957715421646163L);
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final ConfigurationException ex) {
            // ConfigurationException is checked and declared, so it gets its own clause ahead of
            // the last catch.
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by RemoteAnt, and it declares IOException rather than only RemoteException.
     */
    public void submit(final TaskDescriptor $param_TaskDescriptor_1) throws IOException, RemoteException {
        try {
            // The descriptor is sent as the only argument, the same layout that abort uses.
            ref.invoke(this, $method_submit_38, new Object[] {$param_TaskDescriptor_1}, -2546613771519423278L);
        } catch (final RuntimeException ex) {
            // RemoteException is a subclass of IOException, so this one catch rethrows both
            // declared types unchanged.
            throw ex;
        } catch (final IOException ex) {
            // Any IOException passes through here unwrapped, not only RemoteException, because
            // submit declares IOException.
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by ServiceBeanInstantiator. The element array and the manager are sent together as
     * two arguments.
     */
    public void update(final ServiceElement[] $param_arrayOf_ServiceElement_1, final OperationalStringManager $param_OperationalStringManager_2)
            throws RemoteException {
        try {
            // The ServiceElement array and the manager fill two slots of the argument array,
            // matching the two parameter types used in the lookup.
            ref.invoke(this, $method_update_39, new Object[] {$param_arrayOf_ServiceElement_1, $param_OperationalStringManager_2}, 2235530713205630490L);
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by DeprecatedSecuredService. The name and credentials are sent in that order.
     */
    public void updateCredentials(final String $param_String_1, final Credentials $param_Credentials_2)
            throws com.mileren.grid.security.exception.SecurityException,
            RemoteException {
        try {
            // The name goes first and the credentials second, the order used in the lookup at
            // initialization.
            ref.invoke(this, $method_updateCredentials_40, new Object[] {$param_String_1, $param_Credentials_2}, -3887075559383802805L);
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Declared by DeprecatedSecuredService. Both strings are sent in declaration order.
     */
    public void updatePassword(final String $param_String_1, final String $param_String_2) throws com.mileren.grid.security.exception.SecurityException, RemoteException {
        try {
            // This uses the same two-String layout as authenticate, but its own Method and hash
            // make the server run updatePassword.
            ref.invoke(this, $method_updatePassword_41, new Object[] {$param_String_1, $param_String_2}, -4003422264029268719L);
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final RemoteException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
}
