/*
 * Validates and runs sending a project startup configuration to a space. After checking the config
 * file, space name and discovery settings, it connects to the named space and submits the file. It
 * then sets the result from the returned status and releases the connection.
 * DeployAndStartExecutor also runs it after a successful deploy.
 */
package com.torrazo.xpi.server.externalServices.cli;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.xpi.server.common.SpaceDiscoveryObject;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.externalServices.cli.CommandLineUtility.Command;
import com.torrazo.xpi.server.externalServices.cli.CommandLineUtility.DeployParameter;
import com.torrazo.xpi.server.spacebridge.spaceservices.ProjectServices;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

class ProjectStartExecutor extends AbstractExecutor {

	public ProjectStartExecutor() {
		super(Command.StartServers, LogModules.EXTERNAL_STARTUP);
	}

	@Override
	protected boolean parametersValid() {
		String preparedMessage = "validate - ";
		// The startup config file must be given and exist on disk. A blank space name is rejected
		// the same way as a missing one.
		Object xmlObject = parameters.get(DeployParameter.STARTUP_CONFIG_FILE);
		if (xmlObject == null) {
			String message = parameterMissingMessage(DeployParameter.STARTUP_CONFIG_FILE);
			logMessage(LogLevel.LEVEL_ERROR, preparedMessage + message);
			return false;
		}
		String xml = (String) xmlObject;
		if (new File(xml).exists() == false) {
			String message = fileNotExistMessage(DeployParameter.STARTUP_CONFIG_FILE, xml);
			logMessage(LogLevel.LEVEL_ERROR, preparedMessage + message);
			return false;
		}
		Object spaceName = parameters.get(DeployParameter.SPACE_NAME);
		if (spaceName == null || Utils.isEmptyOrBlank((String) spaceName)) {
			String message = parameterMissingMessage(DeployParameter.SPACE_NAME);
			logMessage(LogLevel.LEVEL_ERROR, preparedMessage + message);
			return false;
		}
		return super.discoveryParameterValid();
	}

	@Override
	protected void execute() {
		String xml = (String) parameters.get(DeployParameter.STARTUP_CONFIG_FILE);
		String spaceName = (String) parameters.get(DeployParameter.SPACE_NAME);
		String group = (String) parameters.get(DeployParameter.GROUP);
		String locators = (String) parameters.get(DeployParameter.LOCATORS);
		
		String logPrefix = "execute - ";
		logMessage(LogLevel.LEVEL_DEBUG, logPrefix + "started");
		
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("LookupGroup", group);
		parameters.put("LookupLocators", locators);
		parameters.put("SpaceName", spaceName);
		parameters.put("ProjectXML", xml);
		logParameters(parameters);
		try {
			// When the discovery object reports itself invalid, nothing is submitted and result is
			// not assigned here.
			SpaceDiscoveryObject spaceDiscoveryObject = spaceServices.initGS(spaceName, group, locators);
			if (spaceDiscoveryObject.isValid()) {
				logMessage(LogLevel.LEVEL_DEBUG, logPrefix + "connected to space successfully");
				boolean createSchema = false;
				// startServers writes its progress into this buffer, which is then logged at debug
				// level, split into lines on CRLF.
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				PrintStream ps = new PrintStream(out);
				ProjectServices.StartProjectResult startProjectResult = spaceServices.startServers(xml, createSchema, ps);
				logger.logMessages(LogLevel.LEVEL_DEBUG, out.toString().split("\r\n"));
				// Only the OK status counts as success; any other status is logged by name as the
				// failure reason.
				result = (startProjectResult == ProjectServices.StartProjectResult.OK);
				if (result)
					logMessage(LogLevel.LEVEL_INFO, "Project(s) configuration sent to space successfully");
				else
					logMessage(LogLevel.LEVEL_ERROR, "failed to sent to space.Reason:" + startProjectResult);
				spaceServices.cleanGS();
			}
		} catch (Exception e) {
			// Connection or submission errors are printed and logged through error; result is not
			// assigned on this path.
			e.printStackTrace();
			error("start project failed", e);
		}
		logMessage(LogLevel.LEVEL_DEBUG, logPrefix + "finished");
	}
}
