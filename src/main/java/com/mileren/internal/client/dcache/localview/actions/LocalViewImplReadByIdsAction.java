/*
 * Reads entries by id from the local view and rejects a set transaction before the state check.
 * For caches holding user-type objects, it reads the ids one at a time and collects failures per
 * id. Otherwise, it hands the whole query to the local space in a single readByIds call.
 */
package com.mileren.internal.client.dcache.localview.actions;

import com.mileren.client.ReadByIdsException;
import com.mileren.client.ReadTakeByIdsException;
import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.actions.ReadTakeByIdsProxyAction;
import com.mileren.internal.server.storage.EntryDataType;

import java.lang.reflect.Array;
import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.TransactionException;

@SuppressWarnings( { "rawtypes", "unchecked" })
public class LocalViewImplReadByIdsAction
		extends ReadTakeByIdsProxyAction<LocalViewImpl> {

	@Override
	protected Object[] execute() throws RemoteException,
			TransactionException, UnusableEntryException, InterruptedException {

		if (_txn != null){
			throw new UnsupportedOperationException("View doesn't support transactions.");
		}
		_spaceProxy.checkState();
		
		Object[] results;
		// On the per-id path, the result array is created with the query's result class, so its
		// element type matches the query. A failure on one id does not stop reading the rest.
		if (_spaceProxy.getCacheEntryDataType() == EntryDataType.USER_TYPE){
			Exception[] exceptions = null;
			Class<?> resultClass = _spaceProxy.getDirectProxy().getTypeManager().getResultClass(_queryPacket);
			results =(Object[]) Array.newInstance(resultClass, _ids.length);
			for (int i = 0; i < _ids.length; i++) {
				try {
					results[i] = _spaceProxy.getLocalSpace().getRemoteJSpace()
							.directLocalReadById(_ids[i], _className, _queryPacket.getQueryResultType());
				} catch (Exception e) {
					// The exceptions array is allocated only on the first failure and is aligned
					// with _ids by index. For example, with three ids where only the second fails,
					// exceptions is [null, e, null] and results[1] stays null.
					if (exceptions == null){
						exceptions = new Exception[_ids.length];
					}
					exceptions[i] = e;
				}
			}
			if (exceptions != null){
				throw ReadTakeByIdsException.newException(_ids, results, exceptions, _takeOperation);
			}
		}
		else{
			try {
				results = _spaceProxy.getLocalSpace().getRemoteJSpace().readByIds(_queryPacket, _txn, false, null, _modifiers);
			} catch (ReadByIdsException e) {
				throw e;
			} catch (Exception e){
				throw ReadTakeByIdsException.newException(_ids, e, _takeOperation);
			}
		}
		return results;
	}
}
