package com.mileren.admin.ui.grid.treenode;

import com.mileren.admin.ui.grid.descriptor.EventContainerDescriptor;
import com.mileren.admin.ui.grid.treenode.userobject.EventContainersHolder;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The "Event Containers" node of a processing unit instance; its user object holds the
 * instance's event containers.
 */
public class EventContainersNode extends DefaultMutableTreeNode {

	public EventContainersNode() {
		super(new EventContainersHolder());
	}

	public void addDescriptor(EventContainerDescriptor descriptor) {
		((EventContainersHolder) getUserObject()).addDescriptor(descriptor);
	}
}
