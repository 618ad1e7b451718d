/*
 * Removes a listener from a data event session: it takes the registration out of its bundle,
 * unregisters it from the session found by handleId, then destructs it.
 */
package com.mileren.serialization.pbs.executers.dataeventsession;

import com.mileren.events.DataEventSession;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;

import net.jini.core.event.EventRegistration;

public class RemoveListener
	implements IPbsExecuter
{

	public void execute( PbsInputStream input, PbsOutputStream output, long handleId ) throws Exception
	{
		long eventRegistrationHandleId = input.readLong();
		// Removal from the bundle comes first, so if removeListener throws, the handle is already
		// gone and destruct is not reached.
		EventRegistration evRegistrationInstance = PbsExecuter.EventRegistrationBundle.removeInstance( eventRegistrationHandleId );
		DataEventSession eventSession = PbsExecuter.DataEventSessionBundle.getInstance( handleId );
		eventSession.removeListener( evRegistrationInstance );
		PbsExecuter.EventRegistrationBundle.destruct( evRegistrationInstance, eventRegistrationHandleId, false, input, output );
	}

}
