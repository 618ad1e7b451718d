/*
 * Checked failure for job submission and deletion, carrying a reason and optionally the underlying
 * cause.
 */
package com.mileren.grid.master;

public class JobException extends Exception {
	static final long serialVersionUID = 1L;

	
	public JobException(String reason, Throwable cause) {
		super(reason, cause);
	}

	public JobException(String reason) {
		super(reason);
	}
	
	public JobException() {
		super();
	}
	
}
