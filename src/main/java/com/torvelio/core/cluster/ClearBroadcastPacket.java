/*
 * Broadcast clear that removes entries matching one template on each target under the same
 * transaction. A successful call yields null and a failure is returned as an Exception value. As a
 * result, getResults in the base class never builds a total and only collects errors. Because
 * isEnoughResults is always false, every target is visited.
 */
package com.torvelio.core.cluster;

import com.mileren.cluster.loadbalance.LoadBalanceOperation;
import com.mileren.cluster.loadbalance.LoadBalanceRequest;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.transport.ITemplatePacket;
import com.torvelio.core.SecurityContext;

import net.jini.core.transaction.Transaction;

/**
 * Broadcast packet that clears the entries matching a template on every target.
 */
public class ClearBroadcastPacket extends BroadcastExcecutionPacket
{
    private ITemplatePacket templatePacket;

    public ClearBroadcastPacket(Transaction xtn, ITemplatePacket template,
                           SpaceProxyImpl.BroadcastControl bcc, int modifiers, SecurityContext context) {
        super(LoadBalanceOperation.CLEAR, xtn, bcc, modifiers, context);
        this.templatePacket = template;
    }

    @Override
    public ClearBroadcastPacket duplicateForNewTarget(BroadcastTarget gt) {
        // Copies share the template, transaction, modifiers, broadcast control and security
        // context; only the target differs.
        ClearBroadcastPacket p = new ClearBroadcastPacket(_transaction, this.templatePacket, m_BroadcastControl, _modifiers, getSecurityContext());
        p.setBroadcastTarget(gt);
        return p;
    }

    public ITemplatePacket getTemplate()
    {
        return templatePacket;
    }

    @Override
    protected Object executeAction(SpaceProxyImpl proxy, LoadBalanceRequest request){
        try{
            // Exceptions are returned instead of thrown, so one failing target does not abort the
            // loop over the others.
            proxy.clearBasic(getTemplate(), getTransaction(), request);
            return null;
        }catch (Exception ex){
            return ex;
        }
    }

    @Override
    protected Object addSequentialResult(SpaceProxyImpl proxy, LoadBalanceRequest request, Object currentResult, int targetNumber){
        return executeAction(proxy, request);
    }

    @Override
    protected Object processParallelResult(SpaceProxyImpl proxy, LoadBalanceRequest request, Object totalResult, Object currentResult, int targetID){
        // A reported Exception passes through; otherwise the running total is kept, which stays
        // null for clear.
        if (currentResult instanceof Exception)
            return currentResult;
        return totalResult;
    }

    @Override
    protected boolean isEnoughResults(Object totalResult){
        return false;
    }

    @Override
    public int getMaxEntries(){
        return 0;
    }
}//ClearBroadcastPacket
