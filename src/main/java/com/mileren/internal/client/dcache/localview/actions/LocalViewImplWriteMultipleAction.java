/*
 * Multi-entry write action for the view. writeMultiple throws UnsupportedOperationException on
 * every call, using the same message as single writes, so batch writes never reach the proxy.
 */
package com.mileren.internal.client.dcache.localview.actions;

import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.actions.WriteMultipleProxyAction;

import java.rmi.RemoteException;

import net.jini.core.transaction.TransactionException;

public class LocalViewImplWriteMultipleAction extends WriteMultipleProxyAction<LocalViewImpl> {

	@Override
	public void writeMultiple() throws RemoteException, TransactionException,
			InterruptedException {
		throw new UnsupportedOperationException("View doesn't support write.");

	}

}
