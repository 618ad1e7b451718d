/*
 * Contract of a request/response channel. Callers send sync requests that block for the response
 * buffer, async requests that complete an IChannelFuture, or one-way requests with no reply. The
 * receiving side gets requests through the request listener and answers with writeResponse,
 * passing back the context it was given. The framing written by a prepareBufferFor* method must
 * come before the payload.
 */
package com.mileren.internal.newlrmi.channel;

import com.mileren.internal.newlrmi.IStatisticsProvider;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.IConnectionEndPoint;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A two-way request/response line between two channel managers. Buffers are prepared with the
 * prepareBufferFor* methods before the payload is written to them.
 */
public interface IChannel extends IStatisticsProvider {
    UUID getId();

    boolean isOpen();

    ChannelMode getMode();

    /**
     * Returns without waiting; the response buffer, or the exception that ended the request, is
     * later set on responseFuture.
     */
    void writeRequest(ICommunicationByteBuffer requestBuffer, IChannelFuture responseFuture) throws ClosedChannelException;

    /**
     * Blocks the calling thread until the response buffer is read.
     */
    ICommunicationByteBuffer writeRequest(ICommunicationByteBuffer requestBuffer) throws ClosedChannelException, InterruptedException;

    void writeRequestOneWay(ICommunicationByteBuffer requestBuffer) throws InterruptedException, ClosedChannelException;

    void writeRequestOneWay(ICommunicationByteBuffer requestBuffer, long timeout, TimeUnit unit) throws InterruptedException, TimeoutException, ClosedChannelException;

    /**
     * requestContext should be the one handed to the request listener, because its identifier is
     * what the response is matched by.
     */
    void writeResponse(IRequestContext requestContext, ICommunicationByteBuffer responseBuffer) throws ClosedChannelException;

    void setRequestListener(IRequestListener requestListener) throws ClosedChannelException;

    void clearRequestListener();

    void setChannelStateListener(IChannelStateListener channelStateListener);

    void clearChannelStateListener();

    IChannelFuture getChannelFuture();

    void prepareBufferForRequest(ICommunicationByteBuffer communicationByteBuffer);

    void prepareBufferForOneWayRequest(ICommunicationByteBuffer communicationByteBuffer);

    void prepareBufferForAsyncRequest(ICommunicationByteBuffer communicationByteBuffer);

    void prepareBufferForResponse(ICommunicationByteBuffer communicationByteBuffer, IRequestContext requestContext);

    IConnectionEndPoint getRemoteEndPoint();

    void close();
}
