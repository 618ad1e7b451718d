package org.openspaces.admin.pu;

import java.io.File;

/**
 * A processing unit to deploy: its jar or directory, and optionally an SLA file that overrides
 * the one it holds.
 */
public class ProcessingUnitDeployment {

    private final File processingUnit;
    private String slaLocation;

    public ProcessingUnitDeployment(File processingUnit) {
        this.processingUnit = processingUnit;
    }

    public ProcessingUnitDeployment slaLocation(String slaLocation) {
        this.slaLocation = slaLocation;
        return this;
    }

    public File getProcessingUnit() {
        return processingUnit;
    }

    public String getSlaLocation() {
        return slaLocation;
    }

    /**
     * The file name up to its first dot, e.g. "orders" for orders.jar.
     */
    public String getName() {
        String name = processingUnit.getName();
        int dot = name.indexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
