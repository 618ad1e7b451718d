/*
 * Client side of a channel-based remote invocation. connect parses a URL whose endpoint part is a
 * channel UUID followed by comma-separated endpoints, and whose last segment is
 * objectId_classLoaderId_runtimeId. It reuses the channel registered under that UUID or opens one
 * to the first reachable endpoint. invoke installs an out-of-band LRMIConnection, fills the
 * request packet and sends it one-way, synchronously with the reply decoded in place, or
 * asynchronously with a ChannelAsyncInvocationListener completing an LRMIFuture. setMarshalContext
 * must run before invoke, since it supplies the marshal contexts and the input stream the
 * synchronous path reads from.
 */
package com.mileren.internal.newlrmi.invocation;

import com.mileren.config.lrmi.ITransportConfig;
import com.mileren.exception.lrmi.ApplicationException;
import com.mileren.exception.lrmi.ProtocolException;
import com.mileren.internal.io.GSByteArrayInputStream;
import com.mileren.internal.newlrmi.channel.CannotCreateChannelException;
import com.mileren.internal.newlrmi.channel.ClosedChannelException;
import com.mileren.internal.newlrmi.channel.IChannel;
import com.mileren.internal.newlrmi.channel.IChannelFuture;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.IConnectionEndPoint;
import com.mileren.internal.newlrmi.invocation.io.MarshalInputContext;
import com.mileren.internal.newlrmi.invocation.io.MarshalInputStream;
import com.mileren.internal.newlrmi.invocation.io.MarshalOutputContext;
import com.mileren.internal.newlrmi.invocation.io.MarshalOutputStream;
import com.mileren.lrmi.ClientPeer;
import com.mileren.lrmi.ConnectionPool;
import com.mileren.lrmi.LRMIMethod;
import com.mileren.lrmi.ProtocolAdapter;
import com.mileren.lrmi.classloading.LRMIRemoteClassLoaderIdentifier;
import com.mileren.lrmi.classloading.protocol.lrmi.LRMIConnection;
import com.mileren.lrmi.nio.MarshallingException;
import com.mileren.lrmi.nio.RemoteClassLoaderContext;
import com.mileren.lrmi.nio.ReplyPacket;
import com.mileren.lrmi.nio.RequestPacket;
import com.mileren.lrmi.nio.async.FutureContext;
import com.mileren.lrmi.nio.async.LRMIFuture;

import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.ConnectException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ChannelClientPeer implements ClientPeer {
    private static final Logger _logger = Logger.getLogger("com.mileren.lrmi.channel.protocol");

    /**
     * Empty placeholder so the input stream can be built in setMarshalContext before any reply
     * exists; each synchronous reply swaps in its own array through setBuffer.
     */
    private static final byte[] DUMMY_BUFFER = new byte[0];

    /**
     * Filled by connect from the last URL segment; the object id addresses each request, and the
     * other two ids form the remote class loader identifier used while decoding replies.
     */
    private long _objectId;
    private long _objectClassLoaderId;
    private long _remoteLrmiRuntimeId;
    private String _connectionURL;
    private final ChannelProtocolAdapter _channelProtocolAdapter;
    private IChannel _channel;
    /**
     * One request and one reply packet are reused by every invocation, refilled through set and
     * readExternal rather than created per call.
     */
    private final RequestPacket _requestPacket;
    private final ReplyPacket<?> _replyPacket;
    private IChannelFuture _channelFuture;
    /**
     * The marshal contexts and the input stream pair below stay null until setMarshalContext is
     * called.
     */
    private MarshalOutputContext _marshalOutputContext;

    private GSByteArrayInputStream _gsInputStream;
    private MarshalInputStream _marshalInputStream;
    private MarshalInputContext _marshalInputContext;

    private static final String ACCEPT_END_POINT_DELIMITER = ",";

    public ChannelClientPeer(ChannelProtocolAdapter channelProtocolAdapter) {
        _channelProtocolAdapter = channelProtocolAdapter;
        _requestPacket = new RequestPacket();
        _replyPacket = new ReplyPacket<Object>();
    }

    @Override
    public synchronized void connect(String connectionURL) throws MalformedURLException, RemoteException {
        _connectionURL = connectionURL;

        if (_logger.isLoggable(Level.FINEST))
            _logger.log(Level.FINEST, createChannelClientPeerSpecificLogMessage("connecting"));

        try {
            // The channel is obtained before the object id suffix is checked, so a malformed
            // suffix throws after _channel has already been assigned.
            _channel = getChannel(connectionURL);
            if (_logger.isLoggable(Level.FINER))
                _logger.log(Level.FINER, createChannelClientPeerSpecificLogMessage("connected"));

            _channelFuture = _channel.getChannelFuture();
        } catch (CannotCreateChannelException e) {
            _logger.log(Level.FINE, createChannelClientPeerSpecificLogMessage("failed connecting"), e);
            // Channel creation failure is logged at FINE and rethrown as RemoteException with the
            // same message.
            throw new RemoteException(e.getMessage(), e);
        }

        // lastIndexOf returns -1 when there is no slash, which makes the start index 0 and the
        // whole URL the suffix.
        int indexOfObjectIdUrlPart = connectionURL.lastIndexOf("/") + 1;
        String objectIdUrl = connectionURL.substring(indexOfObjectIdUrlPart);

        // Example: a suffix of 12_3_45 yields objectId 12, class loader id 3 and runtime id 45;
        // 12_3 has only two parts and is rejected.
        String[] objectIdSplitted = objectIdUrl.split("_");
        if (objectIdSplitted.length != 3)
            throw new MalformedURLException();

        try {
            _objectId = Long.parseLong(objectIdSplitted[0]);
            _objectClassLoaderId = Long.parseLong(objectIdSplitted[1]);
            _remoteLrmiRuntimeId = Long.parseLong(objectIdSplitted[2]);
        } catch (NumberFormatException e) {
            throw new MalformedURLException();
        }
    }

    /**
     * Returns the channel for the URL, looked up by the UUID token first and otherwise created
     * from the listed endpoints.
     */
    private IChannel getChannel(String connectionURL) throws MalformedURLException, CannotCreateChannelException {
        //remove protocol name
        String removedPrefixUrl = connectionURL.substring(_channelProtocolAdapter.getName().length() + 3);
        //getting the endpoints part (the first token is the channel identifier)
        int indexOfLastEndPointUrl = removedPrefixUrl.indexOf("/");
        // Only the text before the first slash holds the UUID and the endpoints; the object id
        // segment comes after it.
        String endPoints = removedPrefixUrl.substring(0, indexOfLastEndPointUrl);

        StringTokenizer endPointsTokenizer = new StringTokenizer(endPoints, ACCEPT_END_POINT_DELIMITER);
        boolean isFirst = true;
        UUID identifier = null;
        List<IConnectionEndPoint> connectionEndPoints = new ArrayList<IConnectionEndPoint>();
        // The first comma-separated token must be a UUID, and UUID.fromString throws
        // IllegalArgumentException otherwise; each later token is turned into an endpoint by the
        // communication manager.
        while (endPointsTokenizer.hasMoreTokens()) {
            String nextToken = endPointsTokenizer.nextToken();
            if (isFirst) {
                isFirst = false;
                identifier = UUID.fromString(nextToken);
            } else {
                connectionEndPoints.add(_channelProtocolAdapter.getCommunicationManager().fromUrl(nextToken));
            }
        }

        try {
            // This MalformedURLException is not caught by the clause below, so it reaches the
            // caller of connect.
            if (identifier == null)
                throw new MalformedURLException("No identifier specified in url");

            return _channelProtocolAdapter.getChannelManager().getChannel(identifier);

        } catch (CannotCreateChannelException e) {
            //create a new channel
            for (IConnectionEndPoint connectionEndPoint : connectionEndPoints) {
                try {
                    IChannel channel = _channelProtocolAdapter.getChannelManager().getChannel(connectionEndPoint);
                    //start the channel.
                    _channelProtocolAdapter.addChannelToInvocationExecution(channel);
                    return channel;
                } catch (CannotCreateChannelException e1) {
                    //do nothing
                }
            }
            // Reached when every endpoint failed or none were listed.
            throw new CannotCreateChannelException("Couldn't create a channel the using specified url [" + connectionURL + "]");
        }
    }

    @Override
    public int getConnectRetries() {
        return 0;
    }

    @Override
    public String getConnectionURL() {
        return _connectionURL;
    }

    @Override
    public long getObjectId() {
        return _objectId;
    }

    @Override
    public STATE getState() {
        return STATE.ASYNC;
    }

    @Override
    public void init(ITransportConfig config) {
    }

    @Override
    public Object invoke(Object proxy, LRMIMethod lrmiMethod, Object[] args,
                         ConnectionPool connPool) throws ApplicationException, ProtocolException, RemoteException,
            InterruptedException {

        if (_logger.isLoggable(Level.FINEST))
            _logger.log(Level.FINEST, createChannelClientPeerSpecificLogMessage("dispatch invocation of object's [" + _objectId + "] method [" + lrmiMethod + ", arguments: " + createArgumentLogMessage(args) + "]"));

        // The finally block clears the connection only when this call installed it, so a
        // connection already in place when invoke starts is left untouched.
        boolean newConnection = LRMIConnection.setConnectionIfAbsent(new ChannelRemoteClassProviderProvider(_channel, _marshalOutputContext, _marshalInputContext));
        try {
            return invokeMethod(lrmiMethod, args, Thread.currentThread().getContextClassLoader());
        } finally {
            // Clear OOB connection
            if (newConnection)
                LRMIConnection.clearConnection();
        }
    }

    private Object invokeMethod(LRMIMethod lrmiMethod, Object[] args,
                                ClassLoader contextClassLoader) throws RemoteException, InterruptedException, ApplicationException {
        // The caller's context class loader is registered with the class provider, and the
        // returned id travels in the request packet.
        final long callerClassLoaderId = _channelProtocolAdapter.getClassProvider().putClassLoader(contextClassLoader);

        _requestPacket.set(_objectId, lrmiMethod.orderId, args,
                lrmiMethod.isOneWay, lrmiMethod.isCallBack, lrmiMethod.realMethod, callerClassLoaderId);

        // Async calls return null at once; the caller gets the result from the LRMIFuture that
        // invokeAsyncMethod leaves in FutureContext.
        if (lrmiMethod.isAsync) {
            invokeAsyncMethod(contextClassLoader);
            //returning null since we are in a future invocation.
            return null;
        }

        //regular sync method invocation
        return invokeSyncMethod(lrmiMethod);
    }

    /**
     * Marshals the shared request packet into a pooled output resource and sends it. Unless the
     * method is one-way, it decodes the reply into the shared reply packet and returns its result
     * or throws its exception.
     */
    private Object invokeSyncMethod(LRMIMethod lrmiMethod) throws InterruptedException, RemoteException, ApplicationException {
        MarshalOutputStream _marshalOutputStream;
        MarshalOutputResource marshalOutputResource = MarshalOutputResourcePool.getResource();

        // Marshall request
        try {
            _marshalOutputStream = marshalOutputResource.prepareForInvocationRequest(_channel, _marshalOutputContext, false);
            _requestPacket.writeExternal(_marshalOutputStream);
            _marshalOutputStream.flush();
        } catch (IOException e) {
            // A marshalling failure is thrown before anything is written to the channel.
            throw new MarshallingException("Failed to marsh: " + _requestPacket, e);
        }

        // One way?
        if (lrmiMethod.isOneWay) {
            // Fire & forget message
            try {
                _channel.writeRequestOneWay(marshalOutputResource);
            } catch (ClosedChannelException e) {
                throw new ConnectException(e.getMessage(), e);
            }
            return null;
        }

        //the incoming buffer to be released, stays null if no response buffer was obtained
        ICommunicationByteBuffer responseCommunicationBuffer = null;
        // The remote class loader identifier is installed only while the reply is read; the saved
        // previous value is restored in finally.
        LRMIRemoteClassLoaderIdentifier previousIdentifier = RemoteClassLoaderContext.set(new LRMIRemoteClassLoaderIdentifier(_remoteLrmiRuntimeId, _objectClassLoaderId));
        try {
            // Returns the buffer holding the response to this request.
            responseCommunicationBuffer = _channel.writeRequest(marshalOutputResource);

            // The stream reads the backing array from index zero, so the skip below moves it past
            // the bytes before the buffer's position; with position 8, decoding starts at byte 8.
            _gsInputStream.setBuffer(responseCommunicationBuffer.getByteBuffer().array());

            //skip already read bytes
            _gsInputStream.skip(responseCommunicationBuffer.getByteBuffer().position());

            _replyPacket.readExternal(_marshalInputStream);

            if (_logger.isLoggable(Level.FINEST)) {
                Object responseLogMessage = _replyPacket.getException() != null ? _replyPacket.getException() : _replyPacket.getResult();
                _logger.finest(createChannelClientPeerSpecificLogMessage("received object's [" + _objectId + "] method [" + lrmiMethod + "] invocation response [" + responseLogMessage + "]"));
            }

            // A remote exception is thrown here and then mapped by the catch clauses:
            // ApplicationException passes through, IOException (including RemoteException) becomes
            // ConnectException, and anything else is wrapped in ApplicationException.
            if (_replyPacket.getException() != null)
                throw _replyPacket.getException();

            return _replyPacket.getResult();
        } catch (IOException e) {
            throw new ConnectException(e.getMessage(), e);
        } catch (ClosedChannelException e) {
            throw new ConnectException(e.getMessage(), e);
        } catch (ApplicationException e) {
            throw e;
        } catch (ExecutionException e) {
            throw new RemoteException(e.getMessage(), e.getCause());
        } catch (ClassNotFoundException e) {
            throw new ApplicationException(e.getMessage(), e);
        } catch (Exception e) {
            throw new ApplicationException(e.getMessage(), e);
        } finally {
            // Stays null when writeRequest failed before returning a buffer, leaving nothing to
            // release.
            if (responseCommunicationBuffer != null)
                responseCommunicationBuffer.release();

            //restore the class-loader context of this thread
            RemoteClassLoaderContext.set(previousIdentifier);
        }
    }

    /**
     * Sends the request without waiting and arranges for the reply to complete an LRMIFuture
     * published through FutureContext.
     */
    private void invokeAsyncMethod(ClassLoader contextClassLoader) throws ConnectException {
        IChannelFuture channelFuture = _channel.getChannelFuture();

        // An LRMIFuture already in FutureContext is reset and reused, otherwise a new one is
        // created; either way it is stored back for the caller to fetch.
        LRMIFuture<?> result = (LRMIFuture<?>) FutureContext.getFutureResult();
        if (result == null) {
            result = new LRMIFuture<Object>(contextClassLoader);
        } else {
            result.reset(contextClassLoader);
        }
        FutureContext.setFutureResult(result);

        MarshalOutputStream marshalOutputStream;
        MarshalOutputResource marshalOutputResource = MarshalOutputResourcePool.getResource();
        // Marshall request
        try {
            marshalOutputStream = marshalOutputResource.prepareForInvocationRequest(_channel, _marshalOutputContext, true);
            _requestPacket.writeExternal(marshalOutputStream);
            marshalOutputStream.flush();
        } catch (IOException e) {
            throw new MarshallingException("Failed to marsh: " + _requestPacket, e);
        }

        try {
            _channel.writeRequest(marshalOutputResource, channelFuture);
        } catch (ClosedChannelException e) {
            throw new ConnectException(e.getMessage(), e);
        }

        // The listener decodes the reply into result under the caller's class loader when the
        // channel future completes.
        channelFuture.setListener(new ChannelAsyncInvocationListener(result, _marshalInputContext, contextClassLoader, _objectClassLoaderId, _remoteLrmiRuntimeId));
    }

    /**
     * Joins the arguments with ", ", so {1, "a"} gives "1, a"; an empty array gives an empty
     * string, and null gives "null argument array".
     */
    private String createArgumentLogMessage(Object[] args) {
        StringBuilder argsString = new StringBuilder();
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                argsString.append(args[i]);
                if (i < args.length - 1)
                    argsString.append(", ");
            }
        } else
            argsString.append("null argument array");
        return argsString.toString();
    }

    @Override
    public boolean sendKeepAlive() {
        return false;
    }

    @Override
    public void setConnectRetries(int connectRetries) {

    }

    @Override
    public void setObjectId(long objectId) {

    }

    @Override
    public void disconnect() throws RemoteException {
        // Only the reference is cleared, after which isConnected returns false.
        _channel = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <C extends ClientPeer> ProtocolAdapter<C> getProtocolAdapter() {
        // Cast through the raw ProtocolAdapter type so the adapter can be returned as whatever
        // client peer type the caller asks for; the cast is unchecked.
        return (ProtocolAdapter<C>) (ProtocolAdapter) _channelProtocolAdapter;
    }

    @Override
    public boolean isConnected() {
        return _channel != null && _channel.isOpen();
    }

    public IChannel getChannel() {
        return _channel;
    }

    /**
     * Stores the contexts used for marshalling requests and decoding replies, and rebuilds the
     * reusable input stream over the placeholder buffer; an IOException from building it is
     * rethrown as RemoteException.
     */
    public void setMarshalContext(MarshalOutputContext marshalOutputContext, MarshalInputContext marshalInputContext) throws RemoteException {
        _marshalOutputContext = marshalOutputContext;

        _marshalInputContext = marshalInputContext;
        try {
            _gsInputStream = new GSByteArrayInputStream(DUMMY_BUFFER);
            _marshalInputStream = new MarshalInputStream(_gsInputStream, _marshalInputContext);
        } catch (IOException e) {
            throw new RemoteException(e.getMessage(), e);
        }

    }

    private String createChannelClientPeerSpecificLogMessage(String message) {
        // Prefixes the message with the current thread's name and id and the connection URL.
        return new String("Channel Client Peer [" +
                Thread.currentThread().getName() + ", Id = " + Thread.currentThread().getId() + " " +
                _connectionURL + "]: " + message);
    }

}
