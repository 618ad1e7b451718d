/*
 * Base for channels that multiplex requests over a group of connections. Each request gets an id
 * from a shared counter, and its response future is kept in a concurrent map under that id until
 * it is removed; when the connection closes, every stored future is completed with
 * ClosedChannelException. Connections are picked by a load-factor strategy built from the busy
 * threshold. Subclasses call onDemandScaleUpCheck to sample load; on the side that holds the end
 * point, scaleUpConnectionGroup opens, attaches and initializes an extra connection, while
 * requestScaleUpConnectionGroupByResponder sends a CUSTOM buffer over the root connection.
 */
package com.mileren.internal.newlrmi.channel.multiplex;

import com.mileren.internal.newlrmi.channel.AbstractChannel;
import com.mileren.internal.newlrmi.channel.ChannelWatchdogConfig;
import com.mileren.internal.newlrmi.channel.ClosedChannelException;
import com.mileren.internal.newlrmi.channel.CommunicationType;
import com.mileren.internal.newlrmi.channel.IChannelFuture;
import com.mileren.internal.newlrmi.channel.IChannelProtocol;
import com.mileren.internal.newlrmi.channel.manager.ChannelManager;
import com.mileren.internal.newlrmi.channel.multiplex.scaling.ConnectionLoadFactorScalingStrategy;
import com.mileren.internal.newlrmi.channel.multiplex.scaling.ConnectionLoadFactorSelectionStrategy;
import com.mileren.internal.newlrmi.channel.multiplex.scaling.IConnectionScalingStrategy;
import com.mileren.internal.newlrmi.communication.CannotCreateConnectionException;
import com.mileren.internal.newlrmi.communication.CommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.ConnectionClosedException;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.ICommunicationManager;
import com.mileren.internal.newlrmi.communication.IConnection;
import com.mileren.internal.newlrmi.communication.IConnectionEndPoint;
import com.mileren.internal.newlrmi.communication.IIncomingBufferListener;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

public abstract class AbstractMultiplexChannel extends AbstractChannel {
    /**
     * Ids from getRequestId start at 1, so -1 stays distinct until the counter has wrapped past
     * Integer.MAX_VALUE into negative values.
     */
    protected static final int ONE_WAY_REQUEST_ID = -1;
    /**
     * Every Nth call to onDemandScaleUpCheck consults the group; zero or less turns sampling off.
     */
    private final int _scaleUpSampleRate;
    /**
     * Busy threshold given to both the selection and the scaling strategy, and exposed through
     * getLoadFactorThreshold.
     */
    private final int _consideredAsBusyLoadFactor;

    private final AtomicInteger _requestsIdGenerator;
    private final ConcurrentHashMap<Integer, IChannelFuture> _requestFutures;
    private final IConnectionScalingStrategy _connectionScalingStrategy;
    /**
     * Counts onDemandScaleUpCheck calls made while sampling is enabled.
     */
    protected volatile int _sampleCount;

    protected AbstractMultiplexChannel(UUID id, boolean initiator, IChannelProtocol protocol,
                                       IConnection rootConnection, ChannelManager channelManager,
                                       ICommunicationManager communicationManager,
                                       ChannelWatchdogConfig channelWatchdogConfig,
                                       int scaleUpSampleRate,
                                       int consideredAsBusyLoadFactor) {
        super(id, initiator, protocol, rootConnection, channelManager, communicationManager, channelWatchdogConfig);
        _scaleUpSampleRate = scaleUpSampleRate;
        _consideredAsBusyLoadFactor = consideredAsBusyLoadFactor;

        _requestsIdGenerator = new AtomicInteger();
        _requestFutures = new ConcurrentHashMap<Integer, IChannelFuture>();

        // The selection strategy and the scaling strategy wrapping it both receive the same busy
        // threshold.
        _connectionScalingStrategy = new ConnectionLoadFactorScalingStrategy(new ConnectionLoadFactorSelectionStrategy(_consideredAsBusyLoadFactor), false, _consideredAsBusyLoadFactor);
    }

    public abstract void scaleNonBlockingConnectionFromInitiator(IConnection connection) throws ClosedChannelException;

    public abstract void attachRootNonBlockingConnectionFromInitiator(IConnection connection);

    public abstract void scaleBlockingConnectionFromInitiator(IConnection connection) throws ClosedChannelException;

    protected int getScaleUpSampleRate() {
        return _scaleUpSampleRate;
    }

    protected int getRequestId() {
        // incrementAndGet makes the first id 1 and gives each calling thread a distinct value
        // until the int wraps.
        return _requestsIdGenerator.incrementAndGet();
    }

    protected ConcurrentMap<Integer, IChannelFuture> getRequestFutures() {
        return _requestFutures;
    }

    protected int getLoadFactorThreshold() {
        return _consideredAsBusyLoadFactor;
    }

    /**
     * Scans the pending futures for this exact instance (reference comparison, not equals) and
     * removes the first key holding it; no match leaves the map unchanged, and the cost grows with
     * the number of pending requests.
     */
    @Override
    public void removeChannelFuture(IChannelFuture reusedChannelRequestFuture) {
        Set<Map.Entry<Integer, IChannelFuture>> entrySet = _requestFutures.entrySet();

        for (Map.Entry<Integer, IChannelFuture> singleFuture : entrySet) {
            if( reusedChannelRequestFuture == singleFuture.getValue()){
                _requestFutures.remove(singleFuture.getKey());
                break;
            }
        }
    }

    /**
     * Completing each pending future with ClosedChannelException wakes threads blocked in
     * getFromFutureBlockingMode; the futures stay in the map.
     */
    @Override
    protected void handleConnectionClosedImpl() {
        for (IChannelFuture future : _requestFutures.values())
            future.setResult(new ClosedChannelException());

        if (_connectionScalingStrategy != null)
            _connectionScalingStrategy.close();
    }

    /**
     * Obtains a future, writes the request tagged with it, then parks the calling thread until a
     * response or failure completes that future.
     */
    protected ICommunicationByteBuffer mymicWriteRequestAsIfBlocking(ICommunicationByteBuffer requestBuffer)
            throws InterruptedException {
        IChannelFuture responseFuture = getChannelFuture();
        writeRequestImpl(requestBuffer, responseFuture);
        return getFromFutureBlockingMode(responseFuture);
    }

    protected ICommunicationByteBuffer getFromFutureBlockingMode(IChannelFuture responseFuture)
            throws InterruptedException {
        try {
            return responseFuture.get();
        } catch (ExecutionException e) {
            // Unwraps the cause so callers see the real failure; if there is none, the
            // ExecutionException itself is wrapped. InterruptedException passes through unchanged.
            Throwable actualException = e.getCause() == null ? e : e.getCause();
            throw new RuntimeException(actualException.getMessage(), actualException);

        }
    }

    /**
     * The returned id is meant to be sent with the request; the future remains in the map until
     * removeChannelFuture or a subclass removes it.
     */
    protected int generateIdAndStoreFutureForResponse(IChannelFuture responseFuture) {
        int requestId = getRequestId();
        _requestFutures.put(requestId, responseFuture);
        return requestId;
    }

    protected boolean onDemandScaleUpCheck(ScalableConnectionGroup connectionGroup) {
        if(getScaleUpSampleRate() <= 0)
            return false; //No scale up strategy configured

        // With a rate of 10, calls 10, 20, 30 and so on ask the group; the other nine of each ten
        // return false without touching the strategy.
        _sampleCount++;
        if (_sampleCount % getScaleUpSampleRate() == 0) {
            return connectionGroup.shouldScaleUp();
        }
        return false;
    }

    protected void requestScaleUpConnectionGroupByResponder(ScalableConnectionGroup connectionGroup)
            throws ConnectionClosedException {
        // Carries only the common header and a CUSTOM protocol marker, and is always sent over the
        // root connection, not a selected one; a closed root connection surfaces as
        // ConnectionClosedException.
        ICommunicationByteBuffer scaleRequestBuffer = new CommunicationByteBuffer();
        commonPrepareBuffer(scaleRequestBuffer);
        getProtocol().prepareBuffer(scaleRequestBuffer, CommunicationType.CUSTOM);
        scaleRequestBuffer.markEndOfData();

        if (_logger.isLoggable(Level.FINEST))
            _logger.finest(createChannelSpecificLogMessage("sending scale up request to initiator"));

        //this is the responder attempting to notify the initiator that we need to scale up the connection group.
        connectionGroup.getRootConnection().writeBuffer(scaleRequestBuffer);
    }

    protected abstract IIncomingBufferListener getNonBlockingBufferListener();

    /**
     * The root and dynamic list are passed through so the strategy can pick by load.
     */
    protected IConnection selectNonBlockingConnection(IConnection rootConnection,
                                                      CopyOnWriteArrayList<IConnection> dynamicConnectionsList) {
        return _connectionScalingStrategy.selectConnection(rootConnection, dynamicConnectionsList);
    }

    /**
     * Attaching first, then initializing, then adding to the group means selection only ever sees
     * a connection that has completed both steps; a ConnectionClosedException from the initializer
     * propagates and the new connection is never added.
     */
    protected void scaleUpConnectionGroup(ScalableConnectionGroup scalableConnectionGroup, MultiplexAttachmentType attachmentType, IConnectionInitiaizer connectionInitiaizer) throws ConnectionClosedException {
        IConnectionEndPoint establishedEndPoint = scalableConnectionGroup.getRootConnection().getEstablishedEndPoint();
        // No established end point means this side accepted the root connection and has nowhere to
        // dial, so the request is only logged.
        if (establishedEndPoint == null) {
            //Scaling up the number of connections is an initiator operation only.
            if (_logger.isLoggable(Level.SEVERE))
                _logger.severe(createChannelSpecificLogMessage("attempt to scale up connection from the channel acceptor"));
        } else {
            try {
                //Try to create a new connection and execute the channel attachment with the proper
                // attachment type
                IConnection newConnection = getCommunicationManager().createConnection(establishedEndPoint);
                ChannelManager channelManager = getChannelManager();
                channelManager.executeMultiplexConnectionAttachment(this,
                        newConnection,
                        attachmentType);
                connectionInitiaizer.initConnection(newConnection);
                scalableConnectionGroup.attachNewConnection(newConnection);
            } catch (CannotCreateConnectionException e) {
                //Exception logged and swallowed
                if (_logger.isLoggable(Level.SEVERE))
                    _logger.log(Level.SEVERE, createChannelSpecificLogMessage("exception caught when trying to scale up the number of connections"), e);
            } catch (InterruptedException e) {
                // The interrupt flag is restored so code further up can still see it; the group is
                // left unchanged.
                Thread.currentThread().interrupt();
            }
        }
    }

}
