package com.torrazo.xpi.server.messages.serverCommands;

/**
 * Asks the target server to recalculate its workers' licence types.
 */
public class CmdSrvRecalculateLicenseType extends CmdSrvBase {
	private static final long serialVersionUID = 1L;
}
