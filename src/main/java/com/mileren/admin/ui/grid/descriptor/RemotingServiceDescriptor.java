/*
 * Describes a remoting service. Each element of the source's remote service array becomes a
 * wrapper holding the bean id and class name, both read by reflection, and the wrappers are kept
 * in source order.
 */
package com.mileren.admin.ui.grid.descriptor;

import java.util.ArrayList;
import java.util.List;

public class RemotingServiceDescriptor extends PUServiceDescriptor {
	
	private List<RemoteServiceWrapper> _remoteServiceWrappersList;
	
	
	public RemotingServiceDescriptor(Object serviceDescriptorObject) throws
		Exception {
		super(serviceDescriptorObject);
		
		// A null array makes the length read below throw; an empty array yields an empty list.
		Object[] remoteServices =  (Object[]) serviceDescriptorObject.getClass().getMethod("getRemoteServices").invoke(serviceDescriptorObject);

		
		this._remoteServiceWrappersList =  new ArrayList<RemoteServiceWrapper>(remoteServices.length);
		
		for (Object remoteService : remoteServices) {
			String beanId = (String) remoteService.getClass().getMethod("getBeanId").invoke(remoteService);
			String className = (String) remoteService.getClass().getMethod("getClassName").invoke(remoteService);
			
			this._remoteServiceWrappersList.add(new RemoteServiceWrapper(beanId, className));
		}
	}
	
	public List<RemoteServiceWrapper> getRemoteServiceWrappersList() {
		// Returns the internal list itself, so changes a caller makes to it show through in this
		// descriptor.
		return this._remoteServiceWrappersList;
	}
}
