package com.mileren.admin.ui.grid.views;

import com.mileren.admin.ui.grid.descriptor.NotifyEventContainerDescriptor;
import com.mileren.admin.ui.grid.treenode.userobject.EventContainersHolder;

import java.util.List;

/**
 * Table model for Notify Event Containers.
 */
public class NotifyContainersTableModel extends ContainersTableModel<NotifyEventContainerDescriptor> {

	public NotifyContainersTableModel() {
		super("Name", "Operations", "Comm. Type", "Transactional", "Processed", "Failed", "Status");
	}

	List<NotifyEventContainerDescriptor> getDescriptors(EventContainersHolder eventContainersHolder) {
		return eventContainersHolder.getNotifyEventContainerDecriptorsList();
	}

	Object getCellValue(NotifyEventContainerDescriptor descriptor, int column) {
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

	void setCounts(NotifyEventContainerDescriptor descriptor, long processed, long failed) {
		descriptor.setProcessed(processed);
		descriptor.setFailed(failed);
	}
}
