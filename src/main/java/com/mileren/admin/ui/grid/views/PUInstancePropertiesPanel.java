/*
 * Summarises a processing unit instance as a read-only two-column table of service kinds and how
 * many of each it runs. Each call to setPUInstanceProperties clears the table and adds the same
 * seven rows in a fixed order.
 */
package com.mileren.admin.ui.grid.views;

import com.mileren.admin.ui.grid.descriptor.JEEPUServiceDescriptor;
import com.mileren.admin.ui.grid.descriptor.SpaceServiceDescriptor;
import com.mileren.admin.ui.grid.treenode.userobject.EventContainersHolder;
import com.mileren.admin.ui.grid.treenode.userobject.RemoteServicesHolder;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The card of a processing unit instance: what it runs, by kind.
 */
public class PUInstancePropertiesPanel extends JPanel {

	private final DefaultTableModel model = new DefaultTableModel(new Object[] { "Service", "Count" }, 0) {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	public PUInstancePropertiesPanel() {
		super(new BorderLayout());
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
	}

	public void setPUInstanceProperties(EventContainersHolder eventContainersHolder, RemoteServicesHolder remoteServicesHolder,
			List<JEEPUServiceDescriptor> jeeServices, List<SpaceServiceDescriptor> embeddedSpaces,
			List<SpaceServiceDescriptor> remoteSpaces) {
		// Without this reset each call would append another seven rows.
		model.setRowCount(0);
		// The three descriptor lists must not be null, as their sizes are read directly; only the
		// two holders may be null.
		model.addRow(new Object[] { "Embedded spaces", embeddedSpaces.size() });
		model.addRow(new Object[] { "Remote spaces", remoteSpaces.size() });
		// A missing holder counts as zero, so an instance with no event containers or remote
		// services still gets all seven rows, for example "Polling containers" with 0.
		model.addRow(new Object[] { "Polling containers",
				eventContainersHolder == null ? 0 : eventContainersHolder.getPollingContainersAmount() });
		model.addRow(new Object[] { "Notify containers",
				eventContainersHolder == null ? 0 : eventContainersHolder.getNotifyContainersAmount() });
		model.addRow(new Object[] { "Async polling containers",
				eventContainersHolder == null ? 0 : eventContainersHolder.getAsyncPollingContainersAmount() });
		model.addRow(new Object[] { "Remote services",
				remoteServicesHolder == null ? 0 : remoteServicesHolder.getRemoteServiceWrappersList().size() });
		model.addRow(new Object[] { "Web applications", jeeServices.size() });
	}
}
