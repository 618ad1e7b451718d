/*
 * Describes one planned placement: a service, the container it should run in, and optionally the
 * container it leaves. EvenDistributionPlan builds these with the two-argument constructor.
 */
package com.mileren.grid.monitor.provision;

import com.mileren.grid.monitor.model.Container;
import com.mileren.grid.monitor.model.Service;
import com.mileren.grid.monitor.provision.util.ToStringUtils;

/**
 * A request to move a single service from one container to another.
 * 
 */
public class Request {

	private final Service service;
	private final Container source;
	private final Container target;

	/**
	 * Leaves source null, marking a placement with no container to move from.
	 */
	public Request(Service service, Container target) {
		this(service, null, target);
	}

	public Request(Service service, Container source, Container target) {
		this.source = source;
		this.target = target;
		this.service = service;
	}

	public Service getService() {
		return service;
	}
	
	public Container getSource() {
		return source;
	}

	public Container getTarget() {
		return target;
	}

	@Override
	public String toString() {
	    return ToStringUtils.toString(this);
	}
}
