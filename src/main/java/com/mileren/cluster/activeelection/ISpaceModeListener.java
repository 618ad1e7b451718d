package com.mileren.cluster.activeelection;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Told before and after a space changes its mode (primary or backup).
 */
public interface ISpaceModeListener extends Remote {

	void beforeSpaceModeChange(SpaceMode newMode) throws RemoteException;

	void afterSpaceModeChange(SpaceMode newMode) throws RemoteException;
}
