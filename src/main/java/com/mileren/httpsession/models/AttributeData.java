package com.mileren.httpsession.models;

import java.io.Serializable;

/**
 * One session attribute as kept in the ATTRIBUTES map of a delta mode session document: its
 * serialized value, its version and whether it was removed.
 */
public class AttributeData implements Serializable {

    private static final long serialVersionUID = 1L;

    private byte[] value;
    private long version;
    private boolean removed;

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public void incrementVersion() {
        version++;
    }
}
