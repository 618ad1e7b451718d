/*
 * Holds one remote admin reference and passes four read calls straight to it, returning each
 * result and letting any RemoteException reach the caller.
 */
package com.torvelio.core.admin;

import com.torvelio.core.cluster.ClusterPolicy;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The client side of a space's admin object: forwards to the space's remote admin.
 */
public class JSpaceAdminProxy implements IRemoteJSpaceAdmin, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned only in the constructor; if it is null, each forwarding method throws
	 * NullPointerException.
	 */
	private final IRemoteJSpaceAdmin admin;

	public JSpaceAdminProxy(IRemoteJSpaceAdmin admin) {
		this.admin = admin;
	}

	public SpaceConfig getConfig() throws RemoteException {
		return admin.getConfig();
	}

	public ClusterPolicy getClusterPolicy() throws RemoteException {
		return admin.getClusterPolicy();
	}

	public int getState() throws RemoteException {
		return admin.getState();
	}

	public SpaceRuntimeInfo getRuntimeInfo() throws RemoteException {
		return admin.getRuntimeInfo();
	}
}
