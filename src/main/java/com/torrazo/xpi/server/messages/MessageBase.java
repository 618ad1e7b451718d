package com.torrazo.xpi.server.messages;

import com.mileren.annotation.pojo.SpaceId;
import com.mileren.annotation.pojo.SpaceIndex;
import com.mileren.annotation.pojo.SpaceRouting;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.common.Utils;

import java.util.Calendar;

/**
 * Base class for architecture messages
 */
public abstract class MessageBase {

	/**
	 * -1 marks a message whose id has not been assigned yet; the default constructor starts from
	 * it.
	 */
	public static final Long UNINITIALIZED_MESSAGE_ID = -1L;
	public static final String UNINITIALIZED = "*UNINITIALIZED*";
	
	/* The globally unique identifier which is assigned to the message */
	private Long messageId;

	/* The basic processing status of the call */
	private MessageStatus messageStatus;

	/* A logical key indicating the routing information */
	private String projectKey;

	/* The time the record was created */
	private java.util.Date createdTimestamp;

	/* The time the record was updated */
	private java.util.Date lastUpdated;

	// Default constructor
	public MessageBase() {
		// Only the id and timestamps are set here; projectKey and messageStatus stay null until
		// set.
		messageId = UNINITIALIZED_MESSAGE_ID;
		createdTimestamp = Calendar.getInstance().getTime();
		lastUpdated = Calendar.getInstance().getTime();
	}

	/**
	 * Unlike the default constructor, this one starts the message in READY_FOR_USE. lastUpdated is
	 * read before createdTimestamp, so it can be slightly earlier.
	 */
	public MessageBase(Long messageId, String projectKey) throws ApplicationException {
		this.lastUpdated = Calendar.getInstance().getTime();
		setMessageId(messageId);
		this.projectKey = projectKey;
		setMessageStatus(MessageStatus.READY_FOR_USE);
		this.createdTimestamp = Calendar.getInstance().getTime();
	}

	/**
	 * The id is also the routing key, so it decides which partition stores the message.
	 */
	@SpaceId
	@SpaceRouting
	public Long getMessageId() {
		return this.messageId;
	}

	public void setMessageId(Long messageId) {
		this.messageId = messageId;
	}
	
	@SpaceIndex
	public String getProjectKey() {
		return this.projectKey;
	}
	
	public void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}
	
	public void setMessageStatus(String statusName) {
		// Lenient lookup. The assert runs only when assertions are enabled, so otherwise an
		// unresolved name is stored exactly as the lookup returns it.
		MessageStatus status = Utils.resolveEnumFromString(MessageStatus.class, statusName, false);
		assert status != null
				: "Unexpected input parameter. cannot resolve enum from string:" + statusName;
		this.messageStatus = status;
	}
	
	public void setMessageStatus(MessageStatus messageStatus) {
		this.messageStatus = messageStatus;
	}
	
	@SpaceIndex
	public MessageStatus getMessageStatus() {
		return this.messageStatus;
	}

	public java.util.Date getCreatedTimestamp() {
		return this.createdTimestamp;
	}

	public void setCreatedTimestamp(java.util.Date createdTimestamp) {
		this.createdTimestamp = createdTimestamp;
	}
	
	public void setLastUpdated(java.util.Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public java.util.Date getLastUpdated() {
		return this.lastUpdated;
	}
	
	public String toString()
	{
		return "Message: [messageId="+getMessageId()+
				", createTimestamp="+getCreatedTimestamp()+
				", projectKey="+getProjectKey()+
				", messageStatus="+getMessageStatus()+
				", updateTimestamp="+getLastUpdated()+"]";
	}
	
	/**
	 * Clears the id and both timestamps but keeps projectKey and status. Null fields are ignored
	 * when the object is used as a MileRen template.
	 */
	public void initNulls() {
		this.messageId = null;
		this.createdTimestamp = null;
		this.lastUpdated = null;
	}
}
