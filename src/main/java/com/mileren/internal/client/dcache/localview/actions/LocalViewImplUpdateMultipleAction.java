/*
 * Multi-entry update action for the view. updateMultiple always throws
 * UnsupportedOperationException with the same message as the single-update action, and it never
 * reaches the proxy.
 */
package com.mileren.internal.client.dcache.localview.actions;

import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.actions.UpdateMultipleProxyAction;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.TransactionException;

public class LocalViewImplUpdateMultipleAction extends UpdateMultipleProxyAction<LocalViewImpl> {

	@Override
	public void updateMultiple() throws RemoteException,
			UnusableEntryException, TransactionException, InterruptedException {
		throw new UnsupportedOperationException("View doesn't support update.");
	}

}
