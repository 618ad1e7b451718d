/*
 * Serves the accepting side of the handshake. For each accepted connection it installs a one-shot
 * listener that reads the first buffer, dispatches on its leading HandShakeType byte, and replies
 * with one byte. A NEW_CHANNEL request carries the remote manager's UUID and a channel UUID. The
 * responder answers it with its configured channel mode, has the ChannelManager wrap the
 * connection in the matching channel, and passes that channel to the IChannelListener. A
 * MULTIPLEX_CONNECTION_ATTACHMENT request names an existing channel and an attachment kind. The
 * connection is handed to that channel and a MultiplexAttachmentResult code is sent back.
 * HandShakeInitiator blocks on these replies.
 */
package com.mileren.internal.newlrmi.channel.manager;

import com.mileren.internal.newlrmi.channel.ChannelMode;
import com.mileren.internal.newlrmi.channel.ClosedChannelException;
import com.mileren.internal.newlrmi.channel.IChannel;
import com.mileren.internal.newlrmi.channel.IChannelListener;
import com.mileren.internal.newlrmi.channel.multiplex.AbstractMultiplexChannel;
import com.mileren.internal.newlrmi.channel.multiplex.MultiplexAttachmentType;
import com.mileren.internal.newlrmi.communication.CommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.CommunicationByteBufferPool;
import com.mileren.internal.newlrmi.communication.ConnectionClosedException;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.IConnection;
import com.mileren.internal.newlrmi.communication.IConnectionListener;
import com.mileren.internal.newlrmi.communication.IIncomingBufferListener;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.logging.Level;

public class HandShakeResponderConnectionListener
        implements IConnectionListener {


    private final IChannelListener _listener;
    private final ChannelManager _channelManager;
    /**
     * Fixed per responder: every channel created here gets this mode, and its code is the byte
     * returned to the initiator.
     */
    private final ChannelMode _channelMode;

    public HandShakeResponderConnectionListener(ChannelManager channelManager, ChannelMode channelMode
            , IChannelListener listener) {
        _channelManager = channelManager;
        _channelMode = channelMode;
        _listener = listener;
    }

    @Override
    public void onConnectionAccepted(final IConnection connection) {

        // The anonymous listener removes itself on the first buffer. Only that buffer is parsed as
        // a handshake, and later traffic goes to whatever the created or attached channel
        // registers.
        connection.setIncomingBufferListener(new IIncomingBufferListener() {

            @Override
            public void onIncomingBuffer(final ICommunicationByteBuffer requestBuffer) {
                try {
                    connection.clearIncomingBufferListener();
                    ByteBuffer byteBuffer = requestBuffer.getByteBuffer();
                    // Reading the type byte advances the buffer so each handler starts at its
                    // payload. A byte other than 0 or 1 makes fromCode throw, and that exception
                    // leaves this method after the finally releases the buffer.
                    HandShakeType handshakeType = HandShakeType.fromCode(byteBuffer.get());
                    switch (handshakeType) {
                        case NEW_CHANNEL:
                            handleNewChannelHandShakeRequest(connection, byteBuffer);
                            break;
                        case MULTIPLEX_CONNECTION_ATTACHMENT:
                            handleMultiplexConnectionAttachmentRequest(connection, byteBuffer);
                            break;
                        default:
                            if (ChannelManager._logger.isLoggable(Level.SEVERE))
                                ChannelManager._logger.severe(createManagerSpecificLogMessage("received unrecognized handshake type [" + handshakeType + "]"));
                            break;
                    }
                } finally {
                    // Both handlers read everything they need before returning, so the request
                    // buffer can be released here on every path.
                    requestBuffer.release();
                }

            }
        });
    }

    /**
     * After the type byte, the payload is one attachment-type byte, then the channel UUID as two
     * longs, least significant first. Each path writes exactly one result byte: directly when the
     * channel is unknown, otherwise from the finally block.
     */
    private void handleMultiplexConnectionAttachmentRequest(IConnection connection, ByteBuffer byteBuffer) {

        MultiplexAttachmentResult result = MultiplexAttachmentResult.SUCCESS;
        MultiplexAttachmentType attachmentType = MultiplexAttachmentType.fromCode(byteBuffer.get());
        long channelIdentifierLeastSignficantBits = byteBuffer.getLong();
        long channelIdentifierMostSignficantBits = byteBuffer.getLong();
        UUID channelIdentifier = new UUID(channelIdentifierMostSignficantBits, channelIdentifierLeastSignficantBits);
        WeakReference<AbstractMultiplexChannel> channelReference = null;
        // Channels are held by weak reference. A missing entry and a cleared reference both mean
        // the channel no longer exists, and both are answered with ERROR_UNKNOWN_CHANNEL.
        channelReference = _channelManager.getChannelByChannelIdentifier(channelIdentifier);
        if (channelReference == null) {
            result = MultiplexAttachmentResult.ERROR_UNKNOWN_CHANNEL;
            if (ChannelManager._logger.isLoggable(Level.SEVERE))
                ChannelManager._logger.severe(createManagerSpecificLogMessage("received multiplex connection scale up request to a non existing channel [" + channelIdentifier + "]"));
            writeAttachmentResult(connection, result, channelIdentifier);
        } else {

            AbstractMultiplexChannel channel = channelReference.get();
            if (channel == null) {
                result = MultiplexAttachmentResult.ERROR_UNKNOWN_CHANNEL;
                if (ChannelManager._logger.isLoggable(Level.SEVERE))
                    ChannelManager._logger.severe(createManagerSpecificLogMessage("received multiplex connection scale up request to a non existing channel [" + channelIdentifier + "]"));
                writeAttachmentResult(connection, result, channelIdentifier);
            } else {
                try {
                    switch (attachmentType) {
                        case SCALE_NON_BLOCKING_CONNECTION:
                            channel.scaleNonBlockingConnectionFromInitiator(connection);
                            break;
                        case ATTACH_ROOT_NON_BLOCKING_CONNECTION:
                            channel.attachRootNonBlockingConnectionFromInitiator(connection);
                            break;
                        case SCALE_BLOCKING_CONNECTION:
                            channel.scaleBlockingConnectionFromInitiator(connection);
                            break;
                        default:
                            if (ChannelManager._logger.isLoggable(Level.SEVERE))
                                ChannelManager._logger.severe(createManagerSpecificLogMessage("unknown multiplex [" + channelIdentifier + "] connection attachment type [" + attachmentType));
                            break;
                    }
                } catch (ClosedChannelException e) {
                    result = MultiplexAttachmentResult.ERROR_CLOSED_CHANNEL;
                    if (ChannelManager._logger.isLoggable(Level.FINE))
                        ChannelManager._logger.log(Level.FINE, createManagerSpecificLogMessage("attempt to scale up connection to an already closed multiplex channel [" + channelIdentifier + "]"), e);
                } catch (Exception e) {
                    if (ChannelManager._logger.isLoggable(Level.SEVERE))
                        ChannelManager._logger.log(Level.SEVERE, createManagerSpecificLogMessage("exception caught during a scale up attempt [" + channelIdentifier + "]"), e);
                    result = MultiplexAttachmentResult.ERROR_GENERAL;
                } finally {
                    writeAttachmentResult(connection, result, channelIdentifier);
                }
            }
        }
    }

    /**
     * The payload is four longs: the remote manager UUID, then the channel UUID, each least
     * significant half first, matching what createNewChannel writes.
     */
    private void handleNewChannelHandShakeRequest(IConnection connection, ByteBuffer byteBuffer) {

        IChannel channel = null;
        long remoteChannelManagerIdLeastSignificantBits = byteBuffer.getLong();
        long remoteChannelManagerIdMostSignificantBits = byteBuffer.getLong();
        long channelIdLeastSignificatBits = byteBuffer.getLong();
        long channelIdMostSignificatBits = byteBuffer.getLong();
        UUID remoteChannelManagerIdentifier = new UUID(remoteChannelManagerIdMostSignificantBits, remoteChannelManagerIdLeastSignificantBits);
        UUID channelIdentifier = new UUID(channelIdMostSignificatBits, channelIdLeastSignificatBits);
        ICommunicationByteBuffer responseBuffer = new CommunicationByteBuffer();
        responseBuffer.ensureCapacity(connection.getProtocol().getHeaderOffset() + 1);
        responseBuffer.prepareForSerialization();
        connection.prepareBuffer(responseBuffer);
        try {
            // The mode byte is placed first but written only after the wrap call returns, so a
            // wrap that throws sends no reply.
            responseBuffer.getByteBuffer().put(_channelMode.toCode());
            switch (_channelMode) {
                case SYMMETRIC_MULTIPLEX:
                    channel = _channelManager.wrapConnectionWithSymmetricMultiplexChannel(remoteChannelManagerIdentifier, channelIdentifier, connection);
                    break;
                case ASYMMETRIC_MULTIPLEX:
                    channel = _channelManager.wrapConnectionWithAsymmetricMultiplexChannel(channelIdentifier, channelIdentifier, connection);
                    break;
                case UNSHARED_CONNECTION:
                    channel = _channelManager.wrapConnectionWithUnsharedMultiplexChannel(channelIdentifier, channelIdentifier, connection);
                    break;
                // For any other mode this returns before writing, so neither the initiator nor the
                // listener hears of this connection.
                default:
                    return;
            }

            connection.writeBuffer(responseBuffer);
            if (ChannelManager._logger.isLoggable(Level.FINE))
                ChannelManager._logger.log(Level.FINE, createManagerSpecificLogMessage("new incoming channel created [" + remoteChannelManagerIdentifier + "]"));
            _listener.onChannelAccepted(channel);
        } catch (ConnectionClosedException e) {
            if (ChannelManager._logger.isLoggable(Level.FINE))
                ChannelManager._logger.log(Level.FINE, createManagerSpecificLogMessage("underlying connection was closed during a channel acceptance [" + remoteChannelManagerIdentifier + "]"), e);
        }
    }


    /**
     * Sends the one-byte result code that multiplexConnectionAttachment waits for. A closed
     * connection here is only logged, since no peer remains to answer.
     */
    private void writeAttachmentResult(IConnection connection, MultiplexAttachmentResult result, UUID channelIdentifier) {
        ICommunicationByteBuffer responseBuffer = CommunicationByteBufferPool.getBuffer();
        responseBuffer.ensureCapacity(connection.getProtocol().getHeaderOffset() + 1);
        responseBuffer.prepareForSerialization();
        connection.prepareBuffer(responseBuffer);
        responseBuffer.getByteBuffer().put(result.toCode());
        try {
            connection.writeBuffer(responseBuffer);
        } catch (ConnectionClosedException e) {
            if (ChannelManager._logger.isLoggable(Level.FINE))
                ChannelManager._logger.log(Level.FINE, createManagerSpecificLogMessage("underlying connection was closed during a scaling request [" + channelIdentifier + "]"), e);
        }
    }

    /**
     * Prefixes each message with this manager's UUID so log lines from different managers can be
     * told apart.
     */
    private String createManagerSpecificLogMessage(String message) {
        return "Channel Manager [" + _channelManager.getIdentifier() + "] " + message;
    }


}
