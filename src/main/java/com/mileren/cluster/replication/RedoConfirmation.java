package com.mileren.cluster.replication;

import java.io.Serializable;

/**
 * How far a member of the replication group got with the packets of a redo log: the last key it
 * processed, the last it confirmed, and the last transient one it confirmed.
 */
public class RedoConfirmation implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String m_SpaceMemberName;
    public long m_LastKeyProcessed;
    public long m_LastKeyConfirmed;
    public long m_LastTransientKeyConfirmed;
    private boolean _externalDatabase;

    public RedoConfirmation(String spaceMemberName, long lastKey, long lastTransientKeyConfirmed) {
        m_SpaceMemberName = spaceMemberName;
        m_LastKeyProcessed = lastKey;
        m_LastKeyConfirmed = lastKey;
        m_LastTransientKeyConfirmed = lastTransientKeyConfirmed;
    }

    public RedoConfirmation(RedoConfirmation other) {
        this(other.m_SpaceMemberName, other.m_LastKeyConfirmed, other.m_LastTransientKeyConfirmed);
        m_LastKeyProcessed = other.m_LastKeyProcessed;
        _externalDatabase = other._externalDatabase;
    }

    public long getLastKeyConfirmed() {
        return m_LastKeyConfirmed;
    }

    public long getLastKeyProcessed() {
        return m_LastKeyProcessed;
    }

    public void setLastKeyProcessed(long lastKeyProcessed) {
        m_LastKeyProcessed = lastKeyProcessed;
    }

    public boolean isExternalDatabase() {
        return _externalDatabase;
    }

    public void setExternalDatabase(boolean externalDatabase) {
        _externalDatabase = externalDatabase;
    }
}
