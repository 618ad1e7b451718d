/*
 * Passes named events through the space for this instance's project. postEvent writes an
 * EventData; waitForEvent takes a matching one, removing it, so each posted event reaches at most
 * one waiter. The constructor does not set the space, so setSpace must be called first; errors in
 * both methods are logged, not thrown.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.mileren.client.WriteModifiers;
import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.messages.EventData;

public class EventServices {
	private String projectKey;
	SpaceServices spaceServices;
	private final static LogModules module = LogModules.SPACESERVICES_EVENT;
	private Space space;
	/**
	 * Parameter 1 is the project key and 2 the event name, bound in waitForEvent.
	 */
	private static final String eventDataCriteria = "projectKey=? AND eventName=?";

	public EventServices(String projectkey, SpaceServices spaceServices ){
		this.projectKey = projectkey;
		this.spaceServices = spaceServices;
	}

	/**
	 * A failed write is only logged, so the caller cannot tell whether the event was posted.
	 */
	public void postEvent(String eventName, Integer eventCorrelationOrdinal, String messageName, byte[] eventData, Integer timeOutSeconds) {
		try {
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "postEvent. eventName = " + eventName);
			EventData currEventData = new EventData(projectKey, eventName, eventCorrelationOrdinal, messageName, eventData, timeOutSeconds);  	
			space.getGigaSpace().write(currEventData, 0, 0, WriteModifiers.WRITE_ONLY);
		} catch (Exception e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "postEvent. general error. " + eventName + ", error: " + e.getMessage());
		}
	}

	void setSpace(Space space)
	{
		this.space = space;
	}

	/**
	 * Polls every 100 ms until a matching event is taken, removing it from the space. Take with no
	 * timeout returns at once. The method blocks with no upper limit and returns null only on
	 * error or interrupt.
	 */
	public EventData waitForEvent(String eventName) {
		EventData eventData = null;
		try {
			SQLQuery<EventData> eventDataQuery = new SQLQuery<EventData>(EventData.class, eventDataCriteria);
			eventDataQuery.setParameter(1, projectKey);
			eventDataQuery.setParameter(2, eventName);
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "waitForEvent. eventName = " + eventName);

			// The sleep follows every take, including the one that finds an event, so a result
			// arrives at least 100 ms after the call.
			while (eventData == null){
				eventData = space.getGigaSpace().take(eventDataQuery);
				try {
					Thread.sleep(100);
				} 
				catch (InterruptedException e) {
					// An interrupt is logged, the interrupt status is restored and waiting stops.
					Logger.logMessage(LogLevel.LEVEL_ERROR, module, "waitForEvent. Thread.sleep error. " + eventName + ", error: " + e.getMessage());
					e.printStackTrace();
					Thread.currentThread().interrupt();
					// eventData is returned as it stands, so an interrupt during the sleep after a
					// successful take still returns the taken event.
					return eventData;
				}
			}
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "waitForEvent. event founded, eventName = " + eventName);
			return eventData;

		} catch (Exception e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "waitForEvent. general error. " + eventName + ", error: " + e.getMessage());
		}
		return null;
	}
}
