/*
 * Sets up the shared containers table model for notify containers: rows come from the holder's
 * notify list, and monitor counts are written back through the descriptor's setters.
 */
package com.mileren.admin.ui.grid.views;

import com.mileren.admin.ui.grid.descriptor.NotifyEventContainerDescriptor;
import com.mileren.admin.ui.grid.treenode.userobject.EventContainersHolder;

/**
 * Table model for Notify Event Containers.
 */
public class NotifyContainersTableModel extends ContainersTableModel<NotifyEventContainerDescriptor> {

	public NotifyContainersTableModel() {
		// The seven names pair by index with the seven column readers, so adding a column means
		// adding both.
		super(EventContainersHolder::getNotifyEventContainerDecriptorsList, NotifyEventContainerDescriptor::setProcessed,
				NotifyEventContainerDescriptor::setFailed,
				new String[] {"Name", "Operations", "Comm. Type", "Transactional", "Processed", "Failed", "Status"},
				d -> d.getId(), d -> d.getNotifyOperationsPresentation(), d -> d.getCommType(), d -> d.isTransactional(), d -> d.getProcessed(), d -> d.getFailed(), d -> d.getStatus());
	}
}
