package com.mileren.cluster.replication;

import com.mileren.internal.transport.IEntryPacket;
import com.torvelio.core.OperationID;
import com.torvelio.core.cluster.ReplicationOperationType;

/**
 * A replicated operation as the redo log keeps it and the replication channels send it, ordered by its key.
 */
public interface IReplicationPacket extends Cloneable {
    long getKey();

    void setKey(long key);

    ReplicationOperationType getOperation();

    void setOperation(ReplicationOperationType operation);

    String getUid();

    String getClassName();

    int getObjectType();

    IEntryPacket getValue();

    long getDuration();

    OperationID getOperationID();

    void setOperationID(OperationID operationID);

    boolean isTransient();

    /** Drops the packet's content: it then stands only for its key. */
    void discard();

    boolean isDiscarded();

    IReplicationPacket clone();

    void accept(IReplicationPacketVisitor visitor) throws Exception;
}
