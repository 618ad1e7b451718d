package com.mileren.internal.client.spaceproxy.executors;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;

/**
 * Runs the type descriptor operations of a proxy. Only its type is known here: no operation of it
 * is called, as the proxies register their types themselves.
 */
public abstract class TypeDescriptorActionsProxyExecutor<T extends ISpaceProxy> {
}
