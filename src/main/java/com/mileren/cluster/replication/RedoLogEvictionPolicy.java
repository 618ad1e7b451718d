package com.mileren.cluster.replication;

import com.torvelio.core.cluster.MemoryRedoLog;

import java.util.List;

/**
 * Chooses the packet a full redo log gives up.
 */
public interface RedoLogEvictionPolicy {
    IReplicationPacket handleRedoLogOverFlow(MemoryRedoLog redoLog, List<IReplicationPacket> syncPackets);
}
