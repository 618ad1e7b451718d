/*
 * Wraps a ServiceAdmin and forwards every call to it, guarding only the lifecycle calls start,
 * stop, unadvertise and destroy with the interceptor. Before each guarded call, the interceptor's
 * isNewSecurity picks the check: the MANAGE_GRID privilege under new security, otherwise FULL
 * credentials. A failing check throws before the delegate is reached, so the wrapped service is
 * untouched. Reads, advertise and all lookup group, locator and attribute changes pass straight
 * through.
 */
package com.mileren.grid.security.gsa;

import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.interceptor.ProxySecurityInterceptor;
import com.mileren.security.authorities.GridAuthority;

import java.rmi.RemoteException;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.lookup.ServiceRegistrar;

import org.mellenor.rio.core.JSBControlException;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.resources.servicecore.ServiceAdmin;

public class SecuredGSAAdminProxy
        implements ServiceAdmin {

    private static final long serialVersionUID = 1L;

    private final ServiceAdmin serviceAdmin;
    private final ProxySecurityInterceptor securityInterceptor;

    /**
     * Package-private, so instances are made only from this package, which chooses the interceptor
     * that decides what the holder may do.
     */
    SecuredGSAAdminProxy(ServiceAdmin serviceAdmin, ProxySecurityInterceptor securityInterceptor) {
        this.serviceAdmin = serviceAdmin;
        this.securityInterceptor = securityInterceptor;
    }

    @Override
    public ServiceRegistrar[] getJoinSet()
            throws RemoteException {
        // Plain delegation; read calls carry no security check.
        return this.serviceAdmin.getJoinSet();
    }

    @Override
    public ServiceElement getServiceElement()
            throws RemoteException {
        return this.serviceAdmin.getServiceElement();
    }

    @Override
    public long getUpTime()
            throws RemoteException {
        return this.serviceAdmin.getUpTime();
    }

    @Override
    public void setServiceElement(ServiceElement elem)
            throws RemoteException {
        this.serviceAdmin.setServiceElement(elem);
    }

    @Override
    public void advertise()
            throws JSBControlException, RemoteException {
        this.serviceAdmin.advertise();
    }

    @Override
    public Object start()
            throws JSBControlException, RemoteException {
        // Under new security the holder must be granted MANAGE_GRID; otherwise FULL credentials
        // are required, which READ_ONLY does not imply. Either check throws rather than returning
        // false, so reaching the next line means the call is allowed.
        if (securityInterceptor.isNewSecurity())
            securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
        else
            securityInterceptor.authorizeOnly(  Credentials.FULL);
        return this.serviceAdmin.start();
    }

    @Override
    public void stop(boolean force)
            throws JSBControlException, RemoteException {
        // Same check as start: a privileged interceptor built from READ_ONLY credentials has no
        // authentication, so isNewSecurity is false and authorizeOnly(FULL) fails because
        // READ_ONLY.implies(FULL) is false, throwing AccessDeniedException before the service
        // stops.
        if (securityInterceptor.isNewSecurity())
            securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
        else
            securityInterceptor.authorizeOnly(  Credentials.FULL);
        this.serviceAdmin.stop(force);
    }

    @Override
    public void unadvertise()
            throws JSBControlException, RemoteException {
        // Withdrawing the service from lookup is guarded like start and stop; a trusted
        // interceptor lets it through and an untrusted one throws AuthenticationException.
        if (securityInterceptor.isNewSecurity())
            securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
        else
            securityInterceptor.authorizeOnly(  Credentials.FULL);
        this.serviceAdmin.unadvertise();
    }

    @Override
    public void addLookupAttributes(Entry[] attrSets)
            throws RemoteException {
        // Lookup attribute, group and locator changes are forwarded without any interceptor check.
        this.serviceAdmin.addLookupAttributes(attrSets);

    }

    @Override
    public void addLookupGroups(String[] groups)
            throws RemoteException {
        this.serviceAdmin.addLookupGroups(groups);

    }

    @Override
    public void addLookupLocators(LookupLocator[] locators)
            throws RemoteException {
        this.serviceAdmin.addLookupLocators(locators);

    }

    @Override
    public Entry[] getLookupAttributes()
            throws RemoteException {
        return this.serviceAdmin.getLookupAttributes();
    }

    @Override
    public String[] getLookupGroups()
            throws RemoteException {
        return this.serviceAdmin.getLookupGroups();
    }

    @Override
    public LookupLocator[] getLookupLocators()
            throws RemoteException {
        return this.serviceAdmin.getLookupLocators();
    }

    @Override
    public void modifyLookupAttributes(Entry[] attrSetTemplates, Entry[] attrSets)
            throws RemoteException {
        this.serviceAdmin.modifyLookupAttributes(attrSetTemplates, attrSets);

    }

    @Override
    public void removeLookupGroups(String[] groups)
            throws RemoteException {
        this.serviceAdmin.removeLookupGroups(groups);

    }

    @Override
    public void removeLookupLocators(LookupLocator[] locators)
            throws RemoteException {
        this.serviceAdmin.removeLookupLocators(locators);

    }

    @Override
    public void setLookupGroups(String[] groups)
            throws RemoteException {
        this.serviceAdmin.setLookupGroups(groups);

    }

    @Override
    public void setLookupLocators(LookupLocator[] locators)
            throws RemoteException {
        this.serviceAdmin.setLookupLocators(locators);
    }

    @Override
    public void destroy() throws RemoteException {
        // Gets the same check as the other lifecycle calls; under new security the privilege is
        // asked of the holder's authentication rather than its credentials.
        if (securityInterceptor.isNewSecurity())
            securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
        else
            securityInterceptor.authorizeOnly(  Credentials.FULL);
        serviceAdmin.destroy();        
    }
    
    

}
