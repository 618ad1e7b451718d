package org.openspaces.admin.pu;

import java.util.concurrent.TimeUnit;

/**
 * A deployed processing unit and its instances.
 */
public abstract class ProcessingUnit {

    public abstract String getName();

    public abstract DeploymentStatus getStatus();

    public abstract int getNumberOfInstances();

    public abstract int getNumberOfBackups();

    /**
     * Instances including backups: instances * (1 + backups).
     */
    public int getTotalNumberOfInstances() {
        return getNumberOfInstances() * (1 + getNumberOfBackups());
    }

    /**
     * Waits until at least the given number of instances run; false if the timeout passed first.
     */
    public abstract boolean waitFor(int numberOfInstances, long timeout, TimeUnit timeUnit);

    public abstract boolean undeployAndWait(long timeout, TimeUnit timeUnit);
}
