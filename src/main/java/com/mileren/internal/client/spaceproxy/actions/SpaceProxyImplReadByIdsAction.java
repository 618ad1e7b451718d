/*
 * Reads entries by their IDs, or takes them in a subclass, either from a single space or by
 * sending one packet to several cluster members. The load-balance request decides the route: the
 * single-space path runs first, and a broadcast follows if the request's broadcast data is active
 * afterwards. Both the results and any ReadTakeByIdsException go through convertResults before
 * leaving.
 */
package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.client.ReadTakeByIdsException;
import com.mileren.cluster.loadbalance.LoadBalanceOperation;
import com.mileren.cluster.loadbalance.LoadBalanceRequest;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.transport.IEntryPacket;
import com.torvelio.core.cluster.ReadTakeByIdsBroadcastPacket;
import com.torvelio.core.cluster.ReadTakeByIdsScatterPacket;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

public class SpaceProxyImplReadByIdsAction extends ReadTakeByIdsProxyAction<SpaceProxyImpl> {

    @Override
    protected Object[] execute() throws RemoteException, TransactionException, UnusableEntryException, InterruptedException {
        try {
            Transaction transaction = _spaceProxy.getTransactionManager().beforeSpaceAction(_txn);

            LoadBalanceRequest request = new LoadBalanceRequest(LoadBalanceOperation.READ_MULTIPLE, transaction);
            _spaceProxy.isBroadcastingPossible(request, _queryPacket, transaction, 0);

            IEntryPacket[] results = null;

            if (!request.getBroadcastData().isActiveBroadcast())
                results = _spaceProxy.readByIdsFromSpace(_queryPacket, transaction, request, _takeOperation, _modifiers);

            // This test is separate from the one above, so a broadcast also runs when the
            // single-space call leaves the request in broadcast mode; the broadcast results then
            // replace any earlier ones.
            if (request.getBroadcastData().isActiveBroadcast()) {   //BROADCAST READ_BY_IDS || TAKE_BY_IDS
                try {
                    ReadTakeByIdsBroadcastPacket bpacket;
                    // A non-null _routings selects the scatter packet; otherwise the same
                    // arguments go into a plain broadcast packet.
                    if (_routings != null)
                        bpacket = new ReadTakeByIdsScatterPacket(_queryPacket, request, transaction, _takeOperation, _modifiers, _spaceProxy.getSecurityManager().acquireContextFromThread());
                    else
                        bpacket = new ReadTakeByIdsBroadcastPacket(_queryPacket, request, transaction, _takeOperation, _modifiers, _spaceProxy.getSecurityManager().acquireContextFromThread());
                    results = (IEntryPacket[]) _spaceProxy.broadcastMain(bpacket, request);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e.getMessage());
                }
            }
            return convertResults(results);
        } catch (ReadTakeByIdsException e) {
            throw convertResults(e);
        }
    }
}
