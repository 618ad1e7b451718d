package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.client.ReadTakeByIdsException;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * A read or take of the entries of a type by their ids. The template carries the ids as its
 * values; the results are in the order of the ids, null where no entry has the id.
 */
public abstract class ReadTakeByIdsProxyAction<T extends ISpaceProxy> {
    protected T _spaceProxy;
    protected Transaction _txn;
    protected ITemplatePacket _queryPacket;
    protected String _className;
    protected Object[] _ids;
    protected Object[] _routings;
    protected boolean _takeOperation;
    protected int _modifiers;

    void init(T spaceProxy, ITemplatePacket queryPacket, Object[] routings, Transaction txn, boolean takeOperation, int modifiers) {
        _spaceProxy = spaceProxy;
        _queryPacket = queryPacket;
        _className = queryPacket.getClassName();
        _ids = queryPacket.getFieldValues();
        _routings = routings;
        _txn = txn;
        _takeOperation = takeOperation;
        _modifiers = modifiers;
    }

    protected abstract Object[] execute() throws RemoteException, TransactionException, UnusableEntryException, InterruptedException;

    protected Object[] convertResults(IEntryPacket[] packets) {
        Object[] results = new Object[packets.length];
        for (int i = 0; i < results.length; i++)
            results[i] = packets[i] == null ? null : _spaceProxy.getDirectProxy().getTypeManager().convertQueryResult(packets[i]);
        return results;
    }

    /** The exception with the entries it holds made the caller's objects. */
    protected ReadTakeByIdsException convertResults(ReadTakeByIdsException e) {
        Object[] results = e.getResults().clone();
        for (int i = 0; i < results.length; i++)
            if (results[i] instanceof IEntryPacket)
                results[i] = _spaceProxy.getDirectProxy().getTypeManager().convertQueryResult((IEntryPacket) results[i]);
        return new ReadTakeByIdsException(e.getIds(), results, e.getCauses(), _takeOperation);
    }
}
