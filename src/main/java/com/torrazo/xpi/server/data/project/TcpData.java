package com.torrazo.xpi.server.data.project;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.torrazo.xpi.server.data.project.metadata.ExternalTriggerArgument;
import com.torrazo.xpi.server.data.project.metadata.TcpMetadata;

import java.util.ArrayList;

/**
 * This class is the POJO class for storing the Data of TCP trigger
 */
@SpaceClass
public class TcpData extends BaseData {
	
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
	 * Field holds data of the unique id of a trigger message
	 * <p>
	 * uniqueId of the trigger message is the combination of project key and port
	 * </p>
	 */
	private String uniqueId;
	/** Field holds data of a processing mode */
	private String processingMode;
	/** Field holds data of a port */
	private Integer port;
	/** Field holds data of a tcp Arguments. */
	private ArrayList<ExternalTriggerArgument> tcpArguments = new ArrayList<ExternalTriggerArgument>();

	/**
	 * Default Constructor of this class
	 */
	public TcpData() {

	}

	/**
	 * Constructor of this class .
	 * @param metadata
	 *            object of TcpMetadata
	 * @param projectKey
	 *            name
	 */

	public TcpData(TcpMetadata metadata, String projectKey) {

		this.BpId = metadata.getBpId();
		this.FlowId = metadata.getFlowId();
		this.TriggerId = metadata.getTriggerId();

		// projectKey must not be null, because trim() on null throws NullPointerException.
		super.setProjectKey(projectKey.trim());
		
		this.processingMode = metadata.getProcessingMode();
		this.tcpArguments = metadata.getTcpArguments();
		// The port is the only trigger field that goes into uniqueId.
		this.setPort(metadata.getPort());
		// For example, key "P1" and port 8080 give "P1!@!8080". Triggers of one project on the
		// same port therefore share a space id. A null port yields "P1!@!null".
		this.uniqueId = projectKey.trim() + "!@!" + metadata.getPort();

	}

	/**
	 * This method is used to set the unique id of a trigger message.
	 * @param uniqueId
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
		// Marked as the space id, so equal uniqueId values map to one space entry.
		return this.uniqueId;
	}

	/**
	 * This method is used to set processingMode.
	 * @param processingMode
	 *            processing mode of the trigger
	 */
	public void setProcessingMode(String processingMode) {
		this.processingMode = processingMode;
	}

	/**
	 * This method is used to get processingMode.
	 * @return processingMode
	 */
	public String getProcessingMode() {
		return processingMode;
	}

	/**
	 * This method is used to set arguments to the trigger data object
	 * 
	 * @param tcpArguments
	 *            - arguments of the trigger
	 */
	public void setTcpArguments(ArrayList<ExternalTriggerArgument> tcpArguments) {
		this.tcpArguments = tcpArguments;
	}

	/**
	 * This method is used to get tcp trigger arguments.
	 * @return ArrayList<ExternalTriggerArgument> an ArrayList of tcp trigger
	 *         arguments
	 */
	public ArrayList<ExternalTriggerArgument> getTcpArguments() {
		return tcpArguments;
	}

	/**
	 * This method is used to get port.
	 * @return port
	 */
	public Integer getPort() {
		return port;
	}

	/**
	 * This method is used to set port.
	 * @param port
	 *            port
	 */
	public void setPort(Integer port) {
		// Does not update uniqueId, although the port is part of it.
		this.port = port;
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

}
