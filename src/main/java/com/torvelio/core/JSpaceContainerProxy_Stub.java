/*
 * Client-side proxy for a remote space container, covering space creation, lookup and destruction,
 * admin configuration, zones and lifecycle calls. Each public method packs its arguments into an
 * Object array and forwards the call through the RemoteRef handed to the constructor, identifying
 * the target by a cached reflective Method and a fixed long method hash. The Method objects are
 * resolved once, in the static initializer, from the interface that declares each method; class$
 * loads and caches the Class objects that lookup needs. Every method rethrows runtime, remote and
 * declared checked exceptions unchanged and wraps any other checked exception in
 * UnexpectedException.
 */
package com.torvelio.core;

import com.torvelio.core.admin.ContainerConfig;
import com.torvelio.core.admin.IJSpaceContainerAdmin;
import com.torvelio.core.client.SpaceURL;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Serves several remote interfaces at once, so a single proxy can be cast to the container, its
 * admin view or the service interface. Holds no per-instance state beyond the inherited remote
 * reference.
 */
public final class JSpaceContainerProxy_Stub extends RemoteStub
        implements IJSpaceContainer
        , IJSpaceContainerAdmin, com.torvelio.core.service.Service {
    /**
     * RemoteStub is serializable, so proxies travel between JVMs; a fixed UID keeps serialized
     * stubs readable as long as this value is unchanged.
     */
    private static final long serialVersionUID = 2L;
    /**
     * One static Method per remote operation, shared by all instances and set once during class
     * initialization. The numeric suffix keeps the two getClusteredSpace and two getSpace
     * overloads in separate fields.
     */
    private static java.lang.reflect.Method $method_createSpace_0;
    private static java.lang.reflect.Method $method_destroySpace_1;
    private static java.lang.reflect.Method $method_getAdmin_2;
    private static java.lang.reflect.Method $method_getClusteredSpace_3;
    private static java.lang.reflect.Method $method_getClusteredSpace_4;
    private static java.lang.reflect.Method $method_getConfig_5;
    private static java.lang.reflect.Method $method_getName_6;
    private static java.lang.reflect.Method $method_getRuntimeConfigReport_7;
    private static java.lang.reflect.Method $method_getServiceProxy_8;
    private static java.lang.reflect.Method $method_getSpace_9;
    private static java.lang.reflect.Method $method_getSpace_10;
    private static java.lang.reflect.Method $method_getSpaceAttributes_11;
    private static java.lang.reflect.Method $method_getSpaceNames_12;
    private static java.lang.reflect.Method $method_getURL_13;
    private static java.lang.reflect.Method $method_getZones_14;
    private static java.lang.reflect.Method $method_isEmbedded_15;
    private static java.lang.reflect.Method $method_ping_16;
    private static java.lang.reflect.Method $method_restart_17;
    private static java.lang.reflect.Method $method_setConfig_18;
    private static java.lang.reflect.Method $method_shutdown_19;
    /**
     * Class objects cached lazily by the static initializer so each interface or parameter type is
     * loaded through Class.forName at most once. A field stays null until the first expression
     * that needs it assigns it.
     */
    static Class class$com$torvelio$core$IJSpaceContainer;
    static Class class$java$lang$String;
    static Class class$com$torvelio$core$JSpaceAttributes;
    static Class class$net$jini$admin$Administrable;
    static Class class$com$torvelio$core$admin$IJSpaceContainerAdmin;
    static Class class$com$sun$jini$start$ServiceProxyAccessor;
    static Class class$com$mileren$grid$zone$GridZoneProvider;
    static Class class$com$torvelio$core$admin$ContainerConfig;

    static {
        // Each lookup is made on the interface that declares the method, not on this class, so the
        // Method identity matches what the remote side dispatches on. Adding a remote method means
        // adding both a field here and a matching lookup with exact parameter types.
        try {
            // The pattern "field != null ? field : (field = class$(name))" reads the cache and
            // fills it on first use. Here it loads the container interface and the String and
            // attributes parameter types.
            $method_createSpace_0 = (class$com$torvelio$core$IJSpaceContainer != null ? class$com$torvelio$core$IJSpaceContainer
                    : (class$com$torvelio$core$IJSpaceContainer = class$("com.torvelio.core.IJSpaceContainer")))
                    .getMethod("createSpace", new java.lang.Class[]{
                            (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")))
                            ,
                            (class$com$torvelio$core$JSpaceAttributes != null ? class$com$torvelio$core$JSpaceAttributes
                                    : (class$com$torvelio$core$JSpaceAttributes = class$("com.torvelio.core.JSpaceAttributes")))});
            $method_destroySpace_1 = (class$com$torvelio$core$IJSpaceContainer != null ? class$com$torvelio$core$IJSpaceContainer
                    : (class$com$torvelio$core$IJSpaceContainer = class$("com.torvelio.core.IJSpaceContainer")))
                    .getMethod("destroySpace", new java.lang.Class[]{
                            (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")))
                    });
            // getAdmin is declared by the Administrable interface, so it is resolved there rather
            // than on the container interface.
            $method_getAdmin_2 = (class$net$jini$admin$Administrable != null ? class$net$jini$admin$Administrable
                    : (class$net$jini$admin$Administrable = class$("net.jini.admin.Administrable")))
                    .getMethod("getAdmin", new java.lang.Class[]{});
            $method_getClusteredSpace_3 = (class$com$torvelio$core$IJSpaceContainer != null ? class$com$torvelio$core$IJSpaceContainer
                    : (class$com$torvelio$core$IJSpaceContainer = class$("com.torvelio.core.IJSpaceContainer")))
                    .getMethod("getClusteredSpace", new java.lang.Class[]{
                            (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")))
                    });
            // The primitive boolean parameter must be given as Boolean.TYPE; passing Boolean.class
            // would find no such method and make the lookup fail.
            $method_getClusteredSpace_4 = (class$com$torvelio$core$IJSpaceContainer != null ? class$com$torvelio$core$IJSpaceContainer
                    : (class$com$torvelio$core$IJSpaceContainer = class$("com.torvelio.core.IJSpaceContainer")))
                    .getMethod("getClusteredSpace", new java.lang.Class[]{
                            (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")))
                            , java.lang.Boolean.TYPE});
            $method_getConfig_5 = (class$com$torvelio$core$admin$IJSpaceContainerAdmin != null ? class$com$torvelio$core$admin$IJSpaceContainerAdmin
                    : (class$com$torvelio$core$admin$IJSpaceContainerAdmin = class$("com.torvelio.core.admin.IJSpaceContainerAdmin")))
                    .getMethod("getConfig", new java.lang.Class[]{});
            $method_getName_6 = (class$com$torvelio$core$admin$IJSpaceContainerAdmin != null ? class$com$torvelio$core$admin$IJSpaceContainerAdmin
                    : (class$com$torvelio$core$admin$IJSpaceContainerAdmin = class$("com.torvelio.core.admin.IJSpaceContainerAdmin")))
                    .getMethod("getName", new java.lang.Class[]{});
            $method_getRuntimeConfigReport_7 = (class$com$torvelio$core$admin$IJSpaceContainerAdmin != null ? class$com$torvelio$core$admin$IJSpaceContainerAdmin
                    : (class$com$torvelio$core$admin$IJSpaceContainerAdmin = class$("com.torvelio.core.admin.IJSpaceContainerAdmin")))
                    .getMethod("getRuntimeConfigReport", new java.lang.Class[]{});
            // getServiceProxy comes from the service-starter accessor interface, which is why its
            // lookup uses a different declaring class.
            $method_getServiceProxy_8 = (class$com$sun$jini$start$ServiceProxyAccessor != null ? class$com$sun$jini$start$ServiceProxyAccessor
                    : (class$com$sun$jini$start$ServiceProxyAccessor = class$("com.sun.jini.start.ServiceProxyAccessor")))
                    .getMethod("getServiceProxy", new java.lang.Class[]{});
            $method_getSpace_9 = (class$com$torvelio$core$IJSpaceContainer != null ? class$com$torvelio$core$IJSpaceContainer
                    : (class$com$torvelio$core$IJSpaceContainer = class$("com.torvelio.core.IJSpaceContainer")))
                    .getMethod("getSpace", new java.lang.Class[]{
                            (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")))
                    });
            $method_getSpace_10 = (class$com$torvelio$core$IJSpaceContainer != null ? class$com$torvelio$core$IJSpaceContainer
                    : (class$com$torvelio$core$IJSpaceContainer = class$("com.torvelio.core.IJSpaceContainer")))
                    .getMethod("getSpace", new java.lang.Class[]{
                            (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")))
                            , java.lang.Boolean.TYPE});
            $method_getSpaceAttributes_11 = (class$com$torvelio$core$IJSpaceContainer != null ? class$com$torvelio$core$IJSpaceContainer
                    : (class$com$torvelio$core$IJSpaceContainer = class$("com.torvelio.core.IJSpaceContainer")))
                    .getMethod("getSpaceAttributes", new java.lang.Class[]{
                            (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")))
                    });
            $method_getSpaceNames_12 = (class$com$torvelio$core$IJSpaceContainer != null ? class$com$torvelio$core$IJSpaceContainer
                    : (class$com$torvelio$core$IJSpaceContainer = class$("com.torvelio.core.IJSpaceContainer")))
                    .getMethod("getSpaceNames", new java.lang.Class[]{});
            $method_getURL_13 = (class$com$torvelio$core$IJSpaceContainer != null ? class$com$torvelio$core$IJSpaceContainer
                    : (class$com$torvelio$core$IJSpaceContainer = class$("com.torvelio.core.IJSpaceContainer")))
                    .getMethod("getURL", new java.lang.Class[]{});
            // getZones belongs to the zone provider interface, loaded only here.
            $method_getZones_14 = (class$com$mileren$grid$zone$GridZoneProvider != null ? class$com$mileren$grid$zone$GridZoneProvider
                    : (class$com$mileren$grid$zone$GridZoneProvider = class$("com.mileren.grid.zone.GridZoneProvider")))
                    .getMethod("getZones", new java.lang.Class[]{});
            $method_isEmbedded_15 = (class$com$torvelio$core$IJSpaceContainer != null ? class$com$torvelio$core$IJSpaceContainer
                    : (class$com$torvelio$core$IJSpaceContainer = class$("com.torvelio.core.IJSpaceContainer")))
                    .getMethod("isEmbedded", new java.lang.Class[]{});
            $method_ping_16 = (class$com$torvelio$core$IJSpaceContainer != null ? class$com$torvelio$core$IJSpaceContainer
                    : (class$com$torvelio$core$IJSpaceContainer = class$("com.torvelio.core.IJSpaceContainer")))
                    .getMethod("ping", new java.lang.Class[]{});
            $method_restart_17 = (class$com$torvelio$core$admin$IJSpaceContainerAdmin != null ? class$com$torvelio$core$admin$IJSpaceContainerAdmin
                    : (class$com$torvelio$core$admin$IJSpaceContainerAdmin = class$("com.torvelio.core.admin.IJSpaceContainerAdmin")))
                    .getMethod("restart", new java.lang.Class[]{});
            $method_setConfig_18 = (class$com$torvelio$core$admin$IJSpaceContainerAdmin != null ? class$com$torvelio$core$admin$IJSpaceContainerAdmin
                    : (class$com$torvelio$core$admin$IJSpaceContainerAdmin = class$("com.torvelio.core.admin.IJSpaceContainerAdmin")))
                    .getMethod("setConfig", new java.lang.Class[]{
                            (class$com$torvelio$core$admin$ContainerConfig != null ? class$com$torvelio$core$admin$ContainerConfig
                                    : (class$com$torvelio$core$admin$ContainerConfig = class$("com.torvelio.core.admin.ContainerConfig")))});
            $method_shutdown_19 = (class$com$torvelio$core$IJSpaceContainer != null ? class$com$torvelio$core$IJSpaceContainer
                    : (class$com$torvelio$core$IJSpaceContainer = class$("com.torvelio.core.IJSpaceContainer")))
                    .getMethod("shutdown", new java.lang.Class[]{});
        } catch (NoSuchMethodException e) {
            // Any missing method makes class initialization fail with this Error. Because it is an
            // Error it propagates without wrapping, and later attempts to use the class then fail
            // with NoClassDefFoundError.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * The given reference is kept by RemoteStub in its protected ref field and is used by every
     * call below; no other setup is done.
     */
    public JSpaceContainerProxy_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * Forwards both arguments to the remote container and returns the IJSpace proxy it sends back.
     * CreateException from the remote side reaches the caller unchanged.
     */
    public IJSpace createSpace(String spaceName, JSpaceAttributes attributes)
            throws CreateException, RemoteException {
        try {
            // The long argument is the method hash the RMI protocol uses to select the remote
            // method; it must stay paired with the matching Method field, or the server rejects or
            // misroutes the call.
            Object result = super.ref.invoke(this, $method_createSpace_0,
                    new java.lang.Object[]{spaceName, attributes},
                    355516491280818010L);
            // The cast sits inside the try block, so a ClassCastException from a wrongly typed
            // result is caught by the RuntimeException clause and rethrown as it is.
            return (IJSpace) result;
        } catch (RuntimeException e) {
            // RuntimeException is caught first so unchecked failures are not wrapped by the
            // catch-all below; the catch order runs from specific to general and must stay that
            // way.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (CreateException e) {
            throw e;
        } catch (Exception e) {
            // Any checked exception not declared by the interface is wrapped in
            // UnexpectedException, a RemoteException subclass, so callers only ever see the
            // declared exception types.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Asks the remote container to destroy the named space. The call returns nothing, so its
     * result is discarded; DestroyedFailedException passes through as a declared exception.
     */
    public void destroySpace(String spaceName)
            throws DestroyedFailedException, RemoteException {
        try {
            // No result is kept because destroySpace is declared void.
            super.ref.invoke(this, $method_destroySpace_1,
                    new java.lang.Object[]{spaceName},
                    6297461952938896461L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (DestroyedFailedException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the remote admin object without a cast, since getAdmin is declared to return Object.
     */
    public Object getAdmin() throws RemoteException {
        try {
            // Null is passed as the argument array because the method takes no parameters.
            Object result = super.ref.invoke(this, $method_getAdmin_2, null, -3932229466367774995L);
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Single-argument lookup of a clustered space; a NoSuchNameException raised on the server for
     * an unknown name reaches the caller.
     */
    public IJSpace getClusteredSpace(String spaceName)
            throws NoSuchNameException, RemoteException {
        try {
            Object result = super.ref.invoke(this, $method_getClusteredSpace_3,
                    new java.lang.Object[]{spaceName},
                    1962643902844414312L);
            return (IJSpace) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (NoSuchNameException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Overload with a boolean flag, dispatched by its own Method field and hash so the server can
     * tell it apart from the one-argument form.
     */
    public IJSpace getClusteredSpace(String spaceName, boolean flag)
            throws NoSuchNameException, RemoteException {
        try {
            // The primitive flag is boxed into a Boolean because invoke takes an Object array; for
            // example, false is sent as Boolean false and unboxed on the server to match the
            // boolean parameter.
            Object result = super.ref.invoke(this, $method_getClusteredSpace_4,
                    new java.lang.Object[]{spaceName, new Boolean(flag)},
                    8740820970044051257L);
            return (IJSpace) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (NoSuchNameException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Fetches the container configuration object from the remote side and casts it to
     * ContainerConfig.
     */
    public ContainerConfig getConfig() throws RemoteException {
        try {
            Object result = super.ref.invoke(this, $method_getConfig_5, null, -7353233316562103438L);
            // ContainerConfig must be serializable, or loadable on the client, for this cast to
            // see the returned object.
            return (ContainerConfig) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the container name reported by the remote admin interface.
     */
    public String getName() throws RemoteException {
        try {
            Object result = super.ref.invoke(this, $method_getName_6, null, 6317137956467216454L);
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
     * Returns the remote runtime configuration report as a single String.
     */
    public String getRuntimeConfigReport() throws RemoteException {
        try {
            Object result = super.ref.invoke(this, $method_getRuntimeConfigReport_7, null, -4006089029398452322L);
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
     * Returns the object the remote side supplies as its service proxy, uncast, because the
     * accessor interface declares Object.
     */
    public Object getServiceProxy() throws RemoteException {
        try {
            Object result = super.ref.invoke(this, $method_getServiceProxy_8, null, 4500169069588361314L);
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Looks up a space by name in the remote container; unknown names surface as
     * NoSuchNameException.
     */
    public IJSpace getSpace(String spaceName) throws NoSuchNameException, RemoteException {
        try {
            Object result = super.ref.invoke(this, $method_getSpace_9,
                    new java.lang.Object[]{spaceName},
                    -7137667670942471619L);
            return (IJSpace) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (NoSuchNameException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Boolean-flag overload of getSpace, boxed and dispatched exactly like the two-argument
     * getClusteredSpace.
     */
    public IJSpace getSpace(String spaceName, boolean flag)
            throws NoSuchNameException, RemoteException {
        try {
            Object result = super.ref.invoke(this, $method_getSpace_10,
                    new java.lang.Object[]{spaceName, new Boolean(flag)},
                    8057966409920819640L);
            return (IJSpace) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (NoSuchNameException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Retrieves the attributes the named space was created or configured with; the result is cast
     * to JSpaceAttributes.
     */
    public JSpaceAttributes getSpaceAttributes(String spaceName)
            throws NoSuchNameException, RemoteException {
        try {
            Object result = super.ref.invoke(this, $method_getSpaceAttributes_11,
                    new java.lang.Object[]{spaceName},
                    -140871339095287230L);
            return (JSpaceAttributes) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (NoSuchNameException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the names of the spaces the remote container reports, as the array it sends back.
     */
    public String[] getSpaceNames() throws RemoteException {
        try {
            Object result = super.ref.invoke(this, $method_getSpaceNames_12, null, -5695087749148317205L);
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
     * Returns the container's SpaceURL as built on the remote side.
     */
    public SpaceURL getURL() throws RemoteException {
        try {
            Object result = super.ref.invoke(this, $method_getURL_13, null, 7787655548712796566L);
            return (SpaceURL) result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the zone names from the zone provider interface; the cast expects a String array.
     */
    public String[] getZones() throws RemoteException {
        try {
            Object result = super.ref.invoke(this, $method_getZones_14, null, 3436827434054764415L);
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
     * Boolean result arrives boxed, because invoke returns Object.
     */
    public boolean isEmbedded() throws RemoteException {
        try {
            Object result = super.ref.invoke(this, $method_isEmbedded_15, null, -1306454385630591196L);
            // Unboxing assumes a Boolean result; a null result would throw NullPointerException,
            // which the RuntimeException clause rethrows unchanged.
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
     * A successful return shows the remote container answered; any failure to reach it arrives as
     * RemoteException.
     */
    public void ping() throws RemoteException {
        try {
            // The result of invoke is ignored because ping is declared void.
            super.ref.invoke(this, $method_ping_16, null, 5866401369815527589L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the restart request through the same remote reference; this proxy's state is
     * unchanged, so its later calls reach whatever object that reference points to.
     */
    public void restart() throws RemoteException {
        try {
            super.ref.invoke(this, $method_restart_17, null, -2563244869731757367L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the given configuration to the remote container; the object is serialized as the
     * single call argument.
     */
    public void setConfig(ContainerConfig config) throws RemoteException {
        try {
            super.ref.invoke(this, $method_setConfig_18,
                    new java.lang.Object[]{config},
                    2343031744132305548L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Requests remote shutdown. Calls made through this proxy after the container has gone are
     * expected to fail with RemoteException.
     */
    public void shutdown() throws RemoteException {
        try {
            super.ref.invoke(this, $method_shutdown_19, null, -7207851917985848402L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Helper used only by the static initializer's cache expressions; it loads a class by name
     * through Class.forName.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is turned into an Error carrying the same
            // message, so it can propagate out of static initialization, where checked exceptions
            // cannot be thrown.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
