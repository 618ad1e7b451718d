/*
 * Holds one replicated operation (key, operation type, uid, class name, entry value, duration,
 * notify info, operation ID and partial-update indicators) and writes it in a compact hand-written
 * format. writeExternal writes the key and opcode, then a flags byte from buildFlags that tells
 * readExternal which optional fields follow, so both methods must keep the same field order. Both
 * branch on the endpoint logical version taken from LRMIInvocationContext. For endpoints below
 * v8_0_0 an EVICT becomes DISCARD, and below v7_1_1 partial-update data is left out. Writing can
 * therefore change this packet's own operation and partial-update state.
 */
package com.mileren.cluster.replication;

import com.mileren.events.NotifyInfo;
import com.mileren.internal.server.storage.NotifyTemplateHolder;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.version.PlatformLogicalVersion;
import com.mileren.lrmi.LRMIInvocationContext;
import com.torvelio.core.OperationID;
import com.torvelio.core.cluster.ReplicationOperationType;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * This class holds all the mirror operation data.
 */
public class SyncPacket implements IReplicationPacket, Externalizable {
    private static final long serialVersionUID = -3247777478756905415L;
    private long _key;

    private ReplicationOperationType _operation;
    private boolean _transient;
    private String _uid;
    private int _objectType;
    private String _className;
    private IEntryPacket _value;
    private long _duration;
    private NotifyInfo _notifyInfo;
    private OperationID _operationID;
    private boolean _activePartialUpdate;
    /**
     * Indexed by field position, true marking a changed field; it is sent only for UPDATE to
     * endpoints at v7_1_1 or later.
     */
    private boolean[] _partialUpdatedValuesIndicators;
    private int _tokenField;

    public SyncPacket() {
    }

    /**
     * Builds a packet with only key and operation set, so every other field keeps its default.
     */
    public SyncPacket(long key, ReplicationOperationType operation) {
        this._key = key;
        _operation = operation;
    }

    public SyncPacket(long key, ReplicationOperationType operation, String uid, int objectType, String classname, IEntryPacket value, long duration,
                      NotifyTemplateHolder template, boolean isTransient) {
        this._key = key;
        this._operation = operation;
        this._uid = uid;
        this._objectType = objectType;
        this._className = classname;
        this._value = value;
        this._duration = duration;
        // A null template leaves the notify info null rather than failing.
        this._notifyInfo = (template != null) ? template.getNotifyInfo() : null;
        this._transient = isTransient;
    }

    public OperationID getOperationID() {
        return _operationID;
    }

    public void setOperationID(OperationID operationID) {
        this._operationID = operationID;
    }

    public long getKey() {
        return _key;
    }

    public void setKey(long key) {
        this._key = key;
    }

    public String getUid() {
        return _uid;
    }

    public void setUid(String _uid) {
        this._uid = _uid;
    }

    public int getObjectType() {
        return _objectType;
    }

    public void setObjectType(int objectType) {
        this._objectType = objectType;
    }

    public String getClassName() {
        return _className;
    }

    public void setClassName(String classname) {
        this._className = classname;
    }

    public IEntryPacket getValue() {
        return _value;
    }

    public void setValue(IEntryPacket value) {
        // The value's own transient flag replaces the current one; a null value keeps whatever
        // flag was already set.
        this._value = value;
        if (value != null)
            this._transient = value.isTransient();
    }

    public long getDuration() {
        return _duration;
    }

    public void setDuration(long duration) {
        // The TTL is pushed into the value as well, so that a value written later carries the same
        // duration; with no value only the packet field changes.
        this._duration = duration;
        if (_value != null) {
            _value.setTTL(duration);
        }
    }

    public boolean isTransient() {
        return _transient;
    }

    public NotifyInfo getNotifyInfo() {
        return _notifyInfo;
    }

    public void setNotifyInfo(NotifyInfo nInfo) {
        _notifyInfo = nInfo;
    }

    public void setTokenField(int tokenField) {
        _tokenField = tokenField;
    }

    public ReplicationOperationType getOperation() {
        return _operation;
    }

    public void setOperation(ReplicationOperationType operation) {
        _operation = operation;
    }

    public boolean isActivePartialUpdate() {
        return _activePartialUpdate;
    }

    public void setActivePartialUpdate(boolean value) {
        _activePartialUpdate = value;
    }

    public void setPartialUpdatedValuesIndicators(boolean[] value) {
        _partialUpdatedValuesIndicators = value;
    }

    public boolean[] getPartialUpdatedValuesIndicators() {
        return _partialUpdatedValuesIndicators;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeLong(getKey());
        // The version of the endpoint being written to; the downgrades below and the
        // partial-update format depend on it.
        PlatformLogicalVersion logicalVersion = LRMIInvocationContext.getEndpointLogicalVersion();
        if (getOperation() == ReplicationOperationType.EVICT && logicalVersion.lessThan(PlatformLogicalVersion.v8_0_0)) {
            // This changes the packet itself, so it stays DISCARD after the write as well.
            setOperation(ReplicationOperationType.DISCARD);
        }
        out.writeByte(getOperation().getOpCode());
        // A DISCARD packet is only key and opcode; readExternal stops at the same point.
        if (getOperation() == ReplicationOperationType.DISCARD)
            return;
        boolean older_version = logicalVersion.lessThan(PlatformLogicalVersion.v7_1_1);
        if (older_version) {
            // Switching partial update off before buildFlags runs means the full value is written
            // and the ACTIVE_PARTIAL_UPDATE bit stays clear.
            if (getOperation() == ReplicationOperationType.UPDATE && _activePartialUpdate)
                _activePartialUpdate = false;
        }
        // Flags must be built after the adjustments above, since they record the final
        // partial-update state.
        out.writeByte(buildFlags());

        // The uid and class name are written only when non-null; their flag bits tell the reader
        // whether to expect them.
        if (getUid() != null)
            out.writeUTF(getUid());
        // The object type is always written, even when never set.
        out.writeInt(_objectType);
        if (_className != null) {
            out.writeUTF(_className);
        }
        // The indicators are sent as a separate array only for UPDATE with a non-null array; this
        // may be cleared below when the value already carries just the changed fields.
        boolean writePartialFieldsIndicators = getOperation() == ReplicationOperationType.UPDATE && _partialUpdatedValuesIndicators != null;

        if (_value != null) {
            IEntryPacket value = _value;
            if (getOperation() == ReplicationOperationType.UPDATE && _activePartialUpdate) {
                // The value is cloned so that nulling the fields left unchanged does not change
                // this packet's value; the copy carries the updated fields alone, so the
                // indicators are not sent separately.
                value = _value.clone();
                // For example, indicators [true, false, true] null field 1 in the copy and keep
                // fields 0 and 2.
                if (_partialUpdatedValuesIndicators != null) {
                    for (int i = 0; i < _partialUpdatedValuesIndicators.length; i++) {
                        if (!_partialUpdatedValuesIndicators[i])
                            value.setFieldValue(i, null);
                    }
                }
                writePartialFieldsIndicators = false;
            }
            out.writeObject(value);
        }
        // No duration is written for TAKE, LEASE_EXPIRATION or EVICT; readExternal skips it under
        // the same condition.
        if (getOperation() != ReplicationOperationType.TAKE &&
                getOperation() != ReplicationOperationType.LEASE_EXPIRATION &&
                getOperation() != ReplicationOperationType.EVICT)
            out.writeLong(_duration);

        if (getOperation() == ReplicationOperationType.NOTIFY) {
            out.writeObject(_notifyInfo);
        }
        // write operation ID if necessary
        if (_value == null && _operationID != null) {
            // The operation ID is written only for packets without a value, after a boolean flag
            // that tells the reader whether it follows.
            out.writeBoolean(true); // write flag
            _operationID.writeExternal(out); // write operationID
        } else
            out.writeBoolean(false); // write flag
        //partial update attrs
        if (getOperation() == ReplicationOperationType.UPDATE) {
            //partial update indicators, packed 7 per byte
            if (!older_version) {
                // This boolean is always written for UPDATE at v7_1_1 or later, so the reader can
                // check it before reading a count.
                out.writeBoolean(writePartialFieldsIndicators);
                if (writePartialFieldsIndicators) {
                    // Packing 7 per byte leaves the sign bit of each byte unused; 9 indicators
                    // take 2 bytes, indicators 0 to 6 in bits 0 to 6 of the first and 7 to 8 in
                    // bits 0 and 1 of the second.
                    int indicators = _partialUpdatedValuesIndicators.length;
                    out.writeInt(indicators);
                    byte vals = 0;
                    for (int i = 0; i < indicators; i++) {
                        // Each group of 7 indicators starts from a cleared byte.
                        if ((i % 7) == 0)
                            vals = 0;
                        if (_partialUpdatedValuesIndicators[i])
                            vals |= ((byte) (1 << (i % 7)));
                        // A byte is written when its group is full or at the last indicator, so n
                        // indicators take ceil(n/7) bytes and an empty array writes only the count
                        // 0.
                        if (i % 7 == 6 || i == indicators - 1)
                            out.writeByte(vals);
                    }
                }
            }
        }
    }

    /**
     * Bit masks for the flags byte; the highest, 1 << 6, is 64 and still fits a signed byte.
     */
    private interface BitMap {
        public static final byte UID = 1 << 0;
        public static final byte CLASSNAME = 1 << 1;
        public static final byte VALUE = 1 << 2;
        public static final byte TOKEN_FIELD = 1 << 3;
        public static final byte WAIT_FOR_KEY = 1 << 4;
        public static final byte TRANSIENT = 1 << 5;
        public static final byte ACTIVE_PARTIAL_UPDATE = 1 << 6;
    }

    /**
     * Sets one bit for each optional field that is present, plus the transient and active
     * partial-update states.
     */
    private byte buildFlags() {

        byte flags = 0;
        if (getUid() != null)
            flags |= BitMap.UID;
        if (_className != null)
            flags |= BitMap.CLASSNAME;
        if (_value != null)
            flags |= BitMap.VALUE;
        if (isTransient())
            flags |= BitMap.TRANSIENT;
        if (_activePartialUpdate)
            flags |= BitMap.ACTIVE_PARTIAL_UPDATE;
        return flags;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        setKey(in.readLong());
        setOperation(ReplicationOperationType.fromByte(in.readByte()));

        // Mirrors the early return in writeExternal: no flags or other fields follow a DISCARD.
        if (getOperation() == ReplicationOperationType.DISCARD)
            return;
        byte flags = in.readByte();


        if ((flags & BitMap.UID) != 0)
            _uid = in.readUTF();
        // Read unconditionally, matching the write order.
        _objectType = in.readInt();
        if ((flags & BitMap.CLASSNAME) != 0)
            _className = in.readUTF();
        if ((flags & BitMap.VALUE) != 0)
            _value = (IEntryPacket) in.readObject();
        if (getOperation() != ReplicationOperationType.TAKE &&
                getOperation() != ReplicationOperationType.LEASE_EXPIRATION && getOperation() != ReplicationOperationType.EVICT)
            _duration = in.readLong();
        if (getOperation() == ReplicationOperationType.NOTIFY) {
            _notifyInfo = (NotifyInfo) in.readObject();
        }
        // read transient indictaor
        _transient = (flags & BitMap.TRANSIENT) != 0;
        // read flag indicating whether operationID exists and read operationID if necessary
        if (in.readBoolean()) {
            _operationID = new OperationID();
            _operationID.readExternal(in);
        }
        //partial update attrs
        _activePartialUpdate = (flags & BitMap.ACTIVE_PARTIAL_UPDATE) != 0 && getOperation() == ReplicationOperationType.UPDATE && _value != null;
        // This must give the same result as on the writing side, or the indicator block is read
        // out of step.
        boolean older_version = LRMIInvocationContext.getEndpointLogicalVersion().
                lessThan(PlatformLogicalVersion.v7_1_1);
        if (!older_version) {
            //partial update indicators
            if (getOperation() == ReplicationOperationType.UPDATE) {
                if (in.readBoolean()) {
                    int indicators = in.readInt();
                    // A count of 0 reads no bytes and leaves the indicators array null.
                    if (indicators > 0) {
                        _partialUpdatedValuesIndicators = new boolean[indicators];
                        byte vals = 0;
                        for (int i = 0; i < indicators; i++) {
                            if ((i % 7) == 0)
                                vals = in.readByte();
                            _partialUpdatedValuesIndicators[i] = (vals & ((byte) (1 << (i % 7)))) != 0;
                        }
                    }
                }
            }
        }
    }

    @Override
    public SyncPacket clone() {
        try {
            // super.clone copies fields shallowly, so the indicators array, notify info and
            // operation ID stay shared; only the value is cloned so that changes to the copy's
            // value leave this one alone.
            SyncPacket syncPacket = (SyncPacket) super.clone();
            if (_value != null)
                syncPacket._value = _value.clone();

            return syncPacket;
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    public Object getFieldValue(int index) {
        try {

            // A NullPointerException, from a missing value or from inside the value's own call, is
            // rethrown as IllegalStateException.
            return _value.getFieldValue(index);
        } catch (NullPointerException e) {
            throw new IllegalStateException("The synchronization data was not properly set", e);
        }
    }

    public Object setFieldValue(int index, Object value) {
        try {
            _value.setFieldValue(index, value);
            // Returns the field as read back from the value after setting it.
            return _value.getFieldValue(index);
        } catch (NullPointerException e) {
            throw new IllegalStateException("The synchronization data was not properly set", e);
        }
    }

    public Object setFieldsValues(Object[] values) {
        try {
            _value.setFieldsValues(values);
            // Returns the array that was passed in, not a copy.
            return values;
        } catch (NullPointerException e) {
            throw new IllegalStateException("The synchronization data was not properly set", e);
        }
    }

    public void discard() {
        // After this the next writeExternal emits only the key and opcode.
        setOperation(ReplicationOperationType.DISCARD);
    }

    public boolean isDiscarded() {
        return ReplicationOperationType.DISCARD == getOperation();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "=(key=" + getKey() + ",op=" + getOperation() + ",uid=" + getUid() + ")";
    }

    /* @see com.mileren.cluster.replication.IReplicationPacket#accept(com.mileren.cluster.replication.IReplicationPacketVisitor)
     */
    public void accept(IReplicationPacketVisitor visitor) throws Exception {
        // Passes this packet to the visitor's visit method.
        visitor.visit(this);
    }
}
