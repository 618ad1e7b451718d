package com.torvelio.kernel.pool;

/**
 * A pool of resources; a resource taken with getResource goes back with its release().
 */
public interface IResourcePool<R extends Resource> {
    R getResource();

    /** The number of resources the pool holds, taken or free. */
    int size();
}
