/*
 * Proxy that adds permission checks to three mutating calls before they reach the monitor. It
 * holds one interceptor wrapper whose inner strategy changes over the proxy's life: trusted when
 * built by getInstance or the constructor, untrusted after deserialization, and privileged after
 * login or authenticate succeeds. increment, decrement and relocate demand the MANAGE_PU_SLA
 * privilege when the wrapper came from login, and FULL credentials otherwise. getAdmin hands the
 * current wrapper to the admin proxy, so that proxy keeps the security state that existed when it
 * was fetched.
 */
package com.mileren.grid.security.gsm;

import com.mileren.grid.gsm.GSM;
import com.mileren.grid.gsm.GSMProxy;
import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.exception.AccessDeniedException;
import com.mileren.grid.security.exception.AuthenticationException;
import com.mileren.grid.security.interceptor.PrivilegedProxySecurityInterceptor;
import com.mileren.grid.security.interceptor.ProxySecurityInterceptor;
import com.mileren.grid.security.interceptor.TrustedProxySecurityInterceptor;
import com.mileren.grid.security.interceptor.UntrustedProxySecurityInterceptor;
import com.mileren.security.UserDetails;
import com.mileren.security.authorities.GridAuthority;
import com.mileren.security.authorities.Privilege;
import com.mileren.security.service.SecurityContext;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.rmi.RemoteException;

import net.jini.core.lookup.ServiceID;
import net.jini.id.Uuid;

import org.mellenor.rio.core.OperationalStringException;
import org.mellenor.rio.core.ServiceProvisionListener;
import org.mellenor.rio.monitor.ProvisionMonitorAdmin;

public class SecuredGSMProxy extends GSMProxy {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Transient, so it is never serialized; readObject must rebuild it, or every guarded method
	 * would throw NullPointerException on a received copy.
	 */
	private transient GSMProxySecurityInterceptor securityInterceptor;
	
	public static SecuredGSMProxy getInstance(GSM monitor, Uuid id) {
		return new SecuredGSMProxy(monitor, id);
	}
	
	protected SecuredGSMProxy(GSM monitor, Uuid id) {
		super(monitor, id);
		this.securityInterceptor = new GSMProxySecurityInterceptor(new TrustedProxySecurityInterceptor());
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException {
		// Writes only the default fields; the interceptor stays behind, so no trust state travels
		// with the proxy.
		out.defaultWriteObject();
	}
	
	// A deserialized proxy is not trusted until it logs in or authenticates
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// Runs after defaultReadObject restores the inherited fields; whatever strategy the
		// sending side held is discarded here.
		securityInterceptor = new GSMProxySecurityInterceptor(new UntrustedProxySecurityInterceptor());
	}
	
	@Override
	public SecurityContext login(UserDetails userDetails) throws RemoteException {
	    // super.login runs first; if it throws, the previous interceptor stays in place and the
	    // proxy keeps its old trust level.
	    SecurityContext securityContext = super.login(userDetails);
        this.securityInterceptor = new GSMProxySecurityInterceptor(new PrivilegedProxySecurityInterceptor(securityContext.getAuthentication()));
        // Only login sets this flag, which switches the guarded calls here and in the admin proxy
        // from the FULL credential check to privilege checks.
        securityInterceptor.setNewSecurity();
        return securityContext;
	}
	
	@Override
	public Credentials authenticate(String user, String password) throws RemoteException {
		Credentials credentials = super.authenticate(user, password);
        // The fresh wrapper starts with newSecurity false, so calling authenticate after a login
        // moves the proxy back to the FULL credential check.
        this.securityInterceptor = new GSMProxySecurityInterceptor(new PrivilegedProxySecurityInterceptor(credentials));
		return credentials;
	}
	
    @Override
    public void increment(String opStringName, ServiceProvisionListener listener)
            throws RemoteException, OperationalStringException {
        // Example: after login, isNewSecurity is true and intercept(MANAGE_PU_SLA) runs; after
        // authenticate or deserialization it is false and authorizeOnly(FULL) runs. A failed check
        // throws, so super.increment is never reached.
        if (securityInterceptor.isNewSecurity()) {
            securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_PU_SLA);
        }
        else {
            securityInterceptor.authorizeOnly(Credentials.FULL);       
        }
        super.increment(opStringName, listener);
    }
    
    @Override
    public void decrement(String opStringName, ServiceID serviceToDecrement, boolean mandate)
            throws RemoteException, OperationalStringException {
        if (securityInterceptor.isNewSecurity()) {
            securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_PU_SLA);
        }
        else {
            securityInterceptor.authorizeOnly(Credentials.FULL);       
        }
        super.decrement(opStringName, serviceToDecrement, mandate);
    }

    @Override
    public void relocate(String opStringName,
            ServiceID serviceToRelocate, ServiceID gscToRelocateTo,
            ServiceProvisionListener listener)
            throws RemoteException, OperationalStringException {
        if (securityInterceptor.isNewSecurity()) {
            securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_PU_SLA);
        }
        else {
            securityInterceptor.authorizeOnly(Credentials.FULL);       
        }
        super.relocate(opStringName, serviceToRelocate, gscToRelocateTo, listener);
    }

	@Override
	public Object getAdmin() throws RemoteException {
        Object admin = super.getAdmin();
		// The admin proxy receives the current wrapper object; a later login or authenticate
		// replaces this proxy's field but not the wrapper already handed out, so the admin must be
		// fetched again after changing identity.
		return new SecuredProvisionMonitorAdminProxy((ProvisionMonitorAdmin)admin, securityInterceptor);
	}

	//****************** Internal classes ******************
	
	private static final class GSMProxySecurityInterceptor 
	    implements ProxySecurityInterceptor, Serializable {

		private static final long serialVersionUID = 1L;
		
		/**
		 * The strategy chosen by the outer proxy; both kinds of check are forwarded to it.
		 */
		private final ProxySecurityInterceptor securityInterceptor;
		/**
		 * Stays false unless setNewSecurity is called, which only login does.
		 */
		private boolean newSecurity = false;
		
		private GSMProxySecurityInterceptor(ProxySecurityInterceptor securityInterceptor) {
			this.securityInterceptor = securityInterceptor;
		}

		@Override
		public void authorizeOnly(Credentials required) throws AuthenticationException, AccessDeniedException {
			securityInterceptor.authorizeOnly(required);
		}

        public void setNewSecurity() {
            this.newSecurity = true;
        }
        
        public boolean isNewSecurity() {
            return newSecurity;
        }

		@Override
		public void intercept(Privilege privilege) {
            securityInterceptor.intercept(privilege);
		}
	}
}
