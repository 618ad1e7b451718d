/*
 * Channel-based transport adapter that, on the first init, creates an NIO communication manager
 * and a channel manager sharing one random UUID, then enables client or server mode for the
 * requested side. Both modes first export a single class provider. Server mode also asks the
 * channel manager to accept channels on every configured endpoint, with this adapter as listener.
 * Each accepted channel is wrapped in a ChannelInvocationExecutor, and per-channel marshal
 * contexts are created lazily in concurrent maps; all three entries are removed when the channel
 * reports it closed. shutdown releases these resources and resets the flags so that init can build
 * them again.
 */
package com.mileren.internal.newlrmi.invocation;

import com.mileren.config.ConfigurationException;
import com.mileren.config.lrmi.ITransportConfig;
import com.mileren.internal.newlrmi.channel.CannotAcceptChannelsException;
import com.mileren.internal.newlrmi.channel.ChannelMode;
import com.mileren.internal.newlrmi.channel.ClosedChannelException;
import com.mileren.internal.newlrmi.channel.IChannel;
import com.mileren.internal.newlrmi.channel.IChannelListener;
import com.mileren.internal.newlrmi.channel.IChannelManager;
import com.mileren.internal.newlrmi.channel.IChannelStateListener;
import com.mileren.internal.newlrmi.channel.manager.ChannelManager;
import com.mileren.internal.newlrmi.communication.IAcceptConnectionConfig;
import com.mileren.internal.newlrmi.communication.ICommunicationManager;
import com.mileren.internal.newlrmi.communication.IConnectionEndPoint;
import com.mileren.internal.newlrmi.communication.nio.NIOCommunicationManager;
import com.mileren.internal.newlrmi.invocation.io.MarshalInputContext;
import com.mileren.internal.newlrmi.invocation.io.MarshalOutputContext;
import com.mileren.internal.utils.concurrent.ContextClassLoaderAwareExecutorService;
import com.mileren.lrmi.ClientPeerInvocationHandler;
import com.mileren.lrmi.GenericExporter;
import com.mileren.lrmi.LRMIRuntime;
import com.mileren.lrmi.ProtocolAdapter;
import com.mileren.lrmi.ServerPeer;
import com.mileren.lrmi.classloading.DefaultClassProvider;
import com.mileren.lrmi.classloading.IClassProvider;
import com.mileren.management.transport.ITransportConnection;
import com.torvelio.core.service.ServiceConfigLoader;

import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.server.ExportException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ChannelProtocolAdapter
        implements ProtocolAdapter<ChannelClientPeer>,
        IChannelListener {
    private final static Logger _logger = Logger.getLogger("com.mileren.lrmi.channel.protocol");

    public static final byte CONTEXT_OPERATION_MARKER = 1;
    public static final byte INVOCATION_OPERATION_MARKER = 2;

    private volatile boolean _initialized;
    private volatile boolean _enabledServerMode;
    private volatile boolean _enabledClientMode;

    private ICommunicationManager _communicationManager;
    private IChannelManager _channelManager;
    private ChannelProtocolAdapterConfiguration _channelConfiguration;

    private ContextClassLoaderAwareExecutorService _threadPool;

    /**
     * At most one executor per channel; an entry lives from addChannelToInvocationExecution until
     * the channel's close listener fires.
     */
    private final ConcurrentHashMap<IChannel, ChannelInvocationExecutor> _channelInvocationExecutors =
            new ConcurrentHashMap<IChannel, ChannelInvocationExecutor>();

    private IClassProvider _classProvider;
    private GenericExporter _exporter;

    private UUID _uuid;

    /*
     * Lazy allocation holders for marshal contexts given to channels
     */
    private final ConcurrentHashMap<IChannel, MarshalOutputContext> _channelToMarshalOutputContext =
            new ConcurrentHashMap<IChannel, MarshalOutputContext>();
    private final ConcurrentHashMap<IChannel, MarshalInputContext> _channelToMarshalInputContext =
            new ConcurrentHashMap<IChannel, MarshalInputContext>();

    private static final String ADAPTER_NAME = "CHANNEL";
    private static final String ACCEPT_END_POINT_DELIMITER = ",";

    public IClassProvider getClassProvider() {
        return _classProvider;
    }

    public ChannelClientPeer getClientPeer() {
        if (_logger.isLoggable(Level.FINEST))
            _logger.log(Level.FINEST, createChannelProtocolSpecificLogMessage("creating new ChannelClientPeer"));

        return new ChannelClientPeer(this);
    }

    public String getHostName() {
        throw new UnsupportedOperationException();
    }

    public String getName() {
        return ADAPTER_NAME;
    }

    public int getPort() {
        throw new UnsupportedOperationException();
    }

    /**
     * Setup runs once, guarded by _initialized, but enableMode runs on every call, so calling init
     * once with CLIENT and once with SERVER enables both modes on the same managers. The config
     * must be a ChannelProtocolAdapterConfiguration, otherwise the cast throws ClassCastException.
     */
    public synchronized void init(ITransportConfig config, Side side) throws RemoteException, ConfigurationException {
        if (!_initialized) {
            try {
                // Drops contexts left from a previous run, because shutdown followed by init
                // reuses this adapter.
                _channelToMarshalOutputContext.clear();
                _channelToMarshalInputContext.clear();
                _threadPool = LRMIRuntime.getRuntime().getThreadPool();
                _channelConfiguration = (ChannelProtocolAdapterConfiguration) config;
                _uuid = UUID.randomUUID();
                _communicationManager = new NIOCommunicationManager(_channelConfiguration.getReadSelectorThreads(),
                        _channelConfiguration.getReadSelectorThreads(),
                        _channelConfiguration.getSocketConnectTimeout(),
                        _uuid.toString());

                _channelManager = new ChannelManager(_uuid,
                        _communicationManager);

                // Channels accepted by this manager run in ASYMMETRIC_MULTIPLEX mode, scaled by
                // the sample rate and busy backlog set on the next line.
                _channelManager.configureAcceptingChannelMode(ChannelMode.ASYMMETRIC_MULTIPLEX);
                _channelManager.configureMultiplexScale(_channelConfiguration.getScaleUpSampleRate(),
                        _channelConfiguration.getConnectionBusyBacklog());

                _channelInvocationExecutors.clear();

                // Set only after every step has succeeded; if an IOException is thrown, the flag
                // stays false and the next init repeats the setup.
                _initialized = true;
                if (_logger.isLoggable(Level.FINEST))
                    _logger.log(Level.FINEST, createChannelProtocolSpecificLogMessage("initialized"));
            } catch (IOException e) {
                throw new ConfigurationException(e.getMessage(), e);
            }
        }

        enableMode(side);
    }

    /**
     * Maps the side to a mode: CLIENT and SERVER are enabled, and any other value throws
     * UnsupportedOperationException. A CannotAcceptChannelsException is rethrown as a
     * RemoteException with the same message.
     */
    private synchronized void enableMode(Side side) throws RemoteException {
        switch (side) {
            case CLIENT:
                enableClientMode();
                break;
            case SERVER:
                try {
                    enableServerMode();
                } catch (CannotAcceptChannelsException e) {
                    throw new RemoteException(e.getMessage(), e);
                }
                break;
            default:
                throw new UnsupportedOperationException("Unsupported mode - " + side);
        }
    }

    /**
     * Idempotent through _enabledServerMode. If acceptChannels fails on one endpoint, the flag
     * stays false, so a later call starts again from the first endpoint.
     */
    private void enableServerMode()
            throws CannotAcceptChannelsException, ExportException {
        if (!_enabledServerMode) {
            initClassProvider();

            IAcceptConnectionConfig[] acceptConnectionConfigs = _channelConfiguration.getAcceptConnectionConfigs();
            // Passing this as listener routes each accepted channel to onChannelAccepted.
            for (IAcceptConnectionConfig acceptConnectionConfig : acceptConnectionConfigs)
                _channelManager.acceptChannels(acceptConnectionConfig, this);

            _enabledServerMode = true;
            if (_logger.isLoggable(Level.FINEST))
                _logger.log(Level.FINEST, createChannelProtocolSpecificLogMessage("server mode open for incoming channels [" + getAcceptanceUrl() + "]"));

            if (_logger.isLoggable(Level.FINE))
                _logger.log(Level.FINE, createChannelProtocolSpecificLogMessage("server mode enabled"));
        }
    }

    /**
     * Client mode needs only the class provider, since it accepts no channels.
     */
    private void enableClientMode() throws ExportException {
        if (!_enabledClientMode) {
            initClassProvider();

            _enabledClientMode = true;
            if (_logger.isLoggable(Level.FINE))
                _logger.log(Level.FINE, createChannelProtocolSpecificLogMessage("client mode enabled"));
        }
    }

    /**
     * Shared by both modes and created only once. The DefaultClassProvider is named after the
     * runtime ID and exported, and the value returned by the exporter is what is stored and later
     * unexported.
     */
    private synchronized void initClassProvider() throws ExportException {
        if (_classProvider == null) {
            if (_logger.isLoggable(Level.FINEST))
                _logger.log(Level.FINEST, createChannelProtocolSpecificLogMessage("initializing class provider"));

            _exporter = ServiceConfigLoader.getExporter();
            DefaultClassProvider cp = new DefaultClassProvider(String.valueOf(LRMIRuntime.getRuntime().getID()));
            this._classProvider = (IClassProvider) _exporter.export(cp);

            if (_logger.isLoggable(Level.FINEST))
                _logger.log(Level.FINEST, createChannelProtocolSpecificLogMessage("class provider initialized"));
        }

    }

    public ServerPeer newServerPeer(long objectId, ClassLoader objectClassLoader) {
        if (_logger.isLoggable(Level.FINEST))
            _logger.log(Level.FINEST, createChannelProtocolSpecificLogMessage("creating new ChannelServerPeer [objectId = " + objectId + ", object class = " + LRMIRuntime.getRuntime().getRegistryObject(objectId).getObject().getClass() + "]"));

        return new ChannelServerPeer(this, objectId, objectClassLoader);
    }

    /**
     * Expects init to have enabled a mode, because _exporter and _channelManager are dereferenced
     * directly. Clearing all three flags lets a later init rebuild the managers and the class
     * provider.
     */
    public synchronized void shutdown() {
        _logger.log(Level.FINEST, createChannelProtocolSpecificLogMessage("shutting down"));

        _exporter.unexport(_classProvider);
        _channelToMarshalOutputContext.clear();
        _channelToMarshalInputContext.clear();
        _exporter = null;
        _channelManager.close();
        _channelManager = null;
        _communicationManager = null;
        _channelInvocationExecutors.clear();
        _classProvider = null;
        _enabledServerMode = false;
        _enabledClientMode = false;
        _initialized = false;

        _logger.log(Level.FINE, createChannelProtocolSpecificLogMessage("has shutdown"));
    }

    public List<ITransportConnection> getRemoteObjectConnectionsList(long objectId) {
        return null;
    }

    public ClientPeerInvocationHandler getClientInvocationHandler(String url, ITransportConfig config) {
        if (_logger.isLoggable(Level.FINEST))
            _logger.finest(createChannelProtocolSpecificLogMessage("new ChannelInvocationHandler created [" + url + "]"));

        return new ChannelInvocationHandler(this, url, config);
    }

    /**
     * Listener callback for channels accepted through acceptChannels.
     */
    public void onChannelAccepted(IChannel channel) {
        addChannelToInvocationExecution(channel);
    }

    public String getAcceptanceUrl() {
        // The manager identifier comes first, then a comma before the endpoint URLs, which are
        // comma-separated. For example, identifier X with endpoints A and B yields "X,A,B", and
        // with no bound endpoints it yields "X,".
        StringBuilder acceptanceUrl = new StringBuilder(_channelManager.getIdentifier().toString());
        acceptanceUrl.append(ACCEPT_END_POINT_DELIMITER);

        IConnectionEndPoint[] bindedAcceptingEndPoints = _channelManager.getBindedAcceptingEndPoints();
        for (int i = 0; i < bindedAcceptingEndPoints.length; i++) {
            acceptanceUrl.append(_communicationManager.getUrl(bindedAcceptingEndPoints[i]));
            if (i < (bindedAcceptingEndPoints.length - 1))
                acceptanceUrl.append(ACCEPT_END_POINT_DELIMITER);
        }

        return acceptanceUrl.toString();
    }

    public ICommunicationManager getCommunicationManager() {
        return _communicationManager;
    }

    public IChannelManager getChannelManager() {
        return _channelManager;
    }

    public ContextClassLoaderAwareExecutorService getThreadPool() {
        return _threadPool;
    }

    /**
     * The executor gets the channel's shared contexts, so it and any client peer on the same
     * channel use the same marshal state.
     */
    public void addChannelToInvocationExecution(IChannel channel) {
        if (_logger.isLoggable(Level.FINEST))
            _logger.finest(createChannelProtocolSpecificLogMessage("wrapping channel with ChannelInvocationExecutor"));

        ChannelInvocationExecutor channelInvocationExecutor = new ChannelInvocationExecutor(this,
                channel,
                getChannelMarshalOutputContext(channel),
                getChannelMarshalInputContext(channel));

        // If a duplicate call loses this race, its executor is discarded without being started, so
        // only one executor runs per channel.
        ChannelInvocationExecutor previous = _channelInvocationExecutors.putIfAbsent(channel,
                channelInvocationExecutor);

        if (previous == null) {
            try {
                // When the channel closes, its executor and both marshal contexts are removed, so
                // the maps do not grow with dead channels.
                channel.setChannelStateListener(new IChannelStateListener() {
                    public void onChannelClosed() {
                        _channelInvocationExecutors.remove(channel);
                        _channelToMarshalInputContext.remove(channel);
                        _channelToMarshalOutputContext.remove(channel);
                    }
                });

                channelInvocationExecutor.start();
            } catch (ClosedChannelException e) {
                if (_logger.isLoggable(Level.FINE))
                    _logger.log(Level.FINE, createChannelProtocolSpecificLogMessage("exception caught when adding a new ChannelInvocationExecutor"), e);

                _channelInvocationExecutors.remove(channel);
                channel.clearChannelStateListener();
            }
        }
    }

    /**
     * Get-or-create: a fresh context is allocated on every call, but putIfAbsent makes concurrent
     * callers agree on the first instance stored for the channel.
     */
    public MarshalOutputContext getChannelMarshalOutputContext(IChannel channel) {
        MarshalOutputContext marshalOutputContext = new MarshalOutputContext(channel);
        MarshalOutputContext previousContext = _channelToMarshalOutputContext.putIfAbsent(channel, marshalOutputContext);
        if (previousContext != null)
            return previousContext;
        else
            return marshalOutputContext;
    }

    /**
     * Input-side counterpart of getChannelMarshalOutputContext, with the same get-or-create
     * behaviour.
     */
    public MarshalInputContext getChannelMarshalInputContext(IChannel channel) {
        MarshalInputContext marshalInputContext = new MarshalInputContext(channel);
        MarshalInputContext previousContext = _channelToMarshalInputContext.putIfAbsent(channel, marshalInputContext);
        if (previousContext != null)
            return previousContext;
        else
            return marshalInputContext;
    }

    private String createChannelProtocolSpecificLogMessage(String message) {
        // The UUID is null before the first init, so messages logged before then show "null".
        return new String("Channel Protocol Adapter [" + _uuid + "]: " + message);

    }

}
