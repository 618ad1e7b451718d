/*
 * Tree node for a JEE processing-unit service whose checks compare the inherited type
 * case-insensitively, so "Jetty" counts as jetty.
 */
package com.mileren.admin.ui.grid.treenode;

import com.mileren.admin.ui.grid.descriptor.JEEPUServiceDescriptor;

public class JeePUServiceNode extends  BasicPUServiceNode {

	public JeePUServiceNode(JEEPUServiceDescriptor j2eePUServiceDescriptor) {
		super(j2eePUServiceDescriptor);
	}
	
	public boolean isJetty() {
		return _type.equalsIgnoreCase("jetty");
	}

	public boolean isGlassfish() {
		return _type.equalsIgnoreCase("glassfish");
	}	
	
}
