/*
 * Carries one entry or template between processes: uid, version and time to live, class name with
 * its type descriptor checksum, field values in the descriptor's property order, and a list of
 * uids. writeExternal writes the superclass header first, then an int of flags from buildFlags,
 * then only the parts whose flags are set; readExternal must read the same parts in the same order
 * to stay in step. Field values go in either a full form, one slot after another, or a compressed
 * form of index and value pairs for the non-null slots only.
 */
package com.mileren.internal.transport;

import com.mileren.internal.io.IOUtils;
import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ObjectType;
import com.torvelio.core.EntrySerializationException;
import com.torvelio.core.OperationID;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import net.jini.core.entry.UnusableEntryException;

/**
 * Basic implementation of entry packet. EntryPacketFactory creates EntryPacket instances from an
 * IEntryHolder.
 */
public class EntryPacket extends AbstractEntryPacket {
    private static final long serialVersionUID = 1L;

    protected String m_EntryUID;
    protected String m_ClassName;
    protected boolean m_Transient;
    /**
     * Ordered by the type descriptor's properties; getRoutingFieldValue indexes it by the
     * descriptor's routing property id.
     */
    protected Object[] m_FieldsValues;
    protected int m_VersionID;
    /**
     * Zero means no time to live and is not written, so a read packet keeps zero when the flag is
     * absent.
     */
    protected long m_TimeToLive;
    protected boolean _fifo;

    protected String[] m_MultipleUIDs;

    /** Enables serialization of the involved type descriptor checksum. */
    protected int _typeDescChecksum;

    /** Internal optimization - no write leases */
    protected boolean m_NOWriteLease;

    // Default c'tor for Externalizable
    public EntryPacket() {

    }

    /**
     * typeDesc must be non-null, since its checksum is read here; the operation id stays unset.
     */
    public EntryPacket(String className, String entryUID, Object[] fieldsValues, int versionID, long timeToLive, boolean isTransient, boolean noWriteLease, boolean fifo, ITypeDesc typeDesc, ObjectType requestType) {
        _typeDesc = typeDesc;
        _requestType = requestType;
        m_ClassName = className;
        m_EntryUID = entryUID;
        _typeDescChecksum = typeDesc.getChecksum();

        m_FieldsValues = fieldsValues;
        m_VersionID = versionID;
        m_TimeToLive = timeToLive;
        m_Transient = isTransient;
        m_NOWriteLease = noWriteLease;
        _fifo = fifo;
    }

    /**
     * Also needs a non-null typeDesc; uid, version and time to live stay at their defaults, so a
     * write of this packet sends no uid part.
     */
    public EntryPacket(ITypeDesc typeDesc, Object[] values, OperationID operationID) {
        _typeDesc = typeDesc;
        _requestType = typeDesc.getObjectType();
        _operationID = operationID;
        //TODO maybe className not needed and we use typedesc
        m_ClassName = typeDesc.getClassName();
        _typeDescChecksum = typeDesc.getChecksum();
        m_FieldsValues = values;
    }

    /**
     * Leaves descriptor, class name and field values unset, so writeExternal sends only the uid,
     * the version and whatever flags apply, with checksum 0.
     */
    protected EntryPacket(String entryUID, int versionID, ObjectType requestType, OperationID operationID) {
        _requestType = requestType;
        _operationID = operationID;
        m_EntryUID = entryUID;
        m_VersionID = versionID;
    }

    @Override
    public IEntryPacket clone() {
        // The shallow copy would share the values array; copying it keeps setFieldValue on the
        // clone away from the original, though the values themselves and m_MultipleUIDs stay
        // shared.
        IEntryPacket packet = super.clone();
        if (m_FieldsValues != null) {
            packet.setFieldsValues(m_FieldsValues.clone());
        }
        return packet;
    }

    public boolean isExternalizablePacket() {
        return false;
    }

    public Class<?> getObjectClass() throws ClassNotFoundException {
        // Without a descriptor the class is unknown and null is returned rather than an exception.
        return _typeDesc != null ? _typeDesc.getIntrospector(getRequestType()).getType() : null;
    }

    public Object getObject() throws UnusableEntryException {
        if (_typeDesc == null)
            return null;

        return _typeDesc.toObject(this);
    }

    @Override
    public String getClassName() {
        return m_ClassName;
    }

    @Override
    public String getUID() {
        return m_EntryUID;
    }

    @Override
    public void setUID(String uid) {
        m_EntryUID = uid;
    }

    @Override
    public String[] getMultipleUIDs() {
        return m_MultipleUIDs;
    }

    @Override
    public void setMultipleUIDs(String[] multipleUIDs) {
        m_MultipleUIDs = multipleUIDs;
    }

    @Override
    public Object[] getFieldValues() {
        return m_FieldsValues;
    }

    @Override
    public void setFieldsValues(Object[] values) {
        m_FieldsValues = values;
    }

    @Override
    public Object getFieldValue(int index) {
        try {
            // A null array or an index out of range surfaces as IllegalStateException with the
            // original exception as its cause.
            return m_FieldsValues[index];
        } catch (Exception e) {
            throw new IllegalStateException("The field values array was not properly set", e);
        }
    }

    @Override
    public void setFieldValue(int index, Object value) {
        try {
            m_FieldsValues[index] = value;
        } catch (Exception e) {
            throw new IllegalStateException("The field values array was not properly set", e);

        }
    }

    // returns null when the type has no properties or no field values are set
    @Override
    public Object getRoutingFieldValue() {
        // A descriptor with no properties gives null even if values are present.
        if (_typeDesc != null && _typeDesc.getNumOfProperties() == 0)
            return null;

        if (m_FieldsValues == null || m_FieldsValues.length == 0)
            return null;

        // Without a descriptor getRoutingFieldIndex is 0, so the first value routes the packet.
        return getFieldValue(this.getRoutingFieldIndex());
    }

    @Override
    public int getRoutingFieldIndex() {
        return _typeDesc == null ? 0 : _typeDesc.getRoutingPropertyId();
    }

    @Override
    public boolean isTransient() {
        return m_Transient;
    }

    @Override
    public boolean isFifo() {
        return _fifo;
    }

    @Override
    public void setFifo(boolean fifo) {
        _fifo = fifo;
    }

    @Override
    public int getVersion() {
        return m_VersionID;
    }

    @Override
    public void setVersion(int version) {
        m_VersionID = version;
    }

    @Override
    public long getTTL() {
        return m_TimeToLive;
    }

    @Override
    public void setTTL(long ttl) {
        m_TimeToLive = ttl;
    }

    @Override
    public int getTypeDescriptorChecksum() {
        return _typeDescChecksum;
    }

    public boolean isNoWriteLease() {
        return m_NOWriteLease;
    }

    @Override
    public void setNoWriteLease(boolean noWriteLease) {
        this.m_NOWriteLease = noWriteLease;
    }

    @Override
    protected void updateTypeDescriptor(ITypeDesc typeDescriptor, boolean override) {
        // A null descriptor is ignored, keeping any descriptor and checksum already held.
        if (typeDescriptor == null)
            return;
        /*
         * If we already have a descriptor and override was not specified, there is no need to
         * receive it again.
         */
        if (_typeDesc == null || override) {
            // The checksum is updated with the descriptor so the one written always belongs to the
            // descriptor held.
            this._typeDesc = typeDescriptor;
            this._typeDescChecksum = typeDescriptor.getChecksum();
        }
    }

    /**
     * Turns an IOException for one value into an EntrySerializationException naming the class and,
     * when the slot holds a value, its runtime type.
     */
    private void writePrimitiveObject(ObjectOutput out, Object obj, int indexField)
            throws IOException {
        try {
            IOUtils.writePrimitiveObject(out, obj);
        } catch (IOException ex) {
            String fieldName = "";
            String fieldValue = "";
            if (m_FieldsValues != null && m_FieldsValues[indexField] != null) {
                fieldValue = "\nField Type     : "
                        + m_FieldsValues[indexField].getClass().getName();
            }
            throw new EntrySerializationException("Failed to serialize Entry field.\n" +
                    "Entry Classname : " + m_ClassName + fieldValue + fieldName, ex);
        }
    }

    /**
     * When reading, the slot at indexField has not been assigned yet, so the message normally
     * carries only the class name.
     */
    private Object readPrimitiveObject(ObjectInput in, int indexField) throws IOException,
            ClassNotFoundException {
        try {
            return IOUtils.readPrimitiveObject(in);
        } catch (IOException ex) {
            String fieldName = "";
            String fieldValue = "";
            if (m_FieldsValues != null && m_FieldsValues[indexField] != null) {
                fieldValue = "\nField Type     : "
                        + m_FieldsValues[indexField].getClass().getName();
            }
            throw new EntrySerializationException(
                    "Failed to deserialize Entry field.\n" +
                            "Entry Classname : " + m_ClassName + fieldValue + fieldName,
                    ex);
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // The superclass header comes first and readExternal reads it first too.
        super.writeExternal(out);
        try {
            // The flags tell the reader which of the optional parts below follow.
            out.writeInt(buildFlags());

            // The time to live is written only inside the uid part; the reader checks its flag
            // only there too, so a packet without a uid never carries a time to live.
            if (m_EntryUID != null) {
                out.writeUTF(m_EntryUID);
                out.writeInt(m_VersionID);
                if (m_TimeToLive != 0) {
                    out.writeLong(m_TimeToLive);
                }
            }

            if (m_ClassName != null) {
                out.writeUTF(m_ClassName);
                // The checksum travels only with the class name and is read back under the same
                // flag.
                out.writeInt(_typeDescChecksum);
            }

            if (m_FieldsValues != null) {
                int size = m_FieldsValues.length;
                out.writeInt(size);
                int numNonNullFields = 0;
                boolean compressedMode = false; // mode indicates how to store null fields
                // Example: 10 slots with 3 non-null gives 3 < 10/2 = 5, so it writes true, 3, then
                // index and value for each of the three; with 5 non-null, 5 < 5 fails and all 10
                // slots go out in full. With 3 or fewer slots no mode flag is written at all.
                if (size > 3) //if values array is short - compression doesn't make sense.
                {
                    for (int i = 0; i < size; i++) {
                        if (m_FieldsValues[i] != null) {
                            numNonNullFields += 1;
                        }
                    }
                    if (numNonNullFields < (size / 2)) //compressed mode will save space
                    {
                        compressedMode = true;
                    }
                    out.writeBoolean(compressedMode);
                    if (compressedMode) {
                        out.writeInt(numNonNullFields);
                    }
                }
                for (int i = 0; i < size; i++) {
                    if (m_FieldsValues[i] != null) {
                        if (compressedMode) {
                            out.writeInt(i);
                        }
                        writePrimitiveObject(out, m_FieldsValues[i], i);
                    } else if (!compressedMode) {
                        out.write(11);//NULL object flag
                    }
                }
            }
            if (m_MultipleUIDs != null) {
                // Written last among the payload parts, which is where readExternal looks for it.
                IOUtils.writeStringArray(out, m_MultipleUIDs);
            }
        } catch (EntrySerializationException es) {
            throw es;
        } catch (Exception ex) {
            String className = m_ClassName == null ? "." : m_ClassName;
            throw new EntrySerializationException("Failed to serialize Entry " + className, ex);
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        try {
            final int flags = in.readInt();

            // Each part is read only when its flag was set, in the order writeExternal wrote them.
            if ((flags & BitMap.UID) != 0) {
                m_EntryUID = in.readUTF();
                m_VersionID = in.readInt();
                if ((flags & BitMap.TIME_TO_LIVE) != 0) {
                    m_TimeToLive = in.readLong();
                }
            }

            if ((flags & BitMap.CLASSNAME) != 0) {
                m_ClassName = in.readUTF();
                _typeDescChecksum = in.readInt();
            }

            // These flags have no payload, so they are set from the flags alone and become false
            // when absent.
            this.m_Transient = ((flags & BitMap.TRANSIENT) != 0);
            this.m_NOWriteLease = ((flags & BitMap.NO_WRITE_LEASE) != 0);

            if ((flags & BitMap.FIELDS_VALUES) != 0) {
                final int size = in.readInt();
                // In compressed form only the listed indexes are filled; every other slot stays
                // null.
                m_FieldsValues = new Object[size];

                int numNonNullFields = 0;
                boolean compressedMode = false;
                // The same size threshold as the writer decides whether a mode flag is present, so
                // both sides must change it together.
                if (size > 3) //if values array is short - compression doesn't make sense.
                {
                    compressedMode = in.readBoolean();
                    if (compressedMode) {
                        numNonNullFields = in.readInt();
                    }
                }

                if (compressedMode) {
                    for (int i = 0; i < numNonNullFields; i++) {
                        int indx = in.readInt();
                        m_FieldsValues[indx] = readPrimitiveObject(in, indx);
                    }
                } else {
                    for (int i = 0; i < size; i++) {
                        m_FieldsValues[i] = readPrimitiveObject(in, i);
                    }
                }
            }
            if ((flags & BitMap.MULTIPLE_UIDS) != 0) {
                m_MultipleUIDs = IOUtils.readStringArray(in);
            }

            // FIFO has no payload, so reading it last does not affect the stream position.
            _fifo = (flags & BitMap.FIFO) != 0;
        } catch (EntrySerializationException es) {
            throw es;
        } catch (Exception ex) {
            String className = m_ClassName != null ? m_ClassName : ".";
            throw new EntrySerializationException("Failed to deserialize Entry " + className, ex);
        }
    }

    /**
     * Each bit set here matches a part writeExternal writes or a value with no payload;
     * TIME_TO_LIVE is honored only together with UID.
     */
    private int buildFlags() {
        int flags = 0;
        if (m_EntryUID != null) {
            flags |= BitMap.UID;
        }

        if (m_TimeToLive != 0) {
            flags |= BitMap.TIME_TO_LIVE;
        }

        if (m_ClassName != null) {
            flags |= BitMap.CLASSNAME;
        }

        if (m_Transient) {
            flags |= BitMap.TRANSIENT;
        }

        if (m_NOWriteLease) {
            flags |= BitMap.NO_WRITE_LEASE;
        }

        if (m_FieldsValues != null) {
            flags |= BitMap.FIELDS_VALUES;
        }

        if (m_MultipleUIDs != null) {
            flags |= BitMap.MULTIPLE_UIDS;
        }

        if (_fifo) {
            flags |= BitMap.FIFO;
        }

        return flags;
    }

    //A list of all fields which can be de/serialized in the class.
    private interface BitMap {
        /**
         * Each part has its own bit, so any set of parts can be combined in one int; writer and
         * reader must use the same bit values.
         */
        int FIFO = 1 << 0,
                NO_WRITE_LEASE = 1 << 1,
                TRANSIENT = 1 << 2,
                UID = 1 << 3,
                TIME_TO_LIVE = 1 << 4,
                CLASSNAME = 1 << 5,
                FIELDS_VALUES = 1 << 6,
                MULTIPLE_UIDS = 1 << 7;
    }
}
