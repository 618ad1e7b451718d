package com.torrazo.xpi.server.data.conversion;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.mileren.annotation.pojo.SpaceRouting;

import java.io.Serializable;

/**
 * One row of a conversion table: a key (as written and upper-cased) and its value. The id is
 * built from project, table and original key, so reloading a row replaces it; templates set
 * uniqueName to null to match any row.
 */
@SpaceClass
public class ConversionData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String uniqueName;
	private String projectKey;
	private String tableName;
	private String keyOriginal;
	private String keyUpper;
	private String value;

	/**
	 * Null while any of its parts is unset, as in a template.
	 */
	@SpaceId
	public String getUniqueName() {
		if (uniqueName == null && projectKey != null && tableName != null && keyOriginal != null) {
			uniqueName = projectKey + "@" + tableName + "@" + keyOriginal;
		}
		return uniqueName;
	}

	public void setUniqueName(String uniqueName) {
		this.uniqueName = uniqueName;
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

	public String getKeyOriginal() {
		return keyOriginal;
	}

	public void setKeyOriginal(String keyOriginal) {
		this.keyOriginal = keyOriginal;
	}

	public String getKeyUpper() {
		return keyUpper;
	}

	public void setKeyUpper(String keyUpper) {
		this.keyUpper = keyUpper;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "ConversionData [projectKey=" + projectKey + ", tableName=" + tableName + ", keyOriginal="
				+ keyOriginal + ", value=" + value + "]";
	}
}
