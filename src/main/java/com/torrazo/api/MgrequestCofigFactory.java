package com.torrazo.api;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.logging.LogModules;

/**
 * Holds the requester settings (library name, mode, trace prefix) and the one MgrequestConfig of
 * this JVM, and writes the requester's trace lines.
 */
public class MgrequestCofigFactory {

	private static String dirAndDLLName;
	private static int requesterMode;
	private static String tracePrefix;
	private static MgrequestConfig config;

	public static synchronized void setMgrequest(String dirAndDLLName, int requesterMode, String tracePrefix) {
		MgrequestCofigFactory.dirAndDLLName = dirAndDLLName;
		MgrequestCofigFactory.requesterMode = requesterMode;
		MgrequestCofigFactory.tracePrefix = tracePrefix;
	}

	/**
	 * Creates the configuration on the first call and returns the same one afterwards. The space
	 * settings are read by each Mgrequest itself, so none are passed here.
	 */
	public static synchronized MgrequestConfig createMgrequestConfig() {
		if (config == null) {
			config = new MgrequestConfig(null, 0, null);
		}
		return config;
	}

	public static void printToLog(String message) {
		Logger.logMessage(LogLevel.LEVEL_TRACE, LogModules.EXTERNAL_REQUEST,
				tracePrefix == null ? message : tracePrefix + message);
	}
}
