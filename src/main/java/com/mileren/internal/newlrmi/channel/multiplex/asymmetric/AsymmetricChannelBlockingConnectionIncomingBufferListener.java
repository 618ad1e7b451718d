/*
 * Receives incoming buffers on the asymmetric channel's blocking connection and accepts only sync
 * and one-way requests, handing both to the shared AsymmetricMultiplexChannel. Every other
 * communication type the base listener dispatches to this class throws IllegalStateException. Sync
 * requests are passed on together with this listener's connection, so the channel gets the
 * connection each request arrived on.
 */
package com.mileren.internal.newlrmi.channel.multiplex.asymmetric;

import com.mileren.internal.newlrmi.channel.AbstractChannelIncommingBufferListener;
import com.mileren.internal.newlrmi.channel.IChannelProtocol;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.IConnection;

public class AsymmetricChannelBlockingConnectionIncomingBufferListener
	extends AbstractChannelIncommingBufferListener {

	/**
	 * Fixed at construction and passed with every sync request, which is the only use this class
	 * makes of it.
	 */
	private final IConnection _connection;
	private final AsymmetricMultiplexChannel _channel;

	public AsymmetricChannelBlockingConnectionIncomingBufferListener(
			IConnection connection, AsymmetricMultiplexChannel channel, IChannelProtocol protocol) {
		super(protocol);
		_connection = connection;
		_channel = channel;
	}

	/**
	 * Async requests, custom messages and both kinds of response are rejected with an exception
	 * rather than dropped, so anything unexpected on the blocking connection fails at once.
	 */
	@Override
	protected void handleAsyncRequest(ICommunicationByteBuffer buffer, int requestId) {
		throw new IllegalStateException("AsymmetricChannel blocking connection should not receive async requests");

	}

	@Override
	protected void handleCustomCommunication(ICommunicationByteBuffer buffer) {
		throw new IllegalStateException("AsymmetricChannel blocking connection should not receive custom communications");
	}

	@Override
	protected void handleOneWayRequest(ICommunicationByteBuffer buffer) {
		_channel.handleOneWayRequest(buffer);
	}

	@Override
	protected void handleRequest(ICommunicationByteBuffer buffer, int requestId) {
		_channel.handleRequest(buffer, requestId, _connection);
	}

	@Override
	protected void handleResponseForAsyncRequest(ICommunicationByteBuffer buffer, int requestId) {
		throw new IllegalStateException("AsymmetricChannel blocking connection should not receive responses");
	}

	@Override
	protected void handleResponseForRequest(ICommunicationByteBuffer buffer, int requestId) {
		throw new IllegalStateException("AsymmetricChannel blocking connection should not receive responses");
	}

}
