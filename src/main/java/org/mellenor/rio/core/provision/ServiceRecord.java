package org.mellenor.rio.core.provision;

import java.io.Serializable;

import net.jini.id.Uuid;

import org.mellenor.rio.core.ServiceElement;

/**
 * What a container reports of an instance it hosts: its id, its element and the host it runs on.
 */
public class ServiceRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Uuid serviceID;

    private final ServiceElement serviceElement;

    private final String hostAddress;

    public ServiceRecord(Uuid serviceID, ServiceElement serviceElement, String hostAddress) {
        this.serviceID = serviceID;
        this.serviceElement = serviceElement;
        this.hostAddress = hostAddress;
    }

    public Uuid getServiceID() {
        return serviceID;
    }

    public ServiceElement getServiceElement() {
        return serviceElement;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    /** The host the instance runs on, as the container knows it: its address. */
    public String getHostName() {
        return hostAddress;
    }

    public String getPresentationName() {
        return serviceElement.getName();
    }

    @Override
    public String toString() {
        return getPresentationName() + " [" + serviceID + "]";
    }
}
