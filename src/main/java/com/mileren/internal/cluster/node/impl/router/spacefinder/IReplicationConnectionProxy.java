package com.mileren.internal.cluster.node.impl.router.spacefinder;

/**
 * The connection of a replication router to a space.
 */
public interface IReplicationConnectionProxy {
}
