package org.openspaces.admin.gsm;

import org.openspaces.admin.pu.ProcessingUnit;
import org.openspaces.admin.pu.ProcessingUnitDeployment;

/**
 * A grid service manager: deploys processing units onto the grid's containers.
 */
public abstract class GridServiceManager {

    /**
     * Deploys the processing unit and returns it at once; its instances come up afterwards.
     */
    public abstract ProcessingUnit deploy(ProcessingUnitDeployment deployment);
}
