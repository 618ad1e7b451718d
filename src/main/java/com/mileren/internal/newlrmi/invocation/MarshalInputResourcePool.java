/*
 * Keeps released input resources in a static unbounded lock-free queue shared by all threads;
 * getResource reuses one if any, otherwise makes a new one, and the pool never shrinks.
 */
package com.mileren.internal.newlrmi.invocation;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Hands out released input resources again before it makes new ones.
 */
public class MarshalInputResourcePool {
    private static final ConcurrentLinkedQueue<MarshalInputResource> _resources = new ConcurrentLinkedQueue<MarshalInputResource>();

    public static MarshalInputResource getResource() {
        MarshalInputResource resource = _resources.poll();
        return resource != null ? resource : new MarshalInputResource();
    }

    static void release(MarshalInputResource resource) {
        _resources.add(resource);
    }
}
