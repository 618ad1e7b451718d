/*
 * Starts an asynchronous read or take on the space proxy registered under handleId. The template,
 * transaction, timeout and modifiers come from the request stream. Nothing is written to output.
 * The result arrives later through a listener that passes it back to the callback handle and app
 * domain named in the request.
 */
package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.async.AsyncFutureListener;
import com.mileren.async.AsyncResult;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.transport.PbsEntryPacket;
import com.mileren.serialization.pbs.PbsEntryFormatter;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;
import com.mileren.serialization.pbs.commands.asynccallbacks.OnResult;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;

import java.util.logging.Logger;

import net.jini.core.transaction.Transaction;

public class ASyncReadTake implements IPbsExecuter
{
	protected static final Logger _logger = Logger.getLogger("com.mileren.bridge.pbsexecuter");

	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId) throws Exception
	{
		ISpaceProxy spaceProxy = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();
		
		// The callback handle and app domain id are read before the template and passed to the
		// listener, so the late result can be routed to the caller's context.
		long callbackHandleId = input.readLong();
		int contextAppDomainId = input.readInt();
			
		Object template = PbsEntryFormatter.readPbsTemplate(input, spaceProxy);
			
		Transaction txn = PbsExecuter.TransactionBundle.readInstance(input);
		long timeout = input.readLong();
		int modifiers = input.readInt();
		
		// The last flag in the request picks the operation: true reads a matching entry and leaves
		// it in the space, false takes and removes it.
		boolean readOperation = input.readBoolean();
		if(readOperation)
			spaceProxy.asyncRead(template, txn, timeout, modifiers, new DispatcherCallbackAsyncFutureListener(callbackHandleId, contextAppDomainId));
		else
			spaceProxy.asyncTake(template, txn, timeout, modifiers, new DispatcherCallbackAsyncFutureListener(callbackHandleId, contextAppDomainId));
	}
	
	/**
	 * Listener for the async result. Its onResult passes the packet result and this dispatcher
	 * proxy to OnResult, which handles delivery to the client.
	 */
	private static class DispatcherCallbackAsyncFutureListener extends DispatcherObjectProxy implements AsyncFutureListener<PbsEntryPacket>{
		public DispatcherCallbackAsyncFutureListener(long callbackHandleId, int contextAppDomainId) {
			super((byte) 8, callbackHandleId, contextAppDomainId);
		}
		public void onResult(AsyncResult<PbsEntryPacket> result) {
			OnResult.executePbsEntryPacketResult(this, result);
		}
	}
}
