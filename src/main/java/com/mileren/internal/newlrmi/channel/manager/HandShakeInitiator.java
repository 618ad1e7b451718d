/*
 * Runs the initiating side of a handshake on one connection. It writes a request, then blocks the
 * caller until the peer's one-byte reply arrives on the connection's listener. createNewChannel
 * and multiplexConnectionAttachment both register this object as the incoming buffer listener
 * before writing, then wait on its monitor. handleHanshakeResponse decodes the reply according to
 * the constructor's handshake type, records a channel mode or a failure, sets the done flag and
 * wakes the waiter. The done flag is never cleared, so one instance serves a single handshake.
 */
package com.mileren.internal.newlrmi.channel.manager;

import com.mileren.internal.newlrmi.channel.ChannelMode;
import com.mileren.internal.newlrmi.channel.HandshakeFailureException;
import com.mileren.internal.newlrmi.channel.multiplex.MultiplexAttachmentType;
import com.mileren.internal.newlrmi.communication.CommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.CommunicationByteBufferPool;
import com.mileren.internal.newlrmi.communication.ConnectionClosedException;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.IConnection;
import com.mileren.internal.newlrmi.communication.IIncomingBufferListener;

import java.nio.ByteBuffer;
import java.util.UUID;

public class HandShakeInitiator
        implements IIncomingBufferListener {

    /**
     * Set only by a NEW_CHANNEL reply; it stays null for attachment handshakes and for failed
     * replies.
     */
    private volatile ChannelMode _channelMode;
    /**
     * Written by the response thread and rethrown to the waiting caller; null means the handshake
     * succeeded.
     */
    private volatile HandshakeFailureException _occuredException;
    private final IConnection _connection;

    /**
     * The wait loop tests this flag, so a reply that lands before wait() is entered, or a spurious
     * wakeup, is still handled correctly.
     */
    private volatile boolean _handShakeDone = false;
    private final HandShakeType _handShakeType;
    private final ChannelManager _channelManager;


    public HandShakeInitiator(ChannelManager channelManager, IConnection connection, HandShakeType handShakeType) {
        _channelManager = channelManager;
        _connection = connection;
        _handShakeType = handShakeType;
    }

    @Override
    public void onIncomingBuffer(ICommunicationByteBuffer communicationBuffer) {
        try {
            // Clearing first hands later buffers on this connection to whatever listener the
            // channel installs. Releasing in finally returns the buffer even when decoding throws.
            _connection.clearIncomingBufferListener();
            handleHanshakeResponse(communicationBuffer);
        } finally {
            communicationBuffer.release();
        }
    }

    private synchronized void handleHanshakeResponse(ICommunicationByteBuffer communicationBuffer) {

        ByteBuffer buffer = communicationBuffer.getByteBuffer();
        // A runtime failure while decoding becomes a HandshakeFailureException instead of escaping
        // and leaving the caller blocked. Examples are an empty reply (BufferUnderflowException)
        // or a code that fromCode rejects.
        try {
        if (buffer == null)
            _occuredException = new HandshakeFailureException("Failed receiving communication channel mode");
        else if (_handShakeType == HandShakeType.NEW_CHANNEL) {
            _channelMode = ChannelMode.fromCode(buffer.get());
        } else if (_handShakeType == HandShakeType.MULTIPLEX_CONNECTION_ATTACHMENT) {
            MultiplexAttachmentResult successCode = MultiplexAttachmentResult.fromCode(buffer.get());
            switch (successCode) {
                case SUCCESS:
                    break;
                case ERROR_UNKNOWN_CHANNEL:
                    _occuredException = new HandshakeFailureException("Unknown channel identifier error received at the remote manager during scale up connection attempt");
                    break;
                case ERROR_CLOSED_CHANNEL:
                    _occuredException = new HandshakeFailureException("already closed channel error received at the remoate manager during scale up connection attempt");
                    break;
                default:
                    _occuredException = new HandshakeFailureException("Unknown error occured during scale up connection attempt - " + successCode);
                    break;
            }
        }
        } catch (RuntimeException e) {
            _occuredException = new HandshakeFailureException("Failed reading handshake response - " + e);
        }
        // Set on every outcome, including the null-buffer and exception paths, so the waiter
        // always wakes.
        _handShakeDone = true;

        notifyAll();
    }

    synchronized public void createNewChannel(UUID channelIdentifier) throws InterruptedException, ConnectionClosedException {

        ICommunicationByteBuffer preparedBuffer = new CommunicationByteBuffer();
        preparedBuffer.ensureCapacity(_connection.getProtocol().getHeaderOffset() + 33); // 8 bytes for each long x4 + type x1
        preparedBuffer.prepareForSerialization();
        _connection.prepareBuffer(preparedBuffer);
        preparedBuffer.getByteBuffer().put(HandShakeType.NEW_CHANNEL.toCode());
        // UUIDs go out least significant half first; the responder reads them in that order and
        // rebuilds them with new UUID(most, least).
        preparedBuffer.getByteBuffer().putLong(_channelManager.getIdentifier().getLeastSignificantBits());
        preparedBuffer.getByteBuffer().putLong(_channelManager.getIdentifier().getMostSignificantBits());
        preparedBuffer.getByteBuffer().putLong(channelIdentifier.getLeastSignificantBits());
        preparedBuffer.getByteBuffer().putLong(channelIdentifier.getMostSignificantBits());
        // Registering before the write means a fast reply cannot arrive while no listener is
        // attached.
        _connection.setIncomingBufferListener(this);
        _connection.writeBuffer(preparedBuffer);
        waitForOperationCompletion();
    }

    /**
     * Entered while the request method already holds this monitor; wait() releases it so
     * handleHanshakeResponse can run.
     */
    private synchronized void waitForOperationCompletion() throws InterruptedException {
        while (!_handShakeDone) {
            wait();
        }
        if (_occuredException != null)
            throw _occuredException;
    }

    /**
     * Does not wait, so the value is meaningful only after createNewChannel has returned normally.
     */
    public ChannelMode getChannelMode() throws InterruptedException {
        return _channelMode;
    }

    public synchronized void multiplexConnectionAttachment(UUID id, MultiplexAttachmentType attachmentType) throws ConnectionClosedException, InterruptedException {

        ICommunicationByteBuffer requestBuffer = CommunicationByteBufferPool.getBuffer();
        requestBuffer.ensureCapacity(_connection.getProtocol().getHeaderOffset() + 18); // 8 bytes for each long x2 + type x2
        requestBuffer.prepareForSerialization();
        _connection.prepareBuffer(requestBuffer);
        requestBuffer.getByteBuffer().put(HandShakeType.MULTIPLEX_CONNECTION_ATTACHMENT.toCode());
        requestBuffer.getByteBuffer().put(attachmentType.toCode());
        requestBuffer.getByteBuffer().putLong(id.getLeastSignificantBits());
        requestBuffer.getByteBuffer().putLong(id.getMostSignificantBits());
        _connection.setIncomingBufferListener(this);
        _connection.writeBuffer(requestBuffer);
        waitForOperationCompletion();
    }


}
