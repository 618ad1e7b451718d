package com.mileren.grid.monitor.provision;

/**
 * A reason code for why a service was not planned for deployment.
 * 
 */
public enum ReasonCode {

	/**
	 * Used when the image has no machines at all.
	 */
	UNAVAILABLE_RESOURCE("Unavailable resource."), 
	UNPLANNED("Unplanned."), 
	SLA_CONSTRAINT("Service Level Agreement constraint.");

	private String reason;

	ReasonCode(String reason) {
		this.reason = reason;
	}
	
	@Override
	public String toString() {
		// Prints the readable reason instead of the constant name.
		return reason;
	}
}
