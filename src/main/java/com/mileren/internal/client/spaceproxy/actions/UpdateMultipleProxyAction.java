package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.transport.IEntryPacket;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * An update of several entries, each under its own lease; the result is, per entry, the entry it
 * replaced or the Throwable its update failed with.
 */
public abstract class UpdateMultipleProxyAction<T extends ISpaceProxy> {
    protected T _spaceProxy;
    protected Transaction _txn;
    protected IEntryPacket[] _entryPackets;
    protected long[] _leases;
    protected int _modifiers;
    protected Object[] _result;

    void init(T spaceProxy, IEntryPacket[] entryPackets, Transaction txn, long[] leases, int modifiers) {
        _spaceProxy = spaceProxy;
        _entryPackets = entryPackets;
        _txn = txn;
        _leases = leases;
        _modifiers = modifiers;
    }

    public abstract void updateMultiple() throws RemoteException, UnusableEntryException, TransactionException, InterruptedException;
}
