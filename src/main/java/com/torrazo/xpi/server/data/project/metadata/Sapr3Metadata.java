/*
 * Holds one SAP R/3 trigger of a flow: a message type, an iDocType, an extension, an aleUpdate
 * value, a gateway host and service, a progID, a result type value and an ordered argument list,
 * plus the bp, flow and trigger IDs from TriggerMetadata. The two constructors differ only in
 * whether they fill the gateway fields and the result type. Both chain to the no-arg constructor,
 * so the argument list exists after either one runs.
 */
package com.torrazo.xpi.server.data.project.metadata;

import java.util.ArrayList;

public class Sapr3Metadata extends TriggerMetadata {

	private String messageType;
	private String iDocType;
	private String extension;
	private int aleUpdate;
	private String gwHost;
	private String gwService;
	private String progID;
	private int resultTypeCombo;
	private ArrayList<ExternalTriggerArgument> sapr3Arguments;

	public Sapr3Metadata() {
		sapr3Arguments = new ArrayList<ExternalTriggerArgument>();
	}


	/**
	 * This shorter form leaves gwHost, gwService and progID null and resultTypeCombo 0. Use the
	 * setters or the longer constructor when those values are needed.
	 */
	public Sapr3Metadata(int bpId, int flowId, int triggerId, String messageType, String iDocType, String extension, int aleUpdate) {
		this();
		super.setBpId(bpId);
		super.setFlowId(flowId);
		super.setTriggerId(triggerId);
		this.messageType = messageType;
		this.iDocType = iDocType;
		this.extension = extension;
		this.aleUpdate = aleUpdate;
		
	}
	
	/**
	 * Does the same as the shorter constructor, then also sets gwHost, gwService, progID and
	 * resultTypeCombo.
	 */
	public Sapr3Metadata(int bpId, int flowId, int triggerId, String messageType, String iDocType, String extension, int aleUpdate, String gwHost, String gwService, String progID, int resultTypeCombo) {
		this();
		super.setBpId(bpId);
		super.setFlowId(flowId);
		super.setTriggerId(triggerId);
		this.messageType = messageType;
		this.iDocType = iDocType;
		this.extension = extension;
		this.aleUpdate = aleUpdate;
		this.gwHost = gwHost;
		this.gwService = gwService;
		this.progID = progID;
		this.resultTypeCombo = resultTypeCombo;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setiDocType(String iDocType) {
		this.iDocType = iDocType;
	}

	public String getiDocType() {
		return iDocType;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getExtension() {
		return extension;
	}

	/**
	 * Replaces the list with the caller's object, and later addSapr3Argument calls append to that
	 * object.
	 */
	public void setSapr3Arguments(ArrayList<ExternalTriggerArgument> tcpArguments) {
		this.sapr3Arguments = tcpArguments;
	}

	public ArrayList<ExternalTriggerArgument> getSapr3Arguments() {
		return sapr3Arguments;
	}

	public void addSapr3Argument(ExternalTriggerArgument argument){
		sapr3Arguments.add(argument);
	}

	public void setAleUpdate(int aleUpdate) {
		this.aleUpdate = aleUpdate;
	}

	public int getAleUpdate() {
		return aleUpdate;
	}
	
	public String getGwHost() {
		return gwHost;
	}

	public void setGwHost(String gwHost) {
		this.gwHost = gwHost;
	}	
	
	public String getGwService() {
		return gwService;
	}

	public void setGwService(String gwService) {
		this.gwService = gwService;
	}
	
	public String getProgID() {
		return progID;
	}

	public void setProgID(String progID) {
		this.progID = progID;
	}
	
	public int getResultTypeCombo() {
		return resultTypeCombo;
	}

	public void setResultTypeCombo(int resultTypeCombo) {
		this.resultTypeCombo = resultTypeCombo;
	}
}
