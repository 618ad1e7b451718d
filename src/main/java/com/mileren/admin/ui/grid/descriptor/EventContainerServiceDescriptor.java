package com.mileren.admin.ui.grid.descriptor;

/**
 * The monitor of one event container of a processing unit instance, read by reflection: its id
 * status and how many events it processed and failed.
 */
public class EventContainerServiceDescriptor {

	private final String id;
	private final String status;
	private final long processed;
	private final long failed;

	public EventContainerServiceDescriptor(Object monitor) throws Exception {
		id = (String) monitor.getClass().getMethod("getId").invoke(monitor);
		status = String.valueOf(monitor.getClass().getMethod("getStatus").invoke(monitor));
		processed = ((Number) monitor.getClass().getMethod("getProcessedEvents").invoke(monitor)).longValue();
		failed = ((Number) monitor.getClass().getMethod("getFailedEvents").invoke(monitor)).longValue();
	}

	public String getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}

	public long getProcessed() {
		return processed;
	}

	public long getFailed() {
		return failed;
	}
}
