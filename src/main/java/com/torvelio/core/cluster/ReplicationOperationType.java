package com.torvelio.core.cluster;

/**
 * The operation a replication packet carries; its op code is the byte that stands for it on the wire.
 */
public enum ReplicationOperationType {
    WRITE(1, false),
    UPDATE(2, false),
    TAKE(3, true),
    LEASE_EXPIRATION(4, true),
    EXTEND_LEASE(5, false),
    NOTIFY(6, true),
    EVICT(7, true),
    TRANSACTION(8, false),
    DISCARD(9, false);

    private final byte _opCode;
    private final boolean _template;

    private ReplicationOperationType(int opCode, boolean template) {
        _opCode = (byte) opCode;
        _template = template;
    }

    public byte getOpCode() {
        return _opCode;
    }

    /** true for the operations whose value is a template that finds the entry (or is a notify template) */
    public boolean isTemplate() {
        return _template;
    }

    public static ReplicationOperationType fromByte(byte opCode) {
        for (ReplicationOperationType type : values()) {
            if (type._opCode == opCode)
                return type;
        }
        throw new IllegalArgumentException("Unknown replication operation code " + opCode);
    }
}
