/*
 * Remote admin of a service bean that delegates to the adapter it wraps. Lookup attributes, groups
 * and locators go through the adapter's join manager, whose discovery manager is cast to the group
 * and locator management interfaces. Calls that need the join manager throw RemoteException while
 * the bean is not advertised. The exception is getLookupAttributes, which then returns the
 * adapter's local list. Stop and destroy hand destruction to a new thread. Uptime counts from this
 * object's creation.
 */
package org.mellenor.rio.jsb;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Arrays;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.lookup.ServiceRegistrar;
import net.jini.discovery.DiscoveryGroupManagement;
import net.jini.discovery.DiscoveryLocatorManagement;
import net.jini.lookup.JoinManager;

import org.mellenor.rio.core.JSBControlException;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.resources.servicecore.ServiceAdmin;

/**
 * The administration of a service bean, exported beside it and handed out by getAdmin().
 */
public class ServiceAdminImpl implements ServiceAdmin {

    protected final ServiceBeanAdapter bean;

    /**
     * Set when the adapter's initialize creates this admin, right after the bean is exported.
     */
    private final long created = System.currentTimeMillis();

    public ServiceAdminImpl(ServiceBeanAdapter bean) {
        this.bean = bean;
    }

    /**
     * Central check for every join-manager call: null means advertise has not run, or unadvertise
     * has cleared it.
     */
    private JoinManager joinManager() throws RemoteException {
        JoinManager joinManager = bean.getJoinManager();
        if (joinManager == null) {
            throw new RemoteException("The service is not advertised");
        }
        return joinManager;
    }

    public ServiceRegistrar[] getJoinSet() throws RemoteException {
        return joinManager().getJoinSet();
    }

    public ServiceElement getServiceElement() {
        return bean.getServiceBeanContext().getServiceElement();
    }

    public void setServiceElement(ServiceElement elem) {
    }

    public long getUpTime() {
        // Milliseconds since creation; an admin made 90 seconds ago reports 90000.
        return System.currentTimeMillis() - created;
    }

    public void advertise() throws JSBControlException {
        try {
            // ServiceBeanAdapter.advertise wraps configuration errors in IOException, and this
            // call rewraps that as the control exception the admin interface declares.
            bean.advertise();
        } catch (IOException e) {
            throw new JSBControlException("Advertising", e);
        }
    }

    public void unadvertise() {
        bean.unadvertise();
    }

    public Object start() {
        // Starts nothing; it returns the proxy the bean made during initialize.
        return bean.getServiceProxy();
    }

    public void stop(boolean force) {
        // stop passes its force flag through, while destroy always uses false.
        destroyLater(force);
    }

    public void destroy() {
        destroyLater(false);
    }

    /**
     * Destroys the bean on another thread, so the remote call that asked for it returns first.
     */
    private void destroyLater(final boolean force) {
        // The thread is not joined, so stop and destroy return before destruction finishes and
        // report no failure from it.
        new Thread("Destroy " + bean.getServiceBeanContext().getServiceElement().getName()) {
            public void run() {
                bean.destroy(force);
            }
        }.start();
    }

    public Entry[] getLookupAttributes() throws RemoteException {
        // Before advertising, the local list is copied out. Afterwards the join manager's view is
        // returned, which includes entries added through addAttribute.
        return bean.getJoinManager() == null ? bean.getAttributes().toArray(new Entry[0]) : joinManager().getAttributes();
    }

    public void addLookupAttributes(Entry[] attrSets) throws RemoteException {
        for (Entry entry : attrSets) {
            // Each entry goes to the local list and, once advertised, also to the join manager,
            // one at a time.
            bean.addAttribute(entry);
        }
    }

    public void modifyLookupAttributes(Entry[] attrSetTemplates, Entry[] attrSets) throws RemoteException {
        // Throws when not advertised, so the local list is only rebuilt after the join manager has
        // taken the change. The list is then replaced with the join manager's attributes to keep
        // both in step.
        joinManager().modifyAttributes(attrSetTemplates, attrSets);
        bean.getAttributes().clear();
        bean.getAttributes().addAll(Arrays.asList(joinManager().getAttributes()));
    }

    public String[] getLookupGroups() throws RemoteException {
        return groups().getGroups();
    }

    public void addLookupGroups(String[] groups) throws RemoteException {
        try {
            // addGroups and setGroups declare IOException, which is wrapped so these admin methods
            // throw only RemoteException.
            groups().addGroups(groups);
        } catch (IOException e) {
            throw new RemoteException("Adding groups", e);
        }
    }

    public void removeLookupGroups(String[] groups) throws RemoteException {
        groups().removeGroups(groups);
    }

    public void setLookupGroups(String[] groups) throws RemoteException {
        try {
            groups().setGroups(groups);
        } catch (IOException e) {
            throw new RemoteException("Setting groups", e);
        }
    }

    public LookupLocator[] getLookupLocators() throws RemoteException {
        return locators().getLocators();
    }

    public void addLookupLocators(LookupLocator[] locators) throws RemoteException {
        locators().addLocators(locators);
    }

    public void removeLookupLocators(LookupLocator[] locators) throws RemoteException {
        locators().removeLocators(locators);
    }

    public void setLookupLocators(LookupLocator[] locators) throws RemoteException {
        locators().setLocators(locators);
    }

    private DiscoveryGroupManagement groups() throws RemoteException {
        // The adapter creates a LookupDiscoveryManager, which implements both the group and the
        // locator management interfaces, so this cast and the one in locators hold.
        return (DiscoveryGroupManagement) joinManager().getDiscoveryManager();
    }

    private DiscoveryLocatorManagement locators() throws RemoteException {
        return (DiscoveryLocatorManagement) joinManager().getDiscoveryManager();
    }
}
