/*
 * Base for the trigger types; it holds the business process, flow and trigger IDs, each of which
 * is 0 until its setter is called.
 */
package com.torrazo.xpi.server.data.project.metadata;

public class TriggerMetadata {
	private int bpId;
	private int flowId;
	private int triggerId;
	
	public void setBpId(int bpId) {
		this.bpId = bpId;
	}
	public int getBpId() {
		return bpId;
	}
	public void setFlowId(int flowId) {
		this.flowId = flowId;
	}
	public int getFlowId() {
		return flowId;
	}
	public void setTriggerId(int triggerId) {
		this.triggerId = triggerId;
	}
	public int getTriggerId() {
		return triggerId;
	}
	
}
