package com.mileren.internal.transport;

import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ObjectType;
import com.torvelio.core.OperationID;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * What every entry packet holds besides its content: the type descriptor it was made with (not
 * sent), the form the requester asked for and the id of the operation.
 */
public abstract class AbstractEntryPacket implements IEntryPacket {
    private static final long serialVersionUID = 1L;

    protected transient ITypeDesc _typeDesc;
    protected ObjectType _requestType;
    protected OperationID _operationID;

    public ITypeDesc getTypeDescriptor() {
        return _typeDesc;
    }

    public ObjectType getRequestType() {
        return _requestType;
    }

    public OperationID getOperationID() {
        return _operationID;
    }

    public void setOperationID(OperationID operationID) {
        _operationID = operationID;
    }

    protected abstract void updateTypeDescriptor(ITypeDesc typeDescriptor, boolean override);

    /** The packet carries its values in its type's order; the receiver knows the type by its name. */
    public void updateTypeDescriptor(ITypeDesc typeDescriptor, boolean serializeTypeDesc, boolean toReplicate) {
        updateTypeDescriptor(typeDescriptor, true);
    }

    public void setSerializeTypeDesc(boolean serializeTypeDesc) {
    }

    @Override
    public IEntryPacket clone() {
        try {
            return (IEntryPacket) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(_requestType == null ? -1 : _requestType.ordinal());
        out.writeBoolean(_operationID != null);
        if (_operationID != null)
            _operationID.writeExternal(out);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte requestType = in.readByte();
        _requestType = requestType < 0 ? null : ObjectType.values()[requestType];
        if (in.readBoolean()) {
            _operationID = new OperationID();
            _operationID.readExternal(in);
        }
    }
}
