/*
 * Builds a descriptor of an asynchronous polling container: after the parent constructors read
 * their fields, it reads the consumer count and receive timeout from the same object by
 * reflection.
 */
package com.mileren.admin.ui.grid.descriptor;

public class AsyncPollingEventContainerDescriptor extends EventContainerDescriptor {
	
	private int _concurrentConsumers;
	private long _receiveTimeout;
	
	public AsyncPollingEventContainerDescriptor(Object serviceDescriptorObject)
			throws Exception {
		super(serviceDescriptorObject);
		
		// A null result from either getter becomes 0. A non-null value of another type fails the
		// cast, and the constructor throws.
		Object obj = serviceDescriptorObject.getClass().getMethod("getConcurrentConsumers").invoke(serviceDescriptorObject);
		this._concurrentConsumers = (obj == null ? 0 : (Integer)obj);
		
		obj = serviceDescriptorObject.getClass().getMethod("getReceiveTimeout").invoke(serviceDescriptorObject);
		this._receiveTimeout = (obj == null ? 0 : (Long)obj);
	}
	
	public int getConcurrentConsumers() {
		return this._concurrentConsumers;
	}
	
	public long getReceiveTimeout() {
		return this._receiveTimeout;
	}
}
