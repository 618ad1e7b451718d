package com.mileren.grid.zone;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A service that tells the zones it runs in.
 */
public interface GridZoneProvider extends Remote {

    String[] getZones() throws RemoteException;
}
