/*
 * Exposes monitoring and control operations for projects kept in the space. Read methods gather
 * project, server, worker, flow, trigger, scheduler, lock and license data through SpaceServices
 * and render it as XML strings built by concatenation. Control methods start, stop, delete or
 * create servers, toggle flows and component logging, and clear locks. The inherited spaceServices
 * field is set in the constructor without a project key and serves cross-project queries, while
 * most per-project methods build a fresh SpaceServices bound to the given key on each call. One
 * static date formatter is shared by all instances and is locked around each use.
 */
package com.torrazo.xpi.server.entities;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.data.Lock;
import com.torrazo.xpi.server.data.ProjectCounters;
import com.torrazo.xpi.server.data.license.LicenseDetail;
import com.torrazo.xpi.server.data.license.LicenseFeature;
import com.torrazo.xpi.server.data.project.BpData;
import com.torrazo.xpi.server.data.project.FlowData;
import com.torrazo.xpi.server.data.project.ProjectData;
import com.torrazo.xpi.server.data.project.ProjectState;
import com.torrazo.xpi.server.data.project.TriggerData;
import com.torrazo.xpi.server.data.server.Scheduler;
import com.torrazo.xpi.server.data.server.ServerData;
import com.torrazo.xpi.server.data.server.WorkerData;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Read calls return XML text or numeric codes built from space queries; control calls return the
 * result of the matching space call, or null or false when it fails.
 */
public class MonitorEntity extends ExternalAppEntity{

	/**
	 * Debug line logged when SetFlowStatus is entered; its four placeholders take the key, the two
	 * ids and the flag, in that order.
	 */
	private final static String SET_FLOW_STATUS_FORMAT     = "SetFlowStatus {projectKey:%s,bpId:%d,flowId:%d,isEnabled:%b}";
	private final static String GET_FLOW_STATUS_FORMAT     = "GetFlowStatus {projectKey:%s}";	
	private final static String GET_FLOW_STATUS_FLOWS_FORMAT = "GetFlowStatus {projectKey:%s,flows:%d}";
	/**
	 * Filled with the project key and the server id; %d accepts the boxed Integer, and a null id
	 * prints as null.
	 */
	private final static String GET_SERVER_PARAMETERS      = "getServer - Parameters[project:%s] [server:%d] started";
	/**
	 * Shared by every instance; SimpleDateFormat keeps mutable state while formatting, so
	 * getDateTime locks on this object around each call.
	 */
	private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");
	
	public MonitorEntity(){
		super(LogModules.MONITOR, "Monitor");
		// Project-less services object kept in the inherited field; getProjectsList,
		// getLicenseFeatures, getLocksList and clearLocks use it, the last two passing the key as
		// an argument.
		spaceServices = new SpaceServices();
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "created");
	}
	
	/**
	 * get projects list in XML format.
	 * @return projects list in XML format.
	 */

	public String getProjectsList(){
		// Each row is appended to one growing string; the declaration names ISO-8859-1, and values
		// are inserted without escaping.
		String res = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"no\" ?>";
		res += "<projects>";
		
		// Cross-project query through the shared field; each project row then opens its own
		// key-bound SpaceServices for worker and server data.
		ProjectData[] projects = spaceServices.getProjects();
		ServerData[] servers;
		
		// With no projects the result is only the declaration and an empty projects element.
		for(ProjectData project : projects){
			String projectKey = project.getProjectKey();
			SpaceServices projectServices = new SpaceServices(projectKey);
			res += "<row>";
			res += "<projectKey>" + projectKey + "</projectKey>";
			res += "<projectStatus>"+ project.getProjectState() + "</projectStatus>";
			res += "<workers>" + projectServices.getWorkersCount() + "</workers>";
			// A value of -1 here means the project had no counter object.
			res += "<messagesServed>" + getMessageServed(projectKey) + "</messagesServed>";
			// The creation timestamp becomes 14 digits, from year down to second, through the
			// shared locked formatter.
			res += "<startDateTime>" + getDateTime(project.getCreatedTimestamp()) + "</startDateTime>";
			res += "<reservedLicenseThreads>"+project.getReservedLicenseThreads()+"</reservedLicenseThreads>";
		    // Get checkedout license count 
			res += "<checkedOutLicense>" + spaceServices.getLicenseServices().getWorkersCount(null, null, null, WorkerData.LicenseStatus.CHECKED_OUT, projectKey) +"</checkedOutLicense>";
			servers = projectServices.getServers();
			res += "<servers>" + servers.length + "</servers>";
			res += "<serversDetails>";
			// The servers count and the detail rows come from the same array, so the count always
			// equals the number of rows.
			for(int j = 0 ; j < servers.length ; j++){
				res += "<row>";
				res += "<host>" + servers[j].getServerName() + "</host>";
				res += "<pid>" + servers[j].getProcessId() + "</pid>";
				res += "<status>" + servers[j].getStatus() + "</status>";
				res += "</row>";
			}
			res += "</serversDetails>";
			res += "</row>";
		}
		res += "</projects>";
		Logger.logMessage(LogLevel.LEVEL_TRACE, module, "getProjectsList - " + res);
		return res;
	}
	/**
	 * get license features in XML format.
	 * @return license features in XML format.
	 */
	public String getLicenseFeatures(){
		String res = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"no\" ?>";
		res += "<licenseFeatures>";
		LicenseFeature[] commitedlicenseFeatures = spaceServices.getLicenseFeaturesCommited();
		// Each committed feature becomes one row; used counts checked-out workers for the trimmed
		// feature name, with null in the position where getProjectsList passes the project key.
		for(LicenseFeature licenseFeature : commitedlicenseFeatures){
			res += "<row>";
			res += "<feature>" + licenseFeature.getLicenseFeature().trim() + "</feature>";
			// Get checkedout license count 
			res += "<used>" + spaceServices.getLicenseServices().getWorkersCount(licenseFeature.getLicenseFeature().trim(), null, null, WorkerData.LicenseStatus.CHECKED_OUT, null) +"</used>";
			res += "<total>" + licenseFeature.getLicenseCount().toString().trim() + "</total>";		
			res += "<expirationDate>"+ licenseFeature.getExpDate() + "</expirationDate>";
			// Both strings restart for each feature. For details A with count 5 and B with count 3
			// the loop yields serialNumbers A,B and serialNumbersExt A (5),B (3); a feature with
			// no details yields two empty elements.
			String serialNumber = "";
			String serialNumberExt = "";
			for(LicenseDetail ld : licenseFeature.getLicenseDetails()){
				String separator = ""; 
				String separator1 = ""; 
				separator = serialNumberExt != "" ? "," : "";
				separator1 = serialNumber != "" ? "," : "";
				serialNumber = serialNumber.trim() + separator1 + ld.getSerialNumber().trim();
				serialNumberExt = serialNumberExt.trim() + separator.trim() + ld.getSerialNumber().trim() + " (" + ld.getLicenseCount().toString().trim() + ")";
			}
			res += "<serialNumbers>" + serialNumber.trim() + "</serialNumbers>";
			res += "<serialNumbersExt>" + serialNumberExt.trim() + "</serialNumbersExt>";
			res += "</row>";
		}
		res += "</licenseFeatures>";
		Logger.logMessage(LogLevel.LEVEL_TRACE, module, "getLicenseFeatures - " + res);
		return res;
	}
	/**
	 * get messages served to project 
	 * @param projectKey project key
	 * @return number of messages served to project
	 */
	private long getMessageServed(String projectKey){
		// Builds a key-bound SpaceServices on every call; -1 stands for a missing counter object,
		// and getProjecstList writes that case as 0.
		ProjectCounters pc = new SpaceServices(projectKey).getProjectCounter(); 
		return (pc != null) ? pc.getMessagesServed() : -1;
	}
	/**
	 * get parameterized date as string with format yyyyMMddHHmmss
	 * @param date the date to convert to string.
	 * @return date in string format.
	 */
	private String getDateTime(Date date){
		// Locking on the static formatter serialises formatting across all threads and instances.
		synchronized (DATE_FORMAT) {
			return DATE_FORMAT.format(date);
		}
	}
	
	/**
	 * Returns an empty string on success and a non-empty message on failure, so callers test for
	 * emptiness; only the boolean from updateFlowEnableStatus chooses between them.
	 */
	public String SetFlowStatus(String projectKey, long bpId, long flowId, boolean isEnabled) throws ApplicationException {
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(SET_FLOW_STATUS_FORMAT, projectKey, bpId, flowId, isEnabled));
		if(new SpaceServices(projectKey).updateFlowEnableStatus(bpId, flowId, isEnabled)){
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "flow status updated successfully");
			return "";
		}
		else{
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "failed to update flow status");
			return "Fail to update flow status to"+( isEnabled ? "enable" :"disable");
		}
		
	}
	
	
	public int startProject(String projectKey){
		// Delegates to the two-argument overload with false for its flag.
		return startProject(projectKey, false);
	}
	/**
	 * check project is running 
	 * @param projectKey project key
	 * @return value indicate on project status: 
	 * project not exist : -99
	 * project exist and running : 1
	 * project exist and not running : 0
	 * exception occurred : -2
	 * 
	 */
	public int checkProjectIsRunning(String projectKey){
		// The starting value -99 is also what the NOT_EXIST branch leaves in place.
		int res = -99;
		// The leading %s is kept as a placeholder: for key P1 this gives checkProjectIsRunning -
		// %s.Project:[P1], which is later filled with started, the state, failed or finished.
		String message = "checkProjectIsRunning - %s." + String.format("Project:[%s]",projectKey);
		Logger.logMessage(LogLevel.LEVEL_TRACE, module, String.format(message, "started"));
		try{
			SpaceServices spaceService = new SpaceServices(projectKey);
			ProjectState state = spaceService.getProjectComittedState();
			Logger.logMessage(LogLevel.LEVEL_INFO, module, String.format(message, "State:[" + state + "]"));
			// Only RUNNING can yield 1, or 0 when no server of the project is running. NOT_EXIST
			// leaves -99 and every other state gives 0. A null state throws inside the try and is
			// reported as -2.
			switch(state){
				case NOT_EXIST: 		res = -99;
										break;
				case RUNNING:			int runningCount = spaceService.getServerRunningCount(projectKey);
										res = (runningCount > 0) ? 1 : 0;
										break;
				default: 				res = 0;
										break;
			}
		}
		catch(Exception e){
			// Any exception logs the failure and returns -2 at once, skipping the finished trace.
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, String.format(message, "failed") , e, 0);
			return -2;
		}
		Logger.logMessage(LogLevel.LEVEL_TRACE, module, String.format(message, "finished"));
		return res;
	}

	/**
	 * get project flows status in XML format.
	 * 
	 * @param projectKey project key
	 * @return flow status in XML format.
	 */
	public String getFlowsStatus(String projectKey) {
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(GET_FLOW_STATUS_FORMAT, projectKey));
		// One key-bound query; the array length is logged before the rows are built, so the array
		// is dereferenced here.
		FlowData[] flowsData = new SpaceServices(projectKey).getFlowsDataCommited();
		
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(GET_FLOW_STATUS_FLOWS_FORMAT,
																	projectKey,flowsData.length));
			
			String res = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"no\" ?>";
			res += "<flows>";
			
			// Each committed flow becomes a row with its ids, enable and active flags and its
			// current instance count.
			for (FlowData flowData : flowsData) {
					res+="<row>";
					res+="<bpId>"+flowData.getBpId()+"</bpId>";
					res+="<flowId>"+flowData.getFlowId()+"</flowId>";
					res+="<isEnable>"+flowData.getIsEnable() +"</isEnable>";
					res+="<isActive>"+flowData.getIsActive()+"</isActive>";
					res+="<flowInstances>"+flowData.getCurrentInstances()+"</flowInstances>";
					res+="</row>";
			}
		
			res+="</flows>";
		
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "getFlowStatus - res = " + res);
		return res;
				
	}
	/**
	 * get scheduler list in XML format.
	 * @param projectKey project key of scheduled flow list
	 * @return scheduler list in XML format.
	 */	
	public String getSchedulerList(String projectKey){
		String res = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"no\" ?>";
		res += "<schedulers>";
		SpaceServices services = new SpaceServices(projectKey);
		// The array is wrapped as a list only for iteration; an empty array yields an empty
		// schedulers element.
		List<Scheduler> schedulers = Arrays.asList(services.getSchedulers());
		for(Scheduler s : schedulers){
			res += "<row>";
			res += "<serverId>" + s.getServerId() + "</serverId>";
			res += "<bpId>" + s.getBpId() + "</bpId>";
			res += "<flowId>" + s.getFlowId() + "</flowId>";
			res += "<schedulerId>" + s.getSchedulerId() + "</schedulerId>";
			res += "<isn>" + s.getIsn() + "</isn>";
			res += "<stepId>" + s.getStepId() + "</stepId>";
			res += "<type>" + s.getType() + "</type>";
			res += "<exec>" + s.getExecDataTime() + "</exec>";
			res += "</row>";
		}
		res += "</schedulers>";
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "getSchedulerList for project " + projectKey + " - " + res);
		return res;	
	}
	/**
	 * get locks list in XML format.
	 * @param projectKey project key of the locks list
	 * @return locks list in XML format.
	 */	
	public String getLocksList(String projectKey){
		String res = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"no\" ?>";
		res += "<locks>";
		// Unlike the other per-project readers, this uses the shared project-less field and passes
		// the key to getLocks.
		List<Lock> locks = Arrays.asList(spaceServices.getLocks(projectKey));
		for(Lock l : locks){
			res += "<row>";
			res += "<resourceName>" + l.getName() + "</resourceName>";
			res += "<fsId>" + l.getFsidCreated() + "</fsId>";
			// Written with Date.toString, not in the 14-digit form that getProjectsList uses.
			res += "<createDateTime>" + l.getCreateDate().toString() + "</createDateTime>";
			res += "</row>";
		}
		res += "</locks>";
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "getLocksList for project " + projectKey + " - " + res);
		return res;	
	}	
	
	/**
	 * clear all locks under project.
	 * @param projectKey project key to clear it's locks.
	 * @return always 0
	 */
	public int clearLocks(String projectKey){
		// The clearing goes through the shared services object; the 0 reports no outcome, because
		// nothing returned by the call is inspected.
		spaceServices.clearProjectWorkersLockObjects(projectKey);
		return 0;
	}
	
	public void setActiveMessages(String projectKey, String exchangeId) throws Exception, ApplicationException, InstantiationException, IllegalAccessException{
		// Reloading goes through a new project-less SpaceServices, with the key passed as an
		// argument.
		new SpaceServices().reloadMessagesTypes(projectKey);

	}
	
	public void setComponentLogging(String projectKey, boolean enabling){
 
		// Writes the flag under G.sys.ComponentLogging, the same name isComponentLogged reads; the
		// other arguments are passed as they stand.
		new SpaceServices(projectKey).sharedValSet("L","G.sys.ComponentLogging", enabling, "G",null);
	}
	
	public boolean isProjectLogged(String projectKey){
		// Returns true for every key without querying the space.
		return true;
	}
	
	public boolean isComponentLogged(String projectKey){
		SpaceServices spaceService = new SpaceServices(projectKey);
		// The cast unboxes the stored value, so a Boolean must already be stored under that name.
		return (boolean)spaceService.sharedValGet("G.sys.ComponentLogging");
	}

	public String getProjecstList(String projectKey){
		// Unlike the other builders this declares UTF-8 and describes only the one project named
		// by the key.
		String res = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\" ?>";
		res += "<Projects>";
		
				// All locals are declared up front; ms, h, iHour, iMin and iSec are reused for
				// every worker.
				SpaceServices spaceService = new SpaceServices(projectKey);
				ProjectData projectData = null;
				FlowRequest[] flowRequests = null;
				TriggerData[] triggers = null;
				FlowData[] flows = null;
				BpData[] bps = null;
				LicenseFeature[] licenseFeatures = null;
				ServerData[] servers = null;
				Date createdDate;
				long ms, h;
				int iHour, iMin, iSec;
				int activeFlows, EnableFlows;
			
				// All seven fetches run before any Project element is written, so an
				// ApplicationException from them yields only the root element; one thrown later
				// returns the partial text closed with the root tag.
				try{
					projectData = spaceService.getProjectDataComitted(projectKey);
					servers = spaceService.getServers();
					flowRequests = spaceService.getFlowRequests();
					triggers = spaceService.getTriggers();
					flows = spaceService.getFlowsDataCommited();
					bps = spaceService.getBpDataCommited();
					licenseFeatures = spaceService.getLicenseFeaturesCommited();
					
					res += "<Project projectKey=\""+projectKey+"\">";
					
					if(projectData != null){
						res += "<ProjectStatus>"+projectData.getProjectState().toString()+"</ProjectStatus>";
						res += "<StartDateTime>"+projectData.getCreatedTimestamp().toString()+ "</StartDateTime>";
						res += "<ReservedLicenseThreads>"+projectData.getReservedLicenseThreads()+ "</ReservedLicenseThreads>";
					}
					// A null request array writes 0; otherwise the count comes from a separate
					// getPendingFlowRequests query, not from the array length.
					if(flowRequests != null){
						res += "<PendingRequests>"+spaceService.getPendingFlowRequests()+"</PendingRequests>";
					}else{
						res += "<PendingRequests>0</PendingRequests>";
					}
					res += "<ServersCount>"+servers.length+"</ServersCount>";
					
					// Last trigger invocation and last worker activity are queried only when
					// triggers or servers exist; otherwise they are written as empty elements.
					if(triggers != null && triggers.length > 0){
						res += "<LastTriggerInvocation>"+spaceService.getLastTriggerInvocation()+"</LastTriggerInvocation>";
					}else{
						res += "<LastTriggerInvocation></LastTriggerInvocation>";
					}
					if(servers != null && servers.length > 0){
						res+="<LastWorkerActivity>"+spaceService.getLastWorkerActivity()+"</LastWorkerActivity>";
					}else{
						res += "<LastWorkerActivity></LastWorkerActivity>";
					}
					res += "<Workers>"+spaceService.getWorkersCount()+"</Workers>";
					
					// getMessageServed runs twice, each time with its own SpaceServices; -1 from
					// the first call is written as 0.
					if(getMessageServed(projectKey) == -1){
						res += "<MessagesServed>0</MessagesServed>";
					}else{
						res += "<MessagesServed>"+getMessageServed(projectKey)+"</MessagesServed>";
					}
					
					// Only committed features are listed, each with its name attribute and license
					// count.
					if(licenseFeatures != null ){
						res = res + "<License>";
						for(int i=0; i<licenseFeatures.length; i++){
							res = res + "<Feature name=\""+licenseFeatures[i].getLicenseFeature().toString()+"\">";
							res = res + "<LicenseCount>"+licenseFeatures[i].getLicenseCount()+"</LicenseCount>";
							res = res + "</Feature>";
						}
						res = res + "</License>";
					}					
					
					res += "<Servers>";
					int inProcessWorkers;
					int idleWorkers;
					if(servers != null){
						res += "<NumberOfServers>"+servers.length+ "</NumberOfServers>";
						// Workers for each server come from a fresh key-bound query in
						// getWorkersData; both worker tallies restart at zero for each server.
						for(int i=0; i<servers.length; i++){
							inProcessWorkers = 0;
							idleWorkers = 0;
							WorkerData[] worker = getWorkersData(projectKey, servers[i].getServerId());
							res += "<Server host=\""+servers[i].getServerName()+"\">";
							res += "<ServerId>"+servers[i].getServerId()+"</ServerId>";
							res += "<ProcessId>"+servers[i].getProcessId()+"</ProcessId>";
							res += "<LoadScheduler>"+servers[i].getLoadScheduler()+"</LoadScheduler>";
							res += "<LoadTriggers>"+servers[i].getLoadTriggers()+"</LoadTriggers>";
							res += "<StartRequestedTime>"+servers[i].getStartRequestedTime().toString()+"</StartRequestedTime>";
							res += "<LastUpdatedTime>"+servers[i].getLastUpdated().toString()+"</LastUpdatedTime>";
							res += "<ServerStatus>"+servers[i].getStatus().toString()+"</ServerStatus>";
							res += "<LicenseFeature>"+servers[i].getLicenseFeature()+"</LicenseFeature>";
							res += "<LicenseSN>"+servers[i].getLicenseSN()+"</LicenseSN>";
							// A null or empty worker array writes 0 workers and leaves out the
							// Workers, IdleWorkers and InProcessWorkers elements for that server.
							if(worker != null && worker.length > 0){
								res += "<NumberOfWorkers>"+worker.length+"</NumberOfWorkers>";
							}else{
								res += "<NumberOfWorkers>0</NumberOfWorkers>";
							}
							res += "<NumberOfRestarts>"+servers[i].getRestartTimes()+"</NumberOfRestarts>";
							if(worker != null && worker.length > 0){
								res += "<Workers>";
								if(worker != null){
									for(int j=0; j<worker.length; j++){
										res += "<Worker>";
										createdDate=worker[j].getCreatedTimestamp();
										res += "<WorkerId>"+worker[j].getWorkerId()+"</WorkerId>";
										res += "<CreatedTimeStamp>"+createdDate.toString()+"</CreatedTimeStamp>";
										String staus = null;
										// A null status is written as the text null and never
										// matches WAIT_FOR_COMPLETION.
										if(worker[j].getStatus() != null){
											staus = worker[j].getStatus().toString();
										}
										res += "<WorkerStaus>"+staus+"</WorkerStaus>";
										// Only workers in WAIT_FOR_COMPLETION list their message
										// ids, joined by commas: ids 10 and 11 give 10,11. Other
										// states and a null list give an empty WFCMessage.
										if(staus != null && staus.equalsIgnoreCase("WAIT_FOR_COMPLETION")){
											ArrayList<Long> msgIds = worker[j].getWFCMessages(); 
											String WFC = "";
											if(msgIds != null){
												for(int k=0; k<msgIds.size(); k++){
													if(WFC.equalsIgnoreCase("")){
														WFC = WFC + msgIds.get(k);
													}else{
														WFC = WFC + "," +msgIds.get(k);
													}
												}		
												res += "<WFCMessage>"+WFC+ "</WFCMessage>";	
											}else{
												res += "<WFCMessage></WFCMessage>";	
											}
										}else{
											res += "<WFCMessage></WFCMessage>";	
										}
										res += "<WorkerLastIsAlive>"+worker[j].getWorkerLastIsAlive().toString()+"</WorkerLastIsAlive>";
										res += "<WorkerServerLastIsAlive>"+worker[j].getServerLastIsAlive().toString()+"</WorkerServerLastIsAlive>";
										res += "<CurrentflowrequestId>"+worker[j].getCurrentMessageId()+"</CurrentflowrequestId>";
										res += "<TotalMessagesDone>"+worker[j].getMessagesDone()+"</TotalMessagesDone>";
										// Elapsed time since the worker was created, in absolute
										// milliseconds. For 3,725,000 ms: 1 hour; 62 total minutes
										// less 60 gives 2; 3725 total seconds less 3720 gives 5;
										// printed unpadded as 1:2:5, with hours not wrapped at 24.
										ms = Math.abs((new Date().getTime() - createdDate.getTime()));
										h =TimeUnit.MILLISECONDS.toHours(ms);
										iHour = (int)h;
										iMin = (int)(TimeUnit.MILLISECONDS.toMinutes(ms)-TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(ms)));
										iSec = (int) (TimeUnit.MILLISECONDS.toSeconds(ms)-TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms)));
										String timeStr = String.format("%d:%d:%d", iHour, iMin, iSec);
										res += "<RunningTime>"+timeStr+"</RunningTime>";
										res += "<WorkerHealth>"+ "</WorkerHealth>";
										res += "<MessageId>"+worker[j].getCurrentMessageId()+"</MessageId>";
										res += "<WorkerLicenseFeature>"+worker[j].getLicenseFeature()+"</WorkerLicenseFeature>";
										res += "<LicenseStatus>"+worker[j].getLicenseStatus().toString()+"</LicenseStatus>";
										res += "<LicenseType>"+worker[j].getLicenseType().toString()+"</LicenseType>";
										res += "</Worker>";
										// A current message id above 0 counts as in process and
										// exactly 0 as idle; a negative id falls in neither tally.
										if(worker[j].getCurrentMessageId() > 0){
											inProcessWorkers++;
										}
										if(worker[j].getCurrentMessageId() == 0){
											idleWorkers++;
										}
									}
								}
								res += "</Workers>";
								res += "<IdleWorkers>"+idleWorkers+"</IdleWorkers>";
								res += "<InProcessWorkers>"+inProcessWorkers+"</InProcessWorkers>";
							}
							res += "</Server>";
						}
					}
					res += "</Servers>";
					res += "<FlowRequests>";
					// Description maps each request's invoke component type through
					// getInvocationType, and TriggerType repeats the message status value.
					if(flowRequests != null && flowRequests.length > 0){
							for(int i=0; i<flowRequests.length; i++){
								res += "<FlowRequest>";
								res += "<CreatedTimestamp>"+flowRequests[i].getCreatedTimestamp().toString()+"</CreatedTimestamp>";
								res += "<MsgId>"+flowRequests[i].getMessageId()+"</MsgId>";
								res += "<MsgStatus>"+flowRequests[i].getMessageStatus()+"</MsgStatus>";
								res += "<Description>"+(getInvocationType(flowRequests[i].getInvokeComponentType().intValue()))+"</Description>";
								res += "<TriggerType>"+flowRequests[i].getMessageStatus()+"</TriggerType>";
								res += "<BpId>"+flowRequests[i].getBpId()+"</BpId>";
								res += "<FlowId>"+flowRequests[i].getFlowId()+"</FlowId>";
								res += "<Timeout>"+"</Timeout>";
								res += "<WorkerId>"+flowRequests[i].getWorkerId()+"</WorkerId>";
								res += "</FlowRequest>";
							}
					}
					res += "</FlowRequests>";
					
					res += "<Triggers>";
					int triggersCount = 0;
					if(triggers != null && triggers.length > 0){
						res += "<TotalTriggers>"+triggers.length+"</TotalTriggers>";
						res += "<TotalServers>"+"</TotalServers>";
						// TotalTriggers counts trigger objects, while TotalMessagesGenerated sums
						// their instance counters; counters 3 and 4 give 7.
						for(int i=0; i<triggers.length; i++){
							// Trigger, flow and BP names go through replaceSpecialChars because
							// they sit inside double-quoted attributes.
							res += "<Trigger name=\""+replaceSpecialChars(triggers[i].getTriggerName())+"\">";
							res += "<BPId>"+triggers[i].getBpId()+"</BPId>";
							res += "<FlowId>"+triggers[i].getFlowId()+"</FlowId>";
							res += "<TriggerId>"+triggers[i].getTriggerId()+"</TriggerId>";
							res += "<CreatedTimestamp>"+triggers[i].getCreatedTimestamp()+"</CreatedTimestamp>";
							res += "<TriggerState>"+triggers[i].getTriggerState().toString()+"</TriggerState>";
							// Linear search of the servers array; host details are written for
							// each server whose id matches and left out when none does.
							int serverId = triggers[i].getServerId();
							for(int j=0; j<servers.length; j++){
								if(serverId == servers[j].getServerId()){
									res += "<HostName>"+servers[j].getServerName()+"</HostName>";
									res += "<HostProcessId>"+servers[j].getProcessId()+"</HostProcessId>";
									res += "<ServerId>"+servers[j].getServerId()+"</ServerId>";
								}
							}
							res += "<LastMessage>"+triggers[i].getLastWriteMessage().toString()+"</LastMessage>";
							res += "<LastIsAlive>"+triggers[i].getLastIsAlive().toString()+"</LastIsAlive>";
							res += "<NumberOfMessagesCreated>"+triggers[i].getInstanceCounter()+"</NumberOfMessagesCreated>";
							triggersCount = triggersCount + triggers[i].getInstanceCounter().intValue();
							res += "</Trigger>";
						}
					}
					res += "<TotalMessagesGenerated>"+triggersCount+"</TotalMessagesGenerated>";
					res += "</Triggers>";
						
					res += "<Flows>";
					activeFlows = 0;
					EnableFlows = 0;
					// Active and enabled flows are counted separately, so one flow can add to both
					// totals; with null flows both stay 0 and TotalFlows is left out.
					if(flows != null){
						 res += "<TotalFlows>"+flows.length+"</TotalFlows>";
						 for(int i=0; i<flows.length; i++){
							 String fName = replaceSpecialChars(flows[i].getFlowName());
							 int bpId  = flows[i].getBpId();
							 int flowId = flows[i].getFlowId();
							 res += "<Flow name=\""+fName+"\" bpId=\""+bpId+"\" flowId=\""+flowId+"\">";
							 res += "<CurrentInstances>"+flows[i].getCurrentInstances()+"</CurrentInstances>";
							 res += "<TotalInvocations>"+flows[i].getInstanceCounter()+"</TotalInvocations>";
							 res += "<Enable>"+flows[i].getIsEnable()+"</Enable>";
							 res += "<Active>"+flows[i].getIsActive()+"</Active>";
							 res += "<MaxInstance>"+flows[i].getMaxInstance()+"</MaxInstance>";
							 if(flows[i].getIsActive()){ activeFlows++;}
							 if(flows[i].getIsEnable()){ EnableFlows++;}
							 res += "</Flow>";
						 }
					 }
					res += "<TotalActive>"+activeFlows+"</TotalActive>";
					res += "<TotalEnable>"+EnableFlows+"</TotalEnable>";
					res += "</Flows>";
				
					res += "<Bps>";
					// Each BP is a self-closing element with its id and escaped name as
					// attributes.
					if(bps != null && bps.length > 0){
						for(int i=0; i<bps.length; i++){
							int bpId =  bps[i].getBpId();
							String bName = replaceSpecialChars(bps[i].getBpName());
							res += "<BP bpId=\""+bpId+"\" bpName=\""+bName+"\"/>";			 
						}
					}
					res += "</Bps>";
					res += "</Project>";
					
					res += "</Projects>";	
				}catch(ApplicationException e) {
					// Only ApplicationException is caught; the partial text is closed with the
					// root tag and returned without the debug log.
					Logger.logMessage(LogLevel.LEVEL_ERROR, module, "error in getProjects", e, 0);
					return res+"</Projects>";
			}
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "getProjectstList for project " + projectKey + " - " + res);
		return res;	
	}
	
	/**
	 * Opens a new key-bound SpaceServices on each call, so getProjecstList makes one per server.
	 */
	private WorkerData[] getWorkersData(String projectKey, int serverId) {
		SpaceServices spaceService = new SpaceServices(projectKey);
		return spaceService.getWorkers(serverId);		
	}
	
	/**
	 * Maps an invoke component type id to its description; any id not listed, such as 10, returns
	 * an empty string.
	 */
	private String getInvocationType(int id) {
		 String desc = "";
		 switch(id){
			case -58 :		desc = "Restart of Timeout (Timeout Policy)"; break;
			case -57 :		desc = "Recovery after Project Restart (Recovery Policy)"; break;
			case -56 :		desc = "InvokeFlow(Async)"; break;
			case -55 :		desc = "CleanUpFlow"; break;
			case -54 :		desc = "PSS Invoke"; break;
			case -53 :		desc = "Auto Repeat"; break;
			case -52 :		desc = "Auto Start"; break;
			case -51 :		desc = "Trigger (Async)"; break;
			case -50 :		desc = "Scheduler"; break;
			case -2 :		desc = "ErrorFlow"; break;
			case -1 :		desc = "LogicFlow"; break;
			case 0 :		desc = "Empty (Regular)-NOT ALLOW"; break;
			case 1 :		desc = "Empt (Sched)-NOT ALLOW"; break;
			case 2 :		desc = "Empty (Call Flow (Deprecated))-NOT ALLOW"; break;
			case 3 :		desc = "Empty (used by Recovery Flow , but not any more)"; break;
			case 4 :		desc = "Stand alone flow"; break;
			case 5 :		desc = "Empty (HTTP Recovery (Deprecated))-NOT ALLOW"; break;
			case 6 :		desc = "Call Flow"; break;
			case 7 :		desc = "Call Flow Mapper"; break;
			case 8 :		desc = "ErrorFlow Mapper"; break;
			case 9 :		desc = "parallel"; break;
			case 15 :		desc = "Trigger (Sync)"; break;
			default :		break;
		}
		 return desc;	
	}
	
	/**
	 * recalculate license for project. 
	 * @param projectKey project key to recalculate it's license.
	 */	
	public void RecalculateLicenseType(String projectKey) throws ApplicationException, InstantiationException, IllegalAccessException{
		new SpaceServices(projectKey).RecalculateLicenseType(projectKey);
	}
	
	/**
	 * start server on specific project.
	 * @param projectKey project key
	 * @param serverId the server id to start.
	 * @return server data object is started successfully, else null.
	 */		
	public ServerData startServer(String projectKey, int serverId){
		
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "restartServer - started");
		
		// Only a server in one of these three states is eligible to start; a null return from the
		// space call means it was not started.
		List<ServerData.Status> startApplicableStatuses = Arrays.asList(ServerData.Status.START_FAILED,ServerData.Status.STOPPED,ServerData.Status.STOPPED_FAILED);
		ServerData updatedSD = new SpaceServices(projectKey).startServer(serverId, startApplicableStatuses);
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "restartServer - updatedServer = " + updatedSD);
		boolean succeeded = updatedSD != null;
		
		Logger.logMessage(succeeded ? LogLevel.LEVEL_INFO : LogLevel.LEVEL_ERROR,
				module, 
				"restartServer - "+
				(succeeded ? "finished successfully" : "failed to restart"));
		return updatedSD;		
	}
	
	/**
	 * stop server on specific project.
	 * @param projectKey project key
	 * @param serverId the server id to stop.
	 * @param processId the process id of the server to stop.
	 * @return true if server stopped successfully, else false.
	 */		
	public boolean stopServer(String projectKey, int serverId, int processId){
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "stopServer - started");
		boolean succeeded;
		
		// Only a RUNNING server is eligible, and the process id is sent with the server id to the
		// space call.
		List<ServerData.Status> stopApplicableStatuses = Arrays.asList(ServerData.Status.RUNNING);
		succeeded = new SpaceServices(projectKey).stopServer(serverId, processId, stopApplicableStatuses);
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "stopServer - stop server command sent to space");
		
		Logger.logMessage(succeeded ? LogLevel.LEVEL_INFO : LogLevel.LEVEL_ERROR, module, 
						"stopServer - " + (succeeded ? "finished successfully" : "failed to stop server"));
		return succeeded;		
	}

	/**
	 * delete server on specific project.
	 * @param projectKey project key
	 * @param serverId the server id to delete.
	 * @return true if server deleted successfully, else false.
	 */		
	public boolean deleteServer(String projectKey, int serverId){
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "deleteServer - started");
		boolean serverDeleted;
		
		// Uses the same eligible states as startServer; success is a non-null result from the
		// space deleteServer call.
		List<ServerData.Status> startApplicableStatuses = Arrays.asList(ServerData.Status.START_FAILED,ServerData.Status.STOPPED,ServerData.Status.STOPPED_FAILED);
		serverDeleted = new SpaceServices(projectKey).deleteServer(Integer.valueOf(serverId), startApplicableStatuses) != null;
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "deleteServer - stop server command sent to space");
		
		Logger.logMessage(serverDeleted ? LogLevel.LEVEL_INFO : LogLevel.LEVEL_ERROR, module, 
						"deleteServer -" + (serverDeleted ? "finished successfully" : "failed to delete server"));
		return serverDeleted;		
	}	
	
	public ServerData startNewServer(String projectKey, String serverName,String projectsDirectory,Boolean loadTriggers, 
			Boolean loadScheduler, Boolean autoStartFlow, Integer numberOfWorkers){
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "startNewServer - started");
		
		SpaceServices spaceService = new SpaceServices(projectKey);
		// The new record carries the project key and the caller's settings; the boxed Boolean and
		// Integer values are passed through as given.
		ServerData serverData = new ServerData(projectKey);
		serverData.setAutoStartFlow(autoStartFlow);
		serverData.setServerName(serverName);
		serverData.setProjectsDirectory(projectsDirectory);
		serverData.setLoadTriggers(loadTriggers);
		serverData.setLoadScheduler(loadScheduler);
		serverData.setNumberOfWorkers(numberOfWorkers);
		
		// A false result or any exception discards the record and returns null, so a non-null
		// return means the space call reported success.
		try{
			if(spaceService.startNewServer(serverData)){
				Logger.logMessage(LogLevel.LEVEL_INFO, module, "startNewServer - server started");
			}else{
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, "startNewServer - server started");
				serverData = null;
			}
		}catch(Exception e){
			// fail to start server
			serverData = null;
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "unexpected exception in startNewServer",e, 0);
		}
		
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "startNewServer - finished, data = " + serverData);
		return serverData;
		
	}
	
	public ServerData getServer(String projectKey, Integer serverId){
		ServerData data = null;
		String logMsgFormat = GET_SERVER_PARAMETERS;
		Logger.logMessage(LogLevel.LEVEL_INFO, module, String.format(logMsgFormat,projectKey, serverId));
		// This local shadows the inherited field so the lookup is bound to projectKey.
		SpaceServices spaceServices = new SpaceServices(projectKey);

		// Any exception is logged and swallowed, leaving data null for the return.
		try {
			data = spaceServices.getServer(serverId);
			Logger.logMessage(LogLevel.LEVEL_INFO, module, "getServer - data found " + data);
		} catch (Exception e) {
			// here we got exception while getting the server data from space 
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "unexpected exception while getting server from space ",e, 0);
		}
		
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "getServer - finished");
		return data;
	}
	
	/**
	 * Escapes the five XML special characters so names can sit inside double-quoted attributes.
	 */
	private String replaceSpecialChars(String in){
		String str = in;
		if(str != null && !str.equalsIgnoreCase("")){
			// The ampersand must be escaped first: escaping it after the other characters would
			// turn the "&lt;" just written into "&amp;lt;". For example, a"b<c becomes
			// a&quot;b&lt;c. Null and empty input are returned unchanged.
			str = str.replaceAll("&", "&" + "amp;");
			str = str.replaceAll("<", "&" + "lt;");
			str = str.replaceAll(">", "&" + "gt;");
			str = str.replaceAll("\"", "&" + "quot;");
			str = str.replaceAll("\'", "&" + "apos;");
		}
		 return str;
	}		
}
