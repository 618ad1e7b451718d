/*
 * Result entry that pairs a task identity with its execution time, backlog and submission time.
 * Its wrapper-typed public fields let a null act as a wildcard when used as a JavaSpace template.
 */
package com.mileren.grid.master;

import net.jini.core.entry.Entry;

public class TaskResult implements Entry {
    private static final long serialVersionUID = 1L;
    public Identity id;
    public Double executionTime;
    public Long backLog;
    public Long taskSubmittedTime;

    public TaskResult() {

    }
    
    public TaskResult(Identity id) {
	setIdentity(id);
    }

    public void setIdentity(Identity id) {
	this.id = id;
    }

    public Identity getIdentity() {
	return id;
    }

    public double getExecutionTime() {
	// Throws NullPointerException if no execution time was ever set, unlike getSubmittedTime,
	// which falls back to 0.
	return executionTime.doubleValue();
    }

    public void setExecutionTime(double time) {
	this.executionTime = new Double(time);
    }
    
    public void setBacklog(Long backLog) {
	this.backLog = backLog;
    }

    public Long getBacklog() {
	return backLog;
    }
    
    public void setSubmittedTime(long taskSubmission) {
	this.taskSubmittedTime = new Long(taskSubmission);
    }

    public long getSubmittedTime() {
	// A missing submission time reads as 0.
	return this.taskSubmittedTime == null ? 0 : this.taskSubmittedTime.longValue();
    }
}
