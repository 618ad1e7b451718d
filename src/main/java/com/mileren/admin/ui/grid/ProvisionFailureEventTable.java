package com.mileren.admin.ui.grid;

import com.mileren.admin.ui.MainUI;

import net.jini.config.Configuration;
import net.jini.core.lookup.ServiceItem;

import org.mellenor.rio.event.EventDescriptor;
import org.mellenor.rio.event.RemoteServiceEvent;
import org.mellenor.rio.monitor.ProvisionMonitor;
import org.mellenor.rio.monitor.ProvisionMonitorEvent;

/**
 * The "Provision Failures" tab: the failures to provision a service that the managers send.
 */
public class ProvisionFailureEventTable extends EventTable {

	/** The event ID of provision failure events. */
	public static final long PROVISION_FAILURE_EVENT_ID = 1001L;

	public ProvisionFailureEventTable(MainUI mainUI, Configuration config) throws Exception {
		super(new EventDescriptor(null, PROVISION_FAILURE_EVENT_ID), config);
	}

	protected boolean isEventSource(ServiceItem item) {
		return item.service instanceof ProvisionMonitor;
	}

	protected String getOpStringName(RemoteServiceEvent event) {
		return event instanceof ProvisionMonitorEvent ? ((ProvisionMonitorEvent) event).getOperationalStringName()
				: String.valueOf(event.getSource());
	}
}
