/*
 * Space record for one HTTP trigger endpoint of a project. It names the service and operation, the
 * process, flow and trigger to start, the value to return, a validation expression id and the
 * trigger arguments. The metadata constructor trims the names and joins them with the project key
 * into uniqueEndpoint, the space id, so records are told apart by project, service and operation.
 */
package com.torrazo.xpi.server.data.project;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.torrazo.xpi.server.data.project.metadata.ExternalTriggerArgument;
import com.torrazo.xpi.server.data.project.metadata.HttpMetadata;

import java.util.ArrayList;

@SpaceClass
public class HttpData extends BaseData {
	
	private String serviceName;
	private String operationName;
	private String uniqueEndpoint;
	private String returnValue;
	private Integer validationExpId;
	private ArrayList<ExternalTriggerArgument> httpArgument;
	
	private Integer bpId;
	private Integer flowId;
	private Integer TriggerId;
	
	
	public HttpData(){
		super();
		this.httpArgument = new ArrayList<ExternalTriggerArgument>();
		
	}
	public HttpData(HttpMetadata httpMetadata,String projectKey) {
		super(projectKey);
		this.httpArgument = new ArrayList<ExternalTriggerArgument>();
		// serviceName, operationName and returnValue are trimmed here, so the metadata must supply
		// them non-null, as must projectKey, or NullPointerException is thrown.
		this.serviceName = httpMetadata.getServiceName().trim();
		this.operationName = httpMetadata.getOperationName().trim();
		// For projectKey " P1", service "Orders " and operation " create", the id is
		// "P1@Orders#create".
		this.uniqueEndpoint = projectKey.trim() + "@" + serviceName + "#"
				+ operationName;
		this.returnValue = httpMetadata.getReturnValue().trim();
		this.validationExpId = httpMetadata.getValidationExpId();
		// This replaces the empty list made above with the metadata's own list reference.
		this.httpArgument = httpMetadata.getHttpArgument();
		this.setBpId(httpMetadata.getBpId());
		this.setFlowId(httpMetadata.getFlowId());
		this.setTriggerId(httpMetadata.getTriggerId());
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
	/**
	 * The name setters do not rebuild uniqueEndpoint; it changes only through this setter or the
	 * metadata constructor.
	 */
	public void setUniqueEndpoint(String uniqueEndpoint) {
		this.uniqueEndpoint = uniqueEndpoint;
	}
	@SpaceId
	public String getUniqueEndpoint() {
		return uniqueEndpoint;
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
	public void setHttpArgument(ArrayList<ExternalTriggerArgument> httpArgument) {
		this.httpArgument = httpArgument;
	}
	public ArrayList<ExternalTriggerArgument> getHttpArgument() {
		return httpArgument;
	}
	public void setBpId(Integer bpId) {
		this.bpId = bpId;
	}
	public Integer getBpId() {
		return bpId;
	}
	public void setFlowId(Integer flowId) {
		this.flowId = flowId;
	}
	public Integer getFlowId() {
		return flowId;
	}
	public void setTriggerId(Integer triggerId) {
		TriggerId = triggerId;
	}
	public Integer getTriggerId() {
		return TriggerId;
	}
	@Override
	public void initNulls() {
		this.httpArgument = null;
		super.initNulls();
	}
	
	
	
}
