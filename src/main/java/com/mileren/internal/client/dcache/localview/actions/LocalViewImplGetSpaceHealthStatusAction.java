/*
 * Returns the space health status by asking the remote space rather than the local view, after the
 * proxy's state check. A RemoteException from that call propagates to the caller.
 */
package com.mileren.internal.client.dcache.localview.actions;

import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.actions.GetSpaceHealthStatusProxyAction;
import com.torvelio.core.SpaceHealthStatus;

import java.rmi.RemoteException;

public class LocalViewImplGetSpaceHealthStatusAction
		extends GetSpaceHealthStatusProxyAction<LocalViewImpl> {

	@Override
	public SpaceHealthStatus executeGetSpaceHealthStatus()
			throws RemoteException {
		_spaceProxy.checkState();
		return _spaceProxy.getRemoteSpace().getSpaceHealthStatus();
	}

}
