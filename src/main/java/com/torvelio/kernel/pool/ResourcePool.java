package com.torvelio.kernel.pool;

import java.util.ArrayDeque;

/**
 * A pool of resources that are handed out and given back explicitly; it allocates one when none
 * is free and keeps at most max of those given back.
 */
public class ResourcePool<R> {
    private final IResourceFactory<R> _factory;
    private final int _maxResources;
    private final ArrayDeque<R> _free = new ArrayDeque<R>();

    public ResourcePool(IResourceFactory<R> factory, int minResources, int maxResources) {
        _factory = factory;
        _maxResources = maxResources;
        for (int i = 0; i < minResources; i++)
            _free.push(factory.allocate());
    }

    public synchronized R getResource() {
        R resource = _free.poll();
        return resource != null ? resource : _factory.allocate();
    }

    public synchronized void freeResource(R resource) {
        if (_free.size() < _maxResources)
            _free.push(resource);
    }
}
