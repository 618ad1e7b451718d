package com.mileren.grid.monitor.provision.sla;

import com.mileren.grid.monitor.model.Container;
import com.mileren.grid.monitor.model.Service;

/**
 * An SLA constraint can determine if a given service should be deployed to a
 * container, based on some business logic implementation.
 * 
 */
public interface SLAConstraint {

	/**
	 * Tells whether the service may be placed on the given container.
	 */
	boolean meetsConstraint(Service service, Container container);
}
