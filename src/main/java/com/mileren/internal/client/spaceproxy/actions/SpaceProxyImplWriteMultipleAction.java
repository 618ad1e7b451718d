/*
 * Writes a batch of entry packets with one lease value, either in one call or scattered across
 * cluster members with the results gathered afterwards. Arguments are checked before the
 * transaction is prepared, and scattering is considered only under a fixed-ownership
 * load-balancing policy for WRITE_MULTIPLE. Failures surface as WriteMultipleException when the
 * batch is not scattered; when it is, they go to the coordinator before gathering.
 */
package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.client.WriteMultipleException;
import com.mileren.cluster.loadbalance.LoadBalanceOperation;
import com.mileren.cluster.loadbalance.MultipleLoadBalanceRequest;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.torvelio.core.LeaseContext;

import java.rmi.RemoteException;

import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

public class SpaceProxyImplWriteMultipleAction extends WriteMultipleProxyAction<SpaceProxyImpl> {

    @Override
    public void writeMultiple() throws RemoteException, TransactionException, InterruptedException{
        _result = writeMultiple(_txn);
    }

    private LeaseContext<?>[] writeMultiple(Transaction transaction)
            throws TransactionException, RemoteException, InterruptedException {
        if ( _entryPackets == null || _entryPackets.length == 0 )
            throw new IllegalArgumentException("Operation " +
                    "failed: Can not write null or empty array.");

        // Any negative lease except -1 is rejected: -5 fails, while -1 and 0 pass.
        if ( _lease < 0 && _lease != -1L)
            throw new IllegalArgumentException(
                    "Operation failed: Illegal lease value: " + _lease + ".");

        transaction = _spaceProxy.getTransactionManager().beforeSpaceAction( transaction );
        MultipleLoadBalanceRequest request = new MultipleLoadBalanceRequest(LoadBalanceOperation.WRITE_MULTIPLE, transaction);

        boolean consider_distribution = _spaceProxy.getLoadBalancer( ).isFixedOwnershipLBPolicy(LoadBalanceOperation.WRITE_MULTIPLE);
        int scatter_size = 0;

        if ( consider_distribution ){ //write multiple + fixed ownership lb -> consider_distribution, can throw WME if exception thrown
            try{
                scatter_size = _spaceProxy.writeMultiple_prepareForScattering(request, _entryPackets, transaction, _lease, _modifiers );
            }
            catch( Throwable t ){
                // A failed preparation is wrapped together with the packet count, e.g. 10 for a
                // 10-packet batch.
                throw new WriteMultipleException(_entryPackets.length, t);
            }
        }

        try{
            LeaseContext<?>[] callResult = _spaceProxy.writeMultiple_main(_entryPackets, transaction, _lease, request,
                    request._scatterTarget, request.m_ParallelOperationsCoordinator, _modifiers);

            if ( scatter_size <= 1 )
                return callResult;

            request.m_ParallelOperationsCoordinator.reportTermination(callResult, scatter_size -1, true);
        }
        catch( WriteMultipleException writeMultipleOperationPartialFailException ){
            // A partial failure from an unscattered write is rethrown unchanged rather than
            // wrapped again.
            if ( scatter_size <= 1 )
                throw writeMultipleOperationPartialFailException;

            request.m_ParallelOperationsCoordinator.reportTermination(writeMultipleOperationPartialFailException, scatter_size -1, true);
        }
        catch( Throwable t ){
            // Other failures are wrapped with the packet count when the batch is not scattered;
            // when it is scattered, the raw throwable goes to the coordinator instead.
            if ( scatter_size <= 1 )
                throw new WriteMultipleException(_entryPackets.length, t);

            request.m_ParallelOperationsCoordinator.reportTermination(t, scatter_size -1, true);
        }

        return _spaceProxy.writeMultiple_gather(_entryPackets, request);
    }
}
