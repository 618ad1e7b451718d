/*
 * A lease handle for entries held in a clustered space. It keeps the client space proxy, that
 * proxy's URL and a replicable flag, and hands cancel and renew to ClusterProxyLeaseActionManager.
 * That manager calls each target the subclass returns from getTargets, using the operation from
 * getOperation. Renew then turns the per-target durations into the earliest absolute expiry. In
 * the serialized form, the three fields follow the superclass state.
 */
package com.torvelio.core.lease;

import com.mileren.cluster.loadbalance.LoadBalanceBroadcastInfo;
import com.mileren.cluster.loadbalance.LoadBalanceOperation;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.gnu.trove.TLongArrayList;
import com.torvelio.core.LeaseProxy;
import com.torvelio.kernel.JSpaceUtilities;
import com.torvelio.kernel.time.SystemTime;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.RemoteException;
import java.util.List;

import net.jini.core.lease.Lease;
import net.jini.core.lease.LeaseDeniedException;
import net.jini.core.lease.LeaseMap;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.transaction.TransactionException;

public abstract class ClusterProxyLease extends LeaseProxy implements Externalizable {
    private SpaceProxyImpl _spaceProxy;
    private String _proxyURL;
    private boolean _replicable;
    
    /**
     * Public no-argument constructor that Externalizable deserialization needs; the fields stay
     * null or false until readExternal fills them.
     */
    public  ClusterProxyLease(){}

    public ClusterProxyLease(LeaseProxy lease, SpaceProxyImpl spaceProxy, boolean replicable)
    {
    	super(lease);
        _spaceProxy = spaceProxy;
        // The URL is read once here, so spaceProxy must not be null; writeExternal also writes the
        // URL out separately from the proxy.
        _proxyURL = _spaceProxy.getURL().getURL();
        _replicable = replicable; 
    }
    
   
    /**              
     * Tells if the other lease and this lease can be batched when <code>LeaseManager</code> renews
     * a collection of leases as part of a call to <code>renewAll</code>in the same server.
     * Behaviour for sending leases that cannot be batched is not specified.
     */
    public boolean canBatch(Lease lease)
    {
        // Always false, so this lease is never batched with any other lease.
        return false;
    }

    
    /*
     * @see com.torvelio.core.LeaseProxy#setExprInternal(long)
     */
    protected void setExprInternal(long exprTime)
    {
        super.setExprInternal(exprTime);
    }

    public SpaceProxyImpl getProxy()
    {
        return _spaceProxy;     
    }

    public String getProxyURL()
    {
        return _proxyURL;
    }
    
   
   public void cancel()
        throws UnknownLeaseException,
               RemoteException 
   {
       try {
           ClusterProxyLeaseActionManager.cancel(_spaceProxy, this);
       } catch (TransactionException e) {
           // cancel does not declare TransactionException, so it is passed to JSpaceUtilities and
           // the exception built there is thrown in its place.
           throw JSpaceUtilities.createProxyInternalSpaceException(e);
       }
   }
    
    
    /**
     * Renew the lease to the new expiration time.
     */
    public void renew(long duration) 
        throws LeaseDeniedException, 
               UnknownLeaseException, 
               RemoteException
    {
        TLongArrayList durations = null;
        try {
            durations = ClusterProxyLeaseActionManager.renew(_spaceProxy, this, duration);
        } catch (TransactionException e) {
            throw JSpaceUtilities.createProxyInternalSpaceException(e);
        }        
        // The expiry becomes the earliest one over all targets: with the clock at 1000 and
        // durations 5000 and 3000, it ends at 4000. A sum that overflows to a negative value
        // counts as Long.MAX_VALUE, and an empty duration list leaves the expiry at
        // Long.MAX_VALUE.
        _absExprTime = Long.MAX_VALUE;
        for (int i = 0 ; i < durations.size() ; i++) {
            long exprTime = SystemTime.timeMillis() + durations.get(i);
            _absExprTime = Math.min(_absExprTime, exprTime < 0 ? Long.MAX_VALUE : exprTime);
        }
        
        if (_absExprTime < 0)
            _absExprTime = Long.MAX_VALUE;
    }


    /**
     * Create a cluster proxy lease map.
     * 
     * @param duration - the time in msec, from now, this lease map will live.
     * @see net.jini.core.lease.LeaseMap
     * @see com.torvelio.core.lease.ClusterProxyLeaseMap
     */
    public LeaseMap createLeaseMap(long duration)
    {
        return new  ClusterProxyLeaseMap(this, duration);
    }
    
    /**
     * Each target gets one remote call per action in ClusterProxyLeaseActionManager, and its group
     * and member ids decide where that call is sent.
     */
    public abstract List<LoadBalanceBroadcastInfo.Target> getTargets();
    
    public abstract LoadBalanceOperation getOperation();
    
    public boolean isReplicable(){
    	return _replicable;
    }

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// The read order must match writeExternal: superclass state, URL, proxy, then the
		// replicable flag.
		super.readExternal(in);
		_proxyURL = in.readUTF();
		_spaceProxy = (SpaceProxyImpl)in.readObject();
		_replicable = in.readBoolean();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeUTF(_proxyURL);
		out.writeObject(_spaceProxy);
		out.writeBoolean(_replicable);
	}
}
