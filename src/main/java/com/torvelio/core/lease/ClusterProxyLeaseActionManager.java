/*
 * Runs lease actions for a ClusterProxyLease against each target it lists, one target after
 * another. Every public method takes a transaction from the proxy's transaction manager once and
 * builds a LoadBalanceRequest per target. It then loops: prepare the request, call the target's
 * remote space, and on success store the result, notify the request and move on. A RemoteException
 * or ClosedResourceException goes to handleFailedMethod and the call is tried again, so a target
 * is left only after success or when an exception escapes. Results are returned in target order.
 */
package com.torvelio.core.lease;

import com.mileren.cluster.loadbalance.LoadBalanceBroadcastInfo;
import com.mileren.cluster.loadbalance.LoadBalanceOperation;
import com.mileren.cluster.loadbalance.LoadBalanceRequest;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.gnu.trove.TLongArrayList;
import com.mileren.internal.server.space.IRemoteSpace;
import com.torvelio.core.cluster.BroadcastTarget;
import com.torvelio.core.cluster.SingleBroadcastTarget;
import com.torvelio.core.exception.ClosedResourceException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import net.jini.core.lease.LeaseDeniedException;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

public class ClusterProxyLeaseActionManager {

    /**
     * Private so the class is never instantiated; it holds only static methods.
     */
    private ClusterProxyLeaseActionManager(){
        
    }
    
    public static TLongArrayList renew(SpaceProxyImpl spaceProxy, ClusterProxyLease lease, long duration) 
    throws RemoteException, TransactionException ,LeaseDeniedException, UnknownLeaseException
    {
       Transaction txn = spaceProxy.getTransactionManager().beforeSpaceAction(null);
       // One expiration per target, in getTargets order; ClusterProxyLease.renew reduces them to
       // the earliest absolute time.
       TLongArrayList expirations = new TLongArrayList();
       
       for (LoadBalanceBroadcastInfo.Target target : lease.getTargets())
       {
           LoadBalanceRequest request = 
             createPMDWithTheRightBroadcastTarget(lease, spaceProxy, target, txn);
             
           // Retries the same target until the remote call succeeds; the only other way out is an
           // exception that escapes the request or the remote call.
           while (true)
           {
               // Called at the start of every attempt, so a retry is prepared again after
               // handleFailedMethod has seen the failure.
               request.prepareForMethodCall(txn, null, spaceProxy);
    
               try
               {
                   IRemoteSpace remoteSpace = request.getLoadBalanceTarget().getRemoteSpace();
                   long expiration = remoteSpace.renew(lease.getUID(), lease.getClassname(), lease.getObjectType(), duration);
                   expirations.add(expiration);
                   // Reached only after the result is stored, so the request is told of success
                   // once per target.
                   request.afterSuccessfulExecution();
                   break;
               } catch (RemoteException ex)
               {
                   request.handleFailedMethod(spaceProxy, ex);
               } catch (ClosedResourceException ex)
               {
                   // Wrapped in a RemoteException with an empty message and the closed-resource
                   // exception as cause, so handleFailedMethod gets one exception type for both
                   // failures.
                   request.handleFailedMethod(spaceProxy, new RemoteException("", ex));
               }
           }
       }
       
       return expirations;
    }

    /**
     * The id, class name, object type and duration arrays go to every target unchanged; the lease
     * only chooses the targets and the operation. The list holds one result array per target.
     */
    public static List<Object[]> renewAll(SpaceProxyImpl spaceProxy, ClusterProxyLease lease, String[] UIDs,
            String[] classNames, int[] objecsType, long[] durations) 
    throws RemoteException, TransactionException 
    {
        Transaction txn = spaceProxy.getTransactionManager().beforeSpaceAction(null);
        List<Object[]> results = new ArrayList<Object[]>();
        
        for (LoadBalanceBroadcastInfo.Target target : lease.getTargets())
        {
            LoadBalanceRequest request = 
              createPMDWithTheRightBroadcastTarget(lease, spaceProxy, target, txn);
    
            while (true)
            {
                request.prepareForMethodCall(txn, null, spaceProxy);
     
                try
                {
                    IRemoteSpace remoteSpace = request.getLoadBalanceTarget().getRemoteSpace();
                    Object[] result = remoteSpace.renewAll(UIDs, classNames, objecsType, durations);
                    results.add(result);
                    request.afterSuccessfulExecution();
                    break;
                } catch (RemoteException ex)
                {
                    request.handleFailedMethod(spaceProxy, ex);
                } catch (ClosedResourceException ex)
                {
                    request.handleFailedMethod(spaceProxy, new RemoteException("", ex));
                }
            }
        }
        
        return results;
     }

    /**
     * Returns nothing; a normal return means the cancel call completed on every target.
     */
    public static void cancel(SpaceProxyImpl spaceProxy, ClusterProxyLease lease) 
    throws TransactionException, RemoteException, UnknownLeaseException
    {
        Transaction txn = spaceProxy.getTransactionManager().beforeSpaceAction(null);
        
        for (LoadBalanceBroadcastInfo.Target target : lease.getTargets())
        {
            LoadBalanceRequest request = 
              createPMDWithTheRightBroadcastTarget(lease, spaceProxy, target, txn);
    
            while (true)
            {
                request.prepareForMethodCall(txn, null, spaceProxy);
            
                try
                {
                    IRemoteSpace remoteSpace = request.getLoadBalanceTarget().getRemoteSpace();
                    remoteSpace.cancel(lease.getUID(), lease.getClassname(), lease.getObjectType());
                    request.afterSuccessfulExecution();
                    break;
                } catch (RemoteException ex)
                {
                    request.handleFailedMethod(spaceProxy, ex);
                } catch (ClosedResourceException ex)
                {
                    request.handleFailedMethod(spaceProxy, new RemoteException("", ex));
                }
            }
        }
    }

    /**
     * Same pattern as renewAll, collecting the Exception array each target returns, one per target
     * in order.
     */
    public static List<Exception[]> cancelAll(SpaceProxyImpl spaceProxy, ClusterProxyLease lease, String[] UIDs,
            String[] classNames, int[] objecsType)
            throws RemoteException, TransactionException
    {
        Transaction txn = spaceProxy.getTransactionManager().beforeSpaceAction(null);
        List<Exception[]> results = new ArrayList<Exception[]> ();
        
        for (LoadBalanceBroadcastInfo.Target target : lease.getTargets())
        {
            LoadBalanceRequest request = 
              createPMDWithTheRightBroadcastTarget(lease, spaceProxy, target, txn);
    
            while (true)
            {
                request.prepareForMethodCall(txn, null, spaceProxy);
     
                try
                {
                    IRemoteSpace remoteSpace = request.getLoadBalanceTarget().getRemoteSpace();
                    Exception[] result = remoteSpace.cancelAll(UIDs, classNames, objecsType);
                    results.add(result);
                    request.afterSuccessfulExecution();
                    break;
                } catch (RemoteException ex)
                {
                    request.handleFailedMethod(spaceProxy, ex);
                } catch (ClosedResourceException ex)
                {
                    request.handleFailedMethod(spaceProxy, new RemoteException("", ex));
                }
            }
        }

        return results;
    }
    
    /**
     * Builds the request for one target from the lease's operation and the shared transaction. A
     * replicable lease gets a BroadcastTarget for the target's whole group; otherwise a
     * SingleBroadcastTarget that also carries the member id.
     */
    private static LoadBalanceRequest createPMDWithTheRightBroadcastTarget(ClusterProxyLease lease, SpaceProxyImpl spaceProxy, 
                                                                           LoadBalanceBroadcastInfo.Target target, Transaction transaction)
    {
        LoadBalanceOperation operation = lease.getOperation();
        LoadBalanceRequest request = new LoadBalanceRequest(operation, transaction);

        // The broadcast info is looked up from the proxy's load balancer for this operation on
        // every call.
        LoadBalanceBroadcastInfo lbbi = spaceProxy.getLoadBalancer().getLoadBalanceBroadcastInfo(operation);
        BroadcastTarget broadcastTarget = null;
        if (lease.isReplicable())
            broadcastTarget = new BroadcastTarget(lbbi, target.getGroupId());
        else
            broadcastTarget = new SingleBroadcastTarget(lbbi, target.getGroupId(), target.getMemberId());
        
        // Attaches the chosen target to the request's broadcast data before the request goes back
        // to the retry loop.
        request.getBroadcastData().setBroadcastTarget(broadcastTarget);
        return request;
    }
}
