/*
 * Runs a multiplexed remote-call channel in which synchronous calls each hold a pooled blocking
 * connection of their own, while asynchronous and one-way traffic shares a single non-blocking
 * connection. The initiating side owns the pool, which starts with the root connection and opens
 * more blocking connections on demand. The responding side has no pool; it installs a listener on
 * each blocking connection announced by the initiator. Requests that arrive on a blocking
 * connection are answered on that same connection. Requests and responses on the non-blocking
 * connection are matched by request id through the futures kept by the base class.
 */
package com.mileren.internal.newlrmi.channel.multiplex.unshared;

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
import com.mileren.internal.newlrmi.communication.CannotCreateConnectionException;
import com.mileren.internal.newlrmi.communication.ConnectionClosedException;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.ICommunicationManager;
import com.mileren.internal.newlrmi.communication.IConnection;
import com.mileren.internal.newlrmi.communication.IConnectionEndPoint;
import com.mileren.internal.newlrmi.communication.IIncomingBufferListener;
import com.torvelio.kernel.pool.BlockingResourcePool;
import com.torvelio.kernel.pool.IResourceFactory;
import com.torvelio.kernel.pool.IResourcePool;

import java.util.SortedMap;
import java.util.UUID;
import java.util.logging.Level;

/**
 * Channel whose protocol and roles depend on the initiator flag given at construction.
 */
public class UnsharedMultiplexChannel extends AbstractMultiplexChannel {

    /**
     * Pool of blocking connections used for synchronous and one-way calls; it is null on the
     * responding side.
     */
    private final IResourcePool<ConnectionResource> _connectionPool;
    /**
     * Shared non-blocking connection for async traffic, and for one-way requests sent by the
     * responder. The initiator opens it in the constructor; the responder receives it through
     * attachRootNonBlockingConnectionFromInitiator.
     */
    private IConnection _rootNonBlockingConnection;

    public UnsharedMultiplexChannel(UUID id,
                                    IConnection rootConnection,
                                    ChannelManager channelManager,
                                    ICommunicationManager communicationManager,
                                    boolean initiator,
                                    int maxResources) throws ConnectionClosedException {
        // Passes -1, -1 and null for the remaining base settings, and builds the protocol for this
        // side.
        super(id, initiator,
                new UnsharedChannelProtocol(initiator),
                rootConnection, channelManager, communicationManager, null,
                -1, -1);

        if (isInitiator()) {
            // On the initiator the root connection becomes the first blocking connection of the
            // pool, so it must be switched to blocking mode before it is pooled.
            getRootConnection().configureAsBlocking();

            try {
                // Opens a second connection to the same endpoint and announces it to the peer as
                // the root non-blocking connection.
                this._rootNonBlockingConnection = createAndAttachNonBlockingConnection();
                this._rootNonBlockingConnection.setIncomingBufferListener(
                        new UnsharedChannelNonBlockingIncomingBufferListener(this, getProtocol(), isInitiator()));
            } catch (CannotCreateConnectionException e) {
                // Failing to open the non-blocking connection closes the whole channel.
                // Construction still continues so the final pool field is assigned.
                close();
            } catch (InterruptedException e) {
                close();
                // Restores the interrupt flag that was cleared by catching InterruptedException,
                // so callers can still see it.
                Thread.currentThread().interrupt();
            }
            // The single initial resource wraps the root connection; resources allocated later
            // start empty and get their connection lazily in getConnectionFromResource.
            final ConnectionResource connectionResource = new ConnectionResource();
            connectionResource.setConnection(getRootConnection());
            ConnectionResource[] initialResources = new ConnectionResource[]{connectionResource};
            // The pool starts with one resource and may grow up to maxResources. With maxResources
            // of 3, at most three synchronous or one-way calls can each hold their own connection
            // at the same time.
            this._connectionPool = new BlockingResourcePool<ConnectionResource>(
                    new IResourceFactory<ConnectionResource>() {
                        @Override
                        public ConnectionResource allocate() {
                            return new ConnectionResource();
                        }
                    }, 0, maxResources, initialResources);
        } else {
            // On the responder the root connection receives blocking traffic, so it gets the
            // blocking listener directly.
            initializeResponderBlockingConnection(getRootConnection());
            this._connectionPool = null;
        }
    }

    public void scaleNonBlockingConnectionFromInitiator(IConnection connection)
            throws ClosedChannelException {
        //DO NOTHING!
    }

    @Override
    public void attachRootNonBlockingConnectionFromInitiator(IConnection connection) {
        // Only the first announced non-blocking connection is kept; a second one is logged at
        // SEVERE and left without a listener.
        if (_rootNonBlockingConnection != null) {
            if (_logger.isLoggable(Level.SEVERE))
                _logger.severe(createChannelSpecificLogMessage("attempted to attach a root non blocking connction when one already exists"));
        } else {
            this._rootNonBlockingConnection = connection;
            this._rootNonBlockingConnection.setIncomingBufferListener(
                    new UnsharedChannelNonBlockingIncomingBufferListener(this, getProtocol(), isInitiator()));
        }
    }

    @Override
    public void scaleBlockingConnectionFromInitiator(IConnection connection)
            throws ClosedChannelException {
        // Runs on the responder when the initiator announces an extra pooled blocking connection,
        // giving it the same blocking listener as the root connection.
        initializeResponderBlockingConnection(connection);
    }

    @Override
    public ChannelMode getMode() {
        return ChannelMode.UNSHARED_CONNECTION;
    }

    @Override
    protected void writeRequestImpl(ICommunicationByteBuffer requestBuffer,
                                    IChannelFuture responseFuture) {
        // The future is stored under a fresh id before writing, so a response can be matched to it
        // as soon as it arrives.
        final int requestId = generateIdAndStoreFutureForResponse(responseFuture);
        try {
            writeRequestThroughNonBlockingConnection(requestBuffer, requestId, CommunicationType.ASYNC_REQUEST);

        } catch (ConnectionClosedException e) {
            // On write failure the stored future is removed, so handleResponseForAsyncRequest
            // cannot later find it. The exception is handed to the caller through the future
            // instead of being thrown.
            getRequestFutures().remove(Integer.valueOf(requestId));
            responseFuture.setResult(e);
        }
    }

    @Override
    protected ICommunicationByteBuffer writeRequestImpl(
            ICommunicationByteBuffer requestBuffer)
            throws InterruptedException, ConnectionClosedException {
        // Only the initiator has a connection pool; the responder sends synchronous requests by
        // another path.
        if (isInitiator())
            return writeRequestInitiator(requestBuffer);
        else {
            return writeRequestResponder(requestBuffer);
        }
    }

    private ICommunicationByteBuffer writeRequestResponder(
            ICommunicationByteBuffer requestBuffer) throws InterruptedException {
        return mymicWriteRequestAsIfBlocking(requestBuffer);
    }

    private ICommunicationByteBuffer writeRequestInitiator(
            ICommunicationByteBuffer requestBuffer) throws ConnectionClosedException {
        // The resource stays held until the response is read, so no other call can write to this
        // connection in between.
        final ConnectionResource connectionResource = _connectionPool.getResource();
        try {
            final IConnection connection = getConnectionFromResource(connectionResource);
            writeRequestThroughBlockingConnection(connection, requestBuffer, CommunicationType.REQUEST);
            // The response is read from the same blocking connection the request was written to,
            // which is what pairs a request with its answer without any request id.
            return connection.readBufferBlocking();
        } finally {
            // Releasing in finally returns the resource to the pool even when the write or read
            // throws.
            if (connectionResource != null)
                connectionResource.release();
        }
    }

    @Override
    protected boolean writeRequestOneWayImpl(
            ICommunicationByteBuffer requestBuffer)
            throws ConnectionClosedException {
        // The two sides use different transports: the initiator sends one-way requests on a pooled
        // blocking connection and returns true, while the responder sends them on the non-blocking
        // connection and returns false.
        if (isInitiator())
            return writeRequestOneWayInitiator(requestBuffer);
        else {
            return writeRequestOneWayResponder(requestBuffer);
        }
    }

    private boolean writeRequestOneWayResponder(
            ICommunicationByteBuffer requestBuffer) throws ConnectionClosedException {
        writeRequestThroughNonBlockingConnection(requestBuffer, ONE_WAY_REQUEST_ID,
                CommunicationType.ONE_WAY_REQUEST);
        return false;
    }

    private void writeRequestThroughNonBlockingConnection(
            ICommunicationByteBuffer requestBuffer, int requestId, CommunicationType commType)
            throws ConnectionClosedException {
        // One-way requests are written without a request context. Every other type carries the
        // request id so the peer can route the reply back to the waiting future.
        if (commType == CommunicationType.ONE_WAY_REQUEST)
            prepareAndSerializeRequestWithoutContextOnBuffer(requestBuffer, commType,
                    _rootNonBlockingConnection.getProtocol());
        else
            prepareAndSerializeRequestContextOnBuffer(requestBuffer, requestId, commType,
                    _rootNonBlockingConnection.getProtocol());
        if (_logger.isLoggable(Level.FINEST))
            _logger.finest(createChannelSpecificLogMessage("sending request with context id " +
                    requestId));
        // Writes without the blocking call used for pooled connections.
        _rootNonBlockingConnection.writeBuffer(requestBuffer);
    }

    private boolean writeRequestOneWayInitiator(
            ICommunicationByteBuffer requestBuffer)
            throws ConnectionClosedException {
        final ConnectionResource connectionResource = _connectionPool.getResource();
        try {
            final IConnection connection = getConnectionFromResource(connectionResource);
            writeRequestThroughBlockingConnection(connection, requestBuffer, CommunicationType.ONE_WAY_REQUEST);
            // The resource is released before the one-way request gets any reply, since none is
            // read.
            return true;
        } finally {
            if (connectionResource != null)
                connectionResource.release();
        }
    }

    private IConnection getConnectionFromResource(ConnectionResource connectionResource)
            throws ConnectionClosedException {
        IConnection connection = connectionResource.getConnection();
        // A resource created by the pool factory has no connection yet; the first call to use it
        // opens one and stores it on the resource, so later users of the same resource reuse it.
        if (connection == null) {
            try {
                connection = createNewBlockingConnectionFromInitiator();
            } catch (CannotCreateConnectionException e) {
                // Failing to open a connection closes the whole channel, and the caller sees it as
                // a ConnectionClosedException.
                close();
                throw new ConnectionClosedException(e.getMessage(), e);
            } catch (InterruptedException e) {
                close();
                Thread.currentThread().interrupt();
                throw new ConnectionClosedException(e.getMessage(), e);
            }

            connectionResource.setConnection(connection);
        }
        return connection;
    }

    private void writeRequestThroughBlockingConnection(IConnection connection,
                                                       ICommunicationByteBuffer requestBuffer,
                                                       CommunicationType commType) throws ConnectionClosedException {
        // Blocking connections carry one exchange at a time, so no request id or context is
        // serialized.
        prepareAndSerializeRequestWithoutContextOnBuffer(requestBuffer, commType,
                connection.getProtocol());
        if (_logger.isLoggable(Level.FINEST))
            _logger.finest(createChannelSpecificLogMessage("sending request"));
        connection.writeBufferBlocking(requestBuffer);
    }

    @Override
    protected void writeResponseImpl(IRequestContext requestContext,
                                     ICommunicationByteBuffer responseBuffer)
            throws ConnectionClosedException {
        // A blocking context is created by handleRequest for requests that arrived on a blocking
        // connection; any other context refers to a request that came over the non-blocking
        // connection.
        if (requestContext instanceof UnsharedMultiplexBlockingContext) {
            writeResponseToBlockingConnection(requestContext, responseBuffer);
        } else {
            // The response goes back with the original request identifier so the sender can match
            // it to its stored future.
            prepareAndSerializeRequestContextOnBuffer(responseBuffer, requestContext.getRequestIdentifier(),
                    CommunicationType.ASYNC_REQUEST, _rootNonBlockingConnection.getProtocol());
            if (_logger.isLoggable(Level.FINEST))
                _logger.finest(createChannelSpecificLogMessage("sending response with context id " +
                        requestContext.getRequestIdentifier()));
            _rootNonBlockingConnection.writeBuffer(responseBuffer);
        }
    }

    private void writeResponseToBlockingConnection(IRequestContext requestContext,
                                                   ICommunicationByteBuffer responseBuffer) throws ConnectionClosedException {
        final IConnection connection = ((UnsharedMultiplexBlockingContext) requestContext).getConnection();
        responseBuffer.markEndOfData();
        // The reply goes on the exact connection the request came in on, which the initiator is
        // blocked reading in writeRequestInitiator.
        connection.writeBuffer(responseBuffer);
    }

    public java.util.SortedMap<String, Object> getStatistics() {
        return null;
    }

    public void resetStatistics() {
    }

    private IConnection createNewBlockingConnectionFromInitiator()
            throws CannotCreateConnectionException, ConnectionClosedException,
            InterruptedException {
        // New pooled connections go to the endpoint the root connection is already connected to.
        // Without it no connection can be created, so an IllegalStateException is thrown.
        final IConnectionEndPoint establishedEndPoint = getRootConnection().getEstablishedEndPoint();
        if (establishedEndPoint == null)
            throw new IllegalStateException("failed when creating the root non blocking connection, " +
                    "no established end point present on root blocking connection");
        final IConnection newConnection = getCommunicationManager().createConnection(establishedEndPoint);

        // Announces the connection to the peer as an extra blocking connection; on the responder
        // this leads to scaleBlockingConnectionFromInitiator.
        getChannelManager().executeMultiplexConnectionAttachment(this, newConnection, MultiplexAttachmentType.SCALE_BLOCKING_CONNECTION);

        //set as a blocking connection
        newConnection.configureAsBlocking();

        return newConnection;
    }

    /**
     * Both the root connection and the connections added later on the responder use this listener,
     * which passes requests to handleRequest together with their connection.
     */
    private void initializeResponderBlockingConnection(IConnection connection) {
        connection.setIncomingBufferListener(
                new UnsharedChannelBlockingConnectionIncomingBufferListener(this, connection, getProtocol()));
    }


    /**
     * Binds the request context to the arriving connection, so writeResponseImpl answers on that
     * same connection.
     */
    public void handleRequest(ICommunicationByteBuffer buffer, IConnection connection) {
        final UnsharedMultiplexBlockingContext requestContext = new UnsharedMultiplexBlockingContext(this, connection);
        invokeRequestListener(requestContext, buffer);
    }

    private IConnection createAndAttachNonBlockingConnection() throws CannotCreateConnectionException, ConnectionClosedException,
            InterruptedException {

        final IConnectionEndPoint establishedEndPoint = getRootConnection().getEstablishedEndPoint();
        if (establishedEndPoint == null)
            throw new IllegalStateException("failed when creating the root non blocking connection, " +
                    "no established end point present on root blocking connection");
        final IConnection newConnection = getCommunicationManager().createConnection(establishedEndPoint);
        // Unlike the pooled blocking connections, this one is set to non-blocking before it is
        // announced to the peer.
        newConnection.configureAsNonBlocking();

        getChannelManager()
                .executeMultiplexConnectionAttachment(this, newConnection, MultiplexAttachmentType.ATTACH_ROOT_NON_BLOCKING_CONNECTION);
        return newConnection;
    }

    public Object getConnectionPoolSize() {
        // Reports the size of the pool, which is only built on the initiating side.
        return _connectionPool.size();
    }

    @Override
    protected IIncomingBufferListener getNonBlockingBufferListener() {
        // Returns a new listener instance on each call, built with the same arguments the
        // constructor uses.
        return new UnsharedChannelNonBlockingIncomingBufferListener(this, getProtocol(),
                isInitiator());
    }

    /**
     * Called for one-way requests that arrive on the non-blocking connection; their context uses
     * the shared one-way id because no reply is routed back.
     */
    void handleOneWayRequest(ICommunicationByteBuffer buffer) {
        if (_logger.isLoggable(Level.FINEST))
            _logger.finest(createChannelSpecificLogMessage("received one way request"));
        invokeRequestListener(new DefaultRequestContext(this, ONE_WAY_REQUEST_ID, RequestType.ONE_WAY), buffer);
    }

    void handleAsyncRequest(ICommunicationByteBuffer buffer, int requestId) {
        if (_logger.isLoggable(Level.FINEST))
            _logger.finest(createChannelSpecificLogMessage("received request with context id " + requestId));
        // Marked ASYNC, so the reply from writeResponseImpl goes out on the non-blocking
        // connection with this request id.
        invokeRequestListener(new DefaultRequestContext(this, requestId, RequestType.ASYNC), buffer);
    }

    void handleCustomCommunication(ICommunicationByteBuffer buffer) {
        //DO NOTHING!
    }

    void handleRequest(ICommunicationByteBuffer buffer, int requestId) {
        if (_logger.isLoggable(Level.FINEST))
            _logger.finest(createChannelSpecificLogMessage("received request with context id " + requestId));
        // Marked SYNC but built as a default context, so writeResponseImpl still answers over the
        // non-blocking connection with this request id.
        invokeRequestListener(new DefaultRequestContext(this, requestId, RequestType.SYNC), buffer);
    }

    void handleResponseForAsyncRequest(
            ICommunicationByteBuffer buffer, int requestId) {
        if (_logger.isLoggable(Level.FINEST))
            _logger.finest(createChannelSpecificLogMessage("received response with context id " + requestId));
        // Removing the future on lookup means each id is completed at most once; a repeated or
        // unknown id finds nothing and is only logged.
        final IChannelFuture requestFuture = getRequestFutures().remove(Integer.valueOf(requestId));
        if (requestFuture == null) {
            if (_logger.isLoggable(Level.SEVERE))
                _logger.log(Level.SEVERE, createChannelSpecificLogMessage("received response for unknown request [" +
                        requestId + "]"));
        } else {
            // Completes the caller's future with the raw response buffer.
            requestFuture.setResult(buffer);
        }
    }
}
