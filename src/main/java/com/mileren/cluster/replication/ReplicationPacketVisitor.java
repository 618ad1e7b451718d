package com.mileren.cluster.replication;

/**
 * A visitor of the single-operation packets; a transaction packet is left as it is.
 */
public abstract class ReplicationPacketVisitor implements IReplicationPacketVisitor {

    public void visit(CompositeReplicationPacket packet) throws Exception {
    }
}
