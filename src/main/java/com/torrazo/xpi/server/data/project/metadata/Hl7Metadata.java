/*
 * Holds one HL7 trigger of a flow: the inherited bp, flow and trigger IDs, plus a port, a process
 * mode, an acknowledge type and an ordered argument list.
 */
package com.torrazo.xpi.server.data.project.metadata;

import java.util.ArrayList;

public class Hl7Metadata extends TriggerMetadata{

	private int port;
	private String processMode;
	private String acknowledgeType;
	private ArrayList<ExternalTriggerArgument> hl7Arguments;

	public Hl7Metadata() {
		hl7Arguments = new ArrayList<ExternalTriggerArgument>();
	}


	public Hl7Metadata(int bpId, int flowId, int triggerId, String processMode,
			String acknowledgeType, int port) {
		// Runs the no-arg constructor first, so the argument list exists before anything else. The
		// IDs are then set through the TriggerMetadata setters.
		this();
		super.setBpId(bpId);
		super.setFlowId(flowId);
		super.setTriggerId(triggerId);
		this.processMode = processMode;
		this.acknowledgeType = acknowledgeType;
		setPort(port);
	}


	public void setProcessMode(String processingMode) {
		this.processMode = processingMode;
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

	/**
	 * Replaces the list with the caller's object, and later addHl7Argument calls append to that
	 * object.
	 */
	public void setHl7Arguments(ArrayList<ExternalTriggerArgument> tcpArguments) {
		this.hl7Arguments = tcpArguments;
	}

	public ArrayList<ExternalTriggerArgument> getHl7Arguments() {
		return hl7Arguments;
	}

	public void addHl7Argument(ExternalTriggerArgument argument){
		hl7Arguments.add(argument);
	}


	public void setPort(int port) {
		this.port = port;
	}


	public int getPort() {
		return port;
	}
}
