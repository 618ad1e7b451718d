package com.mileren.internal.transport;

import com.mileren.internal.client.QueryResultTypeInternal;

public interface ITemplatePacket extends IEntryPacket {

    boolean supportExtendedMatching();

    short[] getExtendedMatchCodes();

    Object[] getRangeValues();

    boolean[] getRangeValuesInclusion();

    void setExtendedMatchCodes(short[] extMatchCodes);

    void setRangeValues(Object[] rangeValues);

    void setRangeValuesInclusion(boolean[] rangeValuesInclusion);

    /** the form a read of the template returns; null for the form an entry was written in */
    default QueryResultTypeInternal getQueryResultType() {
        return null;
    }
}
