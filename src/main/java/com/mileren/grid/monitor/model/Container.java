package com.mileren.grid.monitor.model;

import java.util.List;

/**
 * Represents a Container (designated by a pu.instance) which is running on a
 * machine in the GSM and has services that use it for consuming/producing
 * messages.
 * 
 */
public interface Container {

	/**
	 * @return The machine in which this container is running on.
	 */
	Machine getMachine();

	/**
	 * @return A list of services which use this container for consuming/producing
	 *         messages.
	 */
	List<Service> getServices();
}
