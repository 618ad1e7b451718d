/*
 * Subclasses the external entry packet and adds only constructors that forward to it, passing the
 * entry's runtime class name as the first argument.
 */
package com.torvelio.core;

import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ObjectType;
import com.torvelio.core.client.ExternalEntry;

/**
 * An external entry packet that asks the space for uids for the entry.
 */
public class UIDsEntryPacket extends ExternalEntryPacket {
    private static final long serialVersionUID = 1L;

    public UIDsEntryPacket() {
    }

    public UIDsEntryPacket(ExternalEntry entry, String className, String uid, Object[] values, int version, long timeToLive, boolean isTransient,
                           boolean noWriteLease, boolean fifo, ITypeDesc typeDesc, ObjectType requestType) {
        // A null entry sends null as that class name instead of throwing NullPointerException, and
        // every other argument passes through unchanged.
        super(entry == null ? null : entry.getClass().getName(), className, uid, values, version, timeToLive, isTransient, noWriteLease, fifo, typeDesc, requestType);
    }
}
