/*
 * Entry packet that also records the runtime class name of the client's entry object. The
 * entry-based constructor takes that name from the entry and marks the packet as an external-entry
 * request. It then hands every other value unchanged to EntryPacket through the string-based
 * constructor.
 */
package com.torvelio.core;

import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ObjectType;
import com.mileren.internal.transport.EntryPacket;
import com.torvelio.core.client.ExternalEntry;

/**
 * An entry packet of an external entry; it remembers the class the client's entry had.
 */
public class ExternalEntryPacket extends EntryPacket {
    private static final long serialVersionUID = 1L;

    /**
     * Runtime class of the client's entry, kept apart from className, which names the space type;
     * null when the packet was built from a null entry.
     */
    private String _implClassName;

    public ExternalEntryPacket() {
    }

    public ExternalEntryPacket(ExternalEntry entry, String className, String uid, Object[] values, int version, long timeToLive, boolean isTransient,
                               boolean noWriteLease, boolean fifo, ITypeDesc typeDesc) {
        // A null entry gives a null implementation class name instead of a NullPointerException;
        // the request type is fixed to EXTERNAL_ENTRY here.
        this(entry == null ? null : entry.getClass().getName(), className, uid, values, version, timeToLive, isTransient, noWriteLease, fifo, typeDesc, ObjectType.EXTERNAL_ENTRY);
    }

    public ExternalEntryPacket(String implClassName, String className, String uid, Object[] values, int version, long timeToLive, boolean isTransient,
                               boolean noWriteLease, boolean fifo, ITypeDesc typeDesc, ObjectType requestType) {
        super(className, uid, values, version, timeToLive, isTransient, noWriteLease, fifo, typeDesc, requestType);
        _implClassName = implClassName;
    }
}
