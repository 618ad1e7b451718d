/*
 * Holds the inputs of a count for a proxy's own subclass. init fills every field, so it has to run
 * before count; until then the references are null and the modifiers are zero.
 */
package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.transport.ITemplatePacket;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * Counts the entries that match a template.
 */
public abstract class CountProxyAction<T extends ISpaceProxy> {
    protected T _spaceProxy;
    protected Transaction _txn;
    protected ITemplatePacket _queryPacket;
    protected int _modifiers;

    /**
     * Package-private, so only classes in this package can prepare a count; the modifiers int is
     * stored unchanged for the subclass to read.
     */
    void init(T spaceProxy, ITemplatePacket queryPacket, Transaction txn, int modifiers) {
        _spaceProxy = spaceProxy;
        _queryPacket = queryPacket;
        _txn = txn;
        _modifiers = modifiers;
    }

    public abstract int count() throws RemoteException, UnusableEntryException, TransactionException;
}
