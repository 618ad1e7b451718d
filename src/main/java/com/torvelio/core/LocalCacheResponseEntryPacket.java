package com.torvelio.core;

import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ITypeIntrospector;
import com.mileren.internal.transport.EntryPacket;

/**
 * An entry packet of an entry that a space keeps as the user's own object; its values are read
 * from that object.
 */
public class LocalCacheResponseEntryPacket extends EntryPacket {
    private static final long serialVersionUID = 1L;

    public LocalCacheResponseEntryPacket() {
    }

    @SuppressWarnings("unchecked")
    public LocalCacheResponseEntryPacket(Object object, ITypeIntrospector introspector, ITypeDesc typeDesc, boolean fifo) {
        super(typeDesc.getClassName(), null, introspector.getValues(object), 0, 0, introspector.isTransient(object), false, fifo, typeDesc, typeDesc.getObjectType());
    }
}
