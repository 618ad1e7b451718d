package com.torvelio.core;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Names one operation of one client, so that a repeated operation can be known as such.
 */
public class OperationID implements Externalizable {
    private static final long serialVersionUID = 1L;

    private long _clientID;
    private long _operationID;

    public OperationID() {
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeLong(_clientID);
        out.writeLong(_operationID);
    }

    public void readExternal(ObjectInput in) throws IOException {
        _clientID = in.readLong();
        _operationID = in.readLong();
    }
}
