/*
 * Wraps a remoting descriptor as a tree node's user object, shown as "Remote Services" in the
 * tree, and passes the descriptor's list of services straight through on each call.
 */
package com.mileren.admin.ui.grid.treenode.userobject;

import com.mileren.admin.ui.grid.descriptor.RemoteServiceWrapper;
import com.mileren.admin.ui.grid.descriptor.RemotingServiceDescriptor;

import java.util.List;

/**
 * The services a processing unit instance exports for remoting.
 */
public class RemoteServicesHolder {

	private final RemotingServiceDescriptor descriptor;

	public RemoteServicesHolder(RemotingServiceDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public List<RemoteServiceWrapper> getRemoteServiceWrappersList() {
		return descriptor.getRemoteServiceWrappersList();
	}

	public String toString() {
		return "Remote Services";
	}
}
