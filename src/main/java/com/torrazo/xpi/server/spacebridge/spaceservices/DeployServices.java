/*
 * Deploys and undeploys processing units through an Admin built from a discovery group and
 * locators. Each call creates its own Admin and closes it in a finally block once the Admin
 * reports it is initialized. deploy returns true only when admin.deployPU does; on a false result
 * it logs the unit's deployment status, and it lends erLogger this module for the call's duration.
 * undeploy reports its outcome only through log messages.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.torrazo.ibolt.commons.logging.ExternalServicesLogger;
import com.torrazo.ibolt.commons.logging.ILogModules;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;

import java.io.File;

import org.openspaces.admin.pu.DeploymentStatus;

class DeployServices {

    /**
     * Action, unit name and state, for example "Undeployment myPu STARTED" with a newline.
     */
    private static final String STATUS_MESSAGE_FORMAT = "%s %s %s\n";
	private static final LogModules module = LogModules.SPACESERVICES;

	/**
	 * The argument is not kept.
	 */
	public DeployServices(SpaceServices spaceServices) {
	}

	void undeploy(final String puName, final String group, final String locators) {

		final String methodPrefix = "DeployServices.undeploy - ";
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "--------------------------------------------");
		String statusMessage = String.format(STATUS_MESSAGE_FORMAT, "Undeployment", puName, "STARTED");
		Logger.logMessage(LogLevel.LEVEL_INFO, module, methodPrefix + statusMessage);

		Admin admin = new Admin(new com.torrazo.xpi.server.common.SpaceDiscoveryObject(group, locators));
		// Returns without any completion, failure or closing log line.
		if (!admin.isInitialized()) {
			// admin is not initialized.
			return;
		}
		try {
			admin.undeployPU(puName);
			statusMessage = String.format(STATUS_MESSAGE_FORMAT, "Undeployment", puName, "COMPLETED SUCCESSFULLY");
			Logger.logMessage(LogLevel.LEVEL_INFO, module, methodPrefix + statusMessage);
		} catch (Exception e) {
			statusMessage = String.format(STATUS_MESSAGE_FORMAT, "Undeployment", puName, "FAILED");
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, methodPrefix + statusMessage);
		} finally {
			admin.close();
		}

		Logger.logMessage(LogLevel.LEVEL_INFO, module, "--------------------------------------------");
	}

	boolean deploy(final String puName, final String sla, final String group, final String locators,
			final Integer timeout, ExternalServicesLogger erLogger) {

		// Saved so the finally block can restore the logger's module on every exit.
		ILogModules prevModule = erLogger.getModule();
		erLogger.setModule(module);
		boolean deployResult = false;
		// A null timeout is printed as "null" by %d.
		final String errorDetails = String.format("PU:[%s],SLA:[%s],Group:[%s],Locators:[%s],Timeout:[%d seconds]",
				puName, sla, group, locators, timeout);
		final String methodPrefix = "DeployServices.deploy - ";
		String infoMessage="";
		infoMessage = String.format(methodPrefix + "%s.", "started") + errorDetails;
		erLogger.logWrapped(LogLevel.LEVEL_DEBUG, infoMessage);
		Admin admin = new Admin(new com.torrazo.xpi.server.common.SpaceDiscoveryObject(group, locators));
		try {
			if (!admin.isInitialized()) {
				infoMessage = String.format(methodPrefix + "%s.", "admin not initialized");
				erLogger.logWrapped(LogLevel.LEVEL_ERROR, infoMessage);
				// Returning from inside the try still runs the finally block, closing the admin
				// and restoring the module; the result is false.
				return deployResult;
			}
			deployResult = admin.deployPU(puName, sla, timeout, erLogger);

			if (!deployResult) {
				// The status lookup uses the name extracted from puName taken as a file path.
				DeploymentStatus status = admin.getStatus(Admin.extractPuName(new File(puName)), erLogger);
				infoMessage = String.format(methodPrefix + "%s.", "Deployment failed due to exceeding timeout."+
				"Status:["  + status + "]");
				erLogger.logWrapped(LogLevel.LEVEL_ERROR, infoMessage);
			} else {
				infoMessage = String.format(methodPrefix + "%s.", "Deployment succeed");
				erLogger.logWrapped(LogLevel.LEVEL_INFO, infoMessage);
			}
		} catch (Exception ex) {
			infoMessage = String.format(methodPrefix + "%s.", "Deployment failed");
			erLogger.logWrapped(LogLevel.LEVEL_ERROR, infoMessage);
			erLogger.logError(ex);
		} finally {
			admin.close();
			erLogger.setModule(prevModule);
		}

		return deployResult;
	}
	
}
