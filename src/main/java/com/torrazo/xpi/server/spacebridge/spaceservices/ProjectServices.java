/*
 * Keeps a project's objects in a shared space. When a project loads, it writes the project tree
 * and its triggers. It reads and updates the ProjectData entry that holds the project's state and
 * debug flag, and it posts start, stop, reload and shutdown requests as ServerData and
 * ServerCommand entries. On cleanup it clears each project-scoped entry type. Every space access
 * goes through the Space given to setSpace, and server lists and new messages come from the
 * SpaceServices passed to the constructor, so setSpace must run before any method that touches the
 * space. Shutdown runs in two phases: servers are marked STOP_REQUESTED at once, then a background
 * thread waits for pending messages and sends STOP_SERVER commands.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.mileren.client.CountModifiers;
import com.mileren.client.ReadModifiers;
import com.mileren.client.WriteModifiers;
import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.ExternalServicesLogger;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.Lock;
import com.torrazo.xpi.server.data.ProjectCounters;
import com.torrazo.xpi.server.data.Variable;
import com.torrazo.xpi.server.data.conversion.ConversionData;
import com.torrazo.xpi.server.data.conversion.ConversionRepository;
import com.torrazo.xpi.server.data.helpers.ActivityMessageData;
import com.torrazo.xpi.server.data.project.BpData;
import com.torrazo.xpi.server.data.project.FlowData;
import com.torrazo.xpi.server.data.project.Hl7Data;
import com.torrazo.xpi.server.data.project.HttpData;
import com.torrazo.xpi.server.data.project.ProjectData;
import com.torrazo.xpi.server.data.project.ProjectState;
import com.torrazo.xpi.server.data.project.Sapr3Data;
import com.torrazo.xpi.server.data.project.StepData;
import com.torrazo.xpi.server.data.project.TcpData;
import com.torrazo.xpi.server.data.project.TriggerData;
import com.torrazo.xpi.server.data.project.WebServiceData;
import com.torrazo.xpi.server.data.project.metadata.BpMetadata;
import com.torrazo.xpi.server.data.project.metadata.FlowMetadata;
import com.torrazo.xpi.server.data.project.metadata.Hl7Metadata;
import com.torrazo.xpi.server.data.project.metadata.HttpMetadata;
import com.torrazo.xpi.server.data.project.metadata.ProjectMetadata;
import com.torrazo.xpi.server.data.project.metadata.Sapr3Metadata;
import com.torrazo.xpi.server.data.project.metadata.StepMetadata;
import com.torrazo.xpi.server.data.project.metadata.TcpMetadata;
import com.torrazo.xpi.server.data.project.metadata.WebServiceMetadata;
import com.torrazo.xpi.server.data.server.Scheduler;
import com.torrazo.xpi.server.data.server.ServerData;
import com.torrazo.xpi.server.data.server.WorkerData;
import com.torrazo.xpi.server.data.server.debugger.ExecutionStatus;
import com.torrazo.xpi.server.messages.EventData;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.StopFSIDCommand;
import com.torrazo.xpi.server.messages.TimeoutKillLimitationCommand;
import com.torrazo.xpi.server.messages.serverCommands.CmdReloadMsgType;
import com.torrazo.xpi.server.messages.serverCommands.CmdSrvStopServer;
import com.torrazo.xpi.server.messages.serverCommands.ServerCommand;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.openspaces.core.GigaSpace;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;

/**
 * provides services related to project management
 */
public final class ProjectServices {
	/**
	 * Source of server lists, new message instances and the current project key; it is supplied
	 * once, in the constructor.
	 */
	SpaceServices spaceServices;
	/**
	 * Default log module for this class. startServers and cleanObjects declare a local MODULE that
	 * hides this one, so their lines log under other modules.
	 */
	private final static LogModules MODULE = LogModules.SPACESERVICES_PROJECT;
	/**
	 * Templates for the log lines built in loadProject, with argument order fixed by the helpers
	 * below; e.g. STEP_TO_STRING takes name, BP, flow and step ids and gives "Step
	 * S{[BP:1],[flow:2],[step:3]}".
	 */
	private final static String STEP_TO_STRING = "Step %s{[BP:%d],[flow:%d],[step:%d]}";
	private final static String WEB_SERIVCE_TO_STRING = "WebService %s{[BP:%d],[flow:%d],[trigger:%d]}";
	private final static String HTTP_TO_STRING = "HTTP %s{[BP:%d],[flow:%d],[service:%s]}";
	private final static String SAPR3_TO_STRING = "Sapr3 {[BP:%d],[flow:%d],[trigger:%d],[messageType:%s],[iDocType:%s],[extension:%s],[aleUpdate:%d]}";
	private final static String HL7_TO_STRING = "Hl7 {[BP:%d],[flow:%d],[trigger:%d],[processMode:%s],[acknowledgeType:%s],[port:%d]}";
	private final static String TCP_TO_STRING = "TCP %s{processingMode:%s}";

	/**
	 * When the project already exists in the space, startServers accepts only these states; any
	 * other state makes it return ProjectInIllegalState.
	 */
	public final static List<ProjectState> LEGAL_START_STATES = Arrays.asList(
			ProjectState.INITIALIZED, ProjectState.RUNNING);

	/**
	 * Result codes: OK is 0 and each failure has its own negative code from -1 to -9, so a code
	 * below 0 means an error.
	 */
	public enum StartProjectResult {
		NoServers(-1), ProjectDirectoryEmpty(-2), ProjectInIllegalState(-3), ProjectFileNotFound(
				-4), ProjectFileInvalid(-5), GeneralError(-6), SchemaFileInvalid(
				-7), ProjectNameEmpty(-8), ServerNameEmpty(-9), OK(0);

		public int code;
		/**
		 * Optional detail that toString appends. The constructor sets it to empty, and in this
		 * file it is filled in only for the illegal-state result.
		 */
		public String description;

		StartProjectResult(int errCode) {
			code = errCode;
			description = "";
		}

		/**
		 * Prints the constant name, plus a colon and the description when that is not blank. For
		 * example, ProjectInIllegalState with description "state:SHUTDOWN_IN_PROGRESS" prints
		 * "ProjectInIllegalState:state:SHUTDOWN_IN_PROGRESS", while OK prints just "OK".
		 */
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder(name());

			if (!Utils.isEmptyOrBlank(description))
				builder.append(":").append(description);

			return builder.toString();
		}
	}

	public ProjectServices(SpaceServices spaceServices) {
		this.spaceServices = spaceServices;
	}

	/**
	 * Backing space for every read, write, clear and transaction in this class; it is null until
	 * setSpace is called.
	 */
	private Space space;

	void setSpace(Space space) {
		this.space = space;
	}

	/**
	 * Each helper below formats one loaded object for the loadProject log; none of them reads the
	 * space.
	 */
	private static String stepToString(StepMetadata s) {
		return String.format(STEP_TO_STRING, s.getStepName(), s.getBpID(),
				s.getFlowID(), s.getStepID());
	}

	private static String webServiceToString(WebServiceData t) {
		return String.format(WEB_SERIVCE_TO_STRING, t.getOperationName(),
				t.getBpId(), t.getFlowId(), t.getTriggerId());
	}

	private static String httpToString(HttpData t) {
		return String.format(HTTP_TO_STRING, t.getOperationName(),
				t.getBpId(), t.getFlowId(), t.getServiceName());
	}
	
	private static String sapr3ToString(Sapr3Data t) {
		return String.format(SAPR3_TO_STRING, t.getBpId(),
				t.getFlowId(), t.getTriggerId(), t.getMessageType(), t.getiDocType(),
				t.getExtension(), t.getAleUpdate());
	}
	
	private static String hl7ToString(Hl7Data t) {
		return String.format(HL7_TO_STRING, t.getBpId(),
				t.getFlowId(), t.getTriggerId(), t.getProcessMode(), t.getAcknowledgeType(),
				t.getPort());
	}
	
	/**
	 * Passes the port before the processing mode, matching the two placeholders of TCP_TO_STRING.
	 */
	private static String tcpToString(TcpData t) {
		return String.format(TCP_TO_STRING, t.getPort(),t.getProcessingMode());
	}

	/*
	 * loading the metadata into the space and cluster
	 */
	@Transactional
	void loadProject(ProjectMetadata project, boolean isDebugMode) {

		// Writes the project top-down. ProjectData with the debug flag goes first, then each BP,
		// its flows, each flow's steps and its web service, HTTP, Sapr3, HL7 and TCP triggers, and
		// finally a new ProjectCounters entry. An empty list at any level just skips that level.
		String projectKey = project.getProjectKey();
		// msg keeps a %s slot in front of the project details, and each log call fills it with
		// stage text, e.g. "loadProject - started.Project:[P1],IsDebugModeLoaded:[false]".
		String msg = "loadProject - %s."
				+ String.format("Project:[%s],IsDebugModeLoaded:[%b]",
						projectKey, isDebugMode);

		Logger.logMessage(LogLevel.LEVEL_TRACE, MODULE,
				String.format(msg, "started"));

		// Project State
		ProjectData projectData = new ProjectData(project);
		projectData.setDebugMode(isDebugMode);
		space.write(projectData);

		// The key stamped on each trigger entry and on ProjectCounters is read back from the
		// ProjectData built from the metadata.
		projectKey = projectData.getProjectKey();

		Logger.logMessage(
				LogLevel.LEVEL_DEBUG,
				MODULE,
				String.format(msg, "project data updated in space"));

		String m = null;
		for (BpMetadata bp : project.getBpList()) {
			space.write(new BpData(bp));
			for (FlowMetadata flow : bp.getFlowList()) {

				space.write(new FlowData(flow));

				// Steps are written after their flow and before that flow's triggers, and each is
				// logged at info level.
				for (StepMetadata step : flow.getStepList()) {
					space.write(new StepData(step));
					m = String.format(msg,
							stepToString(step) + " sent to space");
					Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, m);
				}

				// Unlike steps, trigger entries receive the project key through their constructor;
				// each is written and logged once per flow.
				for (WebServiceMetadata t : flow.getWebServiceList()) {
					WebServiceData webService = new WebServiceData(t,
							projectKey);
					space.write(webService);
					m = String.format(msg,
							webServiceToString(webService) + " sent to space");
					Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, m);
				}

				for (HttpMetadata t : flow.getHttpTriggerList()) {
					HttpData httpService = new HttpData(t, projectKey);
					space.write(httpService);
					m = String.format(msg,
							httpToString(httpService) + " sent to space");
					Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, m);
				}
				
				for (Sapr3Metadata t : flow.getSapr3TriggerList()) {
					Sapr3Data sapr3Service = new Sapr3Data(t, projectKey);
					space.write(sapr3Service);
					m = String.format(msg,
							sapr3ToString(sapr3Service) + " sent to space");
					Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, m);
				}
				
				for (Hl7Metadata t : flow.getHl7TriggerList()) {
					Hl7Data hl7Service = new Hl7Data(t, projectKey);
					space.write(hl7Service);
					m = String.format(msg,
							hl7ToString(hl7Service) + " sent to space");
					Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, m);
				}
				
				for (TcpMetadata t : flow.getTcpTriggerList()) {
					TcpData tcpService = new TcpData(t, projectKey);
					space.write(tcpService);
					m = String.format(msg,
							tcpToString(tcpService) + " sent to space");
					Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, m);
				}
			}
		}
		// Counters are written once per load, after the whole tree.
		ProjectCounters counters = new ProjectCounters(projectKey);
		space.write(counters);

		m = String.format(msg, "project counter sent to space");
		Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, m);

		m = String.format(msg, "finished");
		Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, m);
	}

	/*******************************
	 * project services
	 *******************************/

	/**
	 * check if project exist in space or cluster
	 * 
	 * @return true if the project data exists, false otherwise
	 */
	Boolean isProjectExist(String projectKey) throws Exception {

		// The criteria puts the key between single quotes (key P1 gives projectKey='P1'), and the
		// lookup is a committed read, so only a committed ProjectData entry makes this true.
		assert projectKey != null && projectKey != "" : "Unexpected projectKey. projectKey must be provided";

		String criteria = "projectKey='" + projectKey + "'";
		ProjectData projectData = space.readCommited(
				ProjectData.class, criteria);
		return projectData != null ? true : false;
	}
	
	@Transactional
	void updateProjectStatePU(String projectKey, ProjectState state) throws Exception {

		// Reads the entry through the exclusive path of getProjectData, sets the new state and
		// writes the same object back. A missing entry is only logged as a warning: the call
		// returns normally and creates nothing.
		assert projectKey != null && projectKey != "" : "Unexpected projectKey. projectKey must be provided";

		String msg = "updateProjectStatePU - %s."
				+ String.format("Project:[%s],NewState:[%s]", projectKey, state);
		String m = "";

		Logger.logMessage(LogLevel.LEVEL_TRACE, MODULE,
				String.format(msg, "started"));

		ProjectData projectData = getProjectData(projectKey, false);
		if (projectData != null) {
			projectData.setProjectState(state);
			space.write(projectData);
			m = String.format(msg, "Project Data's state updated successfully in space");
			Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, m);
		} else {
			m = String.format(msg, "Project Data missing in space");
			Logger.logMessage(LogLevel.LEVEL_WARN, MODULE, m);
		}

		m = String.format(msg, "finished"); 
		Logger.logMessage(LogLevel.LEVEL_TRACE, MODULE, m);
	}

	/**
	 * Sending stop project command with timeout
	 * 
	 * @param projectKey
	 * @param timeout
	 *            (Seconds)
	 */
	void stopProject(String projectKey, int timeout) {
		// Writes one CmdSrvStopServer, carrying the timeout and key, straight to the space. There
		// is no transaction and no per-server ServerCommand, unlike shutdownProject.
		assert projectKey != null && projectKey != "" : "Unexpected projectKey. projectKey must be provided";

		CmdSrvStopServer cmdStopServer = new CmdSrvStopServer(timeout,
				projectKey);
		space.write(cmdStopServer);
		Logger.logMessage(
				LogLevel.LEVEL_INFO,
				MODULE,
				"stopProject - request sent to space."
						+ String.format("Project:[%s],Timeout:[%d seconds]",
								projectKey, timeout));
	}

	/***
	 * Requests the start of the given servers
	 * 
	 * @throws ApplicationException
	 ***/
	StartProjectResult startServers(List<ServerData> serverDataList,
			PrintStream console) throws ApplicationException {
		// This local MODULE hides the class field, so these lines log under SPACESERVICES instead
		// of SPACESERVICES_PROJECT.
		final LogModules MODULE = LogModules.SPACESERVICES;
		StartProjectResult startProjectResult = null;
		// A null or empty list is rejected before anything is written, and the reason is also
		// printed to the console.
		if ((serverDataList == null) || (serverDataList.isEmpty())) {
			String m = "startServers - no servers provided";
			Logger.logMessage(LogLevel.LEVEL_ERROR, MODULE, m);
			console.println("projectservices." + m);

			return StartProjectResult.NoServers;
		}
		ProjectData projectData;
		LogLevel logLevel = LogLevel.LEVEL_INFO;
		String msg;
		ProjectState projectState;
		// Servers are checked and written in list order. An illegal project state returns at once,
		// so entries already written for earlier servers in the same call stay in the space.
		for (ServerData serverData : serverDataList) {
			String projectKey = serverData.getProjectKey();
			try {
				// Uses the dirty-read path of getProjectData. A lookup failure is wrapped in
				// ApplicationException and ends the loop.
				projectData = getProjectData(projectKey, true);
			} catch (Exception err) {
				throw new ApplicationException(err);
			}
			// A project that is not in the space does not block the start; only an existing entry
			// whose state is outside LEGAL_START_STATES does.
			if (projectData != null) {
				projectState = projectData.getProjectState();
				if (!LEGAL_START_STATES.contains(projectState)) {
					msg = "startServers - project exist in space in illegal state:"
							+ projectState;
					Logger.logMessage(LogLevel.LEVEL_ERROR, MODULE, msg);
					console.println("projectservices." + msg);
					startProjectResult = StartProjectResult.ProjectInIllegalState;
					startProjectResult.description = "state:" + projectState;
					return startProjectResult;
				}
			}
			serverData.setStatus(ServerData.Status.START_REQUESTED);
			// One Date instance serves as both the created time and the validate-state time, and
			// the retry count is reset to 0, so each request starts its retry count afresh.
			Date creatredDate = new Date();
			serverData.setCreatedTimestamp(creatredDate);
			serverData.setValidateStateTime(creatredDate);
			serverData.setRetryCount(0);
			space.write(serverData);


			// The same text goes to the log and, with the projectservices. prefix, to the console.
			msg = serverData.toString() + " send to space";
			Logger.logMessage(logLevel, MODULE, msg);
			console.println("projectservices." + msg);
		}

		// success:
		return StartProjectResult.OK;

	}

	/**
	 * Uses the exclusive-read path through getProjectData(String), and maps a missing entry to
	 * NOT_EXIST instead of an error.
	 */
	private ProjectState getProjectState_(String projectKey)
			throws ApplicationException {
		ProjectData projectData = null;
		try {
			projectData = getProjectData(projectKey);
		} catch (ApplicationException e) {
			throw new ApplicationException(e);
		}

		if (projectData == null) // there is no such project
			return ProjectState.NOT_EXIST;// return state instead of result
		// code

		return projectData.getProjectState();
	}

	/**
	 * Exclusive-read lookup that turns any exception into ApplicationException; it returns null
	 * when no entry matches.
	 */
	ProjectData getProjectData(String projectKey) throws ApplicationException {
		ProjectData projectData = null;

		try {
			projectData = getProjectData(projectKey, false);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}

		return projectData;
	}

	/**
	 * Committed read with no logging and no exception wrapping; it returns null when nothing
	 * matches.
	 */
	ProjectData readProjectDataCommited(String projectKey) {
		String criteria = "projectKey='" + projectKey + "'";
		return space.readCommited(ProjectData.class,
				criteria);
	}

	/**
	 * Reads through the dirty-read path (dirty = true) of getProjectData and wraps any failure in
	 * ApplicationException; the committed read is readProjectDataCommited.
	 */
	ProjectData getProjectDataComitted(String projectKey)
			throws ApplicationException {
		ProjectData projectData = null;

		try {
			projectData = getProjectData(projectKey, true);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}

		return projectData;
	}

	/**
	 * The single reader behind the lookups above: dirty = true uses readDirty, otherwise
	 * readExclusive, both matching projectKey='<key>'. The result, null included, is logged at
	 * debug level, and exceptions pass to the caller unchanged. A null dirty value fails when it
	 * is unboxed at the if.
	 */
	private ProjectData getProjectData(String projectKey, Boolean dirty)
			throws Exception {

		String msg = "getProjectData - %s."
				+ String.format("Project:[%s],Dirty:[%b]", projectKey,
						dirty);

		Logger.logMessage(LogLevel.LEVEL_TRACE, MODULE, String.format(
				msg, "started"));

		String criteria = "projectKey='" + projectKey + "'";
		ProjectData projectData = null;

		try {
			if (dirty) {
				projectData = space.readDirty(ProjectData.class,
						criteria);
			} else {
				projectData = space.readExclusive(
						ProjectData.class, criteria);
			}

			Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, String.format(
					msg,
					"Result:[" + projectData + "]" + "," + Utils.criteria(criteria)));

		} catch (Exception e) {

			throw e;
		}

		return projectData;
	}

	/**
	 * Clears every entry matching the query, then counts the committed matches. While any remain,
	 * it logs, sleeps 50 ms, clears and counts again. The post-increment test lets the counter
	 * pass values 0 through 60, so there are at most 61 retries (about 3 seconds of sleep) before
	 * it returns false. It returns true as soon as the count reaches 0, including when the first
	 * clear removes everything.
	 */
	private < T > boolean cleanObjects(SQLQuery<T> query) {
		// Logs under SERVER, hiding the class-level MODULE.
		final LogModules MODULE = LogModules.SERVER;
		GigaSpace gigaSpace = space.getGigaSpace();
		gigaSpace.clear(query);

		int TIMEOUT = 60;// maximum number of retries to clear
		int TIMEOUT_INTERVAL = 50;
		int timeout_counter = 0;

		int remains = gigaSpace.count(query, CountModifiers.READ_COMMITTED);

		while (remains > 0
				&& (timeout_counter++) <= TIMEOUT) {

			Logger.logMessage(
					LogLevel.LEVEL_WARN,
					MODULE,
					("Trying again to clear objects from space, "
							+ query.getTypeName()) + ", " + query + ","
							+ "remains:" + remains);

			try {
				Thread.sleep(TIMEOUT_INTERVAL);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}

			gigaSpace.clear(query); // again next loop

			remains = gigaSpace.count(query, CountModifiers.READ_COMMITTED);
		}

		// final check:
		if (remains > 0) { // some thing went wrong

			Logger.logMessage(
					LogLevel.LEVEL_WARN,
					MODULE,
					("Failed to clear objects from space, " + query.getTypeName())
							+ ", " + query + "," + "remains:" + remains);

			return false;
		}

		return true;
	}

	/*******************************
	 * cleanup services
	 *******************************/
	/**
	 * removes the project's objects from the space
	 */
	void cleanProject(String projectKey, boolean isCleanProjectData,
			Integer connectionUID) {
		// Clears each project-scoped type in turn with cleanObjects and logs one line per type,
		// wrapped with connectionUID. A failure for one type only changes that line to "failed to
		// clean": the remaining types are still processed, and nothing is returned or thrown.
		assert projectKey != null && projectKey != "" : "Unexpected projectKey. projectKey must be provided";

		// Every query except the Lock one filters on projectKey, with the key bound to the ?
		// parameter.
		String serverQueryString = "projectKey = ?";
		SQLQuery<ServerData> serverQuery = new SQLQuery<ServerData>(
				ServerData.class, serverQueryString, projectKey);
		boolean success = cleanObjects(serverQuery);
		// simpleName strips the package, so a ServerData query logs "ServerData(s) cleaned".
		String msg = String.format("%s(s) cleaned",
				simpleName(serverQuery.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(serverQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);

		SQLQuery<WorkerData> workerQuery = new SQLQuery<WorkerData>(
				WorkerData.class, serverQueryString, projectKey);
		success = cleanObjects(workerQuery);
		msg = String.format("%s(s) cleaned",
				simpleName(workerQuery.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(workerQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);

		// Lock entries hold the key in a field named project, so this query uses its own
		// criterion.
		SQLQuery<Lock> lockQuery = new SQLQuery<Lock>(Lock.class,
				"project = ?", projectKey);
		success = cleanObjects(lockQuery);
		msg = String.format("%s(s) cleaned",
				simpleName(lockQuery.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(lockQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);

		SQLQuery<ProjectCounters> countersQuery = new SQLQuery<ProjectCounters>(
				ProjectCounters.class, serverQueryString, projectKey);
		success = cleanObjects(countersQuery);
		msg = String.format("%s(s) cleaned",
				simpleName(countersQuery.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(countersQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);

		SQLQuery<Variable> variableQuery = new SQLQuery<Variable>(
				Variable.class, serverQueryString,
				projectKey);

		success = cleanObjects(variableQuery);
		msg = String.format("%s(s) cleaned",
				simpleName(variableQuery.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(variableQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);

		// ProjectData itself is removed only on request, so a caller can drop the runtime entries
		// and keep the project's state and debug flag.
		if (isCleanProjectData) {
			SQLQuery<ProjectData> projectQuery = new SQLQuery<ProjectData>(
					ProjectData.class, serverQueryString, projectKey);
			success = cleanObjects(projectQuery);
			msg = String.format("%s(s) cleaned",
					simpleName(projectQuery.getTypeName()));
			if (!success) {
				msg = String.format("%s(s) failed to clean",
						simpleName(projectQuery.getTypeName()));
			}
			msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
			Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);
		}

		// From here on, the tree and trigger entries written by loadProject are removed, along
		// with requests, commands, schedulers and other runtime entries.
		SQLQuery<BpData> bpQuery = new SQLQuery<BpData>(BpData.class,
				serverQueryString, projectKey);
		success = cleanObjects(bpQuery);
		msg = String.format("%s(s) cleaned",
				simpleName(bpQuery.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(bpQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);

		SQLQuery<FlowData> flowQuery = new SQLQuery<FlowData>(FlowData.class,
				serverQueryString, projectKey);
		success = cleanObjects(flowQuery);
		msg = String.format("%s(s) cleaned",
				simpleName(flowQuery.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(flowQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);

		SQLQuery<StepData> stepQuery = new SQLQuery<StepData>(StepData.class,
				serverQueryString, projectKey);
		success = cleanObjects(stepQuery);
		msg = String.format("%s(s) cleaned",
				simpleName(stepQuery.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(stepQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);

		// TriggerData is queried here, and each concrete trigger type written by loadProject is
		// queried again further down.
		SQLQuery<TriggerData> triggerQuery = new SQLQuery<TriggerData>(
				TriggerData.class, serverQueryString, projectKey);
		success = cleanObjects(triggerQuery);
		msg = String.format("%s(s) cleaned",
				simpleName(triggerQuery.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(triggerQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);

		SQLQuery<FlowRequest> requestQuery = new SQLQuery<FlowRequest>(
				FlowRequest.class, serverQueryString, projectKey);
		success = cleanObjects(requestQuery);
		msg = String.format("%s(s) cleaned",
				simpleName(requestQuery.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(requestQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);

		// cleaning TimeoutKillLimitationCommand from space
		SQLQuery<TimeoutKillLimitationCommand> timeoutKillLimitationQuery = new SQLQuery<TimeoutKillLimitationCommand>(
				TimeoutKillLimitationCommand.class, serverQueryString, projectKey);
		success = cleanObjects(timeoutKillLimitationQuery);
		msg = String.format("%s(s) cleaned",
				simpleName(timeoutKillLimitationQuery.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(timeoutKillLimitationQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);

		// cleaning StopFSIDCommand from space
		SQLQuery<StopFSIDCommand> projectStopFsidCommand = new SQLQuery<StopFSIDCommand>(
				StopFSIDCommand.class, serverQueryString, projectKey);
		success = cleanObjects(projectStopFsidCommand);
		msg = String.format("%s(s) cleaned",
				simpleName(projectStopFsidCommand.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(projectStopFsidCommand.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);

		SQLQuery<ServerCommand> projectServerCommandsQuery = new SQLQuery<ServerCommand>(
				ServerCommand.class, serverQueryString, projectKey);
		success = cleanObjects(projectServerCommandsQuery);
		msg = String.format("%s(s) cleaned",
				simpleName(projectServerCommandsQuery.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(projectServerCommandsQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);

		SQLQuery<Scheduler> projectSchedulersQuery = new SQLQuery<Scheduler>(
				Scheduler.class, serverQueryString, projectKey);
		success = cleanObjects(projectSchedulersQuery);
		msg = String.format("%s(s) cleaned",
				simpleName(projectSchedulersQuery.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(projectSchedulersQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);

		SQLQuery<WebServiceData> webServiceQuery = new SQLQuery<WebServiceData>(
				WebServiceData.class, serverQueryString, projectKey);
		success = cleanObjects(webServiceQuery);
		msg = String.format("%s(s) cleaned",
				simpleName(webServiceQuery.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(webServiceQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);

		SQLQuery<HttpData> httpQuery = new SQLQuery<HttpData>(
				HttpData.class, serverQueryString, projectKey);
		success = cleanObjects(httpQuery);
		msg = String.format("%s(s) cleaned",
				simpleName(httpQuery.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(httpQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);

		SQLQuery<ExecutionStatus> executionQuery = new SQLQuery<ExecutionStatus>(
				ExecutionStatus.class, serverQueryString, projectKey);
		success = cleanObjects(executionQuery);
		msg = String.format("%s(s) cleaned",
				simpleName(executionQuery.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(executionQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);
		
		SQLQuery<Sapr3Data> sapr3Query = new SQLQuery<Sapr3Data>(
				Sapr3Data.class, serverQueryString, projectKey);
		success = cleanObjects(sapr3Query);
		msg = String.format("%s(s) cleaned",
				simpleName(sapr3Query.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(sapr3Query.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);
		
		SQLQuery<Hl7Data> hl7Query = new SQLQuery<Hl7Data>(
				Hl7Data.class, serverQueryString, projectKey);
		success = cleanObjects(hl7Query);
		msg = String.format("%s(s) cleaned",
				simpleName(hl7Query.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(hl7Query.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);
		
		SQLQuery<TcpData> tcpQuery = new SQLQuery<TcpData>(
				TcpData.class, serverQueryString, projectKey);
		success = cleanObjects(tcpQuery);
		msg = String.format("%s(s) cleaned",
				simpleName(tcpQuery.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(tcpQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);

		SQLQuery<EventData> eventDataQuery = new SQLQuery<EventData>(
				EventData.class, serverQueryString, projectKey);
		success = cleanObjects(eventDataQuery);
		msg = String.format("%s(s) cleaned",
				simpleName(eventDataQuery.getTypeName()));
		if (!success) {
			msg = String.format("%s(s) failed to clean",
					simpleName(eventDataQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);

		SQLQuery<ActivityMessageData> activityMessageQuery = new SQLQuery<ActivityMessageData>(
                ActivityMessageData.class, serverQueryString, projectKey);
		success = cleanObjects(activityMessageQuery);
		msg = String.format("%s(s) cleaned",
		        simpleName(activityMessageQuery.getTypeName()));
		if (!success) {
		    msg = String.format("%s(s) failed to clean",
		            simpleName(activityMessageQuery.getTypeName()));
		}
		msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
		Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);
		
		SQLQuery<ConversionRepository> conversionRepositoriesQuery = new SQLQuery<ConversionRepository>(
	            ConversionRepository.class, serverQueryString, projectKey);
        success = cleanObjects(conversionRepositoriesQuery);
        msg = String.format("%s(s) cleaned",
                simpleName(conversionRepositoriesQuery.getTypeName()));
        if (!success) {
            msg = String.format("%s(s) failed to clean",
                    simpleName(conversionRepositoriesQuery.getTypeName()));
        }
        msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
        Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);
        
        SQLQuery<ConversionData> converionsDataQuery = new SQLQuery<ConversionData>(
                ConversionData.class, serverQueryString, projectKey);
        success = cleanObjects(converionsDataQuery);
        msg = String.format("%s(s) cleaned",
                simpleName(converionsDataQuery.getTypeName()));
        if (!success) {
            msg = String.format("%s(s) failed to clean",
                    simpleName(converionsDataQuery.getTypeName()));
        }
        msg = ExternalServicesLogger.wrapMessage(msg, connectionUID);
        Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, msg);
	}

	/**
	 * Reads committed ProjectData entries with a blank criterion instead of a projectKey filter,
	 * asking for up to Integer.MAX_VALUE results; the array comes straight from
	 * GigaSpace.readMultiple.
	 */
	ProjectData[] getProjects() {
		SQLQuery<ProjectData> query = new SQLQuery<ProjectData>(
				ProjectData.class, " ");

		int maxAmount = Integer.MAX_VALUE;
		return space.getGigaSpace()
				.readMultiple(query, maxAmount, ReadModifiers.READ_COMMITTED);
	}

	/**
	 * Reload message type configuration for provided project
	 */
	void ReloadMessagesTypes(String projectkey) throws InterruptedException,
			ApplicationException, InstantiationException, IllegalAccessException {
		// Sends one RELOAD_MSG_TYPE ServerCommand to each server from getProjectServers, all
		// inside one new transaction committed after the last write. Any exception inside the try
		// is logged and leads to rollbackTransaction instead of being rethrown. The key appears
		// only in the log text.
		assert projectkey != null && projectkey != "" : "Unexpected projectKey. projectKey must be provided";

		Logger.logMessage(
				LogLevel.LEVEL_DEBUG,
				LogModules.SPACESERVICES,
				"ReloadMessagesTypes: " + projectkey);

		TransactionStatus tx = space.getNewTransaction();

		try {
			int timeout = 0;
			// This single CmdReloadMsgType instance is attached as command data to every server's
			// command.
			CmdReloadMsgType cmdReloadMsgType = new CmdReloadMsgType();
			ServerData[] servers = spaceServices.getServerServices()
					.getProjectServers();

			for (ServerData server : servers) {
				int targetServerId = server.getServerId();

				Logger.logMessage(
						LogLevel.LEVEL_DEBUG,
						LogModules.SPACESERVICES,
						"ReloadMessagesTypes: " + projectkey
								+ ". prepare message ReloadMessagesTypes, server:" + targetServerId);
				// Commands are created through the message service, not constructed here.
				ServerCommand scc = spaceServices.getMessageServices()
						.createNewMessage(ServerCommand.class);
				scc.setTargetServerId(targetServerId);
				scc.setCommandType("RELOAD_MSG_TYPE");
				scc.setCommandData(cmdReloadMsgType);

				space.write(scc);
			}

			space.commitTransaction(tx);
		} catch (Exception ex) {
			Logger.logMessage(
					LogLevel.LEVEL_ERROR,
					LogModules.SPACESERVICES,
					"ReloadMessagesTypes, project: " + projectkey, ex, 0);

			space.rollbackTransaction(tx);
		}
	}

	boolean getProjectDebugMode(String projectKey) throws ApplicationException {
		// Dirty-read lookup. A missing project raises an ApplicationException that the catch below
		// wraps once more, so callers see it as the cause of the exception they get.
		assert projectKey != null && projectKey != "" : "Unexpected projectKey. projectKey must be provided";

		ProjectData projectData = null;

		try {
			projectData = getProjectData(projectKey, true);
			if (projectData == null) {
				throw new ApplicationException("Project requested was not found."
						+ String.format("Project:[%s]", projectKey));
			}
		} catch (Exception e) {
			throw new ApplicationException(e);
		}

		return projectData.isDebugMode();

	}

	/*
	 * updates the debug mode of the project's data in the space
	 */
	void SetProjectDebugMode(String projectKey, boolean isDebugMode) {
		// Reads through getProjectData(String), sets the flag and writes the entry back inside a
		// new transaction. A missing entry makes setDebugMode fail inside the try, so, like any
		// other failure, it is logged and rolled back and does not reach the caller.
		assert projectKey != null && projectKey != "" : "Unexpected projectKey. projectKey must be provided";

		final String mode = DebuggerServices.modeString(isDebugMode);
		final String msg = "SetProjectDebugMode - %s. "
				+ String.format("Project:[%s],Mode:[%s]", projectKey, mode);

		Logger.logMessage(LogLevel.LEVEL_TRACE, MODULE,
				String.format(msg, "started"));

		TransactionStatus tx = space.getNewTransaction();

		try {
			ProjectData projectData = getProjectData(projectKey);
			projectData.setDebugMode(isDebugMode);
			space.write(projectData);

			space.commitTransaction(tx);

			Logger.logMessage(LogLevel.LEVEL_INFO, MODULE,
					String.format(msg, mode + " Mode updated successfully"));
		} catch (Exception ex) {
			Logger.logMessage(LogLevel.LEVEL_ERROR,
					LogModules.SPACESERVICES,
					String.format(msg, "failed"), ex, 0);

			space.rollbackTransaction(tx);
		}

		Logger.logMessage(LogLevel.LEVEL_TRACE, MODULE,
				String.format(msg, "finished"));

	}

	/*******************************
	 * project state
	 *******************************/
	/*
	 * get project state, by project key.
	 * 
	 * @return NOT_EXIST if project does not exist in space cluster, ERROR on failure
	 */
	String getProjectState(String projectKey) throws ApplicationException {
		// Returns the state name as text: NOT_EXIST for a missing entry, or "ERROR" when the
		// lookup or the commit throws. The transaction wraps only the exclusive read, and it is
		// committed or rolled back before the method returns.
		assert projectKey != null && projectKey != "" : "Unexpected projectKey. projectKey must be provided";

		TransactionStatus tx = space.getNewTransaction();
		String state = "ERROR";

		try {
			state = getProjectState_(projectKey).toString();

			space.commitTransaction(tx);
		} catch (Exception ex) {
			Logger.logMessage(
					LogLevel.LEVEL_ERROR,
					LogModules.SPACESERVICES,
					"getProjectState, project: " + projectKey, ex, 0);

			space.rollbackTransaction(tx);
		}

		return state;
	}

	/**
	 * returns the commited state based on the project data,
	 * 
	 */
	ProjectState getProjectComittedState(String projectKey) {
		// Committed-read counterpart of getProjectState: it returns the enum, opens no
		// transaction, and gives NOT_EXIST for a missing entry.
		ProjectData projectData = readProjectDataCommited(projectKey);

		if (projectData == null) {
			return ProjectState.NOT_EXIST;
		}

		return projectData.getProjectState();
	}

	/**
	 * Same lookup, for the key held by spaceServices.
	 */
	ProjectState getProjectComittedState() throws ApplicationException {
		String projectKey = spaceServices.getProjectKey();
		return getProjectComittedState(projectKey);

	}

	/**
	 * Returns the text after the last dot, trimmed, so "a.b.ServerData" gives "ServerData". A name
	 * with no dot gives null. Both "." and a name ending in a dot, such as "a.", give an empty
	 * string.
	 */
	private static String simpleName(String typeName) {
		if (typeName == null)
			return null;
		int i = typeName.lastIndexOf('.');
		if (i < 0)
			return null;

		if (typeName.length() == 1) {
			return "";
		}
		return typeName.substring(i + 1).trim();
	}

	void shutdownProject(String projectKey, final int timeout)
			throws ApplicationException {
		// Runs in two phases. Synchronously, it sets the project to SHUTDOWN_IN_PROGRESS and, in
		// one transaction, marks each project server STOP_REQUESTED; a failure there is rethrown.
		// It then starts a background thread, which waits for pending messages and sends
		// STOP_SERVER commands and only logs its own failures, and returns.
		assert projectKey != null && projectKey != "" : "Unexpected projectKey. projectKey must be provided";

		String formatedTimeout = String.format("Project:[%s],Timeout:[%d seconds]",
						projectKey, timeout);

		final String msg = "shutdownProject - %s." + formatedTimeout;
		String m = "";

		Logger.logMessage(LogLevel.LEVEL_TRACE, MODULE, String.format(msg, "started"));

		TransactionStatus tx = null;

		ServerData[] serversEntries = null;
		final ProjectState projectState = ProjectState.SHUTDOWN_IN_PROGRESS;

		// first transaction, marking the project servers as stop requested
		try {
			// The state update runs before tx exists, so if it throws, tx is still null and the
			// catch skips rollback.
			updateProjectStatePU(projectKey, projectState);		
			m = String.format(msg, "New Project State:[" + projectState + "]");
			Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, m);

			tx = space.getNewTransaction();
			// Servers come from getProjectServers, which is not passed the projectKey parameter.
			serversEntries = spaceServices.getServerServices().getProjectServers();
			for (ServerData serverData : serversEntries) {
				serverData.setRetryCount(0);
				serverData.setStopRequestedTime(new Date());
				// Utils.getDateCalculated receives Calendar.SECOND and timeout + 5, e.g. 35 for a
				// 30-second timeout.
				Date d = Utils.getDateCalculated(Calendar.SECOND,(timeout+5));
				serverData.setValidateStateTime(d);
				serverData.setStatus(ServerData.Status.STOP_REQUESTED);
				space.write(serverData);
				m = String.format(msg, String.format(
						"Status:[%s],ValidateDate:[%s] updated successfully in space for Server:[%d]", serverData.getStatus(), Utils.formatTime(serverData.getValidateStateTime()), serverData.getServerId()));
				Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, m);
			}

			m = String.format(msg, "before commit 1st transaction");
			Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, m);

			space.commitTransaction(tx);

			m = String.format(msg, "after commit 1st transaction");
			Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, m);

		} catch (Exception ex) {
			m = String.format(msg, "unexpected error");
			Logger.logMessage(LogLevel.LEVEL_ERROR, MODULE, m, ex, 0);

			// Rollback is tried only when this phase opened a transaction that has not completed.
			// If the rollback itself fails, that error is thrown instead of the original one.
			if (tx != null && !tx.isCompleted()) {
				try {
					space.rollbackTransaction(tx);
					m = String.format(msg, "ROLLBACK 1st transaction successfull");
					Logger.logMessage(LogLevel.LEVEL_DEBUG,
							MODULE, m);
				} catch (Exception ex2) {
					m = String.format(msg, "ROLLBACK 1st transaction failed");
					Logger.logMessage(LogLevel.LEVEL_ERROR, MODULE, m, ex2, 0);

					throw new ApplicationException(ex2);

				}
			}
			throw new ApplicationException(ex);
		}

		// Final copies let the anonymous Runnable capture the key, the timeout and the server
		// array from phase one, so the thread reuses those ServerData objects and does not read
		// the servers again.
		final String projectKey_ = projectKey;
		final int timeout_ = timeout;
		final ServerData[] servers = serversEntries;

		Runnable runner = new Runnable() {
			@Override
			public void run() {
				TransactionStatus tx = null;
				String m;
				int timeout_counter = 0;
				try {

					// waits up to the timeout (-1 waits forever) until all messages are done
					m = String.format(msg, "waiting for all trigger messages DONE");
					Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, m);

					// Polls allMessagesDone once a second for at most timeout_ seconds; e.g.
					// timeout 10 gives up to 10 checks and sleeps. -1 waits without limit, while 0
					// or any other negative value skips the wait. Shutdown continues after the
					// limit even if messages remain.
					while ((timeout_counter < timeout_ || timeout_ == -1) && !spaceServices.getMessageServices().allMessagesDone()) {
						Thread.sleep(1000);
						timeout_counter++;
					}
					
					m = String.format(msg, "finished waiting for all trigger messages DONE");
					Logger.logMessage(LogLevel.LEVEL_INFO, MODULE, m);

					int targetServerId = 0;
					// Every server's command shares this one CmdSrvStopServer, which carries the
					// fixed value 2 rather than the caller's timeout.
					final CmdSrvStopServer cmdSrvStopServer = new CmdSrvStopServer(2, projectKey_);
					/****************************************************************************
					 *********************************** Second transaction **************************
					 ***************************************************************************/
					List<Integer> targetIds = new ArrayList<Integer>();
					List<ServerCommand> serverCommands = new ArrayList<ServerCommand>();
					// Commands are built and collected first; nothing is written until the
					// transaction below is open.
					for (ServerData serverData : servers) {
						targetServerId = serverData.getServerId();

						ServerCommand serverCommand = spaceServices.getMessageServices().createNewMessage(ServerCommand.class);
						serverCommand.setTargetServerId(targetServerId);
						serverCommand.setCommandType("STOP_SERVER");
						serverCommand.setCommandData(cmdSrvStopServer);

						serverCommands.add(serverCommand);

						targetIds.add(targetServerId);
						Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, String.format(msg,
								"Prepare message COMMAND_TYPE_STOP_SERVER, targetServerID:[" + targetServerId + "]"));

					}

					// The transaction opens only after all commands are prepared, so a failure
					// while preparing them leaves tx null and nothing to roll back.
					tx = space.getNewTransaction();

					Object[] serCommands = serverCommands.toArray();
					// All STOP_SERVER commands go out in one writeMultiple call with
					// UPDATE_OR_WRITE, so an existing entry with the same identity is updated
					// instead of raising a duplicate-entry error.
					space.getGigaSpace().writeMultiple(serCommands, WriteModifiers.UPDATE_OR_WRITE);

					Logger.logMessage(
							LogLevel.LEVEL_INFO,
							MODULE,
							String.format(msg,
									"comand COMMAND_TYPE_STOP_SERVER sent to space.TargetServers:[" + targetIds + "]"));

					m = String.format(msg, "before commit 2nd transaction");
					Logger.logMessage(LogLevel.LEVEL_DEBUG,	MODULE, m);

					space.commitTransaction(tx);

					m = String.format(msg, "after commit 2nd transaction");
					Logger.logMessage(LogLevel.LEVEL_DEBUG,	MODULE, m);

				} catch (Exception ex) {
					// Errors on this thread are logged and rolled back but cannot reach the
					// caller, which has already returned; the project stays in
					// SHUTDOWN_IN_PROGRESS.
					m = String.format(msg, "unexpected error");
					Logger.logMessage(LogLevel.LEVEL_ERROR,	MODULE,	m, ex, 0);

					if (tx != null && !tx.isCompleted()) {
						try {
							space.rollbackTransaction(tx);
							m = String.format(msg, "ROLLBACK 2nd transaction successfull");
							Logger.logMessage(LogLevel.LEVEL_DEBUG,	MODULE, m);
						} catch (Exception ex2) {
							m = String.format(msg, "ROLLBACK 2nd transaction failed");
							Logger.logMessage(LogLevel.LEVEL_ERROR, MODULE, m, ex2, 0);

						}
					}
				}
			}
		};

		// Starts the second phase and returns at once; the method neither waits for the thread nor
		// reports its outcome.
		new Thread(runner, "ShutdownProjectThread").start();

	}

}
