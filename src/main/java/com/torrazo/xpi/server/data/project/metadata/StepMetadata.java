package com.torrazo.xpi.server.data.project.metadata;

import com.torrazo.xpi.server.data.project.BaseData;

/**
 * Describes one step of a flow: its business process, flow and step ids and its name.
 */
public class StepMetadata extends BaseData {
	private static final long serialVersionUID = 1L;
	private int bpID;
	private int flowID;
	private int stepID;
	private String stepName;

	/**
	 * projectId goes in the second slot of BaseData, as in FlowMetadata.
	 */
	public StepMetadata(String projectId, String parentId, int bpID, int flowID, int stepID, String stepName) {
		super(parentId, projectId);
		this.bpID = bpID;
		this.flowID = flowID;
		this.stepID = stepID;
		this.stepName = stepName;
	}

	public int getBpID() {
		return bpID;
	}

	public void setBpID(int bpID) {
		this.bpID = bpID;
	}

	public int getFlowID() {
		return flowID;
	}

	public void setFlowID(int flowID) {
		this.flowID = flowID;
	}

	public int getStepID() {
		return stepID;
	}

	public void setStepID(int stepID) {
		this.stepID = stepID;
	}

	public String getStepName() {
		return stepName;
	}

	public void setStepName(String stepName) {
		this.stepName = stepName;
	}
}
