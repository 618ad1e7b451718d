/*
 * Wraps a heap ByteBuffer that is replaced by a larger copy when it has to grow, so callers must
 * call getByteBuffer again after ensureCapacity. It also carries an end-of-data mark for writers
 * and a sent flag guarded by its monitor, which lets a thread wait until a connection reports that
 * the buffer went out.
 */
package com.mileren.internal.newlrmi.communication;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A growable heap buffer. Released buffers go back to {@link CommunicationByteBufferPool}.
 */
public class CommunicationByteBuffer implements ICommunicationByteBuffer {
    private static final int INITIAL_CAPACITY = 1024;

    private ByteBuffer _buffer;
    /**
     * -1 means no mark, so writers use the position as the end.
     */
    private int _endOfData = -1;
    /**
     * True when no send is awaited, so waiting on a new or already sent buffer returns at once.
     */
    private boolean _sendComplete = true;

    public CommunicationByteBuffer() {
        this(ByteBuffer.allocate(INITIAL_CAPACITY));
    }

    public CommunicationByteBuffer(ByteBuffer buffer) {
        _buffer = buffer;
    }

    public ByteBuffer getByteBuffer() {
        return _buffer;
    }

    public void ensureCapacity(int capacity) {
        if (_buffer.capacity() >= capacity)
            return;
        // At least doubles: a 1024-byte buffer asked for 1500 becomes 2048, and one asked for 5000
        // becomes 5000.
        ByteBuffer larger = ByteBuffer.allocate(Math.max(capacity, _buffer.capacity() * 2));
        int position = _buffer.position();
        // flip limits the copy to the bytes before the position; bytes after it are not carried
        // over.
        _buffer.flip();
        larger.put(_buffer);
        larger.position(position);
        _buffer = larger;
    }

    public void prepareForSerialization() {
        _buffer.clear();
        _endOfData = -1;
    }

    public void markEndOfData() {
        _endOfData = _buffer.position();
    }

    public int getEndOfData() {
        return _endOfData;
    }

    public void release() {
        CommunicationByteBufferPool.release(this);
    }

    public synchronized void setWaitForSendOverCommunicationCompleteInterest() {
        _sendComplete = false;
    }

    public synchronized void notifySendOverCommunicationComplete() {
        _sendComplete = true;
        notifyAll();
    }

    public synchronized void waitForSendOverCommunicationComplete() throws InterruptedException {
        while (!_sendComplete)
            wait();
    }

    public synchronized void waitForSendOverCommunicationComplete(long timeout, TimeUnit unit)
            throws InterruptedException, TimeoutException {
        // A fixed deadline keeps the total wait bounded across spurious wake-ups and
        // notifications.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!_sendComplete) {
            long left = deadline - System.nanoTime();
            if (left <= 0)
                throw new TimeoutException("Buffer not sent within " + timeout + " " + unit);
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
    }
}
