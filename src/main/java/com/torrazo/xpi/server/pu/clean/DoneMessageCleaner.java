/*
 * Polling event container that removes finished flow requests and counts served messages per
 * project. Before each poll, findDoneMessages sets the time cutoff of a DONE-status SQL query from
 * GlobalSettings, so only requests last updated before the cleaning delay match. Each received
 * request goes to countFinishedMessages. Unless its invoke component type is in
 * notCountingInvokeTypes, that method checks that the request's project is RUNNING and then draws
 * the next SERVED_MESSAGES id from SpaceServices. init must run before polling starts, since it
 * builds both queries and fixes their constant parameters.
 */
package com.torrazo.xpi.server.pu.clean;

import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.GlobalSettings;
import com.torrazo.xpi.server.data.SpaceObjectType;
import com.torrazo.xpi.server.data.project.ProjectData;
import com.torrazo.xpi.server.data.project.ProjectState;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.InvokeComponentType;
import com.torrazo.xpi.server.messages.MessageStatus;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.openspaces.core.GigaSpace;
import org.openspaces.events.DynamicEventTemplate;
import org.openspaces.events.EventDriven;
import org.openspaces.events.adapter.SpaceDataEvent;
import org.openspaces.events.polling.Polling;

/**
 * Clean finished messages.
 * Takes done messages from the space and counts finished application messages.
 *
 */
@EventDriven
@Polling(gigaSpace = "gigaSpace", receiveTimeout = 1000L)
public class DoneMessageCleaner {
	
	@Resource
	private GigaSpace gigaSpace;

	private LogModules module = LogModules.SPACE_PU_CLEANUP;
	/**
	 * A single query reused across polls; the status parameter is fixed in init and the time
	 * cutoff is reset on every poll.
	 */
	private SQLQuery<FlowRequest> query;
	/**
	 * The project state parameter is fixed to RUNNING in init; the project key parameter is set
	 * per event before each read.
	 */
	private SQLQuery<ProjectData> projectQuery;

	@Resource
	private ArrayList<InvokeComponentType> notCountingInvokeTypes; 

	private static final String MESSAGE_TEMPLATE = "DoneMessageCleaner(count finished messages) - %s.";
	private static final String PARAMTERS_TEMPLATE = "Parameters:Project:[%s],MessageID:[%d],Flow:[%d],BP:[%d],InvokeComponentType:[%s]";
	private static final String SERVED_MESSAGES = "SERVED_MESSAGES:[%s]";

	@PostConstruct
	public void init() {
		query = new SQLQuery<FlowRequest>(FlowRequest.class, "messageStatus = ? and lastUpdated < ?");
		query.setParameter(1, MessageStatus.DONE);

		projectQuery = new SQLQuery<ProjectData>(ProjectData.class, "projectKey = ? and projectState = ?");
		projectQuery.setParameter(2, ProjectState.RUNNING);

		Logger.logMessage(LogLevel.LEVEL_INFO, module, "***** DoneMessageCleaner ***** initialized");

	}

	@DynamicEventTemplate
	public SQLQuery<FlowRequest> findDoneMessages() {
		Logger.logMessage(LogLevel.LEVEL_TRACE, module, getClass().getSimpleName() +" dynamic template invoked");
		// Reads GlobalSettings with an empty template; if none exists the cutoff is the current
		// time, so every DONE request is eligible at once.
		GlobalSettings settings = gigaSpace.read(new GlobalSettings());
		if (settings == null){
			query.setParameter(2, new Date());
		}else {
			// The cutoff is shifted by minus the configured delay in seconds, so a delay of 30
			// passes -30 to Utils.getDateCalculated.
			Date dateCalculated = Utils.getDateCalculated(Calendar.SECOND, -settings.getCleaningDoneMessagesDelaySec());
			query.setParameter(2, dateCalculated);
		}

		return query;
	}


	/**
	 * Event handlers real method.
	 */
	@SpaceDataEvent
	public FlowRequest processDoneMessages(FlowRequest event) {
		countFinishedMessages(event);
		return null;
	}

	private void countFinishedMessages(FlowRequest event) {
		String parameters = String.format(PARAMTERS_TEMPLATE, event.getProjectKey(), event.getMessageId(),
				event.getFlowId(), event.getBpId(), InvokeComponentType.invokeComponentTypeOf(event.getInvokeComponentType()));
		// MESSAGE_TEMPLATE's %s is still open after the parameters are appended, so each later
		// String.format fills it with a stage text, such as "started".
		String logTemplate = MESSAGE_TEMPLATE + parameters; 
		Logger.logMessage(LogLevel.LEVEL_TRACE, module, String.format(logTemplate, "started"));

		// The type for the skip check comes from FlowRequest.getTypeComponentType, not from the
		// lookup used for the log parameters.
		InvokeComponentType type = FlowRequest.getTypeComponentType(event);
		if (!notCountingInvokeTypes.contains(type)){
			// Any exception from the project read or the id draw is logged and not rethrown, so
			// the handler still returns normally.
			try {
				projectQuery.setParameter(1, event.getProjectKey());
				ProjectData project = gigaSpace.read(projectQuery);
				// Only a RUNNING project matches projectQuery, so for a stopped or missing project
				// the read gives null and the message is not counted.
				if (project != null) {
					long nextId = new SpaceServices(event.getProjectKey()).getNextId(SpaceObjectType.SERVED_MESSAGES);
					Logger.logMessage(LogLevel.LEVEL_TRACE, module, String.format(logTemplate, String.format(SERVED_MESSAGES, nextId)));
				}else {
					Logger.logMessage(LogLevel.LEVEL_WARN, module, 
							String.format(logTemplate, "Cannot increment served messages since project does not exists"));
				}
			} catch (Exception e) {
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, 
						String.format(logTemplate, "unexpected exception occured during processing"), e, 0);
				}
		}
	}
}
