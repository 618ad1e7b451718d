/*
 * Describes a space service. After the base fields, the constructor reads space name, container
 * name, service ID, clustered flag and URL from the source object by reflection into final fields,
 * so these values do not change after construction.
 */
package com.mileren.admin.ui.grid.descriptor;

import net.jini.core.lookup.ServiceID;

public class SpaceServiceDescriptor extends PUServiceDescriptor{
	
	private final String _spaceName;
	private final String _spaceContainerName;
	private final ServiceID _serviceID;
	private final boolean _isClustered;
	private final String _url;
	
	public SpaceServiceDescriptor(Object spaceDescriptiorObject) throws Exception {
		super(spaceDescriptiorObject);
		
		this._spaceName = (String) spaceDescriptiorObject.getClass().getMethod("getName").invoke(spaceDescriptiorObject);
		this._spaceContainerName = (String) spaceDescriptiorObject.getClass().getMethod("getContainerName").invoke(spaceDescriptiorObject);
		// The result is cast to the Jini lookup ServiceID type, so the source must return that
		// class or null.
		this._serviceID = (ServiceID) spaceDescriptiorObject.getClass().getMethod("getServiceID").invoke(spaceDescriptiorObject);
		// A null clustered flag fails on unboxing, and the constructor throws.
		this._isClustered = (Boolean)spaceDescriptiorObject.getClass().getMethod("isClustered").invoke(spaceDescriptiorObject);
		this._url = (String) spaceDescriptiorObject.getClass().getMethod("getUrl").invoke(spaceDescriptiorObject);
	}
	
	public String getSpaceName() {
		return this._spaceName;
	}

	public String getUrl() {
		return this._url;
	}
	
	public String getSpaceContainerName() {
		return this._spaceContainerName;
	}

	public ServiceID getServiceID() {
		return this._serviceID;
	}
	
	public boolean iSClustered() {
		return this._isClustered;
	}

}
