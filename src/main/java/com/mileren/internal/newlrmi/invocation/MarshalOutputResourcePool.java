/*
 * Same scheme for output buffers: MarshalOutputResource.release puts itself back in this static
 * unbounded queue, and getResource polls it before making a new one; nothing leaves the queue
 * except by reuse.
 */
package com.mileren.internal.newlrmi.invocation;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Hands out released output resources again before it makes new ones.
 */
public class MarshalOutputResourcePool {
    private static final ConcurrentLinkedQueue<MarshalOutputResource> _resources = new ConcurrentLinkedQueue<MarshalOutputResource>();

    public static MarshalOutputResource getResource() {
        MarshalOutputResource resource = _resources.poll();
        return resource != null ? resource : new MarshalOutputResource();
    }

    static void release(MarshalOutputResource resource) {
        _resources.add(resource);
    }
}
