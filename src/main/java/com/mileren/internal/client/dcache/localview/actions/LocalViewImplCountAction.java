/*
 * Counts matching entries against the local view only. After the proxy's state check, it passes
 * the action's query packet and transaction straight to the local space's count, without the
 * transaction rejection used by the read actions.
 */
package com.mileren.internal.client.dcache.localview.actions;

import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.actions.CountProxyAction;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.TransactionException;

public class LocalViewImplCountAction extends CountProxyAction<LocalViewImpl> {

	@Override
	public int count() throws RemoteException, UnusableEntryException,
			TransactionException {
		_spaceProxy.checkState();
		return _spaceProxy.getLocalSpace().count(_queryPacket,_txn);
	}

}
