/*
 * Holds one business process node of the project metadata tree: a numeric ID, a name and an
 * ordered list of flows, which is filled through addFlow after construction.
 */
package com.torrazo.xpi.server.data.project.metadata;

import com.torrazo.xpi.server.data.project.BaseData;

import java.util.ArrayList;

public class BpMetadata extends BaseData {
	private static final long serialVersionUID = 1L;
	private int bpID;
	private String bpName;
	private ArrayList<FlowMetadata> flowList;

	public void setFlowList(ArrayList<FlowMetadata> flowList) {
		this.flowList = flowList;
	}

	public ArrayList<FlowMetadata> getFlowList() {
		return flowList;
	}

	public BpMetadata(String parentId, String key, int bpID,
			String bpName) {
		super(parentId, key);
		// The list starts empty, so addFlow works at once. setFlowList swaps in the caller's own
		// list, and any later addFlow calls append to that list.
		flowList = new ArrayList<FlowMetadata>();
		this.bpID = bpID;
		this.bpName = bpName;
	}

	public void addFlow(FlowMetadata flow) {
		flowList.add(flow);
	}

	public int getBpID() {
		return bpID;
	}

	public void setBpID(int bpID) {
		this.bpID = bpID;
	}

	public String getBpName() {
		return bpName;
	}

	public void setBpName(String bpName) {
		this.bpName = bpName;
	}
}
