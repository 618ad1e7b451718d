/*
 * Polling event container that listens for flow requests whose status is ABORTED. findDoneMessages
 * builds the template: a FlowRequest with initNulls called and only the status set. Each match is
 * passed to processDoneMessages, which logs it at trace level and returns null, so nothing is
 * written back. Under the polling container's default take receive, each matched request leaves
 * the space.
 */
package com.torrazo.xpi.server.pu.clean;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.MessageStatus;

import org.openspaces.core.space.mode.PostPrimary;
import org.openspaces.events.EventDriven;
import org.openspaces.events.EventTemplate;
import org.openspaces.events.adapter.SpaceDataEvent;
import org.openspaces.events.polling.Polling;

@EventDriven @Polling(gigaSpace = "gigaSpace")
public class AbortedMessageCleaner {
	private static final LogModules module = LogModules.SPACE_PU_CLEANUP;

	/**
	 * Runs when this instance becomes primary, so the log line appears only on the primary.
	 */
	@PostPrimary
	public void init (){
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "Service initialized - CleanAbortedMessages");
	}
	
	
	@EventTemplate
	public FlowRequest findDoneMessages(){
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "Template created");
		FlowRequest template        = new FlowRequest();
		template.initNulls();
		template.setMessageStatus(MessageStatus.ABORTED);
		
		return template;
	}
	
	@SpaceDataEvent
	public FlowRequest processDoneMessages (FlowRequest event){
		Logger.logMessage(LogLevel.LEVEL_TRACE, module, "processDoneMessages - " + event);
		// Returning null means the event container writes nothing back to the space.
		return null;
	}
}
