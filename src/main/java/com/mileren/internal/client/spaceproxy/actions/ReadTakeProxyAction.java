package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.async.AsyncFuture;
import com.mileren.async.AsyncFutureListener;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * A read or take of one entry, waiting up to the timeout for a match, or returning at once when
 * only an existing match is asked for.
 */
public abstract class ReadTakeProxyAction<T extends ISpaceProxy> {
    protected T _spaceProxy;
    protected Transaction _txn;
    protected ITemplatePacket _queryPacket;
    protected long _timeout;
    protected int _modifiers;
    protected boolean _ifExists;
    @SuppressWarnings("rawtypes")
    protected AsyncFutureListener _listener;

    @SuppressWarnings("rawtypes")
    void init(T spaceProxy, ITemplatePacket queryPacket, Transaction txn, long timeout, int modifiers, boolean ifExists,
            AsyncFutureListener listener) {
        _spaceProxy = spaceProxy;
        _queryPacket = queryPacket;
        _txn = txn;
        _timeout = timeout;
        _modifiers = modifiers;
        _ifExists = ifExists;
        _listener = listener;
    }

    public abstract Object read() throws RemoteException, UnusableEntryException, TransactionException, InterruptedException;

    public abstract Object take() throws RemoteException, UnusableEntryException, TransactionException, InterruptedException;

    public abstract AsyncFuture<?> asyncRead() throws RemoteException;

    public abstract AsyncFuture<?> asyncTake() throws RemoteException;

    /** @return the entry the packet carries, in the form it was written; null for no packet */
    protected Object convertQueryResult(IEntryPacket packet) {
        return packet == null ? null : _spaceProxy.getDirectProxy().getTypeManager().convertQueryResult(packet);
    }
}
