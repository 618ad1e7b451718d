package org.mellenor.rio.cybernode;

import java.rmi.RemoteException;

import net.jini.id.Uuid;

import org.mellenor.rio.core.JSBInstantiationException;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.core.provision.ServiceProvisionEvent;
import org.mellenor.rio.core.provision.ServiceRecord;
import org.mellenor.rio.resources.servicecore.Service;

/**
 * A container that provision monitors ask to start and destroy service instances.
 */
public interface Cybernode extends Service {

    ServiceBeanInstance instantiate(ServiceProvisionEvent event) throws RemoteException, JSBInstantiationException;

    void destroy(ServiceProvisionEvent event) throws RemoteException;

    ServiceBeanInstance[] getServiceBeanInstances(ServiceElement element) throws RemoteException;

    Uuid getInstantiatorUuid() throws RemoteException;

    /** Records of the services that are active. */
    int ACTIVE = 1;

    /** @return the records of the hosted services in the given state ({@link #ACTIVE}) */
    ServiceRecord[] getServiceRecords(int type) throws RemoteException;

    String getName() throws RemoteException;
}
