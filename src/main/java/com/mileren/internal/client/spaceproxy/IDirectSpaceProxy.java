package com.mileren.internal.client.spaceproxy;

import com.mileren.internal.server.space.IRemoteSpace;

/**
 * The proxy of one space (not of a cluster), with the types it knows.
 */
public interface IDirectSpaceProxy extends ISpaceProxy {

	ISpaceProxyTypeManager getTypeManager();

	/** the space as the members of its replication group reach it */
	IRemoteSpace getRemoteJSpace();
}
