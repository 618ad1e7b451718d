package com.torrazo.xpi.server.messages;

import com.torrazo.xpi.server.data.Variable;

import java.io.Serializable;
import java.util.List;

/**
 * The arguments a FlowRequest carries to its flow: the packed parameters and the variables.
 */
public class Payload implements Serializable {
	private static final long serialVersionUID = 1L;

	private byte[] paramsPack;
	private List<Variable> variableList;

	public byte[] getParamsPack() {
		return paramsPack;
	}

	public void setParamsPack(byte[] paramsPack) {
		this.paramsPack = paramsPack;
	}

	public List<Variable> getVariableList() {
		return variableList;
	}

	public void setVariableList(List<Variable> variableList) {
		this.variableList = variableList;
	}
}
