/*
 * Wraps a CybernodeAdmin and forwards every call to it. Only start, stop, unadvertise and destroy
 * first pass a security check, chosen by the interceptor's new-security flag. Every other getter
 * and setter passes straight through.
 */
package com.mileren.grid.security.gsc;

import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.interceptor.ProxySecurityInterceptor;
import com.mileren.security.authorities.GridAuthority;

import java.io.IOException;
import java.rmi.RemoteException;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.lookup.ServiceRegistrar;

import org.mellenor.rio.core.JSBControlException;
import org.mellenor.rio.core.MeasuredResource;
import org.mellenor.rio.core.SLA;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.cybernode.CybernodeAdmin;
import org.mellenor.rio.qos.capability.PlatformCapability;

public class SecuredCybernodeAdminProxy implements CybernodeAdmin {

	private static final long serialVersionUID = 1L;

	/**
	 * Receives every call, guarded or not, once any check has passed.
	 */
	private final CybernodeAdmin cybernodeAdmin;
	
	/**
	 * Shared with the proxy that created this admin. Its new-security flag decides which check the
	 * guarded methods run.
	 */
	private final ProxySecurityInterceptor securityInterceptor;
	
	/**
	 * Package-private, so instances are built only inside this package, such as by
	 * SecuredGSCProxy.getAdmin.
	 */
	SecuredCybernodeAdminProxy(CybernodeAdmin cybernodeAdmin,
			ProxySecurityInterceptor securityInterceptor) {
		this.cybernodeAdmin = cybernodeAdmin;
		this.securityInterceptor = securityInterceptor;
		
	}

	@Override
	public boolean getPersistentProvisioning() throws RemoteException {
		return this.cybernodeAdmin.getPersistentProvisioning();
	}

	@Override
	public Integer getServiceCount() throws RemoteException {
		return this.cybernodeAdmin.getServiceCount();
	}

	@Override
	public Integer getServiceLimit() throws RemoteException {
		return this.cybernodeAdmin.getServiceLimit();
	}

	@Override
	public void setPersistentProvisioning(boolean support) throws IOException,
			RemoteException {
		this.cybernodeAdmin.setPersistentProvisioning(support);
		
	}

	@Override
	public void setServiceLimit(Integer count) throws RemoteException {
		// Passes straight through with no check. Null or out-of-range counts are left to the
		// wrapped admin.
		this.cybernodeAdmin.setServiceLimit(count);
		
	}

	@Override
	public ServiceRegistrar[] getJoinSet() throws RemoteException {
		return this.cybernodeAdmin.getJoinSet();
	}

	@Override
	public ServiceElement getServiceElement() throws RemoteException {
		return this.cybernodeAdmin.getServiceElement();
	}

	@Override
	public long getUpTime() throws RemoteException {
		return this.cybernodeAdmin.getUpTime();
	}

	@Override
	public void setServiceElement(ServiceElement elem) throws RemoteException {
		this.cybernodeAdmin.setServiceElement(elem);
		
	}

	@Override
	public void advertise() throws JSBControlException, RemoteException {
		this.cybernodeAdmin.advertise();
		
	}

	@Override
	public Object start() throws JSBControlException, RemoteException {
		
		// A logged-in interceptor checks the MANAGE_GRID privilege; any other checks FULL
		// credentials. If the check throws, the service is never started.
		if (this.securityInterceptor.isNewSecurity()) {
			this.securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
		} else {
			this.securityInterceptor.authorizeOnly(Credentials.FULL);
		}
		
		return this.cybernodeAdmin.start();
	}

	@Override
	public void stop(boolean force) throws JSBControlException, RemoteException {
		// Same check as start; it runs before the force flag reaches the wrapped admin.
		if (this.securityInterceptor.isNewSecurity()) {
			this.securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
		} else {
			this.securityInterceptor.authorizeOnly(Credentials.FULL);
		}
		
		this.cybernodeAdmin.stop(force);
		
	}

	@Override
	public void unadvertise() throws JSBControlException, RemoteException {
		// Checked so that removing the service from lookup needs the same rights as stopping it.
		if (this.securityInterceptor.isNewSecurity()) {
			this.securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
		} else {
			this.securityInterceptor.authorizeOnly(Credentials.FULL);
		}
		this.cybernodeAdmin.unadvertise();
		
	}

	@Override
	public void addLookupAttributes(Entry[] attrSets) throws RemoteException {
		this.cybernodeAdmin.addLookupAttributes(attrSets);
		
	}

	@Override
	public void addLookupGroups(String[] groups) throws RemoteException {
		this.cybernodeAdmin.addLookupGroups(groups);
		
	}

	@Override
	public void addLookupLocators(LookupLocator[] locators)
			throws RemoteException {
		this.cybernodeAdmin.addLookupLocators(locators);
		
	}

	@Override
	public Entry[] getLookupAttributes() throws RemoteException {
		return this.cybernodeAdmin.getLookupAttributes();
	}

	@Override
	public String[] getLookupGroups() throws RemoteException {
		return this.cybernodeAdmin.getLookupGroups();
	}

	@Override
	public LookupLocator[] getLookupLocators() throws RemoteException {
			return this.cybernodeAdmin.getLookupLocators();
	}

	@Override
	public void modifyLookupAttributes(Entry[] attrSetTemplates,
			Entry[] attrSets) throws RemoteException {
		this.cybernodeAdmin.modifyLookupAttributes(attrSetTemplates, attrSets);
		
	}

	@Override
	public void removeLookupGroups(String[] groups) throws RemoteException {
		this.cybernodeAdmin.removeLookupGroups(groups);
		
	}

	@Override
	public void removeLookupLocators(LookupLocator[] locators)
			throws RemoteException {
		this.cybernodeAdmin.removeLookupLocators(locators);
		
	}

	@Override
	public void setLookupGroups(String[] groups) throws RemoteException {
		this.cybernodeAdmin.setLookupGroups(groups);
		
	}

	@Override
	public void setLookupLocators(LookupLocator[] locators)
			throws RemoteException {
		this.cybernodeAdmin.setLookupLocators(locators);
		
	}

	@Override
	public void destroy() throws RemoteException {
		// Guarded like start and stop; a failed check leaves the service in place.
		if (this.securityInterceptor.isNewSecurity()) {
			this.securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
		} else {
			this.securityInterceptor.authorizeOnly(Credentials.FULL);
		}

		this.cybernodeAdmin.destroy();
		
	}

	@Override
	public MeasuredResource[] getMeasuredResources() throws RemoteException {
		return this.cybernodeAdmin.getMeasuredResources();
	}

	@Override
	public PlatformCapability[] getPlatformCapabilties() throws RemoteException {
		return this.cybernodeAdmin.getPlatformCapabilties();
	}

	@Override
	public SLA[] getSLAs() throws RemoteException {
		return this.cybernodeAdmin.getSLAs();
	}

	@Override
	public double getUtilization() throws RemoteException {
		return this.cybernodeAdmin.getUtilization();
	}

	@Override
	public boolean setSLA(SLA serviceLevelAgreement) throws RemoteException {
		// The wrapped admin's result is returned unchanged; this proxy adds no check on SLA
		// changes.
		return this.cybernodeAdmin.setSLA(serviceLevelAgreement);
	}

}
