/*
 * Adds three optional arrays for extended matching to a template packet. Extended matching is
 * reported as supported whenever match codes are set, whatever the range arrays hold. The public
 * constructor always passes noWriteLease as false. The package-level uid and version constructor
 * is what TemplatePacketFactory uses for empty templates (null, 0) and uid templates.
 */
package com.mileren.internal.transport;

import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ObjectType;

/**
 * A template as an entry packet: null values match anything, a uid finds one entry, and the
 * extended match codes and ranges refine the match of single fields.
 */
public class TemplatePacket extends EntryPacket implements ITemplatePacket {
    private static final long serialVersionUID = 1L;

    private short[] _extendedMatchCodes;
    private Object[] _rangeValues;
    /**
     * Nothing checks that these arrays match each other or the field values in length.
     */
    private boolean[] _rangeValuesInclusion;

    public TemplatePacket() {
    }

    public TemplatePacket(String className, String uid, Object[] values, int version, long timeToLive, boolean isTransient, boolean fifo, ITypeDesc typeDesc, ObjectType requestType) {
        super(className, uid, values, version, timeToLive, isTransient, false, fifo, typeDesc, requestType);
    }

    TemplatePacket(String uid, int version) {
        super(uid, version, null, null);
    }

    public boolean supportExtendedMatching() {
        // Depends on the match codes alone; range values set without codes do not turn this on.
        return _extendedMatchCodes != null;
    }

    public short[] getExtendedMatchCodes() {
        return _extendedMatchCodes;
    }

    public Object[] getRangeValues() {
        return _rangeValues;
    }

    public boolean[] getRangeValuesInclusion() {
        return _rangeValuesInclusion;
    }

    public void setExtendedMatchCodes(short[] extMatchCodes) {
        _extendedMatchCodes = extMatchCodes;
    }

    public void setRangeValues(Object[] rangeValues) {
        _rangeValues = rangeValues;
    }

    public void setRangeValuesInclusion(boolean[] rangeValuesInclusion) {
        _rangeValuesInclusion = rangeValuesInclusion;
    }
}
