/*
 * Registers a notification on the local view rather than the remote space. After the state check,
 * it passes the action's query, transaction, lease and notify settings to the local space and
 * stores the returned registration on the action.
 */
package com.mileren.internal.client.dcache.localview.actions;

import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.actions.NotifyProxyAction;

import java.rmi.RemoteException;

import net.jini.core.event.EventRegistration;
import net.jini.core.transaction.TransactionException;

public class LocalViewImplNotifyAction extends
		NotifyProxyAction<LocalViewImpl> {

	@Override
	public void addListener() throws RemoteException, TransactionException {
		_spaceProxy.checkState();
		EventRegistration reg = _spaceProxy.getLocalSpace().notify(_queryPacket, _txn, _lease, _notifyInfo);
		this.setEventRegistration(reg);
	}

}
