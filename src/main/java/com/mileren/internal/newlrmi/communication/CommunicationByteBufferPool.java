/*
 * Holds released buffers in a lock-free queue so getBuffer can hand them out again, and creates a
 * new buffer when the queue is empty.
 */
package com.mileren.internal.newlrmi.communication;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps up to {@link #MAX_POOLED} released buffers for reuse.
 */
public class CommunicationByteBufferPool {
    private static final int MAX_POOLED = 256;
    private static final ConcurrentLinkedQueue<ICommunicationByteBuffer> _buffers = new ConcurrentLinkedQueue<ICommunicationByteBuffer>();
    private static final AtomicInteger _size = new AtomicInteger();

    public static ICommunicationByteBuffer getBuffer() {
        ICommunicationByteBuffer buffer = _buffers.poll();
        if (buffer == null)
            return new CommunicationByteBuffer();
        _size.decrementAndGet();
        return buffer;
    }

    static void release(ICommunicationByteBuffer buffer) {
        // The count is raised before the add and lowered again when it would pass 256, so
        // concurrent releases never count more than 256 pooled buffers. A released buffer is not
        // cleared here.
        if (_size.incrementAndGet() <= MAX_POOLED)
            _buffers.add(buffer);
        else
            _size.decrementAndGet();
    }
}
