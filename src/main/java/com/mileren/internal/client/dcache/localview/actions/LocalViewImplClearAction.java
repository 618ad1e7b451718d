/*
 * Clear action for the view that rejects every call with UnsupportedOperationException, so clear
 * through a view never changes stored data.
 */
package com.mileren.internal.client.dcache.localview.actions;

import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.actions.ClearProxyAction;

public class LocalViewImplClearAction extends
		ClearProxyAction<LocalViewImpl> {

	@Override
	public int clear() {
		throw new UnsupportedOperationException("View does not support clear.");
	}
}
