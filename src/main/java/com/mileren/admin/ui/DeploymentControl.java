package com.mileren.admin.ui;

/**
 * The deployment wizard as its opener sees it.
 */
public interface DeploymentControl {

	/** @return the folder the last processing unit was chosen from */
	String getLastSelectedPath();
}
