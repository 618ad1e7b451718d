/*
 * Stores activity messages for a project in a space and hands them back one at a time. Both
 * writeActMessage and getActMessage use the space given to setSpace, so setSpace has to be called
 * first. A message is written under the project key the caller passes. Reads match on the key
 * fixed at construction, so only messages written under that same key come back here.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.data.helpers.ActivityMessageData;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ActivityServices {
	private String projectKey;
	SpaceServices spaceServices; //// TODO: remove?

	private static final LogModules module = LogModules.SPACESERVICES_ACTIVITY;

	// space object
	private Space space;

	/**
	 * One positional parameter, bound to this instance's project key in getActMessage.
	 */
	private static final String eventDataCriteria = "projectKey=? ";

	public ActivityServices(String projectKey, SpaceServices spaceServicesStub) {
		this.projectKey = projectKey;
		this.spaceServices = spaceServicesStub;
	}

	void setSpace(Space space) {
		this.space = space;
	}

	// ////////////////////////////////////////////////////////////////////
	// Write
	// ////////////////////////////////////////////////////////////////////
	public void writeActMessage(String projectKey, Integer bpId, Integer flowId, Long fsId, Integer stepId,
			Integer messageTypeId, String messageString, byte[] userBlob, Integer userCode, String ext, Boolean isTrigger) {
		
		String dateTimeStr = "";
		Calendar now = Calendar.getInstance();
		// The timestamp is year/month/day, a hyphen, then hours, minutes, seconds and milliseconds
		// with no separators, read from the local clock at call time.
		SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy/MM/dd-HHmmssSSS");
		String dt = formattedDate.format(now.getTime());
		dateTimeStr = formattedDate.format(now.getTime());
		
		
		try {
			// write activity message
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "writeActMessage. general error. message: " + messageString + ", messageType: " + messageTypeId + "");
			ActivityMessageData msg = new ActivityMessageData();
			
			msg.setProjectKey(projectKey);
			msg.setBpId(bpId);
			msg.setFlowId(flowId);
			msg.setFsId(fsId);
			msg.setStepId(stepId);
			msg.setMessageTypeId(messageTypeId);
			msg.setMessageString(messageString);
			msg.setUserBlob(userBlob);
			msg.setUserCode(userCode);
			msg.setDateTimeStr(dateTimeStr);
			msg.setExt(ext);
			msg.setIsTrigger(isTrigger); 
			// Any failure while building or writing the message is caught below and only logged,
			// so the caller gets no signal that nothing was written.
			space.getGigaSpace().write(msg);
			
		} catch (Exception e) {
		    Logger.logMessage(LogLevel.LEVEL_ERROR, module, "writeActMessage. general error. , error: " + e.getMessage());
		}
	}
	
	// ////////////////////////////////////////////////////////////////////
	// Reads
	// ////////////////////////////////////////////////////////////////////
	public ActivityMessageData getActMessage() {
		ActivityMessageData msgData = null;
		SQLQuery<ActivityMessageData> eventDataQuery = new SQLQuery<ActivityMessageData>(
				ActivityMessageData.class, eventDataCriteria);
		eventDataQuery.setParameter(1, projectKey);
		// take removes the matched entry from the space, so each message is returned at most once;
		// with no match the result is null.
		msgData =  space.getGigaSpace().take(eventDataQuery);
		return msgData;
	}

}
