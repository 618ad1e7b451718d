package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.mileren.client.CountModifiers;
import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.ExternalServicesLogger;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.GlobalSettings;
import com.torrazo.xpi.server.data.Lock;
import com.torrazo.xpi.server.data.LockType;
import com.torrazo.xpi.server.data.ProjectCounters;
import com.torrazo.xpi.server.data.SpaceObjectType;
import com.torrazo.xpi.server.data.Variable;
import com.torrazo.xpi.server.data.conversion.ConversionRepository;
import com.torrazo.xpi.server.data.helpers.ActivityMessageData;
import com.torrazo.xpi.server.data.license.LicenseFeature;
import com.torrazo.xpi.server.data.project.BpData;
import com.torrazo.xpi.server.data.project.FlowData;
import com.torrazo.xpi.server.data.project.ProjectData;
import com.torrazo.xpi.server.data.project.ProjectState;
import com.torrazo.xpi.server.data.project.TriggerData;
import com.torrazo.xpi.server.data.project.metadata.ProjectMetadata;
import com.torrazo.xpi.server.data.server.FlowSequenceData;
import com.torrazo.xpi.server.data.server.Scheduler;
import com.torrazo.xpi.server.data.server.ServerData;
import com.torrazo.xpi.server.data.server.StartupXml.Project;
import com.torrazo.xpi.server.data.server.WorkerData;
import com.torrazo.xpi.server.data.server.debugger.ExecutionStatus;
import com.torrazo.xpi.server.messages.EventData;
import com.torrazo.xpi.server.messages.ExternalResponse;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.MessageBase;
import com.torrazo.xpi.server.messages.MessageStatus;
import com.torrazo.xpi.server.messages.MgHttpResponse;
import com.torrazo.xpi.server.messages.serverCommands.ServerCommand;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBException;

import org.openspaces.core.GigaSpace;
import org.springframework.dao.DataAccessException;
import org.springframework.transaction.TransactionStatus;
import org.xml.sax.SAXException;

/**
 * The SpaceService class is used as bridge between the space service and the application
 * 
 */
public final class SpaceServices {
	public static final int ERROR_SPACE = -1;
	public static final int ERROR_PROJECT_FILE_NOT_FOUND = -2;
	public static final int ERROR_PROJECT_FILE_INVALID = -3;
	public static final int ERROR_PROJECT_IN_SHUTDOWN = -4;

	// project key string
	private String projectKey;

	// services
	private CountersServices countersServices;
	private MessageServices messageServices;
	private ServerServices serverServices;
	private TriggerServices triggerServices;
	private ProjectServices projectServices;
	private VariableServices variableServices;
	private LockServices lockServices;
	private FlowServices flowServices;
	private BpServices bpServices;
	private DebuggerServices debuggerServices;
	private WorkerServices workerServices;
	private ExternalRequestServices externalRequestServices;
	private DeployServices deployServices;
	private GlobalServices globalServices;
	private LicenseServices licenseServices;
	private EventServices eventServices;
	private ActivityServices activityServices;
	private ConversionServices conversionServices;
	// logger module
	private LogModules module = LogModules.SPACESERVICES;

	/**
	 * Taken from the static holder at construction time, so it can be null until initGS creates
	 * the space.
	 */
	private Space space = Space.getSpace();

	public SpaceServices(String projectKey) {
		init(projectKey);
	}

	public SpaceServices() {
		this("");
	}

	/**
	 * Instantiates and initializes all services
	 */
	private void init(String projectKey) {
		// Every service is constructed before setSpace runs, because setSpace calls into each of
		// them and would fail on a null field.
		this.projectKey = projectKey;
		Integer vrsGlobal = 1;
		bpServices = new BpServices(this.projectKey, this);
		countersServices = new CountersServices(this.projectKey, this);
		debuggerServices = new DebuggerServices(this);
		deployServices = new DeployServices(this);
		externalRequestServices = new ExternalRequestServices(this);
		flowServices = new FlowServices(this.projectKey, this);
		globalServices = new GlobalServices(vrsGlobal, this);
		licenseServices = new LicenseServices(this.projectKey, this);
		lockServices = new LockServices(this.projectKey, this);
		messageServices = new MessageServices(this.projectKey, this);
		projectServices = new ProjectServices(this);
		serverServices = new ServerServices(this.projectKey, this);
		triggerServices = new TriggerServices(this.projectKey, this);
		variableServices = new VariableServices(this.projectKey, this);
		workerServices = new WorkerServices(this.projectKey, this);
		eventServices = new EventServices(this.projectKey, this);
		activityServices = new ActivityServices(projectKey, this);
		conversionServices = new ConversionServices(projectKey, this);
		setSpace();
	}

	/**
	 * Sets the space service in the classes of all the other services
	 */
	private void setSpace() {
		// deployServices is not in this list, so it never receives the space from this class.
		bpServices.setSpace(space);
		countersServices.setSpace(space);
		debuggerServices.setSpace(space);
		externalRequestServices.setSpace(space);
		flowServices.setSpace(space);
		globalServices.setSpace(space);
		lockServices.setSpace(space);
		messageServices.setSpace(space);
		projectServices.setSpace(space);
		serverServices.setSpace(space);
		triggerServices.setSpace(space);
		variableServices.setSpace(space);
		workerServices.setSpace(space);
		licenseServices.setSpace(space);
		eventServices.setSpace(space);
		activityServices.setSpace(space);
		conversionServices.setSpace(space);
	}

	/**
	 * Clear all objects from UIS that relevant to the app when restart
	 */
	public void clearSpaceAllObjects() {
		Space.getSpace().clearSpaceAllObjects();
	}

	/**
	 * Obtains a reference to the UIS. This method is call in order to try obtain a connection and verify that it is valid before start the UI
	 */
	public com.torrazo.xpi.server.common.SpaceDiscoveryObject initGS(String gigaspaceName, String user, String password) throws ApplicationException {
		// The space is resolved in two steps. A new Space is created only when the static one does
		// not exist yet. A null field, left by cleanGS or by an earlier failed call, is filled
		// from the static instance.
		com.torrazo.xpi.server.common.SpaceDiscoveryObject spaceDiscoverObj = null;

		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "initGS started");

		// if this is first time - create new space , else initialize the existing (static) space
		if (Space.getSpace() == null) {
			space = new Space();
		}
		if (null == space) {
			space = Space.getSpace();
		}

		try {
			// init Gigaspace object
			spaceDiscoverObj = space.initGS(gigaspaceName, user, password);

			// Services are re-pointed at the space and the counter object is created only when
			// discovery reports a valid connection. initCounter runs after setSpace because it
			// works through the space.
			if (spaceDiscoverObj.isValid()) {
				setSpace();
				countersServices.initCounter();
			}

		} catch (ApplicationException appEx) {
			// Dropping the reference on failure makes the next initGS call resolve the space again
			// instead of reusing a half-initialized one.
			space = null;
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "initGS terminated");
			throw appEx;
		}

		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "initGS finished");

		return spaceDiscoverObj;
	}

	/**
	 * Closes the UIS
	 */
	public void cleanGS() {
		// Sub-services keep their own reference to the old space until a later successful initGS
		// calls setSpace again.
		if (space != null) {
			space.cleanGigaSpace();
		}
		space = null;
	}

	/**
	 * Validates start.xml and appends every server found to serverDataList. The first failing
	 * check ends the method with its specific result. The list may already hold servers from
	 * earlier projects when a later project fails, so callers must look at it only when OK is
	 * returned.
	 */
	private ProjectServices.StartProjectResult parseAndValidateConfigXml(String configXmlPath, List<ServerData> serverDataList, PrintStream out) throws ApplicationException {
		String logPrefix = "parseAndValidateConfigXml - ";

		String fileNotExistMessage = "File " + configXmlPath + " does not exist";

		// validate file existence
		if (!new File(configXmlPath).exists()) {
			String message = logPrefix + fileNotExistMessage;
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, message);
			out.println("spaceservices." + message);
			return ProjectServices.StartProjectResult.ProjectFileNotFound;
		}

		FileReader reader = null;

		boolean isLoadWithoutSpace = false;

		// validate xml input and return the projects list with start.xml<project> properties
		ProjectsCreator pc = new ProjectsCreator();
		try {
			// Schema initialisation comes before the file is read; an init failure is returned as
			// is and the file is never opened.
			pc.init(isLoadWithoutSpace);
			if (pc.getResult() != ProjectServices.StartProjectResult.OK) {
				return pc.getResult();
			}

			reader = new FileReader(configXmlPath);
			List<Project> projectList = pc.load(reader);

			// validate all projects` scope properties which related directly to start parameters (not to project file)
			for (Project p : projectList) {
				// 1. project name
				if (Utils.isEmptyOrBlank(p.getName())) {
					String message = logPrefix + "Project name is empty in start.xml.Project not started";
					Logger.logMessage(LogLevel.LEVEL_ERROR, module, message);
					out.println("spaceservices." + message);
					return ProjectServices.StartProjectResult.ProjectNameEmpty;
				} else {
					String message = logPrefix + "Project scope's properties validated and loaded for project '" + p.getName() + "'";
					Logger.logMessage(LogLevel.LEVEL_INFO, module, message);
					out.println("spaceservices." + message);
				}

				// server
				List<ServerData> serverDataListPerProject = p.getServerDatas();
				for (ServerData serverData : serverDataListPerProject) {
					// 2. server name
					if (Utils.isEmptyOrBlank(serverData.getServerName())) {
						String message = logPrefix + "server name is empty.Project not started";
						Logger.logMessage(LogLevel.LEVEL_ERROR, module, message);
						out.println("spaceservices." + message);
						return ProjectServices.StartProjectResult.ServerNameEmpty;
					}

					// 3. server project directory - inherite value from parent project if the server property is empty
					if (Utils.isEmptyOrBlank(serverData.getProjectsDirectory())) {
						serverData.setProjectsDirectory(p.getProjectsDirectory());
					}

					// return error if it still empty
					if (Utils.isEmptyOrBlank(serverData.getProjectsDirectory())) {
						String message = logPrefix + "server provided without 'projects' directory, server = " + serverData.getServerName() + ".";
						Logger.logMessage(LogLevel.LEVEL_ERROR, module, message);
						out.println("spaceservices." + message);
						return ProjectServices.StartProjectResult.ProjectDirectoryEmpty;
					}
				}

				// add all project servers to servers list, that will return to the caller
				serverDataList.addAll(serverDataListPerProject);
			}

			// log & return
			String message = logPrefix + "all properties (project and server) are valid";
			Logger.logMessage(LogLevel.LEVEL_INFO, module, message);
			out.println("spaceservices." + message);
			return ProjectServices.StartProjectResult.OK;

		} catch (SAXException e) {
			e.printStackTrace();
			Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACESERVICES, logPrefix + "unexpected error", e, 0);
			return ProjectServices.StartProjectResult.SchemaFileInvalid;
		} catch (JAXBException e) {
			e.printStackTrace();
			Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACESERVICES, logPrefix + "unexpected error", e, 0);
			// A JAXB error after the creator has initialised points at the project file; before
			// that it points at the schema.
			return pc.isInitialized() ? ProjectServices.StartProjectResult.ProjectFileInvalid : ProjectServices.StartProjectResult.SchemaFileInvalid;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACESERVICES, logPrefix + "start.xml file not found", e, 0);
			return ProjectServices.StartProjectResult.ProjectFileNotFound;
		} finally {
			// The reader is opened only after init succeeds, so it can still be null here.
			try {
				if (null != reader) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				Logger.logMessage(LogLevel.LEVEL_WARN, LogModules.SPACESERVICES, logPrefix + "failed to close start.xml file after read", e, 0);
				return ProjectServices.StartProjectResult.OK;
			}
		}
	}

	public ServerData getServer(Integer serverId) {
		return serverServices.getServer(serverId);
	}

	public boolean startNewServer(ServerData serverData) throws ApplicationException {
		// Takes a fresh id from the SERVER counter. The long value is narrowed to int, so ids
		// above Integer.MAX_VALUE would wrap.
		serverData.setServerId((int) getNextId(SpaceObjectType.SERVER).longValue());

		List<ServerData> serverDataList = Arrays.asList(serverData);
		return projectServices.startServers(serverDataList, System.out) == ProjectServices.StartProjectResult.OK;
	}

	/**
	 * Launches an engine of the server and starts all the servers with the projects that are configured in the configuration file
	 * 
	 * @return OK if all servers were started, otherwise the failure result
	 */
	public ProjectServices.StartProjectResult startServers(String xmlPath, boolean isLoadinDeeugMode, PrintStream out) {
		// sb is used as a format template with one %s slot left for the stage. For example,
		// String.format(sb, "started") gives "startServers -
		// started.ConfigXML:[start.xml],debug?:[true]".
		String startServersLogRecord = String.format("ConfigXML:[%s],debug?:[%b]", xmlPath, isLoadinDeeugMode);
		String logMessage = "startServers - %s.";
		String sb = logMessage + startServersLogRecord;
		String message = String.format(sb, "started");
		Logger.logMessage(LogLevel.LEVEL_INFO, module, message);
		out.println("spaceservices." + message);

		ProjectServices.StartProjectResult result = null;

		ArrayList<ServerData> serverDataList = new ArrayList<ServerData>();

		try {
			// validate configuration and parse the values
			result = parseAndValidateConfigXml(xmlPath, serverDataList, out);

			// run the servers only if the parameters defined in config file are valid
			if (result != ProjectServices.StartProjectResult.OK) {
				return result;
			}

			// Each server gets the debug flag and its own id from the SERVER counter, in file
			// order, before any of them is sent to the space.
			for (ServerData serverData : serverDataList) {

				serverData.setLoadInDebugMode(isLoadinDeeugMode);

				Long serverId = getNextId(SpaceObjectType.SERVER);
				serverData.setServerId(serverId.intValue());

				message = String.format(sb, "created " + serverData);
				Logger.logMessage(LogLevel.LEVEL_INFO, module, message);
				out.println("spaceservices." + message);
			}

			result = projectServices.startServers(serverDataList, out);

			if (result == ProjectServices.StartProjectResult.OK) {
				message = String.format(sb, "all servers were sent to space");
				Logger.logMessage(LogLevel.LEVEL_INFO, module, message);
				out.println("spaceservices." + message);
			}
		}
		// catch an unexpected exception
		catch (ApplicationException ex) {
			ex.printStackTrace();
			result = ProjectServices.StartProjectResult.GeneralError;
			message = String.format(sb, "unexpected exception");
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, message, ex, 0);
			out.println("spaceservices." + message);
		}

		message = String.format(sb, "finished");
		Logger.logMessage(LogLevel.LEVEL_INFO, module, message);
		out.println("spaceservices." + message);

		return result;
	}

	/**
	 * Deploy the project
	 * 
	 * @return true if deploy succeeded, false if not.
	 */
	public boolean deploy(String projectKey, String url, String mgpPath, String registerNames, Integer serverId, ExternalServicesLogger mgAppender) {
		// registerNames and url are passed to DeployServices in swapped order compared with this
		// method's parameters. Returns false when there is no deploy service.
		if (deployServices != null) {
			return deployServices.deploy(projectKey, registerNames, url, mgpPath, serverId, mgAppender);
		}
		return false;
	}

	/**
	 * Undeploy the project
	 */
	public void undeploy(String url, String projectKey, String registerNames) {
		if (deployServices != null) {
			deployServices.undeploy(url, projectKey, registerNames);
		}
	}

	/**
	 * Checks if the object which stores the project counter exist and create it of needed
	 */
	public void initCounter() {
		countersServices.initCounter();
	}

	/**
	 * Increases and returns the next number of the counter operation
	 * 
	 * @param objectType
	 *            one of SpaceObjectType
	 */
	public Long getNextId(SpaceObjectType objectType) throws ApplicationException {
		return countersServices.getNextId(objectType);
	}

	public Long getNextId_(SpaceObjectType objectType) throws ApplicationException {
		return countersServices.getNextId_(objectType);
	}

	/**
	 * Returns the project counters
	 */
	public ProjectCounters getProjectCounter() {
		return countersServices.getProjectCounter();
	}

	/**
	 * Returns the next session id
	 */
	public long getSessionId() throws ApplicationException {
		// Each call advances the SESSION counter, so every caller gets a different value.
		return countersServices.getNextId(SpaceObjectType.SESSION).longValue();
	}

	/**
	 * Returns the next unique counter
	 */
	public long getUniqueCounter() throws ApplicationException {
		// Each call advances the UNIQUE_COUNTER counter; values are not reused.
		return countersServices.getNextId(SpaceObjectType.UNIQUE_COUNTER).longValue();
	}

	/**
	 * Returns a new MessageBase object
	 * 
	 * @param <T>
	 *            T of type MessageBase
	 * 
	 */
	public <T extends MessageBase> T createNewMessage(Class<T> messageClass) throws ApplicationException, InstantiationException, IllegalAccessException {
		return messageServices.createNewMessage(messageClass);
	}

	/**
	 * Returns a new MessageBase with ProcessingUnit filter object
	 * 
	 * @param <T>
	 *            T of type MessageBase
	 * 
	 */
	public <T extends MessageBase> T createNewMessagePU(Class<T> messageClass) throws ApplicationException, InstantiationException, IllegalAccessException {
		return messageServices.createNewMessagePU(messageClass);
	}

	/**
	 * Reads the next data message transactionally and checks out a license for it.
	 * 
	 * @param workerData
	 *            The worker getting a data call message
	 * @return FlowRequest that keeps data message sent to the worker
	 */
	public FlowRequest readDataMessageTransactional(WorkerData workerData) {
		// Reads one data message inside a transaction so it can be handed back. The read is
		// committed only when a license is checked out; otherwise the rollback leaves the message
		// in the space for another worker. FIXED-license workers wait up to 800 ms for a message
		// and pause 50 ms after a rollback; all other workers wait 1000 ms and pause 175 ms.
		FlowRequest message = null;
		long timeout;
		int rollbackSleep;

		TransactionStatus transactionStatus = space.getNewTransaction();
		rollbackSleep = (workerData.getLicenseType() == WorkerData.LicenseType.FIXED) ? 50 : 175;

		timeout = (workerData.getLicenseType() == WorkerData.LicenseType.FIXED) ? 800 : 1000;
		try {
			message = messageServices.readDataMessage(workerData.getWorkerId(), timeout);

			// No message within the timeout: the empty transaction is still rolled back so it is
			// not left open, and the pause keeps this worker from spinning on the read.
			if (null == message){
				space.rollbackTransaction(transactionStatus);
				Thread.sleep(rollbackSleep); // give time to other threads
				
			} else if (licenseServices.checkOutLicense(workerData)) { // check licenses
					space.commitTransaction(transactionStatus);

			} else {
					space.rollbackTransaction(transactionStatus);
					Thread.sleep(rollbackSleep); // give time to other threads
					message = null;
			}
		} catch (Exception e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "readDataMessageTransactional - unexpected exception ", e, 0);
			// An interrupted pause comes after the rollback, which must not run twice.
			if (!transactionStatus.isCompleted()) {
				space.rollbackTransaction(transactionStatus);
			}
			message = null;
		}

		return message;
	}

	/**
	 * Updates the parts of the status and state of the given 'messageBase' in the space
	 * 
	 */
	public void updateMessagePartial(FlowRequest flowRequestMessage) {
		messageServices.updateMessagePartial(flowRequestMessage);
	}

	/**
	 * 
	 * Updates the status and state of the given 'messageHeader' in the space
	 * 
	 */
	public void updateMessageStatus(FlowRequest message, String messageText, int code) {
		messageServices.updateMessageStatus(message, messageText, code);
	}

	/**
	 * Returns an array of messages by their root message id; Used when many messages were sent in parallel. Then, when one message in that array is suspended or
	 * killed by the debugger, all the messages in that array are suspended or killed because the same breakpoint information is used by all those messages.
	 */
	public FlowRequest[] getMessagesByRootMessageId(long rootMessageId) {
		return messageServices.getMessagesByRootMessageId(rootMessageId);
	}

	/**
	 * Writes the given 'message' data to space
	 */
	public void writeDataMessage(FlowRequest messge) throws IllegalArgumentException {
		messageServices.writeDataMessage(messge);
	}

	/**
	 * Writes the given 'message' response data to space
	 */
	public void writeResponseMessage(ExternalResponse messge) throws IllegalArgumentException {
		messageServices.writeResponseMessage(messge);
	}

	public void writeResponseMessage(MgHttpResponse resopnse) throws IllegalArgumentException {
		messageServices.writeResponseMessage(resopnse);
	}

	/* returns a message by its id */
	public FlowRequest getMessageById(Long messageId) throws DataAccessException {
		return messageServices.getMessageById(messageId);
	}

	/* returns a message by its id on no transaction */
	public FlowRequest getMessageByIdCommited(Long messageId) throws DataAccessException {
		return messageServices.getMessageByIdCommited(messageId);
	}

	public boolean allMessagesDone() {
		return messageServices.allMessagesDone();
	}

	/**
	 * Creates a new request message
	 */
	public FlowRequest createFlowRequestMessage(Integer projectId, Integer bpIndex, Integer stepId, Integer triggerId, byte[] initialxml,
			ArrayList<Variable> variables, Integer nodeId, Integer bufferCount, Integer flowNumber, Boolean deleteMessageFromDB, String responseMessage,
			long parentMessageId) throws ApplicationException, InstantiationException, IllegalAccessException {
		return messageServices.createFlowRequestMessage(projectId, bpIndex, stepId, triggerId, initialxml, variables, nodeId, bufferCount, flowNumber,
				deleteMessageFromDB, responseMessage, parentMessageId);
	}

	/**
	 * Checks if given messageId is still running
	 */
	public boolean canContinueCresh(long messageId, CountModifiers countModifiers) {
		return messageServices.isMessageRunning(messageId, countModifiers);
	}

	/**
	 * Checks if given messageId is still exist in space
	 */
	public boolean isMessageExist(long messageId) {
		return messageServices.isMessageExist(messageId);
	}

	/**
	 * Initialize the values of the object which represents the server by the server id
	 */
	public ServerData connect(int ServerId, String MyPublicIpAddress, int MyOamPort) throws ApplicationException {
		return serverServices.connect(ServerId, MyPublicIpAddress, MyOamPort);
	}

	/**
	 * Updates the server status in the ServerData in space where the serverId is the same as given serverId...
	 */
	public void updateServerStatus(int serverId, ServerData.Status status) {
		serverServices.updateServerState(serverId, status);
	}

	/**
	 * Delete the server data object in space where the serverId is the same as given serverId
	 */
	public void deleteServer(int serverId) {
		serverServices.deleteServer(serverId);
	}

	/**
	 * Delete the server data and his workers data object in space where the serverId is the same as given serverId
	 */

	public void cleanServerData(Integer serverId) throws Exception {
		serverServices.cleanServerData(serverId);
	}

	/**
	 * Returns an array holding all the project's server objects which were written to space...
	 */
	public ServerData[] getServers() {
		return serverServices.getProjectServers();
	}

	/**
	 * Returns server count of specific projectKey
	 */
	public int getServerCount(String projectKey) {
		return serverServices.getServerCount(projectKey);
	}
	
	public int getServerRunningCount(String projectKey) {
		return serverServices.getServerRunningCount(projectKey);
	} 

	/**
	 * Returns a ServerCommand object by its status
	 */
	public ServerCommand getServerCommand(int serverId) throws Exception {
		return serverServices.getServerCommand(serverId);
	}

	/**
	 * Updates a ServerCommand's status in space
	 */
	public void updateCommandStatus(long commandId, MessageStatus status) {
		serverServices.updateCommandStatus(commandId, status);
	}

	/**
	 * Updates the related ServerData object last update time.
	 */
	public void updateServerLastUpdate(int serverId) throws Exception {
		serverServices.updateServerLastUpdate(serverId);
	}

	public ServerData getServerCommited(int serverId) {
		return serverServices.getServerDataCommited(serverId);
	}

	/**
	 * Sets the debug mode of the related server.
	 */
	public void setServerDebugMode(int serverId, boolean isLoadInDebugMode) throws Exception {
		serverServices.setServerDebugMode(serverId, isLoadInDebugMode);
	}

	/**
	 * Recovery for a dead server, in this order: log an activity record, mark the server not
	 * alive, mark each of its workers not alive, remove its triggers, then fail its in-process
	 * commands.
	 */
	public void updateServerNotAlive(int serverId) {
		String abortMessage = "Server " + serverId + " was terminated abnormally. Recovery has been executed.";
		writeActMessage(projectKey, 0, 0, 0L, 0, 15, abortMessage, null, 0, "", false);

		serverServices.updateServerNotAlive(serverId);

		// Update workers data NOT alive
		WorkerData[] workers = getWorkers(serverId);
		for (WorkerData worker : workers) {
			worker.setIsAlive(false);
			space.write(worker);
		}

		// remove(only) all triggers of the server object from space
		TriggerData[] servertriggers = getServerTriggers(serverId);
		GigaSpace gigaSpace = space.getGigaSpace();

		// Lock objects of a trigger instance are cleared before the trigger itself, so no lock is
		// left pointing at a removed trigger.
		for (TriggerData trigger : servertriggers) {
			clearTriggerLockObjects(trigger.getTriggerInstanceId());

			// Only the exact trigger instance is removed: its instance id, trigger id and project
			// key must all match. Other objects of the server stay in the space.
			String query = "triggerInstanceId=" + trigger.getTriggerInstanceId() + " AND triggerId=" + trigger.getTriggerId() + " AND projectKey='"
					+ trigger.getProjectKey() + "'";
			
			Logger.logMessage(LogLevel.LEVEL_INFO,LogModules.SERVER, " Trying to clear trigger from Space, " + query);
			
			gigaSpace.clear(new SQLQuery<TriggerData>(TriggerData.class, query));
		}

		// brief pause before updating the server's pending commands
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Commands are selected by this instance's project key, not by the trigger's key used
		// above.
		String query = "projectKey='" + projectKey + "'" + " And targetServerId=" + serverId;
		// update all in process messages, to Failed status in order to avoid stucking in procuessing status
		SQLQuery<ServerCommand> sqlquery = new SQLQuery<ServerCommand>(ServerCommand.class, query);

		// update remaning pending messages and set to "failed"
		for (ServerCommand msg : gigaSpace.readMultiple(sqlquery)) {
			// Only IN_PROCESS commands are switched to FAILED, so they are not left stuck in
			// processing. Commands in any other status are left untouched.
			if (msg.getMessageStatus().equals(MessageStatus.IN_PROCESS)) {
				msg.setMessageStatus(MessageStatus.FAILED);
				space.write(msg);
			}
		}
	}

	/**
	 * Registers a worker in the space
	 */
	public void registerWorker(WorkerData workerdata) {
		workerServices.registerWorker(workerdata);
	}

	/**
	 * Recalculates the license type of the worker
	 */
	public void initWorkerLicenseType(WorkerData workerdata) {
		workerServices.recalculateWorkerLicenseType(workerdata);
	}

	/**
	 * Unregister the given worker in the space and delete it's data from space
	 */
	public void unregisterWroker(int workerId) {
		workerServices.unregisterWorker(workerId);
	}

	/* returns the worker data */
	public WorkerData[] getProjectWorkers() {
		return workerServices.getProjectWorkers();
	}

	public ArrayList<Integer> getWorkersIdx(int serverId) {
		return workerServices.getWorkersIdx(serverId);
	}

	public WorkerData[] getWorkers(int serverId) {
		return workerServices.getWorkers(serverId);
	}

	public WorkerData getWorkerData(int workerId) {
		return workerServices.getWorkerData(workerId);
	}

	public WorkerData getWorkerDataCommited(int workerId) {
		return workerServices.getWorkerDataCommited(workerId);
	}

	/* write a worker data */
	public void setWorkerData(WorkerData data) {
		 workerServices.setWorkerData(data);
	}

	/* set OAM-updatesavepoint(messageserver update) */
	public void updateSavePoint(long msgId, long fsId, long fsSequencId, int pSequenId, long threadId, byte[] savePoint) {
		workerServices.updateSavePoint(msgId, fsId, fsSequencId, pSequenId, threadId, savePoint);
	}

	/*
	 * Update sub flow for parallel
	 */
	public void updateParallelChield(long pSequenId, Long threadId, long messageId) {
		workerServices.updateParallelChield(pSequenId, threadId, messageId);
	}

	/**
	 * Informs all servers that there is a suspend on a subflow
	 */
	public void informServersSuspendFsid(Long messageId, long FSId, String typeStr, int serverId) throws ApplicationException, InstantiationException,
			IllegalAccessException {
		workerServices.informServersSuspendFsid(messageId, FSId, typeStr, serverId);
	}

	/**
	 * returns the first suspend subflow id that contained in the given list
	 */
	public String isSuspendFsId(ArrayList<Long> fatherFlows) {
		return workerServices.isSuspendFsId(fatherFlows);
	}

	/**
	 * updates timeout msg worker to DONE
	 */
	public void updateTimeoutKillMsgDone(long timeoutKillMsgId) throws ApplicationException {
		workerServices.updateTimeoutKillMsgDone(timeoutKillMsgId);
	}

	/**
	 * updates timeout msg worker to USER_MSG_OCCURE
	 */
	public boolean updateTimeoutKillMsgUserMessageOccure(long timeoutKillMsgId) throws ApplicationException {
		return workerServices.updateTimeoutKillMsgUserMessageOccure(timeoutKillMsgId);
	}

	/**
	 * Creates TimoutKillCommand
	 */
	public long addTimeoutKillLimitationCommand(WorkerData worker, long FSId, long subFlowProviderId, long serverWorkerId, Date startDate, Date endDate)
			throws ApplicationException, InstantiationException, IllegalAccessException {
		return workerServices.addTimeoutKillLimitationCommand(worker, FSId, subFlowProviderId, serverWorkerId, startDate, endDate);
	}

	/**
	 * Update the worker data - increasing the number of messages the worker did and sets the worker as not alive
	 */
	public void workerAbort(WorkerData worker) {
		workerServices.workerAbort(worker);
	}

	/* Return the number of workers in the project */
	public int getWorkersCount() {
		return workerServices.getWorkersCount();
	}

	/**
	 * Updates the alive status of a worker in a project in space
	 */
	public void updateLastIsAlveWorker(Integer workerId, String status) {
		workerServices.updateLastIsAlveWorker(workerId, status);
	}

	public void updateWorkerStatus(Integer workerId, String status, WorkerData.Status workerStatus) {
		workerServices.updateWorkerStatus(workerId, status, workerStatus);
	}

	/**
	 * Updates the alive status of the server in the project in space where the serverId is the same as the given serverId
	 */
	public void updateLastIsAlveServer(Integer serverId, Integer workersIdx, String status) {
		workerServices.updateLastIsAlveServer(serverId, workersIdx, status);
	}

	/**
	 * not alive worker server
	 */
	public void updateNotIsAlve(Integer workerId, Integer serverId, String status) {
		workerServices.updateNotIsAlve(workerId, serverId, status);
	}

	/**
	 * Registers a trigger in the space
	 */
	public Long registerTrigger(int serverId, Long seqId, Long uniqId, Long providerId, String type, int maxReqMsg, int creationTime,
			int workersLicenseNum) throws ApplicationException {
		return triggerServices.registerTrigger(serverId, seqId, uniqId, providerId, type, maxReqMsg, creationTime, workersLicenseNum);
	}

	/**
	 * Unregister the given trigger in the space
	 */
	public void unregisterTrigger(long uniqueId) {
		triggerServices.unregisterTrigger(uniqueId);
	}

	/* returns the trigger messages that waits to send to server */
	public int getBufferUsage(Long serverId, Long uniqId, Long providerId) {
		return triggerServices.getBufferUsage(serverId, uniqId, providerId);
	}

	public TriggerData getTriggerData(Long uniqueId) {
		return triggerServices.getTriggerData(uniqueId);
	}

	public void setTriggerData(TriggerData data) {
		triggerServices.setTriggerData(data);
	}

	/* updates last check can work trigger time */
	public void updateLastCheckCanWork(Long uniqueId) {
		triggerServices.updateLastCheckCanWork(uniqueId);
	}

	/* updates last message writed time */
	public void updateLastMessageWritted(Long uniqueId) {
		triggerServices.updateLastMessageWritted(uniqueId);
	}

	public void deleteSchedulerTable(int serverID) {
		triggerServices.deleteSchedulerTable(serverID);
	}

	public void InsertScheduler(int serverID, Integer seqId, Integer uniqId, String type, Long active, Long interval, Long repeate, Long timesOfWork,
			String fixeTimes, String repeatType) {
		triggerServices.InsertScheduler(serverID, seqId, uniqId, type, active, interval, repeate, timesOfWork, fixeTimes, repeatType);
	}

	public Scheduler[] getSchedulers() {
		return triggerServices.getSchedulers();
	}

	/* returns all server trigger data */
	public TriggerData[] getServerTriggers(int serverId) {
		return triggerServices.getServerTriggers(serverId);
	}

	// FLOWER FUNCTIONS

	/**
	 * Loads the data of the given 'project' in the space
	 * 
	 * @throws ApplicationException
	 */
	public void loadProjectTransactional(ProjectMetadata project, boolean isLoadWithoutSpace) throws ApplicationException {
		// The 500 is passed as the transaction timeout. The whole project load commits or rolls
		// back as one unit.
		TransactionStatus transactionStatus = space.getNewTransaction(500);

		String logPrefix = "loadProjectTransactional - %s.";
		String logMsgWithProject = logPrefix + "[PROJECT:%s]";
		try {
			projectServices.loadProject(project, isLoadWithoutSpace);
			space.commitTransaction(transactionStatus);
			String msg = String.format(logMsgWithProject, "loadProject LOADED", projectKey);
			Logger.logMessage(LogLevel.LEVEL_INFO, module, msg);
		}

		catch (Exception e) {
			String msg = String.format(logMsgWithProject, "loadProject FAILED to load", projectKey);
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, msg, e, 0);
			try {
				space.rollbackTransaction(transactionStatus);
				msg = String.format(logMsgWithProject, "loadProject rollback SUCCESS", projectKey);
				Logger.logMessage(LogLevel.LEVEL_INFO, module, msg);
			} catch (Exception e1) {
				msg = String.format(logMsgWithProject, "loadProject rollback FAILED", projectKey);
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, msg, e, 0);
				throw new ApplicationException(e1);
			}
			throw new ApplicationException(e);
		}
	}

	/* checks if the project exists */
	public Boolean isProjectExist(String projectKey) throws Exception {
		return projectServices.isProjectExist(projectKey);
	}

	/*
	 * Updates the project state of a single project in the space where it's projectKey
	 * is the same as given projectKey
	 */
	public void updateProjectStatePUTransactional(String projectKey, ProjectState state) throws ApplicationException {

		TransactionStatus transactionStatus = null;
		String logPrefix = "updateProjectStatePUTransactional - %s.";
		String logMsgWithProject = logPrefix + "[PROJECT:%s]";
		try {
			// The state change is committed only if updateProjectStatePU returns normally. On any
			// failure it is rolled back and rethrown as ApplicationException.
			transactionStatus = space.getNewTransaction();
			projectServices.updateProjectStatePU(projectKey, state);
			space.commitTransaction(transactionStatus);

			String msg = String.format(logMsgWithProject, "project RUNNING", projectKey);
			Logger.logMessage(LogLevel.LEVEL_INFO, module, msg);
		} catch (Exception e) {
			String msg = String.format(logMsgWithProject, "FAILED to switch to RUNNING", projectKey);
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, msg, e, 0);
			try {
				space.rollbackTransaction(transactionStatus);
				msg = String.format(logMsgWithProject, "loadProject rollback SUCCESS", projectKey);
				Logger.logMessage(LogLevel.LEVEL_INFO, module, msg);
			} catch (Exception e1) {
				msg = String.format(logMsgWithProject, "loadProject rollback FAILED", projectKey);
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, msg, e, 0);
				throw new ApplicationException(e);
			}
			throw new ApplicationException(e);
		}
	}

	/**
	 * The reserved license count is written only while it is still unset, so the first caller's
	 * value stays. A second call with a different number changes nothing. Failures are rolled back
	 * and not reported.
	 */
	public void updateProjectnumberOfFixedLicense(String proKey, int number) {
		TransactionStatus transactionStatus = space.getNewTransaction();

		try {
			ProjectData project = getProjectData(proKey);
			if (project.getReservedLicenseThreads() == null) {
				project.setReservedLicenseThreads(number);
				space.write(project);
				space.commitTransaction(transactionStatus);

			} else {
				space.rollbackTransaction(transactionStatus);
			}
		} catch (Exception e) {

			space.rollbackTransaction(transactionStatus);
		}
	}

	/**
	 * Get project mode
	 */
	public String getProjectState(String projKey) throws ApplicationException {
		return projectServices.getProjectState(projKey);
	}

	public ProjectState getProjectComittedState(String projKey) {
		return projectServices.getProjectComittedState(projKey);
	}

	public ProjectState getProjectComittedState() {
		return getProjectComittedState(projectKey);
	}

	/**
	 * Returns 0 when the stop was requested, ERROR_SPACE when the project does not exist or the
	 * call failed, and -2 when a shutdown is already in progress.
	 */
	public int stopProject(String projKey, int shutdownTimeout) {
		int returnVal = 0;

		try {
			ProjectState projectState = projectServices.getProjectComittedState(projKey);

			// if project not exist
			if (projectState == ProjectState.NOT_EXIST) {
				returnVal = SpaceServices.ERROR_SPACE;
			}
			// project already shutting down
			else if (projectState == ProjectState.SHUTDOWN_IN_PROGRESS) {
				String message = String.format("stopProject - %s.Project:[%s],Timeout:[%d] seconds", "project already in shutdown state", projKey,
						shutdownTimeout);
				Logger.logMessage(LogLevel.LEVEL_WARN, module, message);

				returnVal = -2;
			} else {
				// go for it
				projectServices.stopProject(projKey, shutdownTimeout);
			}

		} catch (Exception e) {
			returnVal = SpaceServices.ERROR_SPACE;
			e.printStackTrace();
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, e.getMessage(), e, returnVal);
		}

		return returnVal;
	}

	/**
	 * Starts the server in the space
	 * 
	 */
	public ServerData startServer(Integer serverId, List<ServerData.Status> stateFilter) {
		return serverServices.startServer(serverId, stateFilter);
	}

	/**
	 * Stops the server in the space
	 * 
	 */
	public boolean stopServer(Integer serverId, Integer stoppedBy, List<ServerData.Status> stateFilter) {
		return serverServices.stopServer(serverId, stoppedBy, stateFilter);
	}

	/**
	 * Kills the server in the space
	 * 
	 */
	public ServerData deleteServer(Integer serverId, List<ServerData.Status> stateFilter) {
		return serverServices.deleteServer(serverId, stateFilter);
	}

	/**
	 * Shuts down the project
	 */
	public void shutdownProject(String projKey, int timeout) throws InterruptedException, ApplicationException, InstantiationException, IllegalAccessException {
		projectServices.shutdownProject(projKey, timeout);
	}

	/**
	 * The cleanProjectFromSpace operation is used to clean the space of all project's obects...
	 */
	public void cleanProject(String projectkey, boolean removeProjCnt, Integer serverId) {
		projectServices.cleanProject(projectkey, removeProjCnt, serverId);
	}

	/**
	 * Returns an array holding all the objects from space of type ProjectData...
	 */
	public ProjectData[] getProjects() {
		return projectServices.getProjects();
	}

	/**
	 * Returns a ProjectData object which corresponds to the given 'key'
	 */
	public ProjectData getProjectData(String key) throws ApplicationException {
		return projectServices.getProjectData(key);
	}

	public ProjectData readProjectDataCommited(String key) throws ApplicationException {
		return projectServices.readProjectDataCommited(key);
	}

	public ProjectData getProjectDataComitted(String key) throws ApplicationException {
		return projectServices.getProjectDataComitted(key);
	}

	public void reloadMessagesTypes(String projKey) throws InterruptedException, ApplicationException, InstantiationException, IllegalAccessException {
		projectServices.ReloadMessagesTypes(projKey);
	}

	/**
	 * sets project debug mode
	 */
	public void setProjectDebugMode(String projKey, boolean isLoadInDebugMode) {
		projectServices.SetProjectDebugMode(projKey, isLoadInDebugMode);
	}

	/**
	 * Gets project debug mode
	 */
	public boolean getProjectDebugMode(String projK) throws ApplicationException {
		return projectServices.getProjectDebugMode(projK);
	}

	/**
	 * Removes and updates data in space after done of a specific flow
	 */
	public void flowDone(WorkerData worker, long flowId, long subFlowId, long nodeId) throws ApplicationException {
		flowServices.flowDone(worker, flowId, subFlowId, nodeId, true);
	}

	/**
	 * Removes and updates data in space after abort of a specific flow
	 */
	public void flowAbort(WorkerData worker, long flowId, long subFlowId, long nodeId) throws ApplicationException {
		flowServices.flowAbort(worker, flowId, subFlowId, nodeId, true);
	}

	/**
	 * Removes and updates data in space after abort of a specific flow - blocked
	 */
	public void flowAbortTrans(WorkerData worker, long flowId, long subFlowId, long nodeId) throws ApplicationException {
		flowServices.flowAbort(worker, flowId, subFlowId, nodeId, false);
	}

	public ArrayList<FlowSequenceData> flowRangeAbort(WorkerData worker, long flowId, long subFlowId, long nodeId, boolean isSuspend) throws Exception {
		return flowServices.flowRangeAbort(worker, flowId, subFlowId, nodeId, isSuspend);
	}

	/**
	 * Decrease flow instance counter
	 */
	public void reduceInstanceCounter(long flowId, long subFlowId) throws ApplicationException {
		flowServices.reduceInstanceCounter(flowId, subFlowId);
	}

	public FlowData getFlowExclusive(long flowId, long subFlowId) throws ApplicationException {
		return flowServices.getFlowExclusive(flowId, subFlowId);
	}

	public FlowData getFlowDataCommited(long flowId, long subFlowId) {
		return flowServices.getFlowDataCommited(flowId, subFlowId);
	}

	public FlowData[] getFlowsDataCommited() {
		return flowServices.getFlowsDataCommited();
	}

	public BpData[] getBpDataCommited() {
		return bpServices.getBpDataCommited();
	}

	public Date getFlowTimeoutLimitation(long uniqueId, long subUniqueId) {
		return flowServices.getFlowTimeoutLimitation(uniqueId, subUniqueId);
	}

	public String getFlowTimeoutPolicy(long uniqueId, long subUniqueId) {
		return flowServices.getFlowTimeoutPolicy(uniqueId, subUniqueId);
	}

	/**
	 * Update the flow enable status
	 * 
	 * @return null if no changes has done (new value same as current value), TRUE if value changed to true, and FALSE if value changed to false
	 */
	public Boolean updateFlowEnableStatus(long flowId, long subFlowId, boolean isEnabled) throws ApplicationException {
		return flowServices.updateFlowEnableStatus(flowId, subFlowId, isEnabled);
	}

	public void updateFlowData(FlowData flow) {
		flowServices.updateFlowData(flow);
	}

	/**
	 * returns true is the flow enable otherwise false
	 */

	public boolean isFlowEnable(long flowId, long subFlowId) {
		return flowServices.isFlowEnable(flowId, subFlowId);
	}

	public boolean isFlowActive(long flowId, long subFlowId) {
		return flowServices.isFlowActive(flowId, subFlowId);
	}

	/**
	 * -23 is returned when canInvokeFlow throws. Errors are logged and rolled back here rather
	 * than propagated, so callers must check the result code.
	 */
	public int canInvokeFlowTransactional(long flowId, long subFlowId, long bpId, long persistedcallId) throws ApplicationException {
		TransactionStatus transactionStatus = space.getNewTransaction();
		int res = -23;
		try {
			res = flowServices.canInvokeFlow(flowId, subFlowId, bpId, persistedcallId);
			space.commitTransaction(transactionStatus);
		} catch (Exception e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module,
					"canInvokeFlowTransactional unexpected error " + String.format("%d-%d-%d", flowId, subFlowId, bpId), e, 0);
			try {
				space.rollbackTransaction(transactionStatus);
			} catch (Exception e1) {
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, "canInvokeFlowTransactional unexpected error - rollback", e1, 0);
			}
		}

		return res;
	}

	/* create variable with data */
	public Variable buildVariableData(String id, String name, Object value, String fatherFlowId, Variable.BlobDataType blobDataType) {
		return variableServices.buildVariableData(id, name, value, fatherFlowId, blobDataType);
	}

	/*
	 * Store the given value inside a Variable and then writes it to the space
	 */
	public void sharedValSet(String id, String name, Object value, String fatherFlowId, Variable.BlobDataType blobDataType) {
		variableServices.sharedValSet(id, name, value, fatherFlowId, blobDataType);
	}

	/*
	 * Returns the value of the variable, whose id equals to 'id', from space
	 */
	public Object sharedValGet(String id) {
		return variableServices.sharedValGet(id);
	}

	/* read variable by id */
	public Variable readVariableById(String variableId) {
		return variableServices.readVariableById(variableId);
	}

	/*
	 * Removes variable from space by given id
	 */
	public void removeVariableById(String id) {
		variableServices.removeVariableById(id);
	}

	/*
	 * Removes variable from space where it's id starts with given string
	 */
	public void removeVariableStartingWith(String startsWith) {
		variableServices.removeVariableStartingWith(startsWith);
	}

	/*
	 * Try to acquire/lock an object after exist or create
	 */
	public int Lock(String lockObjectName, long persistedCallId, int timeoutSeconds, LockType lockType, boolean exclusive) {
		return lockServices.Lock(lockObjectName, persistedCallId, timeoutSeconds, lockType, exclusive);
	}

	/*
	 * Release a lock
	 */
	public int unLock(String lockObjectName) {
		return lockServices.unLock(lockObjectName);
	}

	/**
	 * Posts an event 'eventName'...
	 */
	public void postEvent(String eventName, Integer projectId, String eventValue, byte[] responseXML, int timeOutMilliseconds) {
		eventServices.postEvent(eventName, projectId, eventValue, responseXML, timeOutMilliseconds);
	}

	/**
	 * Waits for an event with the given 'eventName'... and if in case success to provide the event with it's data return the event's data where the timout
	 * occurs return null
	 */
	public EventData waitForEvent(String eventName) {
		return eventServices.waitForEvent(eventName);
	}

	/**
	 * Write activity message
	 */
	public void writeActMessage(String projKey, Integer serverId, Integer workersIdx, Long messageId, Integer FaltherId, Integer type, String messageText,
			byte[] xmlReport, Integer level, String statusCode, Boolean toRecovery) {
		activityServices.writeActMessage(projKey, serverId, workersIdx, messageId, FaltherId, type, messageText, xmlReport, level, statusCode, toRecovery);
	}

	public ActivityMessageData getActMessage() {
		return activityServices.getActMessage();
	}

	public void clearTriggerLockObjects(long uniqId) {
		lockServices.clearTriggerLockObjects(uniqId);
	}

	public void clearFSIDLockObjects(long FSId) {
		lockServices.clearFSIDLockObjects(FSId);
	}

	public Lock getLockObject(String key, String id) {
		return lockServices.getLockObject(key, id);
	}

	public Lock[] getLocks(String id) {
		return lockServices.getLocks(id);
	}

	public void clearProjectWorkersLockObjects(String projKKey) {
		lockServices.clearProjectWorkersLockObjects(projKKey);
	}

	/*
	 * Register debugClientId to the project
	 */
	public Integer attachToProject(String projKey, Integer debugClientId) throws Exception {
		return debuggerServices.attachToProject(projKey, debugClientId);
	}

	/*
	 * Unregister debugClientId from the project
	 */
	public Integer detachFromProject(String projKey, Integer debugClientId) throws Exception {
		return debuggerServices.detachFromProject(projKey, debugClientId);
	}

	/*
	 * Add/update break point or suspend in space
	 */
	public int addOrUpdateBreakPointOrSuspend(String projKey, int bpId, int flowId, int stepId, int type, int tableId, String devExpression,
			String depExpression) {
		return debuggerServices.addOrUpdateBreakPointOrSuspend(projKey, bpId, flowId, stepId, type, tableId, devExpression, depExpression);
	}

	/* Delete break point/suspend from space */
	public int deleteBreakPointOrSuspend(String projKey, int bpId, int flowId, int stepId, int type, int tableId) {
		return debuggerServices.deleteBreakPointOrSuspend(projKey, bpId, flowId, stepId, type, tableId);
	}

	/* Check if a break point/suspend is defined for current method */
	public String checkBreakPointOrSuspend(String projKey, int bpId, int flowId, int stepId, int type, int tableId) {
		return debuggerServices.checkBreakPointOrSuspend(projKey, bpId, flowId, stepId, type, tableId);
	}

	/* return all project break points and suspends */
	public String getBreakPointsAndSuspends(String projKey) {
		return debuggerServices.getBreakPointsAndSuspends(projKey);
	}

	/* Set continue state for a thread */
	public int setContinueStatePerThread(String projKey, int threadId) {
		return debuggerServices.setContinueStatePerThread(projKey, threadId);
	}

	/*
	 * Check thread mode (Stop, Step into, Step return etc.) for a given thread id
	 */
	public int checkThreadMode(String projKey, int fsId, int nodeId) {
		return debuggerServices.checkThreadMode(projKey, fsId, nodeId);
	}

	/*
	 * Set next step for given thread in thread table
	 */
	public int setNextStep(String projKey, int threadId, int state, boolean mustUpdate) {
		return debuggerServices.setNextStep(projKey, threadId, state, mustUpdate);
	}

	/* set the state to stoppedByMgEvaluator for all project threads */
	public int setStopModeState4AllThreads(String projKey) {
		return debuggerServices.setStopModeState4AllThreads(projKey);
	}

	/* set the state to RunMode for all project threads */
	public int setRunModeState4AllThreads(String projKey) {
		return debuggerServices.setRunModeState4AllThreads(projKey);
	}

	/* Get all thread data */
	public ExecutionStatus getThreadData(String projKey, int threadId, String docId) {
		return debuggerServices.getThreadData(projKey, threadId, docId);
	}

	/*
	 * write new thread in thread table
	 */
	public int setThreadData(ExecutionStatus threadData) {
		return debuggerServices.setThreadData(threadData);
	}

	/*
	 * Delete thread data with given id
	 */
	public int deleteThreadData(String projKey, int threadId) {
		return debuggerServices.deleteThreadData(projKey, threadId);
	}

	/*
	 * check if threa exixstds
	 */
	public int checkThreadExists(String projKey, int threadId, String docId) {
		return debuggerServices.checkThreadExists(projKey, threadId, docId);
	}

	/* update thread data */
	public int updateThreadData(String projKey, int threadId, int curLine, String method) {
		return debuggerServices.updateThreadData(projKey, threadId, curLine, method);
	}

	/*
	 * Write new thread in thread table
	 */
	public int createThreadData(String projKey, int needSave, int runtimeId, int mgLine, int mgColumn, int debugVsIde, int isChild, String border,
			int isAdapter, String State, int sequencId) {

		// Parent is the last entry of the runtime tree and grandparent the one before it. With an
		// empty tree, -1 is returned and nothing is written. With a single entry, grandparent
		// stays 0.
		FlowSequenceData flowSequenceData = getRutimeTreeItemData(sequencId, 1);
		if (flowSequenceData == null) {
			return -1;
		}
		int parentId = flowSequenceData.getThreadId().intValue();
		// The sequence id is also used as the worker id for this lookup; the grid id is that
		// worker's current message id.
		String gridId = getWorkerData(sequencId).getCurrentMessageId().toString();
		FlowSequenceData grandparentSequenceData = getRutimeTreeItemData(sequencId, 2);

		int grandparentId = 0;
		if (grandparentSequenceData != null) {
			grandparentId = grandparentSequenceData.getThreadId().intValue();
		}

		int res = debuggerServices.createThreadData(projKey, parentId, runtimeId, mgLine, mgColumn, grandparentId, isChild, gridId, isAdapter, State, sequencId);

		// Once the thread row exists, all ancestor threads of the tree are built as well.
		ArrayList<FlowSequenceData> runtimeTree = getRuntimeTree(sequencId);
		debuggerServices.buildParentsThreads(projKey, runtimeTree, sequencId);

		return res;
	}

	public String getProjectThreads(String projKey) {
		return debuggerServices.getProjectThreads(projKey);
	}

	public ExecutionStatus getFirstBreakPointThreadData(String projKey) {
		return debuggerServices.getFirstBreakPointThreadData(projKey);
	}

	public ExecutionStatus getFirstThreadData(String projKey) {
		return debuggerServices.getFirstThreadData(projKey);
	}

	public ExecutionStatus getParentThreadData(String projKey, String mainFlowId, int nodeId, int isAdapterParent) {
		return debuggerServices.getParentThreadData(projKey, mainFlowId, nodeId, isAdapterParent);
	}

	/**
	 * Gives "parentThread#|#grandparentThread", with 0 for any missing level. For example, a tree
	 * whose last two thread ids are 7 then 12 gives "12#|#7"; an empty tree gives "0#|#0".
	 */
	public String getThreadIdData(int sequencId) {
		FlowSequenceData flowSequenceData = getRutimeTreeItemData(sequencId, 1);
		Long parentId = (long) 0;
		if (flowSequenceData != null) {
			parentId = flowSequenceData.getThreadId();
		}
		FlowSequenceData grandparentSequenceData = getRutimeTreeItemData(sequencId, 2);
		Long grandparentId = (long) 0;
		if (grandparentSequenceData != null) {
			grandparentId = grandparentSequenceData.getThreadId();
		}
		return parentId + "#|#" + grandparentId;
	}

	/**
	 * subtract counts back from the end of the tree: 1 is the last item and 2 the one before. For
	 * example, size 3 with subtract 2 returns index 1. Returns null when the tree has fewer than
	 * subtract items.
	 */
	private FlowSequenceData getRutimeTreeItemData(int sequenceId, int subtract) {
		ArrayList<FlowSequenceData> runtimeTree = getRuntimeTree(sequenceId);
		int sizeTree = runtimeTree.size();
		if (sizeTree == 0) {
			return null;
		} else if (sizeTree < subtract) {
			return null;
		} else {
			return runtimeTree.get(sizeTree - subtract);
		}
	}

	private ArrayList<FlowSequenceData> getRuntimeTree(int sequenceId) {
		// The sequence id is used as a worker id to find the tree.
		return getWorkerData(sequenceId).getFullRuntimeTree();
	}

	/**
	 * A worker counts as working when its current message id is non-zero. All servers returned by
	 * getServers are scanned.
	 */
	public int getWorkingNoOfThreads(String projKey) {
		int workingCount = 0;
		for (ServerData serverData : getServers()) {
			// get server worker's
			WorkerData[] workers = getWorkers(serverData.getServerId());
			for (WorkerData w : workers) {
				if (w.getCurrentMessageId() != 0) {
					workingCount++;
				}
			}
		}

		return workingCount;
	}

	/**
	 * Writes the given 'message' data to space
	 */
	public int writeMessage(Object messge) {
		return externalRequestServices.writeMessage(messge);
	}

	/**
	 * Removes the response message and it's data from the space and returns'...
	 */
	public ExternalResponse getResponseMessage(String msgId, int timeoutSeconds) {
		return externalRequestServices.getResponseMessage(msgId, timeoutSeconds);
	}

	public TriggerData[] getTriggers() {
		return serverServices.getProjectTriggers();
	}

	public int getServerWorkersCount(int serverId) {
		return workerServices.getServerWorkersCount(serverId);
	}

	public FlowRequest[] getFlowRequests() {
		return flowServices.getFlowRequests();
	}

	public int getPendingFlowRequests() {
		return flowServices.getPendingFlowReqCount();
	}

	public String getFlowRequestStarted(Long MessageId) {
		return flowServices.getFlowRequestStarted(MessageId).getCreatedTimestamp().toString();
	}
	
	public int getTriggerServers() {
		return serverServices.getTriggerServers();
	}

	public String getLastTriggerInvocation() {
		// Returns an empty string when no trigger is found.
		TriggerData lastTrigger = serverServices.getLastTriggerInvocation();
		if (lastTrigger != null) {
			return lastTrigger.getLastWriteMessage().toString();
		}
		return "";
	}

	public String getLastWorkerActivity() {
		// Returns an empty string when no worker is found.
		WorkerData lastWorker = workerServices.getLastWorkerActivity();
		if (lastWorker != null) {
			return lastWorker.getWorkerLastIsAlive().toString();
		}
		return "";
	}

	public boolean isCounterExists() {
		// Reports false rather than failing when the counter service was never created.
		return (countersServices == null) ? false : countersServices.isCounterObjExist();
	}

	/* returns global setting object */
	public GlobalSettings getGlobalSettings() {
		return globalServices.getGlobalSettings();
	}

	public void updateGlobalSettings(final GlobalSettings globalSettings) {
		// The updater ignores the current value and returns the given object, so the whole
		// settings object is replaced.
		globalServices.updateGlobalSettings(globalServices.new GlobalUpdater() {
			@Override
			public GlobalSettings updateGlobal() {
				return globalSettings;
			}
		});
	}

	public void loadLicenseData(String company, String customerName, Integer numberOfLicenses, String licenseKey, String type, String expirationTime) {
		licenseServices.initLicenseData(company, customerName, numberOfLicenses, licenseKey, type, expirationTime);
	}

	public void RecalculateLicenseType(String projectKey) throws ApplicationException, InstantiationException, IllegalAccessException {
		licenseServices.RecalculateLicenseType(projectKey);
	}

	public CountersServices getCountersServices() {
		return countersServices;
	}

	public MessageServices getMessageServices() {
		return messageServices;
	}

	public ServerServices getServerServices() {
		return serverServices;
	}

	public TriggerServices getTriggerServices() {
		return triggerServices;
	}

	public ProjectServices getProjectServices() {
		return projectServices;
	}

	public VariableServices getVariableServices() {
		return variableServices;
	}

	public LockServices getLockServices() {
		return lockServices;
	}

	public FlowServices getFlowServices() {
		return flowServices;
	}

	public BpServices getBpServices() {
		return bpServices;
	}

	public DebuggerServices getDebuggerServices() {
		return debuggerServices;
	}

	public WorkerServices getWorkerServices() {
		return workerServices;
	}

	public ExternalRequestServices getExternalRequestServices() {
		return externalRequestServices;
	}

	public DeployServices getDeployServices() {
		return deployServices;
	}

	public GlobalServices getGlobalServices() {
		return globalServices;
	}

	public LicenseServices getLicenseServices() {
		return licenseServices;
	}

	public Space getSpace() {
		return space;
	}

	public LicenseFeature[] getLicenseFeaturesCommited() {
		return licenseServices.getLicenseFeaturesCommited();
	}

	public void reloadConversionTable(ConversionRepository crepository, String projectKey) {
		conversionServices.reloadConversionTable(crepository, projectKey);
	}

	public void clearLocalConversionTable() {
		conversionServices.clearLocalObjects();
	}

	public String convert(String inString, String fromFormat, String toFormat, Boolean withFormat) {
		return conversionServices.convert(inString, fromFormat, toFormat, withFormat);
	}

	public String getProjectKey() {
		return projectKey;
	}

}
