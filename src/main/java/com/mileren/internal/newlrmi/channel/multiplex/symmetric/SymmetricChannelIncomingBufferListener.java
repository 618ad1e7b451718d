/*
 * Routes each kind of incoming message, once the base listener has decoded its type and
 * identifier, to the owning symmetric channel. Both request kinds go to handleRequest, both
 * response kinds to handleResponse, and one-way and custom messages to their own handlers.
 */
package com.mileren.internal.newlrmi.channel.multiplex.symmetric;

import com.mileren.internal.newlrmi.channel.AbstractChannelIncommingBufferListener;
import com.mileren.internal.newlrmi.channel.IChannelProtocol;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;

public class SymmetricChannelIncomingBufferListener extends
		AbstractChannelIncommingBufferListener {
	/**
	 * Receives every dispatched buffer. The channel sets this same instance on its root connection
	 * and on each connection added by scaling, so traffic from all of them ends up here.
	 */
	private final SymmetricMultiplexChannel _channel;

	public SymmetricChannelIncomingBufferListener(
			IChannelProtocol channelProtocol, SymmetricMultiplexChannel channel) {
		super(channelProtocol);
		this._channel = channel;
	}

	@Override
	protected void handleAsyncRequest(ICommunicationByteBuffer buffer,
			int requestContextIdentifier) {
		_channel.handleRequest(buffer, requestContextIdentifier);
	}

	@Override
	protected void handleCustomCommunication(ICommunicationByteBuffer buffer) {
		this._channel.handleCustomCommunication(buffer);
	}

	@Override
	protected void handleOneWayRequest(ICommunicationByteBuffer buffer) {
		_channel.handleOneWayRequest(buffer);
	}

	@Override
	protected void handleRequest(ICommunicationByteBuffer buffer,
			int requestContextIdentifier) {
		_channel.handleRequest(buffer, requestContextIdentifier);
	}

	@Override
	protected void handleResponseForAsyncRequest(ICommunicationByteBuffer buffer,
			int requestContextIdentifier) {
		_channel.handleResponse(buffer, requestContextIdentifier);
	}

	@Override
	protected void handleResponseForRequest(ICommunicationByteBuffer buffer,
			int requestContextIdentifier) {
		_channel.handleResponse(buffer, requestContextIdentifier);
	}
}
