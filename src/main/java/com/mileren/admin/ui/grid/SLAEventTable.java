package com.mileren.admin.ui.grid;

import net.jini.config.Configuration;
import net.jini.core.lookup.ServiceItem;

import org.mellenor.rio.cybernode.Cybernode;
import org.mellenor.rio.event.EventDescriptor;
import org.mellenor.rio.event.RemoteServiceEvent;

/**
 * The "SLA Events" tab: the service-level threshold events the containers send.
 */
public class SLAEventTable extends EventTable {

	/** The event ID of service-level threshold events. */
	public static final long SLA_THRESHOLD_EVENT_ID = 1000L;

	public SLAEventTable(Configuration config) throws Exception {
		super(new EventDescriptor(null, SLA_THRESHOLD_EVENT_ID), config);
	}

	protected boolean isEventSource(ServiceItem item) {
		return item.service instanceof Cybernode;
	}

	protected String getOpStringName(RemoteServiceEvent event) {
		return String.valueOf(event.getSource());
	}
}
