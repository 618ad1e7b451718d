package org.mellenor.rio.core;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Told of the outcome of a provisioning request.
 */
public interface ServiceProvisionListener extends Remote {

    void succeeded(ServiceBeanInstance instance) throws RemoteException;

    void failed(ServiceElement element, boolean resubmitted) throws RemoteException;
}
