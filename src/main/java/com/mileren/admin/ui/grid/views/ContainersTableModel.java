package com.mileren.admin.ui.grid.views;

import com.mileren.admin.ui.grid.descriptor.EventContainerDescriptor;
import com.mileren.admin.ui.grid.descriptor.EventContainerServiceDescriptor;
import com.mileren.admin.ui.grid.treenode.userobject.EventContainersHolder;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * A read-only table of the event containers of one kind of a processing unit instance, with the
 * status and counts their monitors report.
 */
abstract class ContainersTableModel<D extends EventContainerDescriptor> extends DefaultTableModel {

	private final String[] columnNames;

	private List<D> eventContainerDescriptorsList = new ArrayList<D>();

	ContainersTableModel(String... columnNames) {
		this.columnNames = columnNames;
	}

	/** @return the containers of this model's kind */
	abstract List<D> getDescriptors(EventContainersHolder eventContainersHolder);

	abstract Object getCellValue(D descriptor, int column);

	abstract void setCounts(D descriptor, long processed, long failed);

	public Object getValueAt(int row, int column) {
		return row < 0 || row >= eventContainerDescriptorsList.size() ? null : getCellValue(eventContainerDescriptorsList.get(row), column);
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
		eventContainerDescriptorsList = new ArrayList<D>(getDescriptors(eventContainersHolder));
		fireTableDataChanged();
	}

	/** Copies the status and counts of each monitor onto the rows with the same id. */
	public void initProcessedAndFailedEvents(List<EventContainerServiceDescriptor> eventContainerServiceDescrList) {
		for (EventContainerServiceDescriptor serviceDescriptor : eventContainerServiceDescrList) {
			for (D descriptor : eventContainerDescriptorsList) {
				if (serviceDescriptor.getId().equals(descriptor.getId())) {
					descriptor.setStatus(serviceDescriptor.getStatus());
					setCounts(descriptor, serviceDescriptor.getProcessed(), serviceDescriptor.getFailed());
				}
			}
		}
		if (!eventContainerDescriptorsList.isEmpty()) {
			fireTableRowsUpdated(0, eventContainerDescriptorsList.size() - 1);
		}
	}
}
