package com.torvelio.core.admin;

import com.torvelio.core.cluster.ClusterPolicy;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The admin object of a space.
 */
public interface IRemoteJSpaceAdmin extends Remote {

	SpaceConfig getConfig() throws RemoteException;

	ClusterPolicy getClusterPolicy() throws RemoteException;

	/** @return the space's state, e.g. started or stopped */
	int getState() throws RemoteException;

	/** @return the classes the space knows and their entry counts */
	SpaceRuntimeInfo getRuntimeInfo() throws RemoteException;
}
