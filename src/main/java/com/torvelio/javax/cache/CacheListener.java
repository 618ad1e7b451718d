package com.torvelio.javax.cache;

/**
 * Told of changes to a cache.
 */
@Deprecated
public interface CacheListener {
}
