package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;
import com.torvelio.jdbc.builder.SQLQueryTemplatePacket;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * A read multiple or take multiple of a proxy: the proxy's own kind of action finds the packets,
 * this base hands them back as entries.
 */
public abstract class ReadTakeMultipleProxyAction<T extends ISpaceProxy> {
    protected T _spaceProxy;
    protected Transaction _txn;
    protected ITemplatePacket _queryPacket;
    protected int _maxEntries;
    protected int _modifiers;
    protected boolean _isSqlQuery;

    void init(T spaceProxy, ITemplatePacket queryPacket, Transaction txn, int maxEntries, int modifiers) {
        _spaceProxy = spaceProxy;
        _queryPacket = queryPacket;
        _txn = txn;
        _maxEntries = maxEntries;
        _modifiers = modifiers;
        _isSqlQuery = queryPacket instanceof SQLQueryTemplatePacket;
    }

    public int getModifiers() {
        return _modifiers;
    }

    protected abstract IEntryPacket[] executeInternal() throws RemoteException, TransactionException, UnusableEntryException;

    /** @return the entries found, in the form they were written */
    public Object[] execute() throws RemoteException, TransactionException, UnusableEntryException {
        IEntryPacket[] packets = executeInternal();
        Object[] results = new Object[packets == null ? 0 : packets.length];
        for (int i = 0; i < results.length; i++)
            results[i] = _spaceProxy.getDirectProxy().getTypeManager().convertQueryResult(packets[i]);
        return results;
    }

    /** Throws the exception as one of the kinds the action declares; any other kind is wrapped. */
    protected void rethrowException(Exception e) throws RemoteException, TransactionException, UnusableEntryException {
        if (e instanceof RemoteException)
            throw (RemoteException) e;
        if (e instanceof TransactionException)
            throw (TransactionException) e;
        if (e instanceof UnusableEntryException)
            throw (UnusableEntryException) e;
        if (e instanceof RuntimeException)
            throw (RuntimeException) e;
        throw new RemoteException(e.getMessage(), e);
    }
}
