package com.mileren.grid.monitor.provision;

import com.mileren.grid.monitor.model.Service;
import com.mileren.grid.monitor.provision.sla.SLA;

import java.util.List;

/**
 * Detailed information of an application to deploy in the GSMs.
 * 
 */
public interface Deployment {

	/**
	 * @return A list of services data that represents services to deploy as
	 *         part of an application.
	 */
	List<Service> getServices();

	/**
	 * @return the Service Level Agreement (SLA) for this deployment.
	 */
	SLA getSLA();
}
