/*
 * Holds one TCP trigger of a flow: a port, a processing mode and an ordered argument list, plus
 * the bp, flow and trigger IDs from TriggerMetadata.
 */
package com.torrazo.xpi.server.data.project.metadata;

import java.util.ArrayList;

public class TcpMetadata extends TriggerMetadata{

	private int port;
	private String processingMode;
	private ArrayList<ExternalTriggerArgument> tcpArguments;

	public TcpMetadata() {
		tcpArguments = new ArrayList<ExternalTriggerArgument>();
	}


	public TcpMetadata(int bpId, int flowId, int triggerId, String processingMode, int port) {
		// Chains to the no-arg constructor first, so tcpArguments exists before anything else. The
		// port is set through setPort, which only assigns it.
		this();
		super.setBpId(bpId);
		super.setFlowId(flowId);
		super.setTriggerId(triggerId);
		this.processingMode = processingMode;
		setPort(port);
	}


	public void setProcessingMode(String processingMode) {
		this.processingMode = processingMode;
	}

	public String getProcessingMode() {
		return processingMode;
	}

	/**
	 * Stores the caller's list as is, and addTcpArgument then appends to it.
	 */
	public void setTcpArguments(ArrayList<ExternalTriggerArgument> tcpArguments) {
		this.tcpArguments = tcpArguments;
	}

	public ArrayList<ExternalTriggerArgument> getTcpArguments() {
		return tcpArguments;
	}

	public void addTcpArgument(ExternalTriggerArgument argument){
		tcpArguments.add(argument);
	}


	public void setPort(int port) {
		this.port = port;
	}


	public int getPort() {
		return port;
	}
}
