package org.mellenor.rio.monitor;

import java.rmi.RemoteException;

import org.mellenor.rio.resources.servicecore.ServiceAdmin;

/**
 * The administration of a provision monitor: its deployments and its peers.
 */
public interface ProvisionMonitorAdmin extends ServiceAdmin, DeployAdmin {

    ProvisionMonitor.PeerInfo[] getBackupInfo() throws RemoteException;
}
