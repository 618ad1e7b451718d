package com.mileren.cluster.replication;

/**
 * The redo log of a member as the replication of its packets reads it.
 */
public interface InternalReplicationSource {

    long getFirstPacketNumberFromRedoLog();

    RedoConfirmation getRedoConfirmation(String spaceMemberName);
}
