/*
 * Describes a notify event container. The constructor reads batch settings, the communication type
 * and several boolean flags from the source object by reflection, mapping null results to
 * defaults, then composes a short label of the notify operations. The processed and failed
 * counters are not read from the source; they start at 0 and are filled in later through the
 * setters.
 */
package com.mileren.admin.ui.grid.descriptor;

public class NotifyEventContainerDescriptor extends EventContainerDescriptor {
	
	private String _batchSize;
	private String _batchTime;
	private String _commType;
	private boolean _isTakeOnNotify;
	private boolean _isPassArrayAsIs;
	private boolean _isFifo;
	private boolean _isNotifyWrite;
	private boolean _isNotifyUpdate;
	private boolean _isNotifyTake;
	private String  _notifyOperationsPresentation;
	private long    _processed;
	private long    _failed;

	public NotifyEventContainerDescriptor(Object serviceDescriptorObject)
			throws Exception {
		super(serviceDescriptorObject);
		
		// Batch size and time are kept as text, so a missing value can be shown as "n/a" instead
		// of a number.
		Object	obj = serviceDescriptorObject.getClass().getMethod("getBatchSize").invoke(serviceDescriptorObject);
		this._batchSize = (obj == null ? "n/a" : obj.toString()); 
		
	    obj =  serviceDescriptorObject.getClass().getMethod("getBatchTime").invoke(serviceDescriptorObject);
	    this._batchTime = (obj == null ? "n/a" : obj.toString()); 
		
		// A missing communication type becomes an empty string, not "n/a".
		obj = serviceDescriptorObject.getClass().getMethod("getCommType").invoke(serviceDescriptorObject);
		this._commType = (obj == null ? "" : obj.toString());
	
		// Each flag below maps null to false; a non-Boolean result fails the cast and the
		// constructor throws.
		obj = serviceDescriptorObject.getClass().getMethod("isPerformTakeOnNotify").invoke(serviceDescriptorObject);
		this._isTakeOnNotify = (obj == null ? false : (Boolean)obj);
		
		obj = serviceDescriptorObject.getClass().getMethod("isPassArrayAsIs").invoke(serviceDescriptorObject);
		this._isPassArrayAsIs = (obj == null ? false : (Boolean)obj);
		
		obj = serviceDescriptorObject.getClass().getMethod("isFifo").invoke(serviceDescriptorObject);
		this._isFifo = (obj == null ? false : (Boolean)obj);
		
		obj = serviceDescriptorObject.getClass().getMethod("isNotifyWrite").invoke(serviceDescriptorObject);
		this._isNotifyWrite = (obj == null ? false : (Boolean)obj);
		
		obj = serviceDescriptorObject.getClass().getMethod("isNotifyTake").invoke(serviceDescriptorObject);
		this._isNotifyTake = (obj == null ? false : (Boolean)obj);
		
		obj = serviceDescriptorObject.getClass().getMethod("isNotifyUpdate").invoke(serviceDescriptorObject);
		this._isNotifyUpdate = (obj == null ? false : (Boolean)obj);
		
		// The label starts empty so the appends below never produce "null". The first branch
		// assigns and the others append, always in write, update, take order. With write and take
		// set the label is "[W] [T] "; with no flag set it stays empty.
		this._notifyOperationsPresentation = "";
		
		if (this._isNotifyWrite) {
			this._notifyOperationsPresentation = "[W] ";
		}
		
		if (this._isNotifyUpdate) {
			this._notifyOperationsPresentation += "[U] ";
		}
		
		if (this._isNotifyTake) {
			this._notifyOperationsPresentation += "[T] ";
		}
	}
	
	public String getBatchSize() {
		return this._batchSize;
	}
	
	public String getBatchTime() {
		return this._batchTime;
	}
	
	public String getCommType() {
		return this._commType;
	}
	
	public boolean isTakeOnNotify() {
		return this._isTakeOnNotify;
	}
	
	public boolean isPassArrayAsIs() {
		return this._isPassArrayAsIs;
	}
	
	public boolean isFifo() {
		return this._isFifo;
	}
	
	public String getNotifyOperationsPresentation() {
		return this._notifyOperationsPresentation;
	}
	
	public long getProcessed() {
		return this._processed;
	}
	
	public long getFailed() {
		return this._failed;
	}
	
	/**
	 * Each setter replaces the stored count outright; nothing here adds to it.
	 */
	public void setProcessed(long processedEvents) {
		this._processed = processedEvents;
	}
	
	public void setFailed(long failedEvents) {
		this._failed = failedEvents;
	}
}
