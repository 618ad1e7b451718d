/*
 * Client-side proxy for the provision monitor's administration interfaces. Each public method
 * packs its arguments into an Object array and forwards them through the inherited RemoteRef to
 * the remote object, then casts or unboxes whatever comes back. The static initializer resolves a
 * java.lang.reflect.Method for every remote operation once, at class initialization, using Class
 * objects that the class$ helper loads and the static class fields cache. Every call depends on
 * those Method fields being set before any instance exists. All methods share one exception
 * policy: runtime, remote and declared checked exceptions pass through unchanged, and anything
 * else is wrapped in UnexpectedException.
 */
package org.mellenor.rio.monitor;

import java.net.URL;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Map;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.lookup.ServiceRegistrar;

import org.mellenor.rio.core.JSBControlException;
import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.OperationalStringException;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.core.ServiceProvisionListener;
import org.mellenor.rio.resources.servicecore.ServiceAdmin;

/**
 * Final and extending RemoteStub, so an instance carries its RemoteRef in the inherited ref field
 * and is serializable. Because it implements both admin interfaces, a single reference serves
 * ProvisionMonitorAdmin and ServiceAdmin calls alike.
 */
public final class ProvisionMonitorAdminImpl_Stub
    extends RemoteStub
    implements ProvisionMonitorAdmin, ServiceAdmin {

    /**
     * Fixed serial version, so a serialized stub can be read back by a class of the same shape.
     * This class declares no instance fields, so the serialized state is the RemoteRef held by the
     * superclass.
     */
    private static final long serialVersionUID = 2;
    /**
     * One Method per remote operation, filled by the static initializer and passed to ref.invoke
     * by exactly one public method each. The numeric suffix only keeps the names distinct, which
     * matters for overloads such as the four deploy variants numbered 4 to 7.
     */
    private static java.lang.reflect.Method $method_addLookupAttributes_0;
    private static java.lang.reflect.Method $method_addLookupGroups_1;
    private static java.lang.reflect.Method $method_addLookupLocators_2;
    private static java.lang.reflect.Method $method_advertise_3;
    /**
     * The deploy fields differ only in parameter list: URL, URL plus listener, OperationalString,
     * and OperationalString plus listener. getMethod picks among the overloads by these lists, so
     * swapping two fields would route calls to the wrong overload.
     */
    private static java.lang.reflect.Method $method_deploy_4;
    private static java.lang.reflect.Method $method_deploy_5;
    private static java.lang.reflect.Method $method_deploy_6;
    private static java.lang.reflect.Method $method_deploy_7;
    private static java.lang.reflect.Method $method_destroy_8;
    private static java.lang.reflect.Method $method_getBackupInfo_9;
    private static java.lang.reflect.Method $method_getDeployURL_10;
    private static java.lang.reflect.Method $method_getJoinSet_11;
    private static java.lang.reflect.Method $method_getLookupAttributes_12;
    private static java.lang.reflect.Method $method_getLookupGroups_13;
    private static java.lang.reflect.Method $method_getLookupLocators_14;
    private static java.lang.reflect.Method $method_getOperationalStringManager_15;
    private static java.lang.reflect.Method $method_getOperationalStringManagers_16;
    private static java.lang.reflect.Method $method_getServiceElement_17;
    private static java.lang.reflect.Method $method_getUpTime_18;
    private static java.lang.reflect.Method $method_hasDeployed_19;
    private static java.lang.reflect.Method $method_modifyLookupAttributes_20;
    private static java.lang.reflect.Method $method_removeLookupGroups_21;
    private static java.lang.reflect.Method $method_removeLookupLocators_22;
    private static java.lang.reflect.Method $method_setLookupGroups_23;
    private static java.lang.reflect.Method $method_setLookupLocators_24;
    private static java.lang.reflect.Method $method_setServiceElement_25;
    private static java.lang.reflect.Method $method_start_26;
    private static java.lang.reflect.Method $method_stop_27;
    private static java.lang.reflect.Method $method_unadvertise_28;
    private static java.lang.reflect.Method $method_undeploy_29;
    private static java.lang.reflect.Method $method_undeployEvent_30;
    /**
     * Lazily filled Class caches. Each stays null until the first expression in the static
     * initializer that needs it calls class$, and every later lookup of the same type reuses it.
     */
    static java.lang.Class class$net$jini$admin$JoinAdmin;
    /**
     * Array class caches are loaded by JVM binary name, for example "[Lnet.jini.core.entry.Entry;"
     * for Entry[], a form that Class.forName accepts for array types.
     */
    static java.lang.Class array$Lnet$jini$core$entry$Entry;
    static java.lang.Class array$Ljava$lang$String;
    static java.lang.Class array$Lnet$jini$core$discovery$LookupLocator;
    static java.lang.Class class$org$jini$rio$core$ServiceBeanControl;
    static java.lang.Class class$org$jini$rio$monitor$DeployAdmin;
    static java.lang.Class class$java$net$URL;
    static java.lang.Class class$org$jini$rio$core$ServiceProvisionListener;
    static java.lang.Class class$org$jini$rio$core$OperationalString;
    static java.lang.Class class$com$sun$jini$admin$DestroyAdmin;
    static java.lang.Class class$org$jini$rio$monitor$ProvisionMonitorAdmin;
    static java.lang.Class class$org$jini$rio$resources$servicecore$ServiceAdmin;
    static java.lang.Class class$java$lang$String;
    static java.lang.Class class$org$jini$rio$core$jsb$ServiceBeanAdmin;
    static java.lang.Class class$org$jini$rio$core$ServiceElement;

    // Resolve the remote method descriptors once, caching each looked-up class
    static {
        // All lookups share one try block, so a single missing method aborts the whole
        // initializer. The class then fails to initialize and no stub instance can be created.
        try {
            // This test-load-store expression is the pattern used throughout: if the cache field
            // is null, load the class with class$ and store it, all within one expression. Here
            // the JoinAdmin class is loaded on this first use, and the following JoinAdmin lookups
            // find the field non-null and skip Class.forName.
            $method_addLookupAttributes_0 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = ProvisionMonitorAdminImpl_Stub.class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod(
                "addLookupAttributes",
                new java.lang.Class[] { array$Lnet$jini$core$entry$Entry == null ? (array$Lnet$jini$core$entry$Entry = ProvisionMonitorAdminImpl_Stub.class$("[Lnet.jini.core.entry.Entry;")) : array$Lnet$jini$core$entry$Entry });
            // The String array class is loaded here for the first time and reused by
            // removeLookupGroups and setLookupGroups.
            $method_addLookupGroups_1 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = ProvisionMonitorAdminImpl_Stub.class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod(
                "addLookupGroups",
                new java.lang.Class[] { array$Ljava$lang$String == null ? (array$Ljava$lang$String = ProvisionMonitorAdminImpl_Stub.class$("[Ljava.lang.String;")) : array$Ljava$lang$String });
            // The LookupLocator array class is first loaded here and is shared by the remove and
            // set locator lookups further down.
            $method_addLookupLocators_2 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = ProvisionMonitorAdminImpl_Stub.class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod(
                "addLookupLocators",
                new java.lang.Class[] { array$Lnet$jini$core$discovery$LookupLocator == null ? (array$Lnet$jini$core$discovery$LookupLocator = ProvisionMonitorAdminImpl_Stub.class$("[Lnet.jini.core.discovery.LookupLocator;")) : array$Lnet$jini$core$discovery$LookupLocator });
            // The empty Class array matches the no-argument advertise. getMethod needs the exact
            // parameter list, and an empty array is how zero parameters are expressed.
            $method_advertise_3 = (class$org$jini$rio$core$ServiceBeanControl == null ? (class$org$jini$rio$core$ServiceBeanControl = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.core.ServiceBeanControl")) : class$org$jini$rio$core$ServiceBeanControl).getMethod(
                "advertise", new java.lang.Class[] {});
            // The first deploy overload takes a single URL. The URL class cache is filled here and
            // reused by the URL-plus-listener overload next.
            $method_deploy_4 = (class$org$jini$rio$monitor$DeployAdmin == null ? (class$org$jini$rio$monitor$DeployAdmin = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.monitor.DeployAdmin")) : class$org$jini$rio$monitor$DeployAdmin).getMethod(
                "deploy",
                new java.lang.Class[] { class$java$net$URL == null ? (class$java$net$URL = ProvisionMonitorAdminImpl_Stub.class$("java.net.URL")) : class$java$net$URL });
            // Two-element parameter array in declaration order, URL then listener. getMethod
            // matches both the types and their order.
            $method_deploy_5 = (class$org$jini$rio$monitor$DeployAdmin == null ? (class$org$jini$rio$monitor$DeployAdmin = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.monitor.DeployAdmin")) : class$org$jini$rio$monitor$DeployAdmin).getMethod(
                "deploy",
                new java.lang.Class[] { class$java$net$URL == null ? (class$java$net$URL = ProvisionMonitorAdminImpl_Stub.class$("java.net.URL")) : class$java$net$URL,
                    class$org$jini$rio$core$ServiceProvisionListener == null ? (class$org$jini$rio$core$ServiceProvisionListener = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.core.ServiceProvisionListener")) : class$org$jini$rio$core$ServiceProvisionListener });
            // The OperationalString form of deploy. The OperationalString class cache is filled
            // here and reused by the listener variant just below.
            $method_deploy_6 = (class$org$jini$rio$monitor$DeployAdmin == null ? (class$org$jini$rio$monitor$DeployAdmin = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.monitor.DeployAdmin")) : class$org$jini$rio$monitor$DeployAdmin).getMethod(
                "deploy",
                new java.lang.Class[] { class$org$jini$rio$core$OperationalString == null ? (class$org$jini$rio$core$OperationalString = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.core.OperationalString")) : class$org$jini$rio$core$OperationalString });
            // The OperationalString-plus-listener overload. Both of its classes are already cached
            // by the earlier lookups, so neither is loaded again.
            $method_deploy_7 = (class$org$jini$rio$monitor$DeployAdmin == null ? (class$org$jini$rio$monitor$DeployAdmin = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.monitor.DeployAdmin")) : class$org$jini$rio$monitor$DeployAdmin).getMethod(
                "deploy",
                new java.lang.Class[] { class$org$jini$rio$core$OperationalString == null ? (class$org$jini$rio$core$OperationalString = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.core.OperationalString")) : class$org$jini$rio$core$OperationalString,
                    class$org$jini$rio$core$ServiceProvisionListener == null ? (class$org$jini$rio$core$ServiceProvisionListener = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.core.ServiceProvisionListener")) : class$org$jini$rio$core$ServiceProvisionListener });
            // destroy is looked up on com.sun.jini.admin.DestroyAdmin. If a name passed to class$
            // cannot be found, the failure surfaces as NoClassDefFoundError from class$ rather
            // than as NoSuchMethodException, so the catch below does not see it.
            $method_destroy_8 = (class$com$sun$jini$admin$DestroyAdmin == null ? (class$com$sun$jini$admin$DestroyAdmin = ProvisionMonitorAdminImpl_Stub.class$("com.sun.jini.admin.DestroyAdmin")) : class$com$sun$jini$admin$DestroyAdmin).getMethod(
                "destroy", new java.lang.Class[] {});
            // getBackupInfo is resolved on ProvisionMonitorAdmin with no parameters.
            $method_getBackupInfo_9 = (class$org$jini$rio$monitor$ProvisionMonitorAdmin == null ? (class$org$jini$rio$monitor$ProvisionMonitorAdmin = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.monitor.ProvisionMonitorAdmin")) : class$org$jini$rio$monitor$ProvisionMonitorAdmin).getMethod(
                "getBackupInfo", new java.lang.Class[] {});
            $method_getDeployURL_10 = (class$org$jini$rio$monitor$DeployAdmin == null ? (class$org$jini$rio$monitor$DeployAdmin = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.monitor.DeployAdmin")) : class$org$jini$rio$monitor$DeployAdmin).getMethod(
                "getDeployURL", new java.lang.Class[] {});
            // getJoinSet is resolved on ServiceAdmin, whose class cache is filled only by this
            // lookup.
            $method_getJoinSet_11 = (class$org$jini$rio$resources$servicecore$ServiceAdmin == null ? (class$org$jini$rio$resources$servicecore$ServiceAdmin = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.resources.servicecore.ServiceAdmin")) : class$org$jini$rio$resources$servicecore$ServiceAdmin).getMethod(
                "getJoinSet", new java.lang.Class[] {});
            $method_getLookupAttributes_12 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = ProvisionMonitorAdminImpl_Stub.class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod(
                "getLookupAttributes", new java.lang.Class[] {});
            $method_getLookupGroups_13 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = ProvisionMonitorAdminImpl_Stub.class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod(
                "getLookupGroups", new java.lang.Class[] {});
            $method_getLookupLocators_14 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = ProvisionMonitorAdminImpl_Stub.class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod(
                "getLookupLocators", new java.lang.Class[] {});
            // Takes a String name. The String class cache is filled here and reused by the
            // hasDeployed and undeploy lookups.
            $method_getOperationalStringManager_15 = (class$org$jini$rio$monitor$DeployAdmin == null ? (class$org$jini$rio$monitor$DeployAdmin = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.monitor.DeployAdmin")) : class$org$jini$rio$monitor$DeployAdmin).getMethod(
                "getOperationalStringManager",
                new java.lang.Class[] { class$java$lang$String == null ? (class$java$lang$String = ProvisionMonitorAdminImpl_Stub.class$("java.lang.String")) : class$java$lang$String });
            $method_getOperationalStringManagers_16 = (class$org$jini$rio$monitor$DeployAdmin == null ? (class$org$jini$rio$monitor$DeployAdmin = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.monitor.DeployAdmin")) : class$org$jini$rio$monitor$DeployAdmin).getMethod(
                "getOperationalStringManagers", new java.lang.Class[] {});
            // The ServiceBeanAdmin class is first loaded here and reused for getUpTime,
            // setServiceElement and undeployEvent.
            $method_getServiceElement_17 = (class$org$jini$rio$core$jsb$ServiceBeanAdmin == null ? (class$org$jini$rio$core$jsb$ServiceBeanAdmin = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.core.jsb.ServiceBeanAdmin")) : class$org$jini$rio$core$jsb$ServiceBeanAdmin).getMethod(
                "getServiceElement", new java.lang.Class[] {});
            $method_getUpTime_18 = (class$org$jini$rio$core$jsb$ServiceBeanAdmin == null ? (class$org$jini$rio$core$jsb$ServiceBeanAdmin = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.core.jsb.ServiceBeanAdmin")) : class$org$jini$rio$core$jsb$ServiceBeanAdmin).getMethod(
                "getUpTime", new java.lang.Class[] {});
            $method_hasDeployed_19 = (class$org$jini$rio$monitor$DeployAdmin == null ? (class$org$jini$rio$monitor$DeployAdmin = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.monitor.DeployAdmin")) : class$org$jini$rio$monitor$DeployAdmin).getMethod(
                "hasDeployed",
                new java.lang.Class[] { class$java$lang$String == null ? (class$java$lang$String = ProvisionMonitorAdminImpl_Stub.class$("java.lang.String")) : class$java$lang$String });
            // Both parameters are Entry arrays, so the same cached array class is supplied twice.
            // It is already non-null from the addLookupAttributes lookup, so no reload happens.
            $method_modifyLookupAttributes_20 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = ProvisionMonitorAdminImpl_Stub.class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod(
                "modifyLookupAttributes",
                new java.lang.Class[] { array$Lnet$jini$core$entry$Entry == null ? (array$Lnet$jini$core$entry$Entry = ProvisionMonitorAdminImpl_Stub.class$("[Lnet.jini.core.entry.Entry;")) : array$Lnet$jini$core$entry$Entry,
                    array$Lnet$jini$core$entry$Entry == null ? (array$Lnet$jini$core$entry$Entry = ProvisionMonitorAdminImpl_Stub.class$("[Lnet.jini.core.entry.Entry;")) : array$Lnet$jini$core$entry$Entry });
            $method_removeLookupGroups_21 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = ProvisionMonitorAdminImpl_Stub.class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod(
                "removeLookupGroups",
                new java.lang.Class[] { array$Ljava$lang$String == null ? (array$Ljava$lang$String = ProvisionMonitorAdminImpl_Stub.class$("[Ljava.lang.String;")) : array$Ljava$lang$String });
            $method_removeLookupLocators_22 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = ProvisionMonitorAdminImpl_Stub.class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod(
                "removeLookupLocators",
                new java.lang.Class[] { array$Lnet$jini$core$discovery$LookupLocator == null ? (array$Lnet$jini$core$discovery$LookupLocator = ProvisionMonitorAdminImpl_Stub.class$("[Lnet.jini.core.discovery.LookupLocator;")) : array$Lnet$jini$core$discovery$LookupLocator });
            $method_setLookupGroups_23 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = ProvisionMonitorAdminImpl_Stub.class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod(
                "setLookupGroups",
                new java.lang.Class[] { array$Ljava$lang$String == null ? (array$Ljava$lang$String = ProvisionMonitorAdminImpl_Stub.class$("[Ljava.lang.String;")) : array$Ljava$lang$String });
            $method_setLookupLocators_24 = (class$net$jini$admin$JoinAdmin == null ? (class$net$jini$admin$JoinAdmin = ProvisionMonitorAdminImpl_Stub.class$("net.jini.admin.JoinAdmin")) : class$net$jini$admin$JoinAdmin).getMethod(
                "setLookupLocators",
                new java.lang.Class[] { array$Lnet$jini$core$discovery$LookupLocator == null ? (array$Lnet$jini$core$discovery$LookupLocator = ProvisionMonitorAdminImpl_Stub.class$("[Lnet.jini.core.discovery.LookupLocator;")) : array$Lnet$jini$core$discovery$LookupLocator });
            // The single parameter is a ServiceElement, whose class cache is used only by this
            // lookup.
            $method_setServiceElement_25 = (class$org$jini$rio$core$jsb$ServiceBeanAdmin == null ? (class$org$jini$rio$core$jsb$ServiceBeanAdmin = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.core.jsb.ServiceBeanAdmin")) : class$org$jini$rio$core$jsb$ServiceBeanAdmin).getMethod(
                "setServiceElement",
                new java.lang.Class[] { class$org$jini$rio$core$ServiceElement == null ? (class$org$jini$rio$core$ServiceElement = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.core.ServiceElement")) : class$org$jini$rio$core$ServiceElement });
            $method_start_26 = (class$org$jini$rio$core$ServiceBeanControl == null ? (class$org$jini$rio$core$ServiceBeanControl = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.core.ServiceBeanControl")) : class$org$jini$rio$core$ServiceBeanControl).getMethod(
                "start", new java.lang.Class[] {});
            // stop takes a primitive boolean, so the parameter type is Boolean.TYPE rather than a
            // loaded class. Using Boolean.class here would make getMethod throw and abort
            // initialization.
            $method_stop_27 = (class$org$jini$rio$core$ServiceBeanControl == null ? (class$org$jini$rio$core$ServiceBeanControl = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.core.ServiceBeanControl")) : class$org$jini$rio$core$ServiceBeanControl).getMethod(
                "stop",
                new java.lang.Class[] { java.lang.Boolean.TYPE });
            $method_unadvertise_28 = (class$org$jini$rio$core$ServiceBeanControl == null ? (class$org$jini$rio$core$ServiceBeanControl = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.core.ServiceBeanControl")) : class$org$jini$rio$core$ServiceBeanControl).getMethod(
                "unadvertise", new java.lang.Class[] {});
            $method_undeploy_29 = (class$org$jini$rio$monitor$DeployAdmin == null ? (class$org$jini$rio$monitor$DeployAdmin = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.monitor.DeployAdmin")) : class$org$jini$rio$monitor$DeployAdmin).getMethod(
                "undeploy",
                new java.lang.Class[] { class$java$lang$String == null ? (class$java$lang$String = ProvisionMonitorAdminImpl_Stub.class$("java.lang.String")) : class$java$lang$String });
            // This is the last lookup. Once it completes, every Method field is non-null.
            $method_undeployEvent_30 = (class$org$jini$rio$core$jsb$ServiceBeanAdmin == null ? (class$org$jini$rio$core$jsb$ServiceBeanAdmin = ProvisionMonitorAdminImpl_Stub.class$("org.mellenor.rio.core.jsb.ServiceBeanAdmin")) : class$org$jini$rio$core$jsb$ServiceBeanAdmin).getMethod(
                "undeployEvent", new java.lang.Class[] {});
        } catch (java.lang.NoSuchMethodException e) {
            // Converts the checked NoSuchMethodException into an Error, because a static
            // initializer cannot throw checked exceptions. The class then fails to initialize, and
            // later attempts to use it throw NoClassDefFoundError.
            throw new java.lang.NoSuchMethodError(
                "stub class initialization failed");
        }
    }

    /**
     * Takes the RemoteRef that every call goes through and hands it to RemoteStub, which keeps it
     * in the inherited ref field. Nothing here checks ref for null.
     */
    public ProvisionMonitorAdminImpl_Stub(RemoteRef ref) {
        // The superclass must receive the ref, because every method below reads this.ref.
        super(ref);
    }

    /**
     * Sends the attributes array as the single argument. The long constant is the method-hash
     * argument that RemoteRef.invoke takes to identify the operation, and it belongs with this
     * Method field; if the remote signature changes, both must change together. The result of
     * invoke is ignored because the operation is void.
     */
    public void addLookupAttributes(Entry[] attributes) throws RemoteException {
        try {
            this.ref.invoke(this, $method_addLookupAttributes_0,
                new java.lang.Object[] { attributes }, 495230068873959748L);
        } catch (RuntimeException e) {
            // Runtime exceptions, including those that invoke rethrows from the remote side, pass
            // through unwrapped. This clause must precede the generic Exception clause, or they
            // would be wrapped.
            throw e;
        } catch (RemoteException e) {
            // A declared RemoteException, such as a communication failure, passes through as is.
            throw e;
        } catch (java.lang.Exception e) {
            // Any other checked exception is one the interface does not declare. Wrapping it in
            // UnexpectedException, itself a RemoteException, fits the throws clause while keeping
            // the original as the cause.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Forwards the groups array unchanged as the one argument. The array is marshalled to the
     * remote side, so later changes to it by the caller are not seen there.
     */
    public void addLookupGroups(String[] groups) throws RemoteException {
        try {
            this.ref.invoke(this, $method_addLookupGroups_1,
                new java.lang.Object[] { groups }, -8033838016655335476L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same single-argument pattern with a LookupLocator array, paired with its own Method and
     * hash.
     */
    public void addLookupLocators(LookupLocator[] locators)
        throws RemoteException {
        try {
            this.ref.invoke(this, $method_addLookupLocators_2,
                new java.lang.Object[] { locators }, 5285081001827630511L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * With no arguments, null is passed where an Object array would go. JSBControlException is
     * declared, so it gets its own pass-through clause; without that clause, the generic one would
     * wrap it as UnexpectedException.
     */
    public void advertise() throws RemoteException, JSBControlException {
        try {
            this.ref.invoke(this, $method_advertise_3, null,
                -6830663266159458770L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // Loads a class by name for the lazily cached class fields
    static java.lang.Class class$(String className) {
        try {
            // Resolves a class by binary name, so array names in the "[L...;" form work as well as
            // plain class names.
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes NoClassDefFoundError carrying only the message, so the
            // static initializer needs no extra handling. Being an Error, it escapes the
            // NoSuchMethodException catch and aborts class initialization.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Returns the remote result cast to a raw Map. A null result casts to null. A non-Map result
     * throws ClassCastException inside the try, and the RuntimeException clause rethrows it.
     */
    public Map deploy(URL url)
        throws RemoteException, OperationalStringException {
        try {
            return (Map)this.ref.invoke(this, $method_deploy_4,
                new java.lang.Object[] { url }, 3428782256818852887L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            // OperationalStringException is declared by every deploy variant and passes through
            // unchanged instead of being wrapped.
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * URL and listener travel in the argument array in the same order as the Method's parameters.
     * Reversing them would fail when the arguments are unmarshalled on the remote side.
     */
    public Map deploy(URL url, ServiceProvisionListener listener)
        throws RemoteException, OperationalStringException {
        try {
            return (Map)this.ref.invoke(this, $method_deploy_5,
                new java.lang.Object[] { url, listener }, 4962177436119905452L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends an OperationalString object instead of a URL. The result handling is the same as the
     * URL forms, a raw Map cast.
     */
    public Map deploy(OperationalString opString)
        throws RemoteException, OperationalStringException {
        try {
            return (Map)this.ref.invoke(this, $method_deploy_6,
                new java.lang.Object[] { opString }, 2209136642470860439L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Combines the OperationalString form with a listener. The argument order must follow the
     * parameter array resolved for this overload.
     */
    public Map deploy(OperationalString opString, ServiceProvisionListener listener)
        throws RemoteException, OperationalStringException {
        try {
            return (Map)this.ref.invoke(this, $method_deploy_7,
                new java.lang.Object[] { opString, listener },
                -2683027649244383693L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * destroy takes no arguments and declares only RemoteException, so any other checked exception
     * is wrapped.
     */
    public void destroy() throws RemoteException {
        try {
            this.ref.invoke(this, $method_destroy_8, null,
                6818594404755407126L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The result is cast to a PeerInfo array. A null result stays null, and any other type throws
     * ClassCastException, which is rethrown.
     */
    public ProvisionMonitor.PeerInfo[] getBackupInfo() throws RemoteException {
        try {
            return (ProvisionMonitor.PeerInfo[])this.ref.invoke(this,
                $method_getBackupInfo_9, null,
                4326168439410144055L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the remote String unchanged apart from the cast. A null result from the remote side
     * reaches the caller as null.
     */
    public String getDeployURL() throws RemoteException {
        try {
            return (String)this.ref.invoke(this, $method_getDeployURL_10, null,
                -2992188724785248985L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The returned registrar array is whatever the remote side sent, cast to ServiceRegistrar[].
     */
    public ServiceRegistrar[] getJoinSet() throws RemoteException {
        try {
            return (ServiceRegistrar[])this.ref.invoke(
                this, $method_getJoinSet_11, null,
                -2739213393471887015L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The Entry array result is cast directly. Element types are not checked beyond the array
     * cast.
     */
    public Entry[] getLookupAttributes() throws RemoteException {
        try {
            return (Entry[])this.ref.invoke(this,
                $method_getLookupAttributes_12, null,
                -3066153955492126058L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Groups come back as a String array through the same cast-and-rethrow pattern.
     */
    public String[] getLookupGroups() throws RemoteException {
        try {
            return (String[])this.ref.invoke(this,
                $method_getLookupGroups_13, null,
                251476207564230156L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Locators come back as a LookupLocator array through the same pattern as the other JoinAdmin
     * getters.
     */
    public LookupLocator[] getLookupLocators() throws RemoteException {
        try {
            return (LookupLocator[])this.ref.invoke(this,
                $method_getLookupLocators_14, null,
                -34252160162550728L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Looks up a manager by name and returns the remote result cast to OperationalStringManager. A
     * declared OperationalStringException passes through unchanged.
     */
    public OperationalStringManager getOperationalStringManager(String name)
        throws RemoteException, OperationalStringException {
        try {
            return (OperationalStringManager)this.ref.invoke(this,
                $method_getOperationalStringManager_15,
                new java.lang.Object[] { name },
                7079074155948243174L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the whole manager array. This variant declares no OperationalStringException, so
     * such an exception would arrive wrapped as UnexpectedException.
     */
    public OperationalStringManager[] getOperationalStringManagers()
        throws RemoteException {
        try {
            return (OperationalStringManager[])this.ref.invoke(
                this, $method_getOperationalStringManagers_16, null,
                9025879877752177852L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ServiceElement getServiceElement() throws RemoteException {
        try {
            return (ServiceElement)this.ref.invoke(this,
                $method_getServiceElement_17, null,
                -4879403154662743676L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * invoke returns the long boxed as a Long, which is cast and then unboxed. A null result would
     * throw NullPointerException at longValue, and the RuntimeException clause rethrows it.
     */
    public long getUpTime() throws RemoteException {
        try {
            return ((Long)this.ref.invoke(this, $method_getUpTime_18, null,
                -549545783799751L)).longValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The name is sent as the only argument and the boxed Boolean result is unboxed. As with
     * getUpTime, a null result would raise NullPointerException.
     */
    public boolean hasDeployed(String name) throws RemoteException {
        try {
            return ((Boolean)this.ref.invoke(this, $method_hasDeployed_19,
                new java.lang.Object[] { name },
                -2381581685633157629L)).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends templates first, then attributes, matching the order of the two Entry array parameters
     * resolved for this Method. Swapping them would silently exchange their roles on the remote
     * side.
     */
    public void modifyLookupAttributes(Entry[] templates, Entry[] attributes)
        throws RemoteException {
        try {
            this.ref.invoke(this, $method_modifyLookupAttributes_20,
                new java.lang.Object[] { templates, attributes },
                2468085044107373363L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Single-argument removal of groups, following the same pattern as addLookupGroups with its
     * own Method and hash.
     */
    public void removeLookupGroups(String[] groups) throws RemoteException {
        try {
            this.ref.invoke(this, $method_removeLookupGroups_21,
                new java.lang.Object[] { groups }, 838483172169936249L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Removes locators through the same single-array pattern.
     */
    public void removeLookupLocators(LookupLocator[] locators)
        throws RemoteException {
        try {
            this.ref.invoke(this, $method_removeLookupLocators_22,
                new java.lang.Object[] { locators }, -4444041175166262018L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Replaces the group set remotely. The only difference from addLookupGroups is the Method and
     * hash used.
     */
    public void setLookupGroups(String[] groups) throws RemoteException {
        try {
            this.ref.invoke(this, $method_setLookupGroups_23,
                new java.lang.Object[] { groups }, 4773486190817653271L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Replaces the locator set remotely, sending the array as the sole argument.
     */
    public void setLookupLocators(LookupLocator[] locators)
        throws RemoteException {
        try {
            this.ref.invoke(this, $method_setLookupLocators_24,
                new java.lang.Object[] { locators }, -435475758538673208L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the ServiceElement as the one argument and ignores the void result.
     */
    public void setServiceElement(ServiceElement element) throws RemoteException {
        try {
            this.ref.invoke(this, $method_setServiceElement_25,
                new java.lang.Object[] { element }, 3677260064688960202L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns whatever object invoke produced, with no cast, so the caller decides its type.
     * JSBControlException passes through like in advertise.
     */
    public Object start() throws RemoteException, JSBControlException {
        try {
            return this.ref.invoke(this, $method_start_26, null,
                3491806647401070281L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The boolean is boxed because the argument array holds objects only. The Method field records
     * the parameter as primitive boolean, which is how invoke knows its declared type.
     */
    public void stop(boolean terminate) throws RemoteException, JSBControlException {
        try {
            this.ref.invoke(this, $method_stop_27,
                new java.lang.Object[] { new Boolean(terminate) },
                -442959396088045460L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Mirrors advertise: no arguments and the same three pass-through clauses.
     */
    public void unadvertise() throws RemoteException, JSBControlException {
        try {
            this.ref.invoke(this, $method_unadvertise_28, null,
                535082414260553874L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the remote Boolean unboxed. A declared OperationalStringException is rethrown, while
     * other checked exceptions are wrapped.
     */
    public boolean undeploy(String name)
        throws RemoteException, OperationalStringException {
        try {
            return ((Boolean)this.ref.invoke(this, $method_undeploy_29,
                new java.lang.Object[] { name },
                4099359450696608235L)).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The last forwarded operation: no arguments, void result, and only RemoteException declared.
     */
    public void undeployEvent() throws RemoteException {
        try {
            this.ref.invoke(this, $method_undeployEvent_30, null,
                1066745475090640353L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
