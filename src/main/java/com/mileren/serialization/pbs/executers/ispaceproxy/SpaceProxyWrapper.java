package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.cluster.activeelection.ISpaceModeListener;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.torvelio.core.IStubHandler;

import java.util.UUID;

/**
 * A space proxy the bridge refers to by handle, with the space mode listener registered for it.
 */
public class SpaceProxyWrapper {

	private final ISpaceProxy proxy;
	private final UUID processingUnitIdentifierContext;
	private ISpaceModeListener listener;
	private ISpaceModeListener remoteListener;
	private IStubHandler stubHandler;

	public SpaceProxyWrapper(ISpaceProxy proxy, UUID processingUnitIdentifierContext) {
		this.proxy = proxy;
		this.processingUnitIdentifierContext = processingUnitIdentifierContext;
	}

	public ISpaceProxy getProxy() {
		return proxy;
	}

	public ISpaceModeListener getListener() {
		return listener;
	}

	public ISpaceModeListener getRemoteListener() {
		return remoteListener;
	}

	public IStubHandler getStubHandler() {
		return stubHandler;
	}

	/** The listener, its exported form registered with the space, and the handler that exported it. */
	public void setListener(ISpaceModeListener listener, ISpaceModeListener remoteListener, IStubHandler stubHandler) {
		this.listener = listener;
		this.remoteListener = remoteListener;
		this.stubHandler = stubHandler;
	}
}
