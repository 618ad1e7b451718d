package com.mileren.admin.ui.grid.treenode;

import com.mileren.admin.ui.grid.descriptor.PUServiceDescriptor;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node for one service of a processing unit instance; its user object is the service's
 * descriptor and it shows the descriptor's description.
 */
public class BasicPUServiceNode extends DefaultMutableTreeNode {

	protected String _type;
	protected String _id;
	protected String _description;
	protected String _longDescription;

	public BasicPUServiceNode(PUServiceDescriptor descriptor) {
		super(descriptor);
		_type = descriptor.getType();
		_id = descriptor.getId();
		_description = descriptor.getDescription();
		_longDescription = descriptor.getLongDescription();
	}

	public String getType() {
		return _type;
	}

	public String getId() {
		return _id;
	}

	public String getLongDescription() {
		return _longDescription;
	}

	public String toString() {
		return _description;
	}
}
