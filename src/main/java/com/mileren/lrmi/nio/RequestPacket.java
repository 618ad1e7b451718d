/*
 * Holds one remote invocation. The sender fills it with set and writes it; the receiver reads it
 * back through readExternal into a packet made by the no-argument constructor. Fields are written
 * and read in one fixed order. The method travels only as its order number, so both ends must
 * share the same method order.
 */
package com.mileren.lrmi.nio;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;

/**
 * An invocation as it is sent: the object, the number of its method, the arguments and how the
 * call travels.
 */
public class RequestPacket implements Externalizable {
    private static final long serialVersionUID = 1L;

    private long _objectId;
    private int _methodOrderId;
    private Object[] _args;
    private boolean _isOneWay;
    private boolean _isCallBack;
    private long _callerClassLoaderId;
    /**
     * Kept local only: it is not written, and it is cleared on read, so on the receiving side
     * toString shows only the order number.
     */
    private transient Method _realMethod;

    public RequestPacket() {
    }

    public void set(long objectId, int methodOrderId, Object[] args, boolean isOneWay, boolean isCallBack,
                    Method realMethod, long callerClassLoaderId) {
        _objectId = objectId;
        _methodOrderId = methodOrderId;
        _args = args;
        _isOneWay = isOneWay;
        _isCallBack = isCallBack;
        _realMethod = realMethod;
        _callerClassLoaderId = callerClassLoaderId;
    }

    public long getObjectId() {
        return _objectId;
    }

    public int getMethodOrderId() {
        return _methodOrderId;
    }

    public Object[] getArgs() {
        return _args;
    }

    public boolean isOneWay() {
        return _isOneWay;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeLong(_objectId);
        out.writeInt(_methodOrderId);
        out.writeBoolean(_isOneWay);
        out.writeBoolean(_isCallBack);
        out.writeLong(_callerClassLoaderId);
        // A length of -1 stands for null arguments, so a null array and an empty one read back
        // differently; for example, two args write 2 and then two objects.
        out.writeInt(_args == null ? -1 : _args.length);
        if (_args != null)
            for (Object arg : _args)
                out.writeObject(arg);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        _objectId = in.readLong();
        _methodOrderId = in.readInt();
        _isOneWay = in.readBoolean();
        _isCallBack = in.readBoolean();
        _callerClassLoaderId = in.readLong();
        int length = in.readInt();
        // A negative length gives null, and the loop below then runs zero times.
        _args = length < 0 ? null : new Object[length];
        for (int i = 0; i < length; i++)
            _args[i] = in.readObject();
        _realMethod = null;
    }

    @Override
    public String toString() {
        return "RequestPacket [object " + _objectId + ", method " + (_realMethod != null ? _realMethod.getName() : "")
                + "#" + _methodOrderId + (_isOneWay ? ", one-way" : "") + "]";
    }
}
