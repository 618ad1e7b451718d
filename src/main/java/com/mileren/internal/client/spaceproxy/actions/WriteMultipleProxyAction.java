/*
 * Holds the inputs of a batch write for a proxy's own subclass. init stores the packets, a single
 * lease shared by all of them, the transaction and the modifiers. writeMultiple returns void, and
 * _result is the array declared for the leases.
 */
package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.transport.IEntryPacket;
import com.torvelio.core.LeaseContext;

import java.rmi.RemoteException;

import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * A write of several entries under one lease; the result is the lease of each entry.
 */
public abstract class WriteMultipleProxyAction<T extends ISpaceProxy> {
    protected T _spaceProxy;
    protected Transaction _txn;
    protected IEntryPacket[] _entryPackets;
    protected long _lease;
    protected int _modifiers;
    /**
     * Not reset by init; it is null on a new action and keeps its old array on a reused one until
     * it is assigned again.
     */
    protected LeaseContext<?>[] _result;

    void init(T spaceProxy, IEntryPacket[] entryPackets, Transaction txn, long lease, int modifiers) {
        _spaceProxy = spaceProxy;
        _entryPackets = entryPackets;
        _txn = txn;
        _lease = lease;
        _modifiers = modifiers;
    }

    public abstract void writeMultiple() throws RemoteException, TransactionException, InterruptedException;
}
