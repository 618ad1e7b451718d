package com.mileren.internal.remote;

import java.rmi.Remote;

/**
 * The remote side of a space proxy exported to other JVMs: runs a method of the space's own
 * proxy there and returns its result, or throws what it threw.
 */
public interface RemoteSpace extends Remote {
    Object invoke(String methodName, Class<?>[] parameterTypes, Object[] args) throws Exception;
}
