package com.torvelio.core.sadapter;

import com.mileren.cluster.replication.IReplicationPacket;

import java.util.ArrayList;
import java.util.List;

/**
 * What one operation of a space carries to its storage and redo log: the packets it must
 * replicate synchronously before it returns, and the redo key of its transaction.
 */
public class StorageAdapterContext {
    private final boolean _updateLastSentKey;
    private final List<IReplicationPacket> _syncPackets = new ArrayList<IReplicationPacket>();
    private long _memoryRedoKey;

    public StorageAdapterContext(boolean updateLastSentKey) {
        _updateLastSentKey = updateLastSentKey;
    }

    /** whether the operation also sends the packets that earlier operations left unsent */
    public boolean isUpdateLastSentKey() {
        return _updateLastSentKey;
    }

    public void addToSyncPacketsForSyncReplication(IReplicationPacket packet) {
        _syncPackets.add(packet);
    }

    public List<IReplicationPacket> getSyncPacketsForSyncReplication() {
        return _syncPackets;
    }

    public void setMemoryRedoKey(long memoryRedoKey) {
        _memoryRedoKey = memoryRedoKey;
    }
}
