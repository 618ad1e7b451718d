package com.mileren.lrmi.nio.info;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A service that reports the network transport of its JVM.
 */
public interface NIOInfoProvider extends Remote {

    NIODetails getNIODetails() throws RemoteException;

    NIOStatistics getNIOStatistics() throws RemoteException;
}
