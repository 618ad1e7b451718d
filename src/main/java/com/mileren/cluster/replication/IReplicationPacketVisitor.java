package com.mileren.cluster.replication;

/**
 * Handles each kind of replication packet: a single operation, or a transaction of them.
 */
public interface IReplicationPacketVisitor {
    void visit(SyncPacket packet) throws Exception;

    void visit(CompositeReplicationPacket packet) throws Exception;
}
