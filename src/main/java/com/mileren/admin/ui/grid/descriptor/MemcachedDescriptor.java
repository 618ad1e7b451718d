/*
 * Reads the service port by reflection after the base fields, and shows the descriptor as its
 * description followed by that port.
 */
package com.mileren.admin.ui.grid.descriptor;

public class MemcachedDescriptor extends PUServiceDescriptor {

	private int _port; 
	
	public MemcachedDescriptor(Object serviceDescriptorObject) throws Exception {
		super(serviceDescriptorObject);
		
		// The getter must return a value, because a null Integer fails on unboxing.
		Integer portInt = (Integer)serviceDescriptorObject.getClass().getMethod("getPort").invoke(serviceDescriptorObject);
		this._port = portInt;
	}
	
	public int getPort() {
		return this._port;
	}
	
	@Override
	public String toString() {
		// For example, description "node1" with port 11211 gives "node1:11211".
		return getDescription() + ":" + getPort();
	}
	
}
