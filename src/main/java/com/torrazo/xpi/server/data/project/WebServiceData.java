package com.torrazo.xpi.server.data.project;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.torrazo.xpi.server.data.project.metadata.ExternalTriggerArgument;
import com.torrazo.xpi.server.data.project.metadata.WebServiceMetadata;

import java.util.ArrayList;

/**
 * This class is the POJO class for storing the Data of WebService trigger
 */
@SpaceClass
public class WebServiceData extends BaseData {
	
	/**
	 * Fixed serialization version; change it only when the serialized form changes.
	 */
	private static final long serialVersionUID = 1L;

	/** Field holds data of a business process Id */
	private Integer BpId;
	
	/** Field holds data of a flow Id */
	private Integer FlowId;
	
	/** Field holds data of a trigger Id */
	private Integer TriggerId;
	
	/**
	 * Space id made by createUniqueID from project key and operation name.
	 */
	private String uniqueId;

	/** Field holds operation name of web service call trigger. */
	private String operationName;

	/** Field holds arguments of the web service call. */
	private ArrayList<ExternalTriggerArgument> webServiceArgument = new ArrayList<ExternalTriggerArgument>();

	/** Field holds description of the fault in web service call. */
	private String fault;
	
	/**
	 * Two placeholders: project key, then operation name. For example, "P1" and "getOrder" give
	 * "P1!@!getOrder".
	 */
	private static final String UNIQUE_ID_FORMAT = "%s!@!%s";
	/**
	 * Default Constructor of this class
	 */
	public WebServiceData() {

	}

	/**
	 * Constructor of this class .
	 * @param projectKey
	 *            key of a project
	 * @param metadata
	 * 			  object of WebServiceMetadata
	 */
	public WebServiceData(WebServiceMetadata metadata,String projectKey) {
		// Project key goes to the base class; the same parameter is reused for the unique id
		// below.
		super(projectKey);
		this.BpId = metadata.getBpId();
		this.FlowId = metadata.getFlowId();
		this.TriggerId = metadata.getTriggerId();
		this.operationName = metadata.getOperation();
		this.webServiceArgument = metadata.getWebServiceArgument();
		this.fault = metadata.getFault();
		// Must follow the operationName assignment, since it reads that field. Ids, arguments and
		// fault are not part of the id, so one project cannot hold two triggers with the same
		// operation.
		this.uniqueId = createUniqueID(projectKey, this.operationName);
	}

	/**
	 * This method is used to set the unique id  of a trigger message.
	 * @param uniqueId
	 *            Unique Identity
	 */
	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	/**
	 * This method is used to get the unique id of a trigger message.
	 * @return uniqueId
	 */
	@SpaceId
	public String getUniqueId() {
		return this.uniqueId;
	}

	
	/**
	 * This method is used to set operationName of web service call. 
	 * @param operationName
	 *            operation name of web service
	 */
	public void setOperationName(String operationName) {
		// Does not rebuild uniqueId. To keep them in step, also call setUniqueId with
		// createUniqueID(projectKey, operationName).
		this.operationName = operationName;
	}

	/**
	 * This method is used to get operationName.
	 * @return operationName
	 */
	public String getOperationName() {
		return operationName;
	}

	/** 
	 * This method is used to set the web service call arguments.
	 * @param webServiceArgument
	 *            an ArrayList of web service call arguments
	 */
	public void setWebServiceArgument(ArrayList<ExternalTriggerArgument> webServiceArgument) {
		this.webServiceArgument = webServiceArgument;
	}

	/**
	 * This method is used to get web service call arguments.
	 * @return ArrayList<ExternalTriggerArgument> an ArrayList of web service
	 *         call arguments
	 */
	public ArrayList<ExternalTriggerArgument> getWebServiceArgument() {
		return webServiceArgument;
	}

	/**
	 * This method is used to set  description of the fault in web service call.
	 * @param fault
	 *            description of the fault in web service call
	 */
	public void setFault(String fault) {
		this.fault = fault;
	}

	/**
	 * This method is used to get description of the fault in web service call.
	 * @return String description of the fault in web service call
	 */
	public String getFault() {
		return fault;
	}
	
	/**
	 * This method is used to set Business Process Id.
	 * @param bpId
	 *            business process Id
	 */
	public void setBpId(Integer bpId) {
		this.BpId = bpId;
	}

	/**
	 * This method is used to get Business Process Id.
	 * @return bpId
	 */
	public Integer getBpId() {
		return this.BpId;
	}

	
	/**
	 * This method is used to set Flow Id.
	 * @param flowId
	 *            flow Id
	 */
	public void setFlowId(Integer flowId) {
		this.FlowId = flowId;
	}

	/**
	 * This method is used to get Flow Id.
	 * @return flow Id
	 */
	public Integer getFlowId() {
		return this.FlowId;
	}

	/**
	 * This method is used to set Trigger Id.
	 * @param triggerId
	 *            trigger id
	 */
	public void setTriggerId(Integer triggerId) {
		this.TriggerId = triggerId;
	}

	/**
	 * This method is used to get Trigger Id.
	 * @return trigger Id
	 */
	public Integer getTriggerId() {
		return this.TriggerId;
	}
	
	/**
	 * Create unique id for trigger
	 * @param projectKey
	 * @param operationName
	 * @return project key and operation name joined by "!@!"
	 */
	public static String createUniqueID(String projectKey, String operationName) {
		// Static, so the id can be computed for a lookup without an instance. A null argument is
		// written as "null".
		return String.format(UNIQUE_ID_FORMAT, projectKey, operationName);
	}
}
