/*
 * Describes one server process in the space, keyed by serverId through @SpaceId. It records the
 * process's name, process id, worker count, licence fields, load flags and a lifecycle Status,
 * plus the counters and timestamps used while starting, stopping and retrying. setStatus ties the
 * status to the start and stop timestamps, and the increment methods treat a null counter as zero.
 * initNulls clears the fields that otherwise start with defaults. toString reports the BaseData
 * text together with the name, id, process, gsa id and status.
 */
package com.torrazo.xpi.server.data.server;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.torrazo.xpi.server.data.project.BaseData;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

@SpaceClass
public class ServerData extends BaseData implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Integer values passed to %d print as null when unset, so toString does not fail on missing
	 * ids.
	 */
	private static String TO_STRING_FORMAT = "ServerData{[%s,NAME:%s],[ID:%d],[PROCESS:%d],[GSA:%d],[STATUS:%s]}";

	public enum Status {START_REQUESTED, SERVER_INITIALIZING, START_IN_PROGRESS, START_FAILED, RUNNING, STOP_REQUESTED, STOP_IN_PROGRESS, STOPPED, STOPPED_FAILED;
	}
	
	private Integer             serverId;
	private Integer             numberOfWorkers;
	private String              licenseFeature, licenseSN;
	private String              serverName;
	private Integer             processId;
	private Boolean             loadTriggers, loadScheduler;
	private Boolean 			isDebugMode          = false;
	private Boolean				autoStartFlow;
	private Date                validateStateTime; 
	private Date                startRequestedTime, stopRequestedTime;
	private Integer             retryCount;
	private String  			failureReason;
	private String				projectsDirectory;
	private Integer				gsaID;
	private Status              status;
	/**
	 * Set to the creation time by every constructor, including the no-argument one.
	 */
	private Date                lastUpdated      = Calendar.getInstance().getTime();
	private Integer				restartTimes; 												// a counter that will hold the number of times this xpi server restarted because it crashed
	private Boolean             loadInDebugMode = false;
	
	public ServerData(){ }
	
	public ServerData(String name){
		super(name);
	}
	
	/**
	 * serverId is left null here and must be set separately; processId and the booleans are boxed
	 * from primitives, and isDebugMode is reset to false.
	 */
	public ServerData(String name, String desc, String serverName, int processId, boolean loadTriggers, boolean loadScheduler, int numberOfWorkers ) {
		super(name, desc);
		setServerName(serverName);
		setProcessId(processId);
		this.loadTriggers    = loadTriggers;
		this.loadScheduler   = loadScheduler;
		this.numberOfWorkers = numberOfWorkers;
		this.setIsDebugMode(false);
	}

	@SpaceId
	public Integer getServerId() {
		return serverId;
	}

	public void setServerId(Integer serverId) {
		this.serverId = serverId;
	}

	public Integer getNumberOfWorkers() {
		return numberOfWorkers;
	}

	public void setNumberOfWorkers(Integer numberOfWorkers) {
		this.numberOfWorkers = numberOfWorkers;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setProcessId(Integer processId) {
		this.processId = processId;
	}

	public Integer getProcessId() {
		return processId;
	}

	public void setLoadTriggers(Boolean loadTriggers) {
		this.loadTriggers = loadTriggers;
	}

	public Boolean getLoadTriggers() {
		return loadTriggers;
	}

	public void setLoadScheduler(Boolean loadScheduler) {
		this.loadScheduler = loadScheduler;
	}

	public Boolean getLoadScheduler() {
		return loadScheduler;
	}

	public void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public Date getLastUpdated() {
		return lastUpdated;
	}

	public void setIsDebugMode(Boolean isDebugMode) {
		this.isDebugMode = isDebugMode;
	}

	public Boolean getIsDebugMode() {
		return isDebugMode;
	}
	
	public Date getValidateStateTime() {
		return validateStateTime;
	}

	public Integer getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(Integer retryCount) {
		this.retryCount = retryCount;
	}

	public String getFailureReason() {
		return failureReason;
	}

	public String getProjectsDirectory() {
		return projectsDirectory;
	}

	public Integer getGsaID() {
		return gsaID;
	}

	public Status getStatus() {
		return status;
	}

	public void setFailureReason(String failureReason) {
		this.failureReason = failureReason;
	}

	/**
	 * START_REQUESTED records the current time as the start time and, through
	 * setStartRequestedTime, clears the stop time. STOPPED and STOPPED_FAILED record the current
	 * time as the stop time. Other statuses touch no timestamp.
	 */
	public void setStatus(Status status) {
		this.status = status;
		if(status == Status.START_REQUESTED)
			setStartRequestedTime(new Date());
		if(status == Status.STOPPED || status == Status.STOPPED_FAILED)
			setStopRequestedTime(new Date());
	}
	
	/**
	 * Sets validateStateTime to now plus amount units of a Calendar field; for example,
	 * incrementTime(30, Calendar.SECOND) gives a time thirty seconds ahead, and a negative amount
	 * gives a time in the past.
	 */
	public void incrementTime(int amount, int field){
		Calendar cal = Calendar.getInstance();
		cal.add(field, amount);
		validateStateTime = cal.getTime();
	}
	
	/**
	 * A null counter starts at zero, so the first call leaves retryCount at 1.
	 */
	public void incementRetries(){
		if(retryCount == null){
			retryCount = 0;
		}
		retryCount++;
	}

	public void setValidateStateTime(Date validateStateTime) {
		this.validateStateTime = validateStateTime;
	}

	public void setProjectsDirectory(String projectsDirectory) {
		this.projectsDirectory = projectsDirectory;
	}

	public void setGsaID(Integer gsaID) {
		this.gsaID = gsaID;
	}

	/**
	 * Runs after BaseData's own clearing and nulls the three fields that carry initial values,
	 * which would otherwise keep false or the creation time.
	 */
	@Override
	public void initNulls() {
		super.initNulls();
		isDebugMode = null;
		lastUpdated = null;
		this.loadInDebugMode = null;
	}

	@Override
	public String toString() {
		return String.format(TO_STRING_FORMAT, super.toString(), serverName, this.serverId, this.processId, this.gsaID, this.status);
	}


	public Date getStartRequestedTime() {
		return startRequestedTime;
	}
	
	/**
	 * When no stop time is stored, this returns a fresh current Date on each call rather than
	 * null, so callers see the stop time move until one is recorded.
	 */
	public Date getStopRequestedTime() {
		return (stopRequestedTime==null) ? new Date() : stopRequestedTime;
	}

	/**
	 * Also clears the stop time, so a new start leaves getStopRequestedTime reporting the current
	 * time until a stop is recorded.
	 */
	public void setStartRequestedTime(Date startRequestedTime) {
		this.startRequestedTime = startRequestedTime;
		this.stopRequestedTime = null;
	}
	
	public void setStopRequestedTime(Date stopRequestedTime) {
		this.stopRequestedTime = stopRequestedTime;
	}
	
	public void setAutoStartFlow (Boolean autoStartFlow){
		this.autoStartFlow = autoStartFlow;
	}
	
	public Boolean getAutoStartFlow (){
		return autoStartFlow;
	}

	public void setRestartTimes(Integer restartTimes) {
		this.restartTimes = restartTimes;
	}

	public Integer getRestartTimes() {
		return this.restartTimes;
	}
	
	/**
	 * Follows the same null-as-zero rule as incementRetries: the first call sets restartTimes to
	 * 1.
	 */
	public void incCrashedTimes (){
		if (this.restartTimes == null)
			this.restartTimes = 0;
		this.restartTimes++;
	}

	public void setLoadInDebugMode(Boolean loadInDebugMode) {
		this.loadInDebugMode = loadInDebugMode;
	}

	public Boolean getLoadInDebugMode() {
		return loadInDebugMode;
	}
	
	public void setLicenseFeature(String licenseFeature) {
		this.licenseFeature = licenseFeature;
	}
	
	public String getLicenseFeature() {
		return this.licenseFeature;
	}
	
	public void setLicenseSN(String LicenseSN) {
		this.licenseSN = LicenseSN;
	}
	
	public String getLicenseSN() {
		return this.licenseSN;
	}
}
