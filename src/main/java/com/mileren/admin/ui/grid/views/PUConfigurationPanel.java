/*
 * Shows a deployment's name and status above a read-only table with one row per service element:
 * its name, planned count and running instance count. setPUConfiguration clears the rows and
 * rebuilds them from the holder's operational string and primary manager on each call.
 */
package com.mileren.admin.ui.grid.views;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.TreeWorker;

import java.awt.BorderLayout;
import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.ServiceElement;

/**
 * The card of a deployed processing unit: its status and, per element, the planned and running
 * instances.
 */
public class PUConfigurationPanel extends JPanel {

	private static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");

	/** The status names by number, as the processing unit instances view reads them. */
	private static final String[] STATUS = { "Undeployed", "Scheduled", "Deployed", "Broken", "Compromised", "Intact" };

	private final JLabel title = new JLabel();

	private final DefaultTableModel model = new DefaultTableModel(new Object[] { "Element", "Planned", "Running" }, 0) {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	public PUConfigurationPanel(MainUI mainUI) {
		super(new BorderLayout());
		add(title, BorderLayout.NORTH);
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
	}

	public void setPUConfiguration(TreeWorker.OpStringHolder opStringHolder) {
		OperationalString opString = opStringHolder.getOpString(true);
		int status = opString.getStatus();
		// A status number inside the names array shows its name; any other number, such as 7 or
		// -1, shows as the number itself.
		title.setText("<html><b>" + opString.getName() + "</b> - "
				+ (status >= 0 && status < STATUS.length ? STATUS[status] : String.valueOf(status)) + "</html>");
		model.setRowCount(0);
		for (ServiceElement element : opString.getServices()) {
			// Stays -1 when the primary manager cannot be asked, and the row then shows "n/a"
			// instead of a count; the failure is only logged at fine level.
			int running = -1;
			try {
				running = opStringHolder.getPrimary().getServiceBeanInstances(element).length;
			} catch (Exception e) {
				LOGGER.log(Level.FINE, e.toString(), e);
			}
			model.addRow(new Object[] { element.getName(), element.getPlanned(), running < 0 ? "n/a" : running });
		}
	}
}
