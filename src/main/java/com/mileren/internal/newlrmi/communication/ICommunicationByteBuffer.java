package com.mileren.internal.newlrmi.communication;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A buffer sent or received over a connection. A buffer to send is prepared for serialization,
 * then the connection and the channel write their headers, then the payload follows; the end of
 * the data is its position when it is written, or the mark set by markEndOfData. A received
 * buffer is positioned right after the connection header.
 */
public interface ICommunicationByteBuffer {
    ByteBuffer getByteBuffer();

    /** Grows the buffer to at least this capacity, keeping its content and position. */
    void ensureCapacity(int capacity);

    void prepareForSerialization();

    void markEndOfData();

    /** The end of the data as marked, or -1 when markEndOfData was not called since preparation. */
    int getEndOfData();

    void release();

    void setWaitForSendOverCommunicationCompleteInterest();

    void notifySendOverCommunicationComplete();

    void waitForSendOverCommunicationComplete() throws InterruptedException;

    void waitForSendOverCommunicationComplete(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException;
}
