/*
 * Reads and updates one project's FlowData and FlowRequest entries in a space, scoping every query
 * by projectKey. flowDone opens its own transaction and runs proceedFlowDone, which removes a flow
 * sequence from the worker data, marks the worker's timeout kill message done once no flows
 * remain, and calls reduceInstanceCounter. That method and canInvokeFlow both use getFlowExclusive
 * and then updateFlowData, so the end and start of a flow change the flow's counter the same way.
 * flowAbort and flowRangeAbort clear locks and then go through flowDone. The "Commited" reads use
 * READ_COMMITTED, so they see only committed state.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.mileren.client.CountModifiers;
import com.mileren.client.ReadModifiers;
import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.data.project.FlowData;
import com.torrazo.xpi.server.data.server.FlowSequenceData;
import com.torrazo.xpi.server.data.server.WorkerData;
import com.torrazo.xpi.server.messages.FlowRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;

/**
 * SpaceServices functions for reading and updating FlowData objects and flow requests.
 */
public final class FlowServices {
	/**
	 * Embedded in every query string, so all reads and counts are limited to this project.
	 */
	private String projectKey;
	private Space space;

	/**
	 * Passes the space on to the lock and worker services through spaceservices, which only the
	 * two-argument constructor sets, so that constructor must run before this call.
	 */
	void setSpace(Space space) {
		this.space = space;
		spaceservices.getLockServices().setSpace(space);
		spaceservices.getWorkerServices().setSpace(space);
	}

	FlowServices() {
		setProjectKey("");
	}

	FlowServices(String proKey, SpaceServices ss) {
		setProjectKey(proKey);
		spaceservices = ss;
	}

	void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}

	String getProjectKey() {
		return projectKey;
	}

	/**
	 * Any exception from proceedFlowDone is logged and rolled back, and this method then returns
	 * normally; only a failed rollback reaches the caller as ApplicationException.
	 */
	void flowDone(WorkerData workerData, long fsId, long bpid, long flowId, boolean updateWorker) throws ApplicationException {
		assert(getProjectKey() !="") : "Unexpected projectKey. projectKey must be provided";
		String msg = String.format(" project:%s fsId:%d bpId:%d flowId:%d", getProjectKey(), fsId, bpid, flowId);
		// The transaction is opened before the try, so commit and rollback act on the same status.
		TransactionStatus tstatus = space.getNewTransaction();
		Logger.logMessage(LogLevel.LEVEL_DEBUG, SPACESERVICES_FLOW, msg);
		try {
			proceedFlowDone(workerData, fsId, bpid, flowId, updateWorker);
			space.commitTransaction(tstatus);			
		} catch (Exception e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, SPACESERVICES_FLOW, "flowDone failed"+ msg, e, 0);
			try {
				space.rollbackTransaction(tstatus);
			} catch (Exception e1) {				
				throw new ApplicationException(e1);
			}			
		}
	}

	private static final LogModules SPACESERVICES_FLOW = LogModules.SPACESERVICES_FLOW;
	SpaceServices spaceservices;

	@Transactional
	void proceedFlowDone(WorkerData workerData, long fsId, long bpid, long flowId, boolean updateWorker) throws ApplicationException {
		String msg = String.format(" project:%s fsId:%d bpId:%d flowId:%d", getProjectKey(), fsId, bpid, flowId);

		// Null when the worker holds no sequence with this fsId; that case is only logged.
		FlowSequenceData fsd = workerData.getFlowSequenceData(fsId);
		if (fsd != null) {
			Logger.logMessage(LogLevel.LEVEL_DEBUG, SPACESERVICES_FLOW, msg);
			// The entry is removed only when bpid and flowId both match the arguments; a mismatch
			// leaves workerData untouched.
			if (fsd.getBpID() == bpid && fsd.getFlowID() == flowId) {
				workerData.removeFlowSequenceData(fsd);
				// When false, the removal stays in this workerData object unless the caller stores
				// it.
				if (updateWorker)
					spaceservices.getWorkerServices().setWorkerData(workerData);
				// if no more flows running
				if (workerData.getFlowRuntimeTree().size() == 0) {
					// Reached only when the removal emptied the runtime tree.
					Logger.logMessage(LogLevel.LEVEL_DEBUG, SPACESERVICES_FLOW, msg);
					spaceservices.getWorkerServices().updateTimeoutKillMsgDone(workerData.getTimeoutCommandMessageId());
				}
				// Only sequences flagged as instance-counted lower the flow's counter.
				if (fsd.isInstanceCounted()) {
					reduceInstanceCounter(bpid, flowId);
				}
			} else
				Logger.logMessage(LogLevel.LEVEL_ERROR, SPACESERVICES_FLOW,"flowDone error, bpid && flowid not same, in worker data" + msg);
		} else {
			Logger.logMessage(LogLevel.LEVEL_ERROR, SPACESERVICES_FLOW,	"flowDone error, fsObject does not exist,  from restart in server ?" + msg);
		}
	}

	/**
	 * The sequence's lock objects are cleared before flowDone runs.
	 */
	void flowAbort(WorkerData workerData, long fsId, long bpid, long flowId, boolean updateWorker) throws ApplicationException {
		spaceservices.getLockServices().clearFSIDLockObjects(fsId);
		flowDone(workerData, fsId, bpid, flowId, updateWorker);
	}

	/**
	 * Walks the runtime tree from its last entry backwards and aborts each entry until it reaches
	 * the one matching all three ids. For example, with tree [A,B,C] and target A, C and then B
	 * are aborted and [C,B] is returned. With includeLast it returns [C,B,A], but A only has its
	 * locks cleared and stays in the tree.
	 */
	ArrayList<FlowSequenceData> flowRangeAbort(WorkerData workerData, long fsId,long bpid, long flowId, boolean includeLast) throws ApplicationException {
		boolean removeAll = false;
		ArrayList<FlowSequenceData> fsdList = new ArrayList<FlowSequenceData>();
		FlowSequenceData fsd = null;

		// Counting down keeps the indexes of unvisited entries valid when flowAbort removes the
		// current one.
		for (int i = workerData.getFlowRuntimeTree().size() - 1; i >= 0; i--) {
			fsd = workerData.getFlowRuntimeTree().get(i); // start from the last
			if (fsd.getFsId() != fsId || fsd.getFlowID() != flowId || fsd.getBpID() != bpid) { // not equal
				flowAbort(workerData, fsd.getFsId(), fsd.getBpID(), fsd.getFlowID(), true);
				fsdList.add(fsd);
			} else {// equal
				removeAll = true;
				if (includeLast) {
					fsdList.add(fsd);
					spaceservices.getLockServices().clearFSIDLockObjects(fsId);
				}
				break;
			}
		}
		// False when no entry matched, meaning every entry was aborted; the error is logged and
		// the final setWorkerData call is skipped.
		if (removeAll) {
			spaceservices.getWorkerServices().setWorkerData(workerData);
		} else
			Logger.logMessage(LogLevel.LEVEL_ERROR, SPACESERVICES_FLOW, "Error on flowRangeAbort, fsid not exist " + fsId+ ", bpid=" + bpid + ", flowId=" + flowId + ", projectKEy="+ getProjectKey() 
					+ " workerData=" + workerData);
		return fsdList;

	}

	/**
	 * Decrement concurrency counter for the given flow.
	 * @param bpId - business process id of the flow
	 * @param flowId - id of the flow
	 */
	@Transactional
	void reduceInstanceCounter(long bpId, long flowId) throws ApplicationException {
		FlowData flow = null;
		// The exclusive read keeps other exclusive readers off this entry until the write below.
		flow = getFlowExclusive(bpId, flowId);
		if (flow == null) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, SPACESERVICES_FLOW,
					"FlowServices.reduceInstanceCounter FLOW_NOT_FOUND bpId=" + bpId
							+ ", flowId=" + flowId);
			return;
		}
		// updateFlowEnded only changes the object in memory; updateFlowData stores it.
		flow.updateFlowEnded();
		updateFlowData(flow);
	}

	/**
	 * Return the FlowData object of the given flow, read exclusively.
	 */
	FlowData getFlowExclusive(long bpid, long flowId) throws ApplicationException {
		assert(getProjectKey() !="") : "Unexpected projectKey. projectKey must be provided";
		// Built by string concatenation. For example, projectKey P1, bpid 3 and flowId 7 give
		// "projectKey='P1'  AND bpId=3 AND flowId=7".
		String flowQuery = "projectKey='" + getProjectKey() + "'  AND bpId="+ bpid + " AND flowId=" + flowId;
		try {
			return space.readExclusive(FlowData.class, flowQuery);	
		} catch (Exception e) {
			// Any failure from the space reaches callers as ApplicationException.
			throw new ApplicationException(e);
		}		
	}

	/**
	 * Timeout 0 means the read does not wait; with READ_COMMITTED it sees only committed state and
	 * yields null when no entry matches.
	 */
	FlowData getFlowDataCommited(long bpid, long flowId) {
		assert(getProjectKey() !="") : "Unexpected projectKey. projectKey must be provided";
		String flowQuery = "projectKey='" + getProjectKey() + "'  AND bpId="+ bpid + " AND flowId=" + flowId;
		SQLQuery<FlowData> sqlq = new SQLQuery<FlowData>(FlowData.class, flowQuery);
		return space.getGigaSpace().read(sqlq, 0L, ReadModifiers.READ_COMMITTED);
	}

	/**
	 * Integer.MAX_VALUE sets no practical limit on how many entries come back.
	 */
	FlowData[] getFlowsDataCommited() {
		assert(getProjectKey() !="") : "Unexpected projectKey. projectKey must be provided";
		String flowQuery = "projectKey='" + getProjectKey() + "'";
		SQLQuery<FlowData> sqlq = new SQLQuery<FlowData>(FlowData.class, flowQuery);		
		return space.getGigaSpace().readMultiple(sqlq, Integer.MAX_VALUE, ReadModifiers.READ_COMMITTED);
	}
	/**
	 * Compute the time limit of the flow from its timeout.
	 * @param bpid - business process id of the flow
	 * @param flowId - id of the flow
	 * @return Date TimeLimit, or null if the flow has no timeout or is not found
	 */
	Date getFlowTimeoutLimitation(long bpid, long flowId) {
		Date timoutLimiation = null;
		FlowData flow = getFlowDataCommited(bpid, flowId);
		// A missing flow counts as timeout 0, so the method returns null.
		int timeOut = flow == null ? 0 : flow.getTimeout();
		if (timeOut != 0) {
			Calendar c = Calendar.getInstance();
			c.setTime(new Date());
			// Timeout is in seconds; a timeout of 90 read at 10:00:00 gives a limit of 10:01:30.
			c.add(Calendar.SECOND, timeOut);
			timoutLimiation = c.getTime();
		}
		return timoutLimiation;
	}

	String getFlowTimeoutPolicy(long bpid, long flowId) {
		FlowData flow = getFlowDataCommited(bpid, flowId);
		// Null when the flow is not found.
		return flow == null ? null : flow.getTimeoutPolicy();
	}

	/**
	 * Runs in its own transaction and returns true only after the commit; any exception is logged,
	 * the transaction is rolled back and false is returned.
	 */
	Boolean updateFlowEnableStatus(long bpid , long flowId, boolean enableStatus) throws ApplicationException{
		Boolean result=false;
		FlowData flow;
		TransactionStatus tstatus = null;
		try {
			tstatus = space.getNewTransaction();
			flow = getFlowExclusive(bpid, flowId);
			flow.setIsEnable(enableStatus);
			space.write(flow);
			space.commitTransaction(tstatus);
			result=true;
		} catch (Exception e) {
			String msg = String.format("updateFlowEnableStatus {bpId:%d,flowId:%d,isEnable:%b} failed to update status", bpid,flowId,enableStatus);
			Logger.logMessage(LogLevel.LEVEL_ERROR, SPACESERVICES_FLOW, msg, e, 0);	
			try {
				space.rollbackTransaction(tstatus);
				Logger.logMessage(LogLevel.LEVEL_INFO, SPACESERVICES_FLOW, "rollback transaction successful");	
			} catch (Exception r) {
				Logger.logMessage(LogLevel.LEVEL_ERROR, SPACESERVICES_FLOW, "failed to rollback transaction", e, 0);
			}
		}
		return result;
	}
	
	void updateFlowData(FlowData flow) {
		space.write(flow);
	}

	/**
	 * A missing flow counts as disabled.
	 */
	boolean isFlowEnable(long bpid, long flowId) {
		FlowData flow = getFlowDataCommited(bpid, flowId);
		boolean enable = false;
		enable = flow != null && flow.getIsEnable();
		return enable;
	}

	/**
	 * A missing flow counts as inactive.
	 */
	boolean isFlowActive(long bpid, long flowId) {
		boolean isActive = false;
		FlowData flow = getFlowDataCommited(bpid, flowId);
		isActive = flow != null && flow.getIsActive();
		return isActive;
	}
	/**
	 * Register a flow start on the flow's concurrency counter.
	 * @return the result of FlowData.updateFlowStarted, or -99 if the flow is not found
	 */
	@Transactional
	int canInvokeFlow(long bpid, long flowId,long fsId,long startInvokeFlowReqMsgId) throws ApplicationException {

		int rc = -22;
		FlowData flow = null;
		try {
			// An ApplicationException is wrapped once more before it is rethrown.
			flow = getFlowExclusive(bpid, flowId);
		} catch (ApplicationException e) {
			throw new ApplicationException(e);
		}
		if (flow == null) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, SPACESERVICES_FLOW,
					"FlowServices.canInvokeFlow FLOW_NOT_FOUND bpId=" + bpid
							+ ", flowId=" + flowId);
			return -99;
		}
		// The flow is written back whatever value updateFlowStarted returns.
		rc = flow.updateFlowStarted(fsId,startInvokeFlowReqMsgId);
		updateFlowData(flow);
		return rc;
	}

	/**
	 * Counts this project's committed requests whose status is READY_FOR_USE.
	 */
	int getPendingFlowReqCount() {
		assert(getProjectKey() !="") : "Unexpected projectKey. projectKey must be provided";
		String flowQuery =  "projectKey='" + getProjectKey() + "'" +
				" AND messageStatus='" + "READY_FOR_USE" + "'" ;
		SQLQuery<FlowRequest> sqlq = new SQLQuery<FlowRequest>(FlowRequest.class, flowQuery);
		return space.getGigaSpace().count(sqlq, CountModifiers.READ_COMMITTED);
	}

	/**
	 * Plain read with the space's default modifiers, unlike the READ_COMMITTED reads in this
	 * class.
	 */
	FlowRequest getFlowRequestStarted(Long givenMessageId) {
		assert(getProjectKey() !="") : "Unexpected projectKey. projectKey must be provided";
		String flowQuery = "projectKey='" + getProjectKey() + "'" +
				" AND messageId="+ givenMessageId;
		SQLQuery<FlowRequest> sqlq = new SQLQuery<FlowRequest>(FlowRequest.class, flowQuery);
		return space.getGigaSpace().read(sqlq);
	}

	/**
	 * All committed requests of the project, without a status filter.
	 */
	FlowRequest[] getFlowRequests() {
		assert(getProjectKey() !="") : "Unexpected projectKey. projectKey must be provided";
		String flowQuery = "projectKey='" + getProjectKey() + "'";
		SQLQuery<FlowRequest> sqlq = new SQLQuery<FlowRequest>(FlowRequest.class, flowQuery);
		return space.getGigaSpace().readMultiple(sqlq, Integer.MAX_VALUE, ReadModifiers.READ_COMMITTED);
	}

}
