/*
 * Shared base for event container descriptors. It reads the transactional flag by reflection after
 * the base fields, and holds a status string that stays null until a caller sets it.
 */
package com.mileren.admin.ui.grid.descriptor;

public abstract class EventContainerDescriptor extends PUServiceDescriptor {

	private boolean _isTransactional;
	private String  _status;
	
	public EventContainerDescriptor(Object serviceDescriptorObject) throws Exception {
		super(serviceDescriptorObject);
		
		// The getter must return a non-null Boolean; a null result fails on unboxing and the
		// constructor throws.
		this._isTransactional = (Boolean) serviceDescriptorObject.getClass().getMethod("isTransactional").invoke(serviceDescriptorObject);
	}
	
	public boolean isTransactional() {
		return this._isTransactional;
	}
	
	public void setStatus(String status) {
		this._status = status;
	}
	
	public String getStatus() {
		return this._status;
	}
	
	@Override
	public String toString() {
		return "ID=" + getId();
	}
}
