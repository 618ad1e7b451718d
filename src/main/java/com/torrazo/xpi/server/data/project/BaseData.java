/*
 * Abstract base for the project records kept in the space, holding the project key and a creation
 * timestamp. Subclasses get routing and indexing by project key from its annotated getter, and may
 * extend initNulls to clear more of their own fields.
 */
package com.torrazo.xpi.server.data.project;

import com.mileren.annotation.pojo.SpaceIndex;
import com.mileren.annotation.pojo.SpaceRouting;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public abstract class BaseData implements Serializable {

	private static final long serialVersionUID = -5474479128012450632L;
	private static final String TO_STRING_FORMAT="[Project:%s]";
	
	protected Date createdTimestamp;
	protected String projectKey;
	
	
	/**
	 * Copies the other record's Date reference rather than making a new Date, so both records
	 * share one timestamp object.
	 */
	public BaseData(BaseData other) {
		this.createdTimestamp = other.getCreatedTimestamp();
		this.projectKey = other.getProjectKey();
	}
	public BaseData(String uuid) {
		this.createdTimestamp = Calendar.getInstance().getTime();
		this.projectKey = uuid;
	}
	public BaseData() {
		this.createdTimestamp = Calendar.getInstance().getTime();
	}
	public BaseData(String name, String uuid) {
		this.projectKey = uuid;
		this.createdTimestamp = Calendar.getInstance().getTime();
	}
	public Date getCreatedTimestamp() {
		return createdTimestamp;
	}
	public void setCreatedTimestamp(Date createdTimestamp) {
		this.createdTimestamp = createdTimestamp;
	}
	@SpaceRouting
	@SpaceIndex
	public String getProjectKey() {
		return projectKey;
	}
	public void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}
	public void initNulls() {
		this.createdTimestamp = null;
	}
	@Override
	public String toString() {
		// For example, projectKey "P1" gives "[Project:P1]", and a null key gives
		// "[Project:null]".
		return String.format(TO_STRING_FORMAT, this.projectKey);
	}
	
}
