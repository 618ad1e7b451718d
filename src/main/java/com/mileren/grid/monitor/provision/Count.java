package com.mileren.grid.monitor.provision;

import com.mileren.grid.monitor.model.Container;
import com.mileren.grid.monitor.model.Service;
import com.mileren.grid.monitor.provision.util.ServiceUtils;

import java.util.List;

/**
 * Utility class with functions to count services in containers.
 * 
 */
public class Count {

	/**
	 * 
	 * @param service
	 * @param container
	 *  the container whose services are counted.
	 * @return the count of services in the GSM with the same id as the given
	 *         service running on the given container.
	 */
	public static int servicesWithSameServiceId(Service service, Container container) {
		// Counts every listed service whose service id matches, including the given service itself
		// if it is listed. A container with no services yields 0.
		int count = 0;
		List<Service> services = container.getServices();
		for (Service s : services) {
			if (ServiceUtils.isSameServiceId(s, service))
				count++;
		}
		return count;
	}

	/**
	 * 
	 * @param service
	 * @param container
	 *  the container whose services are counted.
	 * @return the count of services in the GSM with the same deployment id as
	 *         the given service running on the given container.
	 */
	public static int servicesWithSameDeploymentId(Service service, Container container) {
		// Same loop keyed on deployment id. It yields 0 when the container has no services.
		int count = 0;
		List<Service> services = container.getServices();
		for (Service s : services) {
			if (ServiceUtils.isSameDeploymentId(s, service))
				count++;
		}
		return count;
	}
}
