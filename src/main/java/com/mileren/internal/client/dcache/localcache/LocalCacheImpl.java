package com.mileren.internal.client.dcache.localcache;

/**
 * A space proxy with a local cache. Only its type is known here: the proxy class itself is in no
 * part, so no proxy of this kind is ever created.
 */
public abstract class LocalCacheImpl {
}
