/*
 * Tests the login and role screens and the file security manager behind them. The Custom Login
 * dialog is given a provider class name and login properties, and must log in the user that
 * provider builds. The role panel must create and edit roles in the same file that holds the
 * users. Two tests without screens check that only a user with MANAGE_GRID can open a user manager
 * over the file, and that two managers writing one file concurrently keep the users both create.
 * Screen tests are skipped without a display and reach components by type or by button text.
 */
package com.mileren.admin.ui.security;

import static com.mileren.admin.ui.AdminWindowTest.findButton;
import static com.mileren.admin.ui.AdminWindowTest.findComponent;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.mileren.admin.security.SecurityServicesRepository;
import com.mileren.admin.security.ui.CustomLoginDialog;
import com.mileren.security.AccessDeniedException;
import com.mileren.security.Authority;
import com.mileren.security.FileSecurityManager;
import com.mileren.security.SecurityFactory;
import com.mileren.security.User;
import com.mileren.security.UserManager;
import com.mileren.security.authorities.GridAuthority;
import com.mileren.security.authorities.MonitorAuthority;
import com.mileren.security.directory.Role;
import com.mileren.security.directory.RoleAlreadyExistsException;
import com.mileren.security.directory.UserDetails;
import com.mileren.security.directory.UserDetailsProvider;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The newer security screens: the Custom Login dialog and the role panel (xvfb-run in a build
 * without a display).
 */
class SecurityScreensTest {

    /** A user details provider as a user configures one: the user of the login properties. */
    public static class PropertiesUserProvider implements UserDetailsProvider {
        /**
         * Builds user details from the "username" and "password" login properties, with no
         * authorities. The dialog is given this class by name.
         */
        public UserDetails create(Properties loginProperties) {
            String name = loginProperties.getProperty("username");
            String password = loginProperties.getProperty("password");
            return new UserDetails() {
                public String getUsername() {
                    return name;
                }

                public String getPassword() {
                    return password;
                }

                public Authority[] getAuthorities() {
                    return new Authority[0];
                }
            };
        }
    }

    @Test
    void customLoginLogsInTheUserOfTheProviderClass() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        CustomLoginDialog dialog = new CustomLoginDialog(new JFrame());
        AbstractButton ok = findButton(dialog.getContentPane(), "OK");
        // OK starts disabled while the provider field and the properties table are empty.
        assertFalse(ok.isEnabled());
        ((JTextField) findComponent(dialog.getContentPane(), JTextField.class)).setText(PropertiesUserProvider.class.getName());
        JTable table = (JTable) findComponent(dialog.getContentPane(), JTable.class);
        // Two Add clicks make two rows, which are filled as username=alice and password=secret on
        // the event thread.
        SwingUtilities.invokeAndWait(() -> {
            findButton(dialog.getContentPane(), "Add").doClick();
            findButton(dialog.getContentPane(), "Add").doClick();
            table.setValueAt("username", 0, 0);
            table.setValueAt("alice", 0, 1);
            table.setValueAt("password", 1, 0);
            table.setValueAt("secret", 1, 1);
        });
        assertTrue(ok.isEnabled());
        try {
            SwingUtilities.invokeAndWait(ok::doClick);
            assertTrue(dialog.isOKPressed());
            assertEquals("secret", dialog.getLoginProperties().getProperty("password"));
            // The user the provider built from the properties becomes the logged in user.
            assertEquals("alice", SecurityServicesRepository.getInstance().getLoggedUserName());
        } finally {
            // Logout and dispose run in finally so the shared repository keeps no logged user for
            // later tests.
            SecurityServicesRepository.getInstance().logout();
            dialog.dispose();
        }
    }

    @Test
    void rolePanelKeepsRolesInTheFileOfTheUsers(@TempDir File dir) throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        Properties security = new Properties();
        // Users and roles are both kept in users.dat in the temporary folder.
        security.setProperty(FileSecurityManager.FILE_PATH, new File(dir, "users.dat").getPath());
        FileSecurityManager manager = (FileSecurityManager) SecurityFactory.createSecurityManager(security);
        UserManager users = manager.createUserManager(new User("admin", "admin1"));
        users.createUser(new User("admin", "admin1", new GridAuthority(GridAuthority.GridPrivilege.MANAGE_GRID)));
        FileSecurityManager.RoleDirectory roles = manager.createRoleDirectory(new User("admin", "admin1"));
        ManageSecurityFrame frame = new ManageSecurityFrame(users, roles);
        RolePermissionsPanel panel = new RolePermissionsPanel(frame, roles, roles);
        try {
            // newRole readies the panel for a new role, and the first text field found is the
            // role's name.
            panel.newRole();
            JTextField name = (JTextField) findComponent(panel, JTextField.class);
            AbstractButton create = findButton(panel, "Create");
            // A name with a space leaves Create disabled.
            SwingUtilities.invokeAndWait(() -> name.setText("bad name"));
            assertFalse(create.isEnabled());
            // Clicks MONITOR_PU and then PROVISION_PU on the event thread, then stores the role.
            SwingUtilities.invokeAndWait(() -> {
                name.setText("deployer");
                findButton(panel, "MONITOR_PU").doClick();
                findButton(panel, "PROVISION_PU").doClick();
                create.doClick();
            });
            // The authorities come back in the order they were chosen, each as its privilege type
            // and value.
            Authority[] granted = roles.mapRoles().get("deployer").getAuthorities();
            assertEquals(Arrays.asList("MonitorPrivilege MONITOR_PU", "GridPrivilege PROVISION_PU"),
                    Arrays.asList(granted[0].getAuthority(), granted[1].getAuthority()));
            // The frame stays open and the single admin user is untouched, though the role went
            // into the same file.
            assertTrue(frame.isVisible());
            assertEquals(1, users.mapUsers().size());
            // Creating a second role of the same name throws RoleAlreadyExistsException.
            assertThrows(RoleAlreadyExistsException.class, () -> roles.createRole(new Role("deployer")));

            // Editing loads a role with MONITOR_JVM and MANAGE_GRID. The name field locks, and the
            // check boxes follow the edited role, not the one just created.
            SwingUtilities.invokeAndWait(() -> panel.editRole(new Role("deployer", new MonitorAuthority(MonitorAuthority.MonitorPrivilege.MONITOR_JVM),
                    new GridAuthority(GridAuthority.GridPrivilege.MANAGE_GRID))));
            assertFalse(name.isEditable());
            assertTrue(findButton(panel, "MONITOR_JVM").isSelected());
            assertFalse(findButton(panel, "MONITOR_PU").isSelected());
            SwingUtilities.invokeAndWait(findButton(panel, "Update")::doClick);
            // Update stores the edited authorities, so MANAGE_GRID is now second.
            assertEquals("GridPrivilege MANAGE_GRID", roles.mapRoles().get("deployer").getAuthorities()[1].getAuthority());
        } finally {
            frame.dispose();
        }
    }

    @Test
    void onlyAUserWhoManagesTheGridManagesTheAccounts(@TempDir File dir) {
        Properties security = new Properties();
        security.setProperty(FileSecurityManager.FILE_PATH, new File(dir, "users.dat").getPath());
        UserManager users = SecurityFactory.createSecurityManager(security).createUserManager(new User("setup", ""));
        users.createUser(new User("admin", "admin1", new GridAuthority(GridAuthority.GridPrivilege.MANAGE_GRID)));
        users.createUser(new User("deployer", "pw", new GridAuthority(GridAuthority.GridPrivilege.PROVISION_PU)));
        // A user holding only PROVISION_PU is refused a user manager.
        assertThrows(AccessDeniedException.class,
                () -> SecurityFactory.createSecurityManager(security).createUserManager(new User("deployer", "pw")));
        // A fresh manager opened as admin deletes deployer. The first manager must then see only
        // admin left, 2 − 1 = 1.
        SecurityFactory.createSecurityManager(security).createUserManager(new User("admin", "admin1")).deleteUser("deployer");
        assertEquals(1, users.mapUsers().size());
    }

    @Test
    void twoManagersOfOneFileKeepTheUsersThatEachCreates(@TempDir File dir) throws Exception {
        Properties security = new Properties();
        security.setProperty(FileSecurityManager.FILE_PATH, new File(dir, "users.dat").getPath());
        UserManager[] users = new UserManager[2];
        Thread[] threads = new Thread[users.length];
        for (int t = 0; t < users.length; t++) {
            // Each thread gets its own manager over the same file, and the names user0-0 to 19 and
            // user1-0 to 19 never collide.
            UserManager manager = users[t] = SecurityFactory.createSecurityManager(security).createUserManager(new User("admin", "admin1"));
            String name = "user" + t + "-";
            threads[t] = new Thread(() -> {
                for (int i = 0; i < 20; i++) {
                    manager.createUser(new User(name + i, "pw"));
                }
            });
        }
        for (Thread thread : threads) {
            thread.start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        // Two threads of twenty each make 40 users, so neither manager's writes replaced the
        // other's.
        assertEquals(40, users[0].mapUsers().size());
    }
}
