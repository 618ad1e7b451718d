package com.mileren.admin.ui.grid.treenode;

import com.mileren.admin.ui.grid.descriptor.DotNetPUServiceDescriptor;

/**
 * A tree node for a .NET service of a processing unit instance.
 */
public class DotNetPUServiceNode extends BasicPUServiceNode {

	public DotNetPUServiceNode(DotNetPUServiceDescriptor descriptor) {
		super(descriptor);
	}
}
