package com.torrazo.xpi.server.messages.serverCommands;

import java.io.Serializable;

/**
 * Base of the data a ServerCommand carries to its target server.
 */
public abstract class CmdSrvBase implements Serializable {
	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
