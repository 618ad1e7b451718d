/*
 * Validates and runs a project stop. It requires a project and a space name, converts the timeout
 * to an Integer and connects to the space through the discovery settings. It then sends the stop
 * request with the timeout, logs the answer code and releases the connection.
 */
package com.torrazo.xpi.server.externalServices.cli;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.xpi.server.common.SpaceDiscoveryObject;
import com.torrazo.xpi.server.externalServices.cli.CommandLineUtility.Command;
import com.torrazo.xpi.server.externalServices.cli.CommandLineUtility.DeployParameter;

import java.util.HashMap;
import java.util.Map;

class ShutdownExecutor extends AbstractExecutor {

	public ShutdownExecutor() {
		super(Command.StopProject, LogModules.EXTERNAL_SHUTDOWN);
	}

	@Override
	protected boolean parametersValid() {
		String preparedMessage = getClass().getSimpleName() + "validate - ";
		Object projectObject = parameters.get(DeployParameter.PROJECT);
		if (projectObject == null) {
			String message = parameterMissingMessage(DeployParameter.PROJECT);
			logMessage(LogLevel.LEVEL_ERROR, preparedMessage + message);
			return false;
		}
		Object spaceNameObject = parameters.get(DeployParameter.SPACE_NAME);
		if (spaceNameObject == null) {
			String message = parameterMissingMessage(DeployParameter.SPACE_NAME);
			logMessage(LogLevel.LEVEL_ERROR, preparedMessage + message);
			return false;
		}
		Object timeoutObject = parameters.get(DeployParameter.TIMEOUT);
		// Same conversion as in DeployExecutor: a String timeout from the command line becomes an
		// Integer in the map, because execute casts it. An unparsable value fails validation.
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
		return super.discoveryParameterValid();
	}

	@Override
	protected void execute() {
		String project = (String) parameters.get(DeployParameter.PROJECT);
		String spaceName = (String) parameters.get(DeployParameter.SPACE_NAME);
		String group = (String) parameters.get(DeployParameter.GROUP);
		String locators = (String) parameters.get(DeployParameter.LOCATORS);
		Integer timeout = (Integer) parameters.get(DeployParameter.TIMEOUT);
		
		String logPrefix = "execute - ";
		logMessage(LogLevel.LEVEL_DEBUG, logPrefix + "started");
		
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("SpaceName", spaceName);
		parameters.put("LookupGroup", group);
		parameters.put("LookupLocators", locators);
		parameters.put("ProjectName", project);
		parameters.put("TimeoutSeconds", timeout.toString());
		logParameters(parameters);
		try {
			SpaceDiscoveryObject spaceDiscoveryObject = spaceServices
					.initGS(spaceName, group, locators);
			// Without a valid discovery object no stop is sent and result is not assigned here.
			if ((spaceDiscoveryObject != null) && spaceDiscoveryObject.isValid()) {
				logMessage(LogLevel.LEVEL_DEBUG, logPrefix + "connected to space successfully");
				int answerCode = spaceServices.stopProject(project, timeout);
				// default is written first but only matches codes other than -1 and -2. Example: 0
				// logs success, and -2 logs that the project is already in shutdown mode.
				switch (answerCode) {
					default : {
						logMessage(LogLevel.LEVEL_INFO, logPrefix + "project stop command sent to space successfully");
						break;
					}
					case -1 : {
						logMessage(LogLevel.LEVEL_ERROR, logPrefix + "unexpected error occured");
						break;
					}
					case -2 : {
						logMessage(LogLevel.LEVEL_ERROR, logPrefix + "project already in shutdown mode");
						break;
					}
				}
				// Reached for every answer code, so result is true whenever the space was reached,
				// including after -1 or -2.
				spaceServices.cleanGS();
				result = true;
			}
		} catch (Exception e) {
			// Discovery or stop errors are printed and logged through error; result is not
			// assigned on this path.
			e.printStackTrace();
			error(logPrefix + "stop project failed", e);
		}
		logMessage(LogLevel.LEVEL_DEBUG, logPrefix + "finished");
	}
}
