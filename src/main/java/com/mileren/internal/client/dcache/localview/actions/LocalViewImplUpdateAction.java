/*
 * Update action for the view that rejects every update with UnsupportedOperationException, without
 * checking the proxy's state.
 */
package com.mileren.internal.client.dcache.localview.actions;

import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.actions.UpdateProxyAction;

public class LocalViewImplUpdateAction extends UpdateProxyAction<LocalViewImpl> {

	@Override
	public void update() {
		throw new UnsupportedOperationException("View doesn't support update.");
	}

}
