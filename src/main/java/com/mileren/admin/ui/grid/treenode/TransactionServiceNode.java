package com.mileren.admin.ui.grid.treenode;

import com.mileren.admin.ui.grid.descriptor.TransactionServiceDescriptor;

/**
 * A tree node for a transaction manager of a processing unit instance.
 */
public class TransactionServiceNode extends BasicPUServiceNode {

	public TransactionServiceNode(TransactionServiceDescriptor descriptor) {
		super(descriptor);
	}
}
