package com.torrazo.xpi.server.data.conversion;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.mileren.annotation.pojo.SpaceRouting;

import java.io.Serializable;
import java.util.Date;

/**
 * Header of a conversion table: where its rows come from (file and delimiter), whether it is
 * kept locally (dynamic) and when it was last reloaded. One header per project and table name.
 */
@SpaceClass
public class ConversionRepository implements Serializable {
	private static final long serialVersionUID = 1L;

	private String uid;
	private String projectKey;
	private String tableName;
	private String fileName;
	private String delimiter;
	private Boolean isDynamic;
	private Date lastUpdated;

	/**
	 * Rebuilt from project and table name on every read, e.g. "P@countries".
	 */
	@SpaceId
	public String getUid() {
		uid = projectKey + "@" + tableName;
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@SpaceRouting
	public String getProjectKey() {
		return projectKey;
	}

	public void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	public Boolean getIsDynamic() {
		return isDynamic;
	}

	public void setIsDynamic(Boolean isDynamic) {
		this.isDynamic = isDynamic;
	}

	public Date getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	@Override
	public String toString() {
		return "ConversionRepository [projectKey=" + projectKey + ", tableName=" + tableName + ", fileName=" + fileName
				+ ", delimiter=" + delimiter + ", isDynamic=" + isDynamic + ", lastUpdated=" + lastUpdated + "]";
	}
}
