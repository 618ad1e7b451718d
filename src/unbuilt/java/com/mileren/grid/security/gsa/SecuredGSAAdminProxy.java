/*
 * Wraps another ServiceAdmin and forwards every call to it unchanged, returning its results and
 * letting its exceptions propagate. Four calls that change the service's run state (start, stop,
 * unadvertise and destroy) first ask the security interceptor about the MANAGE_GRID grid
 * privilege, then delegate. All other calls, including reads, advertise and the lookup group,
 * locator and attribute changes, go straight to the wrapped admin. The wrapper holds no state of
 * its own beyond its two final references.
 */
package com.mileren.grid.security.gsa;

import com.mileren.grid.security.interceptor.ProxySecurityInterceptor;
import com.mileren.security.authorities.GridAuthority;

import java.rmi.RemoteException;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.lookup.ServiceRegistrar;

import org.mellenor.rio.core.JSBControlException;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.resources.servicecore.ServiceAdmin;

public class SecuredGSAAdminProxy implements ServiceAdmin {
    private static final long serialVersionUID = 1L;

    /**
     * Receives every call, guarded or not; a null here surfaces as a NullPointerException on the
     * first delegated call.
     */
    private final ServiceAdmin serviceAdmin;
    /**
     * Used only by the four guarded methods, so a null here only fails when one of those is
     * called.
     */
    private final ProxySecurityInterceptor securityInterceptor;

    /**
     * Package-private, so only code in com.mileren.grid.security.gsa can build this wrapper;
     * neither argument is checked.
     */
    SecuredGSAAdminProxy(ServiceAdmin serviceAdmin,
                         ProxySecurityInterceptor securityInterceptor) {
        this.serviceAdmin = serviceAdmin;
        this.securityInterceptor = securityInterceptor;
    }


    public ServiceRegistrar[] getJoinSet()
            throws RemoteException {
        return this.serviceAdmin.getJoinSet();
    }

    public ServiceElement getServiceElement()
            throws RemoteException {
        return this.serviceAdmin.getServiceElement();
    }

    public long getUpTime()
            throws RemoteException {
        return this.serviceAdmin.getUpTime();
    }

    /**
     * Passes straight through with no interceptor call, like the lookup setters further down.
     */
    public void setServiceElement(ServiceElement elem)
            throws RemoteException {
        this.serviceAdmin.setServiceElement(elem);
    }

    public void advertise()
            throws JSBControlException, RemoteException {
        this.serviceAdmin.advertise();
    }

    public Object start()
            throws JSBControlException, RemoteException {
        // The check comes first, so the wrapped start runs only if intercept returns normally; an
        // exception from intercept ends the call before delegation.
        securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
        return this.serviceAdmin.start();
    }

    public void stop(boolean force)
            throws JSBControlException, RemoteException {
        securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
        // The force flag is handed on exactly as received once the privilege check has returned.
        this.serviceAdmin.stop(force);
    }

    public void unadvertise()
            throws JSBControlException, RemoteException {
        // Withdrawing the advertisement is guarded, unlike advertise above, which delegates
        // directly.
        securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
        this.serviceAdmin.unadvertise();
    }

    public void addLookupAttributes(Entry[] attrSets)
            throws RemoteException {
        this.serviceAdmin.addLookupAttributes(attrSets);
    }

    public void addLookupGroups(String[] groups)
            throws RemoteException {
        this.serviceAdmin.addLookupGroups(groups);
    }

    public void addLookupLocators(LookupLocator[] locators)
            throws RemoteException {
        this.serviceAdmin.addLookupLocators(locators);
    }

    public Entry[] getLookupAttributes()
            throws RemoteException {
        return this.serviceAdmin.getLookupAttributes();
    }

    public String[] getLookupGroups()
            throws RemoteException {
        return this.serviceAdmin.getLookupGroups();
    }

    public LookupLocator[] getLookupLocators()
            throws RemoteException {
        return this.serviceAdmin.getLookupLocators();
    }

    public void modifyLookupAttributes(Entry[] attrSetTemplates, Entry[] attrSets)
            throws RemoteException {
        this.serviceAdmin.modifyLookupAttributes(attrSetTemplates, attrSets);
    }

    public void removeLookupGroups(String[] groups)
            throws RemoteException {
        this.serviceAdmin.removeLookupGroups(groups);
    }

    public void removeLookupLocators(LookupLocator[] locators)
            throws RemoteException {
        this.serviceAdmin.removeLookupLocators(locators);
    }

    public void setLookupGroups(String[] groups)
            throws RemoteException {
        this.serviceAdmin.setLookupGroups(groups);
    }

    public void setLookupLocators(LookupLocator[] locators)
            throws RemoteException {
        this.serviceAdmin.setLookupLocators(locators);
    }

    public void destroy()
            throws RemoteException {
        // Same order as start: privilege check, then delegation.
        securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
        this.serviceAdmin.destroy();
    }

    public void undeployEvent()
            throws RemoteException {
        this.serviceAdmin.undeployEvent();
    }
}
