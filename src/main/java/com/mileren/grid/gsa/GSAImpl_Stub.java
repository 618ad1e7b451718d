/*
 * Acts as the client-side proxy for a remote agent service over Java RMI, forwarding calls
 * declared on the GSA, security, watch, admin, info-provider, monitoring and event interfaces.
 * Each public method packs its arguments into an Object array and hands them to the RemoteRef
 * given at construction, together with a cached reflective Method and a fixed long operation
 * identifier. It then casts or unboxes whatever comes back. The static initializer must finish
 * before any call can be made, because it fills every Method field by looking it up on its
 * declaring interface, loading each class once through loadClass and caching it in the matching
 * Class field. All methods share one exception policy: runtime exceptions and the checked
 * exceptions a method declares pass through unchanged, and any other checked exception is wrapped
 * in UnexpectedException.
 */
package com.mileren.grid.gsa;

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

import org.mellenor.rio.core.jsb.ServiceState;
import org.mellenor.rio.event.EventDescriptor;
import org.mellenor.rio.resources.servicecore.Service;
import org.mellenor.rio.watch.WatchDataSource;

/**
 * Implementing these interfaces lets callers hold the stub as a GSA, RemoteSecuredService,
 * ServiceState or Service. RemoteStub, through RemoteObject, supplies the protected ref field and
 * the serialization of that ref when the stub is sent between processes.
 */
public final class GSAImpl_Stub extends RemoteStub implements GSA, RemoteSecuredService, ServiceState, Service {

    /**
     * Pinned so that a stub serialized in one JVM deserializes in another. A peer whose class
     * carries a different value rejects the stream with InvalidClassException.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Reflective handles, one per remote operation, assigned once in the static initializer and
     * never reassigned. The numeric suffix keeps the two fetch overloads and the two login
     * overloads apart, since they share a name.
     */
    private static Method $method_add_0;
    private static Method $method_authenticate_1;
    private static Method $method_fetch_2;
    private static Method $method_fetch_3;
    private static Method $method_getAdmin_4;
    private static Method $method_getDetails_5;
    private static Method $method_getJVMDetails_6;
    private static Method $method_getJVMStatistics_7;
    private static Method $method_getNIODetails_8;
    private static Method $method_getNIOStatistics_9;
    private static Method $method_getOSDetails_10;
    private static Method $method_getOSStatistics_11;
    private static Method $method_getState_12;
    private static Method $method_getZones_13;
    private static Method $method_isSecured_14;
    private static Method $method_isServiceSecured_15;
    private static Method $method_killProcess_16;
    private static Method $method_list_17;
    private static Method $method_login_18;
    private static Method $method_login_19;
    private static Method $method_monitor_20;
    private static Method $method_ping_21;
    private static Method $method_register_22;
    private static Method $method_remove_23;
    private static Method $method_restartProcess_24;
    private static Method $method_runGc_25;
    private static Method $method_startHeartbeat_26;
    private static Method $method_startProcess_27;
    private static Method $method_updateCredentials_28;
    private static Method $method_updatePassword_29;
    /**
     * Class cache used while the static initializer runs. Each field starts null and is filled by
     * loadClass the first time a lookup needs that type, so later lookups of the same interface or
     * parameter type reuse the loaded class instead of calling Class.forName again.
     */
    static java.lang.Class $class$com$mileren$grid$security$DeprecatedSecuredService;
    static java.lang.Class $class$java$lang$String;
    static java.lang.Class $class$com$mileren$grid$security$Credentials;
    static java.lang.Class $class$org$jini$rio$watch$Watchable;
    static java.lang.Class $class$net$jini$admin$Administrable;
    static java.lang.Class $class$com$mileren$grid$gsa$GSA;
    static java.lang.Class $class$com$mileren$internal$jvm$JVMInfoProvider;
    static java.lang.Class $class$com$mileren$lrmi$nio$info$NIOInfoProvider;
    static java.lang.Class $class$com$mileren$internal$os$OSInfoProvider;
    static java.lang.Class $class$org$jini$rio$core$jsb$ServiceState;
    static java.lang.Class $class$com$mileren$grid$zone$GridZoneProvider;
    static java.lang.Class $class$com$mileren$security$service$SecuredService;
    static java.lang.Class $class$com$mileren$security$UserDetails;
    static java.lang.Class $class$com$mileren$security$service$RemoteSecuredService;
    static java.lang.Class $class$com$mileren$security$service$SecurityContext;
    static java.lang.Class $class$org$jini$rio$core$MonitorableService;
    static java.lang.Class $class$org$jini$rio$event$EventProducer;
    static java.lang.Class $class$org$jini$rio$event$EventDescriptor;
    static java.lang.Class $class$net$jini$core$event$RemoteEventListener;
    static java.lang.Class $class$java$rmi$MarshalledObject;
    /**
     * Holds the String[] class, loaded by its binary array name rather than a plain class name;
     * startHeartbeat's lookup needs it as a parameter type.
     */
    static java.lang.Class $class$$Ljava$lang$String;
    static java.lang.Class $class$com$mileren$grid$gsa$GSProcessOptions;

    // Resolves the remote method handles, loading and caching each declaring class on first use.
    static {
        // Each lookup names the interface that declares the method plus its exact parameter types
        // in order. getMethod returns only a public method with that exact signature, so renaming
        // a method or changing its parameter list in the interface makes this block fail.
        try {
            // The parameter types are String, String, Credentials. String is loaded on this first
            // use and then reused by every later String parameter below, for example in
            // authenticate, fetch(String), remove and updatePassword.
            $method_add_0 = ($class$com$mileren$grid$security$DeprecatedSecuredService != null ? $class$com$mileren$grid$security$DeprecatedSecuredService : ($class$com$mileren$grid$security$DeprecatedSecuredService = loadClass("com.mileren.grid.security.DeprecatedSecuredService"))).
                    getMethod("add", ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = loadClass("java.lang.String"))), ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = loadClass("java.lang.String"))), ($class$com$mileren$grid$security$Credentials != null ? $class$com$mileren$grid$security$Credentials : ($class$com$mileren$grid$security$Credentials = loadClass("com.mileren.grid.security.Credentials"))));
            $method_authenticate_1 = ($class$com$mileren$grid$security$DeprecatedSecuredService != null ? $class$com$mileren$grid$security$DeprecatedSecuredService : ($class$com$mileren$grid$security$DeprecatedSecuredService = loadClass("com.mileren.grid.security.DeprecatedSecuredService"))).
                    getMethod("authenticate", ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = loadClass("java.lang.String"))), ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = loadClass("java.lang.String"))));
            // No-argument overload of fetch; the next lookup passes a String parameter type, so
            // the two resolve to different Method objects.
            $method_fetch_2 = ($class$org$jini$rio$watch$Watchable != null ? $class$org$jini$rio$watch$Watchable : ($class$org$jini$rio$watch$Watchable = loadClass("org.mellenor.rio.watch.Watchable"))).
                    getMethod("fetch");
            $method_fetch_3 = ($class$org$jini$rio$watch$Watchable != null ? $class$org$jini$rio$watch$Watchable : ($class$org$jini$rio$watch$Watchable = loadClass("org.mellenor.rio.watch.Watchable"))).
                    getMethod("fetch", ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = loadClass("java.lang.String"))));
            // Looked up on Administrable rather than GSA, so the Method sent with the call names
            // that interface as its declaring class.
            $method_getAdmin_4 = ($class$net$jini$admin$Administrable != null ? $class$net$jini$admin$Administrable : ($class$net$jini$admin$Administrable = loadClass("net.jini.admin.Administrable"))).
                    getMethod("getAdmin");
            $method_getDetails_5 = ($class$com$mileren$grid$gsa$GSA != null ? $class$com$mileren$grid$gsa$GSA : ($class$com$mileren$grid$gsa$GSA = loadClass("com.mileren.grid.gsa.GSA"))).
                    getMethod("getDetails");
            $method_getJVMDetails_6 = ($class$com$mileren$internal$jvm$JVMInfoProvider != null ? $class$com$mileren$internal$jvm$JVMInfoProvider : ($class$com$mileren$internal$jvm$JVMInfoProvider = loadClass("com.mileren.internal.jvm.JVMInfoProvider"))).
                    getMethod("getJVMDetails");
            $method_getJVMStatistics_7 = ($class$com$mileren$internal$jvm$JVMInfoProvider != null ? $class$com$mileren$internal$jvm$JVMInfoProvider : ($class$com$mileren$internal$jvm$JVMInfoProvider = loadClass("com.mileren.internal.jvm.JVMInfoProvider"))).
                    getMethod("getJVMStatistics");
            $method_getNIODetails_8 = ($class$com$mileren$lrmi$nio$info$NIOInfoProvider != null ? $class$com$mileren$lrmi$nio$info$NIOInfoProvider : ($class$com$mileren$lrmi$nio$info$NIOInfoProvider = loadClass("com.mileren.lrmi.nio.info.NIOInfoProvider"))).
                    getMethod("getNIODetails");
            $method_getNIOStatistics_9 = ($class$com$mileren$lrmi$nio$info$NIOInfoProvider != null ? $class$com$mileren$lrmi$nio$info$NIOInfoProvider : ($class$com$mileren$lrmi$nio$info$NIOInfoProvider = loadClass("com.mileren.lrmi.nio.info.NIOInfoProvider"))).
                    getMethod("getNIOStatistics");
            $method_getOSDetails_10 = ($class$com$mileren$internal$os$OSInfoProvider != null ? $class$com$mileren$internal$os$OSInfoProvider : ($class$com$mileren$internal$os$OSInfoProvider = loadClass("com.mileren.internal.os.OSInfoProvider"))).
                    getMethod("getOSDetails");
            $method_getOSStatistics_11 = ($class$com$mileren$internal$os$OSInfoProvider != null ? $class$com$mileren$internal$os$OSInfoProvider : ($class$com$mileren$internal$os$OSInfoProvider = loadClass("com.mileren.internal.os.OSInfoProvider"))).
                    getMethod("getOSStatistics");
            // getState is taken from ServiceState, which the class also implements directly.
            $method_getState_12 = ($class$org$jini$rio$core$jsb$ServiceState != null ? $class$org$jini$rio$core$jsb$ServiceState : ($class$org$jini$rio$core$jsb$ServiceState = loadClass("org.mellenor.rio.core.jsb.ServiceState"))).
                    getMethod("getState");
            $method_getZones_13 = ($class$com$mileren$grid$zone$GridZoneProvider != null ? $class$com$mileren$grid$zone$GridZoneProvider : ($class$com$mileren$grid$zone$GridZoneProvider = loadClass("com.mileren.grid.zone.GridZoneProvider"))).
                    getMethod("getZones");
            $method_isSecured_14 = ($class$com$mileren$grid$security$DeprecatedSecuredService != null ? $class$com$mileren$grid$security$DeprecatedSecuredService : ($class$com$mileren$grid$security$DeprecatedSecuredService = loadClass("com.mileren.grid.security.DeprecatedSecuredService"))).
                    getMethod("isSecured");
            $method_isServiceSecured_15 = ($class$com$mileren$security$service$SecuredService != null ? $class$com$mileren$security$service$SecuredService : ($class$com$mileren$security$service$SecuredService = loadClass("com.mileren.security.service.SecuredService"))).
                    getMethod("isServiceSecured");
            // Primitive parameters use int.class directly; primitives need no class loading and no
            // cache field.
            $method_killProcess_16 = ($class$com$mileren$grid$gsa$GSA != null ? $class$com$mileren$grid$gsa$GSA : ($class$com$mileren$grid$gsa$GSA = loadClass("com.mileren.grid.gsa.GSA"))).
                    getMethod("killProcess", int.class);
            $method_list_17 = ($class$com$mileren$grid$security$DeprecatedSecuredService != null ? $class$com$mileren$grid$security$DeprecatedSecuredService : ($class$com$mileren$grid$security$DeprecatedSecuredService = loadClass("com.mileren.grid.security.DeprecatedSecuredService"))).
                    getMethod("list");
            $method_login_18 = ($class$com$mileren$security$service$SecuredService != null ? $class$com$mileren$security$service$SecuredService : ($class$com$mileren$security$service$SecuredService = loadClass("com.mileren.security.service.SecuredService"))).
                    getMethod("login", ($class$com$mileren$security$UserDetails != null ? $class$com$mileren$security$UserDetails : ($class$com$mileren$security$UserDetails = loadClass("com.mileren.security.UserDetails"))));
            // Same name as the previous login, but declared on RemoteSecuredService with a
            // SecurityContext parameter. The separate Method object and identifier keep the two
            // overloads distinct on the wire.
            $method_login_19 = ($class$com$mileren$security$service$RemoteSecuredService != null ? $class$com$mileren$security$service$RemoteSecuredService : ($class$com$mileren$security$service$RemoteSecuredService = loadClass("com.mileren.security.service.RemoteSecuredService"))).
                    getMethod("login", ($class$com$mileren$security$service$SecurityContext != null ? $class$com$mileren$security$service$SecurityContext : ($class$com$mileren$security$service$SecurityContext = loadClass("com.mileren.security.service.SecurityContext"))));
            // The long.class parameter matches monitor's primitive long. The stub boxes that value
            // before sending it.
            $method_monitor_20 = ($class$org$jini$rio$core$MonitorableService != null ? $class$org$jini$rio$core$MonitorableService : ($class$org$jini$rio$core$MonitorableService = loadClass("org.mellenor.rio.core.MonitorableService"))).
                    getMethod("monitor", long.class);
            $method_ping_21 = ($class$org$jini$rio$core$MonitorableService != null ? $class$org$jini$rio$core$MonitorableService : ($class$org$jini$rio$core$MonitorableService = loadClass("org.mellenor.rio.core.MonitorableService"))).
                    getMethod("ping");
            // Parameter order matters for getMethod: descriptor, listener, marshalled handback,
            // then primitive long. Reordering any of them fails the lookup.
            $method_register_22 = ($class$org$jini$rio$event$EventProducer != null ? $class$org$jini$rio$event$EventProducer : ($class$org$jini$rio$event$EventProducer = loadClass("org.mellenor.rio.event.EventProducer"))).
                    getMethod("register", ($class$org$jini$rio$event$EventDescriptor != null ? $class$org$jini$rio$event$EventDescriptor : ($class$org$jini$rio$event$EventDescriptor = loadClass("org.mellenor.rio.event.EventDescriptor"))), ($class$net$jini$core$event$RemoteEventListener != null ? $class$net$jini$core$event$RemoteEventListener : ($class$net$jini$core$event$RemoteEventListener = loadClass("net.jini.core.event.RemoteEventListener"))), ($class$java$rmi$MarshalledObject != null ? $class$java$rmi$MarshalledObject : ($class$java$rmi$MarshalledObject = loadClass("java.rmi.MarshalledObject"))), long.class);
            $method_remove_23 = ($class$com$mileren$grid$security$DeprecatedSecuredService != null ? $class$com$mileren$grid$security$DeprecatedSecuredService : ($class$com$mileren$grid$security$DeprecatedSecuredService = loadClass("com.mileren.grid.security.DeprecatedSecuredService"))).
                    getMethod("remove", ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = loadClass("java.lang.String"))));
            $method_restartProcess_24 = ($class$com$mileren$grid$gsa$GSA != null ? $class$com$mileren$grid$gsa$GSA : ($class$com$mileren$grid$gsa$GSA = loadClass("com.mileren.grid.gsa.GSA"))).
                    getMethod("restartProcess", int.class);
            $method_runGc_25 = ($class$com$mileren$internal$jvm$JVMInfoProvider != null ? $class$com$mileren$internal$jvm$JVMInfoProvider : ($class$com$mileren$internal$jvm$JVMInfoProvider = loadClass("com.mileren.internal.jvm.JVMInfoProvider"))).
                    getMethod("runGc");
            // The only lookup with an array parameter type, using the cached String[] class.
            $method_startHeartbeat_26 = ($class$org$jini$rio$core$MonitorableService != null ? $class$org$jini$rio$core$MonitorableService : ($class$org$jini$rio$core$MonitorableService = loadClass("org.mellenor.rio.core.MonitorableService"))).
                    getMethod("startHeartbeat", ($class$$Ljava$lang$String != null ? $class$$Ljava$lang$String : ($class$$Ljava$lang$String = loadClass("[Ljava.lang.String;"))));
            $method_startProcess_27 = ($class$com$mileren$grid$gsa$GSA != null ? $class$com$mileren$grid$gsa$GSA : ($class$com$mileren$grid$gsa$GSA = loadClass("com.mileren.grid.gsa.GSA"))).
                    getMethod("startProcess", ($class$com$mileren$grid$gsa$GSProcessOptions != null ? $class$com$mileren$grid$gsa$GSProcessOptions : ($class$com$mileren$grid$gsa$GSProcessOptions = loadClass("com.mileren.grid.gsa.GSProcessOptions"))));
            $method_updateCredentials_28 = ($class$com$mileren$grid$security$DeprecatedSecuredService != null ? $class$com$mileren$grid$security$DeprecatedSecuredService : ($class$com$mileren$grid$security$DeprecatedSecuredService = loadClass("com.mileren.grid.security.DeprecatedSecuredService"))).
                    getMethod("updateCredentials", ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = loadClass("java.lang.String"))), ($class$com$mileren$grid$security$Credentials != null ? $class$com$mileren$grid$security$Credentials : ($class$com$mileren$grid$security$Credentials = loadClass("com.mileren.grid.security.Credentials"))));
            $method_updatePassword_29 = ($class$com$mileren$grid$security$DeprecatedSecuredService != null ? $class$com$mileren$grid$security$DeprecatedSecuredService : ($class$com$mileren$grid$security$DeprecatedSecuredService = loadClass("com.mileren.grid.security.DeprecatedSecuredService"))).
                    getMethod("updatePassword", ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = loadClass("java.lang.String"))), ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = loadClass("java.lang.String"))));
        } catch (NoSuchMethodException $ex) {
            // NoSuchMethodError is an Error, so it leaves the static initializer as-is and the
            // first use of this class fails with it; any later use gets NoClassDefFoundError. A
            // missing class surfaces earlier, as the NoClassDefFoundError thrown from loadClass,
            // which this catch does not intercept.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * The RemoteRef is kept in the inherited ref field, and every method below routes its call
     * through it. The stub holds no other per-instance state.
     */
    public GSAImpl_Stub(final RemoteRef $ref) {
        super($ref);
    }

    public void add(final java.lang.String $param_String_1, final java.lang.String $param_String_2, final Credentials $param_Credentials_3) throws com.mileren.grid.security.exception.SecurityException, RemoteException {
        try {
            // The value invoke returns is ignored because add is void. The long literal is the
            // operation identifier sent with this call and must stay paired with $method_add_0;
            // changing either side alone breaks dispatch on the server.
            this.ref.invoke(this, $method_add_0, new Object[]{$param_String_1, $param_String_2, $param_Credentials_3}, -8038403768434362606L);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            // Any remaining checked exception is not declared by add, so it is wrapped in
            // UnexpectedException. That class is itself a RemoteException, which keeps the
            // method's throws clause intact.
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public Credentials authenticate(final java.lang.String $param_String_1, final java.lang.String $param_String_2) throws com.mileren.grid.security.exception.SecurityException, RemoteException {
        try {
            // Two String arguments are sent in declaration order; the Object array's order must
            // match the Method's parameter order.
            final Object $result = this.ref.invoke(this, $method_authenticate_1, new Object[]{$param_String_1, $param_String_2}, -2840364034733159275L);
            // If the reply is not a Credentials, the cast throws ClassCastException, and the
            // RuntimeException catch passes it through unwrapped.
            return ((Credentials) $result);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    /**
     * One-argument Class.forName resolves the name through the loader that defined this class and
     * initializes the named class. A failure becomes NoClassDefFoundError, an Error, so it escapes
     * the static initializer's NoSuchMethodException catch.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public WatchDataSource[] fetch() throws RemoteException {
        try {
            // No-argument operations pass null rather than an empty array as the argument list.
            final Object $result = this.ref.invoke(this, $method_fetch_2, null, -8834590369501866480L);
            // The reply is cast to an array of WatchDataSource; a null reply passes the cast and
            // is returned as null.
            return ((WatchDataSource[]) $result);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public WatchDataSource[] fetch(final java.lang.String $param_String_1) throws RemoteException {
        try {
            // The single String argument selects this overload; the matching identifier differs
            // from the no-argument fetch.
            final Object $result = this.ref.invoke(this, $method_fetch_3, new Object[]{$param_String_1}, 8695798088921654834L);
            return ((WatchDataSource[]) $result);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public Object getAdmin() throws RemoteException {
        try {
            final Object $result = this.ref.invoke(this, $method_getAdmin_4, null, -3932229466367774995L);
            // Returned without a cast, because getAdmin is declared to return Object; the caller
            // decides the admin type.
            return ($result);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public com.mileren.grid.gsa.AgentProcessesDetails getDetails() throws RemoteException {
        try {
            // Uses the GSA-declared handle, one of four operations looked up on GSA.
            final Object $result = this.ref.invoke(this, $method_getDetails_5, null, 2105226349740544791L);
            // The return type is written fully qualified here instead of through an import; the
            // cast works the same way.
            return ((com.mileren.grid.gsa.AgentProcessesDetails) $result);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public JVMDetails getJVMDetails() throws RemoteException {
        try {
            // JVM-side information is returned as whatever object arrives, cast to JVMDetails.
            final Object $result = this.ref.invoke(this, $method_getJVMDetails_6, null, -6021367529119622915L);
            return ((JVMDetails) $result);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public JVMStatistics getJVMStatistics() throws RemoteException {
        try {
            // Like getJVMDetails, but with its own handle and identifier; both come from
            // JVMInfoProvider.
            final Object $result = this.ref.invoke(this, $method_getJVMStatistics_7, null, -5941211469761314993L);
            return ((JVMStatistics) $result);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public NIODetails getNIODetails() throws RemoteException {
        try {
            // NIO details use the NIOInfoProvider handle.
            final Object $result = this.ref.invoke(this, $method_getNIODetails_8, null, -8340292777220252373L);
            return ((NIODetails) $result);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public NIOStatistics getNIOStatistics() throws RemoteException {
        try {
            // This identifier is positive, unlike most of its neighbours; the sign carries no
            // special handling in the stub.
            final Object $result = this.ref.invoke(this, $method_getNIOStatistics_9, null, 6595644331229057736L);
            return ((NIOStatistics) $result);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public OSDetails getOSDetails() throws RemoteException {
        try {
            // OS details come through the OSInfoProvider handle.
            final Object $result = this.ref.invoke(this, $method_getOSDetails_10, null, -2736506827426811528L);
            return ((OSDetails) $result);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public OSStatistics getOSStatistics() throws RemoteException {
        try {
            // The OS statistics reply is cast to OSStatistics and returned.
            final Object $result = this.ref.invoke(this, $method_getOSStatistics_11, null, -8043837499140291381L);
            return ((OSStatistics) $result);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public int getState() throws RemoteException {
        try {
            // The remote int reply arrives as an Integer object.
            final Object $result = this.ref.invoke(this, $method_getState_12, null, 905183520575560769L);
            // Unboxed with intValue; a reply of another type fails the cast with
            // ClassCastException, which passes through unwrapped.
            return ((java.lang.Integer) $result).intValue();
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public String[] getZones() throws RemoteException {
        try {
            final Object $result = this.ref.invoke(this, $method_getZones_13, null, 3436827434054764415L);
            // Cast to String[]; the array the caller receives is the deserialized reply.
            return ((java.lang.String[]) $result);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public boolean isSecured() throws RemoteException {
        try {
            // The boolean reply arrives boxed as a Boolean.
            final Object $result = this.ref.invoke(this, $method_isSecured_14, null, 5713442818940532810L);
            // Unboxed for the primitive return; a non-Boolean reply fails the cast with
            // ClassCastException.
            return ((java.lang.Boolean) $result).booleanValue();
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public boolean isServiceSecured() throws RemoteException {
        try {
            // Looked up on SecuredService, whereas isSecured above comes from
            // DeprecatedSecuredService; the two are separate remote operations with separate
            // identifiers.
            final Object $result = this.ref.invoke(this, $method_isServiceSecured_15, null, 4775630981145900361L);
            return ((java.lang.Boolean) $result).booleanValue();
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public void killProcess(final int $param_int_1) throws java.lang.IllegalArgumentException, RemoteException {
        try {
            // The int is boxed into an Integer because invoke takes an Object array; the server
            // side unboxes it for the primitive parameter. IllegalArgumentException is a
            // RuntimeException, so it returns through the first catch.
            this.ref.invoke(this, $method_killProcess_16, new Object[]{new java.lang.Integer($param_int_1)}, -5719198105749561238L);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public Map list() throws RemoteException {
        try {
            final Object $result = this.ref.invoke(this, $method_list_17, null, 6306652947999365719L);
            // Returned as a raw Map with no element typing, exactly as deserialized.
            return ((Map) $result);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public SecurityContext login(final UserDetails $param_UserDetails_1) throws RemoteException {
        try {
            // This overload takes UserDetails and is dispatched through $method_login_18.
            final Object $result = this.ref.invoke(this, $method_login_18, new Object[]{$param_UserDetails_1}, -7656287460791770618L);
            return ((SecurityContext) $result);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public SecurityContext login(final SecurityContext $param_SecurityContext_1) throws RemoteException {
        try {
            // This overload takes a SecurityContext and is dispatched through $method_login_19.
            final Object $result = this.ref.invoke(this, $method_login_19, new Object[]{$param_SecurityContext_1}, 6805979130586730069L);
            return ((SecurityContext) $result);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public Lease monitor(final long $param_long_1) throws RemoteException, LeaseDeniedException {
        try {
            // The long duration is boxed into a Long for the argument array.
            final Object $result = this.ref.invoke(this, $method_monitor_20, new Object[]{new java.lang.Long($param_long_1)}, -3240102259452357898L);
            return ((Lease) $result);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final LeaseDeniedException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public void ping() throws RemoteException {
        try {
            // Fire-and-return: no arguments go out and nothing is read back, but remote failures
            // still surface as RemoteException.
            this.ref.invoke(this, $method_ping_21, null, 5866401369815527589L);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public EventRegistration register(final EventDescriptor $param_EventDescriptor_1, final RemoteEventListener $param_RemoteEventListener_2, final MarshalledObject $param_MarshalledObject_3, final long $param_long_4) throws RemoteException, UnknownEventException, LeaseDeniedException {
        try {
            // Four arguments in declaration order, the last a boxed Long. The listener and
            // handback object are sent as given.
            final Object $result = this.ref.invoke(this, $method_register_22, new Object[]{$param_EventDescriptor_1, $param_RemoteEventListener_2, $param_MarshalledObject_3, new java.lang.Long($param_long_4)}, 4113043178080495092L);
            return ((EventRegistration) $result);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            // Both declared checked exceptions, UnknownEventException and LeaseDeniedException,
            // get their own rethrow ahead of the catch-all. Without them they would arrive wrapped
            // in UnexpectedException.
            throw $ex;
        } catch (final UnknownEventException $ex) {
            throw $ex;
        } catch (final LeaseDeniedException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public void remove(final java.lang.String $param_String_1) throws com.mileren.grid.security.exception.SecurityException, RemoteException {
        try {
            // A single String argument; the void result is discarded.
            this.ref.invoke(this, $method_remove_23, new Object[]{$param_String_1}, -6694938420078092760L);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public void restartProcess(final int $param_int_1) throws java.io.IOException, java.lang.IllegalArgumentException, RemoteException {
        try {
            // The int is boxed into an Integer, as in killProcess.
            this.ref.invoke(this, $method_restartProcess_24, new Object[]{new java.lang.Integer($param_int_1)}, -1376743279840703248L);
        } catch (final RuntimeException $ex) {
            // RemoteException extends IOException, so this one catch rethrows both remote failures
            // and the IOException the method declares. Only other checked exceptions reach the
            // wrapping catch.
            throw $ex;
        } catch (final IOException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public void runGc() throws RemoteException {
        try {
            // No-argument, void remote call through the JVMInfoProvider handle.
            this.ref.invoke(this, $method_runGc_25, null, 2053125574756599075L);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public void startHeartbeat(final java.lang.String[] $param_arrayOf_String_1) throws RemoteException, ConfigurationException {
        try {
            // The String array is placed as one element of the Object array, so the whole array
            // travels as a single argument instead of being spread out.
            this.ref.invoke(this, $method_startHeartbeat_26, new Object[]{$param_arrayOf_String_1}, -2742957715421646163L);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final ConfigurationException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public int startProcess(final com.mileren.grid.gsa.GSProcessOptions $param_GSProcessOptions_1) throws java.io.IOException, RemoteException {
        try {
            // The options object is the only argument.
            final Object $result = this.ref.invoke(this, $method_startProcess_27, new Object[]{$param_GSProcessOptions_1}, -9005623612266551826L);
            // The int result comes back as an Integer and is unboxed.
            return ((java.lang.Integer) $result).intValue();
        } catch (final RuntimeException $ex) {
            // As in restartProcess, catching IOException covers RemoteException too, since
            // RemoteException is a subclass.
            throw $ex;
        } catch (final IOException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public void updateCredentials(final java.lang.String $param_String_1, final Credentials $param_Credentials_2) throws com.mileren.grid.security.exception.SecurityException, RemoteException {
        try {
            // Sends a String followed by Credentials, matching the lookup's parameter order.
            this.ref.invoke(this, $method_updateCredentials_28, new Object[]{$param_String_1, $param_Credentials_2}, -3887075559383802805L);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public void updatePassword(final java.lang.String $param_String_1, final java.lang.String $param_String_2) throws com.mileren.grid.security.exception.SecurityException, RemoteException {
        try {
            // Sends two String arguments; the Method handle fixes which parameter each one binds
            // to on the server.
            this.ref.invoke(this, $method_updatePassword_29, new Object[]{$param_String_1, $param_String_2}, -4003422264029268719L);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final RemoteException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
}
