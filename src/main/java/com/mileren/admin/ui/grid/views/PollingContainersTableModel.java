/*
 * Sets up the shared containers table model for polling containers: rows come from the holder's
 * polling list, and monitor counts are written back through the descriptor's setters.
 */
package com.mileren.admin.ui.grid.views;

import com.mileren.admin.ui.grid.descriptor.PollingEventContainerDescriptor;
import com.mileren.admin.ui.grid.treenode.userobject.EventContainersHolder;

/**
 * Table model for Polling Event Containers.
 */
public class PollingContainersTableModel extends ContainersTableModel<PollingEventContainerDescriptor> {

	public PollingContainersTableModel() {
		// The seven names pair by index with the seven column readers, so adding a column means
		// adding both.
		super(EventContainersHolder::getPollingEventContainerDecriptorsList, PollingEventContainerDescriptor::setProcessed,
				PollingEventContainerDescriptor::setFailed,
				new String[] {"Name", "Conc. Consumers", "Transactional", "Receive Timeout", "Processed", "Failed", "Status"},
				d -> d.getId(), d -> d.getConcurrentConsumers(), d -> d.isTransactional(), d -> d.getReceiveTimeout(), d -> d.getProcessed(), d -> d.getFailed(), d -> d.getStatus());
	}
}
