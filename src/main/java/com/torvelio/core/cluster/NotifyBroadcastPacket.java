package com.torvelio.core.cluster;

import com.mileren.events.NotifyInfo;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.transport.ITemplatePacket;
import com.torvelio.core.SecurityContext;

import net.jini.core.transaction.Transaction;

/**
 * A notify registration broadcast to every member of a cluster. Only its type is needed: the
 * space of this JVM is one member, so no proxy broadcasts a registration.
 */
public class NotifyBroadcastPacket {

    public NotifyBroadcastPacket(Transaction txn, SpaceProxyImpl.BroadcastControl broadcastControl, int modifiers,
            NotifyInfo notifyInfo, ITemplatePacket template, long lease, SecurityContext securityContext) {
    }
}
