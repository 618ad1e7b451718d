/*
 * Gathers a read or take by ids from several cluster targets into one array that holds, at each
 * id's index, the entry found for it or null. The sequential and parallel paths merge a target's
 * answer into the total in the same way, in processParallelResult. A target's exception replaces
 * the total, and gathering is enough once no slot is null.
 */
package com.torvelio.core.cluster;

import com.mileren.cluster.loadbalance.LoadBalanceRequest;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;
import com.torvelio.core.SecurityContext;

import net.jini.core.transaction.Transaction;

/**
 * A read or take by ids that a clustered proxy broadcasts to every member of its cluster: each
 * target gives the entries of the ids it holds, and per id the entry found is kept, until every
 * id has one.
 */
public class ReadTakeByIdsBroadcastPacket extends BroadcastExcecutionPacket {
    private final ITemplatePacket _template;
    private final boolean _take;

    public ReadTakeByIdsBroadcastPacket(ITemplatePacket template, LoadBalanceRequest request, Transaction txn, boolean take,
                                        int modifiers, SecurityContext securityContext) {
        // The operation and broadcast control are read from the request, which is why
        // duplicateForNewTarget builds a fresh request to carry them.
        super(request.getOperation(), txn, request.getBroadcastData().getBroadcastControl(), modifiers, securityContext);
        _template = template;
        _take = take;
    }

    @Override
    public BroadcastExcecutionPacket duplicateForNewTarget(BroadcastTarget target) {
        // Each copy gets a new request holding the same operation, transaction and broadcast
        // control.
        LoadBalanceRequest request = new LoadBalanceRequest(getOperation(), _transaction);
        request.getBroadcastData().setBroadcastControl(m_BroadcastControl);
        ReadTakeByIdsBroadcastPacket packet = new ReadTakeByIdsBroadcastPacket(_template, request, _transaction, _take, _modifiers, getSecurityContext());
        packet.setBroadcastTarget(target);
        return packet;
    }

    /** per id, the entry of the request's target or null; the exception when the target failed */
    @Override
    protected Object executeAction(SpaceProxyImpl proxy, LoadBalanceRequest request) {
        try {
            return proxy.readByIdsFromSpace(_template, _transaction, request, _take, _modifiers);
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected Object addSequentialResult(SpaceProxyImpl proxy, LoadBalanceRequest request, Object totalResult, int targetNumber) {
        // The target is run here and its answer is merged as a parallel result, so both paths keep
        // the same slot rule.
        return processParallelResult(proxy, request, totalResult, executeAction(proxy, request), targetNumber);
    }

    @Override
    protected Object processParallelResult(SpaceProxyImpl proxy, LoadBalanceRequest request, Object totalResult, Object unProcessedRes, int targetID) {
        if (unProcessedRes instanceof Exception) {
            return unProcessedRes;
        }
        IEntryPacket[] found = (IEntryPacket[]) unProcessedRes;
        // Slots line up by id index. With ids a, b and c, a total of [A, null, null] and an answer
        // of [null, B, null] give [A, B, null]. When both hold an entry for one id, the newer
        // answer's entry is kept. The answer's array is filled in place and becomes the total.
        if (totalResult != null) {
            IEntryPacket[] total = (IEntryPacket[]) totalResult;
            for (int i = 0; i < found.length; i++) {
                found[i] = found[i] != null ? found[i] : total[i];
            }
        }
        return found;
    }

    @Override
    protected boolean isEnoughResults(Object totalResult) {
        // The total is complete only once every id has an entry, so one null slot keeps the
        // gathering going.
        for (IEntryPacket packet : (IEntryPacket[]) totalResult) {
            if (packet == null) {
                return false;
            }
        }
        return true;
    }
}
