package com.torrazo.xpi.server.data.project;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.torrazo.xpi.server.data.project.metadata.ExternalTriggerArgument;
import com.torrazo.xpi.server.data.project.metadata.Sapr3Metadata;

import java.util.ArrayList;

/**
 * This class is the POJO class for storing the Data of SAP R/3 trigger.
 */
@SpaceClass
public class Sapr3Data extends BaseData {

	/**
	 * Fixed serialization version; instances written under this value must stay readable, so
	 * change it only when the serialized form changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Field holds data of uniqueId.
	 */
	private String uniqueId;

	/**
	 * Field holds data of the business process id.
	 */
	private Integer BpId;

	/**
	 * Field holds data of the flow id.
	 */
	private Integer FlowId;

	/**
	 * Field holds data of the trigger id.
	 */
	private Integer TriggerId;

	
	/**
	 * Field holds data of the Message Type.
	 */
	private String messageType = new String();

	/**
	 * Field holds data of the Idoc type.
	 */
	private String iDocType = new String();

	/**
	 * Field holds data of the extension.
	 */
	private String extension = new String();

	/**
	 * Field holds data of the ALE update.
	 */
	private Integer aleUpdate;

	/**
	 * Field holds data of the gateway host.
	 */
	private String gwHost = new String();

	/**
	 * Field holds data of the gateway service.
	 */
	private String gwService = new String();

	/**
	 * Field holds data of the program id.
	 */
	private String progID = new String();
	
	/**
	 * Field holds data of the tID.
	 */
	private String tID = new String();

	/**
	 * Field holds data of the result type combo.
	 */
	private int resultTypeCombo;

	/**
	 * Field holds data of the SAP R/3 arguments.
	 */
	private ArrayList<ExternalTriggerArgument> sapr3Arguments = new ArrayList<ExternalTriggerArgument>();

	/**
	 * Default Constructor.
	 */
	public Sapr3Data() {
	}

	/**
	 * Parameterize Constructor.
	 * @param metadata
	 *            metadata object of SAP R/3 trigger
	 * @param projectKey
	 *            project key to which respective message belongs
	 */
	public Sapr3Data(Sapr3Metadata metadata, String projectKey) {

		// The project key goes to the base class, but the uniqueId below is built from the
		// projectKey parameter itself.
		super.setProjectKey(projectKey);

		this.BpId = metadata.getBpId();
		this.FlowId = metadata.getFlowId();
		this.TriggerId = metadata.getTriggerId();

		this.sapr3Arguments = metadata.getSapr3Arguments();

		// These assignments replace the empty-string defaults. If metadata returns null for any of
		// them, the field becomes null and string concatenation puts the text "null" into
		// uniqueId.
		this.messageType = metadata.getMessageType();
		this.iDocType = metadata.getiDocType();
		this.extension = metadata.getExtension();
		this.aleUpdate = metadata.getAleUpdate();
		this.gwHost = metadata.getGwHost();
		this.gwService = metadata.getGwService();
		this.progID = metadata.getProgID();
		this.resultTypeCombo = metadata.getResultTypeCombo();

		// Space id of the trigger, built from the project key and six connection strings joined by
		// "!@!". For example, "P1!@!MT!@!IT!@!EX!@!host!@!svc!@!prog". The ids, aleUpdate,
		// resultTypeCombo, tID and arguments are not part of it. Two triggers that share these
		// seven values get the same id. None of the setters rebuild this value, so changing a key
		// field after construction leaves the id unchanged.
		this.uniqueId = projectKey + "!@!" + getMessageType() + "!@!" + getiDocType() + "!@!" + getExtension() + "!@!"
				+ getGwHost() + "!@!" + getGwService() + "!@!" + getProgID(); 

	}

	/**
	 * This method is used to set Trigger Unique Id.
	 * @param uniqueId
	 *            uniqueId
	 */
	public void setUniqueId(String uniqueId) {
		// Replaces the derived id outright; nothing checks that it still matches the connection
		// fields.
		this.uniqueId = uniqueId;
	}

	/**
	 * This method is used to get Trigger Unique Id.
	 * @return uniqueId
	 */
	@SpaceId
	public String getUniqueId() {
		// Marked as the space id, so objects with equal uniqueId are treated as one entry.
		return uniqueId;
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
	 * This method is used to set Message Type.
	 * @param messageType
	 *            messageType
	 */
	public void setMessageType(String messageType) {
		// Does not update uniqueId, although messageType is part of it.
		this.messageType = messageType;
	}

	/**
	 * This method is used to get Message Type.
	 * @return messageType
	 */
	public String getMessageType() {
		return messageType;
	}

	/**
	 * This method is used to set Idoc Type.
	 * @param iDocType
	 *            idoc type
	 */
	public void setiDocType(String iDocType) {
		this.iDocType = iDocType;
	}

	/**
	 * This method is used to get Idoc Type.
	 * @return iDocType
	 */
	public String getiDocType() {
		return iDocType;
	}

	/**
	 * This method is used to set extension.
	 * @param extension
	 *            extension
	 */
	public void setExtension(String extension) {
		this.extension = extension;
	}

	/**
	 * This method is used to get extension.
	 * @return extension
	 */
	public String getExtension() {
		return extension;
	}

	/**
	 * This method is used to set Sapr3Arguments.
	 * @param sapr3Arguments
	 *            SAP R/3 arguments
	 */
	public void setSapr3Arguments(ArrayList<ExternalTriggerArgument> sapr3Arguments) {
		this.sapr3Arguments = sapr3Arguments;
	}

	/**
	 * This method is used to get Sapr3Arguments.
	 * @return sapr3Arguments
	 */
	public ArrayList<ExternalTriggerArgument> getSapr3Arguments() {
		return this.sapr3Arguments;
	}

	/**
	 * This method is used to set aleUpdate.
	 * @param aleUpdate
	 */
	public void setAleUpdate(Integer aleUpdate) {
		this.aleUpdate = aleUpdate;
	}

	/**
	 * This method is used to get aleUpdate.
	 * @return aleUpdate
	 */
	public Integer getAleUpdate() {
		return this.aleUpdate;
	}

	/**
	 * This method is used to get gw Host.
	 * @return gwHost
	 */
	public String getGwHost() {
		return gwHost;
	}

	/**
	 * This method is used to set gwHost.
	 * @param gwHost
	 *            gw Host
	 */
	public void setGwHost(String gwHost) {
		this.gwHost = gwHost;
	}

	/**
	 * This method is used to get gwService.
	 * @return gwService
	 */
	public String getGwService() {
		return gwService;
	}

	/**
	 * This method is used to set gwService.
	 * @param gwService
	 *            gw Service Name
	 */
	public void setGwService(String gwService) {
		this.gwService = gwService;
	}

	/**
	 * This method is used to get Program ID.
	 * @return progID
	 */
	public String getProgID() {
		return progID;
	}

	/**
	 * This method is used to set Program ID.
	 * @param progID
	 *            program ID
	 */
	public void setProgID(String progID) {
		this.progID = progID;
	}

	/**
	 * This method is used to get resultTypeCombo.
	 * @return resultTypeCombo
	 */
	public int getResultTypeCombo() {
		return resultTypeCombo;
	}

	/**
	 * This method is used to set resultTypeCombo.
	 * @param resultTypeCombo
	 *            result Type Combo
	 */
	public void setResultTypeCombo(int resultTypeCombo) {
		this.resultTypeCombo = resultTypeCombo;
	}

}
