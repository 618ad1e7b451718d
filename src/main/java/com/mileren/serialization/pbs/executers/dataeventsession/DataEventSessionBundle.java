/*
 * Holds data event sessions by handle and maps command codes 1 to 3 to Construct, AddListener and
 * RemoveListener, leaving slot 0 null. Destroying a session closes it.
 */
package com.mileren.serialization.pbs.executers.dataeventsession;

import com.mileren.events.DataEventSession;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.executers.AbstractPbsExecutersBundle;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.torvelio.core.exception.SpaceUnavailableException;

import java.rmi.RemoteException;

import net.jini.core.lease.UnknownLeaseException;

public class DataEventSessionBundle
	extends AbstractPbsExecutersBundle<DataEventSession>
{

	public DataEventSessionBundle( byte bundleCode )
	{
		super( bundleCode );
	}



	protected IPbsExecuter[] initExecuters()
	{
		IPbsExecuter[] executers = new IPbsExecuter[4];
		executers[1] = new Construct();
		executers[2] = new AddListener();
		executers[3] = new RemoveListener();
		return executers;
	}
	
	public void destruct( DataEventSession instance, long handleId, boolean disposing, PbsInputStream input, PbsOutputStream output )
		throws RemoteException, UnknownLeaseException
	{
		// A SpaceUnavailableException on close is ignored, so destruct still completes when the
		// space is gone; other remote exceptions propagate.
		try
		{
			instance.close();
		}
		catch( SpaceUnavailableException e )
		{
			//ignore
		}
	}
}
