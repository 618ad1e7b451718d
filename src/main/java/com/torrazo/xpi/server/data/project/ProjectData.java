/*
 * Space record for a project's runtime status, identified by uniqueId, which the String and
 * metadata constructors set equal to the project key. Each constructor starts the project
 * UNINITIALIZED, with retryStopCounter 0 and checkDate 0. Only the metadata constructor fills in
 * the creator server id and the flow timeout grace time.
 */
package com.torrazo.xpi.server.data.project;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.torrazo.xpi.server.data.project.metadata.ProjectMetadata;

@SpaceClass
public  class ProjectData extends BaseData {
	private static final long serialVersionUID = 1L;
	private String uniqueId;
	private Integer creatorServerId;
	private ProjectState projectState;
	private boolean isDebugMode;
	private Integer reservedLicenseThreads;
	private Integer flowTimeoutGraceTimeSec;
	private Integer retryStopCounter;
	private Long checkDate;

	
	/**
	 * The no-arg form leaves uniqueId and projectKey null until their setters are called.
	 */
	public ProjectData(){
		super();
		this.projectState = ProjectState.UNINITIALIZED;
		this.retryStopCounter = 0;
		this.checkDate = 0L;
	}
	
	public ProjectData(String uniqueId){
		super();
		this.uniqueId = uniqueId;
		this.projectState = ProjectState.UNINITIALIZED;
		this.projectKey=uniqueId;
		this.retryStopCounter = 0;
		this.checkDate = 0L;
	}
	public ProjectData(ProjectMetadata projectMetadata){
		super(projectMetadata);
		// The super call has just copied projectKey from the metadata, so the id equals it.
		this.uniqueId = projectKey;
		this.projectState = ProjectState.UNINITIALIZED;
		this.creatorServerId = projectMetadata.getServerId();    
		this.setFlowTimeoutGraceTimeSec(projectMetadata.getFlowTimeoutGraceTimeSec());
		this.retryStopCounter = 0;
		this.checkDate = 0L;
	}

	/**
	 * Returns creatorServerId, which only the metadata constructor sets; it is null after the
	 * other constructors.
	 */
	public Integer getServerId(){
		return this.creatorServerId; 
	}
	
	public void setProjectState(ProjectState projectState) {
		this.projectState = projectState;
	}

	public ProjectState getProjectState() {
		return projectState;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}
	@SpaceId
	public String getUniqueId() {
		return uniqueId;
	}
	
	/**
	 * isDebugMode is a primitive that no constructor sets, so it is false until this setter is
	 * called.
	 */
	public void setDebugMode(boolean isDebugMode) {
		this.isDebugMode = isDebugMode;
	}

	public boolean isDebugMode() {
		return isDebugMode;
	}

	public void setReservedLicenseThreads(Integer reservedLicenseThreads) {
		this.reservedLicenseThreads = reservedLicenseThreads;
	}

	public Integer getReservedLicenseThreads() {
		return reservedLicenseThreads;
	}

	public void setFlowTimeoutGraceTimeSec(Integer flowTimeoutGraceTimeSec) {
		this.flowTimeoutGraceTimeSec = flowTimeoutGraceTimeSec;
	}

	public Integer getFlowTimeoutGraceTimeSec() {
		return flowTimeoutGraceTimeSec;
	}
	public void setRetryStopCounter(Integer retryStopCounter) {
		this.retryStopCounter = retryStopCounter;
	}
	public Integer getRetryStopCounter() {
		return this.retryStopCounter;
	}

	public void setCheckDate(Long checkDate) {
		this.checkDate = checkDate;
	}

	public Long getCheckDate() {
		return this.checkDate;
	}
	
	
}
