/*
 * Forwards each communication type arriving on the asymmetric channel's non-blocking connection to
 * the matching handler on AsymmetricMultiplexChannel. The initiator flag changes only the handling
 * of responses to sync requests. On the responder side those responses go to the channel's
 * async-response handler; on the initiator side they throw IllegalStateException.
 */
package com.mileren.internal.newlrmi.channel.multiplex.asymmetric;

import com.mileren.internal.newlrmi.channel.AbstractChannelIncommingBufferListener;
import com.mileren.internal.newlrmi.channel.IChannelProtocol;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;

public class AsymmetricChannelNonBlockingConnectionIncomingBufferListener
	extends AbstractChannelIncommingBufferListener {

	private final AsymmetricMultiplexChannel _channel;
	/**
	 * Fixed at construction; only handleResponseForRequest reads it.
	 */
	private final boolean _initiator;

	public AsymmetricChannelNonBlockingConnectionIncomingBufferListener(
			AsymmetricMultiplexChannel channel, IChannelProtocol protocol, boolean initiator) {
		super(protocol);
		_channel = channel;
		_initiator = initiator;
	}

	@Override
	protected void handleAsyncRequest(ICommunicationByteBuffer buffer, int requestId) {
		_channel.handleAsyncRequest(buffer, requestId);

	}

	@Override
	protected void handleCustomCommunication(ICommunicationByteBuffer buffer) {
		_channel.handleCustomCommunication(buffer);
	}
	@Override
	protected void handleOneWayRequest(ICommunicationByteBuffer buffer) {
		_channel.handleOneWayRequest(buffer);
	}

	/**
	 * Unlike the blocking listener, no connection is supplied here, so the channel's two-argument
	 * handleRequest is used.
	 */
	@Override
	protected void handleRequest(ICommunicationByteBuffer buffer, int requestId) {
		_channel.handleRequest(buffer, requestId);
	}

	@Override
	protected void handleResponseForAsyncRequest(ICommunicationByteBuffer buffer, int requestId) {
		_channel.handleResponseForAsyncRequest(buffer, requestId);
	}

	@Override
	protected void handleResponseForRequest(ICommunicationByteBuffer buffer, int requestId) {
		// The check runs before anything is forwarded, so on the initiator side the channel never
		// sees the buffer.
		if (_initiator)
			throw new IllegalStateException("AsymmetricChannel non blocking connection at the initiator end, should not receive responses for sync requests");
		_channel.handleResponseForAsyncRequest(buffer, requestId);
	}

}
