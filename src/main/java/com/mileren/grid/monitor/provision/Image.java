package com.mileren.grid.monitor.provision;

import com.mileren.grid.monitor.model.Machine;

import java.util.List;

/**
 * Current status (image) of the GSMs. This status reported to the
 * <code>Provision</code> so it could detect all available resources on the grid
 * (Machines), the containers (i.e GSCs) running on those resources, and any
 * services that are being deployed to those containers.
 * 
 */
public interface Image {

	/**
	 * @return a list of machines in the GSMs.
	 */
	List<Machine> getMachines();
}
