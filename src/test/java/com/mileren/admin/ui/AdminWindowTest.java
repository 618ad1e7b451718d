/*
 * Drives the admin window and its dialogs in the test JVM, against lookup services and managers
 * started in process or as a child process. openWindow points the window at a lookup service of
 * its own through system properties and a configuration file, and closeWindow, called in finally,
 * disposes the frames, stops that service and restores user.home. Because the window works
 * asynchronously, the tests find components by searching the showing frames and poll in sleep
 * loops with fixed bounds. The static port and the system properties are shared across tests in
 * the same JVM.
 */
package com.mileren.admin.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.mileren.admin.security.SecurityServicesRepository;
import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.grid.gsc.GSCPanel;
import com.mileren.admin.ui.grid.gsc.HostGSCsComponent;
import com.mileren.admin.ui.grid.gsc.ServiceTreeTable;
import com.mileren.admin.ui.grid.gsc.ServiceTreeTableModel;
import com.mileren.admin.ui.launch.LaunchParametersConstructor;
import com.mileren.admin.ui.security.AddUserDialog;
import com.mileren.admin.ui.views.hosts.GSMView;
import com.mileren.admin.ui.views.hosts.HostView;
import com.mileren.admin.ui.views.hosts.HostsTree;
import com.mileren.admin.ui.views.utils.BasicTable;
import com.mileren.grid.GridTestSupport;
import com.mileren.grid.gsm.GSM;
import com.mileren.grid.gsm.PUDetails;
import com.mileren.grid.gsm.PUsDetails;
import com.mileren.grid.security.exception.AccessDeniedException;
import com.mileren.grid.security.exception.AuthenticationException;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.security.Authority;
import com.mileren.security.FileSecurityManager;
import com.mileren.security.SecurityFactory;
import com.mileren.security.User;
import com.mileren.security.UserManager;
import com.mileren.security.authorities.GridAuthority;
import com.mileren.security.authorities.SpaceAuthority;
import com.mileren.start.GSJiniSettings;
import com.mileren.start.SystemBoot;
import com.torvelio.core.IJSpace;
import com.torvelio.jdbc.driver.GDriver;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.tools.ToolProvider;

import net.jini.config.ConfigurationProvider;
import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.lease.Lease;
import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;
import net.jini.core.lookup.ServiceRegistrar;
import net.jini.core.lookup.ServiceTemplate;
import net.jini.discovery.DiscoveryLocatorManagement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.jsb.ServiceBeanAdapter;
import org.mellenor.rio.monitor.DeployAdmin;
import org.openspaces.core.space.UrlSpaceConfigurer;

/**
 * The admin window under a display (xvfb-run in a build without one).
 */
public class AdminWindowTest {

    /**
     * Zero until the first openWindow picks a free port; every later window and lookup service in
     * this JVM reuses it.
     */
    private static int port;

    /**
     * Polls up to 200 times 100 ms, about 20 s, for a Hosts tree node whose text starts with
     * "lus". Its parent must be the host node "localhost".
     */
    @Test
    void opensAndFindsTheLookupService(@TempDir File dir) throws Exception {
        // On a headless JVM the test is skipped rather than failed.
        assumeFalse(GraphicsEnvironment.isHeadless());
        // Saved before openWindow points user.home at the temporary directory, so closeWindow can
        // restore it.
        String userHome = System.getProperty("user.home");
        ServiceRegistrar registrar = openWindow(dir);
        try {
            DefaultMutableTreeNode lus = null;
            for (int i = 0; i < 200 && lus == null; i++) {
                Thread.sleep(100);
                lus = findNode(tree("Hosts"), "lus");
            }
            assertNotNull(lus, "the Hosts tab shows the lookup service under its host");
            assertEquals("localhost", lus.getParent().toString());
        } finally {
            closeWindow(registrar, userHome);
        }
    }

    /** A configuration file that names no locators leaves the window those of the settings. */
    @Test
    void searchesTheSettingsLocatorsWhenTheFileNamesNone(@TempDir File dir) throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        String userHome = System.getProperty("user.home");
        // the lookup service of a window before may still hold the port
        GridTestSupport.await(() -> {
            // Binding succeeds only when the port is free, and try-with-resources releases it
            // again at once.
            try (ServerSocket socket = new ServerSocket(port)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        });
        ServiceRegistrar registrar = openWindow(dir);
        try {
            File config = new File(dir, "groups.config");
            // This configuration names empty groups and no locators.
            Files.write(config.toPath(), "com.mileren.admin { groups = new String[] {}; }\n".getBytes());
            // Waits up to about 20 s for the window's Hosts tree to show.
            for (int i = 0; i < 200 && tree("Hosts") == null; i++) {
                Thread.sleep(100);
            }
            MainUI window = (MainUI) SwingUtilities.getWindowAncestor(tree("Hosts"));
            // Restarts discovery from the new file. Since the file names no locators, the single
            // locator left must be the one from the locators property that openWindow set, on the
            // test's port.
            window.startDiscovery(ConfigurationProvider.getInstance(new String[] { config.getPath() }));
            LookupLocator[] locators = ((DiscoveryLocatorManagement) window.getDiscoveryManager()).getLocators();
            assertEquals(1, locators.length);
            assertEquals(port, locators[0].getPort());
        } finally {
            closeWindow(registrar, userHome);
        }
    }

    /**
     * A manager launched as the window launches a local one (GSM and lookup service) comes up
     * beside a running grid whose lookup service holds the port: the lookup service that can't
     * start is reported, the manager stays.
     */
    @Test
    void localManagerComesUpBesideARunningGrid(@TempDir File dir) throws Exception {
        ServiceRegistrar registrar = GridTestSupport.startLookup();
        // Builds the command line the window uses for a local manager, with this JVM's java and
        // class path, host localhost and the same locators setting, so the child competes for the
        // port that the running lookup service holds.
        String[] command = LaunchParametersConstructor.getCommandLine(System.getProperty("java.home") + "/bin/java", "",
                Arrays.asList("-cp", System.getProperty("java.class.path")), new ArrayList<String>(),
                Arrays.asList("-Djava.rmi.server.hostname=localhost", "-D" + GSJiniSettings.LOCATORS_PROPERTY + "=" + System.getProperty(GSJiniSettings.LOCATORS_PROPERTY)), false);
        File log = new File(dir, "gsm.log");
        // Output and errors both go to gsm.log, which serves as the message of every assertion
        // below.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
        try {
            Object gsm = null;
            // Polls up to 300 times 100 ms, about 30 s, for a GSM registration, and stops early if
            // the child process exits.
            for (int i = 0; i < 300 && gsm == null && process.isAlive(); i++) {
                Thread.sleep(100);
                gsm = registrar.lookup(new ServiceTemplate(null, new Class[]{GSM.class}, null));
            }
            assertNotNull(gsm, Files.readString(log.toPath()));
            // the manager may register before the lookup service beside it has tried the port
            assertTrue(GridTestSupport.await(() -> Files.readString(log.toPath()).contains("Failed to start LH")), Files.readString(log.toPath()));
            // One more second, after which the child must still be alive: the failed lookup
            // service did not end the manager.
            Thread.sleep(1000);
            assertTrue(process.isAlive(), Files.readString(log.toPath()));
        } finally {
            // The child is destroyed even when an assertion fails, so it cannot outlive the test.
            process.destroy();
            GridTestSupport.stopLookup(registrar);
        }
    }

    /**
     * The query pane reads entries of a class that the window lacks, written by a client that has
     * it: the columns are the type's properties, the rows the entries' values.
     */
    @Test
    void queryPaneShowsRowsOfAClassTheWindowLacks(@TempDir File dir) throws Exception {
        // The package v5 matches the directory, and the compiler writes Order.class next to the
        // source, so a class loader rooted at dir finds v5.Order.
        File source = new File(dir, "v5/Order.java");
        source.getParentFile().mkdirs();
        Files.write(source.toPath(), ("package v5; public class Order { private Integer id; private String item; public Order() {}"
                + " public Order(Integer id, String item) { this.id = id; this.item = item; }"
                + " public Integer getId() { return id; } public void setId(Integer id) { this.id = id; }"
                + " public String getItem() { return item; } public void setItem(String item) { this.item = item; } }").getBytes());
        // A return of 0 means the compilation succeeded.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, source.getPath()));
        // The class is loaded only by this separate loader and is absent from the test's own class
        // path.
        Constructor<?> order = new URLClassLoader(new URL[]{dir.toURI().toURL()}).loadClass("v5.Order").getConstructor(Integer.class, String.class);
        ServiceRegistrar registrar = GridTestSupport.startLookup();
        UrlSpaceConfigurer configurer = new UrlSpaceConfigurer("/./queryPane");
        try {
            configurer.space();
            ISpaceProxy space = (ISpaceProxy) GridTestSupport.find(registrar, IJSpace.class);
            // With Lease.FOREVER the two entries never expire during the query.
            space.write(order.newInstance(1, "book"), null, Lease.FOREVER);
            space.write(order.newInstance(2, "pen"), null, Lease.FOREVER);

            // The first row holds the column names, so two entries give three rows.
            List<Object[]> result = new GDriver().executeQuery(space, "SELECT * FROM v5.Order WHERE rownum<5000");
            assertEquals(Arrays.asList("id", "item"), Arrays.asList(result.get(0)));
            assertEquals(3, result.size());
            // Row order is not fixed: if row 1 has id 1 it is the "book" row, otherwise row 2 must
            // be.
            assertEquals("book", result.get(result.get(1)[0].equals(1) ? 1 : 2)[1]);
        } finally {
            configurer.destroy();
            GridTestSupport.stopLookup(registrar);
        }
    }

    /**
     * On a grid of the new security, File > Login logs the user in to the manager, and the
     * window's deploys carry that user's privileges.
     */
    @Test
    void loginOnASecurityEnabledGridCarriesTheUserToDeploys(@TempDir File dir) throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        // Users are stored in a file in the temporary directory, and security is on for the window
        // and the manager started in this JVM; both properties are cleared in finally.
        System.setProperty(FileSecurityManager.FILE_PATH, new File(dir, "users.dat").getPath());
        System.setProperty("com.gs.security.enabled", "true");
        UserManager users = SecurityFactory.createSecurityManager(new Properties()).createUserManager(new User("setup", ""));
        // viewer holds MANAGE_GRID only and deployer holds PROVISION_PU only, so only deployer may
        // deploy.
        users.createUser(new User("viewer", "pw", new GridAuthority(GridAuthority.GridPrivilege.MANAGE_GRID)));
        users.createUser(new User("deployer", "pw", new GridAuthority(GridAuthority.GridPrivilege.PROVISION_PU)));
        String userHome = System.getProperty("user.home");
        ServiceRegistrar registrar = openWindow(dir);
        // The manager runs in this JVM and is destroyed in finally.
        ServiceBeanAdapter gsm = (ServiceBeanAdapter) SystemBoot.start("GSM", new String[]{"-"});
        try {
            Repository.ProvisionMonitorHolder holder = null;
            // Polls up to about 20 s for the window's holder of this very manager, matched by
            // service id; holders of other managers are ignored.
            for (int i = 0; i < 200 && holder == null; i++) {
                Thread.sleep(100);
                for (Repository.ProvisionMonitorHolder found : Repository.getInstance().getProvisionMonitorHolders()) {
                    holder = gsm.getServiceID().equals(found.getServiceItem().serviceID) ? found : holder;
                }
            }
            assertNotNull(holder, "the window finds the manager");
            OperationalString opString = new OperationalString("secured");
            DeployAdmin unauthenticated = holder.getDeployAdmin();
            // Before any login, deploying fails with AuthenticationException.
            assertThrows(AuthenticationException.class, () -> unauthenticated.deploy(opString, null));

            login(holder, "viewer");
            DeployAdmin viewer = holder.getDeployAdmin();
            // A logged-in user without PROVISION_PU gets AccessDeniedException with this exact
            // message.
            assertEquals("Access denied, privilege [PROVISION_PU] is required",
                    assertThrows(AccessDeniedException.class, () -> viewer.deploy(opString, null)).getMessage());
            login(holder, "deployer");
            holder.getDeployAdmin().deploy(opString, null);
            DefaultMutableTreeNode deployed = null;
            // Polls up to about 10 s for a "secured" node in the Service Grid tree.
            for (int i = 0; i < 100 && deployed == null; i++) {
                Thread.sleep(100);
                deployed = findNode(tree("Service Grid"), "secured");
            }
            assertNotNull(deployed, "the window lists the deployment");
            holder.getDeployAdmin().undeploy("secured");
            // After undeploy, polls up to about 10 s until that node is gone.
            for (int i = 0; i < 100 && deployed != null; i++) {
                Thread.sleep(100);
                deployed = findNode(tree("Service Grid"), "secured");
            }
            assertNull(deployed, "the window drops the undeployed deployment");
        } finally {
            // Logs out first so a later test starts unauthenticated; security properties are
            // cleared only after the window and manager are gone.
            SecurityServicesRepository.getInstance().logout();
            gsm.destroy();
            closeWindow(registrar, userHome);
            System.clearProperty("com.gs.security.enabled");
            System.clearProperty(FileSecurityManager.FILE_PATH);
        }
    }

    /** Logs in through File > Login and waits until the manager's admin carries the user. */
    private static void login(Repository.ProvisionMonitorHolder holder, String user) throws Exception {
        // Login is detected by the holder returning a different DeployAdmin object than this one.
        DeployAdmin before = holder.getDeployAdmin();
        JMenuItem login = null;
        // Polls up to about 10 s for a showing main window and the "Login..." item of its first
        // menu.
        for (int i = 0; i < 100 && login == null; i++) {
            Thread.sleep(100);
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof MainUI && frame.isShowing()) {
                    login = (JMenuItem) findButton(((MainUI) frame).getJMenuBar().getMenu(0).getPopupMenu(), "Login...");
                }
            }
        }
        // invokeLater returns at once, so the test thread stays free to fill in the dialog that
        // the click opens.
        SwingUtilities.invokeLater(login::doClick);
        JOptionPane pane = null;
        // Polls 100 times 50 ms, about 5 s, for a showing dialog whose content is a JOptionPane.
        for (int i = 0; i < 100 && pane == null; i++) {
            Thread.sleep(50);
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window instanceof JDialog && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
                    pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                }
            }
        }
        JOptionPane dialog = pane;
        // On the event thread, fills the first text field and first password field, then
        // setValue(OK_OPTION) closes the pane as though OK had been pressed.
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) findComponent(dialog, JTextField.class)).setText(user);
            ((JPasswordField) findComponent(dialog, JPasswordField.class)).setText("pw");
            dialog.setValue(JOptionPane.OK_OPTION);
        });
        // Waits up to about 10 s for the new DeployAdmin; it returns silently if none comes,
        // leaving later assertions to fail.
        for (int i = 0; i < 100 && holder.getDeployAdmin() == before; i++) {
            Thread.sleep(100);
        }
    }

    /** Opens the window on a lookup service of its own, searched by unicast only. */
    private static ServiceRegistrar openWindow(File dir) throws Exception {
        // the window's settings are read once in a JVM: each window of this class uses one port
        if (port == 0) {
            // Port 0 asks the system for a free port, and the socket is closed so the lookup
            // service can bind it.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        System.setProperty(GSJiniSettings.LOCATORS_PROPERTY, "localhost:" + port);
        System.setProperty("com.gs.jini.useDefinedGroupOnly", "true");
        // The window's per-user files go to the temporary directory instead of the real home.
        System.setProperty("user.home", dir.getPath());
        SystemBoot.start("LUS", new String[]{"-"});
        // Waits up to 10000 ms for the registrar of the lookup service just started.
        ServiceRegistrar registrar = new LookupLocator("jini://localhost:" + port).getRegistrar(10000);
        File config = new File(dir, "ui.config");
        // The configuration names no groups and one locator on the test's port, which with the
        // defined-groups-only setting keeps discovery on this lookup service.
        Files.write(config.toPath(), ("import net.jini.core.discovery.LookupLocator;\ncom.mileren.admin { groups = new String[] {};"
                + " locators = new LookupLocator[] { new LookupLocator(\"jini://localhost:" + port + "\") }; }\n").getBytes());
        MainUI.main(new String[]{config.getPath()});
        return registrar;
    }

    private static void closeWindow(ServiceRegistrar registrar, String userHome) throws Exception {
        // Frame.getFrames returns every frame this JVM created, so windows left by earlier tests
        // are disposed too.
        for (Frame frame : Frame.getFrames()) {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
        GridTestSupport.stopLookup(registrar);
        System.clearProperty("com.gs.jini.useDefinedGroupOnly");
        // The locators property stays set, matching the reused port.
        System.setProperty("user.home", userHome);
    }

    @Test
    void userManagementRefusesEmptyAndTakenNamesAndKeepsPermissions(@TempDir File dir) throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        Properties security = new Properties();
        security.setProperty(FileSecurityManager.FILE_PATH, new File(dir, "users.dat").getPath());
        UserManager users = SecurityFactory.createSecurityManager(security).createUserManager(new User("admin", "admin1"));
        users.createUser(new User("admin", "admin1"));
        // A second manager on the same file must reject the wrong password for the stored admin
        // user.
        assertThrows(Exception.class, () -> SecurityFactory.createSecurityManager(security).createUserManager(new User("admin", "wrong")));

        AddUserDialog dialog = new AddUserDialog(new JDialog());
        dialog.setUserManager(users);
        dialog.duplicateUser(new User(" ", "secret1"));
        // A name of only a blank counts as empty.
        assertEquals("Please provide a username.", create(dialog));
        dialog.duplicateUser(new User("alice", "secret1", new SpaceAuthority(SpaceAuthority.SpacePrivilege.READ)));
        // A null result means no message was shown and the user was created, with its single READ
        // authority kept.
        assertNull(create(dialog));
        Authority[] authorities = users.mapUsers().get("alice").getAuthorities();
        assertEquals(1, authorities.length);
        assertEquals(SpaceAuthority.SpacePrivilege.READ, ((SpaceAuthority) authorities[0]).getPrivilege());
        dialog.duplicateUser(new User("alice", "secret2"));
        // A second alice is refused, and the store still holds just admin and alice.
        assertTrue(create(dialog).contains("already in use"));
        assertEquals(2, users.mapUsers().size());
        dialog.dispose();
    }

    /** Clicks Create; returns the message the dialog showed, or null when it showed none. */
    private static String create(AddUserDialog dialog) throws Exception {
        // invokeAndWait runs on its own thread because a message dialog would block the click
        // until closed; the test thread watches for that dialog meanwhile.
        AbstractButton button = findButton(dialog.getContentPane(), "Create");
        Thread click = new Thread(() -> {
            try {
                SwingUtilities.invokeAndWait(button::doClick);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click.start();
        // Polls up to 100 times 50 ms while the click runs. The first showing JOptionPane dialog
        // gives the message, is disposed, and the click thread is joined for up to 5 s.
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

    /** The first component in the container, depth first, that passes the test. */
    private static Component find(Container container, Predicate<Component> test) {
        // Checks each component before descending into it, so an outer match wins over one nested
        // inside it; the result is null when nothing matches.
        for (Component component : container.getComponents()) {
            Component found = test.test(component) ? component
                    : component instanceof Container ? find((Container) component, test) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static Component findComponent(Container container, Class<?> type) {
        return find(container, type::isInstance);
    }

    public static AbstractButton findButton(Container container, String text) {
        // The button text must match exactly, e.g. "Login..." with its dots.
        return (AbstractButton) find(container, component -> component instanceof AbstractButton && text.equals(((AbstractButton) component).getText()));
    }

    private static JTree tree(String root) {
        for (Frame frame : Frame.getFrames()) {
            // Only showing frames are searched, and the tree must have a model root whose text
            // equals root. Null tells pollers the window is not there yet.
            JTree tree = frame.isShowing() ? (JTree) find(frame, component -> component instanceof JTree
                    && root.equals(String.valueOf(((JTree) component).getModel().getRoot()))) : null;
            if (tree != null) {
                return tree;
            }
        }
        return null;
    }

    private static DefaultMutableTreeNode findNode(JTree tree, String prefix) {
        // A null tree gives null, so polls that start before the window shows keep polling instead
        // of failing.
        if (tree == null) {
            return null;
        }
        // depthFirstEnumeration visits children before their parent, and the first node whose text
        // starts with the prefix is returned.
        Enumeration<?> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (node.toString().startsWith(prefix)) {
                return node;
            }
        }
        return null;
    }

    /**
     * A click on a container's row in a host's table, beside its name, selects that row, in the
     * table and in its tree.
     */
    @Test
    void hostTableKeepsTheRowClicked() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        // Row 1 is gsc-2. The click lands 4 px right of its row bounds at mid height, beside the
        // name rather than on it.
        ServiceTreeTable table = serviceTreeTable(new DefaultMutableTreeNode("gsc-1"), new DefaultMutableTreeNode("gsc-2"));
        // An assertion failing on the event thread reaches the test as the
        // InvocationTargetException that invokeAndWait throws, so the test still fails.
        SwingUtilities.invokeAndWait(() -> {
            Rectangle row = table.getTree().getRowBounds(1);
            click(table, row.x + row.width + 4, row.y + row.height / 2);
            assertEquals(1, table.getSelectedRow());
            assertEquals("gsc-2", String.valueOf(table.getTree().getSelectionPath().getLastPathComponent()));
        });
    }

    /** A click on the expand handle of a container's row in a host's table hides the row's children. */
    @Test
    void hostTableCollapsesARowOnItsHandle() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        DefaultMutableTreeNode gsc = new DefaultMutableTreeNode("gsc-1");
        gsc.add(new DefaultMutableTreeNode("pu-1"));
        ServiceTreeTable table = serviceTreeTable(gsc);
        SwingUtilities.invokeAndWait(() -> {
            Rectangle row = table.getTree().getRowBounds(0);
            // The expand handle lies one right child indent left of the row's bounds; clicking
            // there collapses gsc-1.
            click(table, row.x - ((BasicTreeUI) table.getTree().getUI()).getRightChildIndent(), row.y + row.height / 2);
            assertFalse(table.getTree().isExpanded(0));
        });
        // The row count is checked in a later event so anything queued by the collapse has run
        // first; only gsc-1 remains, with pu-1 hidden.
        SwingUtilities.invokeAndWait(() -> assertEquals(1, table.getRowCount()));
    }

    /** A host's table of containers, as the containers view builds it, with the rows given. */
    private static ServiceTreeTable serviceTreeTable(DefaultMutableTreeNode... rows) throws Exception {
        // A one-element array lets the event-thread lambda hand the table back.
        ServiceTreeTable[] table = new ServiceTreeTable[1];
        SwingUtilities.invokeAndWait(() -> {
            table[0] = new HostGSCsComponent(null, new GSCPanel(null, null), null).getServiceTreeTable();
            ServiceTreeTableModel model = (ServiceTreeTableModel) table[0].getTree().getModel();
            for (DefaultMutableTreeNode row : rows) {
                // Each row is appended as the last child of the root.
                model.insertNodeInto(row, (DefaultMutableTreeNode) model.getRoot(), model.getChildCount(model.getRoot()));
                // as a container's row is shown
                table[0].getTree().collapsePath(new TreePath(row.getPath()));
                table[0].getTree().expandPath(new TreePath(row.getPath()));
            }
        });
        // An empty task flushes events queued by the inserts, so the table is up to date before it
        // is returned.
        SwingUtilities.invokeAndWait(() -> { });
        return table[0];
    }

    /** Presses and releases the left button at the point of the table. */
    private static void click(JTable table, int x, int y) {
        // Only MOUSE_PRESSED carries BUTTON1_DOWN_MASK, and each event has click count 1.
        // dispatchEvent delivers them synchronously, so callers run this on the event thread.
        for (int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
            table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0,
                    x, y, 1, false, MouseEvent.BUTTON1));
        }
    }

    /**
     * With refresh on, the host view (its host gains a service) and the manager view (its
     * deployment changes) update their tables on the event thread, not on their refresh threads.
     */
    @Test
    void hostsViewsRefreshTheirTablesOnTheEventThread() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        int[] instances = new int[1];
        // The proxy answers only getPUsDetails and returns null for every other method. The fourth
        // PUDetails argument grows by one on each call, 1, 2, 3, so each refresh sees a changed
        // deployment.
        GSM gsm = (GSM) Proxy.newProxyInstance(GSM.class.getClassLoader(), new Class[]{GSM.class}, (proxy, method, args) ->
                method.getName().equals("getPUsDetails") ? new PUsDetails(new PUDetails[]{new PUDetails("pu", 0, true, ++instances[0], 0, null, null)}) : null);
        DefaultMutableTreeNode host = new DefaultMutableTreeNode(new HostsTree.HostTreeObject("h", "h"));
        host.add(new DefaultMutableTreeNode(new HostsTree.GSMTreeObject(new ServiceItem(new ServiceID(1, 1), gsm, new Entry[0]))));
        List<Boolean> onEventThread = Collections.synchronizedList(new ArrayList<Boolean>());
        GSMView gsmView = new GSMView(null);
        HostView hostView = new HostView(null);
        SwingUtilities.invokeAndWait(() -> {
            hostView.setHostTreeRoot(host);
            gsmView.setGSM(new ServiceItem(new ServiceID(1, 1), gsm, new Entry[0]), "", "", null, "");
            for (Container view : new Container[]{hostView, gsmView}) {
                ((BasicTable) findComponent(view, BasicTable.class)).getModel().addTableModelListener(e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
            }
            // Adding a second manager node after the listeners are attached gives the host view a
            // service to pick up.
            host.add(new DefaultMutableTreeNode(new HostsTree.GSMTreeObject(new ServiceItem(new ServiceID(1, 2), gsm, new Entry[0]))));
            hostView.setInvokeRefresh(true);
            gsmView.setInvokeRefresh(true);
        });
        // Waits up to about 10 s for at least three table events.
        for (int i = 0; i < 100 && onEventThread.size() < 3; i++) {
            Thread.sleep(100);
        }
        // Refresh is switched off before the assertions so the views' threads stop even when an
        // assertion fails.
        hostView.setInvokeRefresh(false);
        gsmView.setInvokeRefresh(false);
        assertTrue(onEventThread.size() >= 3, "both views refreshed");
        assertFalse(onEventThread.contains(false), "table events off the event thread");
    }
}
