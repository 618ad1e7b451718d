/*
 * Records one running instance of a service: its ID, its marshalled proxy, its configuration, its
 * host and the ID of the instantiator that made it. Equality and hash code use only serviceBeanID,
 * so records with the same ID count as one in sets and as map keys, whatever their other fields.
 * The proxy stays marshalled until getService is called.
 */
package org.mellenor.rio.core;

import java.io.Serializable;
import java.rmi.MarshalledObject;

import net.jini.id.Uuid;

/**
 * One running instance of a service element: its id, its proxy, and the container and host it
 * runs on.
 */
public class ServiceBeanInstance implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Uuid serviceBeanID;

    private final MarshalledObject<Object> service;

    private final ServiceBeanConfig serviceBeanConfig;

    private final String hostAddress;

    private final Uuid instantiatorID;

    public ServiceBeanInstance(Uuid serviceBeanID, MarshalledObject<Object> service, ServiceBeanConfig serviceBeanConfig, String hostAddress, Uuid instantiatorID) {
        this.serviceBeanID = serviceBeanID;
        this.service = service;
        this.serviceBeanConfig = serviceBeanConfig;
        this.hostAddress = hostAddress;
        this.instantiatorID = instantiatorID;
    }

    public Uuid getServiceBeanID() {
        return serviceBeanID;
    }

    public Object getService() throws java.io.IOException, ClassNotFoundException {
        // Each call deserializes a new copy of the proxy and returns null when none was given. It
        // throws IOException or ClassNotFoundException when the proxy cannot be read or its
        // classes cannot be loaded.
        return service == null ? null : service.get();
    }

    public ServiceBeanConfig getServiceBeanConfig() {
        return serviceBeanConfig;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public Uuid getServiceBeanInstantiatorID() {
        return instantiatorID;
    }

    @Override
    public boolean equals(Object obj) {
        // Both IDs must be non-null; a null ID on the other record throws NullPointerException
        // here.
        return obj instanceof ServiceBeanInstance && ((ServiceBeanInstance) obj).serviceBeanID.equals(serviceBeanID);
    }

    @Override
    public int hashCode() {
        return serviceBeanID.hashCode();
    }

    @Override
    public String toString() {
        // Needs a non-null configuration; gives "name [id] on host".
        return serviceBeanConfig.getName() + " [" + serviceBeanID + "] on " + hostAddress;
    }
}
