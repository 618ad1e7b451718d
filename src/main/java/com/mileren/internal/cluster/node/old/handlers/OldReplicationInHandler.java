package com.mileren.internal.cluster.node.old.handlers;

import com.mileren.cluster.replication.ReplicationTargetExceptionHandler;
import com.mileren.internal.cluster.node.old.OldReplicationInContext;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;

import net.jini.core.transaction.Transaction;

/**
 * The base of the handlers that apply replicated operations to a space: a write or update keeps
 * the uid the entry has in the source, a take removes the entry of that uid.
 */
public abstract class OldReplicationInHandler {

    private final SpaceEngine _engine;
    protected final ReplicationTargetExceptionHandler _exceptionHandler;

    protected OldReplicationInHandler(SpaceEngine engine, ReplicationTargetExceptionHandler exceptionHandler) {
        _engine = engine;
        _exceptionHandler = exceptionHandler;
    }

    public SpaceEngine getEngine() {
        return _engine;
    }

    protected void performWriteEntry(IEntryPacket entryPacket, long lease, OldReplicationInContext context, Transaction transaction)
            throws Exception {
        _engine.applyReplicatedWrite(entryPacket, lease, transaction);
    }

    protected void performUpdateEntry(IEntryPacket entryPacket, long lease, OldReplicationInContext context, Transaction transaction)
            throws Exception {
        _engine.applyReplicatedWrite(entryPacket, lease, transaction);
    }

    protected void performRemoveEntry(ITemplatePacket template, OldReplicationInContext context, Transaction transaction)
            throws Exception {
        _engine.applyReplicatedTake(template.getUID(), transaction);
    }

    /** The space keeps no notify templates: a replicated registration has nothing to apply. */
    protected void performInsertNotifyTemplate(ITemplatePacket template, long lease, OldReplicationInContext context,
                                               Transaction transaction) throws Exception {
    }
}
