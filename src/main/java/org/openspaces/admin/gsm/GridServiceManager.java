package org.openspaces.admin.gsm;

import com.mileren.grid.gsm.GSM;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.mellenor.rio.core.ClassBundle;
import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.ServiceBeanConfig;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.monitor.ProvisionMonitorAdmin;
import org.openspaces.admin.pu.ProcessingUnit;
import org.openspaces.admin.pu.ProcessingUnitAlreadyDeployedException;
import org.openspaces.admin.pu.ProcessingUnitDeployment;
import org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainer;
import org.w3c.dom.Element;

/**
 * A grid service manager: deploys processing units onto the grid's containers.
 */
public class GridServiceManager {

    private final GSM gsm;

    public GridServiceManager(GSM gsm) {
        this.gsm = gsm;
    }

    /**
     * Deploys the processing unit (its jar or directory, run by the containers from that path) and
     * returns it at once; its instances come up afterwards. The number of instances and backups
     * are the "number-of-instances" and "number-of-backups" attributes of the root element of the
     * SLA file, if one is given, else one instance without backups; its attributes
     * "max-instances-per-container" and "max-instances-per-machine", where given, limit the instances
     * (with backups: the members of a partition) that the manager places in one container or machine.
     */
    public ProcessingUnit deploy(ProcessingUnitDeployment deployment) {
        String name = deployment.getName();
        int instances = 1;
        int backups = 0;
        Map<String, Integer> limits = new HashMap<String, Integer>();
        try {
            if (deployment.getSlaLocation() != null) {
                Element sla = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new File(deployment.getSlaLocation())).getDocumentElement();
                if (!sla.getAttribute("number-of-instances").isEmpty()) {
                    instances = Integer.parseInt(sla.getAttribute("number-of-instances"));
                }
                if (!sla.getAttribute("number-of-backups").isEmpty()) {
                    backups = Integer.parseInt(sla.getAttribute("number-of-backups"));
                }
                if (!sla.getAttribute("max-instances-per-container").isEmpty()) {
                    limits.put("maxInstancesPerContainer", Integer.parseInt(sla.getAttribute("max-instances-per-container")));
                }
                if (!sla.getAttribute("max-instances-per-machine").isEmpty()) {
                    limits.put("maxInstancesPerMachine", Integer.parseInt(sla.getAttribute("max-instances-per-machine")));
                }
            }
            ProvisionMonitorAdmin admin = (ProvisionMonitorAdmin) gsm.getAdmin();
            if (admin.hasDeployed(name)) {
                throw new ProcessingUnitAlreadyDeployedException(name);
            }
            ServiceBeanConfig config = new ServiceBeanConfig(name, new String[0], null, new String[]{"-"});
            config.addInitParameter("numberOfInstances", instances);
            config.addInitParameter("numberOfBackups", backups);
            config.getInitParameters().putAll(limits);
            config.addInitParameter("location", deployment.getProcessingUnit().getAbsolutePath());
            OperationalString operationalString = new OperationalString(name);
            operationalString.addService(new ServiceElement(config,
                    new ClassBundle(StandaloneProcessingUnitContainer.class.getName(), null, null, null), instances * (1 + backups)));
            admin.deploy(operationalString);
            return new ProcessingUnit(name, gsm);
        } catch (ProcessingUnitAlreadyDeployedException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Failed to deploy " + name, e);
        }
    }
}
