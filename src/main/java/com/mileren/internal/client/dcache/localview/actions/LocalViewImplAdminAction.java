/*
 * Admin actions for the view, each of which checks the proxy state first. clean acts on the local
 * space, while ping is sent to the remote space.
 */
package com.mileren.internal.client.dcache.localview.actions;

import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.actions.AdminProxyAction;

import java.rmi.RemoteException;

public class LocalViewImplAdminAction extends AdminProxyAction<LocalViewImpl> {

	@Override
	public void clean() throws RemoteException {
		_spaceProxy.checkState();
		_spaceProxy.getLocalSpace().clean();
	}

	@Override
	public void ping() throws RemoteException {
		_spaceProxy.checkState();
		_spaceProxy.getRemoteSpace().ping();
	}
}
