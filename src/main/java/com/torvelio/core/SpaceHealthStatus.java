package com.torvelio.core;

import java.io.Serializable;

/**
 * Whether a space serves its operations, and if not, why.
 */
public class SpaceHealthStatus implements Serializable {
	private static final long serialVersionUID = 1L;

	private final Throwable[] unhealthyReasons;

	/** @param unhealthyReasons why the space does not serve; none when it is healthy */
	public SpaceHealthStatus(Throwable[] unhealthyReasons) {
		this.unhealthyReasons = unhealthyReasons == null ? new Throwable[0] : unhealthyReasons;
	}

	public boolean isHealthy() {
		return unhealthyReasons.length == 0;
	}

	public Throwable[] getUnhealthyReasons() {
		return unhealthyReasons;
	}
}
