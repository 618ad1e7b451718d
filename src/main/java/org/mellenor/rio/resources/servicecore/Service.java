package org.mellenor.rio.resources.servicecore;

import java.rmi.Remote;
import java.rmi.RemoteException;

import net.jini.admin.Administrable;

/**
 * A remote service of the grid: it can be pinged and administered.
 */
public interface Service extends Remote, Administrable {

    void ping() throws RemoteException;
}
