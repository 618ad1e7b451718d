package com.torvelio.kernel.pool;

/**
 * Creates the resources of a pool.
 */
public interface IResourceFactory<R> {
    R allocate();
}
