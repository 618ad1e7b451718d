/*
 * Groups the packets of one transaction under a single key and operation type, so they are stored
 * and sent as one packet. Because it is an IReplicationPacket itself, visitors, cloning and
 * serialization handle it like a single packet, while iteration returns the inner packets in the
 * order they were added.
 */
package com.mileren.cluster.replication;

import com.mileren.internal.transport.IEntryPacket;
import com.torvelio.core.OperationID;
import com.torvelio.core.cluster.ReplicationOperationType;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The operations of one transaction, replicated together under a single redo key.
 */
public class CompositeReplicationPacket implements IReplicationPacket, Iterable<IReplicationPacket>, Externalizable {
    private static final long serialVersionUID = 1L;

    private long _key;
    /**
     * Starts as TRANSACTION and changes only through setOperation or discard; isDiscarded compares
     * it with DISCARD.
     */
    private ReplicationOperationType _operation = ReplicationOperationType.TRANSACTION;
    private ArrayList<IReplicationPacket> _packets = new ArrayList<IReplicationPacket>();

    public CompositeReplicationPacket() {
    }

    public void add(IReplicationPacket packet) {
        _packets.add(packet);
    }

    public Iterator<IReplicationPacket> iterator() {
        return _packets.iterator();
    }

    public boolean isEmpty() {
        return _packets.isEmpty();
    }

    public long getKey() {
        return _key;
    }

    public void setKey(long key) {
        _key = key;
    }

    public ReplicationOperationType getOperation() {
        return _operation;
    }

    public void setOperation(ReplicationOperationType operation) {
        _operation = operation;
    }

    /**
     * The single-entry getters (uid, class name, object type, value, duration, operation ID)
     * return null or 0 here, and setOperationID ignores its argument; read those values from the
     * inner packets instead.
     */
    public String getUid() {
        return null;
    }

    public String getClassName() {
        return null;
    }

    public int getObjectType() {
        return 0;
    }

    public IEntryPacket getValue() {
        return null;
    }

    public long getDuration() {
        return 0;
    }

    public OperationID getOperationID() {
        return null;
    }

    public void setOperationID(OperationID operationID) {
    }

    public boolean isTransient() {
        return false;
    }

    /**
     * Only the operation changes: the inner packets stay in the list, and clone and writeExternal
     * still copy and write them.
     */
    public void discard() {
        _operation = ReplicationOperationType.DISCARD;
    }

    public boolean isDiscarded() {
        return _operation == ReplicationOperationType.DISCARD;
    }

    /**
     * Makes a deep copy: the clone gets its own list holding packet.clone() of each inner packet,
     * so changing the clone's list leaves this one as it was.
     */
    @Override
    public CompositeReplicationPacket clone() {
        CompositeReplicationPacket clone = new CompositeReplicationPacket();
        clone._key = _key;
        clone._operation = _operation;
        for (IReplicationPacket packet : _packets)
            clone._packets.add(packet.clone());
        return clone;
    }

    public void accept(IReplicationPacketVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    /**
     * Writes the key as a long, the opcode as one byte, the packet count as an int, then each
     * packet as an object; for example, two packets give 8 + 1 + 4 bytes followed by two objects.
     * readExternal must read them back in this order.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeLong(_key);
        out.writeByte(_operation.getOpCode());
        out.writeInt(_packets.size());
        for (IReplicationPacket packet : _packets)
            out.writeObject(packet);
    }

    /**
     * Externalizable deserialization calls the public no-arg constructor first, so _packets starts
     * as the empty list from its initializer and is filled here.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        _key = in.readLong();
        _operation = ReplicationOperationType.fromByte(in.readByte());
        int size = in.readInt();
        for (int i = 0; i < size; i++)
            _packets.add((IReplicationPacket) in.readObject());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "=(key=" + _key + ",op=" + _operation + "," + _packets + ")";
    }
}
