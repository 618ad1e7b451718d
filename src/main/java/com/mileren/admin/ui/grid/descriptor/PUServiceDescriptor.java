/*
 * Base class for all descriptors. It copies type, description, long description and id from an
 * arbitrary object by calling that object's no-argument getters reflectively, so this code never
 * references the object's class. Subclasses call this constructor first, then read their own
 * getters the same way.
 */
package com.mileren.admin.ui.grid.descriptor;

/**
 * Base class for the processing unit descriptors
 * 
 * @see NotifyEventContainerDescriptor
 * @see PollingEventContainerDescriptor
 * @see DotNetPUServiceDescriptor
 * @see RemotingServiceDescriptor
 * @see MemcachedDescriptor
 * @see JEEPUServiceDescriptor
 */
public class PUServiceDescriptor {

	protected String _type;
	protected String _description;
	protected String _longDescription;
	protected String _id;
	
	/**
	 * A missing method, a getter that throws, or a non-String result propagates as an exception,
	 * and no descriptor is built.
	 */
	public PUServiceDescriptor(Object puDescriptiorObject) throws Exception {
		// The type field is filled from the sub-type getter.
		this._type = (String) puDescriptiorObject.getClass().getMethod("getServiceSubType").invoke(puDescriptiorObject);
		this._description =  (String)puDescriptiorObject.getClass().getMethod("getDescription").invoke(puDescriptiorObject);
		this._longDescription =  (String)puDescriptiorObject.getClass().getMethod("getLongDescription").invoke(puDescriptiorObject);
		this._id =  (String)puDescriptiorObject.getClass().getMethod("getId").invoke(puDescriptiorObject);
	}
	
	public String getType() { return this._type; }
	
	public String getDescription() {
		return this._description;
	}

	public String getLongDescription() {
		return this._longDescription;
	}
	public String getId() {
		return this._id;
	}
}
