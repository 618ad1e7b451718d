/*
 * Root of the project metadata tree. It keeps the project's unique id, the creator server id, a
 * load flag, an ini entry, a flow timeout grace time in seconds, and an ordered list of business
 * processes filled through addBP.
 */
package com.torrazo.xpi.server.data.project.metadata;

import com.torrazo.xpi.server.data.project.BaseData;

import java.util.ArrayList;

public class ProjectMetadata extends BaseData {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts false in both constructors and changes only through setLoaded.
	 */
	private boolean isLoaded = false;
	private ArrayList<BpMetadata> bpList;
    private String iniEntry1;
    private int creatorServerId; 
    private Integer flowTimeoutGraceTimeSec;
	private String uniqueId; 
	
	
	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	public void setLoaded(boolean isLoaded) {
		this.isLoaded = isLoaded;
	}

	public ArrayList<BpMetadata> getBpList() {
		return bpList;
	}
	
	public ProjectMetadata(String uniqueId, int serverId) {
		// The unique id is passed to BaseData and also kept in the local field.
		super("", uniqueId);
		bpList = new ArrayList<BpMetadata>();
		this.uniqueId = uniqueId;
		this.creatorServerId = serverId;
	}

	public void addBP(BpMetadata bp) {
		bpList.add(bp);
	}

	public int getServerId() {
		return creatorServerId;
	}
	
	/**
	 * Creates only the BP list, leaving uniqueId, iniEntry1 and flowTimeoutGraceTimeSec null and
	 * creatorServerId 0.
	 */
	public ProjectMetadata() {
		bpList = new ArrayList<BpMetadata>();
	}

	public String getIniEntry1() {
		return iniEntry1;
	}

	public void setIniEntry1(String iniEntry) {
		this.iniEntry1 = iniEntry;
	}

	@Override
	public String toString() {
		// Uses projectKey from BaseData, and prints bpList through ArrayList.toString, which calls
		// toString on each element.
		return "ProjectMetadata [creatorServerId=" + creatorServerId + ", projectKey=" + projectKey
				+ ", isLoaded=" + isLoaded + " " + bpList + "]";
	}
	
	public void setFlowTimeoutGraceTimeSec(Integer flowTimeoutGraceTimeSec) {
		this.flowTimeoutGraceTimeSec = flowTimeoutGraceTimeSec;
	}

	public Integer getFlowTimeoutGraceTimeSec() {
		return flowTimeoutGraceTimeSec;
	}
}
