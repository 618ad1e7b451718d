package com.mileren.grid.worker;

import java.rmi.RemoteException;

import org.mellenor.rio.resources.servicecore.Service;

/**
 * A SpaceStation is modelled as a generic substrate for running SpaceWorkers.
 * When the SpaceStation discovers a JavaSpace it creates a SpaceWorker for it.
 */

public interface SpaceStation extends Service {

    /**
     * Return the names of the spaces this station is using
     * 
     * @return String[] Array of Space names
     * @throws RemoteException
     *             on remote method failure
     */
    String[] getSpaceNames() throws RemoteException;
}
