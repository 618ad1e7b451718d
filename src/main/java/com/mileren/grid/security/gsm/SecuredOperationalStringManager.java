/*
 * Wraps an OperationalStringManager so that each mutating call first passes
 * authorizeOnly(Credentials.FULL) on a shared interceptor, while read-only queries go straight to
 * the wrapped manager. Unlike the admin wrapper that creates it, it never consults isNewSecurity
 * or any privilege, so even a proxy that logged in is held to the FULL credential check here. A
 * failed check throws before the wrapped manager is touched. The interceptor object is the one the
 * admin wrapper held when this instance was built.
 */
package com.mileren.grid.security.gsm;

import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.interceptor.ProxySecurityInterceptor;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Map;

import net.jini.id.Uuid;

import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.OperationalStringException;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.core.ServiceProvisionListener;

public class SecuredOperationalStringManager implements OperationalStringManager {
    
    /**
     * Shared with the admin wrapper that built this object; only authorizeOnly is called on it
     * here.
     */
    private final ProxySecurityInterceptor securityInterceptor;
    /**
     * Every call, guarded or not, ends on this manager.
     */
    private final OperationalStringManager operationalStringManager;

    /**
     * Neither argument is checked; a null manager or interceptor surfaces as a
     * NullPointerException on the first call that uses it.
     */
    public SecuredOperationalStringManager(OperationalStringManager operationalStringManager, ProxySecurityInterceptor securityInterceptor) {
        this.securityInterceptor = securityInterceptor;
        this.operationalStringManager = operationalStringManager;
    }

    public void addServiceElement(ServiceElement elem) throws OperationalStringException, RemoteException {
        // Authorization always comes before delegation, so a rejected caller never reaches the
        // wrapped manager; the same two steps repeat in every guarded method below.
        securityInterceptor.authorizeOnly(Credentials.FULL);
        operationalStringManager.addServiceElement(elem);
    }

    public void decrement(ServiceBeanInstance instance, boolean mandate, boolean destroy) throws OperationalStringException, RemoteException {
        securityInterceptor.authorizeOnly(Credentials.FULL);
        operationalStringManager.decrement(instance, mandate, destroy);
    }

    public String getDeployPath() throws RemoteException {
        // Getters such as this one skip the check entirely, so deployment details stay readable
        // without FULL credentials.
        return operationalStringManager.getDeployPath();
    }

    public long getLastModified(String puName) throws RemoteException {
        return operationalStringManager.getLastModified(puName);
    }

    public String getDeployURL() throws RemoteException, MalformedURLException {
        return operationalStringManager.getDeployURL();
    }

    public String getDeployHost() throws RemoteException, MalformedURLException {
        return operationalStringManager.getDeployHost();
    }

    public Date[] getDeploymentDates() throws RemoteException {
        return operationalStringManager.getDeploymentDates();
    }

    public OperationalString getOperationalString() throws RemoteException {
        return operationalStringManager.getOperationalString();
    }

    public int getPendingCount(ServiceElement elem) throws RemoteException {
        return operationalStringManager.getPendingCount(elem);
    }

    public ServiceBeanInstance[] getServiceBeanInstances(ServiceElement elem) throws OperationalStringException, RemoteException {
        // The instances come back from the wrapped manager as is; nothing returned by these
        // queries is wrapped.
        return operationalStringManager.getServiceBeanInstances(elem);
    }

    public ServiceElement getServiceElement(Object proxy) throws OperationalStringException, RemoteException {
        return operationalStringManager.getServiceElement(proxy);
    }

    public ServiceElement getServiceElement(String[] interfaces, String name) throws OperationalStringException, RemoteException {
        return operationalStringManager.getServiceElement(interfaces, name);
    }

    public void increment(ServiceElement elem, boolean permanent, ServiceProvisionListener listener) throws OperationalStringException, RemoteException {
        securityInterceptor.authorizeOnly(Credentials.FULL);
        // The permanent flag and listener are passed through unchanged once the check succeeds.
        operationalStringManager.increment(elem, permanent, listener);
    }

    public boolean isManaging() throws RemoteException {
        return operationalStringManager.isManaging();
    }

    public void redeploy(ServiceElement elem, ServiceBeanInstance instance, boolean clean, long delay, ServiceProvisionListener listener) throws OperationalStringException, RemoteException {
        securityInterceptor.authorizeOnly(Credentials.FULL);
        // clean, delay and listener reach the wrapped manager untouched; the check does not
        // inspect them.
        operationalStringManager.redeploy(elem, instance, clean, delay, listener);
    }

    public void relocate(ServiceBeanInstance instance, ServiceProvisionListener listener, Uuid uuid) throws OperationalStringException, RemoteException {
        securityInterceptor.authorizeOnly(Credentials.FULL);
        operationalStringManager.relocate(instance, listener, uuid);
    }

    public void removeServiceElement(ServiceElement elem, boolean destroy) throws OperationalStringException, RemoteException {
        securityInterceptor.authorizeOnly(Credentials.FULL);
        operationalStringManager.removeServiceElement(elem, destroy);
    }

    public void setManaging(boolean active) throws RemoteException {
        // Switching management on or off is guarded like the other changes, while the matching
        // isManaging read is not.
        securityInterceptor.authorizeOnly(Credentials.FULL);
        operationalStringManager.setManaging(active);
    }

    public int trim(ServiceElement elem, int trimUp) throws OperationalStringException, RemoteException {
        securityInterceptor.authorizeOnly(Credentials.FULL);
        // The wrapped manager's count is returned unchanged; a denied caller gets an exception,
        // never a count.
        return operationalStringManager.trim(elem, trimUp);
    }

    public boolean undeploy() throws OperationalStringException, RemoteException {
        securityInterceptor.authorizeOnly(Credentials.FULL);
        // Removing the whole operational string needs the same FULL credentials as the smaller
        // changes above.
        return operationalStringManager.undeploy();
    }

    public Map updateOperationalString(OperationalString opstring) throws OperationalStringException, RemoteException {
        securityInterceptor.authorizeOnly(Credentials.FULL);
        // The Map from the wrapped manager is returned unchanged once the check passes.
        return operationalStringManager.updateOperationalString(opstring);
    }

    public void updateServiceBeanInstance(ServiceBeanInstance instance) throws OperationalStringException, RemoteException {
        securityInterceptor.authorizeOnly(Credentials.FULL);
        operationalStringManager.updateServiceBeanInstance(instance);
    }

    public void updateServiceElement(ServiceElement elem) throws OperationalStringException, RemoteException {
        securityInterceptor.authorizeOnly(Credentials.FULL);
        operationalStringManager.updateServiceElement(elem);
    }

}
