/*
 * Builds a snapshot query in two steps. The packet is first given to the remote space's snapshot
 * and that result is discarded; the local view's snapshot of the same packet is then returned.
 */
package com.mileren.internal.client.dcache.localview.actions;

import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.actions.SnapshotProxyAction;
import com.mileren.query.ISpaceQuery;

import java.rmi.RemoteException;

public class LocalViewImplSnapshotAction extends SnapshotProxyAction<LocalViewImpl> {

	@Override
	public <T> ISpaceQuery<T> snapshot() throws RemoteException {
		_spaceProxy.checkState();
		_spaceProxy.getRemoteSpace().snapshot(_queryPacket);
		return _spaceProxy.getLocalSpace().snapshot(_queryPacket);
	}

}
