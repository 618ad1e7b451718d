package com.mileren.cluster.replication.sync;

import java.io.Serializable;

/**
 * A replication event as a protocol adaptor receives it: its source, content and session.
 */
public class PAdaptorEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public String sourceName;
    public Object eventObj;
    public long eventSessionID;
}
