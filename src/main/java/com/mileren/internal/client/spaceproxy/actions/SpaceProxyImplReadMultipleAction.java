/*
 * Reads up to _maxEntries entries matching a template, through the query manager for SQL queries
 * or through load-balanced single-space or broadcast calls otherwise. executeInternal wraps
 * readMultiple and shapes its failures: ReadMultipleException passes unchanged, and any other
 * exception becomes a ReadMultipleException when the partial-failure modifier is set, or goes to
 * rethrowException otherwise.
 */
package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.client.ReadMultipleException;
import com.mileren.cluster.loadbalance.BroadcastData;
import com.mileren.cluster.loadbalance.LoadBalanceOperation;
import com.mileren.cluster.loadbalance.LoadBalanceRequest;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.transport.IEntryPacket;
import com.torvelio.core.client.ReadModifiers;
import com.torvelio.core.cluster.RTMultipleBroadcastPacket;
import com.torvelio.jdbc.builder.SQLQueryTemplatePacket;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

public class SpaceProxyImplReadMultipleAction extends ReadTakeMultipleProxyAction<SpaceProxyImpl>{

    @Override
    protected IEntryPacket[] executeInternal() throws RemoteException, TransactionException, UnusableEntryException {

        IEntryPacket[] results = null;
        try {
            results = readMultiple();
        } catch (ReadMultipleException ex){
            throw ex;
        } catch(Exception ex){
            // With the modifier set, the wrapper gets a null result array and the one cause, e.g.
            // a RemoteException becomes a ReadMultipleException holding just that exception.
            if (ReadModifiers.isThrowPartialFailure(getModifiers())){
                throw new ReadMultipleException(null, new Throwable[]{ex});
            } else{
                rethrowException(ex);
            }
        }

        return results;
    }

    private IEntryPacket[] readMultiple() throws TransactionException, UnusableEntryException, RemoteException {
        IEntryPacket[] res;
        Transaction txn = _spaceProxy.getTransactionManager().beforeSpaceAction(_txn);

        if ( _isSqlQuery ) {
            // A non-positive limit, e.g. 0 or -1, returns an empty array at once without calling
            // the query manager.
            if (_maxEntries < 1)
                return new IEntryPacket[0];

            res = _spaceProxy.getQueryManager().readMultiple((SQLQueryTemplatePacket)_queryPacket, txn , _maxEntries, _modifiers);
        }
        else {
            LoadBalanceRequest request = new LoadBalanceRequest(LoadBalanceOperation.READ_MULTIPLE, txn);

            // Any return value is ignored; the route comes from the request's broadcast data.
            _spaceProxy.isBroadcastingPossible(request, _queryPacket, txn, 0);

            res = null;
            RTMultipleBroadcastPacket bpacket = null;
            BroadcastData broadcastData = request.getBroadcastData();
            if ( broadcastData.isActiveBroadcast() ){  //BROADCAST READ_MULTIPLE || TAKE_MULTIPLE
                try{
                    bpacket = new RTMultipleBroadcastPacket(request.getOperation(), txn, _queryPacket, _maxEntries, broadcastData.getBroadcastControl(),
                            _modifiers, _spaceProxy.getSecurityManager().acquireContextFromThread());
                    res = (IEntryPacket[])_spaceProxy.broadcastMain( bpacket , request  );
                }
                catch( InterruptedException ex ){
                    // The unchecked exception is caught by the general handler in executeInternal,
                    // then wrapped or rethrown like any other failure.
                    throw new RuntimeException(ex.getMessage());
                }
            }
            else {
                // The false argument is where this call differs from the take action, which passes
                // true to the same method.
                res = _spaceProxy.readMultipleBasic(_queryPacket, txn, _maxEntries, false, request, _modifiers);

                // Checked again after the single-space read; when the flag is active now, a
                // broadcast runs and its results replace res.
                if (broadcastData.isActiveBroadcast()) {
                    try {
                        bpacket = new RTMultipleBroadcastPacket(request.getOperation(), txn , _queryPacket, _maxEntries, broadcastData.getBroadcastControl(),
                                _modifiers, _spaceProxy.getSecurityManager().acquireContextFromThread());
                        res = (IEntryPacket[])_spaceProxy.broadcastMain( bpacket , request  );
                    }
                    catch( InterruptedException ex ){
                        throw new RuntimeException(ex.getMessage());
                    }
                }
            }
        }

        return res;
    }
}
