package com.mileren.grid.monitor.model;

import java.util.List;

/**
 * Represents a Machine in an XAP cluster.
 * 
 */
public interface Machine {

	/**
	 * the host-name of the machine.
	 */
	String getHostName();

	/**
	 * the host-address of the machine.
	 */
	String getHostAddress();

	/**
	 * @return A list of containers (GSC) that are running on the machine.
	 */
	List<Container> getContainers();
}
