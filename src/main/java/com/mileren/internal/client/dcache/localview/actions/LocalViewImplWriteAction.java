/*
 * Write action for the view that rejects every write with UnsupportedOperationException and never
 * reaches the proxy.
 */
package com.mileren.internal.client.dcache.localview.actions;

import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.actions.WriteProxyAction;

public class LocalViewImplWriteAction extends WriteProxyAction<LocalViewImpl> {

	@Override
	public void write() {
		throw new UnsupportedOperationException("View doesn't support write.");
	}

}
