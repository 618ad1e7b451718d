/*
 * Exercises the admin window's space views against embedded spaces found through SpaceFinder: the
 * classes table with its entry counts, the repository's handling of a space reported twice, and
 * the SQL query pane. It also checks that the instances and web statistics panels refresh on the
 * event dispatch thread. It checks that a newly selected web application starts its graph afresh,
 * and that refreshed counts reach the async polling and remote services tables. A helper fills a
 * named space with three Person documents and one Order document, and each test uses its own space
 * name.
 */
package com.mileren.admin.ui.grid;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mileren.admin.ui.AdminWindowTest;
import com.mileren.admin.ui.grid.descriptor.AsyncPollingEventContainerDescriptor;
import com.mileren.admin.ui.grid.descriptor.EventContainerServiceDescriptor;
import com.mileren.admin.ui.grid.descriptor.RemoteServiceWrapper;
import com.mileren.admin.ui.grid.descriptor.RemotingServiceMonitorsDescriptor;
import com.mileren.admin.ui.grid.treenode.userobject.EventContainersHolder;
import com.mileren.admin.ui.grid.views.AsyncPollingContainersTableModel;
import com.mileren.admin.ui.grid.views.JEEConfigurationPanel;
import com.mileren.admin.ui.grid.views.PUInstancesPanel;
import com.mileren.admin.ui.grid.views.RemoteServicesTableModel;
import com.mileren.document.SpaceDocument;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.torvelio.core.admin.IRemoteJSpaceAdmin;
import com.torvelio.core.client.SpaceFinder;
import com.torvelio.jdbc.driver.GDriver;
import com.torvelio.tools.spacebrowser.SpaceBrowser;
import com.torvelio.tools.spacebrowser.SpaceRuntimePanel;

import info.monitorenter.gui.chart.Chart2D;
import info.monitorenter.gui.chart.ITrace2D;

import java.lang.reflect.Proxy;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

import net.jini.core.entry.Entry;
import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;
import net.jini.lookup.entry.Name;
import org.isqlviewer.sql.DatabaseConnection;
import org.junit.jupiter.api.Test;
import org.openspaces.events.EventContainerServiceMonitors;
import org.openspaces.events.polling.PollingEventContainerServiceDetails;
import org.openspaces.pu.container.jee.stats.WebRequestsServiceMonitors;
import org.openspaces.pu.container.servicegrid.PUMonitors;
import org.openspaces.pu.container.servicegrid.PUServiceBean;

/**
 * The space views over a space in this JVM: its classes with their counts, and the query pane;
 * and the refreshes of the grid's views.
 */
class SpaceViewsTest {

    /**
     * Writes three Person documents with ids p0 to p2 and ages 0 to 2, plus one Order, each with a
     * lease of Long.MAX_VALUE. Every space built here therefore has two classes, with counts 3 and
     * 1.
     */
    private static ISpaceProxy spaceWithPeople(String name) throws Exception {
        ISpaceProxy space = (ISpaceProxy) SpaceFinder.find("/./" + name + "?locators=");
        for (int i = 0; i < 3; i++) {
            space.write(new SpaceDocument("Person").setProperty("id", "p" + i).setProperty("age", i), null, Long.MAX_VALUE);
        }
        space.write(new SpaceDocument("Order").setProperty("id", "o1"), null, Long.MAX_VALUE);
        return space;
    }

    @Test
    void classesPanelShowsEachClassWithItsCount() throws Exception {
        ISpaceProxy space = spaceWithPeople("viewsClasses");
        SpaceRuntimePanel panel = new SpaceRuntimePanel(null, SpaceBrowser.getInstance(), true);
        panel.setSpaceAdmin((IRemoteJSpaceAdmin) space.getAdmin(), null);
        SwingUtilities.invokeAndWait(() -> { }); // the rows are set on the event thread
        TableModel rows = panel.getModel();
        // The test expects the rows in name order: Order with 1 entry, then Person with 3.
        assertEquals(2, rows.getRowCount());
        assertEquals("Order", rows.getValueAt(0, 0));
        assertEquals(1, rows.getValueAt(0, 1));
        assertEquals("Person", rows.getValueAt(1, 0));
        assertEquals(3, rows.getValueAt(1, 1));
    }

    @Test
    void spaceReportedTwiceIsGoneOnceRemoved() throws Exception {
        ISpaceProxy space = spaceWithPeople("viewsTwice");
        // A single service item carries the space as its service and a Name entry, so the
        // repository can file it under "viewsTwice".
        ServiceItem item = new ServiceItem(new ServiceID(33, 2), space, new Entry[] { new Name("viewsTwice") });
        Repository repository = Repository.getInstance();
        repository.addService(item);
        repository.addService(item); // found again through a second lookup service
        assertSame(space, repository.getSpace("viewsTwice"));
        // One removal after two additions must leave nothing under the name.
        repository.removeService(item);
        assertNull(repository.getSpace("viewsTwice"));
    }

    @Test
    void queryPaneSelectsTablesAndRowsAndRefusesOtherStatements() throws Exception {
        // The connection reaches the space through the GDriver JDBC driver, and gsConnect is
        // called before any query.
        DatabaseConnection connection = new DatabaseConnection(new GDriver(), null, spaceWithPeople("viewsQuery"));
        connection.gsConnect();
        // A header row plus one row per class gives 3 rows for Person and Order.
        List<Object[]> tables = connection.executeQuery("SELECT * FROM SYSTABLES");
        assertArrayEquals(new Object[] { "TABLE_NAME", "ENTRIES" }, tables.get(0));
        assertEquals(3, tables.size());
        // the pane appends the row limit to what the user typed
        List<Object[]> people = connection.executeQuery("SELECT id FROM Person WHERE age > 0 WHERE rownum<2");
        assertArrayEquals(new Object[] { "id" }, people.get(0));
        // Ages 1 and 2 both pass age > 0, but rownum<2 keeps only one of them, so the result is
        // the header plus one row.
        assertEquals(2, people.size());
        // The header plus all three Person rows, since a limit of 5000 cuts nothing.
        assertEquals(4, connection.executeQuery("SELECT * FROM Person WHERE rownum<5000").size());
        // A DELETE is refused with an SQLException instead of being run.
        assertThrows(SQLException.class, () -> connection.executeQuery("DELETE FROM Person"));
    }

    /** The refreshes of the instances and web statistics views touch their fields on the event thread only. */
    @Test
    void viewsRefreshOnTheEventThread() throws Exception {
        // Records, for each table model event of the instances table and each call on the web
        // panel's bean, whether it ran on the event thread. The list is a copy-on-write list
        // because those calls may come from other threads.
        List<Boolean> onEventThread = new CopyOnWriteArrayList<>();
        PUInstancesPanel instances = new PUInstancesPanel(null);
        ((JTable) AdminWindowTest.findComponent(instances, JTable.class)).getModel()
                .addTableModelListener(e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
        instances.setInvokeRefresh(true); // with no deployment selected, a refresh empties the table
        JEEConfigurationPanel web = new JEEConfigurationPanel(null);
        // The bean is a dynamic proxy that answers every method with one web requests monitor and
        // records the calling thread first.
        SwingUtilities.invokeAndWait(() -> web.setJEEConfiguration(null, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { PUServiceBean.class }, (proxy, method, args) -> {
                    onEventThread.add(SwingUtilities.isEventDispatchThread());
                    return new PUMonitors(new Object[] { new WebRequestsServiceMonitors(40, 1, 5) });
                })));
        // Polls for up to about ten seconds until four records exist. The loop stops early once
        // the count is reached.
        for (int i = 0; i < 100 && onEventThread.size() < 4; i++) {
            Thread.sleep(100);
        }
        // Both refresh loops are stopped before the assertion so they do not keep running after
        // the test.
        instances.setInvokeRefresh(false);
        web.setInvokeRefresh(false);
        // Needs at least four records and no false among them. On failure, the message prints the
        // list.
        assertTrue(onEventThread.size() >= 4 && !onEventThread.contains(false), onEventThread.toString());
    }

    /** A web application selected after another plots its throughput from its own counters, on a graph of its own. */
    @Test
    void webStatisticsOfANewSelectionStartAfresh() throws Exception {
        JEEConfigurationPanel web = new JEEConfigurationPanel(null);
        // Takes the first trace of the panel's chart as the series under test.
        ITrace2D throughput = ((Chart2D) AdminWindowTest.findComponent(web, Chart2D.class)).getTraces().first();
        AtomicInteger secondPolls = new AtomicInteger();
        SwingUtilities.invokeAndWait(() -> web.setJEEConfiguration(null, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { PUServiceBean.class }, (proxy, method, args) -> new PUMonitors(new Object[] { new WebRequestsServiceMonitors(9000, 0, 1000) }))));
        // Waits until the first selection has plotted at least one point.
        for (int i = 0; i < 100 && throughput.getSize() == 0; i++) {
            Thread.sleep(100);
        }
        // The second selection's bean counts its polls, so the test can tell when the panel has
        // read the new counters.
        SwingUtilities.invokeAndWait(() -> web.setJEEConfiguration(null, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { PUServiceBean.class }, (proxy, method, args) -> {
                    secondPolls.incrementAndGet();
                    return new PUMonitors(new Object[] { new WebRequestsServiceMonitors(40, 0, 5) });
                })));
        // Waits for two polls of the second bean.
        for (int i = 0; i < 100 && secondPolls.get() < 2; i++) {
            Thread.sleep(100);
        }
        web.setInvokeRefresh(false);
        SwingUtilities.invokeAndWait(() -> { }); // the pass that read the second counters has plotted
        List<Double> points = new ArrayList<>();
        throughput.iterator().forEachRemaining(point -> points.add(point.getY()));
        // A single point of 0.0 means the first selection's points are gone and the new counters
        // were not measured against the old ones.
        assertEquals(List.of(0.0), points);
    }

    /** The invoked and failed counts and the container statuses that a refresh reads reach the tables that show them. */
    @Test
    void refreshedCountsAndStatusesRepaintTheirTables() throws Exception {
        // Collects the model events of both tables, and each refresh below is expected to fire
        // exactly one.
        List<TableModelEvent> events = new ArrayList<>();
        EventContainersHolder containers = new EventContainersHolder();
        // The holder has one async polling container with id "async", which the refreshed monitor
        // of the same id matches.
        containers.addDescriptor(new AsyncPollingEventContainerDescriptor(new PollingEventContainerServiceDetails("async", 1, 100, null, false)));
        AsyncPollingContainersTableModel asyncRows = new AsyncPollingContainersTableModel();
        asyncRows.setEventContainersHolder(containers);
        asyncRows.addTableModelListener(events::add);
        // The monitor reports status "started" for "async", which then shows in column 4 of the
        // only row.
        asyncRows.initProcessedAndFailedEvents(List.of(new EventContainerServiceDescriptor(new EventContainerServiceMonitors("async", "started", 5, 1))));
        assertEquals("started", asyncRows.getValueAt(0, 4));
        assertEquals(1, events.size());
        // The anonymous subclass adds one "greeter" service to the inherited wrapper list, so the
        // table has a row for the figures to land in.
        RemoteServicesTableModel remoteRows = new RemoteServicesTableModel() {
            { _remoteServiceWrapperList.add(new RemoteServiceWrapper("greeter", "Greeter")); }
        };
        remoteRows.addTableModelListener(events::add);
        // The descriptor wraps RemoteServiceStats, whose id matches the row, so column 2 then
        // holds its processed count of 7.
        remoteRows.initProcessedAndFailedEvents(List.of(new RemotingServiceMonitorsDescriptor(new RemoteServiceStats())));
        assertEquals(7L, remoteRows.getValueAt(0, 2));
        // The second event comes from the remote table's refresh.
        assertEquals(2, events.size());
    }

    /** The figures of one remote service, as a processing unit reports them. */
    public static class RemoteServiceStats {
        /**
         * The id that pairs these figures with the "greeter" row of the remote services table.
         */
        public String getId() {
            return "greeter";
        }

        public long getProcessed() {
            return 7;
        }

        public long getFailed() {
            return 1;
        }
    }
}
