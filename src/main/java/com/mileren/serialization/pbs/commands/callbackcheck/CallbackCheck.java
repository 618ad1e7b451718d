package com.mileren.serialization.pbs.commands.callbackcheck;

import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.commands.Dispatcher;

import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in: checks that a callback of the bridge reaches the other side: the object behind the
 * handle is sent the id and must send it back.
 */
public class CallbackCheck {

	public static boolean execute(long callbackHandleId, UUID uuid) {
		PbsOutputStream request = new PbsOutputStream();
		request.writeLong(uuid.getMostSignificantBits());
		request.writeLong(uuid.getLeastSignificantBits());
		byte[] sent = request.toByteArray();
		return Arrays.equals(sent, Dispatcher.invoke(callbackHandleId, sent));
	}
}
