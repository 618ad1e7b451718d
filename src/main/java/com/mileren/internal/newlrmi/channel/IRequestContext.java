package com.mileren.internal.newlrmi.channel;

/**
 * The context of an incoming request, handed back with its response.
 */
public interface IRequestContext {
    int getRequestIdentifier();

    RequestType getRequestType();

    IChannel getChannel();
}
