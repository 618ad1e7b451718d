/*
 * Passes each buffer from the non-blocking connection of an unshared channel to the matching
 * handler of the UnsharedMultiplexChannel, with the buffer and request identifier unchanged. The
 * only decision is whether this listener sits at the initiator end. The initiator end refuses
 * responses to blocking requests. The other end treats them like responses to async requests.
 */
package com.mileren.internal.newlrmi.channel.multiplex.unshared;

import com.mileren.internal.newlrmi.channel.AbstractChannelIncommingBufferListener;
import com.mileren.internal.newlrmi.channel.IChannelProtocol;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;

/**
 * Listener of the root non-blocking connection of an unshared channel: async requests, one-way
 * requests and the responses to async requests.
 */
public class UnsharedChannelNonBlockingIncomingBufferListener extends AbstractChannelIncommingBufferListener {
    private final UnsharedMultiplexChannel _channel;
    /**
     * Whether this listener sits at the initiator end; only handleResponseForRequest reads it.
     */
    private final boolean _initiator;

    public UnsharedChannelNonBlockingIncomingBufferListener(UnsharedMultiplexChannel channel, IChannelProtocol protocol,
                                                            boolean initiator) {
        super(protocol);
        _channel = channel;
        _initiator = initiator;
    }

    @Override
    protected void handleCustomCommunication(ICommunicationByteBuffer buffer) {
        _channel.handleCustomCommunication(buffer);
    }

    @Override
    protected void handleResponseForAsyncRequest(ICommunicationByteBuffer buffer, int requestId) {
        _channel.handleResponseForAsyncRequest(buffer, requestId);
    }

    @Override
    protected void handleResponseForRequest(ICommunicationByteBuffer buffer, int requestId) {
        // At the initiator end such a response ends in IllegalStateException. At the other end it
        // comes from the initiator, whose protocol writes a type byte and an identifier slot for
        // RESPONSE_REQUEST, so requestId is routed through the async response handler.
        if (_initiator)
            throw new IllegalStateException("UnsharedChannel non blocking connection at the initiator end, should not receive responses for sync requests");
        _channel.handleResponseForAsyncRequest(buffer, requestId);
    }

    @Override
    protected void handleAsyncRequest(ICommunicationByteBuffer buffer, int requestId) {
        _channel.handleAsyncRequest(buffer, requestId);
    }

    @Override
    protected void handleRequest(ICommunicationByteBuffer buffer, int requestId) {
        _channel.handleRequest(buffer, requestId);
    }

    @Override
    protected void handleOneWayRequest(ICommunicationByteBuffer buffer) {
        _channel.handleOneWayRequest(buffer);
    }
}
