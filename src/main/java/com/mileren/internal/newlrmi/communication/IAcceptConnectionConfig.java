package com.mileren.internal.newlrmi.communication;

/**
 * Where a communication manager accepts connections; each manager takes its own kind.
 */
public interface IAcceptConnectionConfig {
}
