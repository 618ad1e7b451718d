package com.torrazo.xpi.server.data.project;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.torrazo.xpi.server.data.project.metadata.StepMetadata;

/**
 * POJO class of step xml
 */
@SpaceClass
public class StepData extends BaseData {
	/**
	 * default serial version id
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Space id in the form projectKey_bpID_flowID_stepID. For example, project "P1", bp 3, flow 7,
	 * step 12 gives "P1_3_7_12".
	 */
	private String uid;
	
	/**Business process id*/
	private int bpID;
	
	/** Flow id of metadata */
	private int flowID;
	
	/**	Step Id of metadata	 */
	private int stepID;
	
	/**
	 * Field holds step name of metadata.
	 */
	private String stepName;
	
	public StepData(StepMetadata metadata){
		// The uid at the end of the constructor reads projectKey as it stands after this call.
		super(metadata);
	
		this.bpID = metadata.getBpID();
		this.flowID = metadata.getFlowID();
		this.stepID = metadata.getStepID();
		this.stepName = metadata.getStepName();
		this.uid = this.projectKey + "_" + this.bpID + "_" + this.flowID + "_" + this.stepID;
	}
	
	/**
	 * Default constructor
	 */
	public StepData(){
		
	}
	/**
	 * Parameter constructor to initialize data member's
	 * @param bpID
	 * @param flowID
	 * @param stepID
	 * @param stepName
	 */
	public StepData(int bpID, int flowID, int stepID, String stepName) {
		this.bpID = bpID;
		this.flowID = flowID;
		this.stepID = stepID;
		this.stepName = stepName;
		
		// This constructor never sets projectKey, so the uid starts with whatever projectKey holds
		// at this point.
		this.uid = this.projectKey + "_" + this.bpID + "_" + this.flowID + "_" + this.stepID;
	}
	
	/**
	 * This method is used to get bpID
	 * @return bpID
	 */
	public int getBpID() {
		return bpID;
	}

	/**
	 * This method is used to set bp id
	 * @param bpID
	 */
	public void setBpID(int bpID) {
		this.bpID = bpID;
		// Each id setter rebuilds uid so it keeps matching the ids. A later change to projectKey
		// does not rebuild it.
		this.uid = this.projectKey + "_" + this.bpID + "_" + this.flowID + "_" + this.stepID;
	}

	/**
	 * This method is used to get flow id
	 * @return flowID
	 */
	public int getFlowID() {
		return flowID;
	}
	
	/**
	 * This method is used to set flow id
	 * @param flowID
	 */
	public void setFlowID(int flowID) {
		this.flowID = flowID;
		this.uid = this.projectKey + "_" + this.bpID + "_" + this.flowID + "_" + this.stepID;
	}
	
	/**
	 * This method is used to get step id
	 * @return stepID
	 */
	public int getStepID() {
		return stepID;
	}
	
	/**
	 * This method is used to Set step id
	 * @param stepID
	 */
	public void setStepID(int stepID) {
		this.stepID = stepID;
		this.uid = this.projectKey + "_" + this.bpID + "_" + this.flowID + "_" + this.stepID;
	}

	/**
	 * This method is used to get step name
	 * @return stepName
	 */
	public String getStepName() {
		return stepName;
	}
	
	/**
	 * This method is used to set step name
	 * @param stepName
	 */
	public void setStepName(String stepName) {
		this.stepName = stepName;
	}


	
	/**
	 * An explicit uid is overwritten by the next call to setBpID, setFlowID or setStepID.
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}
	/**
	 * This method is used to get Unique id
	 * @return uid
	 */
	@SpaceId
	public String getUid() {
		return uid;
	}
}
