/*
 * Shared base for watchers that poll ServerData entries of one status from the space and act on
 * them. A static initializer builds one Admin from the lookup group and locator environment
 * variables when the class loads, and every subclass instance uses that same Admin until destroy
 * closes it. A subclass must call setStatus before the polling container asks for its receive
 * handler, because handler() returns the ReceiveServerDataHandler that setStatus builds. Retry
 * helpers compare and advance an entry's retry count against limits and delays that subclasses
 * supply, and message and retryMessage build log lines from the entry's host and GSA id.
 */
package com.torrazo.xpi.server.pu.lifecycle;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.SpaceDiscoveryObject;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.GlobalSettings;
import com.torrazo.xpi.server.data.server.ServerData;
import com.torrazo.xpi.server.spacebridge.spaceservices.Admin;
import com.torrazo.xpi.server.spacebridge.spaceservices.Space;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import java.util.Calendar;
import java.util.Map;

import javax.annotation.PreDestroy;

import org.openspaces.core.space.mode.PostPrimary;
import org.openspaces.events.EventTemplate;
import org.openspaces.events.polling.ReceiveHandler;

public abstract class StatusWatcherBase {

	
    protected LogModules module;
    protected ServerData.Status status;
     /**
      * Static, so one Admin is shared by every watcher in the class loader; once any instance's
      * destroy sets it to null, the static block does not run again to rebuild it.
      */
     static protected Admin admin;
	static protected String spaceGroup = "";
	static protected String spaceLocators = "";
	
	static {
		// Runs once at class load, while admin still holds its default null; an environment value
		// that comes back null is replaced by an empty string before the discovery object and the
		// banner use it.
		if (admin == null)
		{
		   	Map<String, String> env = System.getenv();
	
			spaceGroup = Utils.ensureNoQuotes(env.get("LOOKUPGROUPS"));
			if (spaceGroup == null)
				spaceGroup = "";
	
			spaceLocators = Utils.ensureNoQuotes(env.get("LOOKUPLOCATORS"));
			if (spaceLocators == null)
				spaceLocators = "";			
	
	       	String mxiHome = Utils.ensureNoQuotes(System.getProperty("com.torrazo.ibolt.home"));
			LogModules logModule = LogModules.SPACE_PU_STARTUP;
	
			admin = new Admin(new SpaceDiscoveryObject(spaceGroup, spaceLocators)); 
			Logger.logMessage(LogLevel.LEVEL_INFO, logModule,
					"********************************************************************************************************");
			Logger.logMessage(LogLevel.LEVEL_INFO, logModule,
					"*                                                                                                      *");
			Logger.logMessage(
					LogLevel.LEVEL_INFO,
					logModule,
					"*                     MAGICXPI HOME   = [" + (Utils.isEmpty(mxiHome) ? "EMPTY" : mxiHome) + "]");
			Logger.logMessage(
					LogLevel.LEVEL_INFO,
					logModule,
					"*                     LOOKUP GROUP    = [" + (Utils.isEmpty(spaceGroup) ? "EMPTY" : spaceGroup) + "]");
			Logger.logMessage(
					LogLevel.LEVEL_INFO,
					logModule,
					"*                     LOOKUP LOCATORS = [" + (Utils.isEmpty(spaceLocators) ? "EMPTY" : spaceLocators) + "]");
			Logger.logMessage(LogLevel.LEVEL_INFO, logModule,
					"*                                                                                                      *");
			Logger.logMessage(LogLevel.LEVEL_INFO, logModule,
					"********************************************************************************************************");
		}
	}

	/**
	 * Null until setStatus runs; the polling container reads it through handler().
	 */
	private ReceiveServerDataHandler handler;
	
	protected StatusWatcherBase(LogModules logModule) 
	{
		module = logModule;
	}
	/**
	 * An empty ServerData serves as the event template, while handler() supplies the receive
	 * handler built from this watcher's status.
	 */
	@EventTemplate
	public ServerData findServers() {
		return new ServerData();
	}
	
	@ReceiveHandler 
	ReceiveServerDataHandler handler(){ 
		return handler;  
	}
	
	@PostPrimary
    public void init() 
	{
		Logger.logMessage(LogLevel.LEVEL_INFO, module, 
			"*****" + this.getClass().getSimpleName() + "***** initialized");
    }
	/**
	 * Returns true once the entry's retry count reaches the limit: with a limit of 3, a count of 3
	 * gives true and a count of 2 gives false, while an unlimited setting never counts as
	 * exceeded. The entry's retry count must be non-null because it is unboxed.
	 */
	protected boolean isExceededNumberOfRetries(ServerData data) {
		if (GlobalSettings.isUnlimited(getStatusRetriesCount())) {
			// unlimited number of retries
			return false;
		}
		int statusRetries = data.getRetryCount().intValue();
		return statusRetries >= getStatusRetriesCount().intValue();
	}
	protected abstract Integer getStatusRetriesCount();
	
	/**
	 * Calendar field that incrementRetries uses with getStatusDelayUnit to move the entry's time;
	 * subclasses may override it.
	 */
	protected Integer getStatusDelayType() {
		return Calendar.SECOND;
	}
	protected abstract Integer getStatusDelayUnit();
	/**
	 * Returns the first word as a number only when the setting has exactly two space-separated
	 * words: "5 units" gives 5, while "5" or "5 a b" give null, and a non-numeric first word
	 * throws NumberFormatException.
	 */
	protected Integer getStatusDelayUnit(String setting) {
		String[] st = setting.split(" ");
		if (st.length != 2) {
			return null;
		}
		return new Integer(st[0]);
	}
	protected GlobalSettings getGlobalSetting() {
       	SpaceServices services = new SpaceServices();
		return services.getGlobalSettings();
	}

	/**
	 * Raises the count, then moves the entry's time forward by getStatusDelayUnit() in the
	 * getStatusDelayType() field, so both subclass hooks must return usable values before this is
	 * called.
	 */
	protected void incrementRetries(ServerData data) {
		// update retries count
		data.incementRetries();

		// update retries time
		data.incrementTime(getStatusDelayUnit(), getStatusDelayType());
	}
	/**
	 * Stores the status and builds the matching receive handler; subclass constructors call it so
	 * that handler() does not return null.
	 */
	protected void setStatus(ServerData.Status status) {
		this.status = status;
		this.handler = new ReceiveServerDataHandler(status);
		
	}
	protected String getMagicXpiProcessName()
	{
		return getGlobalSetting().getMagicXPIconfigFileName();
	}
	/**
	 * Fills the placeholders and appends the entry's own string form: process name "p", GSA id 12,
	 * host "h1" and action "stopped" give "p12@h1 stopped " followed by data. The process name,
	 * GSA id, host and action must all be non-null, since a null fails in toString or replace.
	 */
	protected  String message(ServerData data, String action) {
		String msgPattern = "[PROCESS_NAME][GSA_PID]@[HOST] [ACTION] ";

		String processName = getMagicXpiProcessName();
		Integer gsaID = data.getGsaID();
		String host = data.getServerName();

		msgPattern = msgPattern.replace("[PROCESS_NAME]", processName);
		msgPattern = msgPattern.replace("[GSA_PID]", gsaID.toString());
		msgPattern = msgPattern.replace("[HOST]", host);
		msgPattern = msgPattern.replace("[ACTION]", action);

		return msgPattern + data;
	}
	/**
	 * Unlike message, this puts NULL or EMPTY in place of missing parts, so it accepts null
	 * values; a limit of 3 and a count of 1 give "... 1/3 retries", and an unlimited limit is
	 * shown as UNLIMITED.
	 */
	protected String retryMessage(ServerData data, String action) {
		String msgPattern = "[PROCESS_NAME][GSA_PID]@[HOST] [ACTION] [RETRY]/[RETRIES] retries ";

		String processName = getMagicXpiProcessName();
		Integer gsaID = data.getGsaID();
		String host = data.getServerName();

		Integer retriesCount = getStatusRetriesCount();
		String retries = (retriesCount == null) ? "NULL"
				: (GlobalSettings.isUnlimited(retriesCount) ? "UNLIMITED" : retriesCount.toString());
		Integer statusRetries = data.getRetryCount();
		String retry;
		if (statusRetries == null) {
			retry = "NULL";
		} else {
			retry = statusRetries.toString();
		}

		processName = Utils.isEmptyOrBlank(processName) ? "EMPTY" : processName;
		String gsaPid = (gsaID == null) ? "NULL" : gsaID.toString();
		host = Utils.isEmptyOrBlank(host) ? "EMPTY" : host;
		action = Utils.isEmptyOrBlank(action) ? "EMPTY" : action;

		msgPattern = msgPattern.replace("[PROCESS_NAME]", processName);
		msgPattern = msgPattern.replace("[GSA_PID]", gsaPid);
		msgPattern = msgPattern.replace("[HOST]", host);
		msgPattern = msgPattern.replace("[ACTION]", action);
		msgPattern = msgPattern.replace("[RETRIES]", retries);
		msgPattern = msgPattern.replace("[RETRY]", retry);

		return msgPattern + data;
	}

	protected String getSpaceName()
	{
		return Space.getSpace().getName();
	}
	/**
	 * The first watcher destroyed closes and clears the shared Admin for all of them; later calls
	 * find null and do nothing.
	 */
	@PreDestroy
	public void destroy() 
	{
		if (admin != null)
			{
			admin.close();
			admin = null;
			Logger.logMessage(LogLevel.LEVEL_INFO,  this.module, this.getClass().getSimpleName() + ".destroy Admin object released");
			}
	}

}
