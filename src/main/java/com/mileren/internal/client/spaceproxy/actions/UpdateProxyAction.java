/*
 * Holds the inputs of a single-entry update for a proxy's own subclass. init stores the packet,
 * transaction, lease, timeout and modifiers. update returns void, and _result is the field
 * declared to hold its outcome.
 */
package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.transport.IEntryPacket;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * An update of the entry with the packet's id; the result is the entry it replaced, or null.
 */
public abstract class UpdateProxyAction<T extends ISpaceProxy> {
    protected T _spaceProxy;
    protected Transaction _txn;
    protected IEntryPacket _entryPacket;
    protected long _lease;
    protected long _timeout;
    protected int _modifiers;
    /**
     * Not set by init, so an action that is reused keeps its previous value until something
     * assigns it again; on a new action it starts as null.
     */
    protected Object _result;

    /**
     * Lease and timeout arrive as separate longs and are stored unchanged, so a subclass can treat
     * them differently.
     */
    void init(T spaceProxy, IEntryPacket entryPacket, Transaction txn, long lease, long timeout, int modifiers) {
        _spaceProxy = spaceProxy;
        _entryPacket = entryPacket;
        _txn = txn;
        _lease = lease;
        _timeout = timeout;
        _modifiers = modifiers;
    }

    public abstract void update() throws RemoteException, UnusableEntryException, TransactionException, InterruptedException;
}
