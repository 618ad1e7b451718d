package com.torvelio.core.cluster;

import com.mileren.cluster.loadbalance.LoadBalanceOperation;
import com.mileren.internal.transport.ITemplatePacket;
import com.torvelio.core.SecurityContext;

import net.jini.core.transaction.Transaction;

/**
 * A read multiple or take multiple that a clustered proxy broadcasts to the members of its
 * cluster; it carries the arguments of the operation.
 */
public class RTMultipleBroadcastPacket {
    public final LoadBalanceOperation _operation;
    public final Transaction _txn;
    public final ITemplatePacket _template;
    public final int _maxEntries;
    public final Object _broadcastControl;
    public final int _modifiers;
    public final SecurityContext _securityContext;

    public RTMultipleBroadcastPacket(LoadBalanceOperation operation, Transaction txn, ITemplatePacket template, int maxEntries,
                                     Object broadcastControl, int modifiers, SecurityContext securityContext) {
        _operation = operation;
        _txn = txn;
        _template = template;
        _maxEntries = maxEntries;
        _broadcastControl = broadcastControl;
        _modifiers = modifiers;
        _securityContext = securityContext;
    }
}
