/*
 * Carries one flag to the target server, and debugMode stays false until setDebugMode is called.
 */
package com.torrazo.xpi.server.messages.serverCommands;

/**
 * Switches the target server between debug and production mode.
 */
public class CmdSrvSetDebugMode extends CmdSrvBase {
	private static final long serialVersionUID = 1L;

	private boolean debugMode;

	public boolean isDebugMode() {
		return debugMode;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	@Override
	public String toString() {
		// Unlike the base toString, this includes the flag, e.g. "CmdSrvSetDebugMode
		// [debugMode=true]".
		return "CmdSrvSetDebugMode [debugMode=" + debugMode + "]";
	}
}
