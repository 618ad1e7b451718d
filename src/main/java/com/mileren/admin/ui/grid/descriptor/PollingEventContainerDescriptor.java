/*
 * Describes a polling event container. After the base and transactional fields, the constructor
 * reads the consumer count, receive timeout, receive operation handler and a pass-array flag by
 * reflection, mapping null results to 0, an empty string or false. The processed and failed
 * counters start at 0 and change only through the setters.
 */
package com.mileren.admin.ui.grid.descriptor;

public class PollingEventContainerDescriptor extends EventContainerDescriptor {
	
	private int _concurrentConsumers;
	private long _receiveTimeout;
	private String _receiveOperationsHandler;
	private boolean _isPassArrayAsIs;
	private long    _processed;
	private long    _failed;
	

	public PollingEventContainerDescriptor(Object serviceDescriptorObject) throws Exception {
		super(serviceDescriptorObject);
		
		Object obj = serviceDescriptorObject.getClass().getMethod("getConcurrentConsumers").invoke(serviceDescriptorObject);
		this._concurrentConsumers = (obj == null ? 0 : (Integer)obj);
		
		obj = serviceDescriptorObject.getClass().getMethod("getReceiveTimeout").invoke(serviceDescriptorObject);
		this._receiveTimeout = (obj == null ? 0 : (Long)obj);
		
		// The handler is cast to String, so the source getter must return a String or null.
		obj = serviceDescriptorObject.getClass().getMethod("getReceiveOperationHandler").invoke(serviceDescriptorObject);
		this._receiveOperationsHandler = (obj == null ? "" : (String) obj);

		obj = serviceDescriptorObject.getClass().getMethod("isPassArrayAsIs").invoke(serviceDescriptorObject);
		this._isPassArrayAsIs = (obj == null ? false : (Boolean)obj);
	}
	
	public int getConcurrentConsumers() {
		return this._concurrentConsumers;
	}
	
	public long getReceiveTimeout() {
		return this._receiveTimeout;
	}
	
	public String getReceiveOperationsHandler() {
		return this._receiveOperationsHandler;
	}
	
	public boolean isPassArrayAsIs() {
		return this._isPassArrayAsIs;
	}
	
	public long getProcessed() {
		return this._processed;
	}
	
	public long getFailed() {
		return this._failed;
	}
	
	/**
	 * Each setter overwrites the stored count; nothing accumulates here.
	 */
	public void setProcessed(long processedEvents) {
		this._processed = processedEvents;
	}
	
	public void setFailed(long failedEvents) {
		this._failed = failedEvents;
	}
}
