package com.mileren.internal.newlrmi.communication;

import com.mileren.internal.newlrmi.IStatisticsProvider;

/**
 * A framed two-way connection. In non-blocking mode (the default) incoming buffers go to the
 * incoming buffer listener; buffers that arrive while there is none wait for the next one. In
 * blocking mode they are read with {@link #readBufferBlocking()}.
 */
public interface IConnection extends IStatisticsProvider {
    /** Puts the position after the connection header, where the payload starts. */
    void prepareBuffer(ICommunicationByteBuffer buffer);

    /** Sends the buffer, returning once it is sent or queued for sending. */
    void writeBuffer(ICommunicationByteBuffer buffer) throws ConnectionClosedException;

    /** Sends the buffer, returning once it is sent. */
    void writeBufferBlocking(ICommunicationByteBuffer buffer) throws ConnectionClosedException;

    /** Waits for the next incoming buffer of a blocking connection. */
    ICommunicationByteBuffer readBufferBlocking() throws ConnectionClosedException;

    void setIncomingBufferListener(IIncomingBufferListener listener);

    void clearIncomingBufferListener();

    void setConnectionStateListener(IConnectionStateListener listener);

    void configureAsBlocking() throws ConnectionClosedException;

    void configureAsNonBlocking() throws ConnectionClosedException;

    /** The buffers that wait to be sent or to be handled. */
    int getLoadFactor();

    IConnectionProtocol getProtocol();

    /** The end point this side connected to; null for an accepted connection. */
    IConnectionEndPoint getEstablishedEndPoint();

    IConnectionEndPoint getRemoteConnectionEndPoint();

    IConnectionEndPoint getLocalConnectionEndPoint();

    boolean isOpen();

    void close();
}
