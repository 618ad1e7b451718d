package com.torrazo.xpi.server.data.server.debugger;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.mileren.annotation.pojo.SpaceRouting;

import java.io.Serializable;

/**
 * A debugger breakpoint or suspend condition on one step of a project. Its identity is built from
 * the step and the kind, so setting the same breakpoint again replaces it.
 */
@SpaceClass
public class ControlList implements Serializable {
	private static final long serialVersionUID = 1L;

	private String projectKey;
	private int bpId;
	private int flowId;
	private int stepId;
	private int type;
	private int tableId;
	private String expressionDev;
	private String expressionDep;

	//Combination of projectKey@bpId@flowId@stepId@type@tableId
	private String uniqeId;

	public void setUniqeId(String uniqeId) {
		this.uniqeId = uniqeId;
	}

	/**
	 * Rebuilt on every read, e.g. project "P", bp 1, flow 2, step 3, type 1, table 0 give
	 * "P@1@2@3@1@0".
	 */
	@SpaceId
	public String getUniqeId() {
		uniqeId = projectKey + "@" + bpId + "@" + flowId + "@" + stepId + "@" + type + "@" + tableId;
		return uniqeId;
	}

	@SpaceRouting
	public String getProjectKey() {
		return projectKey;
	}

	public void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}

	public int getBpId() {
		return bpId;
	}

	public void setBpId(int bpId) {
		this.bpId = bpId;
	}

	public int getFlowId() {
		return flowId;
	}

	public void setFlowId(int flowId) {
		this.flowId = flowId;
	}

	public int getStepId() {
		return stepId;
	}

	public void setStepId(int stepId) {
		this.stepId = stepId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTableId() {
		return tableId;
	}

	public void setTableId(int tableId) {
		this.tableId = tableId;
	}

	public String getExpressionDev() {
		return expressionDev;
	}

	public void setExpressionDev(String expressionDev) {
		this.expressionDev = expressionDev;
	}

	public String getExpressionDep() {
		return expressionDep;
	}

	public void setExpressionDep(String expressionDep) {
		this.expressionDep = expressionDep;
	}
}
