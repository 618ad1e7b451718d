/*
 * Serves as the client-side RMI proxy for a remote provision monitor admin object. Each interface
 * method puts its arguments into an Object array, or passes null when there are none, and hands
 * them to the inherited RemoteRef. Along with the arguments it passes a reflected Method and a
 * method hash, and the RemoteRef performs the remote call. The static initializer resolves every
 * Method once, by loading the declaring interface by name, and caches those interface and
 * parameter classes in static fields as it goes. The stub's only state is that reference, so calls
 * may come in any order once the class has initialized.
 */
package org.mellenor.rio.monitor;

import java.net.URL;
import java.rmi.RemoteException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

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
 * Implements both ProvisionMonitorAdmin and ServiceAdmin on top of RemoteStub, so one proxy object
 * answers deploy, lookup-join, service control and admin calls alike. RemoteStub supplies the
 * protected ref field that every method below calls through, and equality and hashing based on
 * that reference.
 */
public final class ProvisionMonitorAdminImpl_Stub extends
		RemoteStub implements ProvisionMonitorAdmin, ServiceAdmin {

    /**
     * Fixes the serialization identity of the stub, which reaches clients in serialized form; a
     * receiver whose copy of this class carries a different value rejects the stream when
     * deserializing.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Reflected methods, one per remote operation, each set exactly once by the static initializer
     * and then passed to ref.invoke to name the call; the trailing index only keeps same-named
     * entries apart.
     */
    private static java.lang.reflect.Method $method_addLookupAttributes_0;
    private static java.lang.reflect.Method $method_addLookupGroups_1;
    private static java.lang.reflect.Method $method_addLookupLocators_2;
    private static java.lang.reflect.Method $method_advertise_3;
    /**
     * Four deploy overloads share one name and differ only in the parameter lists given to
     * getMethod below: URL, URL with listener, OperationalString, and OperationalString with
     * listener.
     */
    private static java.lang.reflect.Method $method_deploy_4;
    private static java.lang.reflect.Method $method_deploy_5;
    private static java.lang.reflect.Method $method_deploy_6;
    private static java.lang.reflect.Method $method_deploy_7;
    private static java.lang.reflect.Method $method_destroy_8;
    private static java.lang.reflect.Method $method_getBackupInfo_9;
    private static java.lang.reflect.Method $method_getJoinSet_10;
    private static java.lang.reflect.Method $method_getLookupAttributes_11;
    private static java.lang.reflect.Method $method_getLookupGroups_12;
    private static java.lang.reflect.Method $method_getLookupLocators_13;
    private static java.lang.reflect.Method $method_getOperationalStringManager_14;
    private static java.lang.reflect.Method $method_getOperationalStringManagers_15;
    private static java.lang.reflect.Method $method_getServiceElement_16;
    private static java.lang.reflect.Method $method_getUpTime_17;
    private static java.lang.reflect.Method $method_hasDeployed_18;
    private static java.lang.reflect.Method $method_modifyLookupAttributes_19;
    private static java.lang.reflect.Method $method_removeLookupGroups_20;
    private static java.lang.reflect.Method $method_removeLookupLocators_21;
    private static java.lang.reflect.Method $method_setLookupGroups_22;
    private static java.lang.reflect.Method $method_setLookupLocators_23;
    private static java.lang.reflect.Method $method_setServiceElement_24;
    private static java.lang.reflect.Method $method_start_25;
    private static java.lang.reflect.Method $method_stop_26;
    private static java.lang.reflect.Method $method_unadvertise_27;
    private static java.lang.reflect.Method $method_undeploy_28;

    // interface and parameter classes, resolved lazily by name
    static java.lang.Class<?> joinAdminClass;

    /**
     * Array classes are loaded by their JVM descriptor name, such as
     * "[Lnet.jini.core.entry.Entry;", because that is the form Class.forName accepts for array
     * types.
     */
    static java.lang.Class<?> entryArrayClass;

    static java.lang.Class<?> stringArrayClass;

    static java.lang.Class<?> lookupLocatorArrayClass;

    /**
     * Declaring interface for advertise, start, stop and unadvertise, loaded on first need and
     * then reused by the other three lookups.
     */
    static java.lang.Class<?> serviceBeanControlClass;

    static java.lang.Class<?> deployAdminClass;

    static java.lang.Class<?> operationalStringClass;

    static java.lang.Class<?> destroyAdminClass;

    static java.lang.Class<?> provisionMonitorAdminClass;

    static java.lang.Class<?> serviceAdminClass;

    /**
     * Shared by the three String-taking lookups: getOperationalStringManager, hasDeployed and
     * undeploy.
     */
    static java.lang.Class<?> stringClass;

    /**
     * Declaring interface for getServiceElement, getUpTime and setServiceElement.
     */
    static java.lang.Class<?> serviceBeanAdminClass;

    static java.lang.Class<?> serviceProvisionListenerClass;

    static java.lang.Class<?> serviceElementClass;

    /**
     * Shared by the two URL-based deploy overloads.
     */
    static java.lang.Class<?> urlClass;

    static {
	// Runs once, when the class initializes and before any stub can be constructed, so every
	// method below finds its Method field already set. Each method is looked up on the interface
	// that declares it, not on this class.
	try {
	    // The ternary caches each class: the first lookup finds joinAdminClass null and loads it,
	    // then the lookups for addLookupGroups, addLookupLocators and the other JoinAdmin methods
	    // see it set and reuse it. A value already present in the field is used as-is.
	    $method_addLookupAttributes_0 = 
	     (joinAdminClass != null ? joinAdminClass : 
	      (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod(
	     "addLookupAttributes", new java.lang.Class[] {
	      entryArrayClass != null ? entryArrayClass : (entryArrayClass = loadClass("[Lnet.jini.core.entry.Entry;"))
	     });
	    $method_addLookupGroups_1 = 
	     (joinAdminClass != null ? joinAdminClass : 
	      (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod(
	     "addLookupGroups", new java.lang.Class[] {
	      stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))
	     });
	    $method_addLookupLocators_2 = 
	     (joinAdminClass != null ? joinAdminClass : 
	      (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod(
	     "addLookupLocators", new java.lang.Class[] {
	      lookupLocatorArrayClass != null ? lookupLocatorArrayClass : (lookupLocatorArrayClass = loadClass("[Lnet.jini.core.discovery.LookupLocator;"))
	     });
	    $method_advertise_3 = 
	     (serviceBeanControlClass != null ? serviceBeanControlClass : 
	      (serviceBeanControlClass = loadClass("org.mellenor.rio.core.ServiceBeanControl"))).getMethod(
	     "advertise", new java.lang.Class[] {
	     });
	    // getMethod matches the exact parameter list, so the single-URL array here selects the
	    // one-argument overload and not the URL-plus-listener one resolved next.
	    $method_deploy_4 = 
	     (deployAdminClass != null ? deployAdminClass : 
	      (deployAdminClass = loadClass("org.mellenor.rio.monitor.DeployAdmin"))).getMethod(
	     "deploy", new java.lang.Class[] {
	      urlClass != null ? urlClass : (urlClass = loadClass("java.net.URL"))
	     });
	    $method_deploy_5 = 
	     (deployAdminClass != null ? deployAdminClass : 
	      (deployAdminClass = loadClass("org.mellenor.rio.monitor.DeployAdmin"))).getMethod(
	     "deploy", new java.lang.Class[] {
	      urlClass != null ? urlClass : (urlClass = loadClass("java.net.URL")),
	      serviceProvisionListenerClass != null ? serviceProvisionListenerClass : (serviceProvisionListenerClass = loadClass("org.mellenor.rio.core.ServiceProvisionListener"))
	     });
	    $method_deploy_6 = 
	     (deployAdminClass != null ? deployAdminClass : 
	      (deployAdminClass = loadClass("org.mellenor.rio.monitor.DeployAdmin"))).getMethod(
	     "deploy", new java.lang.Class[] {
	      operationalStringClass != null ? operationalStringClass : (operationalStringClass = loadClass("org.mellenor.rio.core.OperationalString"))
	     });
	    $method_deploy_7 = 
	     (deployAdminClass != null ? deployAdminClass : 
	      (deployAdminClass = loadClass("org.mellenor.rio.monitor.DeployAdmin"))).getMethod(
	     "deploy", new java.lang.Class[] {
	      operationalStringClass != null ? operationalStringClass : (operationalStringClass = loadClass("org.mellenor.rio.core.OperationalString")),
	      serviceProvisionListenerClass != null ? serviceProvisionListenerClass : (serviceProvisionListenerClass = loadClass("org.mellenor.rio.core.ServiceProvisionListener"))
	     });
	    // destroy is resolved against DestroyAdmin from the com.sun.jini.admin package rather than
	    // any org.mellenor interface.
	    $method_destroy_8 = 
	     (destroyAdminClass != null ? destroyAdminClass : 
	      (destroyAdminClass = loadClass("com.sun.jini.admin.DestroyAdmin"))).getMethod(
	     "destroy", new java.lang.Class[] {
	     });
	    $method_getBackupInfo_9 = 
	     (provisionMonitorAdminClass != null ? provisionMonitorAdminClass : 
	      (provisionMonitorAdminClass = loadClass("org.mellenor.rio.monitor.ProvisionMonitorAdmin"))).getMethod(
	     "getBackupInfo", new java.lang.Class[] {
	     });
	    // getJoinSet is the only entry resolved against ServiceAdmin.
	    $method_getJoinSet_10 = 
	     (serviceAdminClass != null ? serviceAdminClass : 
	      (serviceAdminClass = loadClass("org.mellenor.rio.resources.servicecore.ServiceAdmin"))).getMethod(
	     "getJoinSet", new java.lang.Class[] {
	     });
	    $method_getLookupAttributes_11 = 
	     (joinAdminClass != null ? joinAdminClass : 
	      (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod(
	     "getLookupAttributes", new java.lang.Class[] {
	     });
	    $method_getLookupGroups_12 = 
	     (joinAdminClass != null ? joinAdminClass : 
	      (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod(
	     "getLookupGroups", new java.lang.Class[] {
	     });
	    $method_getLookupLocators_13 = 
	     (joinAdminClass != null ? joinAdminClass : 
	      (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod(
	     "getLookupLocators", new java.lang.Class[] {
	     });
	    $method_getOperationalStringManager_14 = 
	     (deployAdminClass != null ? deployAdminClass : 
	      (deployAdminClass = loadClass("org.mellenor.rio.monitor.DeployAdmin"))).getMethod(
	     "getOperationalStringManager", new java.lang.Class[] {
	      stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))
	     });
	    $method_getOperationalStringManagers_15 = 
	     (deployAdminClass != null ? deployAdminClass : 
	      (deployAdminClass = loadClass("org.mellenor.rio.monitor.DeployAdmin"))).getMethod(
	     "getOperationalStringManagers", new java.lang.Class[] {
	     });
	    $method_getServiceElement_16 = 
	     (serviceBeanAdminClass != null ? serviceBeanAdminClass : 
	      (serviceBeanAdminClass = loadClass("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod(
	     "getServiceElement", new java.lang.Class[] {
	     });
	    $method_getUpTime_17 = 
	     (serviceBeanAdminClass != null ? serviceBeanAdminClass : 
	      (serviceBeanAdminClass = loadClass("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod(
	     "getUpTime", new java.lang.Class[] {
	     });
	    $method_hasDeployed_18 = 
	     (deployAdminClass != null ? deployAdminClass : 
	      (deployAdminClass = loadClass("org.mellenor.rio.monitor.DeployAdmin"))).getMethod(
	     "hasDeployed", new java.lang.Class[] {
	      stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))
	     });
	    // Both parameters are Entry arrays; the first ternary loads the class if needed and the
	    // second then finds the field set.
	    $method_modifyLookupAttributes_19 = 
	     (joinAdminClass != null ? joinAdminClass : 
	      (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod(
	     "modifyLookupAttributes", new java.lang.Class[] {
	      entryArrayClass != null ? entryArrayClass : (entryArrayClass = loadClass("[Lnet.jini.core.entry.Entry;")),
	      entryArrayClass != null ? entryArrayClass : (entryArrayClass = loadClass("[Lnet.jini.core.entry.Entry;"))
	     });
	    $method_removeLookupGroups_20 = 
	     (joinAdminClass != null ? joinAdminClass : 
	      (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod(
	     "removeLookupGroups", new java.lang.Class[] {
	      stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))
	     });
	    $method_removeLookupLocators_21 = 
	     (joinAdminClass != null ? joinAdminClass : 
	      (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod(
	     "removeLookupLocators", new java.lang.Class[] {
	      lookupLocatorArrayClass != null ? lookupLocatorArrayClass : (lookupLocatorArrayClass = loadClass("[Lnet.jini.core.discovery.LookupLocator;"))
	     });
	    $method_setLookupGroups_22 = 
	     (joinAdminClass != null ? joinAdminClass : 
	      (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod(
	     "setLookupGroups", new java.lang.Class[] {
	      stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))
	     });
	    $method_setLookupLocators_23 = 
	     (joinAdminClass != null ? joinAdminClass : 
	      (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod(
	     "setLookupLocators", new java.lang.Class[] {
	      lookupLocatorArrayClass != null ? lookupLocatorArrayClass : (lookupLocatorArrayClass = loadClass("[Lnet.jini.core.discovery.LookupLocator;"))
	     });
	    $method_setServiceElement_24 = 
	     (serviceBeanAdminClass != null ? serviceBeanAdminClass : 
	      (serviceBeanAdminClass = loadClass("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod(
	     "setServiceElement", new java.lang.Class[] {
	      serviceElementClass != null ? serviceElementClass : (serviceElementClass = loadClass("org.mellenor.rio.core.ServiceElement"))
	     });
	    $method_start_25 = 
	     (serviceBeanControlClass != null ? serviceBeanControlClass : 
	      (serviceBeanControlClass = loadClass("org.mellenor.rio.core.ServiceBeanControl"))).getMethod(
	     "start", new java.lang.Class[] {
	     });
	    // stop takes a primitive boolean, so its parameter is given as boolean.class instead of a
	    // class loaded by name; the call site boxes the value for transport.
	    $method_stop_26 = 
	     (serviceBeanControlClass != null ? serviceBeanControlClass : 
	      (serviceBeanControlClass = loadClass("org.mellenor.rio.core.ServiceBeanControl"))).getMethod(
	     "stop", new java.lang.Class[] {
	      boolean.class
	     });
	    $method_unadvertise_27 = 
	     (serviceBeanControlClass != null ? serviceBeanControlClass : 
	      (serviceBeanControlClass = loadClass("org.mellenor.rio.core.ServiceBeanControl"))).getMethod(
	     "unadvertise", new java.lang.Class[] {
	     });
	    $method_undeploy_28 = 
	     (deployAdminClass != null ? deployAdminClass : 
	      (deployAdminClass = loadClass("org.mellenor.rio.monitor.DeployAdmin"))).getMethod(
	     "undeploy", new java.lang.Class[] {
	      stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))
	     });
	} catch (NoSuchMethodException e) {
	    // A missing method becomes an Error in the initializer, which the JVM rethrows as-is and
	    // then marks the class unusable, so later uses fail with NoClassDefFoundError. A class
	    // that loadClass cannot find is already an Error and bypasses this catch.
	    throw new NoSuchMethodError(
		"stub class initialization failed");
	}
    }

    // constructors
    public ProvisionMonitorAdminImpl_Stub(RemoteRef ref) {
	// The only constructor; the given RemoteRef is stored by RemoteObject as ref and carries all
	// remote calls, so a stub built with a null reference cannot make any call.
	super(ref);
    }

    // methods from remote interfaces

    // implementation of addLookupAttributes(Entry[])
    public void addLookupAttributes(Entry[] attrSets)
	throws RemoteException
    {
	try {
	    // ref.invoke marshals the arguments, sends them with the method hash that the server uses
	    // to pick the operation, and waits for the reply; the hash must match the server's for
	    // this exact method signature.
	    ref.invoke(this, $method_addLookupAttributes_0, new java.lang.Object[] {attrSets}, 495230068873959748L);
	} catch (RuntimeException e) {
	    // Unchecked exceptions, whether raised locally or sent back from the server, propagate
	    // unchanged.
	    throw e;
	} catch (RemoteException e) {
	    // Transport and server-side remote failures propagate unchanged, and this catch must
	    // precede the generic one below so they are not wrapped.
	    throw e;
	} catch (java.lang.Exception e) {
	    // Any other checked exception is not allowed by this method's throws clause, so it is
	    // wrapped in UnexpectedException, itself a RemoteException, keeping the original as its
	    // cause.
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of addLookupGroups(String[])
    public void addLookupGroups(String[] groups)
	throws RemoteException
    {
	try {
	    ref.invoke(this, $method_addLookupGroups_1, new java.lang.Object[] {groups}, -8033838016655335476L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of addLookupLocators(LookupLocator[])
    public void addLookupLocators(LookupLocator[] locators)
	throws RemoteException
    {
	try {
	    ref.invoke(this, $method_addLookupLocators_2, new java.lang.Object[] {locators}, 5285081001827630511L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of advertise()
    public void advertise()
	throws RemoteException, JSBControlException
    {
	try {
	    // A no-argument operation passes null rather than an empty array as its argument list.
	    ref.invoke(this, $method_advertise_3, null, -6830663266159458770L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JSBControlException e) {
	    // advertise additionally declares JSBControlException, so that type is passed through
	    // before the generic wrap; dropping this catch would turn it into UnexpectedException.
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    /**
     * Converts the checked ClassNotFoundException into an Error so it can be called inside the
     * initializer's field expressions. Class.forName here resolves through the class loader that
     * defined this stub.
     */
    static java.lang.Class<?> loadClass(String className) {
        try {
            return (java.lang.Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // implementation of deploy(URL)
    public java.util.Map deploy(URL opStringUrl)
	throws RemoteException, OperationalStringException
    {
	try {
	    // The single URL is boxed into a one-element argument array matching the Method's
	    // parameter list.
	    Object $result = ref.invoke(this, $method_deploy_4, new java.lang.Object[] {opStringUrl}, 3428782256818852887L);
	    // The reply is cast to a raw Map; a reply of another type raises ClassCastException, which
	    // the RuntimeException catch lets through unchanged.
	    return ((java.util.Map) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (OperationalStringException e) {
	    // OperationalStringException is declared by every deploy overload, so it reaches the
	    // caller as itself instead of being wrapped.
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of deploy(URL, ServiceProvisionListener)
    public java.util.Map deploy(URL opStringUrl, ServiceProvisionListener listener)
	throws RemoteException, OperationalStringException
    {
	try {
	    // Argument order must follow the Method's parameter order: URL first, then listener.
	    Object $result = ref.invoke(this, $method_deploy_5, new java.lang.Object[] {opStringUrl, listener}, 4962177436119905452L);
	    return ((java.util.Map) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (OperationalStringException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of deploy(OperationalString)
    public java.util.Map deploy(OperationalString opstring)
	throws RemoteException, OperationalStringException
    {
	try {
	    Object $result = ref.invoke(this, $method_deploy_6, new java.lang.Object[] {opstring}, 2209136642470860439L);
	    return ((java.util.Map) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (OperationalStringException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of deploy(OperationalString, ServiceProvisionListener)
    public java.util.Map deploy(OperationalString opstring, ServiceProvisionListener listener)
	throws RemoteException, OperationalStringException
    {
	try {
	    Object $result = ref.invoke(this, $method_deploy_7, new java.lang.Object[] {opstring, listener}, -2683027649244383693L);
	    return ((java.util.Map) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (OperationalStringException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of destroy()
    public void destroy()
	throws RemoteException
    {
	try {
	    ref.invoke(this, $method_destroy_8, null, 6818594404755407126L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of getBackupInfo()
    public ProvisionMonitor.PeerInfo[] getBackupInfo()
	throws RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_getBackupInfo_9, null, 4326168439410144055L);
	    // The reply is an array of the nested PeerInfo type of ProvisionMonitor, cast back from
	    // the untyped result.
	    return ((ProvisionMonitor.PeerInfo[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of getJoinSet()
    public ServiceRegistrar[] getJoinSet()
	throws RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_getJoinSet_10, null, -2739213393471887015L);
	    // Returns the registrars as the server sent them; nothing is filtered or copied here.
	    return ((ServiceRegistrar[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of getLookupAttributes()
    public Entry[] getLookupAttributes()
	throws RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_getLookupAttributes_11, null, -3066153955492126058L);
	    return ((Entry[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of getLookupGroups()
    public String[] getLookupGroups()
	throws RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_getLookupGroups_12, null, 251476207564230156L);
	    return ((String[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of getLookupLocators()
    public LookupLocator[] getLookupLocators()
	throws RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_getLookupLocators_13, null, -34252160162550728L);
	    return ((LookupLocator[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of getOperationalStringManager(String)
    public OperationalStringManager getOperationalStringManager(String name)
	throws RemoteException, OperationalStringException
    {
	try {
	    // The name is sent as the only argument; a lookup failure on the server comes back as
	    // OperationalStringException and is rethrown below.
	    Object $result = ref.invoke(this, $method_getOperationalStringManager_14, new java.lang.Object[] {name}, 7079074155948243174L);
	    return ((OperationalStringManager) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (OperationalStringException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of getOperationalStringManagers()
    public org.mellenor.rio.core.OperationalStringManager[] getOperationalStringManagers()
	throws RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_getOperationalStringManagers_15, null, 9025879877752177852L);
	    // The element type is written fully qualified but is the same OperationalStringManager
	    // imported above.
	    return ((org.mellenor.rio.core.OperationalStringManager[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of getServiceElement()
    public ServiceElement getServiceElement()
	throws RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_getServiceElement_16, null, -4879403154662743676L);
	    return ((ServiceElement) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of getUpTime()
    public long getUpTime()
	throws RemoteException
    {
	try {
	    // Primitive return values travel boxed, so the result arrives as a Long object.
	    Object $result = ref.invoke(this, $method_getUpTime_17, null, -549545783799751L);
	    // Unboxing turns the Long back into the declared primitive long.
	    return ((Long) $result).longValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of hasDeployed(String)
    public boolean hasDeployed(String opStringName)
	throws RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_hasDeployed_18, new java.lang.Object[] {opStringName}, -2381581685633157629L);
	    // The boolean reply arrives as a Boolean and is unboxed; the same holds for undeploy
	    // below.
	    return ((Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of modifyLookupAttributes(Entry[], Entry[])
    public void modifyLookupAttributes(Entry[] attrSetTemplates, Entry[] attrSets)
	throws RemoteException
    {
	try {
	    // Templates go first and replacement attribute sets second, matching the order of the two
	    // Entry array parameters resolved for this Method.
	    ref.invoke(this, $method_modifyLookupAttributes_19, new java.lang.Object[] {attrSetTemplates, attrSets}, 2468085044107373363L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of removeLookupGroups(String[])
    public void removeLookupGroups(String[] groups)
	throws RemoteException
    {
	try {
	    // Shares stringArrayClass with addLookupGroups and setLookupGroups, so all three resolve
	    // against the same String array type.
	    ref.invoke(this, $method_removeLookupGroups_20, new java.lang.Object[] {groups}, 838483172169936249L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of removeLookupLocators(LookupLocator[])
    public void removeLookupLocators(LookupLocator[] locators)
	throws RemoteException
    {
	try {
	    ref.invoke(this, $method_removeLookupLocators_21, new java.lang.Object[] {locators}, -4444041175166262018L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of setLookupGroups(String[])
    public void setLookupGroups(String[] groups)
	throws RemoteException
    {
	try {
	    ref.invoke(this, $method_setLookupGroups_22, new java.lang.Object[] {groups}, 4773486190817653271L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of setLookupLocators(LookupLocator[])
    public void setLookupLocators(LookupLocator[] locators)
	throws RemoteException
    {
	try {
	    ref.invoke(this, $method_setLookupLocators_23, new java.lang.Object[] {locators}, -435475758538673208L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of setServiceElement(ServiceElement)
    public void setServiceElement(ServiceElement elem)
	throws RemoteException
    {
	try {
	    // The element is sent as a single argument; the call returns nothing, so only exceptions
	    // report failure.
	    ref.invoke(this, $method_setServiceElement_24, new java.lang.Object[] {elem}, 3677260064688960202L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of start()
    public Object start()
	throws RemoteException, JSBControlException
    {
	try {
	    Object $result = ref.invoke(this, $method_start_25, null, 3491806647401070281L);
	    // Whatever object the server returns is handed back.
	    return $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JSBControlException e) {
	    // JSBControlException is declared by start, so it propagates unchanged like the other
	    // control operations.
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of stop(boolean)
    public void stop(boolean force)
	throws RemoteException, JSBControlException
    {
	try {
	    // The argument array holds objects, so the primitive force flag is boxed into a Boolean
	    // before sending; for example, stop(true) sends a one-element array holding Boolean.TRUE.
	    ref.invoke(this, $method_stop_26, new java.lang.Object[] {new java.lang.Boolean(force)}, -442959396088045460L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JSBControlException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of unadvertise()
    public void unadvertise()
	throws RemoteException, JSBControlException
    {
	try {
	    // Same pattern as advertise: no arguments, no result, and JSBControlException passed
	    // through.
	    ref.invoke(this, $method_unadvertise_27, null, 535082414260553874L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JSBControlException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }

    // implementation of undeploy(String)
    public boolean undeploy(String opStringName)
	throws RemoteException, OperationalStringException
    {
	try {
	    // The operational string is named by the string argument alone; the server's boolean reply
	    // is unboxed on the next line.
	    Object $result = ref.invoke(this, $method_undeploy_28, new java.lang.Object[] {opStringName}, 4099359450696608235L);
	    return ((Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (OperationalStringException e) {
	    // undeploy declares OperationalStringException, so it is rethrown ahead of the generic
	    // wrap into UnexpectedException.
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }
}
