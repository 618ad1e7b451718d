package com.torrazo.api;

public class MgrequestConfig {

	/**
	 * Requester Initialization: Should be called once before sending any
	 * Task to the diet
	 */
	private static int _instanceCount=0;
	// sub class used to initialize dietagent
	protected MgrequestConfig (String lookupGroup,int timeout, String locators){
	
		reqStartup(lookupGroup,timeout,locators);
	}
	

	private synchronized void reqStartup(String lookupGroup,int timeout,String locators){
		MgrequestCofigFactory.printToLog("Start reqStartup");
		// The count never rises above 1, however many instances are created, while reqCleanup
		// always decrements it.
		if(_instanceCount == 0){
			_instanceCount++;
		}
		MgrequestCofigFactory.printToLog("End reqStartup");

	}

	/**
	 * Requester Finalization: Should be called once before sending any
	 * Termination Task to the diet
	 */
	private synchronized void reqCleanup(){
		MgrequestCofigFactory.printToLog("Start reqCleanup");
		if(_instanceCount == 1){
		}
		_instanceCount--;
		MgrequestCofigFactory.printToLog("End reqCleanup");
	}
	
	protected void cleanUp() {
			reqCleanup();
	}
	
	/**
	 * answer for destructor
	 */
	protected void finalize() throws Throwable
	{
		// Runs reqCleanup even if cleanUp already ran, lowering the count once more.
		reqCleanup();
		super.finalize();
	}
	
}
