package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;

import java.rmi.RemoteException;

/**
 * The admin operations of a proxy: cleaning its space and checking that it answers.
 */
public abstract class AdminProxyAction<T extends ISpaceProxy> {
    protected T _spaceProxy;

    public abstract void clean() throws RemoteException;

    public abstract void ping() throws RemoteException;
}
