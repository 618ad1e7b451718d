package com.mileren.grid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mileren.grid.gsa.GSA;
import com.mileren.grid.gsa.GSAImpl;
import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.exception.AccessDeniedException;
import com.mileren.grid.security.exception.AuthenticationException;
import com.mileren.security.FileSecurityManager;
import com.mileren.security.SecurityFactory;
import com.mileren.security.User;
import com.mileren.security.UserManager;
import com.mileren.security.authorities.GridAuthority;

import java.io.File;
import java.util.Properties;

import net.jini.core.lookup.ServiceRegistrar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SecuredGridTest {

    /**
     * A secured agent's proxy, as clients get it from the lookup service, refuses to kill a process
     * until its holder authenticated with full credentials.
     */
    @Test
    void refusesUnauthenticatedAndReadOnlyCalls() throws Exception {
        ServiceRegistrar registrar = GridTestSupport.startLookup();
        GSAImpl agent = new GSAImpl(new String[]{"-", "com.mileren.grid.secured=true", "gsa.gsc=\"0\"", "gsa.global.gsm=\"0\"", "gsa.global.lus=\"0\""}, null);
        try {
            GSA gsa = GridTestSupport.find(registrar, GSA.class);
            assertEquals(true, gsa.isSecured());
            assertThrows(AuthenticationException.class, () -> gsa.killProcess(1));
            gsa.add("viewer", "secret", Credentials.READ_ONLY);
            gsa.add("admin", "secret", Credentials.FULL);
            assertThrows(AuthenticationException.class, () -> gsa.authenticate("admin", "wrong"));

            GSA viewer = GridTestSupport.find(registrar, GSA.class);
            viewer.authenticate("viewer", "secret");
            assertThrows(AccessDeniedException.class, () -> viewer.killProcess(1));

            gsa.authenticate("admin", "secret");
            assertThrows(IllegalArgumentException.class, () -> gsa.killProcess(1));
        } finally {
            agent.destroy(true);
            GridTestSupport.stopLookup(registrar);
        }
    }

    /**
     * With the new security, a user logs in through the proxy and may call what the user's
     * authorities grant.
     */
    @Test
    void grantsCallsByTheLoggedInUsersPrivileges(@TempDir File home) throws Exception {
        System.setProperty(FileSecurityManager.FILE_PATH, new File(home, "users.dat").getPath());
        System.setProperty("com.gs.security.enabled", "true");
        UserManager users = SecurityFactory.createSecurityManager(new Properties()).createUserManager(new User("setup", ""));
        users.createUser(new User("operator", "pw", new GridAuthority(GridAuthority.GridPrivilege.MANAGE_GRID)));
        users.createUser(new User("deployer", "pw", new GridAuthority(GridAuthority.GridPrivilege.PROVISION_PU)));
        ServiceRegistrar registrar = GridTestSupport.startLookup();
        GSAImpl agent = new GSAImpl(new String[]{"-", "gsa.gsc=\"0\"", "gsa.global.gsm=\"0\"", "gsa.global.lus=\"0\""}, null);
        try {
            GSA deployer = GridTestSupport.find(registrar, GSA.class);
            assertThrows(com.mileren.security.AuthenticationException.class, () -> deployer.login(new User("deployer", "wrong")));
            deployer.login(new User("deployer", "pw"));
            assertThrows(AccessDeniedException.class, () -> deployer.killProcess(1));

            GSA operator = GridTestSupport.find(registrar, GSA.class);
            operator.login(new User("operator", "pw"));
            assertThrows(IllegalArgumentException.class, () -> operator.killProcess(1));
        } finally {
            agent.destroy(true);
            GridTestSupport.stopLookup(registrar);
            System.clearProperty("com.gs.security.enabled");
            System.clearProperty(FileSecurityManager.FILE_PATH);
        }
    }
}
