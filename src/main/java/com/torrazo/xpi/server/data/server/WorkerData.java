/*
 * Holds the runtime state of one worker, with flowRuntimeTree used as a stack of FlowSequenceData
 * entries. updateFlowStarted pushes an entry at the end. updateStepStarted and getWFCMessages read
 * the last entry. updateParallelChild and changeFsId find an entry by fsId. setCurrentMessageId
 * also derives the IDLE/RUNNING status. parentsRuntimeTree is kept apart from these operations,
 * and getFullRuntimeTree puts it ahead of the worker's own entries. initNulls turns an instance
 * into a query template by nulling its fields.
 */
package com.torrazo.xpi.server.data.server;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.data.project.BaseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Per-worker runtime state kept in a MileRen space: the stack of running flows, the current
 * message, the save point, alive timestamps, status and license fields.
 */
@SpaceClass
public class WorkerData extends BaseData implements Serializable {

    private static final long       serialVersionUID = 1L;

    /**
     * setCurrentMessageId sets only IDLE and RUNNING here; WAIT_FOR_COMPLETION is reached only
     * through setStatus.
     */
    public enum Status {
        IDLE(), RUNNING(), WAIT_FOR_COMPLETION;
    }

    /**
     * Records messageId in the parallel-message list of the entry with this fsId. Finding that
     * entry proves the tree is non-empty, so reading the last element cannot fail. If the entry is
     * not last, only a warning is logged and the id is still added.
     */
    public void updateParallelChild(long fsId, Long messageId) {
        FlowSequenceData fsObject = getFlowSequenceData(fsId);
        if (null != fsObject) {
            FlowSequenceData lastFSObject = flowRuntimeTree.get(flowRuntimeTree.size() - 1);
            if (lastFSObject.getFsId() != fsId)
                Logger.logMessage(LogLevel.LEVEL_WARN, LogModules.SERVER_WORKER, "Error in updateParallelChild, fsObject is not last on tree, fsid= " + fsId + ", messageId="
                        + messageId + ", runtimeTree= " + flowRuntimeTree);
            fsObject.getListParallelMessage().add(messageId);
        } else
            Logger.logMessage(LogLevel.LEVEL_WARN, LogModules.SERVER_WORKER, "Error on updateParallelChild, fsObject not found,fsid= " + fsId + ", messageId=" + messageId);

    }

    /**
     * WorkerData constructor
     */
    public WorkerData(String serverName, String projDir, int newServerId) {
        // workerId stays null here and is set later through setWorkerId.
        super(serverName, projDir);
        serverId = newServerId;
    }

    /**
     * Only the flow stack is emptied; parentsRuntimeTree, the save point and currentMessageId are
     * left as they are.
     */
    public void clearRunTimeInfo() {
        flowRuntimeTree.clear();

    }

    private Integer             serverId;
    private Integer             workerId;

    /**
     * status starts null, not IDLE, until setCurrentMessageId or setStatus runs.
     */
    private Long                currentMessageId        = 0L;
    private ArrayList<FlowSequenceData>   flowRuntimeTree         = new ArrayList<FlowSequenceData>();
    private ArrayList<FlowSequenceData>   parentsRuntimeTree      = new ArrayList<FlowSequenceData>();



    private StepWTData          stepSavePoint;
    private Long                timeoutCommandMessageId = 0L;

    /**
     * Both timestamps start at the epoch instead of null, so a fresh object already has a
     * comparable time.
     */
    private Date                workerLastIsAlive       = new Date(0);
    private Date                serverLastIsAlive       = new Date(0);
    private Boolean             isAlive                 = true;
    private Status              status;
    
    /**
     * License fields, status and messagesDone are not touched by initNulls.
     */
    private String              licenseFeature;
    private LicenseType         licenseType;
    private LicenseStatus       licenseStatus;
    
    /**
     * Null until incrementMessagesDone or setMessagesDone runs.
     */
    private Long                messagesDone;
    
    public enum LicenseType {
        FIXED(), FLOATING(), NOT_ALLOWED;
    }
    
    public enum LicenseStatus {
        CHECKED_OUT(), CHECKED_IN;
    }
    
    public WorkerData() {

    }

    public void setWorkerId(Integer workerId) {
        this.workerId = workerId;
    }

    @SpaceId
    public Integer getWorkerId() {
        return workerId;
    }

    public Integer getServerId() {
        return serverId;
    }

    public void setServerId(Integer serverId) {
        this.serverId = serverId;
    }

    public ArrayList<FlowSequenceData> getFlowRuntimeTree() {
        return flowRuntimeTree;
    }

    public void setFlowRuntimeTree(ArrayList<FlowSequenceData> flowRuntimeTree) {
        this.flowRuntimeTree = flowRuntimeTree;
    }

    public StepWTData getStepSavePoint() {
        return stepSavePoint;
    }

    public void setStepSavePoint(StepWTData stepSavePoint) {
        this.stepSavePoint = stepSavePoint;
    }

    public void setCurrentMessageId(Long currentMessageId) {
        this.currentMessageId = currentMessageId;
        // null is tested first, so the unboxing comparison with 0 cannot throw; null or 0 gives
        // IDLE, and for example 42 gives RUNNING.
        if ((currentMessageId == null) || (currentMessageId == 0)) {
            status = Status.IDLE;
        } else {
            status = Status.RUNNING;
        }
    }

    public Long getCurrentMessageId() {
        return currentMessageId;
    }



    /**
     * The new entry is stamped with the currentMessageId of the moment and pushed on top.
     * Duplicate fsIds are not rejected, and lookups then return the lower one. The method returns
     * fsIdNew unchanged.
     */
    public long updateFlowStarted(long processId, long flowId, long fsIdNew, boolean isCounted, int workerId, int recoveryOption) throws ApplicationException {

        FlowSequenceData newFlowSeq = new FlowSequenceData(processId, flowId, fsIdNew, isCounted, workerId, recoveryOption, currentMessageId);

        flowRuntimeTree.add(newFlowSeq);

        return fsIdNew;
    }

    public int canCompleteFlow(long fsid, long fsid2, long fsid3) {
        return 0;
    }

    /**
     * Only one save point is kept; each call replaces the previous one.
     */
    public void updateSavePoint(long processId, long flowId, int stepId, long fsId, byte[] saveData, int workerId) {
        stepSavePoint = new StepWTData(processId, flowId, stepId, fsId, saveData, workerId);
    }

    /**
     * Scans from the bottom of the stack and returns the first entry with this fsId, or null if
     * none.
     */
    public FlowSequenceData getFlowSequenceData(long fsId) {
        for (FlowSequenceData fsd : flowRuntimeTree) {
            if (fsd.getFsId() == fsId)
                return fsd;
        }
        return null;
    }

    /**
     * ArrayList.remove(Object) removes only the first element equal to fsd.
     */
    public void removeFlowSequenceData(FlowSequenceData fsd) {
        flowRuntimeTree.remove(fsd);

    }

    /**
     * Replaces the entry by a new one on top of the stack, since the id is passed only through the
     * constructor. Step id, step name and parallel message ids are not passed to the new entry.
     */
    public void changeFsId(long oldFsId, long newFsId) {
        Logger.logMessage(LogLevel.LEVEL_DEBUG, LogModules.SERVER_WORKER, "WorkerData changeFsId, oldFsid= " + oldFsId + ", newFsid= "
                + newFsId + " (error handling=Restart)");
        FlowSequenceData fsData = null;
        // i is the 1-based position of the match. For a tree [A,B,C] with oldFsId B, the loop
        // stops at i=2 against size 3, which logs not-last. When no match is found, i ends equal
        // to size, so only the warning below is logged.
        int i = 0;
        for (FlowSequenceData fsd : flowRuntimeTree) {
            i++;
            if (fsd.getFsId() == oldFsId) {
                fsData = fsd;
                break;
            }
        }
        if (i != flowRuntimeTree.size())
            Logger.logMessage(LogLevel.LEVEL_DEBUG, LogModules.SERVER_WORKER, "changeFsId, oldFsid= " + oldFsId + ", newFsid= "
                    + newFsId + ", old fsId is not the last one");
        if (fsData != null) {
            removeFlowSequenceData(fsData);
            // The old reason code goes into the recoveryOption position of the constructor.
            FlowSequenceData newFsd = new FlowSequenceData(fsData.getBpID(), fsData.getFlowID(), newFsId, fsData.isInstanceCounted(), fsData.getWorkerId(), fsData.getReasonCode(),
                    fsData.getMessageId());
            flowRuntimeTree.add(newFsd);
        } else
            Logger.logMessage(LogLevel.LEVEL_WARN, LogModules.SERVER_WORKER, "changeFsId, oldFsid= " + oldFsId + ", newFsid= "
                    + newFsId + ", old fsId does not exist on fslist");

    }

    /**
     * Same scan as getFlowSequenceData, reduced to a yes/no answer.
     */
    public boolean isWorkingOnFsId(long fsId) {
        for (FlowSequenceData fsd : flowRuntimeTree) {
            if (fsd.getFsId() == fsId)
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "WorkerData [serverId=" + serverId + ", workerId=" + workerId + ", currentMessageId=" + currentMessageId + ", flowRuntimeTree="
                + flowRuntimeTree + ", stepSavePoint=" + stepSavePoint + "]";
    }

    public void setTimeoutCommandMessageId(Long issuedTimeoutCommandMessageId) {
        timeoutCommandMessageId = issuedTimeoutCommandMessageId;
    }

    public Long getTimeoutCommandMessageId() {
        return timeoutCommandMessageId;
    }

    public void setWorkerLastIsAlive(Date lastIsAlive) {
        workerLastIsAlive = lastIsAlive;
    }

    public Date getWorkerLastIsAlive() {
        return workerLastIsAlive;
    }

    public void setServerLastIsAlive(Date lastIsAlive) {
        serverLastIsAlive = lastIsAlive;
    }

    public Date getServerLastIsAlive() {
        return serverLastIsAlive;
    }

    public void updateStepStarted(int stepId, String stepName) {
        // Updates the most recently started flow; an empty tree throws IndexOutOfBoundsException.
        FlowSequenceData fsd = flowRuntimeTree.get(flowRuntimeTree.size() - 1);
        fsd.setStepId(stepId);
        fsd.setStepName(stepName);

    }

    /**
     * In a MileRen template a null field matches any value, so these fields stop narrowing a
     * query. After this call, methods that walk flowRuntimeTree directly throw
     * NullPointerException; getFullRuntimeTree and getWFCMessages check for null.
     */
    @Override
    public void initNulls() {
        super.initNulls();
        serverId = null;
        workerId = null;
        currentMessageId = null;
        flowRuntimeTree = null;
        stepSavePoint = null;
        timeoutCommandMessageId = null;
        workerLastIsAlive = null;
        serverLastIsAlive = null;
        setIsAlive(null);
        // isAlive is cleared through its setter, and parentsRuntimeTree is cleared as well.
        parentsRuntimeTree = null;

    }

    public void setParentsRuntimeTree(ArrayList<FlowSequenceData> parentsRuntimeTree) {
        this.parentsRuntimeTree = parentsRuntimeTree;
    }

    public ArrayList<FlowSequenceData> getParentsRuntimeTree() {
        return parentsRuntimeTree;
    }

    public ArrayList<FlowSequenceData> getFullRuntimeTree() {
        // Returns a new list, so adding to it changes neither tree. Parents come first, then this
        // worker's flows, and it works after initNulls because both are null-checked.
        ArrayList<FlowSequenceData> result = new ArrayList<FlowSequenceData>();

        if (null != parentsRuntimeTree)
            result.addAll(parentsRuntimeTree);
        if (null != flowRuntimeTree)
            result.addAll(flowRuntimeTree);
        return result;
    }

    public void incrementMessagesDone() {
        // A null counter counts as 0, so the first call yields 1.
        if (messagesDone == null)
            messagesDone = 0L;
        messagesDone++;
    }

    public void setMessagesDone(Long messagesDone) {
        this.messagesDone = messagesDone;
    }

    public Long getMessagesDone() {
        return messagesDone;
    }

    public void setIsAlive(Boolean alive) {
        this.isAlive = alive;
    }

    public Boolean getIsAlive() {
        return isAlive;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public ArrayList<Long> getWFCMessages() {
        // Both a nulled tree and an empty tree give null; otherwise the list of the top entry is
        // returned, the one updateParallelChild fills.
        if (flowRuntimeTree == null)
            return null;
        else if (flowRuntimeTree.size() == 0)
            return null;
        else {
            FlowSequenceData fsd = flowRuntimeTree.get(flowRuntimeTree.size() - 1); //last flow
            return fsd.getListParallelMessage();
        }
    }

    public void setLicenseFeature(String licenseFeature) {
        this.licenseFeature = licenseFeature;
    }

    public String getLicenseFeature() {
        return licenseFeature;
    }

    public void setLicenseType(LicenseType licenseType) {
        this.licenseType = licenseType;
    }

    public LicenseType getLicenseType() {
        return licenseType;
    }

    public void setLicenseStatus(LicenseStatus licenseStatus) {
        this.licenseStatus = licenseStatus;
    }

    public LicenseStatus getLicenseStatus() {
        return licenseStatus;
    }
}
