/*
 * Carries the outcome of a remote invocation as a flag and one object: the exception if there is
 * one, else the result. readExternal fills a packet made by the no-argument constructor.
 */
package com.mileren.lrmi.nio;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The answer to an invocation: its result, or the exception it ended with.
 */
public class ReplyPacket<T> implements Externalizable {
    private static final long serialVersionUID = 1L;

    private T _result;
    private Exception _exception;

    public ReplyPacket() {
    }

    public ReplyPacket(T result, Exception exception) {
        _result = result;
        _exception = exception;
    }

    public T getResult() {
        return _result;
    }

    public Exception getException() {
        return _exception;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // The flag tells the reader which field the single object belongs to; a null result with
        // no exception writes false, then null.
        out.writeBoolean(_exception != null);
        out.writeObject(_exception != null ? _exception : _result);
    }

    @SuppressWarnings("unchecked")
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        boolean failed = in.readBoolean();
        Object value = in.readObject();
        _result = failed ? null : (T) value;
        _exception = failed ? (Exception) value : null;
    }
}
