/*
 * Writes outgoing messages to the space and takes back an ExternalResponse by identifier within a
 * timeout; setSpace must be called first, since the constructor ignores its argument.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.messages.ExternalResponse;

class ExternalRequestServices {
	private Space space;
	private LogModules module = LogModules.SPACESERVICES_EXTERNAL;
	private static final String RESPONSE_TEMPLATE = "getResponseMessage - result:[%s], contextID:[%s],timeout:[%d seconds]";
	private static final String RESPONSE_FAILURE_TEMPLATE = "getResponseMessage - failed.Unexpected error, contextID:[%s],timeout:[%d seconds]";

	
	ExternalRequestServices(SpaceServices spaceServices){
		
	}
	
	void setSpace(Space space){
		this.space = space;
	}
	
	/**
	 * Returns 0 whenever space.write returns normally.
	 */
	int writeMessage(Object msg){
		space.write(msg);
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "writeMessage - object:[" + msg +"] sent to space successfully");
		return 0;
	}
	
	/**
	 * identifierName serves as both lookup arguments to takeById; the result is null when the take
	 * yields nothing or fails.
	 */
	ExternalResponse getResponseMessage(String identifierName, int timeOutInMillis){
		ExternalResponse objectFromSpace = null;
		String indexName = identifierName;
		String indexValue = identifierName;
		String messageTemplate ="";
		try{
			objectFromSpace = space.getGigaSpace().takeById(ExternalResponse.class, indexName, indexValue,timeOutInMillis );
			// Integer division sends seconds to the log, so 1500 ms appears as 1 second.
			messageTemplate = String.format(RESPONSE_TEMPLATE, objectFromSpace,identifierName,timeOutInMillis/1000);
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, messageTemplate);
		}catch(Exception ex)
		{
			messageTemplate = String.format(RESPONSE_FAILURE_TEMPLATE,identifierName,timeOutInMillis/1000);
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, messageTemplate,ex, 0);
		}
		return objectFromSpace;
	}

}
