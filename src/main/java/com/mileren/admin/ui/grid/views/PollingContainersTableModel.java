package com.mileren.admin.ui.grid.views;

import com.mileren.admin.ui.grid.descriptor.PollingEventContainerDescriptor;
import com.mileren.admin.ui.grid.treenode.userobject.EventContainersHolder;

import java.util.List;

/**
 * Table model for Polling Event Containers.
 */
public class PollingContainersTableModel extends ContainersTableModel<PollingEventContainerDescriptor> {

	public PollingContainersTableModel() {
		super("Name", "Conc. Consumers", "Transactional", "Receive Timeout", "Processed", "Failed", "Status");
	}

	List<PollingEventContainerDescriptor> getDescriptors(EventContainersHolder eventContainersHolder) {
		return eventContainersHolder.getPollingEventContainerDecriptorsList();
	}

	Object getCellValue(PollingEventContainerDescriptor descriptor, int column) {
		switch (column) {
		case 0:
			return descriptor.getId();
		case 1:
			return descriptor.getConcCustomers();
		case 2:
			return descriptor.isTransactional();
		case 3:
			return descriptor.getReceiveTimeout();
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

	void setCounts(PollingEventContainerDescriptor descriptor, long processed, long failed) {
		descriptor.setProcessed(processed);
		descriptor.setFailed(failed);
	}
}
