package com.mileren.internal.os;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A service that reports the machine it runs on.
 */
public interface OSInfoProvider extends Remote {

    OSDetails getOSDetails() throws RemoteException;

    OSStatistics getOSStatistics() throws RemoteException;
}
