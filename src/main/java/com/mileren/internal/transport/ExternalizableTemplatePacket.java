/*
 * Extends the externalizable entry packet into a template that can also carry extended matching
 * data: match codes, range values and range-inclusion flags. The three arrays are set
 * independently through their setters, and isTemplate reports true. writeExternal appends them
 * after the superclass state and readExternal reads them back in that same order, so both methods
 * must change together.
 */
package com.mileren.internal.transport;

import com.mileren.internal.io.IOUtils;
import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ObjectType;
import com.mileren.internal.server.storage.IEntryData;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ExternalizableTemplatePacket extends ExternalizableEntryPacket implements ITemplatePacket {
    private short[] _extendedMatchCodes;
    private Object[] _rangeValues;
    private boolean[] _rangeValuesInclusion;

    /**
     * Externalizable deserialization needs a public no-argument constructor; readExternal then
     * fills in the state.
     */
    public ExternalizableTemplatePacket() {
    }

    public ExternalizableTemplatePacket(ITypeDesc descriptor, ObjectType type, Externalizable object, IEntryData entryData, String uid, boolean isTransient, boolean noWriteLease, long timeToLive) {
        super(descriptor, type, object, entryData, uid, isTransient, noWriteLease, timeToLive);
    }

    public ExternalizableTemplatePacket(ITypeDesc descriptor, ObjectType type, Externalizable object, Object[] values, String uid, int version, boolean isTransient, boolean noWriteLease, long timeToLive) {
        super(descriptor, type, object, values, uid, version, isTransient, noWriteLease, timeToLive);
    }

    public ExternalizableTemplatePacket(Externalizable object, ITypeDesc typeDesc, ObjectType requestType) {
        // Passes false for the flag that the factory labels getMultipleUIDs.
        super(object, typeDesc, requestType, false);
    }

    /**
     * Check if this template carries any extended matching info (match codes, range values or
     * range inclusions).
     */
    public boolean supportExtendedMatching() {
        // Any single non-null array is enough; lengths and contents are not checked, and the
        // arrays are not compared with each other.
        return (_extendedMatchCodes != null || _rangeValues != null || _rangeValuesInclusion != null);
    }

    public short[] getExtendedMatchCodes() {
        return _extendedMatchCodes;
    }

    public void setExtendedMatchCodes(short[] orderedExtMatchCodes) {
        this._extendedMatchCodes = orderedExtMatchCodes;
    }

    public Object[] getRangeValues() {
        return _rangeValues;
    }

    public void setRangeValues(Object[] rangeValues) {
        this._rangeValues = rangeValues;
    }

    public boolean[] getRangeValuesInclusion() {
        return _rangeValuesInclusion;
    }

    public void setRangeValuesInclusion(boolean[] inclusions) {
        this._rangeValuesInclusion = inclusions;
    }

    protected boolean isTemplate() {
        return true;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // The three arrays follow the superclass fields in the order codes, range values,
        // inclusions, which readExternal must mirror.
        IOUtils.writeShortArray(out, _extendedMatchCodes);
        IOUtils.writeObjectArray(out, _rangeValues);
        IOUtils.writeBooleanArray(out, _rangeValuesInclusion);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // Reading the arrays in any other order than writeExternal writes them would assign the
        // data to the wrong fields or fail to decode it.
        _extendedMatchCodes = IOUtils.readShortArray(in);
        _rangeValues = IOUtils.readObjectArray(in);
        _rangeValuesInclusion = IOUtils.readBooleanArray(in);
    }

}
