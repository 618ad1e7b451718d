/*
 * Places services one at a time into the lightest container that meets the deployment's SLA. A
 * batch is taken first: the primaries if any exist, otherwise all services. For each service,
 * machines and containers are re-sorted by weight against that service, and the first container
 * meeting every constraint gets it. Containers come through PlannedContainer wrappers, so each
 * placement shows in later counts. Anything not placed becomes outstanding with a reason code.
 */
package com.mileren.grid.monitor.provision.strategy;

import com.mileren.grid.monitor.model.Container;
import com.mileren.grid.monitor.model.Service;
import com.mileren.grid.monitor.provision.Deployment;
import com.mileren.grid.monitor.provision.Image;
import com.mileren.grid.monitor.provision.Outstanding;
import com.mileren.grid.monitor.provision.Plan;
import com.mileren.grid.monitor.provision.Provision;
import com.mileren.grid.monitor.provision.ReasonCode;
import com.mileren.grid.monitor.provision.sla.SLA;
import com.mileren.grid.monitor.provision.util.ImageIterationConfigurer;

import java.util.ArrayList;
import java.util.List;

/**
 * A even distribution strategy deploys deployments to all 
 * available machines in the image and balances the services 
 * across machines and containers.    
 * 
 */
public class EvenDistribution implements Provision {

    private static final ImageIterationConfigurer.Wrapper<Container> containerWrapper = new PlannedContainerWrapper(); 
    private static final MachineComparator machineComparator = new MachineComparator();
    private static final ContainerComparator containerComparator = new ContainerComparator();
    
	public Plan deploy(Deployment deployment, Image image) {
		SLA sla = deployment.getSLA();
		EvenDistributionPlan plan = new EvenDistributionPlan();
		
		// No machines in the image.
		if (image.getMachines().isEmpty()) {
		    markAllOutstanding(deployment.getServices(), plan, ReasonCode.UNAVAILABLE_RESOURCE);
		    return plan;
		}
		
		ImageIterationConfigurer iterationConfigurer = new ImageIterationConfigurer(image).wrapWith(containerWrapper);
		
		// Shrinks the deployment's service list by the batch it returns.
		List<Service> services = nextBatchOfServices(deployment.getServices());
		for (Service service : services) {
		    iterationConfigurer.sortMachinesBy(machineComparator.contrast(service))
		                        .sortContainersBy(containerComparator.contrast(service));
		    
		    boolean planned = false;
		    for (Container container : iterationConfigurer) {
                
		        if (!sla.isMetBy(service, container))
		            continue; // Next container...
		        
		        // The cast relies on the iteration handing out containers made by the wrapper set
		        // above.
		        PlannedContainer plannedContainer = (PlannedContainer)container;
		        // Recording the service makes SLA checks and weights that read through this
		        // wrapper count it.
		        plannedContainer.planForService(service);
		        // The request names the underlying container, not the wrapper.
		        plan.addServiceToContainer(service, plannedContainer.getUndelyingContainer());
		        planned = true;
		        break;
            }
		    
		    if (!planned) {
		        plan.addOutstandingService(new Outstanding(service, ReasonCode.SLA_CONSTRAINT));
		    }
        }
		
		// Services left out of the batch are not planned.
		if (!deployment.getServices().isEmpty()) {
		    // Reads getServices() again, so it sees only the services left out of the batch when
		    // that call returns the list nextBatchOfServices shrank. For example, two primaries
		    // and two backups leave the two backups marked UNPLANNED.
		    markAllOutstanding(deployment.getServices(), plan, ReasonCode.UNPLANNED);
		}

		return plan;
	}

	private void markAllOutstanding(List<Service> services, EvenDistributionPlan plan, ReasonCode reason) {
	    for (Service service : services) {
            plan.addOutstandingService(new Outstanding(service, reason));
        }
	}
	
	// Takes the primary services, or all services if there are none, and removes them from the given list.
	private List<Service> nextBatchOfServices(List<Service> services) {
	    List<Service> batch = new ArrayList<Service>(services.size());
	    
	    for (Service service : services) {
            if (service.isPrimary()) {
                batch.add(service);
            }
        }
	    
	    // With no primaries, every service forms the batch, so none are left to be marked
	    // UNPLANNED.
	    if (batch.isEmpty()) {
	        batch.addAll(services);
	    }
	    
	    services.removeAll(batch);
	    
	    return batch;
	}
}
