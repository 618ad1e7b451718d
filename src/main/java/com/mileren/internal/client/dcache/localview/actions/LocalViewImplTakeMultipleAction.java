/*
 * Take-multiple action for the view. executeInternal throws UnsupportedOperationException on every
 * call, so no entries are removed and the proxy state is never checked; read multiple uses a
 * separate class.
 */
package com.mileren.internal.client.dcache.localview.actions;

import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.actions.ReadTakeMultipleProxyAction;
import com.mileren.internal.transport.IEntryPacket;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.TransactionException;

public class LocalViewImplTakeMultipleAction extends ReadTakeMultipleProxyAction<LocalViewImpl> {

	@Override
	protected IEntryPacket[] executeInternal() throws RemoteException,
			TransactionException, UnusableEntryException {
		throw new UnsupportedOperationException("View doesn't support take multiple.");
	}

}
