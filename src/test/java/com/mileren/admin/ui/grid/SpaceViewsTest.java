package com.mileren.admin.ui.grid;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mileren.document.SpaceDocument;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.torvelio.core.admin.IRemoteJSpaceAdmin;
import com.torvelio.core.client.SpaceFinder;
import com.torvelio.jdbc.driver.GDriver;
import com.torvelio.tools.spacebrowser.SpaceBrowser;
import com.torvelio.tools.spacebrowser.SpaceRuntimePanel;

import java.sql.SQLException;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import net.jini.core.entry.Entry;
import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;
import net.jini.lookup.entry.Name;
import org.isqlviewer.sql.DatabaseConnection;
import org.junit.jupiter.api.Test;

/**
 * The space views over a space in this JVM: its classes with their counts, and the query pane.
 */
class SpaceViewsTest {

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
        assertEquals(2, rows.getRowCount());
        assertEquals("Order", rows.getValueAt(0, 0));
        assertEquals(1, rows.getValueAt(0, 1));
        assertEquals("Person", rows.getValueAt(1, 0));
        assertEquals(3, rows.getValueAt(1, 1));
    }

    @Test
    void spaceReportedTwiceIsGoneOnceRemoved() throws Exception {
        ISpaceProxy space = spaceWithPeople("viewsTwice");
        ServiceItem item = new ServiceItem(new ServiceID(33, 2), space, new Entry[] { new Name("viewsTwice") });
        Repository repository = Repository.getInstance();
        repository.addService(item);
        repository.addService(item); // found again through a second lookup service
        assertSame(space, repository.getSpace("viewsTwice"));
        repository.removeService(item);
        assertNull(repository.getSpace("viewsTwice"));
    }

    @Test
    void queryPaneSelectsTablesAndRowsAndRefusesOtherStatements() throws Exception {
        DatabaseConnection connection = new DatabaseConnection(new GDriver(), null, spaceWithPeople("viewsQuery"));
        connection.gsConnect();
        List<Object[]> tables = connection.executeQuery("SELECT * FROM SYSTABLES");
        assertArrayEquals(new Object[] { "TABLE_NAME", "ENTRIES" }, tables.get(0));
        assertEquals(3, tables.size());
        // the pane appends the row limit to what the user typed
        List<Object[]> people = connection.executeQuery("SELECT id FROM Person WHERE age > 0 WHERE rownum<2");
        assertArrayEquals(new Object[] { "id" }, people.get(0));
        assertEquals(2, people.size());
        assertEquals(4, connection.executeQuery("SELECT * FROM Person WHERE rownum<5000").size());
        assertThrows(SQLException.class, () -> connection.executeQuery("DELETE FROM Person"));
    }
}
