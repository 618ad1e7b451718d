package com.mileren.admin.ui.grid.descriptor;

/**
 * The figures of one remote service of a processing unit instance, read by reflection: its id
 * and how often it was invoked and failed.
 */
public class RemotingServiceMonitorsDescriptor {

	private final String id;
	private final long processed;
	private final long failed;

	public RemotingServiceMonitorsDescriptor(Object remoteServiceStats) throws Exception {
		Class<?> statsClass = remoteServiceStats.getClass();
		id = (String) statsClass.getMethod("getId").invoke(remoteServiceStats);
		processed = ((Number) statsClass.getMethod("getProcessed").invoke(remoteServiceStats)).longValue();
		failed = ((Number) statsClass.getMethod("getFailed").invoke(remoteServiceStats)).longValue();
	}

	public String getId() {
		return id;
	}

	public long getProcessed() {
		return processed;
	}

	public long getFailed() {
		return failed;
	}
}
