package org.openspaces.pu.service;

import com.torvelio.core.IJSpace;

import java.rmi.RemoteException;

import net.jini.core.lookup.ServiceID;

/**
 * The details of a space bean of a processing unit: an embedded space (one of this JVM) or a
 * remote one. Its service id is the one the space is registered under in the lookup services.
 */
public class SpaceServiceDetails implements ServiceDetails {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String serviceSubType;
    private final String name;
    private final String containerName;
    private final ServiceID serviceID;
    private final String url;

    public SpaceServiceDetails(String id, IJSpace space) throws RemoteException {
        this.id = id;
        this.serviceSubType = space.isEmbedded() ? "embedded" : "remote";
        this.name = space.getName();
        this.containerName = space.getContainer().getName();
        this.serviceID = new ServiceID(space.getReferentUuid().getMostSignificantBits(), space.getReferentUuid().getLeastSignificantBits());
        this.url = "jini://*/" + containerName + "/" + name;
    }

    public String getId() {
        return id;
    }

    public String getServiceType() {
        return "space";
    }

    public String getServiceSubType() {
        return serviceSubType;
    }

    public String getDescription() {
        return name;
    }

    public String getLongDescription() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getContainerName() {
        return containerName;
    }

    public ServiceID getServiceID() {
        return serviceID;
    }

    public boolean isClustered() {
        return false;
    }

    public String getUrl() {
        return url;
    }
}
