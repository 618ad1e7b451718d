/*
 * A unit of work that splits into Task entries and processes them against a JavaSpace, optionally
 * within a transaction and in batch mode.
 */
package com.mileren.grid.master;

import java.io.Serializable;

import net.jini.core.transaction.Transaction;
import net.jini.space.JavaSpace;

public interface Job extends Serializable {
	
	public JobResult process(JavaSpace space, Transaction txn,boolean batch) throws JobException;
	public Task[] split();
	public void setArguments(Object[] args);
	public Identity getIdentity();
	public int getTotalTasks();
	public JobDescriptor getJobDescriptor();
	
}
