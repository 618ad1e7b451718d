/*
 * Immutable holder of one incoming request's channel, identifier and type. A channel builds it
 * when a request arrives and reads the identifier and type back from it when writing the response.
 */
package com.mileren.internal.newlrmi.channel;

/**
 * A request context that carries the request identifier the response is matched by.
 */
public class DefaultRequestContext implements IRequestContext {
    private final IChannel _channel;
    private final int _requestIdentifier;
    private final RequestType _requestType;

    public DefaultRequestContext(IChannel channel, int requestIdentifier, RequestType requestType) {
        _channel = channel;
        _requestIdentifier = requestIdentifier;
        _requestType = requestType;
    }

    /**
     * The value stored at construction, which the response is written with.
     */
    public int getRequestIdentifier() {
        return _requestIdentifier;
    }

    public RequestType getRequestType() {
        return _requestType;
    }

    public IChannel getChannel() {
        return _channel;
    }
}
