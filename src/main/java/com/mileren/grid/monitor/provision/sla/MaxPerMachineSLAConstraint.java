/*
 * Limits how many instances sharing a service id one machine may hold, summed over every container
 * the machine reports.
 */
package com.mileren.grid.monitor.provision.sla;

import com.mileren.grid.monitor.model.Container;
import com.mileren.grid.monitor.model.Machine;
import com.mileren.grid.monitor.model.Service;
import com.mileren.grid.monitor.provision.Count;

import java.util.List;

/**
 * Maximum amount of instances in a machine.
 * 
 */
public class MaxPerMachineSLAConstraint implements SLAConstraint {

	private final int maxPerMachine;

	public MaxPerMachineSLAConstraint(int max) {
		this.maxPerMachine = max;
	}

	public boolean meetsConstraint(Service service, Container container) {
		int total = 0;
		
		Machine machine = container.getMachine();
		List<Container> containers = machine.getContainers();
		
		for (Container nextContainer : containers) {
			int count = Count.servicesWithSameServiceId(service, nextContainer);
			total += count;
		}
		// The + 1 counts the candidate: with max 3 and containers holding 1 and 2 matching
		// instances, the total is 3 and the check fails.
		return maxPerMachine >= (total + 1);
	}
}
