package com.mileren.admin.ui;

/**
 * What the deployment wizard reports back to whoever opened it: the folder last deployed from,
 * and that the wizard closed.
 */
public interface DeployFactory {

	String getLastDeployPath();

	void setLastDeployPath(String lastDeployDir);

	void dialogDisposed();
}
