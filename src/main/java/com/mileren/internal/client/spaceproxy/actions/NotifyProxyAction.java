package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.events.NotifyInfo;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.transport.ITemplatePacket;

import java.rmi.RemoteException;

import net.jini.core.event.EventRegistration;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * Registers a listener for the entries that match a template; the registration is kept.
 */
public abstract class NotifyProxyAction<T extends ISpaceProxy> {
    protected T _spaceProxy;
    protected Transaction _txn;
    protected ITemplatePacket _queryPacket;
    protected long _lease;
    protected NotifyInfo _notifyInfo;
    private EventRegistration _eventRegistration;

    public abstract void addListener() throws RemoteException, TransactionException;

    protected void setEventRegistration(EventRegistration eventRegistration) {
        _eventRegistration = eventRegistration;
    }
}
