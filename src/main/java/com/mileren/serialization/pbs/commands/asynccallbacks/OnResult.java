package com.mileren.serialization.pbs.commands.asynccallbacks;

import com.mileren.async.AsyncResult;
import com.mileren.executor.dotnet.DotNetSpaceTaskAdapterResult;
import com.mileren.internal.transport.PbsEntryPacket;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;

import java.util.logging.Logger;

/**
 * Stand-in: hands an asynchronous result to the bridge's callback. This program lacks the bridge's
 * dispatcher, so the result is logged and dropped.
 */
public class OnResult {

	private static final Logger _logger = Logger.getLogger("com.mileren.bridge.pbsexecuter");

	public static void executePbsEntryPacketResult(DispatcherObjectProxy callback, AsyncResult<PbsEntryPacket> result) {
		_logger.fine("No bridge for the async result of " + callback);
	}

	public static void executeSpaceTaskAdapterResult(DispatcherObjectProxy callback,
			AsyncResult<DotNetSpaceTaskAdapterResult> result) {
		_logger.fine("No bridge for the task result of " + callback);
	}
}
