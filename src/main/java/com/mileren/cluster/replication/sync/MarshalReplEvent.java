package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.IReplicationPacket;

import java.io.Serializable;
import java.util.List;

/**
 * A replication call in marshalled form: its source, packets and session.
 */
public class MarshalReplEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public String sourceMember;
    public List<IReplicationPacket> replEvent;
    public boolean isCompletionEvent;
    public long replSessionID;
}
