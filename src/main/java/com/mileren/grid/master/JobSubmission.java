package com.mileren.grid.master;

import java.rmi.RemoteException;

import net.jini.space.JavaSpace;

import org.mellenor.rio.resources.servicecore.Service;

/**
 * Remote service that writes a job's tasks to its associated space, returns the job's result, and
 * removes a job's entries again by identity.
 */
public interface JobSubmission extends Service {

	/**
	 * Submit requested job to the Job submission service
	 * 
	 * @param job - requested job
	 * @param useTxn - indicate if this runs under transactional context
	 * @param batch - indicate if this runs as a batch
	 * @return the job result
	 * @throws JobException
	 * @throws RemoteException
	 */
	public JobResult submit(Job job,boolean useTxn,boolean batch) throws JobException,RemoteException;
	
	/**
	 * Delete job according to specified jobUid
	 * 
	 * @param jobUid - requested jobUid
	 * @throws JobException
	 * @throws RemoteException
	 */
	public void deleteJob(Identity jobUid) throws JobException,RemoteException;
	
	/**
	 * Get associate space 
	 * 
	 * @return the associated space
	 * @throws RemoteException
	 */
	public JavaSpace getAssociatedSpace() throws RemoteException;
	
	/**
	 * Get all the Jobs declared by the user in the job submission 
	 * 
	 * @return the declared jobs
	 * @throws RemoteException
	 */
	public Job[] getJobs() throws RemoteException ;

	
}
