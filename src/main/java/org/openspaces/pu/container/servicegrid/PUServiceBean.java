package org.openspaces.pu.container.servicegrid;

import com.torvelio.core.client.SpaceURL;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A processing unit instance that a grid service container hosts, as it is registered in the
 * lookup services under the instance's id.
 */
public interface PUServiceBean extends Remote {

    /** @return the details ({@link org.openspaces.pu.service.ServiceDetails}) of the services of the processing unit: its spaces and the beans that tell theirs */
    Object[] listServiceDetails() throws RemoteException;

    /** @return the URLs of the processing unit's spaces */
    SpaceURL[] listSpacesURLs() throws RemoteException;

    /** @return the monitors of the processing unit's services (those of its {@link org.openspaces.pu.service.ServiceMonitorsProvider} beans) */
    PUMonitors getPUMonitors() throws RemoteException;
}
