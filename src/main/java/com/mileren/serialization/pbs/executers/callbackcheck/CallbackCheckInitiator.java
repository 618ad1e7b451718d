/*
 * Answers a callback-check request: it reads a callback handle id, a UUID, a path and a logging
 * level, sets up dispatcher variables from the path and level, then runs the check and writes back
 * its boolean result.
 */
package com.mileren.serialization.pbs.executers.callbackcheck;

import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.commands.Dispatcher;
import com.mileren.serialization.pbs.commands.callbackcheck.CallbackCheck;
import com.mileren.serialization.pbs.executers.IPbsExecuter;

import java.util.UUID;

public class CallbackCheckInitiator
	implements IPbsExecuter
{

	
	public void execute( PbsInputStream input, PbsOutputStream output, long handleId )
	{
		// The reads must stay in this order to match the request layout.
		long callbackHandleId = input.readLong();
		UUID uuid = input.readUUID();
		String path = input.readString();
		int loggingLevel = input.readInt();
		
		Dispatcher.initializeXapNetVariables(path, loggingLevel);
		
		boolean result = CallbackCheck.execute(callbackHandleId, uuid);
		
		output.writeBoolean( result );
	}

}
