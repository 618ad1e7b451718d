package com.torvelio.core.admin;

import com.mileren.cluster.activeelection.ISpaceModeListener;
import com.mileren.cluster.activeelection.SpaceMode;

import java.rmi.RemoteException;

/**
 * The admin of a space as its proxies use it: listeners of the space's mode.
 */
public interface IInternalRemoteJSpaceAdmin extends IRemoteJSpaceAdmin {

	/** @return the space's mode: primary or backup in its partition */
	SpaceMode getSpaceMode() throws RemoteException;

	/** @return the space's mode now */
	SpaceMode addSpaceModeListener(ISpaceModeListener listener) throws RemoteException;

	void removeSpaceModeListener(ISpaceModeListener listener) throws RemoteException;
}
