/*
 * Adds nothing to its parent; all of its state comes from the reflective reads in the base
 * constructor.
 */
package com.mileren.admin.ui.grid.descriptor;

public class DotNetPUServiceDescriptor extends PUServiceDescriptor {
	
	public DotNetPUServiceDescriptor(Object dotNetPUDescriptiorObject) throws Exception {
		super(dotNetPUDescriptiorObject);
	}
}
