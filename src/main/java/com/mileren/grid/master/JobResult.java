/*
 * Serializable pair of a job's result object and its execution time. The no-arg constructor leaves
 * both null.
 */
package com.mileren.grid.master;

import java.io.Serializable;

public class JobResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private Object result;
	private Long executionTime;
	
	public JobResult() {
	}

	public JobResult(Object result,long executionTime) {
		this.result = result;
		this.executionTime = new Long(executionTime);
	}

	public Long getExecutionTime() {
		return executionTime;
	}

	public Object getResult() {
		return result;
	}
}
