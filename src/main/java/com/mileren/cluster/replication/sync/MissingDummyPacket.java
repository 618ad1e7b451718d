package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.SyncPacket;
import com.torvelio.core.cluster.ReplicationOperationType;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Stands for a range of packets the source's redo log no longer holds: keyed by the first missing
 * key, it makes the target skip the range up to its last missing key.
 */
public class MissingDummyPacket extends SyncPacket {
    private static final long serialVersionUID = 1L;

    private long _lastMissingKey;

    public MissingDummyPacket() {
    }

    public MissingDummyPacket(long lastMissingKey, long firstMissingKey) {
        super(firstMissingKey, ReplicationOperationType.DISCARD);
        _lastMissingKey = lastMissingKey;
    }

    public long getLastMissingKey() {
        return _lastMissingKey;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeLong(_lastMissingKey);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        _lastMissingKey = in.readLong();
    }
}
