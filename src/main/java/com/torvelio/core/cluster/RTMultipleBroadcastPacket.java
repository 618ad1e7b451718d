/*
 * Gathers a read multiple or take multiple over several cluster targets into one IEntryPacket
 * array of at most _maxEntries entries. Each target gets its own copy of the packet from
 * duplicateForNewTarget. When targets run one after another, each is asked only for the entries
 * still missing. When they run in parallel, each is asked for the full count, and merge cuts the
 * total down. A failing target's exception is returned instead of thrown and replaces the total
 * gathered so far; isEnoughResults tells when gathering can stop.
 */
package com.torvelio.core.cluster;

import com.mileren.cluster.loadbalance.LoadBalanceOperation;
import com.mileren.cluster.loadbalance.LoadBalanceRequest;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;
import com.torvelio.core.SecurityContext;

import java.util.Arrays;

import net.jini.core.transaction.Transaction;

/**
 * A read multiple or take multiple that a clustered proxy broadcasts to the members of its
 * cluster: each target reads or takes up to the entries still wanted, and the entries found are
 * gathered until there are enough.
 */
public class RTMultipleBroadcastPacket extends BroadcastExcecutionPacket {
    private final ITemplatePacket _template;
    private final int _maxEntries;

    public RTMultipleBroadcastPacket(LoadBalanceOperation operation, Transaction txn, ITemplatePacket template, int maxEntries,
                                     SpaceProxyImpl.BroadcastControl broadcastControl, int modifiers, SecurityContext securityContext) {
        super(operation, txn, broadcastControl, modifiers, securityContext);
        _template = template;
        _maxEntries = maxEntries;
    }

    @Override
    public RTMultipleBroadcastPacket duplicateForNewTarget(BroadcastTarget target) {
        // Every setting is copied, so each target runs the same read or take and only the target
        // differs.
        RTMultipleBroadcastPacket packet = new RTMultipleBroadcastPacket(getOperation(), _transaction, _template, _maxEntries,
                m_BroadcastControl, _modifiers, getSecurityContext());
        packet.setBroadcastTarget(target);
        return packet;
    }

    @Override
    protected Object executeAction(SpaceProxyImpl proxy, LoadBalanceRequest request) {
        return readOrTake(proxy, request, _maxEntries);
    }

    /** the entries of the request's target, or the exception it failed with */
    private Object readOrTake(SpaceProxyImpl proxy, LoadBalanceRequest request, int maxEntries) {
        try {
            // The boolean makes the call a take when the operation is TAKE_MULTIPLE, and a read
            // otherwise.
            return proxy.readMultipleBasic(_template, _transaction, maxEntries, getOperation() == LoadBalanceOperation.TAKE_MULTIPLE,
                    request, _modifiers);
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected Object addSequentialResult(SpaceProxyImpl proxy, LoadBalanceRequest request, Object totalResult, int targetNumber) {
        // This asks only for what is still wanted: with 10 wanted and 4 found, this target is
        // asked for at most 6.
        Object result = readOrTake(proxy, request, _maxEntries - found(totalResult).length);
        return result instanceof Exception ? result : merge(totalResult, result);
    }

    @Override
    protected Object processParallelResult(SpaceProxyImpl proxy, LoadBalanceRequest request, Object totalResult, Object unProcessedRes, int targetID) {
        // Each parallel target was asked for all _maxEntries, so merge may drop some entries: 4
        // found plus 8 more, with 10 wanted, keeps the 4 and the first 6 of the 8.
        return unProcessedRes instanceof Exception ? unProcessedRes : merge(totalResult, unProcessedRes);
    }

    private static IEntryPacket[] found(Object totalResult) {
        // A null total means no target has answered yet.
        return totalResult == null ? new IEntryPacket[0] : (IEntryPacket[]) totalResult;
    }

    /** the entries found so far and those of one more target, up to the most wanted */
    private IEntryPacket[] merge(Object totalResult, Object result) {
        IEntryPacket[] found = found(totalResult);
        IEntryPacket[] more = (IEntryPacket[]) result;
        IEntryPacket[] merged = Arrays.copyOf(found, Math.min(_maxEntries, found.length + more.length));
        // Only as many of the new entries as fit in the room left are copied, after those found
        // before.
        System.arraycopy(more, 0, merged, found.length, merged.length - found.length);
        return merged;
    }

    @Override
    protected boolean isEnoughResults(Object totalResult) {
        return found(totalResult).length >= _maxEntries;
    }

    @Override
    public int getMaxEntries() {
        return _maxEntries;
    }
}
