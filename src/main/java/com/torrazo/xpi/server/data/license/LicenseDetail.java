/*
 * Holds one licence's fields as a serializable bean with plain getters and setters; its toString
 * shows only the serial, count and expiry, and leaves out the vendor string and checksum.
 */
package com.torrazo.xpi.server.data.license;

import java.io.Serializable;

/**
 * One licence (serial) loaded for a feature: its count, expiry date (yyyyMMdd), vendor string and
 * checksum.
 */
public class LicenseDetail implements Serializable {
	/**
	 * A fixed serialVersionUID lets serialized copies still read back after edits that Java
	 * serialization treats as compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String serialNumber;
	/**
	 * Boxed, so an unset count stays null rather than 0.
	 */
	private Integer licenseCount;
	/**
	 * Kept as text; in yyyyMMdd form, string order matches date order, e.g. "20240131" sorts
	 * before "20240201".
	 */
	private String expDate;
	private String vendorString;
	private String checkSum;

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public Integer getLicenseCount() {
		return licenseCount;
	}

	public void setLicenseCount(Integer licenseCount) {
		this.licenseCount = licenseCount;
	}

	public String getExpDate() {
		return expDate;
	}

	public void setExpDate(String expDate) {
		this.expDate = expDate;
	}

	public String getVendorString() {
		return vendorString;
	}

	public void setVendorString(String vendorString) {
		this.vendorString = vendorString;
	}

	public String getCheckSum() {
		return checkSum;
	}

	public void setCheckSum(String checkSum) {
		this.checkSum = checkSum;
	}

	@Override
	public String toString() {
		return "LicenseDetail [serialNumber=" + serialNumber + ", licenseCount=" + licenseCount + ", expDate=" + expDate
				+ "]";
	}
}
