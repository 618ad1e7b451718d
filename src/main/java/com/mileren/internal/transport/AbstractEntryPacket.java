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
    private transient boolean _serializeTypeDesc;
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

    /**
     * The packet carries its values in its type's order; the receiver knows the type by its name,
     * and, where the descriptor is to be serialized, by the descriptor's id property and property
     * names too, which describe a type whose class the receiver lacks.
     */
    public void updateTypeDescriptor(ITypeDesc typeDescriptor, boolean serializeTypeDesc, boolean toReplicate) {
        updateTypeDescriptor(typeDescriptor, true);
        _serializeTypeDesc = serializeTypeDesc;
    }

    public void setSerializeTypeDesc(boolean serializeTypeDesc) {
        _serializeTypeDesc = serializeTypeDesc;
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
        boolean typeDesc = _serializeTypeDesc && _typeDesc != null;
        out.writeBoolean(typeDesc);
        if (typeDesc) {
            out.writeObject(_typeDesc.getTypeName());
            out.writeObject(_typeDesc.getIdPropertyName());
            out.writeObject(_typeDesc.getPropertiesNames());
        }
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte requestType = in.readByte();
        _requestType = requestType < 0 ? null : ObjectType.values()[requestType];
        if (in.readBoolean()) {
            _operationID = new OperationID();
            _operationID.readExternal(in);
        }
        if (in.readBoolean()) {
            final String typeName = (String) in.readObject();
            final String idPropertyName = (String) in.readObject();
            final String[] propertiesNames = (String[]) in.readObject();
            _typeDesc = new ITypeDesc() {
                public String getTypeName() {
                    return typeName;
                }

                public String getIdPropertyName() {
                    return idPropertyName;
                }

                @Override
                public String[] getPropertiesNames() {
                    return propertiesNames;
                }
            };
        }
    }
}
