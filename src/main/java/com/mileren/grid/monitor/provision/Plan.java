package com.mileren.grid.monitor.provision;

import java.util.List;

/**
 * A plan to deploy a <code>Deployment</code> to available
 * <code>Machine</code>s.
 * 
 */
public interface Plan {

	/**
	 * Placements for services that found a container.
	 */
	List<Request> getRequests();

	/**
	 * Services left unplaced, each with a reason.
	 */
	List<Outstanding> getOutstanding();
}
