package org.mellenor.rio.monitor;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Set;

/**
 * What a grid service manager tells of the code it exports to its clients.
 */
public interface GSMInfo extends Remote {

    Set<String> getExportCodebasesSet() throws RemoteException;
}
