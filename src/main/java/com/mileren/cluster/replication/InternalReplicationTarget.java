package com.mileren.cluster.replication;

/**
 * What a member records of the replication it receives: the last key it processed from each
 * source, and the packets it keeps in its own redo log.
 */
public interface InternalReplicationTarget {

    void updateLastPacketProcessed(String sourceMemberName, long lastKeyProcessed);

    void updateLastPacketProcessed(String sourceMemberName, long lastKeyProcessed, boolean reset);

    void initRedoLog(long redoLogInitKey);

    void insertSyncPacketToRedoLog(IReplicationPacket syncPacket, String sourceMemberName, boolean notifyReplicator);
}
