package com.mileren.cluster.replication.sync;

import java.io.Serializable;

/**
 * A replication event as a protocol adaptor receives it: its source, content and session. An
 * event is a request (type 1), the acknowledgement of a request (2) or its reply (3); the
 * acknowledgement and the reply carry the uid of their request, which ends with the uid of the
 * requesting source.
 */
public class PAdaptorEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public String protocolAdapterName;
    public String groupName;
    public String sourceName;
    public String sourceUID;
    public long seqNum;
    public short eventType;
    public String eventUID;
    public Object eventObj;
    public boolean isAsyncMode;
    public boolean isOneWay;
    public long eventSessionID;
    /** the port of the source that a reply goes to */
    public int replyPort;
    /** the event in its wire form, once it was written */
    protected byte[] serializedData;

    /** a request, or a reply to the request of requestUID */
    public PAdaptorEvent(String protocolAdapterName, String groupName, String sourceName, String sourceUID, long seqNum,
                         Object eventObj, short eventType, String requestUID, boolean isAsyncMode, boolean isOneWay,
                         long eventSessionID) {
        this(protocolAdapterName, groupName, sourceName, sourceUID, eventType,
                requestUID != null ? requestUID : seqNum + "_" + sourceUID);
        this.seqNum = seqNum;
        this.eventObj = eventObj;
        this.isAsyncMode = isAsyncMode;
        this.isOneWay = isOneWay;
        this.eventSessionID = eventSessionID;
    }

    /** an acknowledgement of the request of requestUID */
    public PAdaptorEvent(String protocolAdapterName, String groupName, String sourceName, String sourceUID,
                         short eventType, String requestUID) {
        this.protocolAdapterName = protocolAdapterName;
        this.groupName = groupName;
        this.sourceName = sourceName;
        this.sourceUID = sourceUID;
        this.eventType = eventType;
        this.eventUID = requestUID;
    }

    public static String getEventType(short eventType) {
        switch (eventType) {
            case 1:
                return "REQUEST";
            case 2:
                return "ACK";
            case 3:
                return "REPLY";
            default:
                return "UNKNOWN(" + eventType + ")";
        }
    }
}
