package com.mileren.internal.client.spaceproxy;

/**
 * The proxy of one space (not of a cluster), with the types it knows.
 */
public interface IDirectSpaceProxy extends ISpaceProxy {

	ISpaceProxyTypeManager getTypeManager();
}
