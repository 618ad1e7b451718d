/*
 * Callback interface that receives multicast ack and reply events; either method may reject an
 * event with UnknownEventException.
 */
package com.mileren.cluster.replication.sync;

import net.jini.core.event.UnknownEventException;

import java.util.EventListener;

public interface IMulticastEventListener extends EventListener
{

    public void fireAckEvent (MulticastEvent ackEvent) throws UnknownEventException;

    public void fireReplyEvent (MulticastEvent replyEvent) throws UnknownEventException;

}
