/*
 * Reads up to _maxEntries matching entries from the local view only. A non-null transaction is
 * rejected before the state check, and null is what reaches the local space, so these reads never
 * run under a transaction.
 */
package com.mileren.internal.client.dcache.localview.actions;

import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.actions.ReadTakeMultipleProxyAction;
import com.mileren.internal.transport.IEntryPacket;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.TransactionException;

public class LocalViewImplReadMultipleAction extends ReadTakeMultipleProxyAction<LocalViewImpl> {

	@Override
	protected IEntryPacket[] executeInternal() throws RemoteException,
			TransactionException, UnusableEntryException {
		if (_txn != null){
			throw new UnsupportedOperationException("View doesn't support transactions.");
		}
		_spaceProxy.checkState();
		return _spaceProxy.getLocalSpace().readMultiple(_queryPacket, null, _maxEntries);
	}

}
