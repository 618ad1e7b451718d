/*
 * Applies a replicated eviction on the target space by reading the entry by uid through the
 * engine. It does this only when the cache manager uses an evictable cache policy. The uid and
 * operation ID are taken from the sync packet held in the context.
 */
package com.mileren.internal.cluster.node.old.handlers;

import com.mileren.cluster.replication.ReplicationTargetExceptionHandler;
import com.mileren.internal.cluster.node.IReplicationInContext;
import com.mileren.internal.cluster.node.handlers.IReplicationInEvictEntryHandler;
import com.mileren.internal.cluster.node.old.OldReplicationInContext;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.transport.ITemplatePacket;
import com.mileren.internal.transport.TemplatePacketFactory;
import com.torvelio.core.OperationID;

/**
 * Old implementation of Replication in EvictEntry flow. 
 * 
 *
 */
public class OldReplicationInEvictEntryHandler extends OldReplicationInHandler implements
		IReplicationInEvictEntryHandler {

	public OldReplicationInEvictEntryHandler(
			SpaceEngine engine,
			ReplicationTargetExceptionHandler exceptionHandler) {
		super(engine, exceptionHandler);
	}
	
	@Override
	public void inEvictEntry(IReplicationInContext context, String uid,
			OperationID operationID) throws Exception {
		OldReplicationInContext oldContext = (OldReplicationInContext) context;
        // No failure ever leaves this method: other exceptions are swallowed, and an interrupt is
        // only recorded again on the thread.
        try {
            // eviction only applies to an evictable cache policy
            if ( !getEngine().getCacheManager().isEvictableCachePolicy())
                return;

            ITemplatePacket template = TemplatePacketFactory.createUidPacket( oldContext.syncPacket.getUid(), 0 , false );
            // The template carries the replicated operation's ID, so the engine read is tied to
            // the source operation.
            template.setOperationID(oldContext.syncPacket.getOperationID());

            // The read uses a zero timeout and the fixed flag value 0x00024000, and its return
            // value is not kept.
            getEngine().read(template, null, 0, false, true, null, null, false, true, false, 0x00024000);
        }
        catch ( InterruptedException e )
   	    { 
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here for code further up the stack to see.
            Thread.currentThread().interrupt(); 
        } catch (Exception ex) {
        	// failures are ignored
		}
	}

}
