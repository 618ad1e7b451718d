/*
 * Routes each incoming communication buffer to a subclass hook, chosen by the communication type
 * that the channel protocol reads from the buffer. For both request kinds and both response kinds,
 * the request context identifier is read next through the same protocol and handed to the hook.
 * One-way and custom buffers reach their hooks with the buffer alone. Type and identifier are
 * always read in that order, before the hook runs.
 */
package com.mileren.internal.newlrmi.channel;

import com.mileren.internal.newlrmi.communication.ICommunicationByteBuffer;
import com.mileren.internal.newlrmi.communication.IIncomingBufferListener;

/**
 * Provides a boilerplate implementation for a channel buffer listener.
 * 
 */
public abstract class AbstractChannelIncommingBufferListener implements IIncomingBufferListener {

    /**
     * Decodes type and identifier from every incoming buffer. It is fixed at construction.
     */
    private final IChannelProtocol _protocol;
    
    public AbstractChannelIncommingBufferListener(IChannelProtocol protocol){
        _protocol = protocol;
    }
    
    public void onIncomingBuffer(ICommunicationByteBuffer buffer) {
        CommunicationType communicationType = _protocol.getCommunicationType(buffer);
        
        switch (communicationType) {
        case REQUEST: {
            // The identifier is read only for kinds whose hook takes one. Response hooks receive
            // it the same way request hooks do.
            int requestId = _protocol.getRequestContextIdentifier(buffer);
            handleRequest(buffer, requestId);
            break;
        }
        case ASYNC_REQUEST: {
            int requestId = _protocol.getRequestContextIdentifier(buffer);
            handleAsyncRequest(buffer, requestId);
            break;
        }
        // No identifier is read for one-way requests, so the handler gets only the buffer.
        case ONE_WAY_REQUEST:
            handleOneWayRequest(buffer);
            break;
        case RESPONSE_REQUEST: {
            int requestId = _protocol.getRequestContextIdentifier(buffer);
            handleResponseForRequest(buffer, requestId);
            break;
        }
        case RESPONSE_ASYNC_REQUEST: {
            int requestId = _protocol.getRequestContextIdentifier(buffer);
            handleResponseForAsyncRequest(buffer, requestId);
            break;
        }
        case CUSTOM:
            handleCustomCommunication(buffer);
            break;
        default:
            // Any type without a case here fails with IllegalArgumentException, so a new
            // CommunicationType constant needs its own case and hook.
            throw new IllegalArgumentException("Uknown communication type [" + communicationType + "]");
        }
        
    }

    /**
     * Invoked upon an incoming {@link CommunicationType#CUSTOM} buffer.
     */
    protected abstract void handleCustomCommunication(ICommunicationByteBuffer buffer);

    /**
     * Invoked upon an incoming {@link CommunicationType#RESPONSE_ASYNC_REQUEST} buffer.
     */
    protected abstract void handleResponseForAsyncRequest(ICommunicationByteBuffer buffer, int requestId);

    /**
     * Invoked upon an incoming {@link CommunicationType#RESPONSE_REQUEST} buffer.
     */
    protected abstract void handleResponseForRequest(ICommunicationByteBuffer buffer, int requestId);

    /**
     * Invoked upon an incoming {@link CommunicationType#ASYNC_REQUEST} buffer.
     */
    protected abstract void handleAsyncRequest(ICommunicationByteBuffer buffer, int requestId);

    /**
     * Invoked upon an incoming {@link CommunicationType#REQUEST} buffer.
     */
    protected abstract void handleRequest(ICommunicationByteBuffer buffer, int requestId);

    /**
     * Invoked upon an incoming {@link CommunicationType#ONE_WAY_REQUEST} buffer.
     */
    protected abstract void handleOneWayRequest(ICommunicationByteBuffer buffer);

}
