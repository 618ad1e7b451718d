package com.torvelio.core.client;

/**
 * A proxy that the .NET/C++ bridge reads entries for.
 */
public interface IOperationIDGenerator {
}
