package com.torrazo.xpi.server.messages.serverCommands;

/**
 * Asks the target server to reload its message types.
 */
public class CmdReloadMsgType extends CmdSrvBase {
	private static final long serialVersionUID = 1L;
}
