/*
 * Supplies the executer table for the callback-check bundle, indexed by command code: slot 1 holds
 * the callback-check initiator and slot 0 stays null.
 */
package com.mileren.serialization.pbs.executers.callbackcheck;

import com.mileren.serialization.pbs.executers.AbstractPbsExecutersBundle;
import com.mileren.serialization.pbs.executers.IPbsExecuter;

public class CallbackCheckBundle
    extends AbstractPbsExecutersBundle<Object>
{

	public CallbackCheckBundle(byte bundleCode)
	{
		super(bundleCode);
	}


	
	protected IPbsExecuter[] initExecuters()
	{
		IPbsExecuter[] executers = new IPbsExecuter[2];
		executers[1] = new CallbackCheckInitiator();
		return executers;
	}

}
