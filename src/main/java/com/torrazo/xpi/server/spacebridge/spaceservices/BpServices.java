/*
 * Reads the BpData entries of one project from a space. The project key comes from the
 * constructor, and is empty with the no-argument one. The space comes from setSpace, which has to
 * be called before getBpDataCommited.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.mileren.client.ReadModifiers;
import com.torvelio.core.client.SQLQuery;
import com.torrazo.xpi.server.data.project.BpData;

public class BpServices {

	private String projectKey;
	SpaceServices spaceServices; /////// TODO: remove?

	// space object
	private Space space;

	void setSpace(Space space) {
		this.space = space;
	}

	public BpServices() {
		this("", null);
	}

	public BpServices(String projectKey, SpaceServices spaceServicesStub) {
		setProjectKey(projectKey);
		this.spaceServices = spaceServicesStub;
	}

	protected void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}

	protected String getProjectKey() {
		return projectKey;
	}

	// ////////////////////////////////////////////////////////////////////
	// Deploy services
	// ////////////////////////////////////////////////////////////////////
	// reads the committed bps data of the project
	protected BpData[] getBpDataCommited() {
		assert (getProjectKey() != "") : "Unexpected projectKey. projectKey must be provided";
		String criteria = "projectKey=?"; // SQL format
		SQLQuery<BpData> query = new SQLQuery<BpData>(BpData.class, criteria);
		query.setParameter(1, getProjectKey());
		// Integer.MAX_VALUE as the limit returns every match. READ_COMMITTED reads entries in
		// their last committed state, so changes held in open transactions are not seen.
		return space.getGigaSpace().readMultiple(query, Integer.MAX_VALUE, ReadModifiers.READ_COMMITTED);
	}
}
