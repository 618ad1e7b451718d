/*
 * Runs a whole grid inside the test JVM (a lookup service, a manager and a container started
 * through SystemBoot on a free port) and drives the tree of deployed processing units. The first
 * test builds an operational string from a folder with a pu.xml, deploys it and waits for the
 * instance. It then checks the deployment node, the space node with its leaves and the event
 * containers, scales to two instances and back to one, and undeploys. The second test runs
 * DeployUpdate against a proxy manager that records what it is handed, closing any dialog on the
 * way. Two helpers poll a hundred times at about 100 ms: one for the node's instance count, one
 * for a service type in the lookup.
 */
package com.mileren.admin.ui.grid.deploy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.TreeWorker;
import com.mileren.admin.ui.grid.descriptor.EventContainerServiceDescriptor;
import com.mileren.admin.ui.grid.treenode.userobject.EventContainersHolder;
import com.mileren.grid.GridTestSupport;
import com.mileren.start.GSJiniSettings;
import com.mileren.start.SystemBoot;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import net.jini.admin.Administrable;
import net.jini.core.discovery.LookupLocator;
import net.jini.core.lookup.ServiceItem;
import net.jini.core.lookup.ServiceRegistrar;
import net.jini.core.lookup.ServiceTemplate;
import net.jini.discovery.LookupDiscoveryManager;
import net.jini.lookup.ServiceDiscoveryManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.cybernode.Cybernode;
import org.mellenor.rio.jsb.ServiceBeanAdapter;
import org.mellenor.rio.monitor.DeployAdmin;
import org.mellenor.rio.monitor.ProvisionMonitor;
import org.openspaces.pu.container.servicegrid.PUServiceBean;

import com.sun.jini.admin.DestroyAdmin;

/**
 * The wizard's deployment of a processing unit, seen in the Deployed Processing Units tree, with
 * an instance added and removed and the deployment undeployed, against a grid in this JVM.
 */
class DeploymentTreeTest {

    @Test
    void deploysScalesAndUndeploysAProcessingUnit(@TempDir File dir) throws Exception {
        // The pu.xml declares an embedded space "treeSpace", a GigaSpace over it and a processor
        // bean. The tree later lists that bean under Event Containers as "processor".
        File pu = new File(dir, "hello");
        GridTestSupport.writePuXml(pu, "<bean id=\"configurer\" class=\"org.openspaces.core.space.UrlSpaceConfigurer\"><constructor-arg value=\"/./treeSpace\"/></bean>"
                + "<bean id=\"space\" factory-bean=\"configurer\" factory-method=\"space\"/>"
                + "<bean id=\"gigaSpaceConfigurer\" class=\"org.openspaces.core.GigaSpaceConfigurer\"><constructor-arg ref=\"space\"/></bean>"
                + "<bean id=\"gigaSpace\" factory-bean=\"gigaSpaceConfigurer\" factory-method=\"gigaSpace\"/>"
                + "<bean id=\"processor\" class=\"org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainerTest$Processor\"/>");
        // The parent folder holds no pu.xml of its own, so building from it must throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> DeployControl.buildOperationalString(new String[] { dir.getPath() }, null, null), "a folder without pu.xml is refused");

        // Binding port 0 lets the OS pick a free port. The socket is closed right away so the
        // lookup service can bind it.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The locators property points the services started below at that port.
        System.setProperty(GSJiniSettings.LOCATORS_PROPERTY, "localhost:" + port);
        SystemBoot.start("LUS", new String[] { "-" });
        // Waits up to ten seconds for the lookup service's registrar.
        ServiceRegistrar registrar = new LookupLocator("jini://localhost:" + port).getRegistrar(10000);
        Object gsm = SystemBoot.start("GSM", new String[] { "-" });
        Object gsc = SystemBoot.start("GSC", new String[] { "-" });
        try {
            // find polls the lookup, so these two calls also wait for the manager and the
            // container to register.
            ServiceItem gsmItem = find(registrar, ProvisionMonitor.class);
            find(registrar, Cybernode.class);
            ProvisionMonitor monitor = (ProvisionMonitor) gsmItem.service;
            DeployAdmin deployAdmin = (DeployAdmin) monitor.getAdmin();
            // Asks for a partitioned cluster of one member, built from the folder that holds the
            // pu.xml.
            OperationalString opString = DeployControl.buildOperationalString(
                    new String[] { "-cluster", "schema=partitioned", "total_members=1", pu.getPath() }, monitor, deployAdmin);
            deployAdmin.deploy(opString, null);
            // the manager may learn of the container after the deploy and place the instance then
            OperationalStringManager manager = deployAdmin.getOperationalStringManagers()[0];
            // Polls until the manager reports one instance of the first service.
            GridTestSupport.await(() -> manager.getServiceBeanInstances(opString.getServices()[0]).length == 1);

            // await flushes the event queue on each try and polls until the deployment node
            // appears with one instance.
            TreeWorker treeWorker = new TreeWorker(null);
            treeWorker.makeTree();
            treeWorker.importOpStrings(gsmItem);
            DefaultMutableTreeNode opNode = await(treeWorker, 1);
            TreeWorker.OpStringHolder holder = (TreeWorker.OpStringHolder) opNode.getUserObject();
            assertEquals("hello", holder.getOpString(false).getName());
            // the instance, found in the lookup as the admin window finds it, shows its space and the space's leaves
            Field sdm = MainUI.class.getDeclaredField("sdm");
            // The field is set by reflection to a discovery manager that joins no groups and finds
            // only this registrar's locator.
            sdm.setAccessible(true);
            sdm.set(null, new ServiceDiscoveryManager(new LookupDiscoveryManager(new String[0], new LookupLocator[] { registrar.getLocator() }, null), null));
            ServiceItem instance = find(registrar, PUServiceBean.class);
            treeWorker.addService(instance);
            // Flushes the event queue so the nodes added for the instance are in place before they
            // are read.
            SwingUtilities.invokeAndWait(() -> { });
            // Three levels below the deployment node, the test expects the space node. Its first
            // and third children are the Classes and Query leaves.
            DefaultMutableTreeNode spaceNode = (DefaultMutableTreeNode) opNode.getChildAt(0).getChildAt(0).getChildAt(0);
            assertEquals("treeSpace", spaceNode.toString());
            assertEquals("Classes", spaceNode.getChildAt(0).toString());
            assertEquals("Query", spaceNode.getChildAt(2).toString());
            // and the polling bean's container, under Event Containers, as its table lists it
            EventContainersHolder events = (EventContainersHolder) ((DefaultMutableTreeNode) spaceNode.getParent().getChildAt(1)).getUserObject();
            assertEquals("processor", events.getPollingEventContainerDecriptorsList().get(0).getId());
            // the polling bean's container monitor reaches the window through the instance's proxy
            EventContainerServiceDescriptor polling = new EventContainerServiceDescriptor(((PUServiceBean) instance.service).getPUMonitors().getMonitors()[0]);
            assertEquals("processor started", polling.getId() + " " + polling.getStatus());
            ((ServiceDiscoveryManager) sdm.get(null)).terminate();

            // Asks the primary manager for one more instance, then imports again until the node
            // shows two.
            holder.getPrimary().increment(opString.getServices()[0], true, null);
            treeWorker.importOpStrings(gsmItem);
            await(treeWorker, 2);
            // The second holder is the added instance. It is decremented on the manager and
            // removed from the tree by deployment name, leaving one.
            TreeWorker.ServiceHolder second = TreeWorker.getPUServiceHolders(opNode).get(1);
            holder.getPrimary().decrement(second.getServiceBeanInstance(), true, true);
            treeWorker.removeService(second.getServiceBeanInstance(), "hello");
            await(treeWorker, 1);

            // Undeploys on the manager and drops the node from the tree. After the queue flush,
            // neither the tree nor the manager holds the deployment.
            deployAdmin.undeploy("hello");
            treeWorker.removeOpString(opString);
            SwingUtilities.invokeAndWait(() -> { });
            assertNull(treeWorker.getOpStringTreeNode("hello"));
            assertEquals(0, deployAdmin.getOperationalStringManagers().length);
        } finally {
            ((ServiceBeanAdapter) gsc).destroy();
            ((ServiceBeanAdapter) gsm).destroy();
            ((DestroyAdmin) ((Administrable) registrar).getAdmin()).destroy();
            // Runs after the container, manager and lookup service are destroyed, so later tests
            // in this JVM do not see the locators property.
            System.clearProperty(GSJiniSettings.LOCATORS_PROPERTY);
        }
    }

    /**
     * Update reads a deployment of two instances with a backup each again and hands the manager
     * the same cluster, not the default one of a single instance.
     */
    @Test
    void updateKeepsTheClusterOfTheDeployment(@TempDir File dir) throws Exception {
        // DeployUpdate shows a message dialog, so the test is skipped without a display.
        assumeFalse(GraphicsEnvironment.isHeadless());
        File pu = new File(dir, "hello");
        // An empty pu.xml is enough, since only the cluster settings are checked.
        GridTestSupport.writePuXml(pu, "");
        // A partitioned cluster with backups and total_members=2,1, meaning two instances with one
        // backup each.
        OperationalString deployed = DeployControl.buildOperationalString(
                new String[] { "-cluster", "schema=partitioned-sync2backup", "total_members=2,1", pu.getPath() }, null, null);
        // Sets where the deployment was loaded from, which the update reads again.
        deployed.setLoadedFrom(pu.toURI().toURL());
        List<OperationalString> updates = new CopyOnWriteArrayList<OperationalString>();
        // The proxy manager records each operational string handed to updateOperationalString and
        // returns null for every call.
        OperationalStringManager manager = (OperationalStringManager) Proxy.newProxyInstance(OperationalStringManager.class.getClassLoader(),
                new Class[] { OperationalStringManager.class }, (proxy, method, args) -> {
                    if (method.getName().equals("updateOperationalString")) {
                        updates.add((OperationalString) args[0]);
                    }
                    return null;
                });
        // exec runs on another thread so this thread can close the dialog it shows. A failure is
        // rethrown unchecked and ends that thread.
        Thread update = new Thread(() -> {
            try {
                DeployUpdate.exec(null, null, deployed, manager);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        update.start();
        // closes the message that tells of the update
        for (int i = 0; i < 100 && update.isAlive(); i++) {
            // Disposes each showing dialog on the event thread, then waits up to 100 ms for the
            // update thread, for about ten seconds in all.
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window instanceof JDialog) {
                    SwingUtilities.invokeLater(window::dispose);
                }
            }
            update.join(100);
        }
        // Reads the init parameters of the first service in the first recorded update.
        Map<String, Object> params = updates.get(0).getServices()[0].getServiceBeanConfig().getInitParameters();
        assertEquals("partitioned-sync2backup 2 1", params.get("clusterSchema") + " " + params.get("numberOfInstances") + " " + params.get("numberOfBackups"));
        // Four planned instances: two primaries with one backup each, 2 × (1 + 1).
        assertEquals(4, updates.get(0).getServices()[0].getPlanned());
    }

    /** Waits until the deployment's node shows the given number of instances. */
    private static DefaultMutableTreeNode await(TreeWorker treeWorker, int instances) throws Exception {
        // Each try flushes the event queue before reading the node. Once the tries run out, the
        // two assertions report whether the node is missing or has the wrong count.
        DefaultMutableTreeNode opNode = null;
        for (int i = 0; i < 100; i++) {
            SwingUtilities.invokeAndWait(() -> { });
            opNode = treeWorker.getOpStringTreeNode("hello");
            if (opNode != null && TreeWorker.getPUServiceHolders(opNode).size() == instances) {
                return opNode;
            }
            Thread.sleep(100);
        }
        assertNotNull(opNode, "the deployment is in the tree");
        assertEquals(instances, TreeWorker.getPUServiceHolders(opNode).size());
        return opNode;
    }

    /**
     * Looks up one service of the type, retrying for about ten seconds at 100 ms. If none
     * registers, it throws IllegalStateException naming the type.
     */
    private static ServiceItem find(ServiceRegistrar registrar, Class<?> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            ServiceItem[] items = registrar.lookup(new ServiceTemplate(null, new Class[] { type }, null), 1).items;
            if (items.length > 0) {
                return items[0];
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("No " + type.getSimpleName());
    }
}
