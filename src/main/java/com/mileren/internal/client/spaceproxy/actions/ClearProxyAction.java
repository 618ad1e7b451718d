/*
 * Holds the inputs of a clear for a proxy's own subclass. init stores the proxy, the template and
 * the transaction, and the subclass's clear reads them to remove the matches and return how many
 * there were.
 */
package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.transport.ITemplatePacket;

import java.rmi.RemoteException;

import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * Removes every entry that matches a template; the result is how many were removed.
 */
public abstract class ClearProxyAction<T extends ISpaceProxy> {
    protected T _spaceProxy;
    protected Transaction _txn;
    protected ITemplatePacket _queryPacket;

    /**
     * Package-private, so only classes in this package can prepare a clear; the fields stay null
     * until this runs.
     */
    void init(T spaceProxy, ITemplatePacket queryPacket, Transaction txn) {
        _spaceProxy = spaceProxy;
        _queryPacket = queryPacket;
        _txn = txn;
    }

    public abstract int clear() throws RemoteException, TransactionException;
}
