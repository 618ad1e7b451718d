package com.torvelio.core.cluster;

import com.mileren.cluster.loadbalance.LoadBalanceRequest;
import com.mileren.internal.transport.ITemplatePacket;
import com.torvelio.core.SecurityContext;

import net.jini.core.transaction.Transaction;

/**
 * A read or take by ids that a clustered proxy broadcasts to every member of its cluster; it
 * carries the arguments of the operation.
 */
public class ReadTakeByIdsBroadcastPacket {
    public final ITemplatePacket _template;
    public final LoadBalanceRequest _request;
    public final Transaction _txn;
    public final boolean _take;
    public final int _modifiers;
    public final SecurityContext _securityContext;

    public ReadTakeByIdsBroadcastPacket(ITemplatePacket template, LoadBalanceRequest request, Transaction txn, boolean take,
                                        int modifiers, SecurityContext securityContext) {
        _template = template;
        _request = request;
        _txn = txn;
        _take = take;
        _modifiers = modifiers;
        _securityContext = securityContext;
    }
}
