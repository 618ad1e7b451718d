/*
 * Holds recovery timing, retry limits and engine process settings as one space object identified
 * and routed by uniqueID. The constants name setting keys and bracketed parameter tokens. When the
 * OpenSpaces processing unit hosting it becomes primary, the @PostPrimary hook writes this
 * instance to the space through the injected client GigaSpace.
 */
package com.torrazo.xpi.server.data;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.mileren.annotation.pojo.SpaceRouting;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;

import java.io.Serializable;

import javax.annotation.Resource;

import org.openspaces.core.GigaSpace;
import org.openspaces.core.space.mode.PostPrimary;

@SpaceClass
public class GlobalSettings implements Serializable {
	private static final long serialVersionUID = -4190126188753355178L;

	// -1 means no limit on something
	public static final Integer UNLIMITED_VALUE = -1;

	// -- process recovery operation --
	public static final String UNIT_KEY = "DelayUnit";

	/**
	 * These are key strings only; this class keeps its recovery values in typed fields rather than
	 * looking them up by these keys.
	 */
	public static final String UNIT_TYPE = "DelayType";

	public static final String RETRIES = "Retries";

	// -- process constants --
	public static final String MAGIC_PROCESS_NAME = "magicXPIconfigFile.name";
	public static final String MAGIC_PROCESS_PARAMS = "magicXPIconfigProcess.parameters";
	/**
	 * Bracketed tokens kept as plain strings; nothing in this class searches for or substitutes
	 * them.
	 */
	public static final String MAGIC_PROCESS_PARAM_DIR = "[PROJECTS_DIR]";
	public static final String MAGIC_PROCESS_PARAM_PROJECT = "[PROJECT_NAME]";
	public static final String MAGIC_PROCESS_PARAM_SERVER_ID = "[SERVER_ID]";
	public static final String MAGIC_PROCESS_PARAM_SPACE = "[SPACE]";
	public static final String MAGIC_PROCESS_PARAM_GROUP = "[GROUP]";
	public static final String MAGIC_PROCESS_PARAM_LOCATORS = "[LOCATORS]";
	public static final String MAGIC_PROCESS_PARAM_PROJECTS = "[PROJECTS]";

	/**
	 * Identity and routing key; it stays null until set, since no default is assigned.
	 */
	private Integer uniqueID;

	/**
	 * Each server stage has a delay in seconds and a retry count; every setting is a boxed
	 * Integer, so unset ones are null and unboxing them throws NullPointerException.
	 */
	private Integer startRequestedDelaySec;
	private Integer startRequestedRetries;

	private Integer startInProgressDelaySec;
	private Integer startInProgressRetries;

	private Integer serverInitializingDelaySec;
	private Integer serverInitializingRetries;

	private Integer serverRunningDelaySec;
	private Integer serverRunningRetries;

	// Global setting for the magic Engine watchdog
	private String magicXPIconfigFileName;

	/**
	 * Stored exactly as set, with no parsing or validation here.
	 */
	private String magicXPIconfigProcessParameters;

	// Max number of retries before terminating recovery process with failure
	// for DataGrid operations
	private Integer maxRetryOnFailure;

	// Time interval during which
	// Recovery Manager will clean DONE or SKIPPED
	// messages and corresponding Info and RecoveryData objects
	private Integer cleaningDoneMessagesDelaySec;

	/**
	 * Compares by value with equals, so -1 yields true while null or any other number, including
	 * 0, yields false.
	 */
	public static boolean isUnlimited(Integer value) {
		return UNLIMITED_VALUE.equals(value);
	}

	@SpaceRouting
	@SpaceId
	public Integer getUniqueID() {
		return uniqueID;
	}

	public void setUniqueID(Integer uniqueID) {
		this.uniqueID = uniqueID;
	}

	public Integer getStartRequestedDelaySec() {
		return startRequestedDelaySec;
	}

	public void setStartRequestedDelaySec(Integer startRequestedDelaySec) {
		this.startRequestedDelaySec = startRequestedDelaySec;
	}

	public Integer getStartRequestedRetries() {
		return startRequestedRetries;
	}

	public void setStartRequestedRetries(Integer startRequestedRetries) {
		this.startRequestedRetries = startRequestedRetries;
	}

	public Integer getStartInProgressDelaySec() {
		return startInProgressDelaySec;
	}

	public void setStartInProgressDelaySec(Integer startInProgressDelaySec) {
		this.startInProgressDelaySec = startInProgressDelaySec;
	}

	public Integer getStartInProgressRetries() {
		return startInProgressRetries;
	}

	public void setStartInProgressRetries(Integer startInProgressRetries) {
		this.startInProgressRetries = startInProgressRetries;
	}

	public Integer getServerInitializingDelaySec() {
		return serverInitializingDelaySec;
	}

	public void setServerInitializingDelaySec(Integer serverInitializingDelaySec) {
		this.serverInitializingDelaySec = serverInitializingDelaySec;
	}

	public Integer getServerInitializingRetries() {
		return serverInitializingRetries;
	}

	public void setServerInitializingRetries(Integer serverInitializingRetries) {
		this.serverInitializingRetries = serverInitializingRetries;
	}

	public Integer getServerRunningDelaySec() {
		return serverRunningDelaySec;
	}

	public void setServerRunningDelaySec(Integer serverRunningDelaySec) {
		this.serverRunningDelaySec = serverRunningDelaySec;
	}

	public Integer getServerRunningRetries() {
		return serverRunningRetries;
	}

	public void setServerRunningRetries(Integer serverRunningRetries) {
		this.serverRunningRetries = serverRunningRetries;
	}

	public String getMagicXPIconfigFileName() {
		return magicXPIconfigFileName;
	}

	public void setMagicXPIconfigFileName(String magicXPIconfigFileName) {
		this.magicXPIconfigFileName = magicXPIconfigFileName;
	}

	public String getMagicXPIconfigProcessParameters() {
		return magicXPIconfigProcessParameters;
	}

	public void setMagicXPIconfigProcessParameters(String magicXPIconfigProcessParameters) {
		this.magicXPIconfigProcessParameters = magicXPIconfigProcessParameters;
	}

	public Integer getMaxRetryOnFailure() {
		return maxRetryOnFailure;
	}

	public void setMaxRetryOnFailure(Integer maxRetryOnFailure) {
		this.maxRetryOnFailure = maxRetryOnFailure;
	}

	public void setCleaningDoneMessagesDelaySec(Integer cleaningDoneMessagesDelaySec) {
		this.cleaningDoneMessagesDelaySec = cleaningDoneMessagesDelaySec;
	}

	public Integer getCleaningDoneMessagesDelaySec() {
		return cleaningDoneMessagesDelaySec;
	}

	/**
	 * Injected by the container under the bean name gigaSpace_AsClient; writeToSpace throws
	 * NullPointerException if injection has not happened.
	 */
	@Resource(name = "gigaSpace_AsClient")
	private GigaSpace gigaSpace;

	/**
	 * Called by OpenSpaces once the hosting space instance turns primary, so the settings are
	 * written after a backup is promoted as well as at first start.
	 */
	@PostPrimary
	public void writeToSpace() {
		gigaSpace.write(this);
		// Logged only after write returns; a failing write throws before this line, so a missing
		// log entry marks a publish that did not complete.
		Logger.logMessage(LogLevel.LEVEL_INFO, LogModules.SPACE_PU, "GlobalSettings sent to space");
	}
}
