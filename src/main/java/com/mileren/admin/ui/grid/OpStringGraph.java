/*
 * Tabulates the deployments of the provision monitors it has been given. display asks each
 * monitor's DeployAdmin for its managers and builds one row per deployment name, sorted, on the
 * calling thread. It then swaps the rows into the table on the Swing event thread. The caller adds
 * and removes monitors as they come and go. A failure of one monitor or manager is logged and
 * leaves out only its rows.
 */
package com.mileren.admin.ui.grid;

import com.mileren.admin.ui.MainUI;

import java.awt.BorderLayout;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import net.jini.core.lookup.ServiceItem;

import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.monitor.DeployAdmin;
import org.mellenor.rio.monitor.ProvisionMonitor;

/**
 * The "Processing Units" card: the deployments of every manager found, with their status and
 * number of elements, read again each time the card is shown.
 */
public class OpStringGraph extends JPanel {

	private static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");

	/** The status names by number, as the processing unit instances view reads them. */
	private static final String[] STATUS = { "Undeployed", "Scheduled", "Deployed", "Broken", "Compromised", "Intact" };

	/**
	 * Keyed by the proxy, so removeMonitor needs a proxy equal to the one that was added.
	 */
	private final Map<ProvisionMonitor, ServiceItem> monitors = new ConcurrentHashMap<ProvisionMonitor, ServiceItem>();

	private final DefaultTableModel model = new DefaultTableModel(new Object[] { "Processing Unit", "Status", "Elements", "Managed" }, 0) {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	private DisplayControl displayControl;

	public OpStringGraph(MainUI mainUI) {
		super(new BorderLayout());
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
	}

	public void setDisplayControl(DisplayControl displayControl) {
		this.displayControl = displayControl;
	}

	public void addMonitor(ServiceItem item) {
		// The item's service must be a ProvisionMonitor, or this cast throws ClassCastException.
		monitors.put((ProvisionMonitor) item.service, item);
	}

	public void removeMonitor(ProvisionMonitor monitor) {
		monitors.remove(monitor);
	}

	/** Forgets the deployment: the next display reads the managers again. */
	public void undeploy(OperationalString opString) {
		display();
	}

	/** Reads the deployments of all managers and shows them. */
	public void display() {
		// A TreeMap orders the rows by deployment name and holds one row per name across all
		// monitors.
		final Map<String, Object[]> rows = new java.util.TreeMap<String, Object[]>();
		for (ProvisionMonitor monitor : monitors.keySet()) {
			try {
				// The remote calls here run on the calling thread, not the event thread. If the
				// admin is not a DeployAdmin, the cast fails into the outer catch and only this
				// monitor is skipped.
				DeployAdmin deployAdmin = (DeployAdmin) monitor.getAdmin();
				for (OperationalStringManager manager : deployAdmin.getOperationalStringManagers()) {
					try {
						OperationalString opString = manager.getOperationalString();
						// A status outside the names table is shown as its number; for example, 7
						// gives "7".
						int status = opString.getStatus();
						// When several managers report the same deployment, the managing one wins.
						// A backup row is written only if no row exists yet, and a managing row
						// always overwrites. Backup then managing gives "yes"; managing then
						// backup keeps "yes".
						if (manager.isManaging() || !rows.containsKey(opString.getName())) {
							rows.put(opString.getName(), new Object[] { opString.getName(),
									status >= 0 && status < STATUS.length ? STATUS[status] : String.valueOf(status),
									opString.getServices().length, manager.isManaging() ? "yes" : "backup" });
						}
					} catch (Exception e) {
						LOGGER.log(Level.FINE, e.toString(), e);
					}
				}
			} catch (Exception e) {
				LOGGER.log(Level.FINE, e.toString(), e);
			}
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Clearing and refilling on the event thread replaces the whole table in one step.
				model.setRowCount(0);
				for (Object[] row : rows.values()) {
					model.addRow(row);
				}
			}
		});
	}
}
