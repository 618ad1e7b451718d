/*
 * Implements the shared life cycle of a channel running over one root connection. It tracks
 * whether the channel is open, closed by itself, or closed because the connection closed, and
 * wraps each subclass write in a state check that throws ClosedChannelException once the channel
 * is not open. Both close routes run the same sequence: tell the channel manager, run the subclass
 * hook, then fire the state listener at most once. It also prepares outgoing buffers by layering
 * connection and channel protocol headers. An optional watchdog config turns on request counting.
 */
package com.mileren.internal.newlrmi.channel;

import com.mileren.internal.newlrmi.AbstractStatisticsProvider;
import com.mileren.internal.newlrmi.channel.manager.ChannelManager;
import com.mileren.internal.newlrmi.communication.ConnectionClosedException;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.ICommunicationManager;
import com.mileren.internal.newlrmi.communication.IConnection;
import com.mileren.internal.newlrmi.communication.IConnectionEndPoint;
import com.mileren.internal.newlrmi.communication.IConnectionProtocol;
import com.mileren.internal.newlrmi.communication.IConnectionStateListener;

import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides a boilerplate implementation for a channel, relies on smaller abstractions to implement
 * the actual communication.
 * 
 */
public abstract class AbstractChannel extends AbstractStatisticsProvider implements IChannel, IConnectionStateListener {

    protected static final Logger _logger = Logger.getLogger("com.mileren.lrmi.channel.transport");

    /**
     * OPEN is the only state that allows writes and listener registration. Nothing sets OPEN after
     * construction, so both closed states are final.
     */
    private static enum ChannelState {
        OPEN, 
        CLOSED_BY_SELF, 
        UNDERLYING_CONNECTION_CLOSED,
    }

    private final IChannelProtocol _protocol;
    private final IConnection _rootConnection;
    private final ChannelManager _channelManager;
    private final ICommunicationManager _communicationManager;
    private volatile ChannelState _state;
    private volatile IRequestListener _requestListener;
    private volatile IChannelStateListener _channelStateListener;
    /**
     * Makes onChannelClosed run at most once, even when the close path and a late
     * setChannelStateListener both reach invokeChannelClosedEvent.
     */
    private final AtomicBoolean _triggeredClosedEvent; 

    // watchdog stuff
    private final ChannelWatchdogConfig _channelWatchdogConfig;
    /**
     * The watchdog counters exist only when a config is given and are null otherwise, so every use
     * must sit behind this flag.
     */
    private final boolean _channelWatchdogEnabled;
    private final AtomicInteger _watchdogPendingRequests;
    private final AtomicBoolean _watchdogHadActivitySinceLastCheck;

    protected final UUID _id;
    protected final boolean _initiator;


    protected AbstractChannel(UUID id, boolean initiator, IChannelProtocol protocol, IConnection rootConnection,
            ChannelManager channelManager, ICommunicationManager communicationManager, ChannelWatchdogConfig channelWatchdogConfig) {
        // The name is built from the connection before the null checks below, so a null
        // rootConnection fails here with NullPointerException rather than
        // IllegalArgumentException.
        super("Channel [" + rootConnection.getName() + "]");

        _triggeredClosedEvent = new AtomicBoolean(false);
        
        if (protocol == null)
            throw new IllegalArgumentException("protocol protocol cannot be null");
        if (rootConnection == null)
            throw new IllegalArgumentException("connection cannot be null");
        if (channelManager == null)
            throw new IllegalArgumentException("channelManager cannot be null");
        if (communicationManager == null)
            throw new IllegalArgumentException("communicationManager cannot be null");

        _id = id;
        _initiator = initiator;
        _protocol = protocol;
        _rootConnection = rootConnection;
        _channelManager = channelManager;
        _communicationManager = communicationManager;
        _channelWatchdogConfig = channelWatchdogConfig;
        _state = ChannelState.OPEN;

        // A null config disables the watchdog. getTimeout reports milliseconds, so a config of 30
        // SECONDS logs 30000.
        _channelWatchdogEnabled = _channelWatchdogConfig != null;

        if (_channelWatchdogEnabled) {
            _watchdogPendingRequests = new AtomicInteger(0);
            _watchdogHadActivitySinceLastCheck = new AtomicBoolean(false);

            if (_logger.isLoggable(Level.FINEST))
                _logger.log(Level.FINEST, createChannelSpecificLogMessage("watchdog enabled [" + _channelWatchdogConfig.getTimeout() + "]"));
        } else {
            _watchdogPendingRequests = null;
            _watchdogHadActivitySinceLastCheck = null;
        }

        // Registered last, after every field is assigned, so connection callbacks find the
        // channel's own fields set.
        _rootConnection.setConnectionStateListener(this);
    }

    protected IConnection getRootConnection() {
        return _rootConnection;
    }

    protected IChannelProtocol getProtocol() {
        return _protocol;
    }

    /**
     * Invoked when the underlying connection of this channel has been closed
     */
    public void onConnectionClosed() {
        // Only the first close counts. If the channel already closed itself, this notification is
        // ignored, so the manager and listener hear about the close once.
        if (_state == ChannelState.OPEN) {
            _state = ChannelState.UNDERLYING_CONNECTION_CLOSED;
            handleConnectionClosed();
        }
    }
    
    private void invokeChannelClosedEvent(){
    	// The volatile field is read once, so the null check and the call use the same listener
    	// even if it is cleared concurrently. With no listener, the flag stays false, so a
    	// listener set later still receives the event.
    	IChannelStateListener localStateListener = _channelStateListener;
        if (localStateListener != null && _triggeredClosedEvent.compareAndSet(false, true))
            localStateListener.onChannelClosed();
    }

    /**
     * Subclass should implement this method to react to connection closed notifications.
     */
    protected abstract void handleConnectionClosedImpl();

    public boolean isOpen() {
        if (_state == ChannelState.OPEN) {
            // this is somewhat a check in case we missed an event from the underlying connection
            boolean connectionOpen = _rootConnection.isOpen();
            if (!connectionOpen)
                _state = ChannelState.UNDERLYING_CONNECTION_CLOSED;
        }
        return _state == ChannelState.OPEN;
    }

    /**
     * Asynchronous form: the response arrives through responseFuture. Only this form counts
     * requests for the watchdog. ConnectionClosedException is not handled here, because this
     * subclass hook does not declare it.
     */
    public final void writeRequest(ICommunicationByteBuffer requestBuffer, IChannelFuture responseFuture) throws ClosedChannelException {
        checkState();

        if (_channelWatchdogEnabled)
            notifyWatchdogOfRequest();

        writeRequestImpl(requestBuffer, responseFuture);
    }

    /**
     * Blocking form that returns the response buffer. A connection that closes mid-write marks the
     * channel closed and surfaces as ClosedChannelException.
     */
    public final ICommunicationByteBuffer writeRequest(ICommunicationByteBuffer requestBuffer) throws ClosedChannelException, InterruptedException {
        checkState();
        try {
            return writeRequestImpl(requestBuffer);
        } catch (ConnectionClosedException e) {
            handleConnectionClosedException(e);
        }
        // The return is never reached, because handleConnectionClosedException always throws; the
        // language cannot see that, so it must be written.
        return null;
    }

    private void notifyWatchdogOfRequest() {
        // Each request sets the activity flag and raises the pending count by one.
        _watchdogHadActivitySinceLastCheck.compareAndSet(false, true);
        _watchdogPendingRequests.incrementAndGet();
    }

    public final void writeRequestOneWay(ICommunicationByteBuffer requestBuffer) throws InterruptedException, ClosedChannelException {
        checkState();

        // Set the interest in waiting for the buffer to be sent:
        requestBuffer.setWaitForSendOverCommunicationCompleteInterest();

        // Send the buffer:
        try {
            // A true result from the subclass ends the call without waiting for the bytes to be
            // sent.
            if (writeRequestOneWayImpl(requestBuffer))
                return;
        } catch (ConnectionClosedException e) {
            handleConnectionClosedException(e);
        }

        // Wait for the bytes to be sent over the line:
        requestBuffer.waitForSendOverCommunicationComplete();
    }

    /**
     * Same as the untimed form, except the final wait gives up with TimeoutException after timeout
     * in the given unit.
     */
    public final void writeRequestOneWay(ICommunicationByteBuffer requestBuffer, long timeout, TimeUnit unit) throws InterruptedException, TimeoutException,
            ClosedChannelException {
        checkState();

        // Set the interest in waiting for the buffer to be sent:
        requestBuffer.setWaitForSendOverCommunicationCompleteInterest();

        // Send the buffer:
        try {
            if (writeRequestOneWayImpl(requestBuffer))
                return;
        } catch (ConnectionClosedException e) {
            handleConnectionClosedException(e);
        }

        // Wait for the bytes to be sent over the line:
        requestBuffer.waitForSendOverCommunicationComplete(timeout, unit);
    }

    public final void writeResponse(IRequestContext requestContext, ICommunicationByteBuffer responseBuffer) throws ClosedChannelException {
        checkState();
        try {
            writeResponseImpl(requestContext, responseBuffer);
        } catch (ConnectionClosedException e) {
            handleConnectionClosedException(e);
        }
    }

    /**
     * Marks the connection closed and always throws, keeping the original as the cause. It does
     * not run the close sequence, so neither the manager nor the state listener is told from here.
     */
    private void handleConnectionClosedException(ConnectionClosedException e) throws ClosedChannelException {
        _state = ChannelState.UNDERLYING_CONNECTION_CLOSED;
        throw new ClosedChannelException(e.getMessage(), e);
    }

    /**
     * Synchronized with clearRequestListener, so the check and the set happen as one step and only
     * one listener is held at a time. Argument checks run before checkState, so a second listener
     * fails with IllegalStateException even on a closed channel.
     */
    public final synchronized void setRequestListener(IRequestListener requestListener) throws ClosedChannelException {
        if (requestListener == null)
            throw new IllegalArgumentException("Request listener cannot be null");
        if (_requestListener != null)
            throw new IllegalStateException("Cannot set a request listener while there is already one in use");

        checkState();

        _requestListener = requestListener;
    }

    public final synchronized void clearRequestListener() {
        _requestListener = null;
    }
    
    public IChannelFuture getChannelFuture(){
    	// Each call creates a new ReusedChannelRequestFuture bound to this channel.
    	return new ReusedChannelRequestFuture(this);
    }
    
    protected abstract void writeRequestImpl(ICommunicationByteBuffer requestBuffer, IChannelFuture responseFuture);

    protected abstract ICommunicationByteBuffer writeRequestImpl(ICommunicationByteBuffer requestBuffer) throws InterruptedException, ConnectionClosedException;

    protected abstract void writeResponseImpl(IRequestContext requestContext, ICommunicationByteBuffer responseBuffer) throws ConnectionClosedException;

    protected abstract boolean writeRequestOneWayImpl(ICommunicationByteBuffer requestBuffer) throws ConnectionClosedException;

    public abstract void removeChannelFuture(IChannelFuture channelFuture);

    /**
     * Acting only from OPEN makes repeated calls no-ops. The state is changed before the
     * connection closes, so an onConnectionClosed callback that follows sees a non-OPEN state and
     * returns without repeating the close sequence.
     */
    public final void close() {
        if (_state == ChannelState.OPEN) {
            _state = ChannelState.CLOSED_BY_SELF;
            _rootConnection.close();
            handleConnectionClosed();
        }
    }

    /**
     * Order: unregister from the manager, then subclass cleanup, then the listener event.
     */
    private void handleConnectionClosed() {
        _channelManager.channelClosed(this);
        handleConnectionClosedImpl();
        invokeChannelClosedEvent();
    }

    public abstract ChannelMode getMode();

    protected void checkState() throws ClosedChannelException {
        if(_state != ChannelState.OPEN)
            throw new ClosedChannelException();
    }

    protected void invokeRequestListener(IRequestContext requestContext, ICommunicationByteBuffer buffer) {
        // Requests that arrive with no listener attached are logged at SEVERE and dropped.
        IRequestListener localRequestListener = _requestListener;
        // invoke the request listener only if it available
        if (localRequestListener != null)
            localRequestListener.onRequest(requestContext, buffer);
        else if (_logger.isLoggable(Level.SEVERE))
            _logger.log(Level.SEVERE, createChannelSpecificLogMessage("incoming request received while there is no attached listener"));
    }

    protected ICommunicationManager getCommunicationManager() {
        return _communicationManager;
    }

    protected String createChannelSpecificLogMessage(String message) {
        // Example result: "Channel [conn, SYMMETRIC_MULTIPLEX]: incoming request received while
        // there is no attached listener".
        return "Channel [" + _rootConnection + ", " + getMode() + "]: " + message;
    }

    public final synchronized void setChannelStateListener(IChannelStateListener channelStateListener) {
        if (channelStateListener == null)
            throw new IllegalArgumentException("channelStateListener cannot be null");
        if (_channelStateListener != null)
            throw new IllegalStateException("Cannot set a channel state listener while there is already one in use");

        _channelStateListener = channelStateListener;

        // If the channel is already closed, the new listener is told at once, so a listener set
        // after a close still sees the event.
        if (_state != ChannelState.OPEN)
            invokeChannelClosedEvent();
    }

    public final synchronized void clearChannelStateListener() {
        _channelStateListener = null;
    }

    public IConnectionEndPoint getRemoteEndPoint() {
        return _rootConnection.getRemoteConnectionEndPoint();
    }

    @Override
    public String toString() {
        return _rootConnection.getLocalConnectionEndPoint().toString() + "<->" + _rootConnection.getRemoteConnectionEndPoint();
    }

    protected ChannelManager getChannelManager() {
        return _channelManager;
    }

    /**
     * Resets the buffer for writing, then lets the connection reserve its header. The channel
     * protocol header is added afterwards by the prepareBufferFor methods.
     */
    protected void commonPrepareBuffer(ICommunicationByteBuffer communicationByteBuffer) {
        communicationByteBuffer.prepareForSerialization();
        _rootConnection.prepareBuffer(communicationByteBuffer);
    }

    public void prepareBufferForRequest(ICommunicationByteBuffer communicationByteBuffer) {
        commonPrepareBuffer(communicationByteBuffer);
        _protocol.prepareBuffer(communicationByteBuffer, CommunicationType.REQUEST);
    }

    public void prepareBufferForOneWayRequest(ICommunicationByteBuffer communicationByteBuffer) {
        commonPrepareBuffer(communicationByteBuffer);
        _protocol.prepareBuffer(communicationByteBuffer, CommunicationType.ONE_WAY_REQUEST);
    }
    
    public void prepareBufferForAsyncRequest(ICommunicationByteBuffer communicationByteBuffer) {
        commonPrepareBuffer(communicationByteBuffer);
        _protocol.prepareBuffer(communicationByteBuffer, CommunicationType.ASYNC_REQUEST);
    }

    public void prepareBufferForResponse(ICommunicationByteBuffer communicationByteBuffer, IRequestContext requestContext) {
        commonPrepareBuffer(communicationByteBuffer);
        // The reply type mirrors the request type: ASYNC requests get RESPONSE_ASYNC_REQUEST, and
        // every other type gets RESPONSE_REQUEST.
        if (requestContext.getRequestType() == RequestType.ASYNC)
            _protocol.prepareBuffer(communicationByteBuffer, CommunicationType.RESPONSE_ASYNC_REQUEST);
        else
            _protocol.prepareBuffer(communicationByteBuffer, CommunicationType.RESPONSE_REQUEST);
    }

    protected void prepareAndSerializeRequestContextOnBuffer(ICommunicationByteBuffer communicationBuffer, int requestId, CommunicationType commType,
            IConnectionProtocol connectionProtocol) {

        // The identifier is written only after the position has been moved to the context slot for
        // this communication type.
        prepareAndSerializeRequestWithoutContextOnBuffer(communicationBuffer, commType, connectionProtocol);
        getProtocol().writeRequestContextIdentifier(communicationBuffer, requestId);

    }

    protected void prepareAndSerializeRequestWithoutContextOnBuffer(ICommunicationByteBuffer communicationBuffer, CommunicationType commType,
            IConnectionProtocol connectionProtocol) {
        // End of data is marked first, because the position is then moved back into the header
        // area.
        communicationBuffer.markEndOfData();

        ByteBuffer byteBuffer = communicationBuffer.getByteBuffer();
        // Position is the connection header size plus the channel context offset for this type.
        // For example, 4 and 1 give 5, which is where writeRequestContextIdentifier then writes
        // the request identifier.
        byteBuffer.position(connectionProtocol.getHeaderOffset() + getProtocol().getCommunicationContextOffset(commType));
    }

    public UUID getId() {
        return _id;
    }

    protected boolean isInitiator() {
        return _initiator;
    }
}
