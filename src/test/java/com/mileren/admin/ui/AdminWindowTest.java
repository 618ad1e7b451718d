package com.mileren.admin.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.mileren.admin.ui.security.AddUserDialog;
import com.mileren.security.Authority;
import com.mileren.security.FileSecurityManager;
import com.mileren.security.SecurityFactory;
import com.mileren.security.User;
import com.mileren.security.UserManager;
import com.mileren.security.authorities.SpaceAuthority;
import com.mileren.start.GSJiniSettings;
import com.mileren.start.SystemBoot;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import net.jini.admin.Administrable;
import net.jini.core.discovery.LookupLocator;
import net.jini.core.lookup.ServiceRegistrar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.jini.admin.DestroyAdmin;

/**
 * The admin window under a display (xvfb-run in a build without one).
 */
class AdminWindowTest {

    @Test
    void opensAndFindsTheLookupService(@TempDir File dir) throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(GSJiniSettings.LOCATORS_PROPERTY, "localhost:" + port);
        System.setProperty("com.gs.jini.useDefinedGroupOnly", "true");
        String userHome = System.getProperty("user.home");
        System.setProperty("user.home", dir.getPath());
        SystemBoot.start("LUS", new String[]{"-"});
        ServiceRegistrar registrar = new LookupLocator("jini://localhost:" + port).getRegistrar(10000);
        File config = new File(dir, "ui.config");
        Files.write(config.toPath(), ("import net.jini.core.discovery.LookupLocator;\ncom.mileren.admin { groups = new String[] {};"
                + " locators = new LookupLocator[] { new LookupLocator(\"jini://localhost:" + port + "\") }; }\n").getBytes());
        try {
            MainUI.main(new String[]{config.getPath()});
            DefaultMutableTreeNode lus = null;
            for (int i = 0; i < 200 && lus == null; i++) {
                Thread.sleep(100);
                lus = findNode(hostsTree(), "lus");
            }
            assertNotNull(lus, "the Hosts tab shows the lookup service under its host");
            assertEquals("localhost", lus.getParent().toString());
        } finally {
            for (Frame frame : Frame.getFrames()) {
                SwingUtilities.invokeAndWait(frame::dispose);
            }
            ((DestroyAdmin) ((Administrable) registrar).getAdmin()).destroy();
            System.clearProperty(GSJiniSettings.LOCATORS_PROPERTY);
            System.clearProperty("com.gs.jini.useDefinedGroupOnly");
            System.setProperty("user.home", userHome);
        }
    }

    @Test
    void userManagementRefusesEmptyAndTakenNamesAndKeepsPermissions(@TempDir File dir) throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        Properties security = new Properties();
        security.setProperty(FileSecurityManager.FILE_PATH, new File(dir, "users.dat").getPath());
        UserManager users = SecurityFactory.createSecurityManager(security).createUserManager(new User("admin", "admin1"));
        users.createUser(new User("admin", "admin1"));
        assertThrows(Exception.class, () -> SecurityFactory.createSecurityManager(security).createUserManager(new User("admin", "wrong")));

        AddUserDialog dialog = new AddUserDialog(new JDialog());
        dialog.setUserManager(users);
        dialog.duplicateUser(new User(" ", "secret1"));
        assertEquals("Please provide a username.", create(dialog));
        dialog.duplicateUser(new User("alice", "secret1", new SpaceAuthority(SpaceAuthority.SpacePrivilege.READ)));
        assertNull(create(dialog));
        Authority[] authorities = users.mapUsers().get("alice").getAuthorities();
        assertEquals(1, authorities.length);
        assertEquals(SpaceAuthority.SpacePrivilege.READ, ((SpaceAuthority) authorities[0]).getPrivilege());
        dialog.duplicateUser(new User("alice", "secret2"));
        assertTrue(create(dialog).contains("already in use"));
        assertEquals(2, users.mapUsers().size());
        dialog.dispose();
    }

    /** Clicks Create; returns the message the dialog showed, or null when it showed none. */
    private static String create(AddUserDialog dialog) throws Exception {
        AbstractButton button = (AbstractButton) findButton(dialog.getContentPane(), "Create");
        Thread click = new Thread(() -> {
            try {
                SwingUtilities.invokeAndWait(button::doClick);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click.start();
        for (int i = 0; i < 100 && click.isAlive(); i++) {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window instanceof JDialog && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
                    String message = String.valueOf(((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage());
                    SwingUtilities.invokeLater(window::dispose);
                    click.join(5000);
                    return message;
                }
            }
            Thread.sleep(50);
        }
        click.join(5000);
        return null;
    }

    private static Component findButton(Container container, String text) {
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
                return component;
            }
            if (component instanceof Container) {
                Component found = findButton((Container) component, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JTree hostsTree() {
        for (Frame frame : Frame.getFrames()) {
            JTree tree = findTree(frame);
            if (tree != null) {
                return tree;
            }
        }
        return null;
    }

    private static JTree findTree(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof JTree && "Hosts".equals(String.valueOf(((JTree) component).getModel().getRoot()))) {
                return (JTree) component;
            }
            if (component instanceof Container) {
                JTree tree = findTree((Container) component);
                if (tree != null) {
                    return tree;
                }
            }
        }
        return null;
    }

    private static DefaultMutableTreeNode findNode(JTree tree, String prefix) {
        if (tree == null) {
            return null;
        }
        Enumeration<?> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (node.toString().startsWith(prefix)) {
                return node;
            }
        }
        return null;
    }
}
