/*
 * Space record for one HL7 listener of a project: its port, its processing and acknowledgement
 * modes, the process, flow and trigger it starts, and the trigger arguments. The metadata
 * constructor builds the space id from the project key and the port, so records of one project are
 * told apart by port.
 */
package com.torrazo.xpi.server.data.project;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.torrazo.xpi.server.data.project.metadata.ExternalTriggerArgument;
import com.torrazo.xpi.server.data.project.metadata.Hl7Metadata;

import java.util.ArrayList;

@SpaceClass
public class Hl7Data extends BaseData {
	private static final long serialVersionUID = 1L;
	
	private String uniqueId;
	private String processMode;
	private String acknowledgeType;
	private Integer port;
	private Integer BpId;
	private Integer FlowId;
	private Integer TriggerId;
	private ArrayList<ExternalTriggerArgument> hl7Arguments;
	
	/**
	 * The no-arg form leaves projectKey and uniqueId null and starts with an empty argument list.
	 */
	public Hl7Data() {
		super();
		this.hl7Arguments = new ArrayList<ExternalTriggerArgument>();
	}

	public Hl7Data(Hl7Metadata metadata,String projectKey) {
		super();
		super.setProjectKey(projectKey);
		this.BpId = metadata.getBpId();
		this.FlowId = metadata.getFlowId();
		this.TriggerId = metadata.getTriggerId();
		this.processMode = metadata.getProcessMode();
		this.acknowledgeType = metadata.getAcknowledgeType();
		this.port = metadata.getPort();
		// Keeps the metadata's own list reference, so both objects see the same arguments.
		this.hl7Arguments = metadata.getHl7Arguments();
		// For projectKey "P1" and port 5000 the id is "P1!@!5000". setPort and setProjectKey do
		// not rebuild it afterwards.
		this.uniqueId = projectKey + "!@!" + this.port;
	}
	
	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}
	@SpaceId
	public String getUniqueId() {
		return uniqueId;
	}

	
	public void setProcessMode(String processMode) {
		this.processMode = processMode;
	}
	public String getProcessMode() {
		return processMode;
	}
	
	public void setAcknowledgeType(String acknowledgeType) {
		this.acknowledgeType = acknowledgeType;
	}
	public String getAcknowledgeType() {
		return acknowledgeType;
	}
	public void setHl7Arguments(ArrayList<ExternalTriggerArgument> hl7Arguments) {
		this.hl7Arguments = hl7Arguments;
	}
	public ArrayList<ExternalTriggerArgument> getHl7Arguments() {
		return hl7Arguments;
	}

	public void setPort(Integer port) {
		this.port = port;
	}
	public Integer getPort() {
		return port;
	}

	public void setBpId(Integer bpId) {
		BpId = bpId;
	}

	public Integer getBpId() {
		return BpId;
	}

	public void setFlowId(Integer flowId) {
		FlowId = flowId;
	}

	public Integer getFlowId() {
		return FlowId;
	}

	public void setTriggerId(Integer triggerId) {
		TriggerId = triggerId;
	}

	public Integer getTriggerId() {
		return TriggerId;
	}
	
}
