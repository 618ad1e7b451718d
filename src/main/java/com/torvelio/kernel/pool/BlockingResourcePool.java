/*
 * Hands out pooled resources, allocating new ones until the pool holds its maximum, then blocking
 * callers until one comes back. setPool ties each resource here, so its release() reaches
 * freeResource, which queues it and wakes the waiters.
 */
package com.torvelio.kernel.pool;

import java.util.ArrayDeque;

/**
 * A pool that creates resources on demand up to its maximum, then makes callers wait until one is
 * released. It starts with the initial resources and creates the minimum count at once.
 */
public class BlockingResourcePool<R extends Resource> implements IResourcePool<R> {
    private final IResourceFactory<R> _factory;
    private final int _maxResources;
    private final ArrayDeque<R> _free = new ArrayDeque<R>();
    /**
     * Counts the resources made or given, whether taken or free; nothing here lowers it.
     */
    private int _size;

    public BlockingResourcePool(IResourceFactory<R> factory, int minResources, int maxResources, R[] initialResources) {
        _factory = factory;
        _maxResources = maxResources;
        if (initialResources != null)
            for (R resource : initialResources)
                add(resource);
        // Initial resources count towards the minimum: with 2 given and a minimum of 3, one more
        // is allocated.
        while (_size < minResources)
            add(factory.allocate());
    }

    private void add(R resource) {
        resource.setPool(this);
        _free.add(resource);
        _size++;
    }

    public synchronized R getResource() {
        while (_free.isEmpty()) {
            // A new resource goes straight to the caller. With max 3 and one free, the 2nd and 3rd
            // callers allocate and the 4th waits.
            if (_size < _maxResources) {
                R resource = _factory.allocate();
                resource.setPool(this);
                _size++;
                return resource;
            }
            try {
                wait();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and throws rather than return null.
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for a pooled resource", e);
            }
        }
        return _free.poll();
    }

    @SuppressWarnings("unchecked")
    synchronized void freeResource(Resource resource) {
        _free.add((R) resource);
        notifyAll();
    }

    public synchronized int size() {
        return _size;
    }
}
