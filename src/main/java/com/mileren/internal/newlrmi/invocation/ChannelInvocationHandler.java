/*
 * Client-side proxy handler that sends each reflective method call to a remote endpoint through a
 * channel-based client peer. Each calling thread keeps its own peer in a ThreadLocal. When a
 * thread has no peer, or its peer is no longer connected, a new one is obtained from the protocol
 * adapter, connected to the URL and given the marshal contexts for its channel. A remote method
 * cache, built lazily from the first proxy seen, translates the reflective Method into an
 * LRMIMethod before the peer is called.
 */
package com.mileren.internal.newlrmi.invocation;

import com.mileren.config.lrmi.ITransportConfig;
import com.mileren.exception.lrmi.ApplicationException;
import com.mileren.internal.newlrmi.channel.IChannel;
import com.mileren.internal.newlrmi.invocation.io.MarshalInputContext;
import com.mileren.internal.newlrmi.invocation.io.MarshalOutputContext;
import com.mileren.lrmi.ClientPeerInvocationHandler;
import com.mileren.lrmi.LRMIMethod;
import com.mileren.lrmi.LRMIUtilities;
import com.mileren.lrmi.RemoteMethodCache;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ChannelInvocationHandler implements ClientPeerInvocationHandler {

    private final static Logger _logger = Logger.getLogger("com.mileren.lrmi.channel.protocol");

    private final ChannelProtocolAdapter _channelProtocolAdapter;
    private final String _connectionURL;
    private final ITransportConfig _config;
    /**
     * Each thread gets its own peer, so concurrent calls from different threads never share a peer
     * or its marshal contexts.
     */
    private final ThreadLocal<ChannelClientPeer> _clientPeers = new ThreadLocal<ChannelClientPeer>();
    /**
     * Built once, on the first invoke, from whichever proxy that call passes in; later proxies
     * reuse it.
     */
    private volatile RemoteMethodCache _remoteMethodCache;
    private volatile boolean _remoteMethodCacheInitialized;

    public ChannelInvocationHandler(ChannelProtocolAdapter channelProtocolAdapter, String connectionURL,
                                    ITransportConfig config) {
        this._channelProtocolAdapter = channelProtocolAdapter;
        this._connectionURL = connectionURL;
        this._config = config;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        ChannelClientPeer clientPeer = getChannelClientPeer();
        // Double-checked initialization: the volatile flag keeps the lock off the common path, and
        // the null check inside the lock keeps two racing threads from building two caches.
        if (!_remoteMethodCacheInitialized) {
            synchronized (this) {
                if (_remoteMethodCache == null)
                    _remoteMethodCache = LRMIUtilities.createRemoteMethodCache(proxy);

                _remoteMethodCacheInitialized = true;
            }
        }
        LRMIMethod lrmiMethod = _remoteMethodCache.getLRMIMethod(method);

        try {
            // An ApplicationException wraps the exception raised by the remote method, so its
            // cause is rethrown and the caller sees that declared exception.
            return clientPeer.invoke(proxy, lrmiMethod, args, null /*any metadata*/);
        } catch (ApplicationException e) {
            // Since the application exception is a 'wrapper' for the actual remote
            // application exception - the declared exception should be thrown by the LRMI layer.
            throw e.getCause();
        }
    }

    /**
     * Returns the calling thread's connected peer, replacing a missing or disconnected one;
     * connect or URL failures propagate to invoke.
     */
    private ChannelClientPeer getChannelClientPeer() throws MalformedURLException, RemoteException {
        ChannelClientPeer clientPeer = _clientPeers.get();
        if (clientPeer == null || !clientPeer.isConnected()) {
            if (_logger.isLoggable(Level.FINEST))
                _logger.finest(createChannelClientPeerSpecificLogMessage("creating new ChannelClientPeer for current thread [" + Thread.currentThread().getName() + ", Id = " + Thread.currentThread().getId() + "]"));

            // The peer must be connected before its channel exists, so the marshal contexts are
            // fetched only after connect. The adapter keys them per channel, so an existing
            // channel gets back the contexts it already has.
            clientPeer = _channelProtocolAdapter.getClientPeer();
            clientPeer.connect(_connectionURL);
            IChannel clientPeerChannel = clientPeer.getChannel();
            MarshalOutputContext marshalOutputContext = _channelProtocolAdapter.getChannelMarshalOutputContext(clientPeerChannel);
            MarshalInputContext marshalInputContext = _channelProtocolAdapter.getChannelMarshalInputContext(clientPeerChannel);
            clientPeer.setMarshalContext(marshalOutputContext, marshalInputContext);

            // Replaces any stale peer for this thread, so the next call on this thread reuses the
            // new one.
            _clientPeers.set(clientPeer);
        }

        return clientPeer;
    }

    private String createChannelClientPeerSpecificLogMessage(String message) {
        return new String("Channel Invocation Handler [" + _connectionURL + "]: " + message);

    }
}
