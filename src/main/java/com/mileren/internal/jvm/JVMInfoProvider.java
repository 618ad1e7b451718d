package com.mileren.internal.jvm;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A service that reports the JVM it runs in and can collect its garbage.
 */
public interface JVMInfoProvider extends Remote {

    JVMDetails getJVMDetails() throws RemoteException;

    JVMStatistics getJVMStatistics() throws RemoteException;

    void runGc() throws RemoteException;
}
