package com.mileren.admin.ui.grid.views;

import com.mileren.admin.ui.grid.descriptor.NotifyEventContainerDescriptor;
import com.mileren.admin.ui.grid.descriptor.EventContainerServiceDescriptor;
import com.mileren.admin.ui.grid.treenode.userobject.EventContainersHolder;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Table model for Notify Event Containers.
 */
public class NotifyContainersTableModel extends DefaultTableModel {

	private final String[] columnNames = { "Name", "Operations", "Comm. Type", "Transactional", "Processed", "Failed", "Status" };

	private List<NotifyEventContainerDescriptor> eventContainerDescriptorsList = new ArrayList<NotifyEventContainerDescriptor>();

	public Object getValueAt(int row, int column) {
		if (row < 0 || row >= eventContainerDescriptorsList.size()) {
			return null;
		}
		NotifyEventContainerDescriptor descriptor = eventContainerDescriptorsList.get(row);
		switch (column) {
		case 0:
			return descriptor.getId();
		case 1:
			return descriptor.getNotifyOperationsPresentation();
		case 2:
			return descriptor.getCommType();
		case 3:
			return descriptor.isTransactional();
		case 4:
			return descriptor.getProcessed();
		case 5:
			return descriptor.getFailed();
		case 6:
			return descriptor.getStatus();
		default:
			return "";
		}
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	public int getRowCount() {
		return eventContainerDescriptorsList == null ? 0 : eventContainerDescriptorsList.size();
	}

	public void setEventContainersHolder(EventContainersHolder eventContainersHolder) {
		eventContainerDescriptorsList = new ArrayList<NotifyEventContainerDescriptor>(eventContainersHolder.getNotifyEventContainerDecriptorsList());
		fireTableDataChanged();
	}

	/** Copies the status and counts of each monitor onto the rows with the same id. */
	public void initProcessedAndFailedEvents(List<EventContainerServiceDescriptor> eventContainerServiceDescrList) {
		for (EventContainerServiceDescriptor serviceDescriptor : eventContainerServiceDescrList) {
			for (NotifyEventContainerDescriptor descriptor : eventContainerDescriptorsList) {
				if (serviceDescriptor.getId().equals(descriptor.getId())) {
					descriptor.setStatus(serviceDescriptor.getStatus());
					descriptor.setProcessed(serviceDescriptor.getProcessed());
					descriptor.setFailed(serviceDescriptor.getFailed());
				}
			}
		}
		if (!eventContainerDescriptorsList.isEmpty()) {
			fireTableRowsUpdated(0, eventContainerDescriptorsList.size() - 1);
		}
	}
}
