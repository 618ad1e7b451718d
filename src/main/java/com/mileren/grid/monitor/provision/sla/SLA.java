package com.mileren.grid.monitor.provision.sla;

import com.mileren.grid.monitor.model.Container;
import com.mileren.grid.monitor.model.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * A Service Level Agreement (SLA) details a list of requirements (constraints)
 * which are necessary for making an allocation decision in the monitor.
 * 
 */
public class SLA {

	/**
	 * Constraints are checked in the order they were added.
	 */
	private final List<SLAConstraint> constraints = new ArrayList<SLAConstraint>();

	public void addConstraint(SLAConstraint constraint) {
		this.constraints.add(constraint);
	}

	/**
	 * @param service
	 * @param container
	 * @return True if all constraints measure up, otherwise returns false.
	 */
	public boolean isMetBy(Service service, Container container) {
		// Stops at the first constraint that fails. With no constraints, every container
		// qualifies.
		for (SLAConstraint constraint : constraints) {
			if (!constraint.meetsConstraint(service, container))
				return false;
		}
		return true;
	}
}
