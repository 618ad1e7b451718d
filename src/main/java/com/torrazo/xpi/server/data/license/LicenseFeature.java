package com.torrazo.xpi.server.data.license;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The licences of one feature: the summed count of its details and their earliest expiry date
 * (yyyyMMdd). One entry per feature name, so a second WRITE_ONLY of the same feature is refused.
 */
@SpaceClass
public class LicenseFeature implements Serializable {
	private static final long serialVersionUID = 1L;

	private String licenseFeature;
	private Integer licenseCount;
	private String expDate;
	private ArrayList<LicenseDetail> licenseDetails;

	@SpaceId
	public String getLicenseFeature() {
		return licenseFeature;
	}

	public void setLicenseFeature(String licenseFeature) {
		this.licenseFeature = licenseFeature;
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

	public ArrayList<LicenseDetail> getLicenseDetails() {
		return licenseDetails;
	}

	public void setLicenseDetails(ArrayList<LicenseDetail> licenseDetails) {
		this.licenseDetails = licenseDetails;
	}

	public void addLicenseDetail(LicenseDetail licenseDetail) {
		if (licenseDetails == null) {
			licenseDetails = new ArrayList<LicenseDetail>();
		}
		licenseDetails.add(licenseDetail);
	}

	@Override
	public String toString() {
		return "LicenseFeature [licenseFeature=" + licenseFeature + ", licenseCount=" + licenseCount + ", expDate="
				+ expDate + ", licenseDetails=" + licenseDetails + "]";
	}
}
