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
 * This is the base class of all channels that implement {@link IChannel}. It retains the channel
 * state (ensures that requests to the channel are allowed only in the right channel's state). It
 * also allows the caller to set a {@link IRequestListener} and dispatch incoming requests to it.
 */
public abstract class AbstractChannel extends AbstractStatisticsProvider implements IChannel, IConnectionStateListener {
    protected static final Logger _logger = Logger.getLogger("com.mileren.lrmi.channel.transport");

    private final IChannelProtocol _protocol;
    private final IConnection _rootConnection;
    private final ChannelManager _channelManager;
    private final ICommunicationManager _communicationManager;

    ///////////////////////////////////////
    // Channel state variables
    ///////////////////////////////////////
    private volatile ChannelState _state;
    private volatile IRequestListener _requestListener;
    private volatile IChannelStateListener _channelStateListener;
    private final AtomicBoolean _triggeredClosedEvent = new AtomicBoolean(false);

    ///////////////////////////////////////
    // Channel watchdog variables
    ///////////////////////////////////////
    private final ChannelWatchdogConfig _channelWatchdogConfig;
    private final boolean _channelWatchdogEnabled;
    private final AtomicInteger _watchdogPendingRequests;
    private final AtomicBoolean _watchdogHadActivitySinceLastCheck;

    protected final UUID _id;
    protected final boolean _initiator;

    /**
     * OPEN is the only state in which requests are accepted, and no shown path moves a channel
     * back to OPEN. The two closed states record whether this side closed the channel or the
     * connection went away.
     */
    private enum ChannelState {
        OPEN, CLOSED_BY_SELF, UNDERLYING_CONNECTION_CLOSED
    }

    /**
     * This c'tor should be called by the subclass.
     *
     * @param channelWatchdogConfig if null, channel watchdog is disabled
     */
    protected AbstractChannel(UUID id, boolean initiator, IChannelProtocol protocol, IConnection rootConnection, ChannelManager channelManager, ICommunicationManager communicationManager, ChannelWatchdogConfig channelWatchdogConfig) {
        super("Channel [" + rootConnection.getName() + "]");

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

        // Init channel state variables
        _state = ChannelState.OPEN;

        _channelWatchdogConfig = channelWatchdogConfig;
        // A null config disables the watchdog and leaves both counters null, so every use of them
        // must be guarded by this flag.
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


        // Register to be notified when underlying connection closes
        _rootConnection.setConnectionStateListener(this);

    }

    protected IConnection getRootConnection() {
        return _rootConnection;
    }

    protected IChannelProtocol getProtocol() {
        return _protocol;
    }

    ///////////////////////////////////////
    // Underlying connection state listener code
    ///////////////////////////////////////

    @Override
    public void onConnectionClosed() {
        // Change state if neccesary
        if (switchStateFromOpen(ChannelState.UNDERLYING_CONNECTION_CLOSED)) {
            // Underlying connection closed state was set by the switch above
            // The state was switched before this call, so a later close() or a repeated
            // notification finds the channel not OPEN and does nothing.
            handleConnectionClosed();
        }
    }

    private void invokeChannelClosedEvent() {
        // Read the volatile field once so the null check and the call use the same listener, even
        // if it is cleared concurrently.
        IChannelStateListener localStateListener = _channelStateListener;
        // The flag makes onChannelClosed fire at most once per channel, whichever closing path
        // gets here first with a listener attached.
        if (localStateListener != null && _triggeredClosedEvent.compareAndSet(false, true))
            localStateListener.onChannelClosed();
    }

    ///////////////////////////////////////
    // Close logic code
    ///////////////////////////////////////

    protected abstract void handleConnectionClosedImpl();

    ///////////////////////////////////////
    // Channel states logic code
    ///////////////////////////////////////
    @Override
    public boolean isOpen() {
        // Lazily notices a dropped connection. Only the state changes here; handleConnectionClosed
        // is not run from this path.
        if (_state == ChannelState.OPEN) {
            boolean connectionOpen = _rootConnection.isOpen();
            if (!connectionOpen)
                _state = ChannelState.UNDERLYING_CONNECTION_CLOSED;
        }
        return _state == ChannelState.OPEN;
    }


    /*
     * Specific implementation for async request
     */
    @Override
    public final void writeRequest(ICommunicationByteBuffer requestBuffer, IChannelFuture responseFuture) throws ClosedChannelException {
        // Check state
        checkState();

        // Watchdog timer
        if (_channelWatchdogEnabled)
            notifyWatchdogOfRequest();

        // Only this asynchronous form counts toward the watchdog; the other write methods do not
        // notify it.
        writeRequestImpl(requestBuffer, responseFuture);
    }

    /*
     * Writes the request and returns the response buffer.
     */
    @Override
    public final ICommunicationByteBuffer writeRequest(ICommunicationByteBuffer requestBuffer) throws ClosedChannelException, InterruptedException {
        // Check state
        checkState();

        try {
            return writeRequestImpl(requestBuffer);
        } catch (ConnectionClosedException e) {
            handleConnectionClosedException(e);
            // Never reached, since handleConnectionClosedException always throws. The return only
            // satisfies the method's return type.
            return null;
        }
    }

    private void notifyWatchdogOfRequest() {
        // Mark as not idle
        _watchdogHadActivitySinceLastCheck.compareAndSet(false /*expect*/, true /*update*/);

        // Increment pending requests
        _watchdogPendingRequests.incrementAndGet();
    }

    @Override
    public final void writeRequestOneWay(ICommunicationByteBuffer requestBuffer) throws InterruptedException, ClosedChannelException {
        // Check state
        checkState();
        // Register to be notified when request is sent over the communication layer
        requestBuffer.setWaitForSendOverCommunicationCompleteInterest();

        // Send interest was registered before the write so this send's completion can be waited on
        // below. A true result skips the wait, and a closed connection throws before reaching it.
        try {
            if (writeRequestOneWayImpl(requestBuffer))
                return;
        } catch (ConnectionClosedException e) {
            handleConnectionClosedException(e);
        }

        // Wait to be notified when request is sent over the communication layer.
        requestBuffer.waitForSendOverCommunicationComplete();
    }

    @Override
    public final void writeRequestOneWay(ICommunicationByteBuffer requestBuffer, long timeout, TimeUnit unit) throws InterruptedException, TimeoutException, ClosedChannelException {
        // Check state
        checkState();
        // Register to be notified when request is sent over the communication layer 
        requestBuffer.setWaitForSendOverCommunicationCompleteInterest();

        // Same flow as the untimed form, but the wait is bounded and may end in TimeoutException.
        try {
            if (writeRequestOneWayImpl(requestBuffer))
                return;
        } catch (ConnectionClosedException e) {
            handleConnectionClosedException(e);
        }

        // Wait to be notified when request is sent over the communication layer.
        requestBuffer.waitForSendOverCommunicationComplete(timeout, unit);
    }

    @Override
    public final void writeResponse(IRequestContext requestContext, ICommunicationByteBuffer responseBuffer) throws ClosedChannelException {
        // Check state
        checkState();

        try {
            writeResponseImpl(requestContext, responseBuffer);
        } catch (ConnectionClosedException e) {
            handleConnectionClosedException(e);
        }
    }

    /**
     * Only the state changes here; handleConnectionClosed is not run from this path. Always
     * throws, so callers never continue past it.
     */
    private void handleConnectionClosedException(ConnectionClosedException e) throws ClosedChannelException {
        // Change state
        _state = ChannelState.UNDERLYING_CONNECTION_CLOSED;

        throw new ClosedChannelException(e.getMessage(), e);
    }

    @Override
    public final synchronized void setRequestListener(IRequestListener requestListener)
            throws ClosedChannelException {
        // Synchronized so the check for an existing listener and the assignment happen together.
        // clearRequestListener must be called before a new listener is set.
        if (requestListener == null)
            throw new IllegalArgumentException("Request listener cannot be null");

        // Allow only one listener 
        if (_requestListener != null)
            throw new IllegalStateException("Cannot set a request listener while there is already one in use");

        // Checked after the listener checks, so a duplicate listener is reported as
        // IllegalStateException even on a closed channel.
        checkState();

        _requestListener = requestListener;
    }

    @Override
    public final synchronized void clearRequestListener() {
        _requestListener = null;
    }

    @Override
    public IChannelFuture getChannelFuture() {
        return new ReusedChannelRequestFuture(this);
    }

    protected abstract void writeRequestImpl(ICommunicationByteBuffer requestBuffer, IChannelFuture channelFuture);

    protected abstract ICommunicationByteBuffer writeRequestImpl(ICommunicationByteBuffer requestBuffer) throws InterruptedException, ConnectionClosedException;

    protected abstract void writeResponseImpl(IRequestContext requestContext, ICommunicationByteBuffer responseBuffer) throws ConnectionClosedException;

    protected abstract boolean writeRequestOneWayImpl(ICommunicationByteBuffer requestBuffer) throws ConnectionClosedException;

    public abstract void removeChannelFuture(IChannelFuture channelFuture);

    @Override
    public final void close() {
        // Change state if neccesary
        if (switchStateFromOpen(ChannelState.CLOSED_BY_SELF)) {
            // Self state was set by the switch above

            // Close wrapped connection
            _rootConnection.close();
            // The state was set to CLOSED_BY_SELF before the connection was closed. An
            // onConnectionClosed triggered by that close therefore finds the channel not OPEN and
            // does not repeat this handling.
            handleConnectionClosed();
        }
    }

    /**
     * Order: deregister from the channel manager, run subclass cleanup, then notify the state
     * listener last. The listener thus sees a channel that is already removed and cleaned up.
     */
    private void handleConnectionClosed() {
        // deregister from channel manager
        _channelManager.channelClosed(this);

        // Trigger subclass logic
        handleConnectionClosedImpl();

        // Invoke channel state listener (if exists)
        invokeChannelClosedEvent();
    }

    @Override
    public abstract ChannelMode getMode();

    protected void checkState() throws ClosedChannelException {
        if (_state != ChannelState.OPEN)
            throw new ClosedChannelException();
    }

    private synchronized boolean switchStateFromOpen(ChannelState newState) {
        if (_state != ChannelState.OPEN)
            return false;
        _state = newState;
        return true;
    }

    /**
     * Notifies the request listener that a request was received. Must be called by the sub class
     * API. If no listener exists, a severe error is logged.
     */
    protected void invokeRequestListener(IRequestContext requestContext, ICommunicationByteBuffer buffer) {
        // Copied once so a concurrent clearRequestListener cannot null it between the check and
        // the call.
        IRequestListener localRequestListener = _requestListener;
        if (localRequestListener != null) {
            localRequestListener.onRequest(requestContext, buffer);
        } else if (_logger.isLoggable(Level.SEVERE)) {
            _logger.log(Level.SEVERE, createChannelSpecificLogMessage("incoming request received while there is no attached listener"));
        }
    }

    protected ICommunicationManager getCommunicationManager() {
        return _communicationManager;
    }

    protected String createChannelSpecificLogMessage(String message) {
        return new String("Channel [" + _rootConnection + ", " + getMode() + "]: " + message);
    }

    public final synchronized void setChannelStateListener(IChannelStateListener channelStateListener) {
        if (channelStateListener == null)
            throw new IllegalArgumentException("channelStateListener cannot be null");

        // Allow only one listener
        if (_channelStateListener != null)
            throw new IllegalStateException("Cannot set a channel state listener while there is already one in use");

        // If the channel closed before this listener was attached, the event is raised right away
        // below, still subject to the at-most-once flag.
        _channelStateListener = channelStateListener;

        // Check if state changed in between
        if (_state != ChannelState.OPEN)
            invokeChannelClosedEvent();
    }

    public final synchronized void clearChannelStateListener() {
        _channelStateListener = null;
    }

    @Override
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

    protected void commonPrepareBuffer(ICommunicationByteBuffer communicationByteBuffer) {
        communicationByteBuffer.prepareForSerialization();
        _rootConnection.prepareBuffer(communicationByteBuffer);
    }

    public void prepareBufferForRequest(ICommunicationByteBuffer communicationByteBuffer) {
        // Connection-level preparation always runs before the protocol writes its part for the
        // given communication type.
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
        // Responses to ASYNC requests get their own communication type. Every other request type
        // is answered as a plain request response.
        if (requestContext.getRequestType() == RequestType.ASYNC) {
            _protocol.prepareBuffer(communicationByteBuffer, CommunicationType.RESPONSE_ASYNC_REQUEST);
        } else {
            _protocol.prepareBuffer(communicationByteBuffer, CommunicationType.RESPONSE_REQUEST);
        }
    }

    protected void prepareAndSerializeRequestContextOnBuffer(ICommunicationByteBuffer communicationBuffer, int requestId, CommunicationType commType, IConnectionProtocol connectionProtocol) {
        prepareAndSerializeRequestWithoutContextOnBuffer(communicationBuffer, commType, connectionProtocol);
        getProtocol().writeRequestContextIdentifier(communicationBuffer, requestId);
    }

    /*
     * Marks the end of data and moves the position past the connection header and the communication context offset.
     */
    protected void prepareAndSerializeRequestWithoutContextOnBuffer(
            ICommunicationByteBuffer communicationBuffer,
            CommunicationType commType,
            IConnectionProtocol connectionProtocol) {
        communicationBuffer.markEndOfData();
        ByteBuffer byteBuffer = communicationBuffer.getByteBuffer();
        // The position is the connection header plus the protocol's context offset for this type.
        // For example, a header of 8 and an offset of 4 puts the buffer at 12.
        byteBuffer.position(connectionProtocol.getHeaderOffset() + getProtocol().getCommunicationContextOffset(commType));
    }

    public UUID getId() {
        return _id;
    }

    protected boolean isInitiator() {
        return _initiator;
    }

}
