package com.mileren.grid.security.gsm;

import java.lang.reflect.Method;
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
import org.mellenor.rio.monitor.ProvisionMonitor;
import org.mellenor.rio.monitor.ProvisionMonitorAdmin;

/**
 * Client-side remote reference for a ProvisionMonitorAdmin. Every interface method is forwarded
 * unchanged through the RemoteRef held by RemoteStub. No argument checking or local state is
 * involved, so the remote side sees exactly what the caller passed, nulls included.
 */
public final class SecuredProvisionMonitorAdminProxy_Stub  extends RemoteStub implements ProvisionMonitorAdmin {

    /**
     * The stub is serialized whenever it is handed to another JVM. Both ends must agree on this
     * value, or deserialization fails with an InvalidClassException.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Resolved once, when the class is initialized, and only read afterwards. Each Method tells
     * the RemoteRef the parameter and return types to marshal. The numeric suffix only orders the
     * fields; it is not sent anywhere.
     */
    private static Method $method_addLookupAttributes_0;
    private static Method $method_addLookupGroups_1;
    private static Method $method_addLookupLocators_2;
    private static Method $method_advertise_3;
    /**
     * Four deploy overloads need four distinct Method objects. They differ only in parameter
     * types, so each must be looked up with its exact signature.
     */
    private static Method $method_deploy_4;
    private static Method $method_deploy_5;
    private static Method $method_deploy_6;
    private static Method $method_deploy_7;
    private static Method $method_destroy_8;
    private static Method $method_getBackupInfo_9;
    private static Method $method_getDeployURL_10;
    private static Method $method_getJoinSet_11;
    private static Method $method_getLookupAttributes_12;
    private static Method $method_getLookupGroups_13;
    private static Method $method_getLookupLocators_14;
    private static Method $method_getOperationalStringManager_15;
    private static Method $method_getOperationalStringManagers_16;
    private static Method $method_getServiceElement_17;
    private static Method $method_getUpTime_18;
    private static Method $method_hasDeployed_19;
    private static Method $method_modifyLookupAttributes_20;
    private static Method $method_removeLookupGroups_21;
    private static Method $method_removeLookupLocators_22;
    private static Method $method_setLookupGroups_23;
    private static Method $method_setLookupLocators_24;
    private static Method $method_setServiceElement_25;
    private static Method $method_start_26;
    private static Method $method_stop_27;
    private static Method $method_unadvertise_28;
    private static Method $method_undeploy_29;
    private static Method $method_undeployEvent_30;

    /**
     * Lazily filled cache of the interface and array classes used to look up the Methods above.
     * Each name is loaded at most once, and the static initializer runs at most once per class
     * loader, so no locking is needed.
     */
    static Class joinAdminClass;
    static Class entryArrayClass;
    static Class stringArrayClass;
    static Class lookupLocatorArrayClass;
    static Class serviceBeanControlClass;
    static Class deployAdminClass;
    static Class urlClass;
    static Class provisionListenerClass;
    static Class operationalStringClass;
    static Class destroyAdminClass;
    static Class provisionMonitorAdminClass;
    static Class serviceAdminClass;
    static Class stringClass;
    static Class serviceBeanAdminClass;
    static Class serviceElementClass;

    static {
        // Each method is looked up on the interface that declares it (JoinAdmin, DeployAdmin,
        // ServiceBeanControl and so on), not on ProvisionMonitorAdmin. A signature that moves
        // between those interfaces must be changed here too.
        try {            
            // Array types are named in binary form, for example "[Lnet.jini.core.entry.Entry;" for
            // Entry[]. Class.forName accepts this form for array classes.
            $method_addLookupAttributes_0 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("addLookupAttributes", new Class[]{(entryArrayClass != null ? entryArrayClass : (entryArrayClass = loadClass("[Lnet.jini.core.entry.Entry;")))});
            $method_addLookupGroups_1 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("addLookupGroups", new Class[]{(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")))});
            $method_addLookupLocators_2 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("addLookupLocators", new Class[]{(lookupLocatorArrayClass != null ? lookupLocatorArrayClass : (lookupLocatorArrayClass = loadClass("[Lnet.jini.core.discovery.LookupLocator;")))});
            $method_advertise_3 = (serviceBeanControlClass != null ? serviceBeanControlClass : (serviceBeanControlClass = loadClass("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("advertise", new Class[0]);
            $method_deploy_4 = (deployAdminClass != null ? deployAdminClass : (deployAdminClass = loadClass("org.mellenor.rio.monitor.DeployAdmin"))).getMethod("deploy", new Class[]{(urlClass != null ? urlClass : (urlClass = loadClass("java.net.URL")))});
            $method_deploy_5 = (deployAdminClass != null ? deployAdminClass : (deployAdminClass = loadClass("org.mellenor.rio.monitor.DeployAdmin"))).getMethod("deploy", new Class[]{(urlClass != null ? urlClass : (urlClass = loadClass("java.net.URL"))), (provisionListenerClass != null ? provisionListenerClass : (provisionListenerClass = loadClass("org.mellenor.rio.core.ServiceProvisionListener")))});
            $method_deploy_6 = (deployAdminClass != null ? deployAdminClass : (deployAdminClass = loadClass("org.mellenor.rio.monitor.DeployAdmin"))).getMethod("deploy", new Class[]{(operationalStringClass != null ? operationalStringClass : (operationalStringClass = loadClass("org.mellenor.rio.core.OperationalString")))});
            $method_deploy_7 = (deployAdminClass != null ? deployAdminClass : (deployAdminClass = loadClass("org.mellenor.rio.monitor.DeployAdmin"))).getMethod("deploy", new Class[]{(operationalStringClass != null ? operationalStringClass : (operationalStringClass = loadClass("org.mellenor.rio.core.OperationalString"))), (provisionListenerClass != null ? provisionListenerClass : (provisionListenerClass = loadClass("org.mellenor.rio.core.ServiceProvisionListener")))});
            $method_destroy_8 = (destroyAdminClass != null ? destroyAdminClass : (destroyAdminClass = loadClass("com.sun.jini.admin.DestroyAdmin"))).getMethod("destroy", new Class[0]);
            $method_getBackupInfo_9 = (provisionMonitorAdminClass != null ? provisionMonitorAdminClass : (provisionMonitorAdminClass = loadClass("org.mellenor.rio.monitor.ProvisionMonitorAdmin"))).getMethod("getBackupInfo", new Class[0]);
            $method_getDeployURL_10 = (deployAdminClass != null ? deployAdminClass : (deployAdminClass = loadClass("org.mellenor.rio.monitor.DeployAdmin"))).getMethod("getDeployURL", new Class[0]);
            $method_getJoinSet_11 = (serviceAdminClass != null ? serviceAdminClass : (serviceAdminClass = loadClass("org.mellenor.rio.resources.servicecore.ServiceAdmin"))).getMethod("getJoinSet", new Class[0]);
            $method_getLookupAttributes_12 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("getLookupAttributes", new Class[0]);
            $method_getLookupGroups_13 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("getLookupGroups", new Class[0]);
            $method_getLookupLocators_14 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("getLookupLocators", new Class[0]);
            $method_getOperationalStringManager_15 = (deployAdminClass != null ? deployAdminClass : (deployAdminClass = loadClass("org.mellenor.rio.monitor.DeployAdmin"))).getMethod("getOperationalStringManager", new Class[]{(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")))});
            $method_getOperationalStringManagers_16 = (deployAdminClass != null ? deployAdminClass : (deployAdminClass = loadClass("org.mellenor.rio.monitor.DeployAdmin"))).getMethod("getOperationalStringManagers", new Class[0]);
            $method_getServiceElement_17 = (serviceBeanAdminClass != null ? serviceBeanAdminClass : (serviceBeanAdminClass = loadClass("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod("getServiceElement", new Class[0]);
            $method_getUpTime_18 = (serviceBeanAdminClass != null ? serviceBeanAdminClass : (serviceBeanAdminClass = loadClass("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod("getUpTime", new Class[0]);
            $method_hasDeployed_19 = (deployAdminClass != null ? deployAdminClass : (deployAdminClass = loadClass("org.mellenor.rio.monitor.DeployAdmin"))).getMethod("hasDeployed", new Class[]{(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")))});
            // modifyLookupAttributes takes two Entry arrays in the order old, new. The parameter
            // list must keep that order to match the declared method.
            $method_modifyLookupAttributes_20 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("modifyLookupAttributes", new Class[]{(entryArrayClass != null ? entryArrayClass : (entryArrayClass = loadClass("[Lnet.jini.core.entry.Entry;"))), (entryArrayClass != null ? entryArrayClass : (entryArrayClass = loadClass("[Lnet.jini.core.entry.Entry;")))});
            $method_removeLookupGroups_21 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("removeLookupGroups", new Class[]{(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")))});
            $method_removeLookupLocators_22 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("removeLookupLocators", new Class[]{(lookupLocatorArrayClass != null ? lookupLocatorArrayClass : (lookupLocatorArrayClass = loadClass("[Lnet.jini.core.discovery.LookupLocator;")))});
            $method_setLookupGroups_23 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("setLookupGroups", new Class[]{(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")))});
            $method_setLookupLocators_24 = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("setLookupLocators", new Class[]{(lookupLocatorArrayClass != null ? lookupLocatorArrayClass : (lookupLocatorArrayClass = loadClass("[Lnet.jini.core.discovery.LookupLocator;")))});
            $method_setServiceElement_25 = (serviceBeanAdminClass != null ? serviceBeanAdminClass : (serviceBeanAdminClass = loadClass("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod("setServiceElement", new Class[]{(serviceElementClass != null ? serviceElementClass : (serviceElementClass = loadClass("org.mellenor.rio.core.ServiceElement")))});
            $method_start_26 = (serviceBeanControlClass != null ? serviceBeanControlClass : (serviceBeanControlClass = loadClass("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("start", new Class[0]);
            // A primitive parameter is matched with boolean.class. It needs no class loading and
            // cannot be replaced by Boolean.class without failing the lookup.
            $method_stop_27 = (serviceBeanControlClass != null ? serviceBeanControlClass : (serviceBeanControlClass = loadClass("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("stop", new Class[]{boolean.class});
            $method_unadvertise_28 = (serviceBeanControlClass != null ? serviceBeanControlClass : (serviceBeanControlClass = loadClass("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("unadvertise", new Class[0]);
            $method_undeploy_29 = (deployAdminClass != null ? deployAdminClass : (deployAdminClass = loadClass("org.mellenor.rio.monitor.DeployAdmin"))).getMethod("undeploy", new Class[]{(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")))});
            $method_undeployEvent_30 = (serviceBeanAdminClass != null ? serviceBeanAdminClass : (serviceBeanAdminClass = loadClass("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod("undeployEvent", new Class[0]);
        }
        catch (NoSuchMethodException e) {
            // Any missing method makes class initialization fail. From then on every use of this
            // class fails as well, so the stub cannot be used at all against a mismatched
            // interface.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * Constructs a remote object reference stub with the specified remote
     * object reference.
     *
     * @param ref the remote object reference for this stub
     */
    public SecuredProvisionMonitorAdminProxy_Stub(RemoteRef ref) {
        // The RemoteRef does the actual marshalling and transport for every call below.
        super(ref);
    }

    /**
     * <p>
     * Add a set of new attributes to the Lookup Service.
     * </p>
     *
     * @param attributes array of Entry attributes to add to the
     *                   Lookup Service
     * @throws RemoteException If not connected to the Lookup Service
     */
    public void addLookupAttributes(Entry[] attributes) throws RemoteException {        
        try {
            // The long is the RMI method hash that the server uses to select the method. It must
            // match the hash the remote side derives from the same signature, so renaming the
            // method or changing its parameters changes it.
            ref.invoke(this, $method_addLookupAttributes_0, new Object[]{attributes}, 495230068873959748L);
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * <p>
     * Add a set of new groups to the Lookup Service.
     * </p>
     *
     * @param groups array of Lookup groups to add to the
     *               Lookup Service
     * @throws RemoteException If not connected to the Lookup Service
     */
    public void addLookupGroups(String[] groups) throws RemoteException {        
        try {
            // Forwarded as a single-element argument array holding the groups array itself. A null
            // array is sent as null.
            ref.invoke(this, $method_addLookupGroups_1, new Object[]{groups}, -8033838016655335476L);
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * <p>
     * Add a set of new locators to the Lookup Service.
     * </p>
     *
     * @param locators array of Lookup Locators to add to the
     *                 Lookup Service
     * @throws RemoteException If not connected to the Lookup Service
     */
    public void addLookupLocators(LookupLocator[] locators) throws RemoteException {        
        try {
            ref.invoke(this, $method_addLookupLocators_2, new Object[]{locators}, 5285081001827630511L);
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Reenables service usage.
     *
     * @throws RemoteException    On an remote access error
     * @throws JSBControlException Base exception for operations
     *                             performed on a control
     */
    public void advertise() throws RemoteException, JSBControlException {        
        try {
            // A no-argument call passes null instead of an argument array. Each method still has
            // its own hash.
            ref.invoke(this, $method_advertise_3, null, -6830663266159458770L);
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
     static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Deploy the specified URL to the ProvisionMonitor
     *
     * @param url Represents a URL to an operational string
     * @throws org.mellenor.rio.core.OperationalStringException
     *                        Bad operational string
     * @throws RemoteException        Communications exception
     */
    public Map deploy(URL url) throws RemoteException, OperationalStringException {        
        try {
            // The reply is cast to Map. A reply of another type fails here with
            // ClassCastException, which passes through the RuntimeException handler.
            Object $result = ref.invoke(this, $method_deploy_4, new Object[]{url}, 3428782256818852887L);
            return ((Map) $result);
        }
        catch (RuntimeException e) {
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
     * Deploy the specified URL using the given ServiceProvisionListener.
     *
     * @param url      Represents a URL to an operational string
     * @param listener ServiceProvisionListener for registering callback
     *                 events
     * @return Map returned by the remote deployment
     * @throws org.mellenor.rio.core.OperationalStringException
     *                        Bad operational string
     * @throws RemoteException        Communications exception
     */
    public Map deploy(URL url, ServiceProvisionListener listener) throws RemoteException, OperationalStringException {        
        try {
            // The listener is marshalled along with the URL. Whether it reaches the server as a
            // remote reference or as a copy depends on its own type, not on this stub.
            Object $result = ref.invoke(this, $method_deploy_5, new Object[]{url, listener}, 4962177436119905452L);
            return ((Map) $result);
        }
        catch (RuntimeException e) {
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
     * Deploy to the ProvisionMonitor the specified operational string
     *
     * @param opString The OperationalString
     * @throws org.mellenor.rio.core.OperationalStringException
     *                        Bad operational string
     * @throws RemoteException        Communications exception
     */
    public Map deploy(OperationalString opString) throws RemoteException, OperationalStringException {        
        try {
            Object $result = ref.invoke(this, $method_deploy_6, new Object[]{opString}, 2209136642470860439L);
            return ((Map) $result);
        }
        catch (RuntimeException e) {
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
     * Deploy the specified operational string using the given ServiceProvisionListener.
     *
     * @param opString The operational string.
     * @param listener ServiceProvisionListener for registering callback
     *                 events
     * @return Map returned by the remote deployment
     * @throws org.mellenor.rio.core.OperationalStringException
     *                        Bad operational string
     * @throws RemoteException        Communications exception
     */
    public Map deploy(OperationalString opString, ServiceProvisionListener listener) throws RemoteException, OperationalStringException {        
        try {
            // This overload has its own hash, distinct from deploy(OperationalString), even though
            // both go through DeployAdmin.deploy.
            Object $result = ref.invoke(this, $method_deploy_7, new Object[]{opString, listener}, -2683027649244383693L);
            return ((Map) $result);
        }
        catch (RuntimeException e) {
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
     * Destroy this service.  Will invoke a call to exit the
     * process that this service is hosted in.
     *
     * @throws RemoteException On a communication related error
     */
    public void destroy() throws RemoteException {        
        try {
            // The documented effect is that the hosting process exits. A RemoteException here
            // therefore does not by itself show whether the destroy took place.
            ref.invoke(this, $method_destroy_8, null, 6818594404755407126L);
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Get backup info
     *
     * @throws RemoteException On a communication related error
     */
    public ProvisionMonitor.PeerInfo[] getBackupInfo() throws RemoteException {        
        try {
            Object $result = ref.invoke(this, $method_getBackupInfo_9, null, 4326168439410144055L);
            // Array replies are cast to the exact array type. An array of a wider component type
            // would fail the cast even if every element fits.
            return (org.mellenor.rio.monitor.ProvisionMonitor.PeerInfo[]) $result;
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Get the current deploy URL
     *
     * @throws RemoteException On a communication related error
     */
    public String getDeployURL() throws RemoteException {        
        try {
            // A null reply is returned as null. The cast does not reject it.
            Object $result = ref.invoke(this, $method_getDeployURL_10, null, -2992188724785248985L);
            return ((String) $result);
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * <p>
     * Get the JoinSet of all ServiceRegistrars associated with the
     * managed service.
     * </p>
     *
     * @return the JoinSet
     * @throws RemoteException If not connected to the Join Set
     */
    public ServiceRegistrar[] getJoinSet() throws RemoteException {        
        try {
            // Declared on ServiceAdmin, not on JoinAdmin like the other lookup methods. The Method
            // field above must keep using that interface.
            Object $result = ref.invoke(this, $method_getJoinSet_11, null, -2739213393471887015L);
            return (net.jini.core.lookup.ServiceRegistrar[]) $result;
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * <p>
     * Get the current set of attributes that the JoinManager has
     * </p>
     *
     * @return The array of the current set of attributes on the JoinManager
     * @throws RemoteException If not connected to the JoinManager
     */
    public Entry[] getLookupAttributes() throws RemoteException {        
        try {
            Object $result = ref.invoke(this, $method_getLookupAttributes_12, null, -3066153955492126058L);
            return (net.jini.core.entry.Entry[]) $result;
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * <p>
     * Get the current groups of the LookupDiscoveryManager
     * </p>
     *
     * @return Array of groups the LookupDiscoveryManager is
     *         using for discovery
     * @throws RemoteException If not connected to the Lookup Service
     */
    public String[] getLookupGroups() throws RemoteException {        
        try {
            Object $result = ref.invoke(this, $method_getLookupGroups_13, null, 251476207564230156L);
            return (String[]) $result;
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * <p>
     * Get the current locators of the
     * LookupDiscoveryManager
     * </p>
     *
     * @return Array of the Lookup Locators being used
     * @throws RemoteException If not connected to the Lookup Service
     */
    public LookupLocator[] getLookupLocators() throws RemoteException {        
        try {
            Object $result = ref.invoke(this, $method_getLookupLocators_14, null, -34252160162550728L);
            return (net.jini.core.discovery.LookupLocator[]) $result;
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Get an OperationalStringManager for the specified OperationalString
     *
     * @param opString The name of the operational string
     * @return An OperationalStringManager for accessing the operational
     *         string
     * @throws org.mellenor.rio.core.OperationalStringException
     *                        Operational string does not exist
     * @throws RemoteException        Communications exception
     */
    public OperationalStringManager getOperationalStringManager(String opString) throws RemoteException, OperationalStringException {        
        try {
            // The argument is the operational string's name, not an OperationalString. A missing
            // name is reported by the remote side as an OperationalStringException.
            Object $result = ref.invoke(this, $method_getOperationalStringManager_15, new Object[]{opString}, 7079074155948243174L);
            return ((OperationalStringManager) $result);
        }
        catch (RuntimeException e) {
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
     * Get OperationalStringManagers for all deployed OperationalStrings
     *
     * @return Array of OperationalStringManagers for accessing deployed
     *         operational strings
     * @throws RemoteException Communications exception
     */
    public OperationalStringManager[] getOperationalStringManagers() throws RemoteException {        
        try {
            Object $result = ref.invoke(this, $method_getOperationalStringManagers_16, null, 9025879877752177852L);
            return (org.mellenor.rio.core.OperationalStringManager[]) $result;
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Get the service element for this service
     *
     * @throws RemoteException On a communication related error
     */
    public ServiceElement getServiceElement() throws RemoteException {        
        try {
            // The ServiceElement returned is whatever the reply unmarshals to. Changes made to it
            // locally are not seen by the service unless passed back through setServiceElement.
            Object $result = ref.invoke(this, $method_getServiceElement_17, null, -4879403154662743676L);
            return ((ServiceElement) $result);
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Get the up time, in milli-seconds
     *
     * @throws RemoteException On a communication related error
     */
    public long getUpTime() throws RemoteException {        
        try {
            // A primitive return value arrives boxed as a Long and is unboxed here. A null reply
            // would throw NullPointerException on unboxing.
            Object $result = ref.invoke(this, $method_getUpTime_18, null, -549545783799751L);
            return ((Long) $result).longValue();
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns true if the provided name is an operational string
     * that has been deployed to by this client
     *
     * @param name The name of the operational string
     * @return true if a deployed operational string, false otherwise
     * @throws RemoteException Communications exception
     */
    public boolean hasDeployed(String name) throws RemoteException {        
        try {
            // The boolean arrives boxed as a Boolean. It is unboxed the same way as getUpTime, so
            // a null reply throws NullPointerException.
            Object $result = ref.invoke(this, $method_hasDeployed_19, new Object[]{name}, -2381581685633157629L);
            return ((Boolean) $result).booleanValue();
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * <p>
     * Set the current set of attributes that the JoinManager has
     * </p>
     *
     * @param oldAttributes array of old Entry attributes to remove
     *                      from the current set of Lookup Service
     *                      attributes
     * @param newAttributes array of new Entry attributes to add to
     *                      the current set of Lookup Service attributes
     * @throws RemoteException If not connected to the JoinManager
     */
    public void modifyLookupAttributes(Entry[] oldAttributes, Entry[] newAttributes) throws RemoteException {        
        try {
            // Both arrays travel in one call, so the remote side receives the old and new sets
            // together rather than through two separate requests.
            ref.invoke(this, $method_modifyLookupAttributes_20, new Object[]{oldAttributes, newAttributes}, 2468085044107373363L);
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * <p>
     * Remove a set of groups from those with which the
     * Lookup Service is registered.
     * </p>
     *
     * @param groups array of Lookup groups remove from the set
     *               of Lookup groups with which the Lookup Service is
     *               registered
     * @throws RemoteException If not connected to the Lookup Service
     */
    public void removeLookupGroups(String[] groups) throws RemoteException {        
        try {
            // Uses the same single-array argument form as addLookupGroups, but with its own Method
            // and hash. Swapping either would invoke the wrong operation.
            ref.invoke(this, $method_removeLookupGroups_21, new Object[]{groups}, 838483172169936249L);
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * <p>
     * Remove a set of locators from those with which the Lookup
     * Service is registered.
     * </p>
     *
     * @param locators array of LookupLocators to remove from
     *                 the set of Lookup locators with which the Lookup Service
     *                 is registered
     * @throws RemoteException If not connected to the Lookup Service
     */
    public void removeLookupLocators(LookupLocator[] locators) throws RemoteException {        
        try {
            ref.invoke(this, $method_removeLookupLocators_22, new Object[]{locators}, -4444041175166262018L);
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * <p>
     * Set the current groups of the LookupDiscoveryManager
     * </p>
     *
     * @param groups Array of groups the LookupDiscoveryManager
     *               is to use for discovery
     * @throws RemoteException If not connected to the Lookup Service
     */
    public void setLookupGroups(String[] groups) throws RemoteException {        
        try {
            // Replaces the group set rather than adding to it. That difference is decided only by
            // which Method and hash are sent.
            ref.invoke(this, $method_setLookupGroups_23, new Object[]{groups}, 4773486190817653271L);
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * <p>
     * Set the current locators of the LookupDiscoveryManager
     * </p>
     *
     * @param locators Array of the Lookup Locators to be used
     * @throws RemoteException If not connected to the Lookup Service
     */
    public void setLookupLocators(LookupLocator[] locators) throws RemoteException {        
        try {
            ref.invoke(this, $method_setLookupLocators_24, new Object[]{locators}, -435475758538673208L);
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Set the service element for this service
     *
     * @throws RemoteException On a communication related error
     */
    public void setServiceElement(ServiceElement sElement) throws RemoteException {        
        try {
            // The service element is marshalled in full as the only argument.
            ref.invoke(this, $method_setServiceElement_25, new Object[]{sElement}, 3677260064688960202L);
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Indicates that the associated service should start
     * advertising itself as a valid service.
     *
     * @throws RemoteException    On an remote access error
     * @throws JSBControlException Base exception for operations
     *                             performed on a control
     */
    public Object start() throws RemoteException, JSBControlException {        
        try {
            // The declared result type is Object, so the reply is returned without narrowing.
            // Callers must cast it themselves.
            Object $result = ref.invoke(this, $method_start_26, null, 3491806647401070281L);
            return $result;
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Indicates that the associated service should stop
     * advertising itself as a valid service and prepare
     * to exit (terminate). If the force boolean is specified
     * as true, then this control should initiate an immediate
     * exit of the associated service. Otherwise, this call
     * will result in a graceful exit of the service, meaning
     * that internal processing will continue, including smart
     * proxy code, until the service considers that it is time
     * to terminate.
     *
     * @throws RemoteException    On an remote access error
     * @throws JSBControlException Base exception for operations
     *                             performed on a control
     */
    public void stop(boolean force) throws RemoteException, JSBControlException {        
        try {
            // The primitive flag is boxed with Boolean.valueOf because the argument array holds
            // only objects. The remote side unboxes it against the boolean parameter type.
            ref.invoke(this, $method_stop_27, new Object[]{Boolean.valueOf(force)}, -442959396088045460L);
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Indicates that the associated service should stop
     * advertising itself as a valid service.  This will
     * prevent clients from discovering the service; however,
     * communication with the service via smart proxies and/or
     * endpoints, will still be possible.
     *
     * @throws RemoteException    On an remote access error
     * @throws JSBControlException Base exception for operations
     *                             performed on a control
     */
    public void unadvertise() throws RemoteException, JSBControlException {        
        try {
            // Like advertise and start, this declares JSBControlException, so it keeps the extra
            // rethrow before the generic handler.
            ref.invoke(this, $method_unadvertise_28, null, 535082414260553874L);
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Undeploy the specified operational string.  Returns true if the
     * deployment exists, and is being undeployed.
     *
     * @param name The name of the operational string
     * @throws org.mellenor.rio.core.OperationalStringException
     *                        Bad operational string
     * @throws RemoteException        Communications exception
     */
    public boolean undeploy(String name) throws RemoteException, OperationalStringException {        
        try {
            // A true result means the deployment existed and is being undeployed. False is an
            // ordinary answer, not an error.
            Object $result = ref.invoke(this, $method_undeploy_29, new Object[]{name}, 4099359450696608235L);
            return ((Boolean) $result).booleanValue();
        }
        catch (RuntimeException e) {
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
     * Called when the managed service is undeployed
     *
     * @throws RemoteException On a communication related error
     */
    public void undeployEvent() throws RemoteException {        
        try {
            // Takes no arguments and returns nothing. Only failures of the call itself reach the
            // caller.
            ref.invoke(this, $method_undeployEvent_30, null, 1066745475090640353L);
        }
        catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
