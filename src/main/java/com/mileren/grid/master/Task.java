/*
 * Task entry that carries an identity and an optional submission time. Its public object-typed
 * fields are what JavaSpace templates match on, with a null field matching anything.
 */
package com.mileren.grid.master;

import java.util.Map;

import net.jini.core.entry.Entry;

public class Task implements Entry {
    private static final long serialVersionUID = 1L;
    public Identity id;
    public Long submittedTime;

    public Task() {

    }

    public Task(Identity id) {
       setIdentity(id);
    }

    /**
     * On a plain Task both execute overloads only throw RuntimeException, so any work must come
     * from a class that replaces them.
     */
    public Entry execute() {
	throw new RuntimeException("Task.execute() is not implemented");
    }

    public Entry execute(Map context) {
	throw new RuntimeException("Task.execute(Map) not implemented");
    }

    /**
     * Both time limits are fixed at 600000 here.
     */
    public Long getResponseLeaseTime() {
	return new Long(600000L);
    }

    public Long getMaxExecutionTime() {
	return new Long(600000L);
    }
    
    public void setIdentity(Identity id) {
	this.id = id;
    }
    
    public Identity getIdentity() {
	return id;
    }
    
    public long getSubmittedTime() {
	// An unset time reads as 0 instead of throwing, so a task that never had its time set still
	// gives a usable number.
	return submittedTime == null ? 0L : submittedTime.longValue();
    }
    
    public void setSubmittedTime(long time) {
	submittedTime = new Long(time);
    }
}
