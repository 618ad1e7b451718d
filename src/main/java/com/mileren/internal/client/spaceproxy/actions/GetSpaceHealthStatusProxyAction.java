package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.torvelio.core.SpaceHealthStatus;

import java.rmi.RemoteException;

/**
 * Asks the space of a proxy whether it serves its operations.
 */
public abstract class GetSpaceHealthStatusProxyAction<T extends ISpaceProxy> {
    protected T _spaceProxy;

    public abstract SpaceHealthStatus executeGetSpaceHealthStatus() throws RemoteException;
}
