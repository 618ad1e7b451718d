/*
 * Reports on one deployed processing unit by name, asking its grid service manager again on every
 * call rather than caching anything. Status and counts come from the manager's details, matched by
 * name. Running instances come from the provision monitor's operational string. Undeployment goes
 * through the same monitor and then polls until the details vanish.
 */
package org.openspaces.admin.pu;

import com.mileren.grid.gsm.GSM;
import com.mileren.grid.gsm.PUDetails;

import java.util.concurrent.TimeUnit;

import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.monitor.ProvisionMonitorAdmin;
import org.openspaces.admin.Admin;

/**
 * A processing unit deployed by a grid service manager, read from that manager on each call.
 */
public class ProcessingUnit {

    private final String name;
    private final GSM gsm;

    public ProcessingUnit(String name, GSM gsm) {
        this.name = name;
        this.gsm = gsm;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans the manager's details linearly for this name. ProcessingUnits.details turns an
     * IOException into an empty array, so a failed read also gives null here, which callers treat
     * as undeployed.
     */
    private PUDetails details() {
        for (PUDetails details : ProcessingUnits.details(gsm)) {
            if (details.getName().equals(name)) {
                return details;
            }
        }
        return null;
    }

    public DeploymentStatus getStatus() {
        PUDetails details = details();
        if (details == null) {
            return DeploymentStatus.UNDEPLOYED;
        }
        // Any status code from the details other than intact, compromised or broken maps to
        // SCHEDULED.
        switch (details.getStatus()) {
            case OperationalString.INTACT: return DeploymentStatus.INTACT;
            case OperationalString.COMPROMISED: return DeploymentStatus.COMPROMISED;
            case OperationalString.BROKEN: return DeploymentStatus.BROKEN;
            default: return DeploymentStatus.SCHEDULED;
        }
    }

    public int getNumberOfInstances() {
        PUDetails details = details();
        return details == null ? 0 : details.getNumberOfInstances();
    }

    public int getNumberOfBackups() {
        PUDetails details = details();
        return details == null ? 0 : details.getNumberOfBackups();
    }

    /**
     * Instances including backups: instances * (1 + backups).
     */
    public int getTotalNumberOfInstances() {
        // With 2 instances and 1 backup this gives 2 * (1 + 1) = 4. Each getter reads the details
        // separately, so the two numbers can come from different reads.
        return getNumberOfInstances() * (1 + getNumberOfBackups());
    }

    /**
     * Waits until at least the given number of instances run; false if the timeout passed first.
     */
    public boolean waitFor(int numberOfInstances, long timeout, TimeUnit timeUnit) {
        return Admin.waitFor(() -> runningInstances() >= numberOfInstances ? Boolean.TRUE : null, timeout, timeUnit) != null;
    }

    private int runningInstances() {
        try {
            OperationalStringManager manager = ((ProvisionMonitorAdmin) gsm.getAdmin()).getOperationalStringManager(name);
            // Counts the instances of the first service, which is the one service that
            // GridServiceManager.deploy adds. Any failure counts as 0, so waitFor keeps waiting
            // instead of throwing.
            return manager.getServiceBeanInstances(manager.getOperationalString().getServices()[0]).length;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Undeploys it and waits until the manager no longer has it; false if the timeout passed first.
     */
    public boolean undeployAndWait(long timeout, TimeUnit timeUnit) {
        try {
            ((ProvisionMonitorAdmin) gsm.getAdmin()).undeploy(name);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to undeploy " + name, e);
        }
        // Succeeds once details() is null, which a failed details read also produces.
        return Admin.waitFor(() -> details() == null ? Boolean.TRUE : null, timeout, timeUnit) != null;
    }
}
