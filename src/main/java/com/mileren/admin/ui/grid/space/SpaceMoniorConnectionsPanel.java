/*
 * Holds a label at the top that reads "No space selected" until initPanel names the space and says
 * its client connections are not reported; the nested connections table model has two columns,
 * starts with no rows, and its refresh methods do nothing.
 */
package com.mileren.admin.ui.grid.space;

import com.torvelio.core.IJSpace;

import javax.management.MBeanServerConnection;
import javax.swing.table.DefaultTableModel;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Connections part of a space's monitoring card.
 */
public class SpaceMoniorConnectionsPanel extends JPanel {

	private final JLabel message = new JLabel("No space selected");

	public SpaceMoniorConnectionsPanel(SpaceMonitoringPanel monitoringPanel) {
		super(new BorderLayout());
		add(message, BorderLayout.NORTH);
	}

	/** The connections table; nothing is reported to fill it. */
	public static class ConnectionsTableModel extends DefaultTableModel {
		public ConnectionsTableModel() {
			// Zero rows, and nothing in this model adds any.
			super(new Object[] { "Client", "Host" }, 0);
		}

		public void refresh() {
		}

		public void setInvokeRefresh(boolean invokeRefresh) {
		}
	}

	private final ConnectionsTableModel connectionsTableModel = new ConnectionsTableModel();

	public ConnectionsTableModel getConnectionsTableModel() {
		return connectionsTableModel;
	}

	/**
	 * A null space throws here before the label changes.
	 */
	public void initPanel(MBeanServerConnection connection, IJSpace space) {
		message.setText("Client connections of space " + space.getName() + ": not reported by this space");
	}
}
