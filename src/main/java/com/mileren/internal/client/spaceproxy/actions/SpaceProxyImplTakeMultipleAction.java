/*
 * Takes up to _maxEntries matching entries, through the query manager for SQL queries or through
 * load-balanced single-space or broadcast calls otherwise. It mirrors the read-multiple action:
 * failures other than TakeMultipleException become a TakeMultipleException when the
 * partial-failure modifier is set, and go to rethrowException otherwise.
 */
package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.client.TakeMultipleException;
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

public class SpaceProxyImplTakeMultipleAction extends ReadTakeMultipleProxyAction<SpaceProxyImpl>{

    @Override
    protected IEntryPacket[] executeInternal() throws RemoteException, TransactionException, UnusableEntryException {

        IEntryPacket[] results = null;
        try {
            results = takeMultiple();
        } catch (TakeMultipleException ex) {
            throw ex;
        } catch (Exception ex) {
            if (ReadModifiers.isThrowPartialFailure(getModifiers())){
                // The wrapper carries a null result array and the single cause.
                throw new TakeMultipleException(null, new Throwable[]{ex});
            }
            else{
                rethrowException(ex);
            }
        }

        return results;
    }

    private IEntryPacket[] takeMultiple() throws TransactionException, UnusableEntryException, RemoteException{
        IEntryPacket[] res;
        Transaction transaction = _spaceProxy.getTransactionManager().beforeSpaceAction(_txn);

        if ( _isSqlQuery ) {
            // Unlike the read action, no check on _maxEntries precedes the SQL call, so a limit
            // below 1 reaches the query manager as is.
            res = _spaceProxy.getQueryManager().takeMultiple( (SQLQueryTemplatePacket)_queryPacket , transaction , _maxEntries, _modifiers);
        }
        else {
            LoadBalanceRequest request = new LoadBalanceRequest(LoadBalanceOperation.TAKE_MULTIPLE, transaction);

            // Any return value is ignored; the request's broadcast data decides the route.
            _spaceProxy.isBroadcastingPossible( request , _queryPacket, transaction, 0);

            res = null;
            RTMultipleBroadcastPacket bpacket = null;
            if ( request.getBroadcastData().isActiveBroadcast() ){  //BROADCAST READ_MULTIPLE || TAKE_MULTIPLE
                try{
                    bpacket = new RTMultipleBroadcastPacket(request.getOperation(), transaction, _queryPacket, _maxEntries, request.getBroadcastData().getBroadcastControl(),
                            _modifiers, _spaceProxy.getSecurityManager().acquireContextFromThread());
                    res = (IEntryPacket[])_spaceProxy.broadcastMain( bpacket  , request );
                }
                catch( InterruptedException ex ){
                    // The unchecked exception is caught by the general handler in executeInternal,
                    // so the partial-failure modifier applies to it too.
                    throw new RuntimeException(ex.getMessage());
                }
            }
            else{   //NON-BROADCAST READ_MULTIPLE || TAKE_MULTIPLE
                // The true argument is where this call differs from the read action, which passes
                // false to the same method.
                res = _spaceProxy.readMultipleBasic( _queryPacket , transaction , _maxEntries, true , request, _modifiers);
                // Checked again after the single-space call; if the flag is active now, a
                // broadcast runs and replaces res.
                if( request.getBroadcastData().isActiveBroadcast() ) { //BROADCAST READ_MULTIPLE || TAKE_MULTIPLE
                    try{
                        // TAKE_MULTIPLE is named directly here, the same operation the request was
                        // built with, so both broadcast packets carry the same operation.
                        bpacket = new RTMultipleBroadcastPacket(LoadBalanceOperation.TAKE_MULTIPLE, transaction, _queryPacket, _maxEntries, request.getBroadcastData().getBroadcastControl(),
                                _modifiers, _spaceProxy.getSecurityManager().acquireContextFromThread());
                        res = (IEntryPacket[])_spaceProxy.broadcastMain( bpacket, request );
                    } catch( InterruptedException ex ){
                        throw new RuntimeException(ex.getMessage());
                    }
                }
            }
        }

        return res;
    }
}
