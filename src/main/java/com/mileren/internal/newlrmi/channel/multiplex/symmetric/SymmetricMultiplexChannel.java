/*
 * Multiplexes requests and responses in both directions over a group of non-blocking connections
 * that can grow under load. An outgoing request gets an identifier and, unless one-way, a stored
 * future. It is headed with the connection's protocol and written on a connection chosen from the
 * group, falling back to the group's root connection if that write reports the connection closed.
 * Incoming buffers arrive through SymmetricChannelIncomingBufferListener. Requests go to the
 * request listener with a context holding their identifier, and responses remove and complete the
 * future stored under that identifier. Scaling is done directly by the initiator, while the
 * responder asks for it, and any custom message received makes this side scale up.
 */
package com.mileren.internal.newlrmi.channel.multiplex.symmetric;

import com.mileren.internal.newlrmi.channel.ChannelMode;
import com.mileren.internal.newlrmi.channel.ClosedChannelException;
import com.mileren.internal.newlrmi.channel.CommunicationType;
import com.mileren.internal.newlrmi.channel.DefaultRequestContext;
import com.mileren.internal.newlrmi.channel.IChannelFuture;
import com.mileren.internal.newlrmi.channel.IRequestContext;
import com.mileren.internal.newlrmi.channel.RequestType;
import com.mileren.internal.newlrmi.channel.manager.ChannelManager;
import com.mileren.internal.newlrmi.channel.multiplex.AbstractMultiplexChannel;
import com.mileren.internal.newlrmi.channel.multiplex.IConnectionInitiaizer;
import com.mileren.internal.newlrmi.channel.multiplex.MultiplexAttachmentType;
import com.mileren.internal.newlrmi.channel.multiplex.ScalableConnectionGroup;
import com.mileren.internal.newlrmi.channel.multiplex.scaling.ConnectionLoadFactorScalingStrategy;
import com.mileren.internal.newlrmi.channel.multiplex.scaling.ConnectionLoadFactorSelectionStrategy;
import com.mileren.internal.newlrmi.communication.ConnectionClosedException;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.ICommunicationManager;
import com.mileren.internal.newlrmi.communication.IConnection;
import com.mileren.internal.newlrmi.communication.IIncomingBufferListener;

import java.util.SortedMap;
import java.util.UUID;
import java.util.logging.Level;

/**
 * This mux unit supports request/response semantics. Requests are
 * dispatched using the non-blocking connection group. When a response finally arrives it is placed
 * in the corresponding future.
 */
public class SymmetricMultiplexChannel extends AbstractMultiplexChannel {
    /**
     * Starts with the constructor's connection as root and gains dynamic connections through
     * scaling. Every send in this class, request or response, selects its connection from here.
     */
    private final ScalableConnectionGroup _nonBlockingConnectionGroup;
    /**
     * One listener shared by the root and all scaled connections, so handling does not depend on
     * which connection a message came in on.
     */
    private final SymmetricChannelIncomingBufferListener _bufferListener;

    public SymmetricMultiplexChannel(UUID id,
                                     IConnection connection,
                                     ChannelManager channelManager,
                                     ICommunicationManager communicationManager,
                                     int scaleUpSampleRate,
                                     int consideredAsBusyLoadFactor,
                                     boolean initiator) {
        // The base class gets a fresh SymmetricChannelProtocol, which getProtocol() hands back to
        // the listener below.
        super(id, initiator, new SymmetricChannelProtocol(), connection, channelManager, communicationManager, null, scaleUpSampleRate, consideredAsBusyLoadFactor);
        // consideredAsBusyLoadFactor feeds both the selection strategy and the scaling strategy,
        // so the same load figure decides which connection is picked and when the group grows.
        _nonBlockingConnectionGroup = new ScalableConnectionGroup(connection, new ConnectionLoadFactorScalingStrategy(new ConnectionLoadFactorSelectionStrategy(consideredAsBusyLoadFactor), false, consideredAsBusyLoadFactor));

        this._bufferListener = new SymmetricChannelIncomingBufferListener(getProtocol(), this);
        // Registering the listener on the root connection routes its incoming traffic to this
        // channel from construction on.
        connection.setIncomingBufferListener(_bufferListener);
    }

    @Override
    public ChannelMode getMode() {
        return ChannelMode.SYMMETRIC_MULTIPLEX;
    }

    /**
     * Sends a response through one of the {@link SymmetricMultiplexChannel#_nonBlockingConnectionGroup
     * non-blocking} connections, using the identifier from the provided request context.
     */
    @Override
    protected void writeResponseImpl(IRequestContext requestContext,
                                     ICommunicationByteBuffer responseBuffer)
            throws ConnectionClosedException {
        IConnection connection = _nonBlockingConnectionGroup.selectConnection();
        // The response type mirrors the context: ASYNC gives RESPONSE_ASYNC_REQUEST, anything else
        // RESPONSE_REQUEST. handleRequest always builds ASYNC contexts, so replies to requests
        // received here go out as RESPONSE_ASYNC_REQUEST.
        CommunicationType commType = requestContext.getRequestType() == RequestType.ASYNC ? CommunicationType.RESPONSE_ASYNC_REQUEST : CommunicationType.RESPONSE_REQUEST;
        // The header is built with the selected connection's protocol, and the same prepared
        // buffer is reused if the write falls back to the root connection.
        prepareAndSerializeRequestContextOnBuffer(responseBuffer,
                requestContext.getRequestIdentifier(),
                commType,
                connection.getProtocol());
        if (_logger.isLoggable(Level.FINEST))
            _logger.finest(createChannelSpecificLogMessage("sending response with context id "
                    + requestContext.getRequestIdentifier()));
        // Try to send using the selected connection. If a connection
        // closed exception is thrown, attempt to send using the root
        // connection of the group.
        try {
            connection.writeBuffer(responseBuffer);
        } catch (ConnectionClosedException e) {
            // If the root connection is closed too, that ConnectionClosedException propagates to
            // the caller.
            _nonBlockingConnectionGroup.getRootConnection().writeBuffer(responseBuffer);
        }
    }

    /**
     * Asynchronously writes a request using one of the {@link SymmetricMultiplexChannel#_nonBlockingConnectionGroup
     * non-blocking} connections. This method returns immediately. When the response is received,
     * the provided future is notified.
     */
    @Override
    protected void writeRequestImpl(ICommunicationByteBuffer requestBuffer,
                                    IChannelFuture responseFuture) {
        // We can directly use the non-blocking connection
        int requestId = generateIdAndStoreFutureForResponse(responseFuture);
        // The future is stored under requestId before the write, so a response arriving at once
        // can already be matched in handleResponse.
        try {
            writeRequestThroughNonBlockingConnection(requestBuffer, requestId, CommunicationType.ASYNC_REQUEST);
        } catch (ConnectionClosedException e) {
            // Removing the entry stops a later response with this identifier from completing a
            // future that has already failed.
            getRequestFutures().remove(requestId);
            // The failure is delivered as the future's result instead of being thrown, so callers
            // learn of it only through the future.
            responseFuture.setResult(e);
        }
    }

    @Override
    protected boolean writeRequestOneWayImpl(ICommunicationByteBuffer requestBuffer)
            throws ConnectionClosedException {
        // One-way requests share ONE_WAY_REQUEST_ID and store no future, since no response is
        // matched for them.
        writeRequestThroughNonBlockingConnection(requestBuffer, ONE_WAY_REQUEST_ID, CommunicationType.ONE_WAY_REQUEST);
        return false;
    }

    private void writeRequestThroughNonBlockingConnection(ICommunicationByteBuffer requestBuffer, int requestId, CommunicationType communicationType)
            throws ConnectionClosedException {
        // Check if scaling is required
        if (onDemandScaleUpCheck(_nonBlockingConnectionGroup)) {
            // Only the initiator opens connections. The responder instead signals the peer, which
            // scales up in its handleCustomCommunication.
            if (isInitiator()) {
                scaleUpNonBlockingConnectionGroup();
            } else {
                // Responder will request the iniatiator to scale his connections
                requestScaleUpConnectionGroupByResponder(_nonBlockingConnectionGroup);
            }
        }

        // Get a non blocking connection
        IConnection connection = _nonBlockingConnectionGroup.selectConnection();

        // The one-way header omits the identifier, matching prepareBuffer, which reserves no
        // identifier bytes for ONE_WAY_REQUEST.
        if (communicationType == CommunicationType.ONE_WAY_REQUEST)
            prepareAndSerializeRequestWithoutContextOnBuffer(requestBuffer,
                    communicationType,
                    connection.getProtocol());
        else
            prepareAndSerializeRequestContextOnBuffer(requestBuffer,
                    requestId,
                    communicationType,
                    connection.getProtocol());

        if (_logger.isLoggable(Level.FINEST))
            _logger.finest(createChannelSpecificLogMessage("sending request with context id " + requestId));

        // Try to send using the selected connection. If a connection
        // closed exception is thrown, attempt to send using the root
        // connection of the group.
        try {
            connection.writeBuffer(requestBuffer);
        } catch (ConnectionClosedException e) {
            // Same fallback as for responses: the already-headed buffer is resent on the root
            // connection, and a second closure propagates.
            _nonBlockingConnectionGroup.getRootConnection().writeBuffer(requestBuffer);
        }
    }

    /**
     * Scales up the non-blocking connection group. New connections are configured as
     * non-blocking and use this channel's buffer listener.
     */
    private void scaleUpNonBlockingConnectionGroup()
            throws ConnectionClosedException {
        // Each connection opened by the scale-up is made non-blocking and given the shared
        // listener, so its incoming messages are handled like the root's.
        this.scaleUpConnectionGroup(_nonBlockingConnectionGroup, MultiplexAttachmentType.SCALE_NON_BLOCKING_CONNECTION, new IConnectionInitiaizer() {
            public void initConnection(IConnection connection) throws ConnectionClosedException {
                connection.configureAsNonBlocking();
                connection.setIncomingBufferListener(SymmetricMultiplexChannel.this._bufferListener);
            }
        });
    }

    /**
     * Handle connection closed notification.
     */
    @Override
    protected void handleConnectionClosedImpl() {
        // Base-class cleanup runs first, then each dynamic connection is closed, and finally the
        // group itself.
        super.handleConnectionClosedImpl();

        for (IConnection connection : _nonBlockingConnectionGroup.getDynamicConnections())
            connection.close();

        _nonBlockingConnectionGroup.close();
    }

    /**
     * Gets the number of active connections.
     */
    public int getNumberOfConnections() {
        return _nonBlockingConnectionGroup.size();
    }

    /**
     * Add new non-blocking connection to this session.
     */
    @Override
    public void scaleNonBlockingConnectionFromInitiator(IConnection connection)
            throws ClosedChannelException {
        // Runs before the listener is set or the connection joins the group.
        checkState();
        if (_logger.isLoggable(Level.FINEST))
            _logger.finest(createChannelSpecificLogMessage("received new connection for scaling"));
        // The listener is set before attaching, so once the group can select this connection, its
        // incoming data is already routed to this channel.
        connection.setIncomingBufferListener(_bufferListener);
        _nonBlockingConnectionGroup.attachNewConnection(connection);
    }

    public SortedMap<String, Object> getStatistics() {
        IConnection rootConnection = _nonBlockingConnectionGroup.getRootConnection();
        // Starts from the root's map and merges each dynamic connection's map with putAll, so a
        // later entry with an equal key replaces an earlier one.
        SortedMap<String, Object> statistics = getUniqueNamedStatistics(rootConnection);
        for (IConnection connection : _nonBlockingConnectionGroup.getDynamicConnections())
            statistics.putAll(getUniqueNamedStatistics(connection));
        // Added last, so this entry overrides any per-connection key of the same name.
        statistics.put("Connections count", _nonBlockingConnectionGroup.size());
        return statistics;
    }

    public void resetStatistics() {
        _nonBlockingConnectionGroup.getRootConnection().resetStatistics();
        for (IConnection connection : _nonBlockingConnectionGroup.getDynamicConnections())
            connection.resetStatistics();
    }

    @Override
    protected ICommunicationByteBuffer writeRequestImpl(ICommunicationByteBuffer requestBuffer)
            throws InterruptedException {
        // Blocking requests have no separate connection group here; they are delegated to
        // mymicWriteRequestAsIfBlocking.
        return mymicWriteRequestAsIfBlocking(requestBuffer);
    }

    @Override
    public void attachRootNonBlockingConnectionFromInitiator(IConnection connection) {
        // This channel builds its only group from the constructor's connection and has no blocking
        // group, so both attach entry points are refused.
        throw new UnsupportedOperationException();
    }

    @Override
    public void scaleBlockingConnectionFromInitiator(IConnection connection)
            throws ClosedChannelException {
        throw new UnsupportedOperationException();
    }

    /**
     * Handles an incoming request by passing it to the request listener.
     */
    void handleRequest(ICommunicationByteBuffer buffer, int requestIdentifier) {
        if (_logger.isLoggable(Level.FINEST))
            _logger.finest(createChannelSpecificLogMessage("received request with context id " + requestIdentifier));

        // Every incoming two-way request, sync or async on the wire, gets an ASYNC context with
        // its identifier. writeResponseImpl later echoes that identifier back.
        invokeRequestListener(new DefaultRequestContext(this, requestIdentifier, RequestType.ASYNC), buffer);
    }

    void handleOneWayRequest(ICommunicationByteBuffer buffer) {
        if (_logger.isLoggable(Level.FINEST))
            _logger.finest(createChannelSpecificLogMessage("received one way request"));

        // The one-way context carries ONE_WAY_REQUEST_ID, since no response is correlated for it.
        invokeRequestListener(new DefaultRequestContext(this, ONE_WAY_REQUEST_ID, RequestType.ONE_WAY), buffer);
    }

    void handleCustomCommunication(ICommunicationByteBuffer buffer) {
        try {
            if (_logger.isLoggable(Level.FINEST))
                _logger.finest(createChannelSpecificLogMessage("received scale up request"));
            // Any custom message is treated as a peer's scale-up request. A
            // ConnectionClosedException is logged at WARNING and not rethrown, so the listener's
            // dispatch goes on.
            scaleUpNonBlockingConnectionGroup();
        } catch (ConnectionClosedException e) {
            if (_logger.isLoggable(Level.WARNING))
                _logger.log(Level.WARNING, createChannelSpecificLogMessage("ConnectionClosedException caught when trying to scale up the number of connections"), e);
        }
    }

    void handleResponse(ICommunicationByteBuffer buffer, int requestIdentifier) {
        if (_logger.isLoggable(Level.FINEST))
            _logger.finest(createChannelSpecificLogMessage("received response with context id " + requestIdentifier));
        // Using remove rather than get completes each future at most once. For example, a second
        // response with id 7 finds null and is logged as SEVERE.
        IChannelFuture requestFuture = getRequestFutures().remove(requestIdentifier);
        if (requestFuture == null) {
            if (_logger.isLoggable(Level.SEVERE))
                _logger.log(Level.SEVERE, createChannelSpecificLogMessage("received response for unknown request [" + requestIdentifier + "]"));
        } else {
            // Completes the future with the raw response buffer. On the failure path in
            // writeRequestImpl, the same future may instead hold a ConnectionClosedException.
            requestFuture.setResult(buffer);
        }
    }

    @Override
    protected IIncomingBufferListener getNonBlockingBufferListener() {
        // Lets the base class use the same shared listener as every connection in the group.
        return _bufferListener;
    }
}
