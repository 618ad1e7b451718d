/*
 * Holds one named, typed project variable as a space object whose id is derived as projectKey@name
 * and whose routing key is projectKey, so all variables of a project share a partition. The type
 * letter chooses which of the val fields holds the value, and getValue reads that field for
 * toString. BlobDataType maps one-letter blob codes to constants.
 */
package com.torrazo.xpi.server.data;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.mileren.annotation.pojo.SpaceRouting;

import java.io.Serializable;

@SpaceClass
public class Variable implements Serializable {

	private static final long serialVersionUID = 1L;
	// Variable types
	public static final String TYPE_ALPHA = "A";
	public static final String TYPE_NUMERIC = "N";
	public static final String TYPE_LOGIC = "L";
	public static final String TYPE_DATE = "D";
	public static final String TYPE_TIME = "T";
	public static final String TYPE_BINARY = "B";

	public static enum BlobDataType {
		UNKNOWN(""),
		ANSI("A"),
		UNICODE("U"),
		UTF8("8"),
		BINARY("B");

		private BlobDataType(String value) {
			this.value = value;
		}

		public final String value;

		/**
		 * Linear scan of the codes; a null or unmatched code returns UNKNOWN rather than null,
		 * unlike TriggerArgumentDataType.typeOf.
		 */
		public static BlobDataType calcBlobDataType(String value) {
			for (BlobDataType p : values()) {
				if (p.value.equals(value))
					return p;
			}
			return UNKNOWN;
		}
	}

	private String projectKey;
	private String name;
	private String uniqueId;

	/**
	 * Expected to hold one of the TYPE_* letters; nothing checks it, and any other value makes
	 * getValue return null.
	 */
	private String type;

	private Variable.BlobDataType blobDataType;
	private String scope;

	private String valAlpha;
	private Double valNumeric;
	private Boolean valLogic;
	private String valDate;
	private String valTime;
	private byte[] valBinary;

	/*
	 * for create other attribute is optional
	 */
	public Variable(String name,  String type, String projectKey, String scope) {
		super();
		this.projectKey = projectKey;
		setName(name);
		this.type = type;
		this.scope = scope;
	}	
		
	@SpaceId
	public String getUniqueId() {
		return uniqueId;
	}

	/**
	 * The id is overwritten whenever setProjectKey or setName runs, so a value set here lasts only
	 * until one of them is called.
	 */
	public void setUniqueId(String uniqueID) {
		this.uniqueId = uniqueID;
	}

	/**
	 * uniqueId stays null until a key setter runs; calling setName("count") first gives
	 * "null@count", corrected once setProjectKey("p1") yields "p1@count".
	 */
	public Variable() {
		super();
	}

	@SpaceRouting
	public String getProjectKey() {
		return projectKey;
	}

	public void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
		this.uniqueId = this.projectKey + "@" + this.name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		this.uniqueId = this.projectKey + "@" + this.name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setBlobDataType(BlobDataType blobDataType) {
		this.blobDataType = blobDataType;
	}

	public BlobDataType getBlobDataType() {
		return blobDataType;
	}

	/**
	 * Returns the same letters as the constants' value fields; a null blobDataType or UNKNOWN
	 * falls through to the final branch.
	 */
	public String getBlobDataTypeSTR() {
		if (blobDataType == BlobDataType.ANSI) {
			return "A";
		} else if (blobDataType == BlobDataType.UNICODE) {
			return "U";
		} else if (blobDataType == BlobDataType.UTF8) {
			return "8";
		} else if (blobDataType == BlobDataType.BINARY) {
			return "B";
		} else {
			return "";
		}

	}

	public String getValAlpha() {
		return valAlpha;
	}

	public void setValAlpha(String valAlpha) {
		this.valAlpha = valAlpha;
	}

	public Double getValNumeric() {
		return valNumeric;
	}

	public void setValNumeric(Double valNumeric) {
		this.valNumeric = valNumeric;
	}

	public String getValDate() {
		return valDate;
	}

	public void setValDate(String valDate) {
		this.valDate = valDate;
	}

	public String getValTime() {
		return valTime;
	}

	public void setValTime(String valTime) {
		this.valTime = valTime;
	}

	public byte[] getValBinary() {
		return valBinary;
	}

	public void setValBinary(byte[] valBinary) {
		this.valBinary = valBinary;
	}

	public Boolean getValLogic() {
		return valLogic;
	}

	public void setValLogic(Boolean valLogic) {
		this.valLogic = valLogic;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getScope() {
		return scope;
	}

	/**
	 * Only the field matching type is reported; a binary value is a byte array, so String.format
	 * prints its array identity, not its contents.
	 */
	private Object getValue() {
		if (TYPE_ALPHA.equals(type)) {
			return valAlpha;
		} else if (TYPE_BINARY.equals(type)) {
			return valBinary;
		} else if (TYPE_DATE.equals(type)) {
			return valDate;
		} else if (TYPE_LOGIC.equals(type)) {
			return valLogic;
		} else if (TYPE_NUMERIC.equals(type)) {
			return valNumeric;
		} else if (TYPE_TIME.equals(type)) {
			return valTime;
		} else {
			return null;
		}
	}

	@Override
	public String toString() {
		return String.format("Variable {Name:[%s],Value:[%s],Scope:[%s],Project:[%s] }", name, getValue(), scope,
				projectKey);
	}
}
