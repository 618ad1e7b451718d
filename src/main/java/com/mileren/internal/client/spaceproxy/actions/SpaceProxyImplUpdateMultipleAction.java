/*
 * Updates a batch of entry packets, either in one call or scattered across cluster members with
 * the results gathered afterwards. Scattering is considered when the load balancer has fixed
 * ownership for WRITE or the cluster policy applies ownership. The scatter size then decides
 * between returning the direct result and telling the coordinator, then returning the gathered
 * result.
 */
package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.cluster.loadbalance.LoadBalanceOperation;
import com.mileren.cluster.loadbalance.MultipleLoadBalanceRequest;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

public class SpaceProxyImplUpdateMultipleAction extends UpdateMultipleProxyAction<SpaceProxyImpl> {

    @Override
    public void updateMultiple() throws RemoteException, UnusableEntryException, TransactionException, InterruptedException{
        _result = updateMultiple(_txn);
    }

    private Object[] updateMultiple( Transaction transaction )
            throws TransactionException, RemoteException, InterruptedException {

        if ( _entryPackets == null || _entryPackets.length == 0 )
            throw new IllegalArgumentException("Operation failed: Can not update null or empty array.");

        transaction = _spaceProxy.getTransactionManager().beforeSpaceAction( transaction );

        // Ownership is checked for the WRITE operation, not UPDATE_MULTIPLE.
        boolean consider_distribution = ( _spaceProxy.getLoadBalancer( ).isFixedOwnershipLBPolicy(LoadBalanceOperation.WRITE)
                || _spaceProxy.getClusterPolicy().m_LoadBalancingPolicy.m_ApplyOwnership );

        MultipleLoadBalanceRequest request = new MultipleLoadBalanceRequest(LoadBalanceOperation.UPDATE_MULTIPLE, transaction);
        // Stays 0 when scattering is not considered or its preparation throws, so the result is
        // then returned directly.
        int scatter_size = 0;

        try{
            if ( consider_distribution )
                scatter_size = _spaceProxy.updateMultiple_prepareForScattering(request, _entryPackets, transaction, _leases, _modifiers );

            Object[] callResult =  _spaceProxy.updateMultipleBasic(_entryPackets, transaction, _leases, request,
                    request._scatterTarget , request.m_ParallelOperationsCoordinator, _modifiers);

            if ( scatter_size <= 1 )
                return callResult;

            // For a scatter of 4, the coordinator gets this call's result together with 3.
            request.m_ParallelOperationsCoordinator.reportTermination(callResult, scatter_size -1, true);
        }
        catch( Throwable t )
        {
            // A failure is reported per packet: with 3 packets and exception t, the result is [t,
            // t, t].
            Object[] callResult = new Object[_entryPackets.length];
            for (int i = 0; i < callResult.length; i++)
                callResult[i] = t;

            if ( scatter_size <= 1 )
                return callResult;

            request.m_ParallelOperationsCoordinator.reportTermination(callResult, scatter_size -1, true);
        }

        return _spaceProxy.updateMultiple_gather(_entryPackets, request);
    }
}
