package com.mileren.internal.newlrmi.communication.nio;

import com.mileren.internal.newlrmi.communication.IConnectionProtocol;

/**
 * NIO framing: each buffer starts with a 4-byte header that holds the length of the data after it.
 */
public class NIOConnectionProtocol implements IConnectionProtocol {
    public static final int HEADER_SIZE = 4;

    public int getHeaderOffset() {
        return HEADER_SIZE;
    }
}
