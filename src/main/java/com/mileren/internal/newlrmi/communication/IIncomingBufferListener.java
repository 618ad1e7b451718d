package com.mileren.internal.newlrmi.communication;

/**
 * Receives the buffers that arrive on a non-blocking connection, one at a time and in order.
 */
public interface IIncomingBufferListener {
    void onIncomingBuffer(ICommunicationByteBuffer buffer);
}
