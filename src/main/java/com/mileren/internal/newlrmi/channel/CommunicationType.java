package com.mileren.internal.newlrmi.channel;

/**
 * The kind of a buffer sent over a channel, written as its first byte by the channel protocol.
 */
public enum CommunicationType {
    REQUEST,
    ASYNC_REQUEST,
    ONE_WAY_REQUEST,
    RESPONSE_REQUEST,
    RESPONSE_ASYNC_REQUEST,
    CUSTOM;

    public static CommunicationType fromCode(byte code) {
        if (code < 0 || code >= values().length)
            throw new IllegalArgumentException("Unknown communication type code " + code);
        return values()[code];
    }

    public byte toCode() {
        return (byte) ordinal();
    }
}
