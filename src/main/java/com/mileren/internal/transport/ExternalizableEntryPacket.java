/*
 * Wraps an Externalizable object in an entry packet so the object goes along with the entry's
 * type, uid and field values. The first constructor builds a full packet with fifo always false.
 * The second takes the values and version from stored entry data. The third sets only the type,
 * request type, object and multiple-uids flag.
 */
package com.mileren.internal.transport;

import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ObjectType;
import com.mileren.internal.server.storage.IEntryData;

import java.io.Externalizable;

/**
 * An entry packet of an object that writes itself; the object travels with its field values.
 */
public class ExternalizableEntryPacket extends EntryPacket {
    private static final long serialVersionUID = 1L;

    private Externalizable _object;
    /**
     * Only the third constructor sets this flag; the other constructors leave it false.
     */
    private boolean _getMultipleUIDs;

    public ExternalizableEntryPacket() {
    }

    public ExternalizableEntryPacket(ITypeDesc typeDesc, ObjectType requestType, Externalizable object, Object[] values, String uid, int version, boolean isTransient, boolean noWriteLease, long timeToLive) {
        super(typeDesc.getClassName(), uid, values, version, timeToLive, isTransient, noWriteLease, false, typeDesc, requestType);
        _object = object;
    }

    public ExternalizableEntryPacket(ITypeDesc typeDesc, ObjectType requestType, Externalizable object, IEntryData entryData, String uid, boolean isTransient, boolean noWriteLease, long timeToLive) {
        // Copies the field values and version id out of entryData, then delegates to the
        // constructor above.
        this(typeDesc, requestType, object, entryData.getFieldsValues(), uid, entryData.getVersionID(), isTransient, noWriteLease, timeToLive);
    }

    public ExternalizableEntryPacket(Externalizable object, ITypeDesc typeDesc, ObjectType requestType, boolean getMultipleUIDs) {
        super(typeDesc, null, null);
        // This super form takes no request type, so it is assigned directly after the call.
        _requestType = requestType;
        _object = object;
        _getMultipleUIDs = getMultipleUIDs;
    }

    @Override
    public boolean isExternalizablePacket() {
        return true;
    }
}
