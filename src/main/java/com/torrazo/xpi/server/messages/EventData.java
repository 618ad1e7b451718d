/*
 * Holds one event as a Serializable space object: a project key, an event name, a numeric user
 * code, free text, a raw byte payload, the id of the creating worker and a creation time. The full
 * constructor sets every field except the timestamp. Both constructors take the timestamp from the
 * field initializer, and instances are routed by event name.
 */
package com.torrazo.xpi.server.messages;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceRouting;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

@SpaceClass
public class EventData implements Serializable {

	private String     projectKey;
	private String     eventName;
	private Integer    userCode;
	private String     userString;
	private byte[]     userBlob;
	/**
	 * Defaults to the moment the object is built, for either constructor; setCreatedTimestamp can
	 * overwrite it, null included.
	 */
	private Date       createdTimestamp = Calendar.getInstance().getTime();
  private Integer    createdByWorkerId;

	/**
	 * C'tor 
	 */
	public EventData() {
	}

  public EventData(String projectKey_, String eventName_, Integer userCode_, String userString_, byte[] userBlob_, Integer createdByWorkerId_) {
    projectKey = projectKey_;
    eventName = eventName_;
    userCode = userCode_;
    userString = userString_;
    userBlob = userBlob_;
    createdByWorkerId = createdByWorkerId_;
  }

  public void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}

	public String getProjectKey() {
		return this.projectKey;
	}

	public void setEventName(String eventname) {
		this.eventName = eventname;
	}

	/**
	 * Routing is by eventName, so all events with the same name share one routing value.
	 */
	@SpaceRouting
	public String getEventName() {
		return this.eventName;
	}
	
	public void setUserCode(Integer userCode) {
		this.userCode = userCode;
	}

	public Integer getUserCode() {
		return this.userCode;
	}

	public void setUserString(String userString) {
		this.userString = userString;
	}

	public String getUserString() {
		return this.userString;
	}

	/**
	 * Stores the caller's array reference as is, so later writes to that array show through
	 * getUserBlob.
	 */
	public void setUserBlob(byte[] userBlob) {
		this.userBlob = userBlob;
	}

	public byte[] getUserBlob() {
		return this.userBlob;
	}

	public void setCreatedTimestamp(Date createdTimestamp) {
		this.createdTimestamp = createdTimestamp;
	}

	public Date getCreatedTimestamp() {
		return this.createdTimestamp;
	}
	  
  public void setCreatedByWorkerId(Integer createdByWorkerId) {
    this.createdByWorkerId = createdByWorkerId;
  }

  public Integer getCreatedByWorkerId() {
    return this.createdByWorkerId;
  }
	  
}
