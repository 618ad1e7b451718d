/*
 * Limits how many instances sharing a service id one container may hold, counting the instance
 * about to be placed.
 */
package com.mileren.grid.monitor.provision.sla;

import com.mileren.grid.monitor.model.Container;
import com.mileren.grid.monitor.model.Service;
import com.mileren.grid.monitor.provision.Count;

/**
 * Maximum amount of instances in a container.
 * 
 */
public class MaxPerContainerSLAConstraint implements SLAConstraint {

	private final int maxPerContainer;

	public MaxPerContainerSLAConstraint(int max) {
		this.maxPerContainer = max;
	}

	public boolean meetsConstraint(Service service, Container container) {
		int count = Count.servicesWithSameServiceId(service, container);
		// The + 1 counts the candidate: with max 2, one existing instance passes and two fail.
		return maxPerContainer >= (count + 1);
	}
}
