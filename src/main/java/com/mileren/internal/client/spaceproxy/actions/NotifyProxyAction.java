/*
 * Carries a notify registration from the caller to a proxy's own subclass. init records the
 * template, transaction, lease, notify info and modifiers, and addListener is left to the
 * subclass. The resulting EventRegistration can be stored only through the protected
 * setEventRegistration, and anyone holding the action reads it back with getEventRegistration.
 */
package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.events.NotifyInfo;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.transport.ITemplatePacket;
import com.torvelio.jdbc.builder.SQLQueryTemplatePacket;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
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
    protected boolean _isSqlQuery;
    protected long _lease;
    protected int _modifiers;
    protected NotifyInfo _notifyInfo;
    /**
     * Private, and left alone by init, so it stays null until setEventRegistration is called; a
     * reused action keeps an earlier registration across a new init.
     */
    private EventRegistration _eventRegistration;

    public void init(T spaceProxy, ITemplatePacket template, Transaction txn, long lease, NotifyInfo notifyInfo, int modifiers) {
        _spaceProxy = spaceProxy;
        _queryPacket = template;
        // Decided once from the template's runtime class, so a subclass can branch on the SQL form
        // without a check of its own; a null template gives false.
        _isSqlQuery = template instanceof SQLQueryTemplatePacket;
        _txn = txn;
        _lease = lease;
        _notifyInfo = notifyInfo;
        _modifiers = modifiers;
    }

    public abstract void addListener()
            throws RemoteException, TransactionException, UnusableEntryException, InterruptedException;

    protected void setEventRegistration(EventRegistration eventRegistration) {
        _eventRegistration = eventRegistration;
    }

    public EventRegistration getEventRegistration() {
        return _eventRegistration;
    }
}
