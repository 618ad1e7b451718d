package com.mileren.cluster.replication.sync;

/**
 * The to-do queue of a target got packets after a gap: it holds them until the missing keys come.
 */
public class MissedSequencePacketException extends Exception {
    private static final long serialVersionUID = 1L;

    private final long _lastProcessedKey;
    private final long _lastUnConsumedReceivedKey;
    private final long _lastMissedKey;

    public MissedSequencePacketException(String message, long lastProcessedKey, long lastUnConsumedReceivedKey, long lastMissedKey) {
        super(message);
        _lastProcessedKey = lastProcessedKey;
        _lastUnConsumedReceivedKey = lastUnConsumedReceivedKey;
        _lastMissedKey = lastMissedKey;
    }

    public long getLastProcessedKey() {
        return _lastProcessedKey;
    }

    public long getLastUnConsumedReceivedKey() {
        return _lastUnConsumedReceivedKey;
    }

    /** the first key after the gap */
    public long getLastMissedKey() {
        return _lastMissedKey;
    }
}
