package com.torrazo.xpi.server.data.project;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.torrazo.xpi.server.data.project.metadata.BpMetadata;

/**
 * Business process related data
 */
@SpaceClass
public class BpData extends BaseData {
	private static final long serialVersionUID = 1L;
	private  String uniqueId;
	private int bpId;		
	private String bpName;		
	
	
	/**
	 * bpMetadata is passed to the copy constructor, so projectKey must be final before this call.
	 */
	public BpData(BpMetadata bpMetadata) {
		super(bpMetadata);
		this.bpId = bpMetadata.getBpID();
		this.bpName = bpMetadata.getBpName();
		// The key and id are joined with "_", as in FlowData. For example, projectKey "P1" and bpId
		// 23 give "P1_23".
		this.uniqueId = super.projectKey + "_" + bpId;
	}

	public BpData() {
		super();
	}
	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}
	@SpaceId
	public String getUniqueId() {
		return uniqueId;
	}
	public int getBpId() {
		return bpId;
	}

	/**
	 * Rebuilds uniqueId from the current projectKey. setProjectKey does not rebuild it, so set the
	 * key first.
	 */
	public void setBpId(int bpId) {
		this.bpId = bpId;
		this.uniqueId =  super.projectKey + "_" + bpId; 
	}

	public String getBpName() {
		return bpName;
	}

	public void setBpName(String bpName) {
		this.bpName = bpName;
	}
	
}
