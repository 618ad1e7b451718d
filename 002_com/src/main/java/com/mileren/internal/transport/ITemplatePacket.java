package com.mileren.internal.transport;

public interface ITemplatePacket extends IEntryPacket {

    boolean supportExtendedMatching();

    short[] getExtendedMatchCodes();

    Object[] getRangeValues();

    boolean[] getRangeValuesInclusion();

    void setExtendedMatchCodes(short[] extMatchCodes);

    void setRangeValues(Object[] rangeValues);

    void setRangeValuesInclusion(boolean[] rangeValuesInclusion);
}
