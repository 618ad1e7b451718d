/*
 * Holds the inputs of a single-entry write for a proxy's own subclass. init stores the packet,
 * transaction, lease, timeout and modifiers. write returns void, and _result is the field declared
 * for the lease it produces.
 */
package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.transport.IEntryPacket;
import com.torvelio.core.LeaseContext;

import java.rmi.RemoteException;

import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * A write of one entry under a lease; the result is its lease.
 */
public abstract class WriteProxyAction<T extends ISpaceProxy> {
    protected T _spaceProxy;
    protected Transaction _txn;
    protected IEntryPacket _entryPacket;
    protected long _lease;
    protected long _timeout;
    protected int _modifiers;
    /**
     * Not set by init, so it stays null on a new action and keeps an older lease on a reused one
     * until it is assigned again.
     */
    protected LeaseContext<?> _result;

    /**
     * Package-private, so only classes in this package can prepare a write; every argument is
     * stored without a check or a copy.
     */
    void init(T spaceProxy, IEntryPacket entryPacket, Transaction txn, long lease, long timeout, int modifiers) {
        _spaceProxy = spaceProxy;
        _entryPacket = entryPacket;
        _txn = txn;
        _lease = lease;
        _timeout = timeout;
        _modifiers = modifiers;
    }

    public abstract void write() throws RemoteException, TransactionException, InterruptedException;
}
