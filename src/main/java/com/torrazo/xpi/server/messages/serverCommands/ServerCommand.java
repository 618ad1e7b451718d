/*
 * Space-stored message that carries a command for one server: a target server id, a command-type
 * string and a CmdSrvBase payload. The full constructor passes the message id and project key up
 * to MessageBase and then sets the three command fields. The no-argument constructor and the
 * setters let the object be built empty and filled in later. The command type getter is a space
 * index, so space queries that match on command type can use it.
 */
package com.torrazo.xpi.server.messages.serverCommands;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceIndex;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.messages.MessageBase;

@SpaceClass
public class ServerCommand extends MessageBase {
	/**
	 * Id of the server that should act on the command; it stays 0 when the no-argument constructor
	 * is used and no setter runs.
	 */
	private int targetServerId;
	private String commandType;
	/**
	 * Known command type values; neither the constructor nor setCommandType checks commandType
	 * against them, so any string is stored.
	 */
	public static final String COMMAND_TYPE_STOP_FSID 						   = "STOP_FSID";
	public static final String COMMAND_TYPE_STOP_SERVER    					   = "STOP_SERVER";
	public static final String COMMAND_TYPE_RESTART_TRIGGER					   = "RESTART_TRIGGER";
	public static final String COMMAND_TYPE_RELOAD_MSG_TYPE					   = "RELOAD_MSG_TYPE";
	public static final String COMMAND_TYPE_SET_DEBUG_MODE					   = "SET_DEBUG_MODE";
	public static final String COMMAND_TYPE_RECALCULATE_LICENSE_TYPE 		   = "RECALCULATE_LICENSE_TYPE";

	private CmdSrvBase commandData;
	
	public int getTargetServerId() {
		return targetServerId;
	}

	public void setTargetServerId(int targetServerId) {
		this.targetServerId = targetServerId;
	}

	public ServerCommand() {
		super();
	}

	public ServerCommand(Long messageId, String projectKey , int targetServerId, String commandType, CmdSrvBase commandData) throws ApplicationException {
		super(messageId, projectKey);

		this.targetServerId = targetServerId;
		this.commandType    = commandType;
		this.commandData    = commandData;
	}

	@SpaceIndex
	public String getCommandType() {
		return commandType;
	}

	public void setCommandType(String commandType) {
		this.commandType = commandType;
	}

	public CmdSrvBase getCommandData() {
		return commandData;
	}

	public void setCommandData(CmdSrvBase commandData) {
		this.commandData = commandData;
	}

	@Override
	public String toString() {
		return "ServerCommand [targetServerId=" + targetServerId
				+ ", commandType=" + commandType
				+ ", commandData=" + commandData
				+ "]";
	}



}
