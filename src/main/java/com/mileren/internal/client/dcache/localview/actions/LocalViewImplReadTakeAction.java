/*
 * Single-entry read action for the view. Synchronous and asynchronous reads go to the local view,
 * while take and asyncTake throw UnsupportedOperationException without checking state.
 */
package com.mileren.internal.client.dcache.localview.actions;

import com.mileren.async.AsyncFuture;
import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.actions.ReadTakeProxyAction;
import com.mileren.internal.transport.IEntryPacket;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.TransactionException;

public class LocalViewImplReadTakeAction extends ReadTakeProxyAction<LocalViewImpl> {

	@Override
	public Object read() throws RemoteException, UnusableEntryException,
			TransactionException, InterruptedException {
		if (_txn != null){
			throw new UnsupportedOperationException("View doesn't support transactions.");
		}
		_spaceProxy.checkState();
		
		IEntryPacket result;
		// When _ifExists is set, readIfExists is used, otherwise a plain read. Both receive the
		// action's timeout and a null transaction, and convertQueryResult turns the returned
		// packet into the result object.
		if (_ifExists){
			result = _spaceProxy.getLocalSpace().readIfExists(_queryPacket, null, _timeout);
		}else{
			result = _spaceProxy.getLocalSpace().read(_queryPacket, null,_timeout);
		}
		return convertQueryResult(result);
	}

	@Override
	public Object take() {
		throw new UnsupportedOperationException("View doesn't support take.");
	}
	
	@Override
	public AsyncFuture<?> asyncRead() throws RemoteException {
		// Unlike read, this path does not reject a set transaction. It passes null to the local
		// space together with the timeout, modifiers and listener, and returns the future the
		// local space gives back.
		_spaceProxy.checkState();
		return _spaceProxy.getLocalSpace().asyncRead(_queryPacket, null, _timeout, _modifiers,_listener);
	}

	@Override
	public AsyncFuture<?> asyncTake() {
		throw new UnsupportedOperationException("View does not support async Take.");
	}	
}
