/*
 * Holds an unchanging record of one processing unit. The constructor stores all seven values once,
 * and each getter returns its field without checking or copying it.
 */
package com.mileren.grid.gsm;

import java.io.Serializable;
import java.rmi.MarshalledObject;

/**
 * A deployed processing unit as the manager reports it.
 */
public class PUDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    /**
     * Kept as a raw int whose values are not defined in this class.
     */
    private final int status;
    private final boolean managing;
    private final int numberOfInstances;
    private final int numberOfBackups;
    /**
     * These stay in marshalled form, so a reader must call get() on the MarshalledObject to
     * deserialize the actual value.
     */
    private final MarshalledObject beanLevelProperties;
    private final MarshalledObject sla;

    /**
     * Nothing is checked here: null names, null marshalled objects or negative counts are stored
     * exactly as given.
     */
    public PUDetails(String name, int status, boolean managing, int numberOfInstances, int numberOfBackups, MarshalledObject beanLevelProperties, MarshalledObject sla) {
        this.name = name;
        this.status = status;
        this.managing = managing;
        this.numberOfInstances = numberOfInstances;
        this.numberOfBackups = numberOfBackups;
        this.beanLevelProperties = beanLevelProperties;
        this.sla = sla;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public boolean isManaging() {
        return managing;
    }

    public int getNumberOfInstances() {
        return numberOfInstances;
    }

    public int getNumberOfBackups() {
        return numberOfBackups;
    }

    public MarshalledObject getBeanLevelProperties() {
        return beanLevelProperties;
    }

    public MarshalledObject getSla() {
        return sla;
    }
}
