package com.mileren.serialization.pbs.commands;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;
import java.util.logging.Logger;

/**
 * Stand-in: the bridge's dispatcher, which carries a callback from the Java side to an object of
 * the .NET/C++ side by its handle and brings back its reply. This program lacks the bridge; here that
 * side's objects are the receivers registered under their handles.
 */
public class Dispatcher {

	private static final Logger _logger = Logger.getLogger("com.mileren.bridge.pbsexecuter");

	private static final Map<Long, UnaryOperator<byte[]>> receivers = new ConcurrentHashMap<Long, UnaryOperator<byte[]>>();

	/** Sets the other side's install path and logging level; with no such side they are only logged. */
	public static void initializeXapNetVariables(String path, int loggingLevel) {
		_logger.fine("Bridge path " + path + ", logging level " + loggingLevel);
	}

	/** The other side's object behind the handle: it takes the callback's bytes and replies. */
	public static void register(long handleId, UnaryOperator<byte[]> receiver) {
		receivers.put(handleId, receiver);
	}

	public static void unregister(long handleId) {
		receivers.remove(handleId);
	}

	/** @return the reply, or null when no object is behind the handle (the callback is inactive) */
	public static byte[] invoke(long handleId, byte[] request) {
		UnaryOperator<byte[]> receiver = receivers.get(handleId);
		return receiver == null ? null : receiver.apply(request);
	}
}
