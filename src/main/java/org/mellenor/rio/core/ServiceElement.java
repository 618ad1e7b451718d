/*
 * Describes one service: a bean config that supplies its name, the class bundle that implements
 * it, an optional fault-detection handler bundle, the operational string it belongs to and a
 * planned instance count. Identity is the service name plus the operational string name, so
 * elements with the same name in different strings are not equal.
 */
package org.mellenor.rio.core;

import java.io.Serializable;

/**
 * Describes one service of an operational string: its configuration, the class that implements
 * it, how many instances are planned and how its clients detect its failure.
 */
public class ServiceElement implements Serializable {
    private static final long serialVersionUID = 1L;

    private final ServiceBeanConfig serviceBeanConfig;

    private final ClassBundle componentBundle;

    private ClassBundle faultDetectionHandlerBundle;

    private String operationalStringName;

    /**
     * Unlike the config and component bundle, this can change after construction through
     * setPlanned.
     */
    private int planned;

    public ServiceElement(ServiceBeanConfig serviceBeanConfig, ClassBundle componentBundle, int planned) {
        this.serviceBeanConfig = serviceBeanConfig;
        this.componentBundle = componentBundle;
        this.planned = planned;
    }

    /**
     * Delegates to the config, so equals, hashCode and toString all depend on the name the config
     * reports.
     */
    public String getName() {
        return serviceBeanConfig.getName();
    }

    public ServiceBeanConfig getServiceBeanConfig() {
        return serviceBeanConfig;
    }

    public ClassBundle getComponentBundle() {
        return componentBundle;
    }

    public ClassBundle getFaultDetectionHandlerBundle() {
        return faultDetectionHandlerBundle;
    }

    public void setFaultDetectionHandlerBundle(ClassBundle faultDetectionHandlerBundle) {
        this.faultDetectionHandlerBundle = faultDetectionHandlerBundle;
    }

    public String getOperationalStringName() {
        return operationalStringName;
    }

    public void setOperationalStringName(String operationalStringName) {
        this.operationalStringName = operationalStringName;
    }

    public int getPlanned() {
        return planned;
    }

    public void setPlanned(int planned) {
        this.planned = planned;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ServiceElement)) {
            return false;
        }
        ServiceElement other = (ServiceElement) obj;
        // String.valueOf turns a null operational string name into the text null on both sides.
        // Two elements with the same service name and no string name are therefore equal.
        return getName().equals(other.getName()) && String.valueOf(operationalStringName).equals(String.valueOf(other.operationalStringName));
    }

    @Override
    public int hashCode() {
        // Hashes the name alone. Equal elements always share a name, so this agrees with equals,
        // though elements of different strings with one name share a hash.
        return getName().hashCode();
    }

    @Override
    public String toString() {
        // Prints as string/name, for example Billing/Ledger; without a string name it prints
        // null/Ledger.
        return operationalStringName + "/" + getName();
    }
}
