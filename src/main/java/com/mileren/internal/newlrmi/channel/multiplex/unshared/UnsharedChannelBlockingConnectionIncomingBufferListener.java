package com.mileren.internal.newlrmi.channel.multiplex.unshared;

import com.mileren.internal.newlrmi.channel.CommunicationType;
import com.mileren.internal.newlrmi.channel.IChannelProtocol;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.IConnection;
import com.mileren.internal.newlrmi.communication.IIncomingBufferListener;

/**
 * Listener, at the responder, of a connection the initiator uses as blocking: requests (answered
 * on the same connection, so their identifier slot is skipped) and one-way requests.
 */
public class UnsharedChannelBlockingConnectionIncomingBufferListener implements IIncomingBufferListener {
    private final UnsharedMultiplexChannel _channel;
    private final IConnection _connection;
    private final IChannelProtocol _protocol;

    public UnsharedChannelBlockingConnectionIncomingBufferListener(UnsharedMultiplexChannel channel, IConnection connection,
                                                                   IChannelProtocol protocol) {
        _channel = channel;
        _connection = connection;
        _protocol = protocol;
    }

    public void onIncomingBuffer(ICommunicationByteBuffer buffer) {
        CommunicationType communicationType = _protocol.getCommunicationType(buffer);
        switch (communicationType) {
            case REQUEST:
                _protocol.getRequestContextIdentifier(buffer); // the slot is unused on a blocking connection
                _channel.handleRequest(buffer, _connection);
                break;
            case ONE_WAY_REQUEST:
                _channel.handleOneWayRequest(buffer);
                break;
            default:
                throw new IllegalStateException("UnsharedChannel blocking connection should not receive " + communicationType);
        }
    }
}
