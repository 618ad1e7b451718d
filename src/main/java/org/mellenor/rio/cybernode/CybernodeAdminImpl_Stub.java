/*
 * Client-side proxy that turns each admin call on a Cybernode into a remote call through the
 * RemoteRef held by RemoteStub. The static initializer runs once per class load. It looks up the
 * reflective Method for every call on the interface that declares it, and caches the interface and
 * parameter Class objects in static fields as it goes. Each public method packs its arguments into
 * an Object array (null when there are none, primitives boxed), passes the matching Method and a
 * fixed long constant to ref.invoke, and then casts or unboxes the result. Runtime exceptions and
 * declared exceptions leave unchanged, and any other checked exception is wrapped in
 * UnexpectedException.
 */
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

/**
 * Final, with one constructor that takes a RemoteRef, so every call depends on the reference
 * passed in. Implementing both CybernodeAdmin and ServiceAdmin lets callers hold it as either
 * type.
 */
public final class CybernodeAdminImpl_Stub extends RemoteStub implements CybernodeAdmin, ServiceAdmin {
    /**
     * Fixed stream version, so a serialized instance sent between JVMs deserializes only when both
     * ends carry this same value.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Reflective handles for the thirty remote methods, one per public method below. Each is
     * assigned in the static initializer and only read afterwards, as the Method argument to
     * ref.invoke.
     */
    static private Method addLookupAttributesMethod;
    static private Method addLookupGroupsMethod;
    static private Method addLookupLocatorsMethod;
    static private Method advertiseMethod;
    static private Method destroyMethod;
    static private Method getJoinSetMethod;
    static private Method getLookupAttributesMethod;
    static private Method getLookupGroupsMethod;
    static private Method getLookupLocatorsMethod;
    static private Method getMeasuredResourcesMethod;
    static private Method getPersistentProvisioningMethod;
    static private Method getPlatformCapabiltiesMethod;
    static private Method getSLAsMethod;
    static private Method getServiceCountMethod;
    static private Method getServiceElementMethod;
    static private Method getServiceLimitMethod;
    static private Method getUpTimeMethod;
    static private Method getUtilizationMethod;
    static private Method modifyLookupAttributesMethod;
    static private Method removeLookupGroupsMethod;
    static private Method removeLookupLocatorsMethod;
    static private Method setLookupGroupsMethod;
    static private Method setLookupLocatorsMethod;
    static private Method setPersistentProvisioningMethod;
    static private Method setSLAMethod;
    static private Method setServiceElementMethod;
    static private Method setServiceLimitMethod;
    static private Method startMethod;
    static private Method stopMethod;
    static private Method unadvertiseMethod;

    /**
     * Cache of the interface, array and parameter Class objects used while building the Method
     * handles. Each lookup expression in the static initializer loads a class only while its field
     * is still null. A name shared by several lookups is therefore resolved once;
     * net.jini.admin.JoinAdmin, for example, serves eleven handles.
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

    /**
     * The reference carries the remote endpoint, and every method below sends its call through the
     * inherited ref field that this sets.
     */
    public CybernodeAdminImpl_Stub(RemoteRef reference) {
        super(reference);
    }

    // -------------------------------------------------------
    // JoinAdmin
    // -------------------------------------------------------

    public void addLookupAttributes(Entry[] lookupAttrs) 
        throws RemoteException {
        
        // The array goes in as the single element of the argument array, so a null lookupAttrs is
        // sent as one null argument rather than as an empty argument list.
        try {
            // The long constant is paired with this Method to name the call to the remote side.
            // Each method uses its own value, and it must stay with its Method or the call would
            // be sent as a different operation.
            ref.invoke(this, addLookupAttributesMethod, new Object[] {lookupAttrs}, 
                495230068873959748L);
        } catch (RuntimeException e) {
            // Runtime exceptions are caught first, so the final Exception clause never wraps them
            // and they reach the caller as they are.
            throw e;
        } catch (RemoteException e) {
            // RemoteException is in the throws clause, so it is rethrown unchanged.
            throw e;
        } catch (Exception e) {
            // Any other checked exception is not declared here. It is wrapped in
            // java.rmi.UnexpectedException, which is itself a RemoteException and so fits the
            // declared signature while keeping the original as its cause.
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }

    public void addLookupGroups(String[] groups) 
        throws RemoteException {
        
        try {
            // Same dispatch as addLookupAttributes, with the group names as the only argument.
            ref.invoke(this, addLookupGroupsMethod, new Object[] {groups}, 
                -8033838016655335476L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void addLookupLocators(LookupLocator[] locators) 
        throws RemoteException {
        
        try {
            // The locator array is sent whole as the single argument; a null array arrives as a
            // null argument.
            ref.invoke(this, addLookupLocatorsMethod, new Object[] {locators}, 
                5285081001827630511L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception",     
                e);
        }
    }

    // -------------------------------------------------------
    // ServiceBeanControl
    // -------------------------------------------------------

    public void advertise() 
        throws RemoteException, JSBControlException {
            
        try {
            // There are no parameters, so null stands in for the argument array instead of an
            // empty array.
            ref.invoke(this, advertiseMethod, null,  
                -6830663266159458770L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            // JSBControlException is declared by the ServiceBeanControl calls, so it is rethrown
            // as is. Its clause must come before the catch-all on Exception, or it could never be
            // reached.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }

    /**
     * Resolves a class by binary name with Class.forName, which uses this class's defining loader.
     * Array types are named in descriptor form, such as "[Ljava.lang.String;" for String[]. A
     * missing class becomes NoClassDefFoundError, an unchecked error, so it escapes the static
     * initializer, which catches only NoSuchMethodException.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        try {
            // Each handle comes from the interface that declares the method, not from this class.
            // getMethod matches exact parameter types, so the Class array must list them in
            // signature order.
            addLookupAttributesMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("addLookupAttributes", new Class[]{entryArrayClass != null ? entryArrayClass : (entryArrayClass = loadClass("[Lnet.jini.core.entry.Entry;"))});
            addLookupGroupsMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("addLookupGroups", new Class[]{stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))});
            addLookupLocatorsMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("addLookupLocators", new Class[]{lookupLocatorArrayClass != null ? lookupLocatorArrayClass : (lookupLocatorArrayClass = loadClass("[Lnet.jini.core.discovery.LookupLocator;"))});
            // A call with no parameters is looked up with an empty Class array, which matches only
            // the no-argument overload.
            advertiseMethod = (serviceBeanControlClass != null ? serviceBeanControlClass : (serviceBeanControlClass = loadClass("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("advertise", new Class[]{});
            destroyMethod = (destroyAdminClass != null ? destroyAdminClass : (destroyAdminClass = loadClass("com.sun.jini.admin.DestroyAdmin"))).getMethod("destroy", new Class[]{});
            getJoinSetMethod = (serviceAdminClass != null ? serviceAdminClass : (serviceAdminClass = loadClass("org.mellenor.rio.resources.servicecore.ServiceAdmin"))).getMethod("getJoinSet", new Class[]{});
            getLookupAttributesMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("getLookupAttributes", new Class[]{});
            getLookupGroupsMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("getLookupGroups", new Class[]{});
            getLookupLocatorsMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("getLookupLocators", new Class[]{});
            getMeasuredResourcesMethod = (computeResourceAdminClass != null ? computeResourceAdminClass : (computeResourceAdminClass = loadClass("org.mellenor.rio.qos.ComputeResourceAdmin"))).getMethod("getMeasuredResources", new Class[]{});
            getPersistentProvisioningMethod = (cybernodeAdminClass != null ? cybernodeAdminClass : (cybernodeAdminClass = loadClass("org.mellenor.rio.cybernode.CybernodeAdmin"))).getMethod("getPersistentProvisioning", new Class[]{});
            getPlatformCapabiltiesMethod = (computeResourceAdminClass != null ? computeResourceAdminClass : (computeResourceAdminClass = loadClass("org.mellenor.rio.qos.ComputeResourceAdmin"))).getMethod("getPlatformCapabilties", new Class[]{});
            getSLAsMethod = (computeResourceAdminClass != null ? computeResourceAdminClass : (computeResourceAdminClass = loadClass("org.mellenor.rio.qos.ComputeResourceAdmin"))).getMethod("getSLAs", new Class[]{});
            getServiceCountMethod = (cybernodeAdminClass != null ? cybernodeAdminClass : (cybernodeAdminClass = loadClass("org.mellenor.rio.cybernode.CybernodeAdmin"))).getMethod("getServiceCount", new Class[]{});
            getServiceElementMethod = (serviceBeanAdminClass != null ? serviceBeanAdminClass : (serviceBeanAdminClass = loadClass("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod("getServiceElement", new Class[]{});
            getServiceLimitMethod = (cybernodeAdminClass != null ? cybernodeAdminClass : (cybernodeAdminClass = loadClass("org.mellenor.rio.cybernode.CybernodeAdmin"))).getMethod("getServiceLimit", new Class[]{});
            getUpTimeMethod = (serviceBeanAdminClass != null ? serviceBeanAdminClass : (serviceBeanAdminClass = loadClass("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod("getUpTime", new Class[]{});
            getUtilizationMethod = (computeResourceAdminClass != null ? computeResourceAdminClass : (computeResourceAdminClass = loadClass("org.mellenor.rio.qos.ComputeResourceAdmin"))).getMethod("getUtilization", new Class[]{});
            // modifyLookupAttributes takes two Entry arrays. The first operand loads
            // entryArrayClass if needed, and the second then reuses the cached value.
            modifyLookupAttributesMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("modifyLookupAttributes", new Class[]{entryArrayClass != null ? entryArrayClass : (entryArrayClass = loadClass("[Lnet.jini.core.entry.Entry;")), entryArrayClass != null ? entryArrayClass : (entryArrayClass = loadClass("[Lnet.jini.core.entry.Entry;"))});
            removeLookupGroupsMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("removeLookupGroups", new Class[]{stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))});
            removeLookupLocatorsMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("removeLookupLocators", new Class[]{lookupLocatorArrayClass != null ? lookupLocatorArrayClass : (lookupLocatorArrayClass = loadClass("[Lnet.jini.core.discovery.LookupLocator;"))});
            setLookupGroupsMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("setLookupGroups", new Class[]{stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))});
            setLookupLocatorsMethod = (joinAdminClass != null ? joinAdminClass : (joinAdminClass = loadClass("net.jini.admin.JoinAdmin"))).getMethod("setLookupLocators", new Class[]{lookupLocatorArrayClass != null ? lookupLocatorArrayClass : (lookupLocatorArrayClass = loadClass("[Lnet.jini.core.discovery.LookupLocator;"))});
            // The primitive boolean parameter is named with boolean.class directly, so no class
            // loading is needed for it.
            setPersistentProvisioningMethod = (cybernodeAdminClass != null ? cybernodeAdminClass : (cybernodeAdminClass = loadClass("org.mellenor.rio.cybernode.CybernodeAdmin"))).getMethod("setPersistentProvisioning", new Class[]{boolean.class});
            setSLAMethod = (computeResourceAdminClass != null ? computeResourceAdminClass : (computeResourceAdminClass = loadClass("org.mellenor.rio.qos.ComputeResourceAdmin"))).getMethod("setSLA", new Class[]{slaClass != null ? slaClass : (slaClass = loadClass("org.mellenor.rio.core.SLA"))});
            setServiceElementMethod = (serviceBeanAdminClass != null ? serviceBeanAdminClass : (serviceBeanAdminClass = loadClass("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod("setServiceElement", new Class[]{serviceElementClass != null ? serviceElementClass : (serviceElementClass = loadClass("org.mellenor.rio.core.ServiceElement"))});
            // setServiceLimit is looked up with java.lang.Integer as its parameter type, matching
            // the boxed Integer it takes; int.class would match a different signature.
            setServiceLimitMethod = (cybernodeAdminClass != null ? cybernodeAdminClass : (cybernodeAdminClass = loadClass("org.mellenor.rio.cybernode.CybernodeAdmin"))).getMethod("setServiceLimit", new Class[]{integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer"))});
            startMethod = (serviceBeanControlClass != null ? serviceBeanControlClass : (serviceBeanControlClass = loadClass("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("start", new Class[]{});
            stopMethod = (serviceBeanControlClass != null ? serviceBeanControlClass : (serviceBeanControlClass = loadClass("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("stop", new Class[]{boolean.class});
            unadvertiseMethod = (serviceBeanControlClass != null ? serviceBeanControlClass : (serviceBeanControlClass = loadClass("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("unadvertise", new Class[]{});
        } catch (NoSuchMethodException e) {
            // A missing method aborts class initialization with this error. Later uses of the
            // class then fail rather than reaching ref.invoke with a null Method.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    // -------------------------------------------------------
    // From interface DestroyAdmin
    // -------------------------------------------------------

    public void destroy() 
        throws RemoteException {
            
        try {
            // No arguments and no result; failures surface only through the exception clauses
            // below.
            ref.invoke(this, destroyMethod, null,  
                6818594404755407126L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ServiceRegistrar[] getJoinSet() 
        throws RemoteException {
        
        try {
            // The Object returned by invoke is cast to the declared array type. A value of another
            // type raises ClassCastException, which passes through the RuntimeException clause
            // unchanged.
            return (ServiceRegistrar[])ref.invoke(this, getJoinSetMethod, null, 
                -2739213393471887015L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }

    public Entry[] getLookupAttributes() 
        throws RemoteException {
            
        try {
            // Cast to Entry[] in the same way; a null result is returned as null.
            return (Entry[])ref.invoke(this, getLookupAttributesMethod, null,  
                -3066153955492126058L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }

    public String[] getLookupGroups() 
        throws RemoteException {
        
        try {
            // The group names come back as a plain Object and are cast to String[]; a null result
            // is returned as null.
            return (String[])ref.invoke(this, getLookupGroupsMethod, null,    
                251476207564230156L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception",     
                e);
        }
    }

    public LookupLocator[] getLookupLocators() 
        throws RemoteException {
        
        try {
            // Cast to LookupLocator[]; any other runtime type fails the cast before the caller
            // sees it.
            return (LookupLocator[])ref.invoke(this, getLookupLocatorsMethod, null, 
                -34252160162550728L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception",     
                e);
        }
    }

    public MeasuredResource[] getMeasuredResources() 
        throws RemoteException {
            
        try {
            // Cast to MeasuredResource[] in the same way as the other array-valued getters.
            return (MeasuredResource[])ref.invoke(this, getMeasuredResourcesMethod, null,  
                -8866049086000634523L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }

    public boolean getPersistentProvisioning() 
        throws RemoteException {
            
        try {
            // The server's boolean comes back boxed, and booleanValue unboxes it. A null result
            // would raise NullPointerException, which leaves through the RuntimeException clause.
            return ((Boolean)ref.invoke(this, getPersistentProvisioningMethod, null,  
                548430341417425997L)).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }

    public PlatformCapability[] getPlatformCapabilties() 
        throws RemoteException {
            
        try {
            // Cast to PlatformCapability[]; the method name is used exactly as the interface
            // declares it, since the Method handle was found by that spelling.
            return (PlatformCapability[])ref.invoke(this, getPlatformCapabiltiesMethod, null, 
                7931421165851048943L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }

    public SLA[] getSLAs() 
        throws RemoteException {
            
        try {
            // Cast to SLA[]; a null result is returned as null.
            return (SLA[])ref.invoke(this, getSLAsMethod, null,  
                -4569440744183937462L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }

    public Integer getServiceCount() 
        throws RemoteException {
            
        try {
            // The count is returned as a boxed Integer without unboxing, so a null result reaches
            // the caller as null rather than failing here.
            return (Integer)ref.invoke(this, getServiceCountMethod, null, 
                -2570135217852711885L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }

    // -------------------------------------------------------
    // From interface ServiceBeanAdmin
    // -------------------------------------------------------

    public ServiceElement getServiceElement() 
        throws RemoteException {
        
        try {
            // The single ServiceElement is cast from the Object result; nothing is unboxed.
            return (ServiceElement)ref.invoke(this, getServiceElementMethod, null, 
                -4879403154662743676L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }

    public Integer getServiceLimit() 
        throws RemoteException {

        try {
            // Like getServiceCount, the limit is returned boxed, so null passes through to the
            // caller.
            return (Integer)ref.invoke(this, getServiceLimitMethod, null, 
                148586386196744997L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }

    public long getUpTime() 
        throws RemoteException {
            
        try {
            // Unboxed from Long to the primitive long return type. A null result would raise
            // NullPointerException rather than return zero.
            return ((Long)ref.invoke(this, getUpTimeMethod, null,  
                -549545783799751L)).longValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }

    // -------------------------------------------------------
    // From interface ComputeResourceAdmin
    // -------------------------------------------------------

    public double getUtilization() 
        throws RemoteException {
            
        try {
            // Unboxed from Double in the same way; a null result fails instead of yielding 0.0.
            return ((Double)ref.invoke(this, getUtilizationMethod, null,  
                -3697772161747738782L)).doubleValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }

    public void modifyLookupAttributes(Entry[] attrSetTemplates, 
        Entry[] attrSets) 
        throws RemoteException {
        
        try {
            // Both arrays travel in one argument array in declared order: the templates first,
            // then the attribute sets. Swapping them would send each array as the other parameter.
            ref.invoke(this, modifyLookupAttributesMethod, new Object[] {attrSetTemplates, 
                attrSets}, 2468085044107373363L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }

    public void removeLookupGroups(String[] groups) 
        throws RemoteException {
        
        try {
            // The group names are the sole argument; nothing is returned.
            ref.invoke(this, removeLookupGroupsMethod, new Object[] {groups}, 
                838483172169936249L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception",     
                e);
        }
    }

    public void removeLookupLocators(LookupLocator[] locators) 
        throws RemoteException {
        
        try {
            // Same pattern as removeLookupGroups, with locators as the sole argument.
            ref.invoke(this, removeLookupLocatorsMethod, new Object[] {locators}, 
                -4444041175166262018L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception",     
                e);
        }
    }

    public void setLookupGroups(String[] groups) 
        throws RemoteException {
        
        try {
            // The group array is sent whole; a null array is passed as a single null argument.
            ref.invoke(this, setLookupGroupsMethod, new Object[] {groups}, 
                4773486190817653271L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception",     
                e);
        }
    }

    public void setLookupLocators(LookupLocator[] locators) 
        throws RemoteException {
        
        try {
            // The locator array is sent whole as the only argument.
            ref.invoke(this, setLookupLocatorsMethod, new Object[] {locators}, 
                -435475758538673208L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception",     
                e);
        }
    }

    // -------------------------------------------------------
    // From interface CybernodeAdmin
    // -------------------------------------------------------

    public void setPersistentProvisioning(boolean mode) 
        throws IOException, RemoteException {

        try {
            // The primitive flag is boxed into a Boolean because invoke takes its arguments as an
            // Object array.
            ref.invoke(this, setPersistentProvisioningMethod, new Object[] {
                new Boolean(mode)}, -8250109218712720213L);
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }

    // -------------------------------------------------------
    // From interface ComputeResourceAdmin
    // -------------------------------------------------------

    public boolean setSLA(SLA sla) 
        throws RemoteException {

        try {
            // The flag is unboxed from the Boolean result. A null result would raise
            // NullPointerException through the RuntimeException clause.
            return ((Boolean)ref.invoke(this, setSLAMethod, new Object[] {
                sla}, -1491084137406084887L)).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }

    // -------------------------------------------------------
    // From interface ServiceBeanAdmin
    // -------------------------------------------------------

    public void setServiceElement(ServiceElement serviceElement) 
        throws RemoteException{
        
        try {
            // The ServiceElement is passed as the single argument and nothing is returned.
            ref.invoke(this, setServiceElementMethod, new Object[] {serviceElement}, 
                3677260064688960202L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception",     
                e);
        }
    }

    // -------------------------------------------------------
    // From interface CybernodeAdmin
    // -------------------------------------------------------

    public void setServiceLimit(Integer serviceLimit) 
        throws RemoteException {
        
        try {
            // The Integer is passed as it is, without unboxing, so a null limit reaches the remote
            // side as a null argument.
            ref.invoke(this, setServiceLimitMethod, new Object[] {serviceLimit}, 
                -9198483036923913092L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception",     
                e);
        }
    }

    // -------------------------------------------------------
    // From interface ServiceBeanControl
    // -------------------------------------------------------

    public Object start() 
        throws RemoteException, JSBControlException {
            
        try {
            // The result is returned without a cast, because start is declared to return Object.
            return ref.invoke(this, startMethod, null,  
                3491806647401070281L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }

    public void stop(boolean alreadyDead) 
        throws RemoteException, JSBControlException {
        
        try {
            // alreadyDead is boxed into a Boolean for the Object argument array, as in
            // setPersistentProvisioning.
            ref.invoke(this, stopMethod, new Object[] {new Boolean(alreadyDead)}, 
                -442959396088045460L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }

    public void unadvertise() 
        throws RemoteException, JSBControlException {
        
        try {
            // No arguments and no result; like advertise, it rethrows JSBControlException
            // unchanged.
            ref.invoke(this, unadvertiseMethod, null,  
                535082414260553874L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
    }        
}
