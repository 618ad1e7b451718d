/*
 * Builds and tracks logical channels on top of the connections supplied by an
 * ICommunicationManager. An outgoing request for an end point first looks for a still-open channel
 * cached under that end point. If there is none, it opens a connection, runs an initiator
 * handshake with a fresh random channel id, and wraps the connection in a symmetric, asymmetric or
 * unshared multiplex channel, depending on the mode the handshake reports. Accepted connections go
 * through a responder listener that carries the configured accepting mode and registers incoming
 * channels by remote manager id and by channel id. Lookups hold weak references, while
 * _createdChannels keeps strong ones until channelClosed or close.
 */
package com.mileren.internal.newlrmi.channel.manager;

import com.mileren.internal.newlrmi.AbstractStatisticsProvider;
import com.mileren.internal.newlrmi.channel.AbstractChannel;
import com.mileren.internal.newlrmi.channel.CannotAcceptChannelsException;
import com.mileren.internal.newlrmi.channel.CannotCreateChannelException;
import com.mileren.internal.newlrmi.channel.ChannelMode;
import com.mileren.internal.newlrmi.channel.IChannel;
import com.mileren.internal.newlrmi.channel.IChannelListener;
import com.mileren.internal.newlrmi.channel.IChannelManager;
import com.mileren.internal.newlrmi.channel.multiplex.AbstractMultiplexChannel;
import com.mileren.internal.newlrmi.channel.multiplex.MultiplexAttachmentType;
import com.mileren.internal.newlrmi.channel.multiplex.asymmetric.AsymmetricMultiplexChannel;
import com.mileren.internal.newlrmi.channel.multiplex.symmetric.SymmetricMultiplexChannel;
import com.mileren.internal.newlrmi.channel.multiplex.unshared.UnsharedMultiplexChannel;
import com.mileren.internal.newlrmi.communication.CannotAcceptConnectionsException;
import com.mileren.internal.newlrmi.communication.ConnectionClosedException;
import com.mileren.internal.newlrmi.communication.IAcceptConnectionConfig;
import com.mileren.internal.newlrmi.communication.ICommunicationManager;
import com.mileren.internal.newlrmi.communication.IConnection;
import com.mileren.internal.newlrmi.communication.IConnectionEndPoint;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Its statistics are the merged statistics of the channels it still tracks in _createdChannels, so
 * resetting or reading them has no state of its own.
 */
public class ChannelManager extends AbstractStatisticsProvider implements IChannelManager {
    // Logger
    static final Logger _logger = Logger.getLogger("com.mileren.lrmi.channel.manager");

    // Communication manager for network service operations
    private final ICommunicationManager _communicationManager;

    // Identifer of the channel manager
    private final UUID _identifier;

    // Channel mode of the manager
    private volatile ChannelMode _channelMode = ChannelMode.SYMMETRIC_MULTIPLEX;

    // HashMap of WeakReference of multiplexed channels (outgoing multiplex conn) associacted with their original end point
    private final HashMap<IConnectionEndPoint, WeakReference<IChannel>> _endPointMultiplexChannels;
    // HashMap of WeakReference of multiplexed channels (incoming multiplex conn) associacted with their channel identifier
    private final HashMap<UUID, WeakReference<AbstractMultiplexChannel>> _incommingMultiplexChannelsFromIdentifier;
    // HashMap of WeakReference of multiplexed channels (incoming multiplex conn) associacted with the identifier of their original initiator communication manager
    private final HashMap<UUID, WeakReference<IChannel>> _incommingMultiplexChannelsFromRemoteManager;

    // HashMap of open channels created by this manager
    private final HashMap<IChannel, IChannel> _createdChannels;

    // The number of consumer which triggers the channels manager to spawn a new physical outgoing connection
    private int _multiplexScalesampleRate = -1;
    // The threshold used to determine when to spawn a new connection of a multiplexed channel.
    private int _multiplexConnectionLoadFactorThreshold;

    /**
     * identifier must be non-null because its toString feeds the statistics provider name; all
     * lookup maps start empty and fill only through channel creation or acceptance.
     */
    public ChannelManager(UUID identifier, ICommunicationManager communicationManager) {
        super("ChannelManager [" + identifier.toString() + "]");
        _identifier = identifier;
        _communicationManager = communicationManager;
        _endPointMultiplexChannels = new HashMap<IConnectionEndPoint, WeakReference<IChannel>>();
        _incommingMultiplexChannelsFromRemoteManager = new HashMap<UUID, WeakReference<IChannel>>();
        _incommingMultiplexChannelsFromIdentifier = new HashMap<UUID, WeakReference<AbstractMultiplexChannel>>();
        _createdChannels = new HashMap<IChannel, IChannel>();
        _logger.log(Level.FINEST, createManagerSpecificLogMessage("initialized"));
    }

    public synchronized void acceptChannels(IAcceptConnectionConfig connectionConfig, IChannelListener channelListener) throws CannotAcceptChannelsException {
        // The current _channelMode is handed to the listener here, so a later
        // configureAcceptingChannelMode call does not change listeners that are already
        // registered.
        HandShakeResponderConnectionListener handShakeConnectionListenerDecorator = new HandShakeResponderConnectionListener(this,
                _channelMode, channelListener);

        try {
            _communicationManager.acceptConnections(connectionConfig, handShakeConnectionListenerDecorator);
            _logger.log(Level.FINE, createManagerSpecificLogMessage("start accepting channels configured by " + connectionConfig));
        } catch (CannotAcceptConnectionsException e) {
            _logger.log(Level.SEVERE, createManagerSpecificLogMessage("failure when attemping to accept channels configured by " + connectionConfig));
            // The communication-layer failure stays as the cause, so callers see only the
            // channel-level exception type.
            throw new CannotAcceptChannelsException(e);
        }
    }

    /**
     * Lookup and creation both run under the manager's monitor, so two concurrent requests for one
     * end point yield a single channel; the cost is that other callers block while a new
     * connection and its handshake complete.
     */
    public synchronized IChannel getChannel(IConnectionEndPoint endPoint) throws CannotCreateChannelException {
        IChannel channel = locateChannelInExistingMultiplexChannels(endPoint);
        if (channel == null)
            return createNewChannel(endPoint);

        if (_logger.isLoggable(Level.FINEST))
            _logger.log(Level.FINEST, createManagerSpecificLogMessage("returning an already existing managed channel [" + endPoint + "]"));
        return channel;
    }

    /**
     * Any failure after the connection exists, including a handshake error or an unknown mode,
     * closes that connection and is rethrown as CannotCreateChannelException, so no half-built
     * connection leaks.
     */
    private IChannel createNewChannel(IConnectionEndPoint endPoint) throws CannotCreateChannelException {
        IChannel managedChannel;
        // Kept null until createConnection succeeds so the catch blocks close only a connection
        // that was actually opened.
        IConnection connection = null;

        try {
            if (_logger.isLoggable(Level.FINE))
                _logger.log(Level.FINE, createManagerSpecificLogMessage("creating a new channel [" + endPoint + "]"));

            if (_logger.isLoggable(Level.FINEST))
                _logger.log(Level.FINEST, createManagerSpecificLogMessage("creating underlying connection for a new channel [" + endPoint + "]"));
            connection = _communicationManager.createConnection(endPoint);
            if (_logger.isLoggable(Level.FINEST))
                _logger.log(Level.FINEST, createManagerSpecificLogMessage("connection created, initiating handshake process [" + endPoint + "]"));
            HandShakeInitiator handShakeInitiator = new HandShakeInitiator(this, connection,
                    HandShakeType.NEW_CHANNEL);

            // The id is generated locally and sent in the handshake; the same id is then given to
            // the wrapping channel, so both sides name the channel alike.
            UUID channelIdentifier = UUID.randomUUID();
            handShakeInitiator.createNewChannel(channelIdentifier);
            if (_logger.isLoggable(Level.FINEST))
                _logger.log(Level.FINEST, createManagerSpecificLogMessage("handshake process complete [" + endPoint + "]"));

            // The mode comes from the handshake result, not from _channelMode, which only governs
            // accepted channels.
            ChannelMode channelMode = handShakeInitiator.getChannelMode();
            switch (channelMode) {
                case SYMMETRIC_MULTIPLEX:
                    managedChannel = wrapConnectionWithSymmetricMultiplexChannel(channelIdentifier, endPoint, connection);
                    if (_logger.isLoggable(Level.FINEST))
                        _logger.log(Level.FINEST, createManagerSpecificLogMessage("new symmetric multiplex channel created [" + endPoint + "]"));
                    break;
                case ASYMMETRIC_MULTIPLEX:
                    managedChannel = wrapConnectionWithAsymmetricMultiplexChannel(channelIdentifier, endPoint, connection);
                    if (_logger.isLoggable(Level.FINEST))
                        _logger.log(Level.FINEST, createManagerSpecificLogMessage("new assymetric multiplex channel created [" + endPoint + "]"));
                    break;
                case UNSHARED_CONNECTION:
                    managedChannel = wrapConnectionWithUnsharedMultiplexChannel(channelIdentifier, endPoint, connection);
                    if (_logger.isLoggable(Level.FINEST))
                        _logger.log(Level.FINEST, createManagerSpecificLogMessage("new unshared multiplex channel created [" + endPoint + "]"));
                    break;

                default:
                    // This is caught by the generic handler below, which closes the connection and
                    // wraps it, so callers never see IllegalArgumentException from getChannel.
                    throw new IllegalArgumentException("Unknown channel mode " + channelMode);
            }

        } catch (InterruptedException e) {
            // The interrupt flag is set again before cleanup so callers up the stack can still
            // notice the interruption.
            Thread.currentThread().interrupt();// Restore interrupt state
            if (connection != null)
                connection.close();
            _logger.log(Level.FINE, createManagerSpecificLogMessage("failed creating a new channel [" + endPoint + "]"), e);
            throw new CannotCreateChannelException(e);
        } catch (Exception e) {
            if (connection != null)
                connection.close();
            _logger.log(Level.FINE, createManagerSpecificLogMessage("failed creating a new channel [" + endPoint + "]"), e);
            throw new CannotCreateChannelException(e);
        }

        return managedChannel;
    }

    /**
     * Returns null in three cases: no entry, a reference already cleared by the garbage collector,
     * or a closed channel. Only the closed case removes the entry; a cleared reference stays in
     * the map until the next put for that end point replaces it.
     */
    private IChannel locateChannelInExistingMultiplexChannels(IConnectionEndPoint endPoint) {
        IChannel channel;
        synchronized (_endPointMultiplexChannels) {
            if (_logger.isLoggable(Level.FINEST))
                _logger.log(Level.FINEST, createManagerSpecificLogMessage("channel requested, attempting to locate an already existing channel to the specified end point ["
                        + endPoint + "]"));
            WeakReference<IChannel> weakReference = _endPointMultiplexChannels.get(endPoint);
            channel = weakReference == null ? null : weakReference.get();
            if (channel != null) {
                if (!channel.isOpen()) {// Multiplex channel is end point associacted was closed
                    if (_logger.isLoggable(Level.FINEST))
                        _logger.log(Level.FINEST, createManagerSpecificLogMessage("existing channel located but it is not open, removing it from managed channels list"));
                    _endPointMultiplexChannels.remove(endPoint);
                    channel = null;
                }
            }
        }
        return channel;
    }

    /**
     * Finds the channel that the remote manager with this identifier opened to us. It is not
     * synchronized on the manager, only on the map, so it can run during
     * getChannel(IConnectionEndPoint). An unknown id, a collected channel or a closed channel each
     * raise CannotCreateChannelException rather than creating anything.
     */
    public IChannel getChannel(UUID identifier) throws CannotCreateChannelException {
        IChannel channel;
        synchronized (_incommingMultiplexChannelsFromRemoteManager) {
            if (_logger.isLoggable(Level.FINEST))
                _logger.log(Level.FINEST, createManagerSpecificLogMessage("channel requested, attempting to locate an already existing channel to the specified manager identifier ["
                        + identifier + "]"));
            WeakReference<IChannel> weakReference = _incommingMultiplexChannelsFromRemoteManager.get(identifier);
            channel = weakReference == null ? null : weakReference.get();
            if (channel != null) {
                if (!channel.isOpen()) {// Multiplex channel is end point associacted was closed
                    if (_logger.isLoggable(Level.FINEST))
                        _logger.log(Level.FINEST, createManagerSpecificLogMessage("existing channel located but it is not open, removing it from managed channels list"));
                    throw new CannotCreateChannelException();
                }
            } else {
                // No back reference channel is known for the requested manager
                throw new CannotCreateChannelException();
            }
            if (_logger.isLoggable(Level.FINE))
                _logger.log(Level.FINE, createManagerSpecificLogMessage("back reference channel requested and located [" + identifier + "]"));
        }
        return channel;
    }

    /**
     * All three outgoing wrappers pass true as the last constructor argument, and the three
     * incoming wrappers pass false.
     */
    private IChannel wrapConnectionWithSymmetricMultiplexChannel(UUID channelIdentifier, IConnectionEndPoint endPoint,
                                                                 IConnection connection) {
        IChannel channel = new SymmetricMultiplexChannel(channelIdentifier, connection, this,
                _communicationManager, _multiplexScalesampleRate, _multiplexConnectionLoadFactorThreshold, true);

        addOutgoingMultiplexChannel(endPoint, channel);

        return channel;
    }

    /**
     * The end point map holds only a weak reference, so the strong entry in _createdChannels is
     * what keeps the channel alive until it is closed. A put replaces any earlier channel for the
     * same end point, stale or not. The two locks are taken one after the other and never nested.
     */
    private void addOutgoingMultiplexChannel(IConnectionEndPoint endPoint, IChannel channel) {
        synchronized (_endPointMultiplexChannels) {
            _endPointMultiplexChannels.put(endPoint, new WeakReference<IChannel>(channel));
        }

        synchronized (_createdChannels) {
            _createdChannels.put(channel, channel);
        }
    }

    private IChannel wrapConnectionWithAsymmetricMultiplexChannel(UUID channelIdentifier,
                                                                  IConnectionEndPoint endPoint,
                                                                  IConnection connection)
            throws ConnectionClosedException {
        IChannel channel = new AsymmetricMultiplexChannel(channelIdentifier, connection, this,
                _communicationManager, _multiplexScalesampleRate, _multiplexConnectionLoadFactorThreshold, true);

        addOutgoingMultiplexChannel(endPoint, channel);
        return channel;
    }

    private IChannel wrapConnectionWithUnsharedMultiplexChannel(UUID channelIdentifier,
                                                                IConnectionEndPoint endPoint,
                                                                IConnection connection)
            throws ConnectionClosedException {
        // Unlike the two multiplex variants, the unshared channel receives none of the scaling
        // settings; outgoing ones get 1024 here, while incoming ones get -1.
        IChannel channel = new UnsharedMultiplexChannel(channelIdentifier, connection, this,
                _communicationManager, true, 1024);

        addOutgoingMultiplexChannel(endPoint, channel);
        return channel;
    }

    /**
     * These package-private overloads register a channel for an accepted connection. The first
     * UUID keys the back-reference lookup in getChannel(UUID), and the second keys
     * getChannelByChannelIdentifier.
     */
    IChannel wrapConnectionWithSymmetricMultiplexChannel(UUID connectionEndPointChannelManagerIdentifier, UUID channelIdentifier,
                                                         IConnection connection) {
        SymmetricMultiplexChannel channel = new SymmetricMultiplexChannel(channelIdentifier, connection, this,
                _communicationManager, _multiplexScalesampleRate, _multiplexConnectionLoadFactorThreshold, false);
        addIncomingMultiplexChannel(connectionEndPointChannelManagerIdentifier, channelIdentifier, channel);
        return channel;
    }

    IChannel wrapConnectionWithAsymmetricMultiplexChannel(UUID connectionEndPointChannelManagerIdentifier, UUID channelIdentifier,
                                                          IConnection connection) throws ConnectionClosedException {
        AsymmetricMultiplexChannel channel = new AsymmetricMultiplexChannel(channelIdentifier, connection, this,
                _communicationManager, _multiplexScalesampleRate, _multiplexConnectionLoadFactorThreshold, false);
        addIncomingMultiplexChannel(connectionEndPointChannelManagerIdentifier, channelIdentifier, channel);
        return channel;
    }

    IChannel wrapConnectionWithUnsharedMultiplexChannel(UUID connectionEndPointChannelManagerIdentifier, UUID channelIdentifier,
                                                        IConnection connection) throws ConnectionClosedException {
        UnsharedMultiplexChannel channel = new UnsharedMultiplexChannel(channelIdentifier, connection, this,
                _communicationManager, false, -1);
        addIncomingMultiplexChannel(connectionEndPointChannelManagerIdentifier, channelIdentifier, channel);
        return channel;
    }

    /**
     * A second channel accepted from the same remote manager replaces the first in the
     * back-reference map, so getChannel(UUID) returns the most recently registered one; both
     * remain in _createdChannels and so both are closed by close().
     */
    private void addIncomingMultiplexChannel(
            UUID connectionEndPointChannelManagerIdentifier,
            UUID channelIdentifier,
            AbstractMultiplexChannel channel) {
        synchronized (_incommingMultiplexChannelsFromRemoteManager) {
            _incommingMultiplexChannelsFromRemoteManager.put(connectionEndPointChannelManagerIdentifier,
                    new WeakReference<IChannel>(channel));
        }

        synchronized (_incommingMultiplexChannelsFromIdentifier) {
            _incommingMultiplexChannelsFromIdentifier.put(channelIdentifier,
                    new WeakReference<AbstractMultiplexChannel>(channel));
        }

        synchronized (_createdChannels) {
            _createdChannels.put(channel, channel);
        }
    }

    /**
     * Order matters. The communication manager is closed first, so no new connections arrive while
     * the structures are cleared. The lookup maps are emptied next, so no caller can be handed a
     * channel that is about to close. Only then are the tracked channels closed.
     */
    public synchronized void close() {
        if (_logger.isLoggable(Level.FINE))
            _logger.log(Level.FINE, createManagerSpecificLogMessage("starts closing process"));
        // Close the underlying communication manager
        _communicationManager.close();

        // Clear channels structure
        synchronized (_endPointMultiplexChannels) {
            _endPointMultiplexChannels.clear();
        }

        synchronized (_incommingMultiplexChannelsFromRemoteManager) {
            _incommingMultiplexChannelsFromRemoteManager.clear();
        }

        synchronized (_incommingMultiplexChannelsFromIdentifier) {
            _incommingMultiplexChannelsFromIdentifier.clear();
        }

        // Close all incomming & outgoing channels
        IChannel[] channels = new IChannel[_createdChannels.size()];
        // The channels are copied into an array first, so that removals through channelClosed
        // during the loop cannot disturb the iteration.
        channels = _createdChannels.values().toArray(channels);

        for (IChannel instancesChannel : channels)
            instancesChannel.close();
        // Clears whatever entries remain after every channel has been closed.
        _createdChannels.clear();

        if (_logger.isLoggable(Level.FINE))
            _logger.log(Level.FINE, createManagerSpecificLogMessage("closed"));
    }

    /**
     * This affects only acceptChannels calls made afterwards, because the mode is captured when
     * each responder listener is built.
     */
    public synchronized void configureAcceptingChannelMode(ChannelMode channelMode) {
        this._channelMode = channelMode;
    }

    public UUID getIdentifier() {
        return _identifier;
    }

    /**
     * Returns the weak reference itself. The caller must handle null for an unknown id as well as
     * a reference that has already been cleared.
     */
    protected WeakReference<AbstractMultiplexChannel> getChannelByChannelIdentifier(UUID channelIdentifier) {
        synchronized (_incommingMultiplexChannelsFromIdentifier) {
            return _incommingMultiplexChannelsFromIdentifier.get(channelIdentifier);
        }
    }

    /**
     * Counts channels created and not yet reported through channelClosed; it is read without the
     * map lock.
     */
    public int getNumberOfOpenChannels() {
        return _createdChannels.size();
    }

    /**
     * Removes the strong reference only; entries in the weak lookup maps are left for the lookup
     * paths or close() to discard.
     */
    public synchronized void channelClosed(AbstractChannel closedChannel) {
        synchronized (_createdChannels) {
            _createdChannels.remove(closedChannel);
        }
    }

    /**
     * This is a pure delegation: the bound accepting end points belong to the communication
     * manager, not to this class.
     */
    public IConnectionEndPoint[] getBindedAcceptingEndPoints() {
        return _communicationManager.getBindedAcceptingEndPoints();
    }

    /**
     * A sampleRate of -1 disables scaling, and in that case the threshold is not checked. For
     * example, (-1, 0) is accepted, (5, 0) fails on the threshold, and (0, 3) fails on the sample
     * rate. The values are passed to channels only when they are constructed, so existing channels
     * keep their old settings.
     */
    public void configureMultiplexScale(int sampleRate,
                                        int connectionLoadFactorThreshold) {
        if (sampleRate < 1 && sampleRate != -1)
            throw new IllegalArgumentException("sampleRate must be -1 to disable scaling of multiple connections " +
                    "or larger or equal to 1");
        if (connectionLoadFactorThreshold < 1 && sampleRate != -1)
            throw new IllegalArgumentException("connectionLoadFactorThreshold must be larger or equal to 1");

        this._multiplexScalesampleRate = sampleRate;
        this._multiplexConnectionLoadFactorThreshold = connectionLoadFactorThreshold;
    }

    /**
     * Each channel's entries are renamed by the inherited getUniqueNamedStatistics before merging,
     * and the TreeMap keeps the combined keys sorted. Working on a snapshot means no lock is held
     * while the channels are queried.
     */
    @Override
    public SortedMap<String, Object> getStatistics() {
        SortedMap<String, Object> stats = new TreeMap<String, Object>();
        for (IChannel channel : snapshotCreatedChannels()) {
            stats.putAll(getUniqueNamedStatistics(channel));
        }
        return stats;
    }

    @Override
    public void resetStatistics() {
        for (IChannel channel : snapshotCreatedChannels()) {
            channel.resetStatistics();
        }
    }

    /**
     * The copy is made under the map lock, so later additions or removals do not affect the
     * caller's iteration.
     */
    private IChannel[] snapshotCreatedChannels() {
        synchronized (_createdChannels) {
            return _createdChannels.values().toArray(new IChannel[0]);
        }
    }

    /**
     * Runs a handshake that ties newConnection to the existing channel identified by
     * multiplexChannel.getId(). The connection is not closed here when the handshake fails, so the
     * exception and the connection both return to the caller.
     */
    public void executeMultiplexConnectionAttachment(AbstractChannel multiplexChannel, IConnection newConnection, MultiplexAttachmentType attachmentType)
            throws ConnectionClosedException, InterruptedException {
        HandShakeInitiator handShakeInitiator = new HandShakeInitiator(this, newConnection,
                HandShakeType.MULTIPLEX_CONNECTION_ATTACHMENT);
        handShakeInitiator.multiplexConnectionAttachment(multiplexChannel.getId(), attachmentType);
    }

    /**
     * Every log line of this class goes through this prefix, which tags messages with the manager
     * identifier so that output from several managers can be told apart.
     */
    protected String createManagerSpecificLogMessage(String message) {
        return new String("Channel Manager [" + _identifier + "]: " +
                message);
    }
}
