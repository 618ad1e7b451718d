package org.openspaces.admin.pu;

/**
 * Thrown when a processing unit of the same name is already deployed.
 */
public class ProcessingUnitAlreadyDeployedException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ProcessingUnitAlreadyDeployedException(String processingUnitName) {
        super("Processing unit [" + processingUnitName + "] is already deployed");
    }
}
