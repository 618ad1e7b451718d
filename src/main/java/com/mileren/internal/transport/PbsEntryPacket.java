package com.mileren.internal.transport;

import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ObjectType;

/**
 * An entry packet of an entry written by a .NET or C++ client through the bridge.
 */
public class PbsEntryPacket extends EntryPacket {
    private static final long serialVersionUID = 1L;

    public PbsEntryPacket() {
    }

    public PbsEntryPacket(String className, String uid, Object[] values, int version, long timeToLive, boolean isTransient, boolean noWriteLease, boolean fifo, ITypeDesc typeDesc) {
        super(className, uid, values, version, timeToLive, isTransient, noWriteLease, fifo, typeDesc, ObjectType.PBS_ENTRY);
    }
}
