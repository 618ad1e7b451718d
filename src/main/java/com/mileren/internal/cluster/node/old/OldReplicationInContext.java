package com.mileren.internal.cluster.node.old;

import com.mileren.cluster.replication.SyncPacket;
import com.mileren.internal.cluster.node.IReplicationInContext;

/**
 * One replicated packet as the handlers of a target apply it, and the member it came from.
 */
public class OldReplicationInContext implements IReplicationInContext {
    public SyncPacket syncPacket;
    private final String _sourceLookupName;

    public OldReplicationInContext(SyncPacket syncPacket, String sourceLookupName) {
        this.syncPacket = syncPacket;
        _sourceLookupName = sourceLookupName;
    }

    public String getSourceLookupName() {
        return _sourceLookupName;
    }
}
