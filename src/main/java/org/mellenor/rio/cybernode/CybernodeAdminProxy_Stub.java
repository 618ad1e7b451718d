package org.mellenor.rio.cybernode;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.lookup.ServiceRegistrar;

import org.mellenor.rio.core.JSBControlException;
import org.mellenor.rio.core.MeasuredResource;
import org.mellenor.rio.core.SLA;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.qos.capability.PlatformCapability;
import org.mellenor.rio.resources.servicecore.ServiceAdmin;

/** stub **/
public final class CybernodeAdminProxy_Stub
	extends RemoteStub
	implements CybernodeAdmin, ServiceAdmin {

    /**
     * The stub is serialized and sent to clients, so clients and server must agree on this value;
     * a stub serialized under a different value will not deserialize.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Method objects for each remote operation, resolved once when the class loads and passed to
     * ref.invoke on every call.
     */
    private static Method addLookupAttributesMethod;
    private static Method addLookupGroupsMethod;
    private static Method addLookupLocatorsMethod;
    private static Method advertiseMethod;
    private static Method destroyMethod;
    private static Method getJoinSetMethod;
    private static Method getLookupAttributesMethod;
    private static Method getLookupGroupsMethod;
    private static Method getLookupLocatorsMethod;
    private static Method getMeasuredResourcesMethod;
    private static Method getPersistentProvisioningMethod;
    private static Method getPlatformCapabiltiesMethod;
    private static Method getSLAsMethod;
    private static Method getServiceCountMethod;
    private static Method getServiceElementMethod;
    private static Method getServiceLimitMethod;
    private static Method getUpTimeMethod;
    private static Method getUtilizationMethod;
    private static Method modifyLookupAttributesMethod;
    private static Method removeLookupGroupsMethod;
    private static Method removeLookupLocatorsMethod;
    private static Method setLookupGroupsMethod;
    private static Method setLookupLocatorsMethod;
    private static Method setPersistentProvisioningMethod;
    private static Method setSLAMethod;
    private static Method setServiceElementMethod;
    private static Method setServiceLimitMethod;
    private static Method startMethod;
    private static Method stopMethod;
    private static Method unadvertiseMethod;
    
    /**
     * Cached Class objects for the declaring interfaces and parameter types, filled in by the
     * static block. Array types use their binary names, for example "[Ljava.lang.String;" for
     * String[].
     */
    static Class joinAdminClass;
    static Class entryArrayClass;
    static Class stringArrayClass;
    static Class lookupLocatorArrayClass;
    
    static Class serviceBeanControlClass;
    static Class destroyAdminClass;
    static Class serviceAdminClass;
    static Class computeResourceAdminClass;
    static Class cybernodeAdminClass;
    static Class serviceBeanAdminClass;
    static Class slaClass;
    static Class serviceElementClass;
    static Class integerClass;

    // initialize method objects
    static {
	// Each Class is loaded only while its field is still null, so every interface and parameter
	// type is resolved once and reused by later lookups.
	try {
	    addLookupAttributesMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).
		getMethod("addLookupAttributes", new Class[] { entryArrayClass != null ? entryArrayClass : (entryArrayClass = classForName("[Lnet.jini.core.entry.Entry;")) });
	    addLookupGroupsMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).
		getMethod("addLookupGroups", new Class[] { stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")) });
	    addLookupLocatorsMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).
		getMethod("addLookupLocators", new Class[] { lookupLocatorArrayClass != null ? lookupLocatorArrayClass : (lookupLocatorArrayClass = classForName("[Lnet.jini.core.discovery.LookupLocator;")) });
	    advertiseMethod = (serviceBeanControlClass != null ? serviceBeanControlClass : (serviceBeanControlClass = classForName("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("advertise", new Class[] {});
	    destroyMethod = (destroyAdminClass != null ? destroyAdminClass : (destroyAdminClass = classForName("com.sun.jini.admin.DestroyAdmin"))).getMethod("destroy", new Class[] {});
	    getJoinSetMethod = (serviceAdminClass != null ? serviceAdminClass : (serviceAdminClass = classForName("org.mellenor.rio.resources.servicecore.ServiceAdmin"))).getMethod("getJoinSet", new Class[] {});
	    getLookupAttributesMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).getMethod("getLookupAttributes", new Class[] {});
	    getLookupGroupsMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).getMethod("getLookupGroups", new Class[] {});
	    getLookupLocatorsMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).getMethod("getLookupLocators", new Class[] {});
	    getMeasuredResourcesMethod = (computeResourceAdminClass != null ? computeResourceAdminClass : (computeResourceAdminClass = classForName("org.mellenor.rio.qos.ComputeResourceAdmin"))).getMethod("getMeasuredResources", new Class[] {});
	    getPersistentProvisioningMethod = (cybernodeAdminClass != null ? cybernodeAdminClass : (cybernodeAdminClass = classForName("org.mellenor.rio.cybernode.CybernodeAdmin"))).getMethod("getPersistentProvisioning", new Class[] {});
	    getPlatformCapabiltiesMethod = (computeResourceAdminClass != null ? computeResourceAdminClass : (computeResourceAdminClass = classForName("org.mellenor.rio.qos.ComputeResourceAdmin"))).getMethod("getPlatformCapabilties", new Class[] {});
	    getSLAsMethod = (computeResourceAdminClass != null ? computeResourceAdminClass : (computeResourceAdminClass = classForName("org.mellenor.rio.qos.ComputeResourceAdmin"))).getMethod("getSLAs", new Class[] {});
	    getServiceCountMethod = (cybernodeAdminClass != null ? cybernodeAdminClass : (cybernodeAdminClass = classForName("org.mellenor.rio.cybernode.CybernodeAdmin"))).getMethod("getServiceCount", new Class[] {});
	    getServiceElementMethod = (serviceBeanAdminClass != null ? serviceBeanAdminClass : (serviceBeanAdminClass = classForName("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod("getServiceElement", new Class[] {});
	    getServiceLimitMethod = (cybernodeAdminClass != null ? cybernodeAdminClass : (cybernodeAdminClass = classForName("org.mellenor.rio.cybernode.CybernodeAdmin"))).getMethod("getServiceLimit", new Class[] {});
	    getUpTimeMethod = (serviceBeanAdminClass != null ? serviceBeanAdminClass : (serviceBeanAdminClass = classForName("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod("getUpTime", new Class[] {});
	    getUtilizationMethod = (computeResourceAdminClass != null ? computeResourceAdminClass : (computeResourceAdminClass = classForName("org.mellenor.rio.qos.ComputeResourceAdmin"))).getMethod("getUtilization", new Class[] {});
	    modifyLookupAttributesMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).
		getMethod("modifyLookupAttributes", new Class[] { entryArrayClass != null ? entryArrayClass : (entryArrayClass = classForName("[Lnet.jini.core.entry.Entry;")), entryArrayClass != null ? entryArrayClass : (entryArrayClass = classForName("[Lnet.jini.core.entry.Entry;")) });
	    removeLookupGroupsMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).
		getMethod("removeLookupGroups", new Class[] { stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")) });
	    removeLookupLocatorsMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).
		getMethod("removeLookupLocators", new Class[] { lookupLocatorArrayClass != null ? lookupLocatorArrayClass : (lookupLocatorArrayClass = classForName("[Lnet.jini.core.discovery.LookupLocator;")) });
	    setLookupGroupsMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).
		getMethod("setLookupGroups", new Class[] { stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")) });
	    setLookupLocatorsMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).
		getMethod("setLookupLocators", new Class[] { lookupLocatorArrayClass != null ? lookupLocatorArrayClass : (lookupLocatorArrayClass = classForName("[Lnet.jini.core.discovery.LookupLocator;")) });
	    // A primitive boolean parameter is looked up with Boolean.TYPE, not Boolean, to match the
	    // interface signature.
	    setPersistentProvisioningMethod = (cybernodeAdminClass != null ? cybernodeAdminClass : (cybernodeAdminClass = classForName("org.mellenor.rio.cybernode.CybernodeAdmin"))).getMethod("setPersistentProvisioning", new Class[] { Boolean.TYPE });
	    setSLAMethod = (computeResourceAdminClass != null ? computeResourceAdminClass : (computeResourceAdminClass = classForName("org.mellenor.rio.qos.ComputeResourceAdmin"))).getMethod("setSLA", new Class[] { slaClass != null ? slaClass : (slaClass = classForName("org.mellenor.rio.core.SLA")) });
	    setServiceElementMethod = (serviceBeanAdminClass != null ? serviceBeanAdminClass : (serviceBeanAdminClass = classForName("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod("setServiceElement", new Class[] { serviceElementClass != null ? serviceElementClass : (serviceElementClass = classForName("org.mellenor.rio.core.ServiceElement")) });
	    // setServiceLimit takes Integer, not int, so the lookup must use java.lang.Integer;
	    // Integer.TYPE would not find the method.
	    setServiceLimitMethod = (cybernodeAdminClass != null ? cybernodeAdminClass : (cybernodeAdminClass = classForName("org.mellenor.rio.cybernode.CybernodeAdmin"))).getMethod("setServiceLimit", new Class[] { integerClass != null ? integerClass : (integerClass = classForName("java.lang.Integer")) });
	    startMethod = (serviceBeanControlClass != null ? serviceBeanControlClass : (serviceBeanControlClass = classForName("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("start", new Class[] {});
	    stopMethod = (serviceBeanControlClass != null ? serviceBeanControlClass : (serviceBeanControlClass = classForName("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("stop", new Class[] { Boolean.TYPE });
	    unadvertiseMethod = (serviceBeanControlClass != null ? serviceBeanControlClass : (serviceBeanControlClass = classForName("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("unadvertise", new Class[] {});
	} catch (NoSuchMethodException e) {
	    // A missing method means an interface no longer matches this stub. Turning it into an
	    // Error makes loading the stub fail at once, instead of leaving a null Method that would
	    // only break on the first call.
	    throw new NoSuchMethodError(
					"stub class initialization failed");
	}
    }
    
    /* constructor */
    public CybernodeAdminProxy_Stub(RemoteRef ref) {
	// Every call in this class goes through the ref given here.
	super(ref);
    }
    
    /**
     * Adds new attribute entries to add to those currently associated
     * with this service when the service joins or re-joins any
     * lookup service.
     * 
     * [@param attrSets] array of entry objects to add to those
     * currently associated with this service
     **/
    public void addLookupAttributes(Entry[] attrSets) throws java.rmi.RemoteException {
	try {
	    // The long is the operation hash the remote side uses to pick the method. It must stay
	    // paired with this method's name and parameter types. If a signature changes without a
	    // matching hash on both ends, the remote side will not recognize the call. The same holds
	    // for every invoke below.
	    ref.invoke(this, addLookupAttributesMethod, new Object[] { attrSets }, 495230068873959748L);
	} catch (RuntimeException e) {
	    // Runtime exceptions pass through unchanged. This catch must come before the Exception
	    // catch, or they would be wrapped.
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // Any other checked exception is not declared by the interface, so it is wrapped.
	    // UnexpectedException is a RemoteException, so callers only ever see the declared types.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Adds new groups to the set of lookup service groups with which
     * this service should be registered when the service joins or
     * re-joins any lookup service.
     * 
     * [@param groups] array of new groups with which this service
     * should be registered
     **/
    public void addLookupGroups(String[] groups) throws java.rmi.RemoteException {
	try {
	    ref.invoke(this, addLookupGroupsMethod, new Object[] { groups }, -8033838016655335476L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Adds new locators to the set of lookup service locators with
     * which this service will be registered, when the service joins
     * or re-joins any lookup service.
     * 
     * [@param locators] array of new lookup service locators with
     * which this service will be registered.
     **/
    public void addLookupLocators(LookupLocator[] locators) throws java.rmi.RemoteException {
	try {
	    ref.invoke(this, addLookupLocatorsMethod, new Object[] { locators }, 5285081001827630511L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /** advertises a JSB **/
    public void advertise() throws java.rmi.RemoteException, org.mellenor.rio.core.JSBControlException {
	try {
	    // Methods without parameters pass null rather than an empty argument array.
	    ref.invoke(this, advertiseMethod, null, -6830663266159458770L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JSBControlException e) {
	    // advertise declares JSBControlException, so it is rethrown as is. This catch has to stay
	    // before the Exception catch.
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Turns a missing class into NoClassDefFoundError. Being an Error, it escapes the
     * NoSuchMethodException catch in the static block, so class initialization fails.
     */
    static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    /**
     * Destroy this server.
     **/
    public void destroy() throws java.rmi.RemoteException {
	try {
	    ref.invoke(this, destroyMethod, null, 6818594404755407126L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Return an instance of a service registrar corresponding to each
     * lookup server with which this service is registered.
     **/
    public ServiceRegistrar[] getJoinSet() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, getJoinSetMethod, null, -2739213393471887015L);
	    // The reply arrives as Object. If it has another type, the cast throws ClassCastException,
	    // which the RuntimeException catch rethrows unchanged.
	    return (ServiceRegistrar[]) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Return the set of entry objects that currently will be used
     * whenever this service registers with any lookup service.
     * 
     * [@return] entry objects that will be used when this service
     * registers with any lookup service.
     **/
    public Entry[] getLookupAttributes() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, getLookupAttributesMethod, null, -3066153955492126058L);
	    return (Entry[]) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Return the set of groups that currently will be used whenever
     * this service registers with any lookup service.
     * 
     * [@return] a set of groups that will be used when this service
     * registers with any lookup service.
     **/
    public String[] getLookupGroups() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, getLookupGroupsMethod, null, 251476207564230156L);
	    return (String[]) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Return the set of locator objects that currently are tracked
     * by this service.
     * 
     * [@return] a set of locator objects that will be used when this
     * service performs discovery
     **/
    public LookupLocator[] getLookupLocators() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, getLookupLocatorsMethod, null, -34252160162550728L);
	    return (LookupLocator[]) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Get the measured resources for the service
     * 
     * [@return] MeasuredResource [] the set of resources being
     * measured by the service
     **/
    public MeasuredResource[] getMeasuredResources() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, getMeasuredResourcesMethod, null, -8866049086000634523L);
	    return (MeasuredResource[]) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Return whether this cybernode enforces persistent provisioning
     * 
     * [@return] boolean whether this cybernode enforces persistent
     * provisions
     **/
    public boolean getPersistentProvisioning() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, getPersistentProvisioningMethod, null, 548430341417425997L);
	    // A primitive result comes back boxed. A null reply throws NullPointerException on
	    // unboxing, and that is rethrown as a runtime exception.
	    return ((Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Get the platform capablties for the given cybernode
     * 
     * [@return] PlatformCapability array of capabilities
     **/
    public PlatformCapability[] getPlatformCapabilties() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, getPlatformCapabiltiesMethod, null, 7931421165851048943L);
	    return (PlatformCapability[]) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Get the set of SLAs for the service
     * 
     * [@return] SLA[] the set of SLAs the service is operating under
     **/
    public SLA[] getSLAs() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, getSLAsMethod, null, -4569440744183937462L);
	    return (SLA[]) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Get the current count of services running on the cybernode
     * 
     * [@return] Integer the count of services on the cybernode
     **/
    public Integer getServiceCount() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, getServiceCountMethod, null, -2570135217852711885L);
	    // The Integer is returned without unboxing, so a null reply reaches the caller as null.
	    return (Integer) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Get the service element configured for this JSB
     * 
     * [@return] the service element
     **/
    public ServiceElement getServiceElement() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, getServiceElementMethod, null, -4879403154662743676L);
	    return (ServiceElement) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Get the current service limit for the Cybernode
     * 
     * [@return] Integer - the current limit for the cybernode
     **/
    public Integer getServiceLimit() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, getServiceLimitMethod, null, 148586386196744997L);
	    return (Integer) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Get the up time for a service
     * 
     * [@return] long the up time
     **/
    public long getUpTime() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, getUpTimeMethod, null, -549545783799751L);
	    // The up time arrives as a Long and is unboxed. A null reply throws NullPointerException.
	    return ((Long) $result).longValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Get the utilization of the Cybernode
     * 
     * [@return] double the utilization
     **/
    public double getUtilization() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, getUtilizationMethod, null, -3697772161747738782L);
	    // The utilization arrives as a Double and is unboxed, with the same null behaviour as the
	    // other primitive results.
	    return ((Double) $result).doubleValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Replaces any existing set of entry objects that currently will
     * be used whenever this service registers with any lookup
     * service.
     * 
     * [@param attrSetTemplates] entry objects that identify the
     * collection of objects to be replaced
     * 
     * [@param attrSets] entry objects to use in place of all objects
     * in attrSetTemplates that match
     **/
    public void modifyLookupAttributes(Entry[] attrSetTemplates, Entry[] attrSets) throws java.rmi.RemoteException {
	try {
	    // Arguments go in declaration order, templates first and then replacements; the remote
	    // side matches them by position.
	    ref.invoke(this, modifyLookupAttributesMethod, new Object[] { attrSetTemplates, attrSets }, 2468085044107373363L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Removes groups from the set with which this service will be
     * registered when it joins or re-joins any lookup service.
     * 
     * [@param groups] array of groups to be removed from the set
     * with which this service will be registered
     **/
    public void removeLookupGroups(String[] groups) throws java.rmi.RemoteException {
	try {
	    ref.invoke(this, removeLookupGroupsMethod, new Object[] { groups }, 838483172169936249L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Removes locators from the set with which this service will be
     * registered when it performs discovery.
     * 
     * [@param locators] array of locators to be removed from the set
     * with which this service will be registered
     **/
    public void removeLookupLocators(LookupLocator[] locators) throws java.rmi.RemoteException {
	try {
	    ref.invoke(this, removeLookupLocatorsMethod, new Object[] { locators }, -4444041175166262018L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Replaces the current set of groups, if any, with which this
     * service is to be registered, with the specified new set.
     * 
     * [@param groups] new set of groups with which this service is to
     * be registered
     **/
    public void setLookupGroups(String[] groups) throws java.rmi.RemoteException {
	try {
	    ref.invoke(this, setLookupGroupsMethod, new Object[] { groups }, 4773486190817653271L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Replaces the current set of locators, if any, with which this
     * service is to be registered, with the specified new set.
     * 
     * [@param locators] new set of lookup service locators with which
     * this service is to be registered
     **/
    public void setLookupLocators(LookupLocator[] locators) throws java.rmi.RemoteException {
	try {
	    ref.invoke(this, setLookupLocatorsMethod, new Object[] { locators }, -435475758538673208L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Sets whether this cybernode enforces persistent provisioning
     * 
     * [@param persistentProvisioning] whether this cybernode enforces
     * persistent provisioning
     **/
    public void setPersistentProvisioning(boolean persistentProvisioning) throws java.io.IOException, java.rmi.RemoteException {
	try {
	    // The boolean is boxed because invoke takes only Object arguments.
	    ref.invoke(this, setPersistentProvisioningMethod, new Object[] { new Boolean(persistentProvisioning) }, -8250109218712720213L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (IOException e) {
	    // RemoteException is a subclass of IOException, so this single catch passes both through
	    // unchanged. This method declares IOException, so no separate RemoteException catch is
	    // needed.
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Set a Service Level Agreement (SLA) for the service
     * 
     * [@param sla] the SLA to place on the service
     * 
     * [@return] boolean indicating if the SLA was accepted
     **/
    public boolean setSLA(SLA sla) throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, setSLAMethod, new Object[] { sla }, -1491084137406084887L);
	    // The Boolean reply says whether the SLA was accepted. A null reply throws
	    // NullPointerException on unboxing.
	    return ((Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Set the service element for this JSB
     * 
     * [@param element] the service element
     **/
    public void setServiceElement(ServiceElement element) throws java.rmi.RemoteException {
	try {
	    ref.invoke(this, setServiceElementMethod, new Object[] { element }, 3677260064688960202L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Set the service limit for the Cybernode
     * 
     * [@param limit] the limit to set
     **/
    public void setServiceLimit(Integer limit) throws java.rmi.RemoteException {
	try {
	    // The Integer is passed as given, so a null limit is sent to the remote side unchanged.
	    ref.invoke(this, setServiceLimitMethod, new Object[] { limit }, -9198483036923913092L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /** starts a JSB **/
    public java.lang.Object start() throws java.rmi.RemoteException, org.mellenor.rio.core.JSBControlException {
	try {
	    java.lang.Object $result = ref.invoke(this, startMethod, null, 3491806647401070281L);
	    // The result is returned as received, with no cast, since start declares Object.
	    return ($result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JSBControlException e) {
	    // start declares JSBControlException, so it is rethrown as is, before the Exception catch.
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Stops the executing JSB.
     **/
    public void stop(boolean force) throws java.rmi.RemoteException, org.mellenor.rio.core.JSBControlException {
	try {
	    // force is boxed to Boolean for the argument array; the Method was looked up with
	    // Boolean.TYPE.
	    ref.invoke(this, stopMethod, new Object[] { new Boolean(force) }, -442959396088045460L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JSBControlException e) {
	    // stop declares JSBControlException, so it is rethrown as is, before the Exception catch.
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /** unadvertises a JSB **/
    public void unadvertise() throws java.rmi.RemoteException, org.mellenor.rio.core.JSBControlException {
	try {
	    ref.invoke(this, unadvertiseMethod, null, 535082414260553874L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JSBControlException e) {
	    // unadvertise declares JSBControlException, so it is rethrown as is, before the Exception
	    // catch.
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
