package com.torvelio.core.admin;

import com.torvelio.core.IJSpaceContainer;

import java.rmi.RemoteException;

/**
 * The admin side of a space container.
 */
public interface IJSpaceContainerAdmin extends IJSpaceContainer {

	ContainerConfig getConfig() throws RemoteException;
}
