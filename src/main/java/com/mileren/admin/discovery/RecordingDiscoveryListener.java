/*
 * Keeps one record per lookup service ID, in the order each was first seen, and updates it on
 * discovery and discard events. The counters and the discarded flag change under the listener's
 * lock. The locator and groups are volatile and are set outside the lock, after remote calls.
 * getRecords hands out a snapshot list whose records keep changing as later events arrive.
 */
package com.mileren.admin.discovery;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceRegistrar;
import net.jini.discovery.DiscoveryEvent;
import net.jini.discovery.DiscoveryListener;

/**
 * Records every lookup service that discovery finds and discards, for the Discovery Statistics
 * dialog and the groups known to the Group Management dialog.
 */
public class RecordingDiscoveryListener implements DiscoveryListener {

	/** What is known of one lookup service. */
	public static class Record {
		private final ServiceID serviceID;
		private volatile String locator = "";
		private volatile String[] groups = new String[0];
		private long firstDiscovered;
		private int discoveredCount;
		private int discardedCount;
		private boolean discarded;

		Record(ServiceID serviceID) {
			this.serviceID = serviceID;
		}

		public ServiceID getServiceID() {
			return serviceID;
		}

		public String getLocator() {
			return locator;
		}

		public String[] getGroups() {
			return groups;
		}

		public long getFirstDiscovered() {
			return firstDiscovered;
		}

		public int getDiscoveredCount() {
			return discoveredCount;
		}

		public int getDiscardedCount() {
			return discardedCount;
		}

		public boolean isDiscarded() {
			return discarded;
		}
	}

	private final Map<ServiceID, Record> records = new LinkedHashMap<ServiceID, Record>();

	public void discovered(DiscoveryEvent event) {
		long now = System.currentTimeMillis();
		for (ServiceRegistrar registrar : event.getRegistrars()) {
			// A record is created the first time an ID is seen, by either kind of event, so a
			// service first seen in a discard keeps a discovered count of zero.
			Record record = getRecord(registrar.getServiceID());
			synchronized (this) {
				// The post-increment tests the old count, so the time is taken only on the first
				// discovery. A later rediscovery only clears the discarded flag.
				if (record.discoveredCount++ == 0) {
					record.firstDiscovered = now;
				}
				record.discarded = false;
			}
			try {
				// These remote calls run outside the lock, so a slow lookup service does not hold
				// up other events or getRecords.
				record.locator = registrar.getLocator().getHost() + ":" + registrar.getLocator().getPort();
				record.groups = registrar.getGroups();
			} catch (RemoteException e) {
				// the lookup service went away again; its record keeps what it had
			}
		}
	}

	public void discarded(DiscoveryEvent event) {
		for (ServiceRegistrar registrar : event.getRegistrars()) {
			Record record = getRecord(registrar.getServiceID());
			synchronized (this) {
				record.discardedCount++;
				record.discarded = true;
			}
		}
	}

	private synchronized Record getRecord(ServiceID serviceID) {
		Record record = records.get(serviceID);
		if (record == null) {
			record = new Record(serviceID);
			records.put(serviceID, record);
		}
		return record;
	}

	public synchronized List<Record> getRecords() {
		// Copies the values so callers can iterate over them while events add new records.
		return new ArrayList<Record>(records.values());
	}
}
