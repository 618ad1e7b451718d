/*
 * Validates and runs a deployment of the jar named by -jar-path. The jar path, optional SLA file,
 * timeout and discovery settings are read from the parsed parameter map and passed to the space
 * services deploy call, whose boolean becomes the result.
 */
package com.torrazo.xpi.server.externalServices.cli;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.externalServices.cli.CommandLineUtility.Command;
import com.torrazo.xpi.server.externalServices.cli.CommandLineUtility.DeployParameter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class DeployExecutor extends AbstractExecutor {

	public DeployExecutor() {
		super(Command.Deploy, LogModules.EXTERNAL_STARTUP);
	}

	@Override
	protected boolean parametersValid() {
		String preparedMessage = "validate - ";
		Object timeoutObject = parameters.get(DeployParameter.TIMEOUT);
		// A timeout from the command line arrives as a String and is replaced in the map by its
		// Integer value, which execute casts to. The default of 60 is already an Integer. Example:
		// "90" becomes 90, while "abc" fails validation.
		if (timeoutObject instanceof String) {
			String timeoutString = (String) timeoutObject;
			try {
				Integer timeout = new Integer(timeoutString);
				parameters.put(DeployParameter.TIMEOUT, timeout);
			} catch (Exception e) {
				String message = illegalTimeoutMesage(timeoutString);
				logMessage(LogLevel.LEVEL_ERROR, preparedMessage + message);
				return false;
			}
		}

		Object mjarObject = parameters.get(DeployParameter.JAR_PATH);
		// A missing jar path fails validation without logging a message.
		if (mjarObject == null) {
			return false;
		}
		String mjar = (String) mjarObject;
		if (new File(mjar).exists() == false) {
			String message = fileNotExistMessage(DeployParameter.JAR_PATH, mjar);
			logMessage(LogLevel.LEVEL_ERROR, preparedMessage + message);
			return false;
		}
		return super.discoveryParameterValid();
	}

	@Override
	protected void execute() {
		String mjar = (String) parameters.get(DeployParameter.JAR_PATH);
		String sla = (String) parameters.get(DeployParameter.SLA);
		Integer timeout = (Integer) parameters.get(DeployParameter.TIMEOUT);
		String group = (String) parameters.get(DeployParameter.GROUP);
		String locators = (String) parameters.get(DeployParameter.LOCATORS);
		
		// This local map shadows the parameters field and is built only for logging; the deploy
		// call uses the locals above. SLA, group or locators may be null here, and timeout must
		// already be an Integer, as parametersValid leaves it.
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("LookupGroup", group);
		parameters.put("LookupLocators", locators);
		parameters.put("PuJarFullPath", mjar);
		parameters.put("SlaFullPath", sla);
		parameters.put("TimeoutSeconds", timeout.toString());

		logParameters(parameters);

		Logger.logMessage(LogLevel.LEVEL_DEBUG,
				module, "execute started");
		logMessage(LogLevel.LEVEL_INFO,
				"execute - Deployment process started");

		this.result = spaceServices.deploy(mjar, group, locators, sla, timeout, logger);
		if (this.result)
			logMessage(LogLevel.LEVEL_INFO,
					"execute - Deployment process succeeded");
		else
			logMessage(LogLevel.LEVEL_ERROR,
					"execute - Deployment process failed");

		Logger.logMessage(LogLevel.LEVEL_DEBUG,
				module, "execute finished");
	}
}
