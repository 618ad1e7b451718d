/*
 * Holds one web service trigger of a flow: an operation name, a fault value and an ordered
 * argument list, plus the bp, flow and trigger IDs from TriggerMetadata.
 */
package com.torrazo.xpi.server.data.project.metadata;

import java.util.ArrayList;

public class WebServiceMetadata extends TriggerMetadata {
	private String operation;
	private ArrayList<ExternalTriggerArgument> webServiceArgument;
	private String fault;

	public WebServiceMetadata() {
		webServiceArgument = new ArrayList<ExternalTriggerArgument>();
	}

	public WebServiceMetadata(int bpId, int flowId, int triggerId,
			String operation, String fault) {
		// Chains to the no-arg constructor, so the argument list exists before the fields are set.
		this();
		super.setBpId(bpId);
		super.setFlowId(flowId);
		super.setTriggerId(triggerId);
		this.operation = operation;
		this.fault = fault;
	}

	/**
	 * Returns the same list object as getWebServiceArgument.
	 */
	public ArrayList<ExternalTriggerArgument> getWebServiceArgumentList() {
		return webServiceArgument;
	}
	
	public String getFault() {
		return fault;
	}

	public void setFault(String fault) {
		this.fault = fault;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getOperation() {
		return operation;
	}

	public void setWebServiceArgument(
			ArrayList<ExternalTriggerArgument> webServiceArgument) {
		this.webServiceArgument = webServiceArgument;
	}

	public ArrayList<ExternalTriggerArgument> getWebServiceArgument() {
		return webServiceArgument;
	}

	public void addWebServiceArgument(ExternalTriggerArgument argument) {
		webServiceArgument.add(argument);
	}

	@Override
	public String toString() {
		// For the operation "submit" with no fault set, the result is "WebServiceMetadata submit
		// null".
		return "WebServiceMetadata " + getOperation() + " " + getFault();
	}
	
}
