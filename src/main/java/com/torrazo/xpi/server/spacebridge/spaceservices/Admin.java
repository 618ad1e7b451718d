/*
 * Manages a grid through an openspaces Admin: it starts and kills processes on a host's agent,
 * checks whether processes, agents and spaces are alive, and deploys, undeploys and queries
 * processing units. The constructor builds the Admin only from a non-null, valid discovery object.
 * Otherwise the Admin stays null and operations return false, ERROR_VALUE or null, or do nothing.
 * Log text comes from message(), which formats the shared messageFormat field. Each public method
 * first sets that field to a prefix naming itself and its target, and temporary formats are
 * swapped in and the saved one restored. close() drops the Admin.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.mileren.grid.gsa.AgentProcessDetails;
import com.torrazo.ibolt.commons.logging.ExternalServicesLogger;
import com.torrazo.ibolt.commons.logging.ILogModules;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.SpaceDiscoveryObject;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.openspaces.admin.gsa.GridServiceAgent;
import org.openspaces.admin.gsa.GridServiceOptions;
import org.openspaces.admin.gsm.GridServiceManager;
import org.openspaces.admin.gsm.GridServiceManagers;
import org.openspaces.admin.pu.DeploymentStatus;
import org.openspaces.admin.pu.ProcessingUnit;
import org.openspaces.admin.pu.ProcessingUnitAlreadyDeployedException;
import org.openspaces.admin.pu.ProcessingUnitDeployment;
import org.openspaces.admin.pu.ProcessingUnits;

public class Admin {

	private static final String DEPLOY_NO_GSMS_MESSAGE = "no GSMs provided - (admin.getGridServiceManagers() = null)";

	private static final String ADMIN_NOT_INITIALIZED_MESSAGE = "failed."
			+ Admin.class.getSimpleName() + " not initialized";

	/**
	 * Returned by startProcess when no process could be started.
	 */
	public static final int ERROR_VALUE = -1;

	private static final String PU_TO_STRING = "PU:[%s]";

	private static final String GSA_TO_STRING = "GSA:[%d]";

	/**
	 * Expands to "waiting for PU:[%s] %d seconds...", taking the PU name and then a count.
	 */
	private static final String UNDEPLOY_WAITING = "waiting for "
			+ PU_TO_STRING + " %d seconds...";

	private static final String PARAMETER_NULL_MESSAGE = "parameter %s is NULL";

	private static final String DEPLOY_PU_WAITING = "try to find GSM.Waiting for %d seconds";

	private static final String IS_ALIVE_LOOKING = "looking for proccess with "
			+ GSA_TO_STRING;

	private static final String KILL_PROCESS = "stopProcess";

	private static LogLevel DEBUG = LogLevel.LEVEL_DEBUG;

	private static LogLevel INFO = LogLevel.LEVEL_INFO;

	private static LogLevel ERROR = LogLevel.LEVEL_ERROR;

	private static LogLevel WARN = LogLevel.LEVEL_WARN;

	private LogModules module = LogModules.ADMIN;

	private org.openspaces.admin.Admin admin;

	/**
	 * Initial format, used only by the constructor to build its own prefix; every public method
	 * replaces it.
	 */
	private String messageFormat = "LogModule:[%s]," + "%s";

	public Admin(SpaceDiscoveryObject discoveryObject) {

		// message() runs with the initial format before this assignment, so the prefix becomes
		// "create - %s.LogModule:[<description>],<discoveryObject>". message("started") then
		// yields "create - started.LogModule:[...],...".
		messageFormat = "create - %s."
				+ message(module.description(), discoveryObject);

		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, message("started"));

		if (discoveryObject != null) {

			if (discoveryObject.isValid()) {

				this.admin = discoveryObject.getAdminFactory().createAdmin();
				// Sets a one-second interval for the Admin's monitoring of agent processes, whose
				// details isProcessAlive later walks.
				admin.setAgentProcessessMonitorInterval(1, TimeUnit.SECONDS);
				Logger.logMessage(LogLevel.LEVEL_INFO, module, message("GS admin created successfully"));

			} else {
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, message("GS Admin not created.Invalid discovery mode"));
			}
		} else {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module,
					message("GS Admin not created.Discovery object is null"));
		}
	}

	private GridServiceAgent locateAgent(String host) {

		// The caller's format is saved and put back before returning, so the caller's later
		// messages keep its own prefix.
		String callerFormat = messageFormat;
		messageFormat = "Looking for Host:[%s]";
		// message(host) is evaluated with the format set just above, so for host "h1" the prefix
		// becomes "locateAgent - %s.Looking for Host:[h1]".
		messageFormat = "locateAgent - %s." + message(host);
		Logger.logMessage(LogLevel.LEVEL_TRACE, module, message("started"));

		GridServiceAgent agent = null;

		GridServiceAgent[] agents = admin.getGridServiceAgents().getAgents();

		// Stops at the first agent whose host name or address matches; later agents are not
		// examined.
		for (int i = 0; i < agents.length && agent == null; i++) {

			GridServiceAgent candidateAgent = agents[i];

			// Both sides are upper-cased, so the match ignores case: "node-a" matches host name
			// "NODE-A".
			List<String> ips = Arrays.asList(candidateAgent.getMachine()
					.getHostName().toUpperCase(), candidateAgent.getMachine()
					.getHostAddress().toUpperCase());

			// The host line is built with a temporary format and then wrapped in this method's
			// prefix.
			String savedFormat = messageFormat;
			messageFormat = "located Host:[%s],IP:[%s]";
			String hostLine = message(ips.get(0), ips.get(1));
			messageFormat = savedFormat;
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, message(hostLine));

			if (ips.contains(host.toUpperCase())) {

				agent = candidateAgent;
				Logger.logMessage(LogLevel.LEVEL_DEBUG, module,
						message("agent located successfully"));

			}
		}

		// A null result is logged as an error here; callers only have to check for null.
		if (agent == null) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module,
					message("no GSA found"));
		}

		Logger.logMessage(LogLevel.LEVEL_TRACE, module, message("finished"));

		messageFormat = callerFormat;

		return agent;

	}

	/**
	 * Kills the process that the host's agent knows by that agent id; nothing happens if the Admin
	 * is missing or no agent matches the host.
	 */
	public void stopProcess(String hostIP, Integer gridServiceID) {

		String target = String.format("HOST:[%s],GSA:[%d]", hostIP, gridServiceID);
		messageFormat = "stopProcess - %s." + target;
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, message("started"));

		if (isAdminInitialized()) {

			GridServiceAgent agent = locateAgent(hostIP);
			if (agent != null) {
				agent.killByAgentId(gridServiceID);
				Logger.logMessage(LogLevel.LEVEL_INFO, module,
						message("killByAgentId invoked"));
			}
		}
	}

	/**
	 * Kills by OS pid by having the host's agent run a service named stopProcess as a script, with
	 * the pid as its only argument.
	 */
	public void killProcess(String hostIP, Integer pid) {

		String target = String.format("Host:[%s],PID:[%d]", hostIP, pid);

		messageFormat = "killProcess - %s." + target;

		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, message("started"));

		if (isAdminInitialized()) {

			GridServiceAgent agent = locateAgent(hostIP);
			if (agent != null) {

				String name = KILL_PROCESS;
				GridServiceOptions options = new GridServiceOptions(name);

				options.useScript();

				options.argument(pid.toString());

				String savedFormat = messageFormat;

				messageFormat = "starting process.Name:[%s],Argument:[%d]";

				String startingMessage = message(KILL_PROCESS, pid);

				messageFormat = savedFormat;

				Logger.logMessage(LogLevel.LEVEL_DEBUG, module, message(startingMessage));

				int agentUID = agent.startGridService(options);

				Logger.logMessage(INFO, module,
						message("process started successfully"));

			}
		}
	}

	/**
	 * Starts processName on the agent of hostIP with the given arguments and returns the agent id
	 * assigned to it. Returns ERROR_VALUE if the Admin is missing or no agent serves that host.
	 */
	public int startProcess(String hostIP, String processName,
			boolean isBatchFile, String... arguments) {

		String savedFormat = messageFormat;

		messageFormat = "Host:[%s],Process:[%s],UseScript:[%b],Arguments:[%s]";

		String argumentList = Arrays.asList(arguments).toString();

		String target = message(hostIP, processName, isBatchFile, argumentList);

		messageFormat = savedFormat;

		// The prefix becomes e.g. "startProcess -
		// %s.Host:[h1],Process:[run],UseScript:[true],Arguments:[[a, b]]", the argument list
		// printed in list form.
		messageFormat = "startProcess - %s." + target;

		savedFormat = null;

		if (isAdminInitialized()) {

			GridServiceAgent agent = locateAgent(hostIP);
			if (agent != null) {

				GridServiceOptions options = new GridServiceOptions(processName);

				if (isBatchFile) {
					options.useScript();
				}

				// The arguments added below replace the service's default arguments instead of
				// being added to them.
				options.overrideArguments();

				for (int index = 0; index < arguments.length; index++) {
					options.argument(arguments[index]);
				}

				Logger.logMessage(LogLevel.LEVEL_INFO, module,
						message("starting"));

				int agentUID = agent.startGridService(options);

				// Turns the "%s" slot into "started.GSA:[%d]", so the id prints as a number, e.g.
				// "startProcess - started.GSA:[7].Host:[h1],...".
				messageFormat = messageFormat.replace("%s",
						"started.GSA:[%d]");

				Logger.logMessage(LogLevel.LEVEL_INFO, module,
						message(Integer.valueOf(agentUID)));

				return agentUID;

			}
		}

		return ERROR_VALUE;
	}

	/**
	 * Waits up to 10 seconds for the named PU to appear, then undeploys it and waits up to 3
	 * minutes. Each step is logged and also printed to stdout, or to stderr when the PU is not
	 * found.
	 */
	public void undeployPU(String puName) {

		messageFormat = "undeployPU - %s." + String.format(PU_TO_STRING, puName);
		String msg = message("started");

		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, msg);
		System.out.println(msg);
		if (isAdminInitialized()) {

			int time = 10;

			String savedFormat = messageFormat;

			messageFormat = UNDEPLOY_WAITING;

			// With puName "orders" this gives "waiting for PU:[orders] 10 seconds...", which is
			// then wrapped in the method prefix.
			msg = message(puName, time);

			messageFormat = savedFormat;

			msg = message(msg);

			Logger.logMessage(INFO, module, msg);
			System.out.println(msg);

			ProcessingUnit pu = admin.getProcessingUnits().waitFor(puName, time, TimeUnit.SECONDS);

			if (pu != null) {

				msg = message("processing unit found - undeploying");

				Logger.logMessage(DEBUG, module, msg);

				System.out.println(msg);

				// false means the undeploy did not finish within the 3 minutes.
				boolean undeployed = pu.undeployAndWait(3, TimeUnit.MINUTES);

				msg = message(undeployed ? "undeployed successfully" : "failed to undeploy due to timeout");

				Logger.logMessage(undeployed ? INFO : ERROR, module, msg);
				System.out.println(msg);

			} else {

				msg = message("NOT found");

				Logger.logMessage(WARN, module, msg);

				System.err.println(msg);

			}

			msg = message("finished");

			Logger.logMessage(DEBUG, module, msg);
			System.out.println(msg);
		}
	}

	/**
	 * Returns the named PU's deployment status, or null when the Admin is missing, puName is null,
	 * no PUs exist or none has that name. Apart from the start line, logging goes through eLogger.
	 */
	public DeploymentStatus getStatus(String puName, ExternalServicesLogger eLogger) {

		messageFormat = "getStatus - %s.";

		if (admin != null) {

			// The PU name is appended after formatting, e.g. "getStatus - started.PU:[orders]".
			String msg = message("started") + String.format(PU_TO_STRING, puName);

			Logger.logMessage(DEBUG, module, msg);

			String savedFormat = messageFormat;

			if (puName != null) {

				ProcessingUnits pu;
				pu = null;
				pu = admin.getProcessingUnits();
				if (pu.isEmpty()) {

					msg = message("no PU unit found");

					eLogger.logWrapped(ERROR, msg);

					msg = message("terminated");

					eLogger.logWrapped(DEBUG, msg);

				} else {

					ProcessingUnit processingUnit = pu.getProcessingUnit(puName);

					if (processingUnit != null) {

						DeploymentStatus status = processingUnit.getStatus();

						// The status is logged through its toString.
						msg = message(status);

						eLogger.logWrapped(INFO, msg);

						msg = message("finished");

						eLogger.logWrapped(DEBUG, msg);

						return status;

					} else {

						savedFormat = messageFormat;

						messageFormat = "PU:[%s] not found";

						msg = message(puName);

						messageFormat = savedFormat;

						msg = message(msg);

						eLogger.logWrapped(WARN, msg);

						msg = message("terminated");

						eLogger.logWrapped(WARN, msg);
					}

				}

			} else {

				messageFormat = "parameter %s is NULL";

				String msgs = message("puName");

				messageFormat = savedFormat;

				msgs = message(msgs);

				eLogger.logWrapped(ERROR, msgs);

				msgs = message("terminated");

				eLogger.logWrapped(DEBUG, msgs);

			}
		}

		return null;

	}

	/**
	 * True only when the agent on hostAddress reports a process whose agent id equals
	 * gridServiceID. Checks run in order: Admin present, host not null, agent found, id not null.
	 * Each failing check returns false.
	 */
	public boolean isProcessAlive(String hostAddress, Long gridServiceID) {

		String savedFormat = "Host:[%s],GSA:[%d]";

		messageFormat = savedFormat;

		// A null gridServiceID prints as "null" here, since %d accepts null; the null check comes
		// later.
		String msg = message(hostAddress, gridServiceID);

		messageFormat = "isProcessAlive - %s." + msg;

		Logger.logMessage(DEBUG, module, message("started"));

		savedFormat = messageFormat;

		messageFormat = IS_ALIVE_LOOKING;

		msg = message(gridServiceID);

		messageFormat = savedFormat;

		msg = message(msg);

		Logger.logMessage(INFO, module, msg);

		if (!isAdminInitialized()) {
			return false;
		}

		if (hostAddress == null) {

			savedFormat = messageFormat;

			messageFormat = PARAMETER_NULL_MESSAGE;

			String text = message("hostAddress");

			messageFormat = savedFormat;

			Logger.logMessage(ERROR, module, message(text));

			text = message("terminated");

			Logger.logMessage(DEBUG, module, text);

			return false;
		}

		GridServiceAgent agent = locateAgent(hostAddress);

		if (agent == null) {

			return false;
		}

		if (gridServiceID == null) {

			savedFormat = messageFormat;

			messageFormat = PARAMETER_NULL_MESSAGE;

			String text = message("gridServiceID");

			messageFormat = savedFormat;

			Logger.logMessage(ERROR, module, message(text));

			text = message("terminated");

			Logger.logMessage(DEBUG, module, text);

			return false;
		}

		// Walks every process the agent reports. The process id is only logged; matching is by
		// agent id.
		for (AgentProcessDetails cl : agent.getProcessesDetails()
				.getProcessDetails()) {

			Integer id = cl.getAgentId();

			savedFormat = messageFormat;

			messageFormat = "PID:[%d],[gsaID:%d]";

			msg = message(cl.getProcessId(), id);

			messageFormat = savedFormat;

			Logger.logMessage(DEBUG, module, message(msg));

			// Compares numeric values after unboxing, not object identity.
			if (cl.getAgentId() == gridServiceID.longValue()) {

				savedFormat = messageFormat;

				messageFormat = GSA_TO_STRING + " found";

				String text = message(gridServiceID);

				messageFormat = savedFormat;

				Logger.logMessage(INFO, module, message(text));

				return true;
			}
		}

		savedFormat = messageFormat;

		messageFormat = GSA_TO_STRING + " not found";

		String text = message(gridServiceID);

		messageFormat = savedFormat;

		Logger.logMessage(WARN, module, message(text));

		return false;

	}

	/**
	 * Closes and drops the Admin. A second call does nothing, and afterwards isInitialized returns
	 * false.
	 */
	public void close() {

		if (admin != null) {
			admin.close();
			admin = null;
		}
	}

	public boolean isInitialized() {

		return admin != null;
	}

	public boolean isAgentExist(String ip) {

		messageFormat = "Host:[%s]";

		// Same two-step prefix as locateAgent: message(ip) uses "Host:[%s]", so the prefix becomes
		// "isAgentExist - %s.Host:[ip]".
		messageFormat = "isAgentExist - %s." + message(ip);

		Logger.logMessage(DEBUG, module, message("started"));

		if (!isAdminInitialized()) {
			return false;
		}

		boolean exists = locateAgent(ip) != null;

		String log = exists ? "yes" : "no";

		Logger.logMessage(INFO, module, message(log));

		return exists;
	}

	public boolean isSpaceAlive(String spaceName) {

		// This format has two slots, so every message here passes spaceName as the second
		// argument.
		messageFormat = "isSpaceAlive - %s.Name:[%s]";

		Logger.logMessage(DEBUG, module, message("started",spaceName));

		if (admin == null) {
			Logger.logMessage(ERROR, module, message(ADMIN_NOT_INITIALIZED_MESSAGE, spaceName));
			return false;
		}

		// Waits up to 10 seconds for a space with that name to be discovered.
		boolean result = admin.getSpaces().waitFor(spaceName, 10, TimeUnit.SECONDS) != null;

		String log = result ? "yes" : "no";

		Logger.logMessage(INFO, module, message(log,spaceName));

		return result;
	}

	public org.openspaces.admin.Admin getAdmin() {
		return admin;
	}

	/**
	 * Deploys the PU archive at puJar, optionally with an SLA file, and returns true only when all
	 * instances are up within timeout seconds. Returns false if the Admin is missing, the path is
	 * null or absent, a PU of that name is already deployed, no GSM appears within 60 seconds, or
	 * the wait times out.
	 */
	public boolean deployPU(String puJar, String slaLocation, Integer timeout,
			ExternalServicesLogger eLogger) {

		// The module eLogger had on entry is set back on every return path below.
		ILogModules callerModule = eLogger.getModule();

		File puFile = puJar != null ? new File(puJar) : null;

		// The PU name is the file name up to its first dot, e.g. "orders-pu.jar" gives
		// "orders-pu".
		String puName = puFile != null ? extractPuName(puFile) : null;

		String msg = String.format("PuJar:[%s],PuName:[%s],SLA:[%s],Timeout:[%d seconds]", puJar, puName, slaLocation,
				timeout);

		String text = "deploy - %s.";

		messageFormat = text;

		// text serves here as a plain format, giving "deploy - started.PuJar:[...],...".
		msg = String.format(text, "started.") + msg;

		Logger.logMessage(DEBUG, module, msg);

		if (admin == null) {

			text = message(ADMIN_NOT_INITIALIZED_MESSAGE);

			eLogger.logWrapped(ERROR, text);

			eLogger.setModule(callerModule);

			return false;
		}

		if (puJar == null) {

			messageFormat = PARAMETER_NULL_MESSAGE;

			text = message("puFilePath");

			messageFormat = "deploy - %s.";

			text = message(text);

			eLogger.logWrapped(ERROR, text);

			text = message("terminated");

			eLogger.logWrapped(ERROR, text);

			eLogger.setModule(callerModule);

			return false;
		}

		if (!puFile.exists()) {

			text = message("PU not exist in file system");

			eLogger.logWrapped(ERROR, text);

			text = message("terminated");

			eLogger.logWrapped(INFO, text);

			eLogger.setModule(callerModule);

			return false;
		}

		try {

			// check if the PU already deployed
			if (!admin.getProcessingUnits().isEmpty() && admin.getProcessingUnits().getProcessingUnit(puName) != null) {

				text = message("provided PU already deployed");

				eLogger.logWrapped(INFO, text);

				text = message("finished");

				eLogger.logWrapped(DEBUG, text);

				eLogger.setModule(callerModule);

				return false;
			}

			ProcessingUnitDeployment deployment = new ProcessingUnitDeployment(
					puFile);

			if (slaLocation != null) {
				deployment.slaLocation(slaLocation);
			}

			GridServiceManagers managers = admin.getGridServiceManagers();

			if (managers == null) {

				text = message(DEPLOY_NO_GSMS_MESSAGE);

				eLogger.logWrapped(ERROR, text);

				eLogger.setModule(callerModule);

				return false;

			}

			Integer gsmWaitSeconds = 60; // 60seconds

			String savedFormat = messageFormat;

			messageFormat = DEPLOY_PU_WAITING;

			text = message(gsmWaitSeconds);

			messageFormat = savedFormat;

			text = message(text);

			eLogger.logWrapped(INFO, text);

			// Returns null if no GSM is discovered within 60 seconds, which leads to the "GSM not
			// found" path and a false result.
			GridServiceManager gsm = managers.waitForAtLeastOne(gsmWaitSeconds, TimeUnit.SECONDS);

			if (gsm != null) {

				text = message("GSM found.Start to deploy");

				eLogger.logWrapped(INFO, text);

				ProcessingUnit pu = gsm.deploy(deployment);

				int instances = pu.getNumberOfInstances();

				int backups = pu.getNumberOfBackups();

				String waitingText = String.format("waiting for %d instance(s),%d backup(s) each", instances, backups);

				text = message(waitingText);

				eLogger.logWrapped(INFO, text);

				// getTotalNumberOfInstances counts backups as well as primaries; e.g. 2 instances
				// with 1 backup each means waiting for 4.
				boolean afterDeploy = pu.waitFor(pu.getTotalNumberOfInstances(), timeout, TimeUnit.SECONDS);

				if (afterDeploy) {

					text = message("deployed successfully");

					eLogger.logWrapped(INFO, text);


				} else {

					text = message("failed to deploy due to timeout");

					eLogger.logWrapped(ERROR, text);

					text = message("current Deployment Status:["
							+ getStatus(pu.getName(), eLogger) + "]");

					eLogger.logWrapped(ERROR, text);

				}

				eLogger.setModule(callerModule);

				return afterDeploy;

			} else {

				text = message("GSM not found");

				eLogger.logWrapped(ERROR, text);

			}

		} catch (ProcessingUnitAlreadyDeployedException e) {

			// Reached when the deploy call itself reports the PU as already deployed, even though
			// the check above passed.
			text = message("provided PU already deployed");

			eLogger.logWrapped(WARN, text);

			eLogger.setModule(callerModule);

			return false;
		}

		text = message("finished");

		eLogger.logWrapped(DEBUG, text);

		eLogger.setModule(callerModule);

		// Reached only when no GSM was found.
		return false;

	}

	/**
	 * Text before the first dot of the file name. A name with no dot, or one starting with a dot,
	 * is returned whole: "app.v2.jar" gives "app" and ".pu" stays ".pu".
	 */
	public static String extractPuName(File file) {

		String fileName = file.getName();

		int index = fileName.indexOf('.');

		return index > 0 ? fileName.substring(0, index) : fileName;
	}

	private String message(Object... args) {

		// Formats the shared messageFormat. Extra arguments are ignored, but a placeholder without
		// an argument throws, so callers must match the argument count to the format they set.
		return String.format(messageFormat, args);

	}

	private boolean isAdminInitialized() {

		if (admin == null) {

			// Logged under the caller's prefix, e.g. "stopProcess - failed.Admin not
			// initialized.HOST:[h1],GSA:[3]".
			String msg = message("failed." + Admin.class.getSimpleName() + " not initialized");

			Logger.logMessage(ERROR, module, msg);

			System.err.println(msg);

			return false;
		}
		return true;
	}
}
