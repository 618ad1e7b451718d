/*
 * Hands out id numbers per object type from counter objects kept in the space. Types that
 * ProjectCounters does not support share one global CounterData, which initCounter writes when
 * none exists; supported types use the ProjectCounters object whose projectKey equals this
 * instance's. getNextId opens a transaction and runs getNextId_, which reads the counter with
 * readExclusive, increments it and writes it back before the commit. setSpace must be called
 * before any of these methods.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.mileren.client.ReadModifiers;
import com.mileren.client.WriteModifiers;
import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.data.CounterData;
import com.torrazo.xpi.server.data.ProjectCounters;
import com.torrazo.xpi.server.data.SpaceObjectType;

import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;

/**
 * The no-argument constructor leaves the project key empty, which the supported-type path in
 * getNextId_ cannot serve.
 */
final class CountersServices {
	private String projectKey;
	private LogModules module = LogModules.SPACESERVICES_COUNTER;
	private Space space;
	SpaceServices spaceServices;
	
	void setSpace(Space space){
		this.space = space;
	}
	CountersServices(){
		setProjectKey("");
	}
	
	CountersServices(String projectKey,SpaceServices spaceServices ){
		setProjectKey(projectKey);
		this.spaceServices = spaceServices;
	}
	
	void setProjectKey(String projectKey){
		this.projectKey = projectKey;
	}
	
	String getProjectKey(){
		return this.projectKey;
	}
	
	//writes the global CounterData object if it is not in the space yet
	void initCounter(){
		
		// Checks with a committed read first, then writes a fresh CounterData.
		if(!isCounterObjExist())
		{
			CounterData counterData = new CounterData();
			space.getGigaSpace().write(counterData, 0, 0, WriteModifiers.WRITE_ONLY);
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "CounterData created");
		}
	}
	
	
	/**
	 * On any failure the transaction is rolled back and an ApplicationException is thrown; the
	 * nextId of 0 set before the call is returned only if getNextId_ itself returned 0.
	 */
	Long getNextId(SpaceObjectType objectType)throws ApplicationException {
		Long nextId =0L;
		TransactionStatus status = space.getNewTransaction();
		try{
			nextId =  getNextId_(objectType);
			space.commitTransaction(status);
		}catch(Exception ex){
			Logger.logMessage(LogLevel.LEVEL_ERROR, module,"Unhandle exception occurred while trying to getNextId", ex, 0);
			// Rollback is attempted only while the status is not completed; if the rollback fails,
			// that exception replaces the original one.
			if(status.isCompleted() == false){
				try{
					space.rollbackTransaction(status);
				}catch(Exception ex1){
					throw new ApplicationException("failed to rollbaock transaction",ex1);
				}
			}
			throw new ApplicationException("Unhandle exception occured while trying to getNextId",ex);
		}
		
		return nextId;
	}
	
	/**
	 * The read, increment and write back run under the transaction getNextId opened and are
	 * committed or rolled back together.
	 */
	@Transactional
	Long getNextId_(SpaceObjectType objectType)throws ApplicationException {
		Long nextId =0L;
		
		//check if provided object supports counter, if not use the global counter data.
		if(ProjectCounters.isCounterSupported(objectType)==false){
			CounterData counterForObjType = null;
			try{
				counterForObjType = this.space.readExclusive(CounterData.class);
			}catch(Exception ex){
				throw new ApplicationException(ex);
			}
			// The assertion is active only when assertions are enabled; the explicit null check
			// below covers every run.
			assert counterForObjType != null:"CounterData object does not exists in space. make sure the coutnerData object is written to space";
			if(counterForObjType == null){
				throw new ApplicationException("CounterData object was not found. Fail to generate id for objectType=[" + objectType + "]");
			}
			nextId = counterForObjType.incrementObjectTypeId(objectType);
			space.write(counterForObjType);
		}else{
			//if the object support counter, we should use the project object.
			assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";
			// For project key "p1" this yields the template projectKey='p1'.
			String template = "projectKey='" + getProjectKey() +"'";
			ProjectCounters counterForObjType = null;
			try{
				counterForObjType = this.space.readExclusive(ProjectCounters.class, template);
			}catch(Exception ex){
				throw new ApplicationException(ex);
			}
			if(counterForObjType == null){
				// A missing ProjectCounters means the project's counters were never written for
				// this key.
				throw new ApplicationException("Cound not find ProjectCounters for project:" + getProjectKey() + ". Check if project was loaded already");
			}
			nextId = counterForObjType.incrementObjectTypeId(objectType);
			space.write(counterForObjType);
		}
	
		return nextId;
	}
	
	boolean isCounterObjExist(){
		// The blank where-clause places no condition, so any CounterData in the space matches.
		SQLQuery<CounterData> query = new SQLQuery<CounterData>(CounterData.class, "  ");
		CounterData result = space.getGigaSpace().read(query, 0, ReadModifiers.READ_COMMITTED);
		if(result != null){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * A plain committed read with no exclusive lock; returns null when the project's counters are
	 * absent.
	 */
	ProjectCounters getProjectCounter(){
		return getProjectCounter(getProjectKey());
	}
	private ProjectCounters getProjectCounter(String projectKey){
		assert projectKey != null && projectKey != "": "Unexpected projectKey. projectKey must be provided";
		String template = "projectKey='" + projectKey +"'";
		SQLQuery<ProjectCounters> query = new SQLQuery<ProjectCounters>(ProjectCounters.class, template);
		return space.getGigaSpace().read(query, 0, ReadModifiers.READ_COMMITTED);
	}
	

}
