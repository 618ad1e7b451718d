package com.mileren.admin.ui.grid.views;

import com.mileren.admin.ui.grid.descriptor.EventContainerDescriptor;
import com.mileren.admin.ui.grid.descriptor.EventContainerServiceDescriptor;
import com.mileren.admin.ui.grid.treenode.userobject.EventContainersHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.swing.table.DefaultTableModel;

/**
 * A read-only table of the event containers of one kind of a processing unit instance, with the
 * status and counts their monitors report.
 */
abstract class ContainersTableModel<D extends EventContainerDescriptor> extends DefaultTableModel {

	private final Function<EventContainersHolder, List<D>> descriptors;

	private final BiConsumer<D, Long> setProcessed;

	private final BiConsumer<D, Long> setFailed;

	private final String[] columnNames;

	private final Function<D, Object>[] columns;

	private List<D> eventContainerDescriptorsList = new ArrayList<D>();

	/**
	 * @param descriptors the containers of this model's kind
	 * @param columnNames the names of the columns, each read from a descriptor by the column of the same index
	 */
	@SafeVarargs
	ContainersTableModel(Function<EventContainersHolder, List<D>> descriptors, BiConsumer<D, Long> setProcessed,
			BiConsumer<D, Long> setFailed, String[] columnNames, Function<D, Object>... columns) {
		this.descriptors = descriptors;
		this.setProcessed = setProcessed;
		this.setFailed = setFailed;
		this.columnNames = columnNames;
		this.columns = columns;
	}

	public Object getValueAt(int row, int column) {
		return row < 0 || row >= eventContainerDescriptorsList.size() ? null : columns[column].apply(eventContainerDescriptorsList.get(row));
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
		eventContainerDescriptorsList = new ArrayList<D>(descriptors.apply(eventContainersHolder));
		fireTableDataChanged();
	}

	/** Copies the status and counts of each monitor onto the rows with the same id. */
	public void initProcessedAndFailedEvents(List<EventContainerServiceDescriptor> eventContainerServiceDescrList) {
		for (EventContainerServiceDescriptor serviceDescriptor : eventContainerServiceDescrList) {
			for (D descriptor : eventContainerDescriptorsList) {
				if (serviceDescriptor.getId().equals(descriptor.getId())) {
					descriptor.setStatus(serviceDescriptor.getStatus());
					setProcessed.accept(descriptor, serviceDescriptor.getProcessed());
					setFailed.accept(descriptor, serviceDescriptor.getFailed());
				}
			}
		}
		if (!eventContainerDescriptorsList.isEmpty()) {
			fireTableRowsUpdated(0, eventContainerDescriptorsList.size() - 1);
		}
	}
}
