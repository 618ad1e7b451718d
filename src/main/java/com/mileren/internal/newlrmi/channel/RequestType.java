package com.mileren.internal.newlrmi.channel;

/**
 * How the sender of a request waits for its response.
 */
public enum RequestType {
    SYNC,
    ASYNC,
    ONE_WAY
}
