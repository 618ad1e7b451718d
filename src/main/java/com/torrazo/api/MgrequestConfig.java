package com.torrazo.api;

import java.util.concurrent.atomic.AtomicBoolean;

public class MgrequestConfig {

	/**
	 * Requester Initialization: Should be called once before sending any
	 * Task to the diet
	 */
	private static int _instanceCount=0;
	private final AtomicBoolean _cleanedUp = new AtomicBoolean(false);
	// sub class used to initialize dietagent
	protected MgrequestConfig (String lookupGroup,int timeout, String locators){
	
		reqStartup(lookupGroup,timeout,locators);
	}
	

	private static synchronized void reqStartup(String lookupGroup,int timeout,String locators){
		MgrequestCofigFactory.printToLog("Start reqStartup");
		// The count rises by one for each instance created, and reqCleanup
		// decrements it.
		if(_instanceCount == 0){
		}
		_instanceCount++;
		MgrequestCofigFactory.printToLog("End reqStartup");

	}

	/**
	 * Requester Finalization: Should be called once before sending any
	 * Termination Task to the diet
	 */
	private static synchronized void reqCleanup(){
		MgrequestCofigFactory.printToLog("Start reqCleanup");
		if(_instanceCount == 1){
		}
		_instanceCount--;
		MgrequestCofigFactory.printToLog("End reqCleanup");
	}
	
	protected void cleanUp() {
		if(_cleanedUp.compareAndSet(false, true))
			reqCleanup();
	}
	
	/**
	 * answer for destructor
	 */
	protected void finalize() throws Throwable
	{
		// Runs reqCleanup only if cleanUp has not already run.
		if(_cleanedUp.compareAndSet(false, true))
			reqCleanup();
		super.finalize();
	}
	
}
