package com.mileren.internal.transport;

import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ObjectType;
import com.torvelio.core.OperationID;

import java.io.Externalizable;

/**
 * An entry as it travels between a space and its clients or replicas: its type, uid, version,
 * time to live and field values in the order of its type descriptor.
 */
public interface IEntryPacket extends Externalizable, Cloneable {
    String getClassName();

    String getUID();

    void setUID(String uid);

    String[] getMultipleUIDs();

    void setMultipleUIDs(String[] multipleUIDs);

    Object[] getFieldValues();

    void setFieldsValues(Object[] values);

    Object getFieldValue(int index);

    void setFieldValue(int index, Object value);

    Object getRoutingFieldValue();

    int getRoutingFieldIndex();

    boolean isTransient();

    boolean isFifo();

    void setFifo(boolean fifo);

    int getVersion();

    void setVersion(int version);

    long getTTL();

    void setTTL(long ttl);

    int getTypeDescriptorChecksum();

    void setNoWriteLease(boolean noWriteLease);

    ObjectType getRequestType();

    OperationID getOperationID();

    void setOperationID(OperationID operationID);

    IEntryPacket clone();

    /** Gives the packet its type's descriptor, to travel with it when serializeTypeDesc is set. */
    void updateTypeDescriptor(ITypeDesc typeDescriptor, boolean serializeTypeDesc, boolean toReplicate);

    void setSerializeTypeDesc(boolean serializeTypeDesc);
}
