/*
 * Runs a serialized .NET space task on the space behind handleId, either as a single routed task
 * or as a distributed one. A simple task reports its result through a dispatcher callback
 * listener. Distributed adapters get the callback handle and app domain themselves, so the
 * listener given to execute ignores the result. The request is read in a fixed order: callback
 * handle, app domain, transaction, task type, task bytes, then a routing value for simple tasks
 * only.
 */
package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.async.AsyncFutureListener;
import com.mileren.async.AsyncResult;
import com.mileren.executor.SpaceTask;
import com.mileren.executor.dotnet.DotNetDistributedSpaceTaskAdapter;
import com.mileren.executor.dotnet.DotNetFilteredDistributedSpaceTaskAdapter;
import com.mileren.executor.dotnet.DotNetSpaceTaskAdapter;
import com.mileren.executor.dotnet.DotNetSpaceTaskAdapterResult;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.serialization.pbs.PbsEntryFormatter;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;
import com.mileren.serialization.pbs.commands.asynccallbacks.OnResult;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;

import net.jini.core.transaction.Transaction;

public class ExecuteTask implements IPbsExecuter {

	/**
	 * Wire codes for the task kind, sent as one byte.
	 */
	private static class TaskType {

		public static final byte Simple = 1;
		public static final byte Distributed = 2;
		public static final byte DistributedFiltered = 3;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId) throws Exception {

		ISpaceProxy spaceProxy = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();

		long callbackHandleId = input.readLong();
		int contextAppDomainId = input.readInt();
		Transaction txn = PbsExecuter.TransactionBundle.readInstance(input);
		int taskType = input.readByte();
		byte[] serializedDotnetSpaceTask = input.readByteArray();
		
		// A routing value is present in the stream only for simple tasks. Reading it for
		// distributed tasks would consume bytes that are not there.
		Object routing = null;
		if (taskType == TaskType.Simple) {
			routing = PbsEntryFormatter.readFieldValue(input);
		}
		
		SpaceTask task;
		AsyncFutureListener listener; 
		
		if (taskType == TaskType.Simple) {
			task = new DotNetSpaceTaskAdapter(serializedDotnetSpaceTask, routing);
			listener = new DispatcherCallbackAsyncFutureListener(callbackHandleId, contextAppDomainId);
		}
		else {
			// Any task type other than 1 or 2 gets the filtered adapter; for example, type 3
			// creates a DotNetFilteredDistributedSpaceTaskAdapter.
			task = taskType == TaskType.Distributed ? new DotNetDistributedSpaceTaskAdapter(serializedDotnetSpaceTask, callbackHandleId, contextAppDomainId) :
					new DotNetFilteredDistributedSpaceTaskAdapter(serializedDotnetSpaceTask, callbackHandleId, contextAppDomainId);
			// The distributed adapters already hold the callback handle and app domain, so the
			// listener passed to execute does nothing with the result.
			listener = new EmptyAsyncResultListener();
		}

		spaceProxy.execute(task, txn, listener);
	}

	/**
	 * Simple-task listener: onResult hands the adapter result and this dispatcher proxy to
	 * OnResult for delivery to the client.
	 */
	private static class DispatcherCallbackAsyncFutureListener extends DispatcherObjectProxy implements AsyncFutureListener<DotNetSpaceTaskAdapterResult>{

		public DispatcherCallbackAsyncFutureListener(long callbackHandleId,int contextAppDomainId) {
			super((byte) 8, 
					callbackHandleId, contextAppDomainId);
		}

		@Override
		public void onResult(AsyncResult<DotNetSpaceTaskAdapterResult> result) {
			OnResult.executeSpaceTaskAdapterResult(this, result);
		}
	}
	
	/**
	 * A listener whose onResult ignores every result it receives.
	 */
	public class EmptyAsyncResultListener<T> implements AsyncFutureListener<T> {

		@Override
		public void onResult(AsyncResult<T> result) {
			// Do nothing.
		}
	}
}
