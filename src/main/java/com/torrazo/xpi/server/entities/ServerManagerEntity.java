/*
 * Represents one server process in a shared space and drives its lifecycle there through
 * spaceServices. It connects to the space on construction, then registers the server with
 * connect(). After that it reports status, loads project metadata and license data, polls for
 * commands and tracks this server's workers. Many calls refresh the server's last-update time
 * first, which works as a keep-alive. connect() stores the returned ServerData in serverData, and
 * updateServerRunning, loadProject, updateProjectStateInitialized and loadLicenseData all
 * dereference it, so connect() must return non-null before any of them is called.
 */
package com.torrazo.xpi.server.entities;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.ibolt.commons.logging.SystemInfo;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.common.SpaceDiscoveryObject;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.license.LicenseFeature;
import com.torrazo.xpi.server.data.project.ProjectState;
import com.torrazo.xpi.server.data.project.metadata.ProjectMetadata;
import com.torrazo.xpi.server.data.server.ServerData;
import com.torrazo.xpi.server.data.server.WorkerData;
import com.torrazo.xpi.server.messages.MessageStatus;
import com.torrazo.xpi.server.messages.serverCommands.ServerCommand;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class ServerManagerEntity extends BaseEntity {
	
	/**
	 * The arguments are filled in this order: caller text (toString()), step text, project key,
	 * server id and process id.
	 */
	private static final String SERVER_GET_COMMAND_FORMAT = "%s - %s.[PROJECT:%s],[ID:%d],[PROCESS:%d]";
	
	private String serverName;
	private int processId;
	private boolean loadTriggers;
	private boolean loadScheduler;
	
	private int numberOfWorkers;
	private ServerData serverData;
	private LogModules module = LogModules.SERVER;
	/**
	 * Static, so it is shared by every instance in the JVM; each loadLicenseData call overwrites
	 * it.
	 */
	public static String LICENSE_FEATURE;
	
	static
	{
		// Runs once at class load, before any instance can log, so the Logger knows which enum
		// lists the log modules.
		Logger.setLogModuleClass(LogModules.class.getName());
	}
	
	/**
	 * Takes the process id from the caller and does not check serverId; a null projectKey or
	 * serverName fails with NullPointerException at trim(). It connects with the spaceServices
	 * inherited from BaseEntity.
	 */
	public ServerManagerEntity(String space, String group, String locators, 
			String projectKey, String serverName, int serverId, int processId, boolean loadTriggers, boolean loadScheduler, int numberOfWorkers) throws ApplicationException {
		super(projectKey.trim(), serverId);
		this.serverName = serverName.trim();
		this.processId  = processId;
		this.loadTriggers = loadTriggers;
		this.loadScheduler = loadScheduler;
		this.numberOfWorkers = numberOfWorkers;
		
		connectToSpace(space, group, locators);
		
	}
	
	/**
	 * A null discovery object counts as a failure. A failed connection is only logged at error
	 * level and is not thrown, so construction still completes while unconnected.
	 */
	private void connectToSpace(String space, String group, String locators) throws ApplicationException{
		SpaceDiscoveryObject spaceDiscoveryObject = spaceServices.initGS(space, group, locators);
		boolean isValid = false;
		if(spaceDiscoveryObject != null)
			isValid = spaceDiscoveryObject.isValid();
		String msg = "";
		LogLevel level = LogLevel.LEVEL_INFO;
		if (isValid)
		{
			msg = msg+"********** Connection to space established **********";
			level = LogLevel.LEVEL_INFO;
		}
		else
		{
			msg="FAILED to connect";
			level = LogLevel.LEVEL_ERROR;
		}
		Logger.logMessage(level, module,  String.format("connectToSpace - %s.Space:[%s],Group:[%s],Locators:[%s]",msg, space, group, locators));			
		
	}

	/**
	 * Unlike the other constructor, this one checks its inputs, creates its own SpaceServices and
	 * reads the process id from the running JVM. loadTriggers, loadScheduler and numberOfWorkers
	 * keep their defaults (false, false, 0).
	 */
	public ServerManagerEntity(String space, String group, String locators,
			String projectKey, String serverName, int serverId) throws ApplicationException {
		String methodName = "ServerManagerEntity@"+Integer.toHexString(this.hashCode())+".constructor - ";
		
		//validate input parameters
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, methodName + "====== validating parameters =======");
		// Passing false to exception() makes a null project fail as a NullPointerException rather
		// than an IllegalArgumentException.
		if(projectKey == null)
		{
			throw exception("Project is NULL", false);
		}
			this.projectKey = projectKey.trim();
        spaceServices = new SpaceServices(projectKey);	

		
		if(serverName == null)
		{
			throw exception("ServerName is NULL", false);
		}
			this.serverName = serverName.trim();
		
		// Only zero is rejected, as an IllegalArgumentException; negative ids pass.
		if(serverId == 0)
		{
			throw exception("Wrong SpaceServerId - 0", true);
		}
			this.serverId = serverId;
		
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, methodName + "======= all parameters valid =======");
		
		//create log prefix; "MSG" becomes the placeholder for the message
		String logPrefix = String.format("ServerManagerEntity@%x - MSG.Project:[%s],ServerID:[%d],ServerName:[%s]",hashCode(),this.projectKey,serverId,this.serverName).replace("MSG", "%s");
		Logger.logMessage(LogLevel.LEVEL_TRACE, module,String.format(logPrefix, "started"));
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module,String.format(logPrefix,"creating processID"));
		
		String processIDStr = SystemInfo.getProcessId();
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module,String.format(logPrefix, String.format("ProcessID:[%s]",processIDStr)));
		try {
			// Parses the id as a decimal int. A non-numeric id throws NumberFormatException, which
			// is logged and rethrown unchanged and aborts construction.
			this.processId = new Integer(processIDStr);
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "processID created sucessfully");
		} catch (NumberFormatException e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module,String.format(logPrefix, "failed to parse processID"),e,0);
			e.printStackTrace();
			throw e;
		}
		//connect to space
		try {
			// Any Throwable other than ApplicationException, Errors included, is wrapped in
			// ApplicationException, so callers see only that one checked type.
			connectToSpace(space,group,locators);
		} catch (Throwable e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "unexpected error",e,0);
			if (e instanceof ApplicationException)
				throw (ApplicationException)e;
			else
				throw new ApplicationException(e);
		}
		
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(logPrefix, "*********** Created successfully ***********"));
		
	}
	
	/**
	 * Logs the message and builds the exception: an IllegalArgumentException when the flag is
	 * true, otherwise a NullPointerException. It prints the trace and returns the exception for
	 * the caller to throw.
	 */
	private static RuntimeException exception(String errorMsg, boolean illegalArgumentException) {
		Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SERVER, errorMsg+".Constructor terminated with exception");
		RuntimeException ex = illegalArgumentException ? new IllegalArgumentException(errorMsg+".Constructor terminated with exception") : new NullPointerException(errorMsg+".Constructor terminated with exception");
		// drop this helper's own frame from the trace
		StackTraceElement[] trace = ex.getStackTrace();
		// Dropping index 0 makes the trace start at the constructor that called this helper.
		ex.setStackTrace(Arrays.copyOfRange(trace,1,trace.length));
		ex.printStackTrace();
		return ex;
	}

	/**
	 * Returns null without registering when the project exists and is in SHUTDOWN_IN_PROGRESS.
	 * Otherwise it asks the space to register this server, and on success it refreshes the
	 * server's last-update time.
	 */
	public ServerData connect() throws Exception
	{
		String logPrefix = "connect - %s." + String.format("Project:[%s],ServerID:[%d],ServerName:[%s],Process:[%d]",this.projectKey,this.serverId,this.serverName,this.processId);
		Logger.logMessage(LogLevel.LEVEL_TRACE, module, String.format(logPrefix, "started"));
		
		if(spaceServices.isProjectExist(this.projectKey))
		{
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(logPrefix, "found in space"));
			String strState = spaceServices.getProjectState(this.projectKey);
			
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(logPrefix,"ProjectState:["+strState+"]"));
			// valueOf throws IllegalArgumentException if the stored state text is not the exact
			// name of a ProjectState constant.
			ProjectState state =  ProjectState.valueOf(strState);
			if (state == ProjectState.SHUTDOWN_IN_PROGRESS)
			{
				String msg = String.format(logPrefix, "project in SHUTDOWN_IN_PROGRESS state.Method terminated");
				Logger.logMessage(LogLevel.LEVEL_WARN, module, msg);
				return null;
			}
		}
		String msgStr = String.format(logPrefix, "try to connect to space");
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, msgStr);
		ServerData res = spaceServices.connect(this.serverId, this.serverName, this.processId);
		// The result is cached even when it is null, and later methods read serverData.
		serverData = res;
		LogLevel level=null;
		String msg=null;
		if (res != null)
		{
			spaceServices.updateServerLastUpdate(this.serverId);
			level=LogLevel.LEVEL_INFO;
			msg = String.format(logPrefix, "*********** Server CONNECTED to space ***********");
		
		}
		else
		{
			level=LogLevel.LEVEL_WARN;
			msg= String.format(logPrefix, "*********** Server FAILED to connect to space ***********");
		}
		Logger.logMessage(level, module, msg);
		return res;
	}
	
	/**
	 * Sets status to RUNNING, then refreshes last-update using serverData's id, which needs an
	 * earlier successful connect(). Then it logs a banner.
	 */
	public void updateServerRunning()	throws Exception
	{
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "updateServerRunning - ServerID:["+this.serverId+"]");
		spaceServices.updateServerStatus(this.serverId,ServerData.Status.RUNNING);
		
		LogLevel level=LogLevel.LEVEL_INFO;
	
		spaceServices.updateServerLastUpdate(serverData.getServerId());
		String msg;
		msg = String.format("***************************************************************************");
		Logger.logMessage(level, module, msg);
		// Each banner line is 75 characters wide: here '*' plus "*" right-aligned in 74 columns.
		msg = String.format("*%74s", "*");
		Logger.logMessage(level, module, msg);
		// 1 + 47 (the 21-character title right-aligned) + 27 = 75, which matches the border.
		msg = String.format("*%47s%27s", "SERVER IS RUNNING NOW", "*");
		Logger.logMessage(level, module, msg);
		msg = String.format("*%74s", "*");
		Logger.logMessage(level, module, msg);
		// 1 + 30 + 2 + " [" + 8 hex digits + "]" + 31 = 75 columns.
		msg = String.format("*%30s%2s [%8x]%31s", "Reference", "=", hashCode(), "*");
		Logger.logMessage(level, module, msg);
		msg = String.format("*%25s%7s %-20s%21s", "Name", "=", "[" + serverName + "]", "*");
		Logger.logMessage(level, module, msg);
		msg = String.format("*%23s%9s [%-19s%21s", "Id", "=", serverId + "]", "*");
		Logger.logMessage(level, module, msg);
		msg = String.format("*%28s%4s [%-19s%21s", "Process", "=", processId + "]", "*");
		Logger.logMessage(level, module, msg);
		msg = String.format("*%28s%4s %-20s%21s", "Project", "=", "[" + projectKey + "]", "*");	
		Logger.logMessage(level, module, msg);
		msg = String.format("*%74s", "*");
		Logger.logMessage(level, module, msg);
		msg = String.format("***************************************************************************");
		Logger.logMessage(level, module, msg);
		
	}
	

	
    /**
     * Removes this server's record from the space; no status change is written first.
     */
    public void disconnect()
    {
    	String logPrefix = "disconnect - %s."+String.format("Project:[%s],ServerID:[%d],ServerName:[%s],ProcessID:[%d]",this.projectKey,this.serverId,this.serverName,this.processId);
    	spaceServices.deleteServer(this.serverId);
		Logger.logMessage(LogLevel.LEVEL_INFO, module, String.format(logPrefix, "************* Server Disconnected **************"));
    } 
    
    
	/**
	 * Returns NOT_EXIST when the project is absent. Otherwise it returns the state text stored in
	 * the space.
	 */
	public String getProjectState() throws Exception {
		if (!spaceServices.isProjectExist(this.projectKey))
			return ProjectState.NOT_EXIST.toString();
		else
			return spaceServices.getProjectState(this.projectKey).toString();
	}
	

	public boolean getProjectDebugMode() throws ApplicationException {
		return spaceServices.getProjectDebugMode(this.projectKey);	

	}
	
	public void updateServerDataDebugModeState(boolean debugModeLoaded) throws Exception {
		spaceServices.setServerDebugMode(this.serverId, debugModeLoaded);			
	}
	

	/**
	 * Refreshes last-update, which needs serverData from connect(), then loads the metadata
	 * through the transactional space call.
	 */
	public void loadProject(ProjectMetadata projectMetadata,boolean debugModeLoaded) throws Exception {
		String logPrefix = "loadProject - %s." + String.format("Project:[%s],ServerID:[%d],ServerName:[%s],ProcessID:[%d],IsDebugModeLoaded:[%b]",this.projectKey,this.serverId,this.serverName,this.processId, debugModeLoaded);
    	Logger.logMessage(LogLevel.LEVEL_TRACE, module, String.format(logPrefix,"started"));
    	spaceServices.updateServerLastUpdate(serverData.getServerId());
		spaceServices.loadProjectTransactional(projectMetadata, debugModeLoaded);
    	Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(logPrefix,"*********** Metadata LOADED ***********"));

	}
	
	/**
	 * Marks the project RUNNING in the space once its metadata is loaded.
	 */
	public void updateProjectStateInitialized() throws Exception {
		String logPrefix = "updateProjectStateInitialized - %s." + String.format("Project:[%s],ServerID:[%d],ServerName:[%s],ProcessID:[%d]",this.projectKey,this.serverId,this.serverName,this.processId);
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(logPrefix,"started"));
		spaceServices.updateServerLastUpdate(serverData.getServerId());
		spaceServices.updateProjectStatePUTransactional(this.projectKey, ProjectState.RUNNING);
    	Logger.logMessage(LogLevel.LEVEL_INFO, module, String.format(logPrefix,"*********** Project RUNNING ***********"));

	}
	
	/**
	 * Each poll first refreshes last-update, so polling also acts as the keep-alive. A null
	 * command means nothing is pending and is logged at trace; a real command is logged at debug.
	 * Failures are logged and rethrown.
	 */
	public ServerCommand getCommand() throws Exception
	{
		String logFormat="";
		logFormat = String.format(SERVER_GET_COMMAND_FORMAT, this.toString(),"started",this.projectKey,this.serverId,this.processId);
		Logger.logMessage(LogLevel.LEVEL_TRACE, module, logFormat);
		try {
			spaceServices.updateServerLastUpdate(this.serverId);
			logFormat = String.format(SERVER_GET_COMMAND_FORMAT, this.toString(),"KEEP-ALIVE (updateServerLastUpdate)",this.projectKey,this.serverId,this.processId);
			Logger.logMessage(LogLevel.LEVEL_TRACE, module, logFormat);
			ServerCommand command = spaceServices.getServerCommand(this.serverId);
			logFormat = String.format(SERVER_GET_COMMAND_FORMAT, this.toString(),"finished",this.projectKey,this.serverId,this.processId);
			Logger.logMessage(command==null?LogLevel.LEVEL_TRACE:LogLevel.LEVEL_DEBUG, module, logFormat+" "+command);
			return command;
		} catch (Exception e) {
			String errMsg = this.toString() + " general ERROR";
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, errMsg, e, 0);
			throw e;
		}
	}
	
	public void updateMessageCommandStatus(long messageID, String command) 
	{
		// Converts the status text into a MessageStatus before it is stored against the message
		// id.
		MessageStatus messageStatus = Utils.resolveEnumFromString(MessageStatus.class, command, true);
		spaceServices.updateCommandStatus(messageID, messageStatus);
	}

	public boolean isWorkerWorkedOnFsId(int workerServerId, long fsId) {
		WorkerData workerData = spaceServices.getWorkerData(workerServerId); 
		// Depends on the space returning worker data for the id; a null result would throw
		// NullPointerException here.
		return workerData.isWorkingOnFsId(fsId);
	}
		

	public ArrayList<Integer> getServerWorkerList() {
		ArrayList<Integer> res = spaceServices.getWorkersIdx(this.serverId);
		String logPrefix = "getServerWorkerList - %s." + String.format("Project:[%s],ServerID:[%d]",this.projectKey,this.serverId);
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(logPrefix,"Result:"+res));
		return res;
	}
	
	/**
	 * Makes one space read for the worker list plus one per worker. For example, workers [3,5]
	 * where only 5 works on fsId give [5].
	 */
	public ArrayList<Integer> getServerWorkerListWorkingOnFsId(long fsId)
	{
		ArrayList<Integer> res = new ArrayList<>();
		ArrayList<Integer> workerIds = spaceServices.getWorkersIdx(this.serverId);
		
		for (Integer workerServerId : workerIds) {
			if(isWorkerWorkedOnFsId(workerServerId.intValue(),fsId))
				res.add(workerServerId);
				
		}
		
		String logPrefix = "getServerWorkerListWorkingOnFsId - %s." + String.format("Project:[%s],ServerID:[%d],FsID:[%d]",this.projectKey,this.serverId,fsId);
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(logPrefix,"Result:"+res));
		return res;
		
	}
	
	/**
	 * A worker is suspicious when it is still flagged alive but its last alive time is more than
	 * one minute old. The method returns the ids comma-separated, or an empty string if there are
	 * none.
	 */
	public String getSuspiciousWorkers(){
		LogLevel level=LogLevel.LEVEL_INFO;
		String msg = "";
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		cal.add(Calendar.MINUTE, -1);
        Date minAgo = Utils.getDateCalculated(Calendar.MINUTE,-1);
		WorkerData[] workersArr = spaceServices.getWorkers(serverId);
		for (WorkerData workerData : workersArr) {
			if(workerData.getWorkerLastIsAlive().before(minAgo)){
				if(workerData.getIsAlive()){
				// Each match is added with a leading comma, for example ",3,8".
				msg = msg + "," + workerData.getWorkerId();
				}
			}
		}
		if(msg.length() > 0){
			// Strips the first comma, so ",3,8" becomes "3,8".
			msg = msg.substring(1);
		}
		String logPrefix = "getSuspiciousWorkers - %s.Project:["+String.format("%s],ServerID:[%d],ServerName:[%s]",this.projectKey,this.serverId,this.serverName);
		
		String outputMsg;
		// No suspects is logged quietly at trace as "Result:[0]"; suspects are logged at warn.
		if(msg.isEmpty())
		{
			level = LogLevel.LEVEL_TRACE;
			outputMsg = "Result:[0]";
		}
		else
		{
			level = LogLevel.LEVEL_WARN;
			outputMsg = String.format("Result:[%s]", msg);
		}
		Logger.logMessage(level, module, String.format(logPrefix,outputMsg));
		return msg;
	}
	
	/**
	 * Records a fresh alive time for this worker under this server and project.
	 */
	public void reportWorkerExist(int workerIdx){
		spaceServices.updateLastIsAlveServer(serverId, workerIdx, this.projectKey);
	}
	
	/**
	 * Marks this worker as not alive in the space.
	 */
	public void reportWorkerNotExist(int workerIdx){
		spaceServices.updateNotIsAlve(serverId, workerIdx, this.projectKey);
	}

	public WorkerData getWorkerData(int workerId) {
		return spaceServices.getWorkerData(workerId);
	}
	
	public String getServerName() {
		return serverName;
	}
	
	public int getProcessId() {
		return processId;
	}
	
	public boolean isLoadTriggers() {
		return loadTriggers;
	}
	
	public boolean isLoadScheduler() {
		return loadScheduler;
	}
	
	public int getNumberOfWorkers() {
		return numberOfWorkers;
	}
		
	public void stopProject() {
		spaceServices.stopProject(this.projectKey, 3);	
	}

	/**
	 * Sets the static LICENSE_FEATURE and the cached serverData, then stores the fixed-license
	 * count on the project. After that it writes serverData back to the space and loads the
	 * license record with the feature and serial number trimmed. A null numberOfFixedLicenses
	 * fails on unboxing, and a null feature or serial number fails at trim().
	 */
	public void loadLicenseData(String licenseFeature, String licenseSN,Integer licenseCount,Integer numberOfFixedLicenses,String vendorString, String expDate, String checkSum) {
		String logPrefix = "loadLicenseData - %s." + String.format("Project:[%s],ServerID:[%d],ServerName:[%s],ProcessID:[%d]",this.projectKey,this.serverId,this.serverName,this.processId);

		ServerManagerEntity.LICENSE_FEATURE = licenseFeature; 
		serverData.setLicenseFeature(licenseFeature);
		serverData.setLicenseSN(licenseSN);
		updateProjectData(numberOfFixedLicenses);
		spaceServices.writeMessage(serverData);
		spaceServices.loadLicenseData(licenseFeature.trim(),licenseSN.trim(), licenseCount, expDate,vendorString,checkSum);

    	String msg = "";		
    	msg= String.format("************ License LOADED ************** Feature:[%s],SerialNumber:[%s],LicenseCount:[%d],NumberOfFixedLicenses:[%d],VendorString:[%s],ExpDate:[%s],CheckSum:[%s]",licenseFeature,licenseSN,licenseCount,numberOfFixedLicenses,vendorString,expDate,checkSum);
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(logPrefix,msg));
		
	}
	
	/**
	 * Returns the committed feature, or null if none exists; the log then falls back to the
	 * requested name.
	 */
	public LicenseFeature getLicenseData(String licenseFeature) {
		LicenseFeature feature = spaceServices.getLicenseServices().getLicenseFeatureCommited(licenseFeature);
		String logPrefix = "getLicenseData - %s." + String.format("Project:[%s],ServerID:[%d],ServerName:[%s],ProcessID:[%d]",this.projectKey,this.serverId,this.serverName,this.processId);

		String msg = "Result:["+(feature == null? licenseFeature:feature.getLicenseFeature())+"].Feature:["+licenseFeature+"]";
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(logPrefix,msg));
		return feature;
		
	}
	
	/**
	 * Counts workers whose license status for this feature is CHECKED_OUT.
	 */
	public int getWorkersCheckedOutFeature(String licenseFeature) {
		return spaceServices.getLicenseServices().getWorkersCount(licenseFeature, null, null, WorkerData.LicenseStatus.CHECKED_OUT, null);
	}

	private void updateProjectData(int numberOfFixedLicenses) {
		spaceServices.updateProjectnumberOfFixedLicense(this.projectKey,numberOfFixedLicenses);
	}

	/**
	 * Logs used heap before and after System.gc(). The call is only a request to the JVM, so the
	 * second figure need not be lower.
	 */
	public void gc(){
		MemoryUsage beforGc = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
	     Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "before gc info : "+beforGc.getUsed());		
		System.gc();
	     MemoryUsage afterGc = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
	     Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "after  gc info : "+afterGc.getUsed());		
	}
	
	/**
	 * The class name plus hex hash; getCommand uses this as the first field in its log lines.
	 */
	@Override
	public String toString() 
	{
		return this.getClass().getSimpleName() + "@" + Integer.toHexString(this.hashCode());
	}
}
