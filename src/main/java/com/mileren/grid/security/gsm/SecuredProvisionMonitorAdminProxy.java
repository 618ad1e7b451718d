/*
 * Wraps a ProvisionMonitorAdmin and guards its control and deployment operations with the
 * interceptor supplied by the proxy that created it. Each guarded method makes the same choice: if
 * login marked the interceptor (isNewSecurity), it demands a grid privilege, MANAGE_GRID for
 * start, stop, unadvertise and destroy and PROVISION_PU for the deploy overloads and undeploy;
 * otherwise it demands FULL credentials. Lookup group, locator and attribute changes, advertise
 * and setServiceElement pass through unchecked. Managers returned by the two manager getters are
 * wrapped in SecuredOperationalStringManager with this interceptor, so they keep the FULL
 * credential check even after login.
 */
package com.mileren.grid.security.gsm;

import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.interceptor.ProxySecurityInterceptor;
import com.mileren.security.authorities.GridAuthority;

import java.net.URL;
import java.rmi.RemoteException;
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

public class SecuredProvisionMonitorAdminProxy implements ProvisionMonitorAdmin {

    private static final long serialVersionUID = 1L;
    
    private final ProvisionMonitorAdmin provisionMonitorAdmin;
    /**
     * Fixed at construction; if the creating proxy later swaps its own interceptor, this field
     * still holds the one it was given.
     */
    private final ProxySecurityInterceptor securityInterceptor;
    
    /**
     * Package-private, so only code in this package, such as SecuredGSMProxy.getAdmin, can create
     * it.
     */
    SecuredProvisionMonitorAdminProxy(ProvisionMonitorAdmin provisionMonitorAdmin, ProxySecurityInterceptor securityInterceptor){
        this.provisionMonitorAdmin = provisionMonitorAdmin;
        this.securityInterceptor = securityInterceptor;
    }
    
    public ServiceRegistrar[] getJoinSet() throws RemoteException {
        return this.provisionMonitorAdmin.getJoinSet();
    }

    public ServiceElement getServiceElement() throws RemoteException {
        return this.provisionMonitorAdmin.getServiceElement();
    }

    public long getUpTime() throws RemoteException {
        return this.provisionMonitorAdmin.getUpTime();
    }

    public void setServiceElement(ServiceElement elem) throws RemoteException {
        // Replacing the service element is not checked, unlike start and stop below.
        this.provisionMonitorAdmin.setServiceElement(elem);
    }

    public void advertise() throws JSBControlException, RemoteException {
        // Passes through unchecked, while the reverse operation, unadvertise, requires
        // MANAGE_GRID.
        this.provisionMonitorAdmin.advertise();
        
    }

    public Object start() throws JSBControlException, RemoteException {
        // Example: after login the flag is true and intercept(MANAGE_GRID) runs; after
        // authenticate, on a trusted proxy, or on a deserialized one it is false and
        // authorizeOnly(FULL) runs. Either check throws on failure, so start is never delegated.
        if(securityInterceptor.isNewSecurity()){
            securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
        }
        else{
            securityInterceptor.authorizeOnly(Credentials.FULL);
        }
        return this.provisionMonitorAdmin.start();
    }

    public void stop(boolean force) throws JSBControlException, RemoteException {
        if(securityInterceptor.isNewSecurity()){
            securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
        }
        else{
            securityInterceptor.authorizeOnly(Credentials.FULL);
        }
        // The force flag reaches the wrapped admin unchanged, and only after the check passes.
        this.provisionMonitorAdmin.stop(force);
    }

    public void unadvertise() throws JSBControlException, RemoteException {
        if(securityInterceptor.isNewSecurity()){
            securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
        }
        else{
            securityInterceptor.authorizeOnly(Credentials.FULL);
        }
        this.provisionMonitorAdmin.unadvertise();
        
    }

    public void addLookupAttributes(Entry[] attrSets) throws RemoteException {
        // Lookup attribute, group and locator changes from here on are all forwarded without any
        // check.
        this.provisionMonitorAdmin.addLookupAttributes(attrSets);
        
    }

    public void addLookupGroups(String[] groups) throws RemoteException {
        this.provisionMonitorAdmin.addLookupGroups(groups);
        
    }

    public void addLookupLocators(LookupLocator[] locators) throws RemoteException {
        this.provisionMonitorAdmin.addLookupLocators(locators);
        
    }

    public Entry[] getLookupAttributes() throws RemoteException {
        return this.provisionMonitorAdmin.getLookupAttributes();
    }

    public String[] getLookupGroups() throws RemoteException {
        return this.provisionMonitorAdmin.getLookupGroups();
    }

    public LookupLocator[] getLookupLocators() throws RemoteException {
        return this.provisionMonitorAdmin.getLookupLocators();
    }

    public void modifyLookupAttributes(Entry[] attrSetTemplates, Entry[] attrSets) throws RemoteException {
        this.provisionMonitorAdmin.modifyLookupAttributes(attrSetTemplates, attrSets);
        
    }

    public void removeLookupGroups(String[] groups) throws RemoteException {
        this.provisionMonitorAdmin.removeLookupGroups(groups);
        
    }

    public void removeLookupLocators(LookupLocator[] locators) throws RemoteException {
        this.provisionMonitorAdmin.removeLookupLocators(locators);
        
    }

    public void setLookupGroups(String[] groups) throws RemoteException {
        this.provisionMonitorAdmin.setLookupGroups(groups);
        
    }

    public void setLookupLocators(LookupLocator[] locators) throws RemoteException {
        this.provisionMonitorAdmin.setLookupLocators(locators);
        
    }

    public void destroy() throws RemoteException {
        if(securityInterceptor.isNewSecurity()){
            securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
        }
        else{
            securityInterceptor.authorizeOnly(Credentials.FULL);
        }
        // Destroy takes the same MANAGE_GRID privilege as start and stop, not a separate one.
        this.provisionMonitorAdmin.destroy();
    }

    public ProvisionMonitor.PeerInfo[] getBackupInfo() throws RemoteException {
        // Backup peer information is read without a check.
        return this.provisionMonitorAdmin.getBackupInfo();
    }

    public Map deploy(URL opStringUrl) throws OperationalStringException, RemoteException {
        if(securityInterceptor.isNewSecurity()){
            // Every deploy overload uses PROVISION_PU, whether it gets a URL or an
            // OperationalString and whether or not a listener is given.
            securityInterceptor.intercept(GridAuthority.GridPrivilege.PROVISION_PU);
        }
        else{
            securityInterceptor.authorizeOnly(Credentials.FULL);
        }
        return this.provisionMonitorAdmin.deploy(opStringUrl);
    }

    public Map deploy(URL opStringUrl, ServiceProvisionListener listener)
            throws OperationalStringException, RemoteException {
        if(securityInterceptor.isNewSecurity()){
            securityInterceptor.intercept(GridAuthority.GridPrivilege.PROVISION_PU);
        }
        else{
            securityInterceptor.authorizeOnly(Credentials.FULL);
        }
        return this.provisionMonitorAdmin.deploy(opStringUrl, listener);
    }

    public Map deploy(OperationalString opstring) throws OperationalStringException, RemoteException {
        if(securityInterceptor.isNewSecurity()){
            securityInterceptor.intercept(GridAuthority.GridPrivilege.PROVISION_PU);
        }
        else{
            securityInterceptor.authorizeOnly(Credentials.FULL);
        }
        return this.provisionMonitorAdmin.deploy(opstring);
    }

    public Map deploy(OperationalString opstring, ServiceProvisionListener listener)
            throws OperationalStringException, RemoteException {
        if(securityInterceptor.isNewSecurity()){
            securityInterceptor.intercept(GridAuthority.GridPrivilege.PROVISION_PU);
        }
        else{
            securityInterceptor.authorizeOnly(Credentials.FULL);
        }
        return this.provisionMonitorAdmin.deploy(opstring, listener);
    }

    public OperationalStringManager getOperationalStringManager(String name) throws OperationalStringException, RemoteException {
        // The lookup by name is unchecked; checks happen only when mutating methods are called on
        // the returned wrapper. A null result is still wrapped, and calls on that wrapper then
        // fail with NullPointerException.
        OperationalStringManager operationalStringManager = this.provisionMonitorAdmin.getOperationalStringManager(name);
        return new SecuredOperationalStringManager(operationalStringManager, securityInterceptor);
    }

    public OperationalStringManager[] getOperationalStringManagers() throws RemoteException {
        OperationalStringManager[] operationalStringManagers = this.provisionMonitorAdmin.getOperationalStringManagers();
        // Overwrites each slot of the array the wrapped admin returned instead of copying it; for
        // example, three managers become three wrappers that share one interceptor. A null array
        // fails at length.
        for( int i=0; i<operationalStringManagers.length; i++){
            operationalStringManagers[i] = new SecuredOperationalStringManager(operationalStringManagers[i], securityInterceptor);
        }
        return operationalStringManagers;
    }

    public boolean hasDeployed(String opStringName) throws RemoteException {
        // Checking whether a name is deployed needs no permission.
        return this.provisionMonitorAdmin.hasDeployed(opStringName);
    }

    public boolean undeploy(String opStringName) throws OperationalStringException, RemoteException {
        if(securityInterceptor.isNewSecurity()){
            // Undeploy uses PROVISION_PU, the same privilege as deploy, not MANAGE_GRID.
            securityInterceptor.intercept(GridAuthority.GridPrivilege.PROVISION_PU);
        }
        else{
            securityInterceptor.authorizeOnly(Credentials.FULL);
        }
        return this.provisionMonitorAdmin.undeploy(opStringName);
    }

}
