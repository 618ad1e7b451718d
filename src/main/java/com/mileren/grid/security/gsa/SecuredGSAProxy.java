/*
 * Extends the GSA proxy so that starting, restarting and killing processes, and every use of the
 * admin object it returns, go through a security check first. The check lives in a transient
 * interceptor that changes with the proxy's state. A newly constructed proxy is trusted and a
 * deserialized one is untrusted. A successful login or authenticate replaces the interceptor with
 * a privileged one built from what the server returned. Only login marks it as new security, which
 * switches the guarded methods from a FULL credentials check to a MANAGE_GRID privilege check.
 */
package com.mileren.grid.security.gsa;

import com.mileren.grid.gsa.GSA;
import com.mileren.grid.gsa.GSAProxy;
import com.mileren.grid.gsa.GSProcessOptions;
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
import java.io.Serializable;
import java.rmi.RemoteException;

import net.jini.id.Uuid;

import org.mellenor.rio.resources.servicecore.ServiceAdmin;

public class SecuredGSAProxy extends GSAProxy {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Passes both checks to the wrapped interceptor and adds a one-way flag that the guarded
	 * methods read to decide which check to run.
	 */
	private static final class GSAProxySecurityInterceptor implements
			ProxySecurityInterceptor, Serializable {

		private static final long serialVersionUID = 1L;
		private final ProxySecurityInterceptor securityInterceptor;

		/**
		 * Starts false and is only ever set to true, by setNewSecurity. Nothing clears it, so a
		 * fresh instance is needed to go back.
		 */
		private boolean newSecurity = false;

		private GSAProxySecurityInterceptor(
				ProxySecurityInterceptor securityInterceptor) {
			this.securityInterceptor = securityInterceptor;
		}

		@Override
		public void authorizeOnly(Credentials required)
				throws AuthenticationException, AccessDeniedException {
			securityInterceptor.authorizeOnly(required);

		}

		@Override
		public void intercept(Privilege privilege) {
			securityInterceptor.intercept(privilege);

		}

		public boolean isNewSecurity() {
			return newSecurity;
		}

		public void setNewSecurity() {
			this.newSecurity = true;
		}
		
	}
	
	public static SecuredGSAProxy getInstance(GSA gsa, Uuid uuid) {
		return new SecuredGSAProxy(gsa, uuid);
	}

	/**
	 * Transient, so it is never serialized. This initializer runs only on construction, not during
	 * deserialization, which is why readObject must set the field.
	 */
	private transient GSAProxySecurityInterceptor securityInterceptor = 
		new GSAProxySecurityInterceptor(new TrustedProxySecurityInterceptor());

	protected SecuredGSAProxy(GSA gsa, Uuid uuid) {
		super(gsa, uuid);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// Without this line the field would be null after deserialization. A copy received from
		// elsewhere therefore starts untrusted until the caller logs in or authenticates.
		this.securityInterceptor = new GSAProxySecurityInterceptor(new UntrustedProxySecurityInterceptor());

	}
	
	@Override
	public SecurityContext login(UserDetails userDetails) throws RemoteException {
		// The server call comes first, so a failed login throws before the current interceptor is
		// replaced.
		SecurityContext securityContext = super.login(userDetails);
		this.securityInterceptor = new GSAProxySecurityInterceptor(
				new PrivilegedProxySecurityInterceptor(securityContext.getAuthentication()));
		// Marks the new interceptor so the guarded methods check the MANAGE_GRID privilege instead
		// of FULL credentials.
		this.securityInterceptor.setNewSecurity();

		return securityContext;
	}
	
	@Override
	public Credentials authenticate(String user, String password) throws RemoteException {
		Credentials credentials = super.authenticate(user, password);
		// The flag is left false, so after authenticate the guarded methods call
		// authorizeOnly(Credentials.FULL) against these credentials.
		this.securityInterceptor = new GSAProxySecurityInterceptor(
				new PrivilegedProxySecurityInterceptor(credentials));
		
		return credentials;
	}
	
	@Override
	public int startProcess(GSProcessOptions options)
			throws RemoteException, IOException {
		
		// After login this runs intercept(MANAGE_GRID); otherwise it runs authorizeOnly(FULL). An
		// exception from either check stops the call before it reaches the service.
		if (this.securityInterceptor.isNewSecurity()) {
			this.securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
		} else {
			this.securityInterceptor.authorizeOnly(Credentials.FULL);
		}
		
		return super.startProcess(options);
	}

	@Override
	public void restartProcess(int processID) throws IOException,
			RemoteException, IllegalArgumentException {
		
		if (this.securityInterceptor.isNewSecurity()) {
			this.securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
		} else {
			this.securityInterceptor.authorizeOnly(Credentials.FULL);
		}

		super.restartProcess(processID);

	}

	@Override
	public void killProcess(int processID) throws RemoteException,
			IllegalArgumentException {
		
		if (this.securityInterceptor.isNewSecurity()) {
			this.securityInterceptor.intercept(GridAuthority.GridPrivilege.MANAGE_GRID);
		} else {
			this.securityInterceptor.authorizeOnly(Credentials.FULL);
		}

		super.killProcess(processID);

	}

	@Override
	public Object getAdmin() throws RemoteException {
		Object admin =  super.getAdmin();

		// Passes the interceptor current at the time of this call. A later login or authenticate
		// replaces the field, not the object already handed out.
		return new SecuredGSAAdminProxy((ServiceAdmin) admin, 
				this.securityInterceptor);
	}



	
}
