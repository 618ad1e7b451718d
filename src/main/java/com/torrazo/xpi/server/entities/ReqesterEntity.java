/*
 * Sends external requests into a space and takes their responses back through the SpaceBridge
 * singleton, and checks whether a project is running with a space query. The logger must be set
 * before writeReqMessage, getResponseMessage or isProjectRunning is called. Each of those switches
 * the logger to the REQUESTER module for its own lines and puts the previous module back before
 * returning. connect initializes the SpaceBridge for one space, and main uses it with command-line
 * arguments to print whether a project is running.
 */
package com.torrazo.xpi.server.entities;

import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.ExternalServicesLogger;
import com.torrazo.ibolt.commons.logging.ILogModules;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.SpaceBridge;
import com.torrazo.xpi.server.common.SpaceDiscoveryObject;
import com.torrazo.xpi.server.data.project.ProjectData;
import com.torrazo.xpi.server.data.project.ProjectState;
import com.torrazo.xpi.server.messages.ExternalRequest;
import com.torrazo.xpi.server.messages.ExternalResponse;

public class ReqesterEntity
{
	private static final LogModules module = LogModules.REQUESTER;
	private ExternalServicesLogger logger;

	public void setLogger(ExternalServicesLogger logger)
	{
		this.logger = logger;
	}

	public void writeReqMessage(ExternalRequest msg)
	{
		// The logger's module is swapped only for this call's lines and restored at the end.
		ILogModules prevModule = logger.getModule();
		logger.setModule(module);
		String methodFormat = "writeReqMessage - ";
		logger.logWrapped(LogLevel.LEVEL_TRACE, methodFormat + " started");
		// The reply is not read here; getResponseMessage takes it separately.
		SpaceBridge.getSpaceBridge().writeOnly(msg);
		logger.logWrapped(LogLevel.LEVEL_DEBUG, methodFormat + msg + " sent to space");
		logger.logWrapped(LogLevel.LEVEL_TRACE, methodFormat + "finished");
		logger.setModule(prevModule);
	}

	public ExternalResponse getResponseMessage(String msgUid, int timeoutMillis)
	{
		ILogModules prevModule = logger.getModule();
		logger.setModule(module);
		// timeoutMillis is logged in whole seconds, so 2500 shows as 2.
		logger.logWrapped(LogLevel.LEVEL_DEBUG, "getResponseMessage - started.ContextID:[%s],Timeout:[%d seconds]", msgUid, timeoutMillis / 1000);
		// Waits up to timeoutMillis for the ExternalResponse keyed by msgUid, which is given for
		// both key arguments.
		ExternalResponse response = (ExternalResponse) SpaceBridge.getSpaceBridge().takeById(ExternalResponse.class, msgUid, msgUid, timeoutMillis);
		if (response != null)
		{
			// The response is returned even when its payload is null; the payload decides only
			// whether the "received" line is logged.
			Object respMsg = response.getResponse();
			if (respMsg != null)
			{
				logger.logWrapped(LogLevel.LEVEL_DEBUG, "getResponseMessage - received from space");

			}
		}
		// This closing line goes through the static Logger rather than the injected logger.
		Logger.logMessage(LogLevel.LEVEL_TRACE, module, "finished");
		logger.setModule(prevModule);
		return response;
	}

	public boolean isProjectRunning(String projectName)
	{
		ILogModules prevModule = logger.getModule();
		logger.setModule(module);
		logger.logWrapped(LogLevel.LEVEL_TRACE, "isProjectRunning started");
		// Keys are matched without the "IFS" prefix, so "IFSOrders" and "Orders" query the same
		// key.
		projectName = withoutPrefix(projectName);
		String query = "projectKey = ? and projectState = ?";
		ProjectState s = ProjectState.RUNNING;
		logger.logWrapped(LogLevel.LEVEL_DEBUG, "Query:" + query.replace("?", "%s"), projectName, s);
		// The positional parameters are bound in order, the key and then RUNNING; any matching
		// ProjectData that is read counts as running.
		SQLQuery<ProjectData> template = new SQLQuery<ProjectData>(ProjectData.class, query);
		template.setParameters(projectName, s);
		Object obj = SpaceBridge.getSpaceBridge().read(template);
		boolean res = obj != null;
		logger.logWrapped(LogLevel.LEVEL_DEBUG, "isProjectRunning? " + (res ? "yes" : "no"));
		logger.setModule(prevModule);
		return res;
	}

	public boolean connect(String spaceName, String group, String locators)
	{
		SpaceDiscoveryObject discovery = new SpaceDiscoveryObject(group, locators);
		// Returns the result of initGS on the singleton bridge, which the other methods here then
		// use.
		return SpaceBridge.getSpaceBridge().initGS(spaceName, discovery);
	}

	/**
	 * Arguments: space name, lookup group, lookup locators (either may be empty) and project key.
	 */
	public static void main(String[] args) throws Exception
	{
		ReqesterEntity entity = new ReqesterEntity();
		// main skips setLogger and needs four arguments, the last being the project key.
		entity.logger = new ExternalServicesLogger(System.out, module, false, 30);
		if (entity.connect(args[0], args[1], args[2]))
		{
			System.out.println("Exist?" + entity.isProjectRunning(args[3]));
		}
	}

	/**
	 * Only one leading, case-sensitive "IFS" is removed, so "IFSIFSx" becomes "IFSx"; other names
	 * pass unchanged.
	 */
	private String withoutPrefix(String projectName)
	{
		String ret = projectName;
		String prefix = "IFS";
		if (projectName.startsWith(prefix))
		{
			ret = ret.substring(prefix.length());
		}
		return ret;
	}
}
