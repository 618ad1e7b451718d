/*
 * Registers a notification listener for a template either on one space or by broadcast across
 * cluster members, then stores the resulting event registration. The transaction is prepared
 * first, and an SQL query is turned into a template with it; a NOTIFY load-balance request then
 * decides the route. On the single-space route the returned lease is wrapped in a cluster notify
 * lease bound to the chosen member, and a new registration carrying that lease replaces the
 * original.
 */
package com.mileren.internal.client.spaceproxy.actions;

import com.mileren.cluster.loadbalance.BroadcastData;
import com.mileren.cluster.loadbalance.LoadBalanceBroadcastInfo;
import com.mileren.cluster.loadbalance.LoadBalanceOperation;
import com.mileren.cluster.loadbalance.LoadBalanceRequest;
import com.mileren.events.GSEventRegistration;
import com.mileren.events.ManagedRemoteEventListener;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.transport.ITemplatePacket;
import com.torvelio.core.LeaseProxy;
import com.torvelio.core.cluster.NotifyBroadcastPacket;
import com.torvelio.core.lease.ClusterProxyNotifyLease;
import com.torvelio.jdbc.builder.SQLQueryTemplatePacket;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

public class SpaceProxyImplNotifyAction extends NotifyProxyAction<SpaceProxyImpl> {

    @Override
    public void addListener()
            throws RemoteException, TransactionException, UnusableEntryException, InterruptedException
    {
        ITemplatePacket template = _queryPacket ;

        Transaction txn = _spaceProxy.getTransactionManager().beforeSpaceAction(_txn);
        if ( _isSqlQuery )
            template = _spaceProxy.getQueryManager().getSQLTemplate((SQLQueryTemplatePacket)template, txn );

        LoadBalanceRequest request = new LoadBalanceRequest(LoadBalanceOperation.NOTIFY, txn);

        // Any return value is ignored; the route is read from the request's broadcast data
        // afterwards.
        _spaceProxy.isBroadcastingPossible( request , template , txn , 0 );

        GSEventRegistration eventReg = null;

        BroadcastData broadcastData = request.getBroadcastData();

        if ( broadcastData.isActiveBroadcast() )  {
            _notifyInfo.setBroadcast(true);
            NotifyBroadcastPacket bpacket = new NotifyBroadcastPacket(txn, broadcastData.getBroadcastControl(), _modifiers, _notifyInfo,
                    template, _lease, _spaceProxy.getSecurityManager().acquireContextFromThread());
            eventReg = (GSEventRegistration)_spaceProxy.broadcastMain(bpacket, request);
        }
        else {
            // Cleared before notifyBasic receives _notifyInfo, so the single-space registration is
            // not marked as broadcast.
            _notifyInfo.setBroadcast(false);
            eventReg = _spaceProxy.notifyBasic(template , txn, request, _notifyInfo, _lease);
            // Re-checked after the single-space call; a broadcast follows only when broadcast is
            // now active and no registration came back.
            if ( broadcastData.isActiveBroadcast() && eventReg == null ) {
                _notifyInfo.setBroadcast(true);
                NotifyBroadcastPacket bpacket = new NotifyBroadcastPacket(txn, broadcastData.getBroadcastControl(), _modifiers, _notifyInfo,
                        template, _lease, _spaceProxy.getSecurityManager().acquireContextFromThread());
                eventReg = (GSEventRegistration)_spaceProxy.broadcastMain(bpacket, request);
            }
            else {
                ClusterProxyNotifyLease notifyLease = new ClusterProxyNotifyLease((ManagedRemoteEventListener)_notifyInfo.getListener(),
                        (LeaseProxy)eventReg.getLease(), _spaceProxy, LoadBalanceOperation.NOTIFY,
                        _spaceProxy.isReplicable(_notifyInfo) );

                LoadBalanceBroadcastInfo loadBalanceBroadcastInfo = _spaceProxy.getLoadBalancer().getLoadBalanceBroadcastInfo(LoadBalanceOperation.NOTIFY);
                // The lease targets the member the request was balanced to, found in the NOTIFY
                // broadcast info.
                LoadBalanceBroadcastInfo.Target target = loadBalanceBroadcastInfo.getSingleTarget(request.getLoadBalanceTarget().getMemberName());
                notifyLease.addTarget(target);

                // The rebuilt registration keeps every field of the original except the lease,
                // which becomes the wrapper; the wrapper is then linked back to it.
                eventReg = new GSEventRegistration(eventReg.getID(), eventReg.getSource(), notifyLease, eventReg.getSequenceNumber(),
                        eventReg.getTemplateID(), eventReg.getSpaceUID());
                notifyLease.setEventRegistration(eventReg);
            }
        }

        setEventRegistration(eventReg);
    }
}
