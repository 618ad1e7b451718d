package com.torvelio.kernel.pool;

/**
 * A resource of a pool; release() gives it back to the pool it was taken from.
 */
public abstract class Resource {
    private volatile BlockingResourcePool<? extends Resource> _pool;

    void setPool(BlockingResourcePool<? extends Resource> pool) {
        _pool = pool;
    }

    public void release() {
        BlockingResourcePool<? extends Resource> pool = _pool;
        if (pool != null)
            pool.freeResource(this);
    }
}
