/*
 * Holds a proxy and a template for a subclass whose snapshot returns a prepared query. There is no
 * init here, so the two protected fields must be set from this package or a subclass first.
 */
package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.transport.ITemplatePacket;
import com.mileren.query.ISpaceQuery;

import java.rmi.RemoteException;

/**
 * Prepares a template once for repeated use.
 */
public abstract class SnapshotProxyAction<T extends ISpaceProxy> {
    protected T _spaceProxy;
    protected ITemplatePacket _queryPacket;

    public abstract <Q> ISpaceQuery<Q> snapshot() throws RemoteException;
}
