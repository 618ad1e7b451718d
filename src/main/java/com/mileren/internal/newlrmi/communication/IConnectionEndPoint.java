package com.mileren.internal.newlrmi.communication;

/**
 * An address a connection is made to; each communication manager takes its own kind, and end
 * points to the same address are equal.
 */
public interface IConnectionEndPoint {
}
