package com.mileren.internal.newlrmi.communication;

/**
 * The framing of a connection: the size of the header it puts in front of each buffer.
 */
public interface IConnectionProtocol {
    int getHeaderOffset();
}
