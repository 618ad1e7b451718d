package com.mileren.grid.monitor.provision;

/**
 * The Provision is the main interface in the monitor to provide the deploy
 * service.
 * 
 */
public interface Provision {

	/**
	 * Provides a deployment plan to deploy deployment based on resources
	 * available in the XAP image.
	 */
	Plan deploy(Deployment deployment, Image image);

}
