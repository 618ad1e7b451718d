package com.mileren.admin.ui.grid.deploy;

import java.awt.Component;
import java.io.File;
import java.util.Map;

import javax.swing.JOptionPane;

import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.OperationalStringManager;

/**
 * Update: reads a deployment again from where it was deployed from, with the cluster it was
 * deployed with, and hands the new version to its manager.
 */
public class DeployUpdate {

	public static void exec(Component parent, String lastPath, OperationalString opString, OperationalStringManager manager)
			throws Exception {
		File source = new File(opString.loadedFrom().toURI());
		// the new version keeps the cluster the deployment was deployed with
		Map params = opString.getServices()[0].getServiceBeanConfig().getInitParameters();
		OperationalString updated = DeployControl.buildOperationalString(new String[] { "-cluster",
				"schema=" + params.get("clusterSchema"), "total_members=" + params.get("numberOfInstances") + ","
						+ params.get("numberOfBackups"), "-override-name", opString.getName(), source.getAbsolutePath() }, null, null);
		updated.setLoadedFrom(opString.loadedFrom());
		Map errors = manager.updateOperationalString(updated);
		JOptionPane.showMessageDialog(parent, errors == null || errors.isEmpty() ? "Updated [" + opString.getName() + "]"
				: "Updated [" + opString.getName() + "] with errors: " + errors, "Update Deployment",
				JOptionPane.INFORMATION_MESSAGE);
	}
}
