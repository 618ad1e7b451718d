/*
 * Server side of channel invocation. After start registers this object as the channel's request
 * listener, each incoming request buffer is passed to the adapter's thread pool as an
 * InvocationTask. Replies come back through sendResponse, which marshals them into a pooled output
 * resource and writes them on the same channel. Failures while responding are logged rather than
 * thrown: I/O and closed-channel errors at FINE as a lost connection, anything else at SEVERE.
 */
package com.mileren.internal.newlrmi.invocation;

import com.mileren.internal.newlrmi.channel.ClosedChannelException;
import com.mileren.internal.newlrmi.channel.IChannel;
import com.mileren.internal.newlrmi.channel.IRequestContext;
import com.mileren.internal.newlrmi.channel.IRequestListener;
import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;
import com.mileren.internal.newlrmi.invocation.io.MarshalInputContext;
import com.mileren.internal.newlrmi.invocation.io.MarshalOutputContext;
import com.mileren.internal.newlrmi.invocation.io.MarshalOutputStream;
import com.mileren.lrmi.nio.ReplyPacket;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ChannelInvocationExecutor implements IRequestListener {
    private static final Logger _logger = Logger.getLogger("com.mileren.lrmi.channel.protocol");

    private final ChannelProtocolAdapter _channelProtocolAdapter;
    private final IChannel _channel;
    private final MarshalOutputContext _marshalOutputContext;
    private final MarshalInputContext _marshalInputContext;

    public ChannelInvocationExecutor(ChannelProtocolAdapter channelProtocolAdapter, IChannel channel, MarshalOutputContext marshalOutputContext, MarshalInputContext marshalInputContext) {
        _marshalOutputContext = marshalOutputContext;
        _marshalInputContext = marshalInputContext;
        _channelProtocolAdapter = channelProtocolAdapter;
        _channel = channel;
    }

    @Override
    public void onRequest(IRequestContext requestContext, ICommunicationByteBuffer requestBuffer) {
        // The request is handed to the pool instead of running on the thread that delivered it;
        // the task gets this executor so it can reach the marshal contexts and sendResponse.
        _channelProtocolAdapter.getThreadPool().executeWithContext(
                new InvocationTask(this, requestContext, requestBuffer),
                false);

    }

    public ChannelProtocolAdapter getProtocolAdapter() {
        return _channelProtocolAdapter;
    }

    /**
     * Catches every exception, so a caller never learns whether the reply was sent; the outcome is
     * only logged.
     */
    public void sendResponse(IRequestContext requestContext, ReplyPacket<?> replyPacket) {
        try {
            MarshalOutputResource resource = MarshalOutputResourcePool.getResource();
            // The request context is passed both when preparing the stream and when writing, which
            // ties the response to its request.
            MarshalOutputStream _marshalOutputStream = resource.prepareForInvocationResponse(_channel, _marshalOutputContext, requestContext);
            replyPacket.writeExternal(_marshalOutputStream);
            _channel.writeResponse(requestContext, resource);
        } catch (Exception e) {
            handleException(e);
        }
    }

    private void handleException(Exception e) {
        // IOException and ClosedChannelException are treated as a dropped connection and logged
        // only when FINE is enabled.
        if (e instanceof IOException || e instanceof ClosedChannelException) {
            /* tolerated error, probably caused by line disconnection */
            if (_logger.isLoggable(Level.FINE))
                _logger.log(Level.FINE, createChannelInvocationExecutorSpecificLogMessage("connection with end point lost [" + _channel.getRemoteEndPoint() + "]"), e);
        } else {
            if (_logger.isLoggable(Level.SEVERE))
                _logger.log(Level.SEVERE, createChannelInvocationExecutorSpecificLogMessage("error while sending response to end point [" + _channel.getRemoteEndPoint() + "]"), e);
        }

    }

    public MarshalInputContext getMarshalInputContext() {
        return _marshalInputContext;
    }

    public MarshalOutputContext getMarshalOutputContext() {
        return _marshalOutputContext;
    }

    /**
     * Registers this executor so the channel delivers its requests to onRequest; a
     * ClosedChannelException from the channel propagates to the caller.
     */
    public void start() throws ClosedChannelException {
        _channel.setRequestListener(this);
    }

    private String createChannelInvocationExecutorSpecificLogMessage(String message) {
        // Prefixes log messages with the adapter's host name.
        return "Channel Invocation Executor [" +
                _channelProtocolAdapter.getHostName() + "]: " + message;
    }

}
