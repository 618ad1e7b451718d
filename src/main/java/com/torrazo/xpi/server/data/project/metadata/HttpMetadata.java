/*
 * Holds one HTTP trigger of a flow: service and operation names, a return value, a validation
 * expression ID and an ordered argument list, on top of the bp, flow and trigger IDs from
 * TriggerMetadata. It has a single constructor, which fills every field and creates the list
 * empty.
 */
package com.torrazo.xpi.server.data.project.metadata;

import java.util.ArrayList;

public class HttpMetadata extends TriggerMetadata{
	private String serviceName;
	private String operationName;
	private String returnValue;
	/**
	 * This field is boxed, so setValidationExpId can store null. The constructor always stores the
	 * int it is given.
	 */
	private Integer validationExpId;
	private ArrayList<ExternalTriggerArgument> httpArgument;
	
	public HttpMetadata(int bpId, int flowId, int triggerId, String serviceName, String operationName, String returnValue, 
			int validationExpId){
		httpArgument = new ArrayList<ExternalTriggerArgument>();
		this.serviceName = serviceName;
		this.operationName = operationName;
		this.returnValue = returnValue;
		this.validationExpId = validationExpId;
		setBpId(bpId);
		setFlowId(flowId);
		setTriggerId(triggerId);
	}
	
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}
	public String getOperationName() {
		return operationName;
	}
	public void setReturnValue(String returnValue) {
		this.returnValue = returnValue;
	}
	public String getReturnValue() {
		return returnValue;
	}
	public void setValidationExpId(Integer validationExpId) {
		this.validationExpId = validationExpId;
	}
	public Integer getValidationExpId() {
		return validationExpId;
	}
	/**
	 * Stores the caller's list itself, so addArgs then appends to it. If null is passed, addArgs
	 * throws NullPointerException.
	 */
	public void setHttpArgument(ArrayList<ExternalTriggerArgument> httpArgument) {
		this.httpArgument = httpArgument;
	}
	public ArrayList<ExternalTriggerArgument> getHttpArgument() {
		return httpArgument;
	}
	
	public void addArgs(ExternalTriggerArgument args){
		httpArgument.add(args);
	}
	
	
	
}
