/*
 * Builds the asymmetric multiplex channel on AbstractMultiplexChannel, with the constructor
 * choosing the role. An initiator makes the given connection the blocking root, opens a second
 * connection to the same established end point, registers it through the channel manager as the
 * non-blocking root and listens on it. A responder puts a blocking-connection listener on the
 * given connection and gets its non-blocking root through
 * attachRootNonBlockingConnectionFromInitiator. The package-private handle* methods, called from
 * incoming-buffer listeners, wrap each buffer in a request context for the request listener or
 * complete a stored future. Closing closes the connections of both groups.
 */
package com.mileren.internal.newlrmi.channel.multiplex.asymmetric;

import com.mileren.internal.newlrmi.channel.ChannelMode;
import com.mileren.internal.newlrmi.channel.ClosedChannelException;
import com.mileren.internal.newlrmi.channel.CommunicationType;
import com.mileren.internal.newlrmi.channel.DefaultRequestContext;
import com.mileren.internal.newlrmi.channel.IChannelFuture;
import com.mileren.internal.newlrmi.channel.IRequestContext;
import com.mileren.internal.newlrmi.channel.RequestType;
import com.mileren.internal.newlrmi.channel.manager.ChannelManager;
import com.mileren.internal.newlrmi.channel.multiplex.AbstractMultiplexChannel;
import com.mileren.internal.newlrmi.channel.multiplex.MultiplexAttachmentType;
import com.mileren.internal.newlrmi.channel.multiplex.ScalableConnectionGroup;
import com.mileren.internal.newlrmi.channel.multiplex.scaling.ConnectionInterestScalingStrategy;
import com.mileren.internal.newlrmi.channel.multiplex.scaling.ConnectionInterestSelectionStrategy;
import com.mileren.internal.newlrmi.channel.multiplex.scaling.ConnectionLoadFactorScalingStrategy;
import com.mileren.internal.newlrmi.channel.multiplex.scaling.ConnectionLoadFactorSelectionStrategy;
import com.mileren.internal.newlrmi.communication.CannotCreateConnectionException;
import com.mileren.internal.newlrmi.communication.ConnectionClosedException;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.ICommunicationManager;
import com.mileren.internal.newlrmi.communication.IConnection;
import com.mileren.internal.newlrmi.communication.IConnectionEndPoint;
import com.mileren.internal.newlrmi.communication.IIncomingBufferListener;

import java.util.SortedMap;
import java.util.UUID;
import java.util.logging.Level;

/**
 * A multiplex channel whose two ends use their connections differently. The initiator sends its
 * sync requests over a group of blocking connections, each request waiting on its connection for
 * the response; the group grows while every connection has as many users as the busy threshold.
 * Async and one-way requests of the initiator, and everything the responder sends, go over a group
 * of non-blocking connections, whose root the initiator attaches when the channel is created; a
 * responder that finds that group busy asks the initiator to grow it.
 */
public class AsymmetricMultiplexChannel extends AbstractMultiplexChannel {
    /**
     * Set only at the initiator and null at the responder. The responder receives blocking
     * requests on connections the initiator attaches and never selects from a blocking group.
     */
    private final ScalableConnectionGroup _blockingConnectionGroup;
    /**
     * Exists at both ends. At a responder its root stays null until the initiator attaches one, so
     * statistics and close check for null.
     */
    private final ScalableConnectionGroup _nonBlockingConnectionGroup;
    /**
     * One listener shared by every non-blocking connection of the channel, root and scaled alike.
     */
    private final AsymmetricChannelNonBlockingConnectionIncomingBufferListener _nonBlockingBufferListener;

    /** The context of a request that came on a blocking connection; the response goes back on it. */
    private static class BlockingRequestContext extends DefaultRequestContext {
        /**
         * The connection the request arrived on. The response must go back on it, because the
         * initiator's thread is blocked reading that connection.
         */
        private final IConnection _connection;

        BlockingRequestContext(AsymmetricMultiplexChannel channel, int requestIdentifier, IConnection connection) {
            super(channel, requestIdentifier, RequestType.SYNC);
            _connection = connection;
        }
    }

    public AsymmetricMultiplexChannel(UUID id,
                                      IConnection connection,
                                      ChannelManager channelManager,
                                      ICommunicationManager communicationManager,
                                      int scaleUpSampleRate,
                                      int consideredAsBusyLoadFactor,
                                      boolean initiator) throws ConnectionClosedException {
        super(id, initiator, new AsymmetricChannelProtocol(initiator), connection, channelManager, communicationManager,
                null, scaleUpSampleRate, consideredAsBusyLoadFactor);
        _nonBlockingBufferListener = new AsymmetricChannelNonBlockingConnectionIncomingBufferListener(this, getProtocol(), initiator);
        // consideredAsBusyLoadFactor serves as both the selection threshold and the scaling
        // threshold of this group.
        _nonBlockingConnectionGroup = new ScalableConnectionGroup(new ConnectionLoadFactorScalingStrategy(
                new ConnectionLoadFactorSelectionStrategy(consideredAsBusyLoadFactor), false, consideredAsBusyLoadFactor));
        if (initiator) {
            // The given connection becomes the blocking group's root, and this group scales by
            // connection interest rather than load factor.
            _blockingConnectionGroup = new ScalableConnectionGroup(connection, new ConnectionInterestScalingStrategy(
                    new ConnectionInterestSelectionStrategy(consideredAsBusyLoadFactor), consideredAsBusyLoadFactor));
            // Made blocking so that writeRequestImpl can read each response with
            // readBufferBlocking.
            connection.configureAsBlocking();
            IConnection nonBlockingConnection = null;
            try {
                // The second connection goes to the end point the root is actually established to,
                // so both reach the same peer.
                nonBlockingConnection = createConnectionToResponder();
                nonBlockingConnection.configureAsNonBlocking();
                // Registered through the channel manager with the root-attachment type first. Only
                // after this returns is the listener installed and the connection made the group
                // root.
                channelManager.executeMultiplexConnectionAttachment(this, nonBlockingConnection,
                        MultiplexAttachmentType.ATTACH_ROOT_NON_BLOCKING_CONNECTION);
                nonBlockingConnection.setIncomingBufferListener(_nonBlockingBufferListener);
                _nonBlockingConnectionGroup.setRootConnection(nonBlockingConnection);
            } catch (CannotCreateConnectionException e) {
                // No non-blocking connection exists yet, so only the channel is closed.
                close();
                throw new ConnectionClosedException(e.getMessage(), e);
            } catch (InterruptedException e) {
                // Non-null when the interrupt came after the connection was created, for example
                // during the attachment; that half-attached connection is closed too.
                if (nonBlockingConnection != null)
                    nonBlockingConnection.close();
                close();
                // Restores the interrupt flag, which catching InterruptedException cleared, so
                // callers still see the interruption.
                Thread.currentThread().interrupt();
                throw new ConnectionClosedException("Interrupted while creating the non blocking connection", e);
            }
        } else {
            _blockingConnectionGroup = null;
            connection.setIncomingBufferListener(new AsymmetricChannelBlockingConnectionIncomingBufferListener(connection, this, getProtocol()));
        }
    }

    private IConnection createConnectionToResponder() throws CannotCreateConnectionException {
        IConnectionEndPoint establishedEndPoint = getRootConnection().getEstablishedEndPoint();
        // A root connection with no established end point gives IllegalStateException rather than
        // a connection attempt.
        if (establishedEndPoint == null)
            throw new IllegalStateException("no established end point present on the root blocking connection");
        return getCommunicationManager().createConnection(establishedEndPoint);
    }

    @Override
    public ChannelMode getMode() {
        return ChannelMode.ASYMMETRIC_MULTIPLEX;
    }

    @Override
    public void attachRootNonBlockingConnectionFromInitiator(IConnection connection) {
        // A second root attachment is logged and ignored, keeping the existing root and its
        // listener.
        if (_nonBlockingConnectionGroup.getRootConnection() != null) {
            if (_logger.isLoggable(Level.SEVERE))
                _logger.severe(createChannelSpecificLogMessage("attempted to attach a root non blocking connction when one already exists"));
            return;
        }
        connection.setIncomingBufferListener(_nonBlockingBufferListener);
        _nonBlockingConnectionGroup.setRootConnection(connection);
    }

    @Override
    public void scaleNonBlockingConnectionFromInitiator(IConnection connection) throws ClosedChannelException {
        // If checkState throws ClosedChannelException, the connection is never wired into the
        // channel.
        checkState();
        connection.setIncomingBufferListener(_nonBlockingBufferListener);
        _nonBlockingConnectionGroup.attachNewConnection(connection);
    }

    @Override
    public void scaleBlockingConnectionFromInitiator(IConnection connection) throws ClosedChannelException {
        checkState();
        // Not added to any group: only its listener is needed, because responses go back on the
        // connection a request arrived on.
        connection.setIncomingBufferListener(new AsymmetricChannelBlockingConnectionIncomingBufferListener(connection, this, getProtocol()));
    }

    private void scaleUpNonBlockingConnectionGroup() throws ConnectionClosedException {
        // Each new connection is made non-blocking and given the shared listener, like the root.
        scaleUpConnectionGroup(_nonBlockingConnectionGroup, MultiplexAttachmentType.SCALE_NON_BLOCKING_CONNECTION, connection -> {
            connection.configureAsNonBlocking();
            connection.setIncomingBufferListener(_nonBlockingBufferListener);
        });
    }

    /**
     * A sync request of the initiator: written on a blocking connection that this thread holds
     * until the response, which carries the request identifier before its payload, is read.
     */
    @Override
    protected ICommunicationByteBuffer writeRequestImpl(ICommunicationByteBuffer requestBuffer)
            throws InterruptedException, ConnectionClosedException {
        // At a responder _blockingConnectionGroup is null, so the sync request goes through
        // mymicWriteRequestAsIfBlocking instead.
        if (!isInitiator())
            return mymicWriteRequestAsIfBlocking(requestBuffer);

        // Scaling is checked before selection, so a newly added connection can be chosen by this
        // same request.
        if (onDemandScaleUpCheck(_blockingConnectionGroup))
            scaleUpConnectionGroup(_blockingConnectionGroup, MultiplexAttachmentType.SCALE_BLOCKING_CONNECTION,
                    connection -> connection.configureAsBlocking());
        IConnection connection = _blockingConnectionGroup.selectConnection();
        try {
            // Holding the connection's monitor from the write through the blocking read stops
            // another thread from interleaving and reading this request's response.
            synchronized (connection) {
                int requestId = getRequestId();
                prepareAndSerializeRequestContextOnBuffer(requestBuffer, requestId, CommunicationType.REQUEST, connection.getProtocol());
                if (_logger.isLoggable(Level.FINEST))
                    _logger.finest(createChannelSpecificLogMessage("sending blocking request with context id " + requestId));
                connection.writeBuffer(requestBuffer);
                ICommunicationByteBuffer responseBuffer = connection.readBufferBlocking();
                // Reads past the identifier at the front of the response so the caller gets the
                // payload. The value is not compared, because only this thread is using the
                // connection.
                getProtocol().getRequestContextIdentifier(responseBuffer);
                return responseBuffer;
            }
        } finally {
            // Released even when the write or read throws, so the group's record of connection use
            // stays correct for later scaling and selection.
            _blockingConnectionGroup.doneUsingConnection(connection);
        }
    }

    @Override
    protected void writeRequestImpl(ICommunicationByteBuffer requestBuffer, IChannelFuture responseFuture) {
        // The future is stored under its identifier before the write, so even an immediate
        // response can find it.
        int requestId = generateIdAndStoreFutureForResponse(responseFuture);
        try {
            writeThroughNonBlockingConnection(requestBuffer, requestId, CommunicationType.ASYNC_REQUEST);
        } catch (ConnectionClosedException e) {
            // On failure the stored future is removed and completed with the exception, so the
            // caller's get throws an ExecutionException wrapping it.
            getRequestFutures().remove(requestId);
            responseFuture.setResult(e);
        }
    }

    @Override
    protected boolean writeRequestOneWayImpl(ICommunicationByteBuffer requestBuffer) throws ConnectionClosedException {
        writeThroughNonBlockingConnection(requestBuffer, ONE_WAY_REQUEST_ID, CommunicationType.ONE_WAY_REQUEST);
        return false;
    }

    private void writeThroughNonBlockingConnection(ICommunicationByteBuffer buffer, int requestId, CommunicationType communicationType)
            throws ConnectionClosedException {
        // Only the initiator opens connections itself. A responder's
        // requestScaleUpConnectionGroupByResponder leaves the scaling to the initiator, and this
        // write still selects from the current group.
        if (onDemandScaleUpCheck(_nonBlockingConnectionGroup)) {
            if (isInitiator())
                scaleUpNonBlockingConnectionGroup();
            else
                requestScaleUpConnectionGroupByResponder(_nonBlockingConnectionGroup);
        }
        IConnection connection = _nonBlockingConnectionGroup.selectConnection();
        // One-way buffers get no request context identifier because no response is ever matched to
        // them.
        if (communicationType == CommunicationType.ONE_WAY_REQUEST)
            prepareAndSerializeRequestWithoutContextOnBuffer(buffer, communicationType, connection.getProtocol());
        else
            prepareAndSerializeRequestContextOnBuffer(buffer, requestId, communicationType, connection.getProtocol());
        if (_logger.isLoggable(Level.FINEST))
            _logger.finest(createChannelSpecificLogMessage("sending " + communicationType + " with context id " + requestId));
        try {
            connection.writeBuffer(buffer);
        } catch (ConnectionClosedException e) {
            // If the selected connection is closed, the buffer is written once more on the root. A
            // failure there propagates as ConnectionClosedException.
            _nonBlockingConnectionGroup.getRootConnection().writeBuffer(buffer);
        }
    }

    @Override
    protected void writeResponseImpl(IRequestContext requestContext, ICommunicationByteBuffer responseBuffer)
            throws ConnectionClosedException {
        // A blocking request is answered on its own connection. Every other context, including a
        // SYNC one from a non-blocking connection, is answered through the non-blocking group.
        if (requestContext instanceof BlockingRequestContext) {
            IConnection connection = ((BlockingRequestContext) requestContext)._connection;
            prepareAndSerializeRequestContextOnBuffer(responseBuffer, requestContext.getRequestIdentifier(),
                    CommunicationType.RESPONSE_REQUEST, connection.getProtocol());
            connection.writeBuffer(responseBuffer);
        } else {
            // Example: an ASYNC context is answered as RESPONSE_ASYNC_REQUEST, while SYNC and
            // ONE_WAY contexts both become RESPONSE_REQUEST.
            writeThroughNonBlockingConnection(responseBuffer, requestContext.getRequestIdentifier(),
                    requestContext.getRequestType() == RequestType.ASYNC ? CommunicationType.RESPONSE_ASYNC_REQUEST : CommunicationType.RESPONSE_REQUEST);
        }
    }

    void handleRequest(ICommunicationByteBuffer buffer, int requestId, IConnection connection) {
        if (_logger.isLoggable(Level.FINEST))
            _logger.finest(createChannelSpecificLogMessage("received blocking request with context id " + requestId));
        // The context keeps the connection so writeResponseImpl can answer on it.
        invokeRequestListener(new BlockingRequestContext(this, requestId, connection), buffer);
    }

    void handleRequest(ICommunicationByteBuffer buffer, int requestId) {
        // A sync request that arrived on a non-blocking connection. Its context has no connection,
        // so the answer goes through the non-blocking group.
        invokeRequestListener(new DefaultRequestContext(this, requestId, RequestType.SYNC), buffer);
    }

    void handleAsyncRequest(ICommunicationByteBuffer buffer, int requestId) {
        invokeRequestListener(new DefaultRequestContext(this, requestId, RequestType.ASYNC), buffer);
    }

    void handleOneWayRequest(ICommunicationByteBuffer buffer) {
        // ONE_WAY_REQUEST_ID stands in because one-way buffers carry no identifier.
        invokeRequestListener(new DefaultRequestContext(this, ONE_WAY_REQUEST_ID, RequestType.ONE_WAY), buffer);
    }

    /** A responder asks for another non-blocking connection. */
    void handleCustomCommunication(ICommunicationByteBuffer buffer) {
        // The buffer's content is not read; any custom communication adds one non-blocking
        // connection.
        try {
            scaleUpNonBlockingConnectionGroup();
        } catch (ConnectionClosedException e) {
            // The failure is only logged, and the channel keeps using its existing connections.
            if (_logger.isLoggable(Level.WARNING))
                _logger.log(Level.WARNING, createChannelSpecificLogMessage("ConnectionClosedException caught when trying to scale up the number of connections"), e);
        }
    }

    void handleResponseForAsyncRequest(ICommunicationByteBuffer buffer, int requestId) {
        // Removing the entry, rather than reading it, means each identifier completes at most one
        // future. A duplicate response, or one for a future already removed, is logged as unknown.
        IChannelFuture requestFuture = getRequestFutures().remove(requestId);
        if (requestFuture == null) {
            if (_logger.isLoggable(Level.SEVERE))
                _logger.log(Level.SEVERE, createChannelSpecificLogMessage("received response for unknown request [" + requestId + "]"));
        } else {
            requestFuture.setResult(buffer);
        }
    }

    @Override
    protected void handleConnectionClosedImpl() {
        // The base cleanup runs first, then the connections of both groups are closed.
        super.handleConnectionClosedImpl();
        if (_blockingConnectionGroup != null) {
            // Only the dynamic connections are closed here; the group's root is the connection
            // given to the constructor.
            for (IConnection connection : _blockingConnectionGroup.getDynamicConnections())
                connection.close();
            _blockingConnectionGroup.close();
        }
        // Null at a responder whose initiator never attached a root.
        if (_nonBlockingConnectionGroup.getRootConnection() != null)
            _nonBlockingConnectionGroup.getRootConnection().close();
        for (IConnection connection : _nonBlockingConnectionGroup.getDynamicConnections())
            connection.close();
        _nonBlockingConnectionGroup.close();
    }

    @Override
    protected IIncomingBufferListener getNonBlockingBufferListener() {
        return _nonBlockingBufferListener;
    }

    public SortedMap<String, Object> getStatistics() {
        // Starts from the root connection and merges in the non-blocking root and every dynamic
        // connection of both groups.
        SortedMap<String, Object> statistics = getUniqueNamedStatistics(getRootConnection());
        IConnection nonBlockingRoot = _nonBlockingConnectionGroup.getRootConnection();
        if (nonBlockingRoot != null)
            statistics.putAll(getUniqueNamedStatistics(nonBlockingRoot));
        for (IConnection connection : _nonBlockingConnectionGroup.getDynamicConnections())
            statistics.putAll(getUniqueNamedStatistics(connection));
        if (_blockingConnectionGroup != null)
            for (IConnection connection : _blockingConnectionGroup.getDynamicConnections())
                statistics.putAll(getUniqueNamedStatistics(connection));
        return statistics;
    }

    public void resetStatistics() {
        // Resets the same set of connections that getStatistics reads.
        getRootConnection().resetStatistics();
        IConnection nonBlockingRoot = _nonBlockingConnectionGroup.getRootConnection();
        if (nonBlockingRoot != null)
            nonBlockingRoot.resetStatistics();
        for (IConnection connection : _nonBlockingConnectionGroup.getDynamicConnections())
            connection.resetStatistics();
        if (_blockingConnectionGroup != null)
            for (IConnection connection : _blockingConnectionGroup.getDynamicConnections())
                connection.resetStatistics();
    }
}
