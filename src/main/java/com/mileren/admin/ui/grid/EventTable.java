/*
 * Lists remote events of a single event ID in a table, with the newest row on top. Subclasses
 * decide which services are sources and which deployment an event belongs to, and addService
 * registers the consumer with the matching services. notify counts each event per deployment at
 * once. Then, on the Swing event thread, it adds the row, updates the tab title given by setTab
 * and passes the event to observers.
 */
package com.mileren.admin.ui.grid;

import com.mileren.admin.ui.util.UIHelper;

import java.awt.BorderLayout;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import net.jini.config.Configuration;
import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;

import org.mellenor.rio.event.BasicEventConsumer;
import org.mellenor.rio.event.EventDescriptor;
import org.mellenor.rio.event.RemoteServiceEvent;
import org.mellenor.rio.event.RemoteServiceEventListener;

/**
 * A bottom tab of the Deployed Processing Units view that lists the events of one kind sent by
 * the grid's services, newest first, with the count in the tab's title. Observers hear of each
 * new event.
 */
abstract class EventTable extends JPanel implements RemoteServiceEventListener {

	private static final String[] COLUMNS = { "Time", "Deployment", "Service", "Event" };

	private final List<Object[]> rows = new ArrayList<Object[]>();

	/**
	 * Events per deployment name. This is a concurrent map because notify updates it on the thread
	 * that delivers remote events, while the rows change only on the event thread.
	 */
	private final Map<String, Integer> countsByOpString = new ConcurrentHashMap<String, Integer>();

	/**
	 * java.util.Observable notifies only after setChanged, so this override sets the flag on every
	 * call. Without it, observers would never hear of an event.
	 */
	private final Observable observable = new Observable() {
		public void notifyObservers(Object arg) {
			setChanged();
			super.notifyObservers(arg);
		}
	};

	private final AbstractTableModel model = new AbstractTableModel() {
		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return COLUMNS.length;
		}

		public String getColumnName(int column) {
			return COLUMNS[column];
		}

		public Object getValueAt(int row, int column) {
			return rows.get(row)[column];
		}
	};

	private final BasicEventConsumer consumer;

	/**
	 * The ID from the descriptor; notify drops events with any other ID.
	 */
	private final long eventID;

	private JTabbedPane tabbedPane;

	private String title;

	/**
	 * The consumer is built with this table as its listener, so events from services registered
	 * through addService reach notify.
	 */
	EventTable(EventDescriptor descriptor, Configuration config) throws Exception {
		super(new BorderLayout());
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
		eventID = descriptor.eventID;
		consumer = new BasicEventConsumer(descriptor, this, config);
	}

	/** @return whether the service is one whose events this table lists */
	protected abstract boolean isEventSource(ServiceItem item);

	/** @return the deployment an event belongs to */
	protected abstract String getOpStringName(RemoteServiceEvent event);

	public void addService(ServiceItem item) {
		if (isEventSource(item)) {
			consumer.register(item);
		}
	}

	public void removeService(ServiceID serviceID) {
	}

	public void terminate() {
		consumer.terminate();
	}

	public void addObserver(Observer observer) {
		observable.addObserver(observer);
	}

	/**
	 * The table must already be a tab of the pane, because its current title is read as the base
	 * for the titles that carry the count.
	 */
	public void setTab(JTabbedPane tabbedPane, EventTable table) {
		this.tabbedPane = tabbedPane;
		this.title = tabbedPane.getTitleAt(tabbedPane.indexOfComponent(table));
	}

	/**
	 * A deployment with no events gives 0.
	 */
	public int getNumEvents(String opStringName) {
		Integer count = countsByOpString.get(opStringName);
		return count == null ? 0 : count;
	}

	/** Lists the events of the table's kind; a producer may send others to the same listener. */
	public void notify(final RemoteServiceEvent event) {
		if (event.getID() != eventID) {
			return;
		}
		final String opStringName = getOpStringName(event);
		// merge stores 1 for the first event of a deployment and adds 1 after that, so the count
		// is up to date before the row appears.
		countsByOpString.merge(opStringName, 1, Integer::sum);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Rows change only on the event thread, where the table also reads them, so the
				// list needs no lock. Inserting at index 0 keeps the newest event first.
				rows.add(0, new Object[] { DateFormat.getDateTimeInstance().format(new Date()), opStringName,
						String.valueOf(event.getSource()), event.toString() });
				model.fireTableDataChanged();
				if (tabbedPane != null) {
					int index = tabbedPane.indexOfComponent(EventTable.this);
					if (index >= 0) {
						// With a title of "Events" and three rows this shows "Events (3)". The
						// index check skips a table that is no longer in the pane.
						tabbedPane.setTitleAt(index, title + " (" + rows.size() + ")");
					}
				}
				observable.notifyObservers(event);
			}
		});
	}
}
