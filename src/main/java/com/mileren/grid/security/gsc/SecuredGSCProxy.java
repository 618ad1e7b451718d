/*
 * Extends the GSC proxy so that the admin object it returns checks security before lifecycle
 * operations. The proxy overrides no container operations itself. It swaps a transient interceptor
 * just as the GSA proxy does: trusted when constructed, untrusted after deserialization, and
 * privileged after login or authenticate. Only login sets the new-security flag.
 */
package com.mileren.grid.security.gsc;

import com.mileren.grid.gsc.GSC;
import com.mileren.grid.gsc.GSCProxy;
import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.exception.AccessDeniedException;
import com.mileren.grid.security.exception.AuthenticationException;
import com.mileren.grid.security.interceptor.PrivilegedProxySecurityInterceptor;
import com.mileren.grid.security.interceptor.ProxySecurityInterceptor;
import com.mileren.grid.security.interceptor.TrustedProxySecurityInterceptor;
import com.mileren.grid.security.interceptor.UntrustedProxySecurityInterceptor;
import com.mileren.security.UserDetails;
import com.mileren.security.authorities.Privilege;
import com.mileren.security.service.SecurityContext;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.rmi.RemoteException;

import net.jini.id.Uuid;

import org.mellenor.rio.cybernode.CybernodeAdmin;

public class SecuredGSCProxy extends GSCProxy {

    private static final long serialVersionUID = 1L;

    /**
     * Passes both checks to the wrapped interceptor and carries a one-way flag.
     * SecuredCybernodeAdminProxy reads that flag to choose between the MANAGE_GRID privilege check
     * and the FULL credentials check.
     */
    private static final class GSCProxySecurityInterceptor implements ProxySecurityInterceptor, Serializable {

        private static final long serialVersionUID = 1L;
        private final ProxySecurityInterceptor securityInterceptor;
        private boolean newSecurity = false;

        private GSCProxySecurityInterceptor(ProxySecurityInterceptor securityInterceptor) {
            this.securityInterceptor = securityInterceptor;
        }

        @Override
        public void authorizeOnly(Credentials required) throws AuthenticationException, AccessDeniedException {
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

    public static SecuredGSCProxy getInstance(GSC container, Uuid uuid) {
        return new SecuredGSCProxy(container, uuid);
    }

    /**
     * Transient and not written by writeObject, so a receiver never gets the sender's
     * authenticated interceptor.
     */
    private transient GSCProxySecurityInterceptor securityInterceptor =
            new GSCProxySecurityInterceptor(new TrustedProxySecurityInterceptor());

    public SecuredGSCProxy(GSC container, Uuid uuid) {
        super(container, uuid);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Writes only the non-transient state, so the interceptor above is left out of the stream.
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Needed because deserialization skips field initializers and would leave this field null;
        // a received proxy starts untrusted.
        this.securityInterceptor = new GSCProxySecurityInterceptor(new UntrustedProxySecurityInterceptor());

    }

    @Override
    public SecurityContext login(UserDetails userDetails) throws RemoteException {
        // Logs in on the server first, so a failure throws before the interceptor is replaced.
        SecurityContext securityContext = super.login(userDetails);
        this.securityInterceptor = new GSCProxySecurityInterceptor(
                new PrivilegedProxySecurityInterceptor(securityContext.getAuthentication()));
        // Makes admins obtained after this call check the MANAGE_GRID privilege instead of FULL
        // credentials.
        this.securityInterceptor.setNewSecurity();

        return securityContext;
    }

    @Override
    public Credentials authenticate(String user, String password) throws RemoteException {
        Credentials credentials = super.authenticate(user, password);
        // The flag stays false, so admins from this proxy check FULL credentials against what the
        // server returned.
        this.securityInterceptor = new GSCProxySecurityInterceptor(
                new PrivilegedProxySecurityInterceptor(credentials));

        return credentials;
    }

    @Override
    public Object getAdmin() throws RemoteException {
        Object admin = super.getAdmin();

        // The cast assumes the server's admin is a CybernodeAdmin. The wrapper gets the
        // interceptor current now, so a later login does not change admins already returned.
        return new SecuredCybernodeAdminProxy((CybernodeAdmin) admin,
                this.securityInterceptor);
    }
}
