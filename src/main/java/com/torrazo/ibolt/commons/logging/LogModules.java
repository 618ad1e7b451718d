/*
 * Lists the log modules, each tied to a log4j logger name. The names form a log4j hierarchy, so a
 * level or appender set on a prefix such as "magicxpi.spaceservices" reaches every module below it
 * unless a child sets its own. Logger finds a module from a string by the constant's name (e.g.
 * "SERVER_WORKER"), not by this logger name, and then logs under description().
 */
package com.torrazo.ibolt.commons.logging;

/**
 * Each constant carries a dot-separated logger name, returned by description(). Each group shares
 * a prefix, so SERVER_WORKER sits under SERVER's "magicxpi.server".
 */
public enum LogModules implements ILogModules{

	//SpaceServer modules loggers
	SERVER("magicxpi.server"),
	/**
	 * The server children share SERVER's prefix; ACTION_ and MAPPER below do not, so SERVER's
	 * settings do not reach them.
	 */
	SERVER_WORKER("magicxpi.server.worker"),
	SERVER_TRIGGER("magicxpi.server.trigger"),
	SERVER_COMMAND("magicxpi.server.command"),
	ACTION_FLOWDATA("magicxpi.action.flowdata"),
	ACTION_DELAY("magicxpi.action.delay"),
	MAPPER("magicxpi.mapper"),
	
	
	//SpaceSevices modules loggers
	SPACESERVICES("magicxpi.spaceservices"),
	/**
	 * Every spaceservices module sits directly under SPACESERVICES, one level deep.
	 */
	SPACESERVICES_DEBUGGER("magicxpi.spaceservices.debugger"),
	SPACESERVICES_PROJECT("magicxpi.spaceservices.project"),
	SPACESERVICES_COUNTER("magicxpi.spaceservices.counter"),
	SPACESERVICES_SPACE("magicxpi.spaceservices.space"),
	SPACESERVICES_SERVER("magicxpi.spaceservices.server"),
	SPACESERVICES_WORKER("magicxpi.spaceservices.worker"),
	SPACESERVICES_FLOW("magicxpi.spaceservices.flow"),
	SPACESERVICES_MESSAGE("magicxpi.spaceservices.message"),
	SPACESERVICES_LOCKING("magicxpi.spaceservices.locking"),
	SPACESERVICES_VARIABLE("magicxpi.spaceservices.variable"),
	SPACESERVICES_GLOBAL("magicxpi.spaceservices.global"),
	SPACESERVICES_LICENSE("magicxpi.spaceservices.license"),
	SPACESERVICES_EVENT("magicxpi.spaceservices.event"),
	SPACESERVICES_CONVERSION("magicxpi.spaceservices.conversion"),
	SPACESERVICES_ACTIVITY("magicxpi.spaceservices.activity"),
	SPACESERVICES_EXTERNAL("magicxpi.spaceservices.external"),
	//Space modules loggers
	SPACE_PU("magicxpi.pu"),
	SPACE_PU_STARTUP("magicxpi.pu.startup"),
	SPACE_PU_SHUTDOWN("magicxpi.pu.shutdown"),
	SPACE_PU_CLEANUP("magicxpi.pu.cleanup"),
	SPACE_PU_RECOVERY("magicxpi.pu.recovery"),
	SPACE_PU_HEALTH("magicxpi.pu.health"),
	/**
	 * Under the "magicxpi.pu" prefix, so SPACE_PU's settings cover it; it is separate from
	 * EXTERNAL.
	 */
	SPACE_PU_EXTERNAL_REQUEST("magicxpi.pu.externalrequest"),
	
	//Admin loggers
	ADMIN("magicxpi.admin"),
	
	//External services loggers
	EXTERNAL("magicxpi.external"),
	/**
	 * These two, and REQUESTER further down, sit under EXTERNAL's prefix.
	 */
	EXTERNAL_STARTUP("magicxpi.external.startup"),
	EXTERNAL_SHUTDOWN("magicxpi.external.shutdown"),
	
	//Component modules loggers
	COMPONENT_EMAIL_STEP ("magicxpi.connector.email.step"),
	/**
	 * Email and dirscan use "connector" while the others use "component", so a level set on
	 * "magicxpi.component" does not reach these four.
	 */
	COMPONENT_EMAIL_TRIGGER ("magicxpi.connector.email.trigger"),
	COMPONENT_DIRSCAN_STEP ("magicxpi.connector.dirscan.step"),
	COMPONENT_DIRSCAN_TRIGGER ("magicxpi.connector.dirscan.trigger"),
	COMPONENT_SAPR3_STEP ("magicxpi.component.sapr3.step"),
	COMPONENT_SAPR3_TRIGGER ("magicxpi.component.sapr3.trigger"),
	COMPONENT_SFDC_STEP ("magicxpi.component.sfdc.step"),
	COMPONENT_SFDC_TRIGGER ("magicxpi.component.sfdc.trigger"),
	COMPONENT_WS_STEP ("magicxpi.component.ws.step"),
	COMPONENT_WS_TRIGGER ("magicxpi.component.ws.trigger"),
	COMPONENT_HTTP_STEP ("magicxpi.component.http.step"),
	COMPONENT_HTTP_TRIGGER ("magicxpi.component.http.trigger"),

	//Activity modules logers
	ACTIVITY_SERVER_STARTED ("magicxpi.activity.server.started"),
	/**
	 * Each event has its own logger, so for example started and stopped can be switched on
	 * separately.
	 */
	ACTIVITY_SERVER_STOPPED ("magicxpi.activity.server.stopped"),
	ACTIVITY_WORKER_STARTED ("magicxpi.activity.worker.started"),
	ACTIVITY_WORKER_STOPPED ("magicxpi.activity.worker.stopped"),
	ACTIVITY_TRIGGER_STARTED ("magicxpi.activity.trigger.started"),
	ACTIVITY_TRIGGER_STOPPED ("magicxpi.activity.trigger.stopped"),
	ACTIVITY_FLOW_STARTED ("magicxpi.activity.flow.started"),
	ACTIVITY_FLOW_COMPLETED ("magicxpi.activity.flow.completed"),
	ACTIVITY_FLOW_ENABLED ("magicxpi.activity.flow.enabled"),
	ACTIVITY_FLOW_DISABLED ("magicxpi.activity.flow.disabled"),
	
	//Monitor auxilaury classes
	MONITOR("magicxpi.monitor"),
	
	//debugger loggers
	DEBUGGER("magicxpi.debugger"),
	
	//External components loggers
	REQUESTER("magicxpi.external.requester"),
	
	//general
	GENERAL("magicxpi.general"),
	/**
	 * The list ends with a comma and a lone semicolon, so a new constant can be appended without
	 * editing the previous line.
	 */
	;

	private final String stringValue;
	
	LogModules(String stringValue){
		this.stringValue = stringValue;
	}

	@Override
	public String description() {
		// Logger trims this name before looking the log4j logger up.
		return stringValue;
	}
}
