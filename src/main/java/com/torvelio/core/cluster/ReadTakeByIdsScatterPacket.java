package com.torvelio.core.cluster;

import com.mileren.cluster.loadbalance.LoadBalanceRequest;
import com.mileren.internal.transport.ITemplatePacket;
import com.torvelio.core.SecurityContext;

import net.jini.core.transaction.Transaction;

/**
 * A read or take by ids whose ids have routing values: each member gets only the ids it owns.
 */
public class ReadTakeByIdsScatterPacket extends ReadTakeByIdsBroadcastPacket {

    public ReadTakeByIdsScatterPacket(ITemplatePacket template, LoadBalanceRequest request, Transaction txn, boolean take,
                                      int modifiers, SecurityContext securityContext) {
        super(template, request, txn, take, modifiers, securityContext);
    }
}
