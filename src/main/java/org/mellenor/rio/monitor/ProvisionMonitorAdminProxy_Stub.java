/*
 * Gives a client a local object that stands in for a remote provision monitor admin, forwarding
 * each operation through the RemoteRef passed to the constructor. These operations cover joining
 * lookup services, deploying and undeploying operational strings, reading or replacing the service
 * element, and starting or stopping the bean. A static initializer resolves the reflective Method
 * for each interface operation once per class load and keeps it in a static field. Each forwarding
 * method passes that Method, its arguments packed into an Object array, and a fixed long hash to
 * ref.invoke, then casts or unboxes the Object result to its declared return type. Runtime, remote
 * and declared checked exceptions reach the caller unchanged; any other checked exception is
 * wrapped in UnexpectedException. A missing interface class or method stops class initialization,
 * so no instance can exist with an unresolved handle.
 */
package org.mellenor.rio.monitor;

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
import org.mellenor.rio.resources.servicecore.ServiceAdmin;

/**
 * Extends RemoteStub, so instances are serializable and can be passed to clients. Implementing
 * both ProvisionMonitorAdmin and ServiceAdmin lets a caller cast the one proxy to either
 * interface.
 */
public final class ProvisionMonitorAdminProxy_Stub
    extends RemoteStub
    implements ProvisionMonitorAdmin, ServiceAdmin
{
    /**
     * Fixed serialization version: a serialized stub deserializes only into a class that carries
     * the same value.
     */
    private static final long serialVersionUID = 2;

    /**
     * Reflective handles for the remote operations, filled once by the static initializer and
     * shared by all instances. The numeric suffixes only tell the fields apart; dispatch depends
     * on the Method object and the hash passed with it, not on the field name.
     */
    private static Method $method_addLookupAttributes_0;
    private static Method $method_addLookupGroups_1;
    private static Method $method_addLookupLocators_2;
    private static Method $method_advertise_3;
    /**
     * deploy has four overloads, so these four handles are named after their parameter lists: URL,
     * URL with listener, OperationalString, and OperationalString with listener. Each one is
     * resolved with its exact parameter types in the static initializer.
     */
    private static Method deployUrl;
    private static Method deployUrlListener;
    private static Method deployOperationalString;
    private static Method deployOperationalStringListener;
    private static Method $method_destroy_4;
    private static Method $method_getBackupInfo_5;
    private static Method $method_getJoinSet_6;
    private static Method $method_getLookupAttributes_7;
    private static Method $method_getLookupGroups_8;
    private static Method $method_getLookupLocators_9;
    private static Method $method_getOperationalStringManager_10;
    private static Method $method_getOperationalStringManagers_11;
    private static Method $method_getServiceElement_12;
    private static Method $method_getUpTime_13;
    private static Method $method_hasDeployed_14;
    private static Method $method_modifyLookupAttributes_15;
    private static Method $method_removeLookupGroups_16;
    private static Method $method_removeLookupLocators_17;
    private static Method $method_setLookupGroups_18;
    private static Method $method_setLookupLocators_19;
    private static Method $method_setServiceElement_20;
    private static Method $method_start_21;
    private static Method $method_stop_22; 
    private static Method $method_unadvertise_23;
    private static Method $method_undeploy_24; 
    /**
     * Class objects cached by the static initializer so that each interface or parameter type is
     * loaded by name at most once. They start null, and the initializer's null checks depend on
     * that.
     */
    static Class joinAdminClass;
    static Class entryArrayClass;
    static Class stringArrayClass;
    static Class lookupLocatorArrayClass;
    static Class serviceBeanControlClass;
    static Class deployAdminClass;
    static Class urlClass;
    static Class serviceProvisionListenerClass;
    static Class operationalStringClass;
    static Class destroyAdminClass;
    static Class provisionMonitorAdminClass;
    static Class serviceAdminClass;
    static Class stringClass;
    static Class serviceBeanAdminClass;
    static Class serviceElementClass;

    // Constructor
    public ProvisionMonitorAdminProxy_Stub(RemoteRef $ref) {
        // RemoteStub keeps the reference in the inherited ref field, which every forwarding method
        // uses; the stub holds no other per-instance state.
        super($ref);
    }

    /* From net.jini.admin.JoinAdmin */
    public void addLookupAttributes(final Entry[] attrSets)
        throws RemoteException
    {
        try {
            // Sends the attribute array as the only argument; the long is the method hash that
            // RemoteRef.invoke takes alongside the Method. This void operation ignores the value
            // invoke returns.
            ref.invoke(this, $method_addLookupAttributes_0, new Object[] {attrSets}, 495230068873959748L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From net.jini.admin.JoinAdmin */
    public void addLookupGroups(final String[] groups)
        throws RemoteException
    {
        try {
            // Follows the same pattern as addLookupAttributes, with the group name array as the
            // single argument.
            ref.invoke(this, $method_addLookupGroups_1, new Object[] {groups}, -8033838016655335476L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From net.jini.admin.JoinAdmin */
    public void addLookupLocators(final LookupLocator[] locators)
        throws RemoteException
    {
        try {
            // Follows the same pattern, with the locator array as the single argument.
            ref.invoke(this, $method_addLookupLocators_2, new Object[] {locators}, 5285081001827630511L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From org.mellenor.rio.core.ServiceBeanControl */
    public void advertise()
        throws RemoteException, JSBControlException
    {
        try {
            // advertise takes no parameters, so null is passed in place of an argument array.
            ref.invoke(this, $method_advertise_3, null, -6830663266159458770L);
        } catch (RuntimeException e) {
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
     * Called only from the static initializer. It turns a missing class into NoClassDefFoundError,
     * an Error, so the failure ends class initialization instead of being caught by the
     * initializer's NoSuchMethodException handler.
     */
    static Class classForName(String className) {
        try {
            return (Class.forName(className));
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /* From org.mellenor.rio.monitor.DeployAdmin */
    public Map deploy(final URL opStringUrl)
        throws RemoteException, OperationalStringException
    {
        try {
            // Uses the single-URL overload through deployUrl. The returned Object is cast to a raw
            // Map without checking its entries; a result of another type raises
            // ClassCastException, which the RuntimeException clause passes through unchanged.
            Object $result = ref.invoke(this, deployUrl, new Object[] {opStringUrl}, 3428782256818852887L);
            return ((Map)$result);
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

    /* From org.mellenor.rio.monitor.DeployAdmin */
    public Map deploy(final URL opStringUrl, final ServiceProvisionListener listener)
        throws RemoteException, OperationalStringException
    {
        try {
            // The URL and listener go in declaration order, because the array is paired by
            // position with the parameter types of deployUrlListener.
            Object $result = ref.invoke(this, deployUrlListener, new Object[] {opStringUrl, listener}, 4962177436119905452L);
            return ((Map)$result);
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

    /* From org.mellenor.rio.monitor.DeployAdmin */
    public Map deploy(final OperationalString opstring)
        throws RemoteException, OperationalStringException
    {
        try {
            // Uses the overload that takes an already built OperationalString instead of a URL;
            // the result handling matches the URL form.
            Object $result = ref.invoke(this, deployOperationalString, new Object[] {opstring}, 2209136642470860439L);
            return ((Map)$result);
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

    /* From org.mellenor.rio.monitor.DeployAdmin */
    public Map deploy(final OperationalString opstring, final ServiceProvisionListener listener)
        throws RemoteException, OperationalStringException
    {
        try {
            // OperationalString first, then listener, matching the parameter order of
            // deployOperationalStringListener.
            Object $result = ref.invoke(this, deployOperationalStringListener, new Object[] {opstring, listener}, -2683027649244383693L);
            return ((Map)$result);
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

    /* From com.sun.jini.admin.DestroyAdmin */
    public void destroy()
        throws RemoteException
    {
        try {
            // Takes no arguments and returns nothing; only RemoteException is declared, so any
            // other checked exception is wrapped.
            ref.invoke(this, $method_destroy_4, null, 6818594404755407126L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From org.mellenor.rio.monitor.ProvisionMonitorAdmin */
    public ProvisionMonitor.PeerInfo[] getBackupInfo()
        throws RemoteException
    {
        try {
            // The Object result is cast to a PeerInfo array; a null result passes through the cast
            // and is returned as null.
            Object $result = ref.invoke(this, $method_getBackupInfo_5, null, 4326168439410144055L);
            return ((ProvisionMonitor.PeerInfo[])$result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From org.mellenor.rio.resources.servicecore.ServiceAdmin */
    public ServiceRegistrar[] getJoinSet()
        throws RemoteException
    {
        try {
            // Returns the registrar array exactly as the remote side sends it back, after a cast.
            Object $result = ref.invoke(this, $method_getJoinSet_6, null, -2739213393471887015L);
            return ((ServiceRegistrar[])$result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From net.jini.admin.JoinAdmin */
    public Entry[] getLookupAttributes()
        throws RemoteException
    {
        try {
            // Same pattern as getBackupInfo, with the result cast to an Entry array.
            Object $result = ref.invoke(this, $method_getLookupAttributes_7, null, -3066153955492126058L);
            return ((Entry[])$result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From net.jini.admin.JoinAdmin */
    public String[] getLookupGroups()
        throws RemoteException
    {
        try {
            // Same pattern, with the result cast to a String array.
            Object $result = ref.invoke(this, $method_getLookupGroups_8, null, 251476207564230156L);
            return ((String[])$result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From net.jini.admin.JoinAdmin */
    public LookupLocator[] getLookupLocators()
        throws RemoteException
    {
        try {
            // Same pattern, with the result cast to a LookupLocator array.
            Object $result = ref.invoke(this, $method_getLookupLocators_9, null, -34252160162550728L);
            return ((LookupLocator[])$result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From org.mellenor.rio.monitor.DeployAdmin */
    public OperationalStringManager getOperationalStringManager(final String name)
        throws RemoteException, OperationalStringException
    {
        try {
            // Sends the name as the only argument and casts the returned object to
            // OperationalStringManager. OperationalStringException is declared for this lookup, so
            // it passes through.
            Object $result = ref.invoke(this, $method_getOperationalStringManager_10, new Object[] {name}, 7079074155948243174L);
            return ((OperationalStringManager)$result);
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

    /* From org.mellenor.rio.monitor.DeployAdmin */
    public OperationalStringManager[] getOperationalStringManagers()
        throws RemoteException
    {
        try {
            // Takes no arguments and casts the result to a manager array; only RemoteException is
            // declared here.
            Object $result = ref.invoke(this, $method_getOperationalStringManagers_11, null, 9025879877752177852L);
            return ((OperationalStringManager[])$result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From org.mellenor.rio.core.jsb.ServiceBeanAdmin */
    public ServiceElement getServiceElement()
        throws RemoteException
    {
        try {
            // Casts the returned object to ServiceElement; null is returned as null.
            Object $result = ref.invoke(this, $method_getServiceElement_12, null, -4879403154662743676L);
            return ((ServiceElement)$result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From org.mellenor.rio.core.jsb.ServiceBeanAdmin */
    public long getUpTime()
        throws RemoteException
    {
        try {
            // A primitive long cannot travel in an Object result, so invoke yields a Long, which
            // is unboxed by longValue.
            Object $result = ref.invoke(this, $method_getUpTime_13, null, -549545783799751L);
            return ((((Long)$result)).longValue());
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From org.mellenor.rio.monitor.DeployAdmin */
    public boolean hasDeployed(final String opStringName)
        throws RemoteException
    {
        try {
            // The Boolean that invoke returns is unboxed to the declared primitive result.
            Object $result = ref.invoke(this, $method_hasDeployed_14, new Object[] {opStringName}, -2381581685633157629L);
            return ((((Boolean)$result)).booleanValue());
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From net.jini.admin.JoinAdmin */
    public void modifyLookupAttributes(final Entry[] attrSetTemplates, final Entry[] attrSets)
        throws RemoteException
    {
        try {
            // Sends the templates first and the replacement sets second, matching the two Entry
            // array parameters of this Method.
            ref.invoke(this, $method_modifyLookupAttributes_15, new Object[] {attrSetTemplates, attrSets}, 2468085044107373363L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From net.jini.admin.JoinAdmin */
    public void removeLookupGroups(final String[] groups)
        throws RemoteException
    {
        try {
            // Same pattern as addLookupGroups, sending the groups to remove.
            ref.invoke(this, $method_removeLookupGroups_16, new Object[] {groups}, 838483172169936249L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From net.jini.admin.JoinAdmin */
    public void removeLookupLocators(final LookupLocator[] locators)
        throws RemoteException
    {
        try {
            // Same pattern as addLookupLocators, sending the locators to remove.
            ref.invoke(this, $method_removeLookupLocators_17, new Object[] {locators}, -4444041175166262018L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From net.jini.admin.JoinAdmin */
    public void setLookupGroups(final String[] groups)
        throws RemoteException
    {
        try {
            // Sends the full group set as the only argument.
            ref.invoke(this, $method_setLookupGroups_18, new Object[] {groups}, 4773486190817653271L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From net.jini.admin.JoinAdmin */
    public void setLookupLocators(final LookupLocator[] locators)
        throws RemoteException
    {
        try {
            // Sends the full locator set as the only argument.
            ref.invoke(this, $method_setLookupLocators_19, new Object[] {locators}, -435475758538673208L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From org.mellenor.rio.core.jsb.ServiceBeanAdmin */
    public void setServiceElement(final ServiceElement elem)
        throws RemoteException
    {
        try {
            // Sends the new element as the only argument; nothing is returned.
            ref.invoke(this, $method_setServiceElement_20, new Object[] {elem}, 3677260064688960202L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From org.mellenor.rio.core.ServiceBeanControl */
    public Object start()
        throws RemoteException, JSBControlException
    {
        try {
            // start declares Object, so the result is returned with no cast.
            Object $result = ref.invoke(this, $method_start_21, null, 3491806647401070281L);
            return ($result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From org.mellenor.rio.core.ServiceBeanControl */
    public void stop(final boolean force)
        throws RemoteException, JSBControlException
    {
        try {
            // The primitive flag is boxed into a Boolean because the argument array holds only
            // objects. The Method itself was resolved with the primitive boolean type.
            ref.invoke(this, $method_stop_22, new Object[] {new Boolean(force)}, -442959396088045460L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From org.mellenor.rio.core.ServiceBeanControl */
    public void unadvertise()
        throws RemoteException, JSBControlException
    {
        try {
            // Takes no arguments; the exception handling is the same as for advertise.
            ref.invoke(this, $method_unadvertise_23, null, 535082414260553874L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (JSBControlException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* From org.mellenor.rio.monitor.DeployAdmin */
    public boolean undeploy(final String opStringName)
        throws RemoteException, OperationalStringException
    {
        try {
            // Unboxes the Boolean result. OperationalStringException is declared and passes
            // through unwrapped.
            Object $result = ref.invoke(this, $method_undeploy_24, new Object[] {opStringName}, 4099359450696608235L);
            return ((((Boolean)$result)).booleanValue());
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

    // Static block to init the method objects
    static
    {
        // Runs once when the class is initialized, before any stub can be built. Each expression
        // reads a cached Class field and loads it through classForName only if it is still null,
        // so JoinAdmin, DeployAdmin and shared parameter types are loaded once no matter how many
        // handles need them.
        try {
            // Array parameter types are named by their JVM binary names, in the bracket-L form,
            // because Class.forName takes those names for array classes.
            $method_addLookupAttributes_0 = ((joinAdminClass != null) ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).getMethod("addLookupAttributes", new Class[] {((entryArrayClass != null) ?
entryArrayClass : (entryArrayClass = classForName("[Lnet.jini.core.entry.Entry;")))});
            $method_addLookupGroups_1 = ((joinAdminClass != null) ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).getMethod("addLookupGroups", new Class[] {((stringArrayClass != null) ?
stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")))});
            $method_addLookupLocators_2 = ((joinAdminClass != null) ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).getMethod("addLookupLocators", new Class[] {((lookupLocatorArrayClass != null) ?
lookupLocatorArrayClass : (lookupLocatorArrayClass = classForName("[Lnet.jini.core.discovery.LookupLocator;")))});
            // An empty Class array selects the method with no parameters.
            $method_advertise_3 = ((serviceBeanControlClass != null) ? serviceBeanControlClass : (serviceBeanControlClass = classForName("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("advertise", new Class[] {});
            // getMethod matches deploy by name and exact parameter types. With four overloads, the
            // Class array alone decides which Method each of the four deploy fields receives.
            deployUrl = ((deployAdminClass != null) ? deployAdminClass : (deployAdminClass = classForName("org.mellenor.rio.monitor.DeployAdmin"))).getMethod("deploy", new Class[] {((urlClass != null) ? urlClass : (urlClass = classForName("java.net.URL")))});

            deployUrlListener = ((deployAdminClass != null) ? deployAdminClass : (deployAdminClass = classForName("org.mellenor.rio.monitor.DeployAdmin"))).getMethod("deploy", new Class[] {
                ((urlClass != null) ? urlClass : (urlClass = classForName("java.net.URL"))),
                ((serviceProvisionListenerClass != null) ? serviceProvisionListenerClass : (serviceProvisionListenerClass = classForName("org.mellenor.rio.core.ServiceProvisionListener")))});

            deployOperationalString = ((deployAdminClass != null) ? deployAdminClass : (deployAdminClass = classForName("org.mellenor.rio.monitor.DeployAdmin"))).getMethod("deploy", new Class[] {((operationalStringClass != null) ?
operationalStringClass : (operationalStringClass = classForName("org.mellenor.rio.core.OperationalString")))});

            deployOperationalStringListener = ((deployAdminClass != null) ? deployAdminClass : (deployAdminClass = classForName("org.mellenor.rio.monitor.DeployAdmin"))).getMethod("deploy", new Class[] {
                ((operationalStringClass != null) ? operationalStringClass : (operationalStringClass = classForName("org.mellenor.rio.core.OperationalString"))),
                ((serviceProvisionListenerClass != null) ? serviceProvisionListenerClass : (serviceProvisionListenerClass = classForName("org.mellenor.rio.core.ServiceProvisionListener")))});

            // destroy is resolved on DestroyAdmin, a separate interface from the others this stub
            // implements.
            $method_destroy_4 = ((destroyAdminClass != null) ? destroyAdminClass : (destroyAdminClass = classForName("com.sun.jini.admin.DestroyAdmin"))).getMethod("destroy", new Class[] {});
            // getBackupInfo is the only handle resolved on ProvisionMonitorAdmin itself.
            $method_getBackupInfo_5 = ((provisionMonitorAdminClass != null) ? provisionMonitorAdminClass : (provisionMonitorAdminClass = classForName("org.mellenor.rio.monitor.ProvisionMonitorAdmin"))).
getMethod("getBackupInfo", new Class[] {});
            // getJoinSet is resolved on ServiceAdmin, the second interface this class implements.
            $method_getJoinSet_6 = ((serviceAdminClass != null) ? serviceAdminClass : (serviceAdminClass = classForName("org.mellenor.rio.resources.servicecore.ServiceAdmin"))).getMethod("getJoinSet", new Class[] {});
            $method_getLookupAttributes_7 = ((joinAdminClass != null) ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).getMethod("getLookupAttributes", new Class[] {});
            $method_getLookupGroups_8 = ((joinAdminClass != null) ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).getMethod("getLookupGroups", new Class[] {});
            $method_getLookupLocators_9 = ((joinAdminClass != null) ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).getMethod("getLookupLocators", new Class[] {});
            $method_getOperationalStringManager_10 = ((deployAdminClass != null) ? deployAdminClass : (deployAdminClass = classForName("org.mellenor.rio.monitor.DeployAdmin"))).getMethod("getOperationalStringManager",
new Class[] {((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")))});

            $method_getOperationalStringManagers_11 = ((deployAdminClass != null) ? deployAdminClass : (deployAdminClass = classForName("org.mellenor.rio.monitor.DeployAdmin"))).getMethod("getOperationalStringManagers", new Class[] {});
            $method_getServiceElement_12 = ((serviceBeanAdminClass != null) ? serviceBeanAdminClass : (serviceBeanAdminClass = classForName("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod("getServiceElement", new Class[] {});
            $method_getUpTime_13 = ((serviceBeanAdminClass != null) ? serviceBeanAdminClass : (serviceBeanAdminClass = classForName("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod("getUpTime", new Class[] {});
            $method_hasDeployed_14 = ((deployAdminClass != null) ? deployAdminClass : (deployAdminClass = classForName("org.mellenor.rio.monitor.DeployAdmin"))).getMethod("hasDeployed", new Class[] {((stringClass != null) ?
stringClass : (stringClass = classForName("java.lang.String")))});

            // Both parameters use the same cached Entry array class; the second null check finds
            // it already set by the first.
            $method_modifyLookupAttributes_15 = ((joinAdminClass != null) ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).getMethod("modifyLookupAttributes", new Class[] {
                ((entryArrayClass != null) ? entryArrayClass : (entryArrayClass = classForName("[Lnet.jini.core.entry.Entry;"))),
                ((entryArrayClass != null) ? entryArrayClass : (entryArrayClass = classForName("[Lnet.jini.core.entry.Entry;")))});

            $method_removeLookupGroups_16 = ((joinAdminClass != null) ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).getMethod("removeLookupGroups", new Class[] {((stringArrayClass != null) ?
stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")))});

            $method_removeLookupLocators_17 = ((joinAdminClass != null) ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).getMethod("removeLookupLocators", new Class[] {
                ((lookupLocatorArrayClass != null) ? lookupLocatorArrayClass : (lookupLocatorArrayClass = classForName("[Lnet.jini.core.discovery.LookupLocator;")))});

            $method_setLookupGroups_18 = ((joinAdminClass != null) ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).getMethod("setLookupGroups", new Class[] {((stringArrayClass != null) ?
stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")))});

            $method_setLookupLocators_19 = ((joinAdminClass != null) ? joinAdminClass : (joinAdminClass = classForName("net.jini.admin.JoinAdmin"))).getMethod("setLookupLocators", new Class[] {
                ((lookupLocatorArrayClass != null) ? lookupLocatorArrayClass : (lookupLocatorArrayClass = classForName("[Lnet.jini.core.discovery.LookupLocator;")))});

            $method_setServiceElement_20 = ((serviceBeanAdminClass != null) ? serviceBeanAdminClass : (serviceBeanAdminClass = classForName("org.mellenor.rio.core.jsb.ServiceBeanAdmin"))).getMethod("setServiceElement",
new Class[] {((serviceElementClass != null) ? serviceElementClass : (serviceElementClass = classForName("org.mellenor.rio.core.ServiceElement")))});

            $method_start_21 = ((serviceBeanControlClass != null) ? serviceBeanControlClass : (serviceBeanControlClass = classForName("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("start", new Class[] {});
            // Boolean.TYPE is the primitive boolean class. The Boolean wrapper class would not
            // match stop(boolean), and getMethod would throw NoSuchMethodException.
            $method_stop_22 = ((serviceBeanControlClass != null) ? serviceBeanControlClass : (serviceBeanControlClass = classForName("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("stop", new Class[] {
                Boolean.TYPE});

            $method_unadvertise_23 = ((serviceBeanControlClass != null) ? serviceBeanControlClass : (serviceBeanControlClass = classForName("org.mellenor.rio.core.ServiceBeanControl"))).getMethod("unadvertise", new Class[] {});
            // undeploy is the last handle; every field above must be set before the block ends
            // without error.
            $method_undeploy_24 = ((deployAdminClass != null) ? deployAdminClass : (deployAdminClass = classForName("org.mellenor.rio.monitor.DeployAdmin"))).getMethod("undeploy", new Class[] {((stringClass != null) ?
stringClass : (stringClass = classForName("java.lang.String")))});

        } catch (NoSuchMethodException noSuchMethodexception) {
            // A missing method surfaces as NoSuchMethodError. As an Error thrown from a static
            // initializer it propagates unwrapped, the class is left unusable, and later attempts
            // to use it fail with NoClassDefFoundError.
            throw new NoSuchMethodError(
                "stub class initialization failed");
        }
    }
}
