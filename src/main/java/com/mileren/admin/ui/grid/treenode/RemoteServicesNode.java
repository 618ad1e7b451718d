package com.mileren.admin.ui.grid.treenode;

import com.mileren.admin.ui.grid.descriptor.RemotingServiceDescriptor;
import com.mileren.admin.ui.grid.treenode.userobject.RemoteServicesHolder;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The "Remote Services" node of a processing unit instance; its user object holds the services
 * the instance exports.
 */
public class RemoteServicesNode extends DefaultMutableTreeNode {

	public RemoteServicesNode(RemotingServiceDescriptor descriptor) {
		super(new RemoteServicesHolder(descriptor));
	}
}
