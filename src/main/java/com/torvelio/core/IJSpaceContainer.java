/*
 * Remote view of a container: its name and the lookup of a hosted space by name.
 */
package com.torvelio.core;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The container that hosts spaces.
 */
public interface IJSpaceContainer extends Remote {

	String getName() throws RemoteException;

	IJSpace getSpace(String spaceName, boolean clustered) throws NoSuchNameException, RemoteException;

	/**
	 * Lookup of the non-clustered proxy, done by passing false to the two-argument form.
	 */
	default IJSpace getSpace(String spaceName) throws NoSuchNameException, RemoteException {
		return getSpace(spaceName, false);
	}
}
