package com.mileren.management.transport;

/**
 * A connection of a transport that a remote object is reached through, as management reports it.
 * The channel protocol keeps no such list.
 */
public interface ITransportConnection {
}
