/*
 * Manages server records kept in a GigaSpaces space for one project: it registers a running
 * server, changes its status, refreshes its heartbeat and debug flag, and carries out start, stop
 * and delete requests. Most updates to a ServerData follow one path: open a transaction on the
 * Space wrapper, read the record through getServerExclusive, change fields, write it back, then
 * commit, or roll back when a step throws. Cleanup of a server marks its workers not alive,
 * unregisters its triggers, takes its pending commands and removes its schedulers, reaching the
 * worker and trigger services through spaceServices. Most list and count queries filter on
 * projectKey and read with READ_COMMITTED. setSpace must be called before any method that touches
 * the space.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.mileren.client.CountModifiers;
import com.mileren.client.ReadModifiers;
import com.mileren.client.WriteModifiers;
import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.project.TriggerData;
import com.torrazo.xpi.server.data.server.Scheduler;
import com.torrazo.xpi.server.data.server.ServerData;
import com.torrazo.xpi.server.data.server.WorkerData;
import com.torrazo.xpi.server.messages.MessageStatus;
import com.torrazo.xpi.server.messages.serverCommands.CmdSrvStopServer;
import com.torrazo.xpi.server.messages.serverCommands.ServerCommand;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.openspaces.core.GigaSpace;
import org.springframework.transaction.TransactionException;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;

public class ServerServices {
	
    /**
     * Project key that scopes the list, count and command queries, and that stopServer,
     * deleteServer and getServer compare against a record's own project key.
     */
    private String projectKey;
    /**
     * Gives access to the worker, trigger and message services used by cleanup and stopServer; the
     * no-argument constructor leaves it null.
     */
    SpaceServices spaceServices;

    private LogModules module = LogModules.SPACESERVICES_SERVER;
    
    /**
     * Wrapper around the space that supplies transactions, exclusive reads, writes and the
     * underlying GigaSpace; it is set only through setSpace, so it stays null until that call.
     */
    private Space space;

    /**
     * Error codes passed to Logger with failures: -2 where a transaction or its rollback failed,
     * -1 for other unexpected exceptions.
     */
    public static final Integer TRANSACTION_ERROR = -2;
    public static final Integer GENERAL_ERROR = -1;
    
	
	/**
	 * Format strings for the administration actions; the %d slots take the server id and timeout,
	 * and the %s slots take the valid status list, project keys and statuses.
	 */
	private static final String STOP_SERVER_PARAMETERS = "stopServer - Parameters [serverID:%d] [timeoutSeconds:%d] [statuses:%s]";
	private static final String DELETE_SERVER_PARAMETERS = "deteteServer - Parameters[serverID:%d] [statuses:%s]";
	private static final String RESTART_SERVER_PARAMETERS = "restartServer - Parameters[serverID:%d] [statuses:%s]";
	private static final String RESTART_SERVER_UPDATED = "restartServer - Server status updated to START_REQUESTED and sent to space";
	private static final String NO_SERVER_FOUND_MESSAGE_FORMAT = "%s - no server found with [project:%s] [ID:%d]";
	private static final String SERVER_FOUND_IN_WRONG_STATUS_MESSAGE_FORMAT = "%s - server status %s not in %s";
	private static final String SERVER_FOUND_IN_WRONG_PROJECT_MESSAGE_FORMAT = "%s - server belongs to wrong project = %s,expected project = %s";
	private static final String SERVER_FOUND_IN__STATUS_MESSAGE_FORMAT = "%s - server found in status %s";
	private static final String SERVER_UPDATE_MESSAGE_FORMAT = "%s - server updated in space, [newStatus:%s], [validateDate updated to %s]";
	private static final String SERVER_FOUND_MESSAGE_FORMAT = "%s - server found with [project:%s],[ID:%d],[status:%s]";
	private static final String TRANSACTION_MESSAGE = "%s - transaction %s";
	private static final String TRANASCTION_TIMEOUT_MESSAGE = " with timeout %d seconds";
	private static final String SERVER_REMOVED_FROM_SPACE = "%s - server removed from space [project:%s] [server:%d] [status:%s]";
	
	
	/**
	 * Format strings for the cleanup steps that cleanServerData runs.
	 */
	private static final String CLEAN_TOTAL = "%s - [Project:%s] [server:%d] has %d %s";
	private static final String CLEAN_TRIGGERS_UPDATED = "cleanTriggers - unregister trigger instance %d, proccesed %d/%d triggers";
	private static final String CLEAN_STARTED = "%s - [project:%s] [serverID:%d] - started";
	private static final String CLEAN_COMMANDS_TOTAL = "takeServerCommands - removed %d commands";
	private static final String CLEAN_SCHEDULERS_TOTAL = "cleanSchedulers - found %d schedulers for project [%s]";
	private static final String CLEAN_SCHEDULERS_REMOVED = "cleanSchedulers - scheduler [%d] belongs to server [%d] and removed from space";
	
	
    
    ServerServices() {
	// Delegates to the two-argument constructor with no spaceServices, so calls that go through
	// spaceServices, such as cleanServerData and stopServer, need the two-argument form.
	this("", null);
    }

    void setSpace(Space space) {
	// Must run before any method that uses space, because every space call is made through this
	// field.
	this.space = space;
    }

    ServerServices(String projectKey, SpaceServices spaceServices) {
	setProjectKey(projectKey);
	this.spaceServices = spaceServices;
    }				
   
    void setProjectKey( String projectKey ) {
	this.projectKey = projectKey; 
    }

    String getProjectKey() {
	return projectKey;
    }

    // connect to space with running server
    ServerData connect(int serverId, String serverName, int proccessId) throws ApplicationException {
	// Registers a running server process: inside a transaction it reads the server's record,
	// stamps lastUpdated, stores the process id, sets SERVER_INITIALIZING, writes and commits. It
	// returns the updated record, or null when the project key is empty or blank, when no record
	// matches serverId, or when any step throws. The format keeps a %s slot for the step and
	// appends the parameters, so a log line reads like "connect -
	// started.ServerID:[4],ServerName:[...],...".
	String strParams = String.format("ServerID:[%d],ServerName:[%s],ProccessID:[%d],Project:[%s]", serverId, serverName, proccessId, projectKey);
	String strMessageFormat = "connect - %s." + strParams;
	String strMessage = String.format(strMessageFormat, "started");
	Logger.logMessage(LogLevel.LEVEL_TRACE, module, strMessage);
	// Checked before any space access, so a call without a project never opens a transaction.
	if (Utils.isEmptyOrBlank(projectKey)){
	    strMessage = String.format(strMessageFormat, "Project name is empty. Please provide project name (key).");
	    Logger.logMessage(LogLevel.LEVEL_ERROR, module, strMessage);
	    return null;
	}

	TransactionStatus trans = null;
	ServerData serverData = null;
	try {
	    trans = space.getNewTransaction();
	    serverData = getServerExclusive(serverId);
	    // Only the found case writes; when nothing matches, a warning is logged and the method
	    // returns null.
	    if (serverData != null) {
		strMessage = String.format(strMessageFormat, "Server Data found");
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, strMessage);
		serverData.setLastUpdated(new Date());
		serverData.setProcessId(proccessId);
		serverData.setStatus(ServerData.Status.SERVER_INITIALIZING);
		String strReason = String.format("server updated.LastUpdated:[%s],ProccessID:[%d],status:[%s]",
			Utils.formatDate(serverData.getLastUpdated()),serverData.getProcessId(),serverData.getStatus());
		strMessage = String.format(strMessageFormat, strReason);
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, strMessage);
		space.write(serverData);
		strMessage = String.format(strMessageFormat, "server updated in Space");
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, strMessage);
		// The commit comes after the write so the new status and process id become visible
		// together; a TransactionException here goes to the first catch, which logs it without a
		// rollback.
		space.commitTransaction(trans);
		strMessage = String.format(strMessageFormat, "transaction committed successfully");
		Logger.logMessage(LogLevel.LEVEL_TRACE, module, strMessage);
	    } else {
		strMessage = String.format(strMessageFormat, "server not found");
		Logger.logMessage(LogLevel.LEVEL_WARN, module, strMessage);
	    }
	} catch (TransactionException e1) {
	    // Every failure path resets the result, so a non-null return means the commit was reached.
	    serverData = null;
	    strMessage = String.format(strMessageFormat, "transaction failed");
	    Logger.logMessage(LogLevel.LEVEL_ERROR, module, strMessage, e1, TRANSACTION_ERROR);
	} catch (Exception e2) {
	    serverData = null;
	    strMessage = String.format(strMessageFormat, "unexpected exception. Try to rollback transcation.");
	    Logger.logMessage(LogLevel.LEVEL_ERROR, module, strMessage,e2, GENERAL_ERROR);
	    try {
		// A rollback is attempted only for non-transaction exceptions; if the rollback fails, that
		// failure is logged and swallowed and the method still returns null.
		space.rollbackTransaction(trans);
		strMessage = String.format(strMessageFormat,"rollback transaction successful");
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, strMessage);
	    } catch (Exception e3) {
		strMessage = String.format(strMessageFormat, "rollback transaction failed");
		Logger.logMessage(LogLevel.LEVEL_ERROR, module, strMessage, e2, TRANSACTION_ERROR);
	    }
	}
	String strReason = strParams + " finished";
	strMessage = String.format(strMessageFormat, strReason);
	Logger.logMessage(LogLevel.LEVEL_TRACE, module, strMessage);
	return serverData;
    }

    /**
     * Sets a server's status and lastUpdated in one transaction. It returns true only after the
     * commit; it returns false when the record is missing or a step throws, and in that case the
     * error is logged and, for non-transaction exceptions, the transaction is rolled back.
     */
    boolean updateServerState(int serverId, ServerData.Status serverStatus) {
	String strParams = String.format("Server[:%d],Status:[%s]", serverId, serverStatus);
	String strMessageFormat = "updateServerState - %s." + strParams;
	Logger.logMessage(LogLevel.LEVEL_TRACE, module, String.format(strMessageFormat,"started"));

	ServerData serverData = null;
	TransactionStatus trans = null;
	try {
	    trans = space.getNewTransaction();
	    serverData = getServerExclusive(serverId);
	    if (serverData != null) {
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String
			.format(strMessageFormat, "Server Data found"));
		serverData.setLastUpdated(Calendar.getInstance()
			.getTime());
		serverData.setStatus(serverStatus);
		String strReason = String.format(
			"Status:[%s],LastUpdated:[%s]", serverData.getStatus(),
			Utils.formatDate(serverData.getLastUpdated()));
		strReason = "server updated." + strReason;
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String
			.format(strMessageFormat, strReason));
		space.write(serverData);
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String
			.format(strMessageFormat, "server sent to space"));
		// The commit comes before the return of true, so a failed commit goes to a catch and the
		// method ends with false.
		space.commitTransaction(trans);
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String
			.format(strMessageFormat,
				"transaction committed successfully"));
		return true;
	    } else {
		Logger.logMessage(LogLevel.LEVEL_WARN, module, String
			.format(strMessageFormat, "server  not found"));
		return false;
	    }
	} catch (TransactionException e1) {
	    serverData = null;
	    String strReason = String.format(strMessageFormat, "unexpected error");
	    Logger.logMessage(LogLevel.LEVEL_ERROR, module, strReason, e1,  TRANSACTION_ERROR);
	} catch (Exception e) {
	    serverData = null;
	    String strReason = String.format(strMessageFormat, "unexpected exception.Try to rollback transcation.");
	    Logger.logMessage(LogLevel.LEVEL_ERROR, module, strReason, e, GENERAL_ERROR);
	    try {
		space.rollbackTransaction(trans);
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String
			.format(strMessageFormat,
				"rollback transaction successfull"));
	    } catch (Exception e2) {
		Logger.logMessage(LogLevel.LEVEL_ERROR, module, String.format(
				strMessageFormat, "rollback transcation failed"),e, TRANSACTION_ERROR);
	    }
	}
	Logger.logMessage(LogLevel.LEVEL_TRACE, module, String.format(strMessageFormat, "finished"));
	return false;
    }

    // clean workers for server defined
    private void cleanWorkers(Integer serverId) {
	// Marks every worker registered to the server as not alive, without removing the workers.
	// Worker ids come from the worker services. For each id a sparse WorkerData with only the
	// project key, worker id and isAlive=false is built, and all of them are sent in one
	// writeMultiple call.
	String strParams = String.format("Project:[%s],ServerID:[%d]",projectKey,serverId);
	String strMessageFormat = "cleanWorkers - %s." + strParams;
	Logger.logMessage(LogLevel.LEVEL_TRACE, module, String.format(strMessageFormat,"started"));
	ArrayList<Integer> ids = spaceServices.getWorkerServices().getWorkersIdx(serverId);
	int total = ids.size();
	String strReason = String.format("found %d worker(s)", total);
	Logger.logMessage(LogLevel.LEVEL_INFO, module, String.format(strMessageFormat,strReason));
	// build partial worker updates marking each worker as not alive
	List<WorkerData> workerUpdate = new ArrayList<WorkerData>(total);
	// One shared false value serves every update; for example, ids [3, 5] produce two WorkerData
	// objects, both with isAlive=false.
	Boolean isAlive = false;
	for (int i = 0; i < total; i++) {
	    Integer workerId = ids.get(i);
	    WorkerData workerData = new WorkerData();
	    workerData.initNulls();
	    workerData.setProjectKey(projectKey);
	    workerData.setWorkerId(workerId);
	    workerData.setIsAlive(isAlive);
	    workerUpdate.add(workerData);
	}
	// perform update in batch
	if (!workerUpdate.isEmpty()) {
	    GigaSpace gigaSpace = space.getGigaSpace();
	    // PARTIAL_UPDATE writes only the non-null properties of each object, so other worker
	    // fields keep their stored values; a plain write of these sparse objects would replace the
	    // whole entries.
	    gigaSpace.writeMultiple(workerUpdate.toArray(), WriteModifiers.PARTIAL_UPDATE);
	}
	strReason = String.format("Total:[%d worker(s)] marked as NOT ALIVE",total);
	Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(strMessageFormat,strReason));
	Logger.logMessage(LogLevel.LEVEL_TRACE, module, String.format(strMessageFormat, "finished"));
    }

    // clean all trigger for server defined
    private void cleanTriggers(Integer serverId) {
	// Unregisters each trigger instance that the trigger services report for the server, using its
	// trigger instance id. A null array from getServerTriggers ends the method early; an empty
	// array runs no iterations.
	Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "cleanTriggers started");
	// get all triggers for server defined
	TriggerData[] triggerDatas = spaceServices.getTriggerServices().getServerTriggers(serverId);
	if (triggerDatas == null) {
	    // no triggers found
	    Logger.logMessage(LogLevel.LEVEL_INFO, module, "cleanTriggers no triggers found, method finished");
	    return;
	}
	

	int total = triggerDatas.length;
	String strMessage = String.format(CLEAN_TOTAL,"cleanTriggers",projectKey,serverId,total,"triggers");
	Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);
	
	int proccesed=0;
	for (TriggerData triggerData : triggerDatas) {
	    Long triggerId = triggerData.getTriggerInstanceId();
	    spaceServices.getTriggerServices().unregisterTrigger(triggerId);
	    strMessage = String.format(CLEAN_TRIGGERS_UPDATED,triggerId,proccesed,total);
	    proccesed++;
	}
	Logger.logMessage(LogLevel.LEVEL_INFO, module, "cleanTriggers finished");
    }

    /**
     * Removes every pending command addressed to the server within the project. The template sets
     * only the target server id and project key after initNulls, and template fields left null
     * match any value, so takeMultiple removes commands of every type and status for that target.
     */
    private void takeServerCommands(Integer serverId) {
	GigaSpace gigaSpace = null;
	String strMessage = String.format(CLEAN_STARTED,"takeServerCommands",projectKey,serverId);
	Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);

	ServerCommand command = new ServerCommand();
	command.initNulls();
	command.setTargetServerId(serverId);
	command.setProjectKey(projectKey);
	
	gigaSpace = space.getGigaSpace();
	
	// take removes the matches from the space, unlike read; the returned array is used only for
	// the count.
	ServerCommand[] commands = gigaSpace.takeMultiple(command);	
	
	// A null result counts as zero commands.
	int total = (commands == null)? 0 : commands.length;
	strMessage = String.format(CLEAN_COMMANDS_TOTAL,total);
	Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);	
	strMessage = "takeServerCommands - finished";
	Logger.logMessage(LogLevel.LEVEL_DEBUG, module, strMessage);
    }

    /**
     * Removes from the space the schedulers whose server id equals serverId. All schedulers are
     * fetched through the trigger services and filtered here; a null result ends the method early.
     */
    private void clearSchedulers(Integer serverId){
	GigaSpace gigaSpace = null;
	String strMessage = String.format(CLEAN_STARTED,"clearShedulers",projectKey,serverId);
	Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);
	//get all schedulers
	Scheduler[] schedulers = spaceServices.getTriggerServices().getSchedulers();
	if (schedulers == null){
	    strMessage = "no scheduler found, method finished";
	    Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);
	    return;
	}
	strMessage = String.format(CLEAN_SCHEDULERS_TOTAL, schedulers.length,projectKey);
	Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);
	
	gigaSpace = space.getGigaSpace();
	for (Scheduler scheduler : schedulers) {
	    Integer id = scheduler.getServerId();
	    // Objects.equals compares the Integer values and handles a null id on either side; ==
	    // would compare references, which differ for boxed values outside the small cached range,
	    // for example two separate boxes of 1000.
	    if ( Objects.equals(id, serverId) ){
		// The scheduler instance serves as the take template, so the matching space entry is
		// removed.
		gigaSpace.take(scheduler);
		strMessage = String.format(CLEAN_SCHEDULERS_REMOVED, scheduler.getSchedulerId(),id);
	    }
	}
	strMessage = "clearSchedulers - finished";
	Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);	
    }
    
    /**
     * Runs the four cleanup steps in a fixed order: workers marked not alive, triggers
     * unregistered, commands taken, schedulers removed. No transaction is opened here, so an
     * exception in one step leaves the earlier steps applied and skips the later ones.
     */
    void cleanServerData(Integer serverId) throws Exception {
	cleanWorkers(serverId);
	cleanTriggers(serverId);
	takeServerCommands(serverId);
	clearSchedulers(serverId);
    }


    /**
     * Cleans up the server's workers, triggers, commands and schedulers, then marks the record
     * STOP_IN_PROGRESS with a new validate-state time; the record itself stays in the space.
     * Exceptions are logged and the transaction is rolled back; they are not rethrown.
     */
    void deleteServer(int serverId) {
	TransactionStatus trans = null;

	String strParams = "Server:["+serverId+"]";
	String strMessageFormat = "deleteServer - %s."  + strParams;
	String strMessage = String.format(strMessageFormat, "started");
	Logger.logMessage(LogLevel.LEVEL_DEBUG, module, strMessage);
	// stopServer sets STOP_REQUESTED; this method moves the server straight to STOP_IN_PROGRESS.
	ServerData.Status serverStatus = ServerData.Status.STOP_IN_PROGRESS;
	
	try {
	    // Runs before the transaction opens, so a later rollback does not undo the cleanup already
	    // done.
	    cleanServerData(serverId);
	    
	    trans = space.getNewTransaction();
	    
	    ServerData serverData = getServerExclusive(serverId);

	    boolean isEmpty = (serverData == null);

	    // Prepared before the check but logged only when the record is missing.
	    strMessage = String.format(strMessageFormat, "server not found, method terminated");

	    if (isEmpty) {
    		Logger.logMessage(LogLevel.LEVEL_ERROR, module, strMessage);
    		// Ends the transaction opened above before the early return.
    		space.rollbackTransaction(trans);
    		return;
	    }
	    
	    // The same helper that stopServer uses with timeout+3 is called here with one second, so
	    // the validate-state time is set one second past the call.
	    Date dtValidateDate =  Utils.getDateCalculated(Calendar.SECOND,1);

    	    serverData.setLastUpdated(new Date());
    	    serverData.setStatus(serverStatus);
    	    serverData.setValidateStateTime(dtValidateDate);

    	    space.write(serverData);

	    strParams = "Status:[" + serverStatus + "],ValidateDate:[" + Utils.formatTime(serverData.getValidateStateTime()) + "]";
    	    
    	    String strReason = "server updated in space." + strParams;
    	    strMessage = String.format(strMessageFormat, strReason);
    	    Logger.logMessage(LogLevel.LEVEL_DEBUG, module, strMessage);
    
    	    // The commit follows the write so status, lastUpdated and validate-state time take
    	    // effect together.
    	    space.commitTransaction(trans);
    	    
    	    strMessage = String.format(strMessageFormat, "transaction committed");
    	    
    	    Logger.logMessage(LogLevel.LEVEL_DEBUG, module, strMessage);
	} catch (Exception e) {
	    strMessage = String.format(strMessageFormat, "unexpected exception");
	    Logger.logMessage(LogLevel.LEVEL_ERROR, module, strMessage, e, 0);
	    try {
		// trans is still null if cleanServerData threw; any failure of this rollback is logged in
		// the inner catch and not rethrown.
		space.rollbackTransaction(trans);
	    } catch (Exception e2) {
		strMessage = String.format(strMessageFormat, "rollback failed");
		Logger.logMessage(LogLevel.LEVEL_ERROR, module, strMessage, e2, 0);
	    }
	} finally {
	    strMessage = String.format(strMessageFormat, "finished");
	    Logger.logMessage(LogLevel.LEVEL_DEBUG, module, strMessage);
	}
    }

    // get all servers of the project
    ServerData[] getProjectServers(){
	// Uses the key held by this instance.
	return getProjectServers(getProjectKey());
    }

    /**
     * Reads every ServerData of the given project. The key is placed in quotes in the SQLQuery
     * text, Integer.MAX_VALUE removes the result limit, and READ_COMMITTED returns the last
     * committed state of entries even while another transaction holds them.
     */
    private ServerData[] getProjectServers(String projectKey) {
	assert ((projectKey != null) && (projectKey != "")) : "Unexpected projectKey. projectKey must be provided";
	String strQuery = "projectKey='" + projectKey + "'";
	Logger.logMessage(LogLevel.LEVEL_TRACE, module, "getServers per project:" + strQuery);
	SQLQuery<ServerData> query = new SQLQuery<ServerData>(ServerData.class, strQuery);
	ServerData[] servers = space.getGigaSpace().readMultiple(query, Integer.MAX_VALUE, ReadModifiers.READ_COMMITTED);
	Logger.logMessage(LogLevel.LEVEL_TRACE, module, "getServers per project -completed:" + strQuery + " number of servers:" + servers.length, null, 0);
	return servers;
    }

    
    /**
     * Counts the project's ServerData entries under READ_COMMITTED, so records held by an open
     * transaction are counted in their committed state.
     */
    int getServerCount(String projectKey) {
	assert ((projectKey != null) && (projectKey != "")) : "Unexpected projectKey. projectKey must be provided";
	String strQuery = "projectKey='" + projectKey + "'";
	Logger.logMessage(LogLevel.LEVEL_TRACE, module, "getServerCount per project (commited):" + strQuery);
	SQLQuery<ServerData> query = new SQLQuery<ServerData>(ServerData.class, strQuery);
	int serverCount = space.getGigaSpace().count(query,CountModifiers.READ_COMMITTED);    
	Logger.logMessage(LogLevel.LEVEL_TRACE, module, "getServerCount per project:" + strQuery + "count:" + serverCount);
	return serverCount;
    }
    
    /**
     * Counts the project's servers whose status is RUNNING, STOP_REQUESTED or STOP_IN_PROGRESS;
     * despite the array name, these statuses are included, not excluded. Parameters are bound by
     * position: 1 is the project key and 2 to 4 are the statuses in array order.
     */
    int getServerRunningCount(String projectKey) {
	assert ((projectKey != null) && (projectKey != "")) : "Unexpected projectKey. projectKey must be provided";
	// count servers that are running or being stopped
	String strQuery = "projectKey = ? and status IN (?,?,?)";
	ServerData.Status[] excludedStatuses = new ServerData.Status[3];
	excludedStatuses[0] = ServerData.Status.RUNNING;
	excludedStatuses[1] = ServerData.Status.STOP_REQUESTED;
	excludedStatuses[2] = ServerData.Status.STOP_IN_PROGRESS;

	SQLQuery<ServerData> query = new SQLQuery<ServerData>(ServerData.class, strQuery);
	query.setParameter(1, projectKey );
	query.setParameter(2, excludedStatuses[0]);
	query.setParameter(3, excludedStatuses[1] );
	query.setParameter(4, excludedStatuses[2]);
	int serverCount = space.getGigaSpace().count(query, CountModifiers.READ_COMMITTED);
	// Turns each ? into %s so the log shows the query with its bound values, for example
	// "getServerRunningCount - 2.Query:projectKey = p1 and status IN
	// (RUNNING,STOP_REQUESTED,STOP_IN_PROGRESS)".
	String strReason = String.format("getServerRunningCount - %d.Query:" + strQuery.replace("?", "%s"),
			serverCount, projectKey, excludedStatuses[0], excludedStatuses[1], excludedStatuses[2]);
	Logger.logMessage(LogLevel.LEVEL_DEBUG, module, strReason);
	return serverCount;
    }

    /**
     * Polls for a READY_FOR_USE command addressed to this server and claims it by writing it back
     * as IN_PROCESS, so the next poll skips it. It returns null when none appears within the
     * retries; an exception from the read or the sleep is logged and rethrown.
     */
    ServerCommand getServerCommand(int serverId) throws Exception {
	assert ((getProjectKey() != "")) : "Unexpected projectKey. projectKey must be provided";
	// Project, target server and READY_FOR_USE status are all in the query text, so only unclaimed
	// commands for this server match.
	String strQuery = "projectKey='" + getProjectKey() + "'" + " And targetServerId=" + serverId + " And messageStatus='" + MessageStatus.READY_FOR_USE.toString() + "'";
	Logger.logMessage(LogLevel.LEVEL_TRACE, module, "getServerCommand :" + strQuery);
	int retries = 0;
	SQLQuery<ServerCommand> query = new SQLQuery<ServerCommand>(ServerCommand.class, strQuery);
	ServerCommand serverCommand = null;
	try {
	    final int MAX_RETRIES = 3;
	    final long TIME_BETWEEN_RETRIES = 1000;
	    // retries is compared before it is incremented, so the loop reads at most three times
	    // (retries 0, 1, 2); a sleep also follows the third miss, so an empty result costs about
	    // three seconds.
	    while (serverCommand == null && (retries++ < MAX_RETRIES)) {
	    	serverCommand = space.getGigaSpace().read(query);
	        if (serverCommand == null)
	        	Thread.sleep(TIME_BETWEEN_RETRIES);
	    }
	} catch (Exception e) {
	    Logger.logMessage(LogLevel.LEVEL_ERROR, module, "getServerCommand :" + strQuery + ". error:", e, 0);
	    throw e;
	}
	if (serverCommand != null) {
	    Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "getServerCommand :" + strQuery + ". command recieved:" + serverCommand.toString());
	    // Moving the status off READY_FOR_USE removes the command from this query's matches.
	    serverCommand.setMessageStatus(MessageStatus.IN_PROCESS.toString());
	    space.write(serverCommand);
	}
	return serverCommand;
    }
 
    /**
     * Looks up the command by id and, when found, sets the new status and writes it back with a
     * fresh lastUpdated; an unknown id does nothing.
     */
    void updateCommandStatus(long messageId, MessageStatus messageStatus)
    {
    	GigaSpace gigaSpace = space.getGigaSpace(); 
		ServerCommand serverCommand = gigaSpace.readById(ServerCommand.class, messageId);
		if (serverCommand != null) {
		    serverCommand.setMessageStatus(messageStatus.toString());
		    Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "updateMessageStatus messageId:" + messageId + ". commandType:" +  serverCommand.getCommandType() + ". new status:" + messageStatus.toString());
		    updateCommand(serverCommand);
		}
    }

    /**
     * Each command written through here gets lastUpdated set to the current time first.
     */
    private void updateCommand(ServerCommand command) {
    	command.setLastUpdated(java.util.Calendar.getInstance().getTime());
    	space.write(command);
    }

    /**
     * Heartbeat for a running server: inside a transaction it sets lastUpdated to now, resets
     * retryCount to 0 and moves the validate-state time 60 seconds ahead, so a call at time T sets
     * it to T plus 60 seconds. A TransactionException is logged and swallowed; any other exception
     * rolls back and is rethrown.
     */
    void updateServerLastUpdate(int serverId) throws Exception {
    	TransactionStatus trans = space.getNewTransaction();
    	ServerData serverData = null;
		try {
			serverData = getServerExclusive(serverId);
		    if( serverData == null)
		    {
		    	Logger.logMessage(LogLevel.LEVEL_ERROR, module, "ServerServices.updateServerLastUpdate failed to locate server. serverId="+ serverId);
				// Commits the unused transaction so it is ended before the early return; the
				// missing server is only logged.
				space.commitTransaction(trans);
				return;
			}
		    Date now = new Date();
		    serverData.setLastUpdated(now);
		    //Reset the retryCount
		    serverData.setRetryCount(0);
		    Calendar cal = Calendar.getInstance();
		    cal.setTime(now);
		    cal.add(Calendar.SECOND, 60);
		    Date dtValidateDate = cal.getTime();
			serverData.setValidateStateTime(dtValidateDate);
			space.write(serverData);
			space.commitTransaction(trans);
			Logger.logMessage(LogLevel.LEVEL_TRACE, module, "ServerServices.updateServerLastUpdate updated. serverId="+ serverId+",lastUpdateTime="+dtValidateDate );
		    			
		} catch (TransactionException e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "ServerServices.updateServerLastUpdate failed to update. serverId="+ serverId, e, 0);
		} catch (Exception e) {
			space.rollbackTransaction(trans);
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "ServerServices.updateServerLastUpdate - Unhandled exception. serverId="+serverId, e, 0);
			throw e;
		}
	}

    void updateServerNotAlive(int serverId) {    }


    /**
     * Reads one ServerData by id with timeout 0 and READ_COMMITTED, returning its committed state,
     * or null when nothing matches.
     */
    ServerData getServerDataCommited(int serverId) {
	String criteria =  "serverId=" + serverId ;
	Logger.logMessage(LogLevel.LEVEL_TRACE, module, "getServer by Id" + criteria);
	SQLQuery<ServerData> query = new SQLQuery<ServerData>(ServerData.class, criteria);
	return space.getGigaSpace().read(query, 0, ReadModifiers.READ_COMMITTED);	
    }

    /**
     * Reads the server by id through space.readExclusive; callers here open a transaction before
     * calling it and commit or roll back afterwards. It does not filter on projectKey, which
     * appears only in the log text.
     */
    @Transactional
    private ServerData getServerExclusive(int serverId) throws Exception {
	String strParams = String.format("ServerID:[%s],Project:[%s]", serverId, projectKey);
	String strMessageFormat = "getServerExclusive - %s." + strParams;
	String criteria =  "serverId=" + serverId;

	String strMessage = String.format(strMessageFormat,Utils.criteria(criteria));
	Logger.logMessage(LogLevel.LEVEL_TRACE, module, strMessage);

	return space.readExclusive(ServerData.class,criteria);
    }

    /***************************** Debug mode **************************/
    void setServerDebugMode(int serverId, boolean isDebugMode) throws Exception {

	// Sets or clears the server's debug flag and refreshes lastUpdated in one transaction. A
	// missing record is logged as a warning and rolled back without an error. Any other failure
	// rolls back if the transaction is still open and is rethrown; a failed rollback rethrows its
	// own exception instead.
	ServerData serverData;

	String strFilter = "";
	String strParams = String.format("IsDebugMode:[%b],ServerID:[%d],Project:[%s]", isDebugMode, serverId, projectKey);
	String strMessageFormat = "setServerDebugMode - %s." + strParams;
	String strMessage = String.format(strMessageFormat,"started");
	Logger.logMessage(LogLevel.LEVEL_TRACE, module, strMessage);
	
	TransactionStatus trans = space.getNewTransaction();
	try {

		serverData = getServerExclusive(serverId);
	    
		boolean isEmpty = serverData == null;
		
		if (isEmpty) {
	
		    strMessage = String.format(strMessageFormat, "no EXCLUSIVE server found");
		    Logger.logMessage(LogLevel.LEVEL_WARN, module, strMessage);
		    // reverting changes
		    space.rollbackTransaction(trans);
		    return;
		}
		
		serverData.setLastUpdated(java.util.Calendar.getInstance().getTime());
	
		serverData.setIsDebugMode(isDebugMode);
		space.write(serverData);

		space.commitTransaction(trans);
		
		strFilter = String.format("IsDebugMode:[%b],LastUpdated:[%s]", 
			serverData.getIsDebugMode(), 
			Utils.formatDate(serverData.getLastUpdated()));
		String strReason = "server updated in space." + strFilter;
		strMessage = String.format(strMessageFormat, strReason);
		Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);
	} catch (Exception e1) {
	    strMessage = String.format(strMessageFormat, "unexpected error occured");
	    Logger.logMessage(LogLevel.LEVEL_ERROR, module, strMessage, e1, 0);
	    
	    // isCompleted prevents a rollback of a transaction that the commit already ended, for
	    // example when logging after the commit throws.
	    if (!trans.isCompleted()) {
	    	// reverting changes
		try {
		    space.rollbackTransaction(trans);
		    strMessage = String.format(strMessageFormat, "ROLLBACK successfull");
		    Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);
		} catch (Exception e2) {
		    strMessage = String.format(strMessageFormat, "ROLLBACK failed");
		    Logger.logMessage(LogLevel.LEVEL_ERROR, module, strMessage, e2, 0);
		    throw e2;
		}
	    }
	    throw e1;
	}
    }

    /*** Triggers ****/

    // get all triggers of the project
    TriggerData[] getProjectTriggers(){
	// Uses the key held by this instance.
	return getProjectTriggers(getProjectKey());
    }

    /**
     * Reads every TriggerData of the given project under READ_COMMITTED with no result limit; the
     * key is placed in quotes in the query text.
     */
    private TriggerData[] getProjectTriggers(String projectKey) {
	assert ((projectKey != null) && (projectKey != "")): "Unexpected projectKey. projectKey must be provided";
	String strQuery = "projectKey='" + projectKey + "'";
	Logger.logMessage(LogLevel.LEVEL_TRACE, module,"getTriggers per project:"  + strQuery);
	SQLQuery<TriggerData> query = new SQLQuery<TriggerData>(TriggerData.class, strQuery);
	TriggerData[] servers = space.getGigaSpace().readMultiple(query, Integer.MAX_VALUE,ReadModifiers.READ_COMMITTED);
	Logger.logMessage(LogLevel.LEVEL_TRACE, module,"getTriggers per project -completed:"  + strQuery + " number of servers:"+servers.length);
	return servers;
    }

    // get number of server with triggers loaded (running)
    int getTriggerServers() {
	// Counts the project's ServerData entries with loadTriggers true, under READ_COMMITTED.
	assert ((projectKey != null) && (projectKey != "")) : "Unexpected projectKey. projectKey must be provided";
	String strQuery = "projectKey='" + projectKey + "'" + " AND loadTriggers=true";
	Logger.logMessage(LogLevel.LEVEL_TRACE, module, "getServerCount running triggers:" + strQuery);
	SQLQuery<ServerData> query = new SQLQuery<ServerData>(ServerData.class, strQuery);
	int serversCount = space.getGigaSpace().count(query,CountModifiers.READ_COMMITTED);    
	Logger.logMessage(LogLevel.LEVEL_TRACE, module, "getServerCount running triggers:" + strQuery + "count:" + serversCount);
	return serversCount;
    }


    /**
     * Returns the project's trigger with the latest lastWriteMessage: the query sorts in
     * descending order and readMultiple is capped at one result. A null or empty result gives
     * null.
     */
    TriggerData getLastTriggerInvocation() {
	assert ((projectKey != null) && (projectKey != "")) : "Unexpected projectKey. projectKey must be provided";
	String strQuery = "projectKey='" + projectKey + "' order by lastWriteMessage desc";
	Logger.logMessage(LogLevel.LEVEL_TRACE, module, "getLastTrigger invocation :" + strQuery);
	SQLQuery<TriggerData> query = new SQLQuery<TriggerData>(TriggerData.class, strQuery);
	TriggerData[] datas  = space.getGigaSpace().readMultiple(query, 1, ReadModifiers.READ_COMMITTED);
	return (datas == null || datas.length == 0) ? null : datas [0];
    }
    
	/****************************************************************************************************************
	Tasks performed on a server as part of Administration console actions (restart, stop, delete)
	*****************************************************************************************************************/

    
    ServerData startServer(Integer serverId, List<ServerData.Status> validStatuses) {
		// Handles a start request: it reads the record by id without a transaction and, only when
		// the current status is in validStatuses, sets START_REQUESTED with the validate-state
		// time at now and writes it. It returns the written record, or null for an empty or blank
		// project key, a missing record or a disallowed status.
		LogModules module = LogModules.SPACESERVICES_SERVER;
		String prefix = "restartServer - ";
	
		String strMessage;
		strMessage = String.format(RESTART_SERVER_PARAMETERS ,serverId, validStatuses);
		Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);
	
		if (Utils.isEmptyOrBlank(projectKey)) {
	    	Logger.logMessage(LogLevel.LEVEL_ERROR, module, prefix + "no project provided");
	    	return null;
		}
	
		// readById gives null for an unknown id, which is logged and returned as is.
		ServerData serverData = space.getGigaSpace().readById(ServerData.class, serverId);
		if ( serverData == null) {
	    	strMessage = String.format(NO_SERVER_FOUND_MESSAGE_FORMAT,prefix,projectKey,serverId);
	    	Logger.logMessage(LogLevel.LEVEL_ERROR, module, strMessage);
	    	return serverData;
		}
		
		// An empty validStatuses list rejects every server; with [RUNNING], for example, a server
		// in STOP_REQUESTED is refused.
		if (!validStatuses.contains(serverData.getStatus())){
			strMessage = String.format(SERVER_FOUND_IN_WRONG_STATUS_MESSAGE_FORMAT, prefix,serverData.getStatus(), validStatuses);
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, strMessage);
			return null;
		}

		strMessage = String.format(SERVER_FOUND_IN__STATUS_MESSAGE_FORMAT, prefix, serverData.getStatus());
		Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);
	
		serverData.setStatus(ServerData.Status.START_REQUESTED);
		serverData.setValidateStateTime(new Date());
		space.write(serverData);
		
		strMessage = RESTART_SERVER_UPDATED;
		Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);	    

	
		return serverData;
    }  

    /**
     * Removes the server record from the space and keeps the removal only when the status is
     * allowed and the record belongs to this project. takeById runs inside a transaction opened
     * with a ten-second timeout value, and each rejection rolls back so the taken entry returns to
     * the space. It returns the removed record on commit, and null for a missing record, a
     * rejection or a failure.
     */
    ServerData deleteServer(Integer serverId, List<ServerData.Status> validStatuses) {
	String prefix = "deleteServer";
	String strMessage;
	strMessage = String.format(DELETE_SERVER_PARAMETERS ,serverId, validStatuses);
	Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);

	if (Utils.isEmptyOrBlank(projectKey)) {
	    Logger.logMessage(LogLevel.LEVEL_ERROR, module, prefix + " no project provided");
	    return null;
	}
		
	TransactionStatus trans = null;
	ServerData serverData = null;
	int transactionTimeoutSeconds = 10;
	try {
	    trans = space.getNewTransaction(transactionTimeoutSeconds );
	
	    strMessage = String.format(TRANSACTION_MESSAGE,prefix,"started") + String.format(TRANASCTION_TIMEOUT_MESSAGE,transactionTimeoutSeconds);
	    Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);
	    
	    // The take stays provisional until the commit below; a rollback puts the entry back.
	    serverData = space.getGigaSpace().takeById(ServerData.class, serverId);
	    if ( serverData == null) {
		strMessage = String.format(NO_SERVER_FOUND_MESSAGE_FORMAT,prefix,projectKey,serverId);
		Logger.logMessage(LogLevel.LEVEL_WARN, module, strMessage);
		space.rollbackTransaction(trans);
		// Clearing trans after each rollback or commit tells the catch block that no open
		// transaction is left to roll back.
		trans = null;
		strMessage = String.format(TRANSACTION_MESSAGE,prefix,"rolledback");
		Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);
		return serverData;
	    }
	    
	    ServerData.Status status = serverData.getStatus();
	    String foundProjectKey = serverData.getProjectKey();
	    Integer foundServerId = serverData.getServerId();
	    
	    strMessage = String.format(SERVER_FOUND_MESSAGE_FORMAT,prefix,foundProjectKey,foundServerId,status);
	    Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);
	    
		
		// Status is checked before project ownership; both checks end with a rollback and a null
		// result, for example a RUNNING server with validStatuses [STOP_IN_PROGRESS].
		if (!validStatuses.contains(status)){
			strMessage = String.format(SERVER_FOUND_IN_WRONG_STATUS_MESSAGE_FORMAT, prefix,status, validStatuses);
			space.rollbackTransaction(trans);
			trans = null;
			strMessage =String.format(TRANSACTION_MESSAGE,prefix,"rolledback");
			Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);
			return null;
		}
		 

		
		if (!projectKey.equals(foundProjectKey))
		{
			strMessage = String.format(SERVER_FOUND_IN_WRONG_PROJECT_MESSAGE_FORMAT, prefix,foundProjectKey,projectKey);
			space.rollbackTransaction(trans);
			trans = null;
			strMessage = String.format(TRANSACTION_MESSAGE,prefix,"rolledback");
			Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);
			return null;
		}

		strMessage = String.format(SERVER_REMOVED_FROM_SPACE,prefix,foundProjectKey,foundServerId,status);
		
		// Only this commit makes the take permanent; the returned serverData is the entry as it
		// was when taken.
		space.commitTransaction(trans);
		trans = null;
		strMessage = String.format(TRANSACTION_MESSAGE,prefix,"comitted");
		Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);
	} catch (Exception e) {
	    strMessage = String.format(prefix + " unexpected exception while restartServer");
	    Logger.logMessage(LogLevel.LEVEL_ERROR, module, strMessage, e, 0);
	    try {
		if ( trans != null) {
		    // When a transaction was still referenced at the failure, the result is set to null
		    // even if the rollback below is skipped because the transaction had already completed.
		    serverData = null;
		    if (!trans.isCompleted()){
			// reverting changes
			space.rollbackTransaction(trans);
			trans = null;
			strMessage = String.format(TRANSACTION_MESSAGE,prefix,"rolledback");
		    }
		}
	    } catch (Exception e2){
		strMessage = String.format(prefix + " failed to rollback tranaction");
		Logger.logMessage(LogLevel.LEVEL_ERROR, module, strMessage, e2, 0);
	    }
	}
	return serverData;	
    }
    
    // stop server based on statuses passed and timeout
    boolean stopServer(Integer serverId, Integer timeout, List<ServerData.Status> validStatuses) {
	
	// Requests a graceful stop: it reads the record without a transaction, checks status and
	// project, marks the record STOP_REQUESTED, and writes a STOP_SERVER command for the target
	// server that carries the timeout and project key. It returns true only after both writes; any
	// rejection or exception gives false.
	String prefix = "stopServer";
	String strMessage;
	strMessage = String.format(STOP_SERVER_PARAMETERS ,serverId, timeout, validStatuses);
	Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);
	
	if (Utils.isEmptyOrBlank(projectKey)) {
	    Logger.logMessage(LogLevel.LEVEL_ERROR, module, prefix + " - no project provided");
	    return false;
	}

	boolean isStopped = false;
	

	try {
	    // Nothing here is transactional: the read, the record write and the command write are
	    // separate operations.
	    ServerData serverData = space.getGigaSpace().readById(ServerData.class, serverId);
	    if ( serverData == null) {
		strMessage = String.format(NO_SERVER_FOUND_MESSAGE_FORMAT,prefix,projectKey,serverId);
		Logger.logMessage(LogLevel.LEVEL_ERROR, module, strMessage);
		return false;
	    }
	    
	    ServerData.Status status = serverData.getStatus();
	    String foundProjectKey = serverData.getProjectKey();
	    Integer foundServerId = serverData.getServerId();
	    
	    strMessage = String.format(SERVER_FOUND_MESSAGE_FORMAT,prefix,foundProjectKey,foundServerId,status);
	    Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);
	    
		
		// Status is checked first, then project; neither rejection changes the record.
		if (!validStatuses.contains(status)){
			strMessage = String.format(SERVER_FOUND_IN_WRONG_STATUS_MESSAGE_FORMAT, prefix,status, validStatuses);
			return false;
		}
		
		if (!projectKey.equals(foundProjectKey)) {
		strMessage = String.format(SERVER_FOUND_IN_WRONG_PROJECT_MESSAGE_FORMAT, prefix, foundProjectKey, projectKey);
		return false;
		}

		strMessage = String.format(SERVER_FOUND_IN__STATUS_MESSAGE_FORMAT, prefix, status);

		// update server for STOP_REQUESTED
		serverData.setStatus(ServerData.Status.STOP_REQUESTED);
		// Resets retryCount and records when the stop was requested, together with the new status.
		serverData.setRetryCount(0);
		serverData.setStopRequestedTime(new Date());
		// Create time for timeout+3 seconds from now
		Date validateDate = Utils.getDateCalculated(Calendar.SECOND,timeout+3);
		// set expiration date for timeout+ 3 seconds
		serverData.setValidateStateTime(validateDate);
		
	    // Written with the deadline set above: a timeout of 30 gives a validate-state time 33
	    // seconds after the call. A null timeout throws on unboxing in timeout+3, and the catch
	    // turns that into false before any write.
	    space.write(serverData);
	    
	    ServerData.Status newStatus = serverData.getStatus();
	    strMessage = String.format(SERVER_UPDATE_MESSAGE_FORMAT, prefix, newStatus, "NOW + "+(timeout+3)+" Seconds");
	    
	    // create new shut down server message
	    Logger.logMessage(LogLevel.LEVEL_INFO, module, prefix + " - creating server stop command");
	    // The command object comes from the message services; only its target, type and data are
	    // set here.
	    ServerCommand serverCommand = spaceServices.getMessageServices().createNewMessage(ServerCommand.class);
	    serverCommand.setTargetServerId(serverData.getServerId());
	    serverCommand.setCommandType("STOP_SERVER");
	    // The stop data carries the timeout and the project key read from the record, which equals
	    // this instance's key after the check above.
	    CmdSrvStopServer serverStopData  = new CmdSrvStopServer(timeout, foundProjectKey);
	    serverCommand.setCommandData(serverStopData);
	    // write command to space
	    space.write(serverCommand);

	    strMessage = prefix + " - " +serverCommand + " sent to space";
	    Logger.logMessage(LogLevel.LEVEL_INFO, module, strMessage);	    
	    isStopped = true;
	} catch (Exception e) {
	    strMessage = String.format(prefix + " - unexpected exception while "+ prefix);
	    Logger.logMessage(LogLevel.LEVEL_ERROR, module, strMessage, e, 0);
	}


	return isStopped;	
    }

    
    /**
     * Reads by id and returns the record only when it belongs to this instance's project; a null
     * project key, a missing record or another project's record gives null. The read runs before
     * the project-key check.
     */
    ServerData getServer(Integer serverIdx) {
	ServerData serverData = space.getGigaSpace().readById(ServerData.class, serverIdx);
	// load only servers belonging to project
	if (projectKey == null)
	    return null;
	if ( serverData == null)
	    return null;
	if ( projectKey.equals(serverData.getProjectKey()))
		return serverData ;
	else
	return null;
    }

    /**
     * Writes the given record as it is, with no status check or transaction, unlike
     * startServer(Integer, List), which checks the status first.
     */
    void startServer(ServerData data) {
	space.write(data);
    }

	
}
