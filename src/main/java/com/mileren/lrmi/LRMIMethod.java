package com.mileren.lrmi;

import java.lang.reflect.Method;

/**
 * A method of a remote interface as the protocol sends it: its number in the interface's method
 * order, and how its calls travel.
 */
public class LRMIMethod {
    public final int orderId;
    public final Method realMethod;
    /** Sent without waiting for a reply. */
    public final boolean isOneWay;
    /** Its reply fills the calling thread's {@link com.mileren.lrmi.nio.async.FutureContext} future. */
    public final boolean isAsync;
    public final boolean isCallBack;

    public LRMIMethod(int orderId, Method realMethod, boolean isOneWay, boolean isAsync, boolean isCallBack) {
        this.orderId = orderId;
        this.realMethod = realMethod;
        this.isOneWay = isOneWay;
        this.isAsync = isAsync;
        this.isCallBack = isCallBack;
    }

    @Override
    public String toString() {
        return realMethod.getName() + "#" + orderId + (isOneWay ? " one-way" : "") + (isAsync ? " async" : "");
    }
}
