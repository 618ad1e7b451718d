/*
 * Scores how crowded a container or machine is for a service; EvenDistribution's comparators sort
 * by these scores.
 */
package com.mileren.grid.monitor.provision.strategy;

import com.mileren.grid.monitor.model.Container;
import com.mileren.grid.monitor.model.Machine;
import com.mileren.grid.monitor.model.Service;
import com.mileren.grid.monitor.provision.Count;

/**
 * Weights a machine/container after a service should be deployed against the given machine/container.
 * 
 */
public class Scale {
	
	private static final int SAME_SERVICE_WEIGHT = 100;
	private static final int SAME_DEPLOYMENT_WEIGHT = 50;
	
	
	public static int weightOf(Machine machine, Service service) {
		int count = 0;
		
		for (Container c : machine.getContainers()) {
			// Machine weight sums only the per-service part, not the container sizes.
			count += weightOf(c, service);
		}
		
		return count;
	}
	
	public static int weightOf(Container container) {
		return container.getServices().size();
	}
	
	public static int weightOf(Container container, Service service) {
		int numOfSameService = Count.servicesWithSameServiceId(service, container);
		int numOfSameDeployment = Count.servicesWithSameDeploymentId(service, container);
		
		// A container with 4 services, 1 sharing the service id and 2 sharing the deployment id,
		// scores 100 + 100 = 200 here, and 204 once ContainerComparator adds its size.
		int weight = (numOfSameService * SAME_SERVICE_WEIGHT) +
					 (numOfSameDeployment * SAME_DEPLOYMENT_WEIGHT);
		return weight;
	}
}
