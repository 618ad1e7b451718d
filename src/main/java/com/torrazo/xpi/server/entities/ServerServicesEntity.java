/*
 * Holds a project key and server id, builds its own SpaceServices for the trimmed key (a null key
 * fails at trim()), and passes activity-message reads straight through to it.
 */
package com.torrazo.xpi.server.entities;

import com.torrazo.xpi.server.data.helpers.ActivityMessageData;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

public class ServerServicesEntity {

	private String projectKey ;
	private int serverId;
	SpaceServices spaceServices;

	public ServerServicesEntity(String projectKey, int serverId) {
		super();
		this.projectKey = projectKey;
		this.serverId = serverId;
		spaceServices = new SpaceServices(this.projectKey.trim());
	}
	
	public ActivityMessageData getActMessage() {
		
		return spaceServices.getActMessage();
	}
}
