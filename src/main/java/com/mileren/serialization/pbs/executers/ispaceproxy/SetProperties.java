/*
 * Changes one setting on the space proxy held under the handle: a leading code byte chooses the
 * setting and decides how the value after it is read. Nothing is written back. Any code outside 0
 * to 4 throws a PBSInternalSpaceException.
 */
package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;
import com.torvelio.core.exception.internal.PBSInternalSpaceException;

public class SetProperties implements IPbsExecuter {
	
	/**
	 * Codes 0 to 2 carry a boolean value and codes 3 and 4 carry an int; the reader must match the
	 * sender or the stream falls out of step.
	 */
	private static final byte Fifo = 0;
	private static final byte NoWriteLease = 1;
	private static final byte OptimisticLocking = 2;
	private static final byte ReadModifiers = 3;
	private static final byte UpdateModifiers = 4;
	
	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId) 
	{
		ISpaceProxy spaceHandle = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();
		
		byte property = input.readByte();
		
		// Example: the byte 3 followed by the int 5 reaches setReadModifiers(5).
		switch (property)
		{
			case Fifo:
			{
				boolean fifo = input.readBoolean();
				spaceHandle.setFifo(fifo);
				break;
			}
			case NoWriteLease:
			{
				boolean noWriteLease = input.readBoolean();
				spaceHandle.setNOWriteLeaseMode(noWriteLease);
				break;
			}
			case OptimisticLocking:
			{
				boolean optimisticLocking = input.readBoolean();
				spaceHandle.setOptimisticLocking(optimisticLocking);
				break;
			}
			case ReadModifiers:
			{
				int readModifiers = input.readInt();
				spaceHandle.setReadModifiers(readModifiers);
				break;
			}
			case UpdateModifiers:
			{
				int updateModifiers = input.readInt();
				spaceHandle.setUpdateModifiers(updateModifiers);
				break;
			}
			default:
			{
				// Throwing here stops the request before any value is read for an unknown code.
				throw new PBSInternalSpaceException("Unknown property code " + property + " in set properties command");
			}
		}
	}

}
