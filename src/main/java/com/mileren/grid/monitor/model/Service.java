package com.mileren.grid.monitor.model;

/**
 * Represents a Service which is running on a container in the GSM.
 *  
 */
public interface Service {

	/**
	 * @return The id of the deployment description file in the GSM.
	 */
	String getDeploymentId();

	/**
	 * @return the id of the service description file the GSM.
	 */
	String getServiceId();

	/**
	 * @return The instance id of this service.
	 */
	String getInstanceId();
	
	
	/**
	 * @return Whether this instance of the service is the primary or backup.
	 */
	Boolean isPrimary();

}
