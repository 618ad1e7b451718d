/*
 * Take-by-ids action for the view that always throws UnsupportedOperationException. It does so
 * before any state check and regardless of the ids, class name or transaction set on the action.
 */
package com.mileren.internal.client.dcache.localview.actions;

import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.actions.ReadTakeByIdsProxyAction;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.TransactionException;

public class LocalViewImplTakeByIdsAction
		extends ReadTakeByIdsProxyAction<LocalViewImpl> {

	@Override
	protected Object[] execute() throws RemoteException,
			TransactionException, UnusableEntryException, InterruptedException {

		throw new UnsupportedOperationException("View doesn't support takeByIds.");
	}
}
