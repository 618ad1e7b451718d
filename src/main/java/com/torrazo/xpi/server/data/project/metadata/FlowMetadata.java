/*
 * Describes one flow inside a business process: its IDs, instance limit and counter, enable and
 * active flags, timeout and recovery settings, an ordered list of steps, and one list for each
 * trigger kind (web service, HTTP, SAP R/3, HL7, TCP). Both constructors create every list empty,
 * so the add methods can be called right away. The list setters store the caller's object, and the
 * getters return the live list rather than a copy, so changes made through either side are shared.
 */
package com.torrazo.xpi.server.data.project.metadata;

import com.torrazo.xpi.server.data.project.BaseData;

import java.util.ArrayList;

public class FlowMetadata extends BaseData {
	private static final long serialVersionUID = 1L;
	/**
	 * These boxed Integer fields stay null after the no-arg constructor, except
	 * flowInstanceMaxLimit, which is set to 0. Assigning getFlowID, getBpId or getPropTimeout of
	 * such an object to an int throws NullPointerException.
	 */
	private Integer flowID;
	private String flowName;
	private Integer bpId;
	private Integer flowInstanceMaxLimit;
	/**
	 * No constructor assigns this field, so it is null until setFlowInstanceCounter is called.
	 */
	private Integer flowInstanceCounter;
	private boolean propEnabled;
	private boolean propActive;
	private Integer propTimeout;
	private String propTimeoutPolicy;
	private String recoveryPolicy;
	/**
	 * These plain ints hold the cleanup recovery process and flow IDs. They default to 0 when the
	 * no-arg constructor is used.
	 */
	private int cleanupRecoveryBpId;
	private int cleanupRecoveryFlowId;
	
	private ArrayList<StepMetadata> stepList;
	private ArrayList<WebServiceMetadata> webServiceTriggerList;
	private ArrayList<HttpMetadata> httpTriggerList;
	private ArrayList<Sapr3Metadata> sapr3TriggerList;
	private ArrayList<Hl7Metadata> hl7TriggerList;
	private ArrayList<TcpMetadata> tcpTriggerList;

	

	public void setStepList(ArrayList<StepMetadata> stepList) {
		this.stepList = stepList;
	}

	public ArrayList<StepMetadata> getStepList() {
		return stepList;
	}

	/**
	 * Returns the same list object as getWebServiceTriggerList.
	 */
	public ArrayList<WebServiceMetadata> getWebServiceList() {
		return webServiceTriggerList;
	}

	public FlowMetadata() {
		// Only the max limit gets a value here. The IDs, name, timeout and policy fields stay
		// null, and both flags stay false.
		flowInstanceMaxLimit = 0;
		stepList = new ArrayList<StepMetadata>();
		webServiceTriggerList = new ArrayList<WebServiceMetadata>();
		httpTriggerList = new ArrayList<HttpMetadata>();
		sapr3TriggerList = new ArrayList<Sapr3Metadata>();
		hl7TriggerList = new ArrayList<Hl7Metadata>();
		tcpTriggerList = new ArrayList<TcpMetadata>();
	}

	public void addStep(StepMetadata step) {
		stepList.add(step);
	}

	/**
	 * The BaseData call receives parentId first and projectId second. The int arguments are
	 * autoboxed into the Integer fields, so an object built here has non-null IDs, limit and
	 * timeout, while flowInstanceCounter stays null.
	 */
	public FlowMetadata(String projectId, String parentId, int bpId,
			int flowID, String flowName,int flowInstanceMaxLimit, boolean propEnabled, boolean propActive,
			int propTimeout, String propTimeoutPolicy, String recoveryPolicy,int cleanupRecoveryBpId,int cleanupRecoveryFlowId) {
		super(parentId, projectId);
		
		stepList = new ArrayList<StepMetadata>();
		webServiceTriggerList = new ArrayList<WebServiceMetadata>();
		httpTriggerList = new ArrayList<HttpMetadata>();
		sapr3TriggerList = new ArrayList<Sapr3Metadata>();
		hl7TriggerList = new ArrayList<Hl7Metadata>();
		tcpTriggerList = new ArrayList<TcpMetadata>();
		
		this.bpId = bpId;
		this.flowID = flowID;
		this.flowInstanceMaxLimit = flowInstanceMaxLimit;  
		this.propEnabled = propEnabled;  
		this.propActive = propActive;  
		this.propTimeout = propTimeout;  
		// This goes through the setter, which only assigns the field, so the effect is the same as
		// a direct assignment.
		setPropTimeoutPolicy(propTimeoutPolicy);
		this.recoveryPolicy = recoveryPolicy;
		this.cleanupRecoveryBpId = cleanupRecoveryBpId;
		this.cleanupRecoveryFlowId = cleanupRecoveryFlowId;
		this.flowName = flowName;
	}

	public Integer getBpId() {
		return bpId;
	}

	public Integer getFlowID() {
		return flowID;
	}
	
	public void setFlowInstanceCounter(Integer flowInstanceCounter) {
		this.flowInstanceCounter = flowInstanceCounter;
	}
	
	public Integer getFlowInstanceCounter() {
		return flowInstanceCounter;
	}

	public Integer getFlowInstanceMaxLimit() {
		return flowInstanceMaxLimit;
	}
	
	public void setPropEnabled(boolean propEnabled) {
		this.propEnabled = propEnabled;
	}

	public boolean isPropEnabled() {
		return propEnabled;
	}
	
	public Integer getPropTimeout() {
		return propTimeout;
	}
	
	public void setPropTimeoutPolicy(String propTimeoutPolicy) {
		this.propTimeoutPolicy = propTimeoutPolicy;
	}
	
	public String getPropTimeoutPolicy() {
		return propTimeoutPolicy;
	}

	public boolean isPropActive() {
		return propActive;
	}

	public void setPropActive(boolean propActive) {
		this.propActive = propActive;
	}
	
	/**
	 * Stores the given list itself, so addWebServiceTrigger then appends to the caller's list. If
	 * null is passed, later adds throw NullPointerException.
	 */
	public void setWebServiceTriggerList(
			ArrayList<WebServiceMetadata> webServiceTriggerList) {
		this.webServiceTriggerList = webServiceTriggerList;
	}
	
	public ArrayList<WebServiceMetadata> getWebServiceTriggerList() {
		return webServiceTriggerList;
	}
	
	public void setHttpTriggerList(ArrayList<HttpMetadata> httpTriggerList) {
		this.httpTriggerList = httpTriggerList;
	}

	public ArrayList<HttpMetadata> getHttpTriggerList() {
		return httpTriggerList;
	}

	/**
	 * Appends in call order with no duplicate check, so the same trigger can appear twice.
	 */
	public void addWebServiceTrigger(WebServiceMetadata webServiceTrigger) {
		webServiceTriggerList.add(webServiceTrigger);
	}
	
	public void addHttpTrigger(HttpMetadata httpTrigger) {
		httpTriggerList.add(httpTrigger);
	}
	
	public void addSapr3Trigger(Sapr3Metadata sapr3Trigger) {
		sapr3TriggerList.add(sapr3Trigger);
	}
	
	public void addHl7Trigger(Hl7Metadata hl7Trigger) {
		hl7TriggerList.add(hl7Trigger);
	}
	
	public void addTcpTrigger(TcpMetadata tcpTrigger) {
		tcpTriggerList.add(tcpTrigger);
	}
		
	public void setRecoveryPolicy(String recoveryPolicy) {
		this.recoveryPolicy = recoveryPolicy;
	}
	
	public String getRecoveryPolicy() {
		return recoveryPolicy;
	}
	
	public void setCleanupRecoveryBpId(int cleanupRecoveryBpId) {
		this.cleanupRecoveryBpId = cleanupRecoveryBpId;
	}

	public int getCleanupRecoveryBpId() {
		return cleanupRecoveryBpId;
	}

	public void setCleanupRecoveryFlowId(int cleanupRecoveryFlowId) {
		this.cleanupRecoveryFlowId = cleanupRecoveryFlowId;
	}

	public int getCleanupRecoveryFlowId() {
		return cleanupRecoveryFlowId;
	}
	
	public void setFlowName(String flowName) {
		this.flowName = flowName;
	}

	public String getFlowName() {
		return flowName;
	}

	public void setSapr3TriggerList(ArrayList<Sapr3Metadata> sapr3TriggerList) {
		this.sapr3TriggerList = sapr3TriggerList;
	}

	public ArrayList<Sapr3Metadata> getSapr3TriggerList() {
		return sapr3TriggerList;
	}

	public void setHl7TriggerList(ArrayList<Hl7Metadata> hl7TriggerList) {
		this.hl7TriggerList = hl7TriggerList;
	}

	public ArrayList<Hl7Metadata> getHl7TriggerList() {
		return hl7TriggerList;
	}

	public void setTcpTriggerList(ArrayList<TcpMetadata> tcpTriggerList) {
		this.tcpTriggerList = tcpTriggerList;
	}

	public ArrayList<TcpMetadata> getTcpTriggerList() {
		return tcpTriggerList;
	}
}
