/*
 * Replays a replicated transaction on the target space: every component packet of the incoming
 * transaction context is applied under one new local transaction, which is committed only after
 * all of them succeed. inTransaction creates the transaction and a single reusable
 * OldReplicationInContext; executeComponent decodes each SyncPacket, runs the input filter and
 * dispatches to the shared perform methods of OldReplicationInHandler; commit and abort finish the
 * transaction. Any exception from a component or from the commit aborts the transaction and is
 * rethrown to the caller.
 */
package com.mileren.internal.cluster.node.old.handlers;

import com.mileren.cluster.activeelection.SpaceInitializationIndicator;
import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.ReplicationTargetExceptionHandler;
import com.mileren.cluster.replication.SyncPacket;
import com.mileren.internal.cluster.node.IReplicationInContext;
import com.mileren.internal.cluster.node.handlers.IReplicationInTransactionHandler;
import com.mileren.internal.cluster.node.handlers.ITransactionInContext;
import com.mileren.internal.cluster.node.old.OldReplicationFilterManager;
import com.mileren.internal.cluster.node.old.OldReplicationInContext;
import com.mileren.internal.cluster.node.old.OldReplicationInTransactionContext;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.transport.ITemplatePacket;
import com.torvelio.core.cluster.ReplicationOperationType;

import java.rmi.RemoteException;

import net.jini.core.transaction.CannotCommitException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionFactory;
import net.jini.core.transaction.UnknownTransactionException;
import net.jini.core.transaction.server.TransactionManager;

/**
 * Old implementation of Replication in Transaction flow.
 * 
 *
 */
public class OldReplicationInTransactionHandler extends OldReplicationInHandler implements
		IReplicationInTransactionHandler {

	/**
	 * Creates the local transaction that each replicated transaction is replayed under.
	 */
	private final TransactionManager _transactionManager;
	
	
	public OldReplicationInTransactionHandler(SpaceEngine engine,
			ReplicationTargetExceptionHandler exceptionHandler,
			TransactionManager transactionManager) {
		super(engine, exceptionHandler);
		
		_transactionManager = transactionManager;
	}

	@Override
	public void inTransaction(IReplicationInContext context,
			ITransactionInContext transactionContext) throws Exception {
		final OldReplicationInTransactionContext oldContext = (OldReplicationInTransactionContext) transactionContext;
		// The lease requested is Long.MAX_VALUE, so the local transaction is not given a finite
		// lease while a long packet list is replayed.
		Transaction transaction = TransactionFactory.create(_transactionManager, Long.MAX_VALUE).transaction;
		// One context serves every component and keeps the source lookup name of the incoming
		// context; executeComponent overwrites its syncPacket before each dispatch.
		final OldReplicationInContext oldSingleOperationContext = new OldReplicationInContext(null, context.getSourceLookupName());
		
		try {
			// Iterate over replication packet list and execute
			for (IReplicationPacket component : oldContext.replicationPacket) {
				// Components run in list order against the same transaction, so a later packet
				// sees the effects of earlier ones.
				executeComponent(component, oldSingleOperationContext, transaction);
			}
			
			//commit
			commit(transaction);
			
		} catch (Exception e) {
			//abort on exception
			abort(transaction);
			
			// The original exception is rethrown after the abort; a failure inside abort is
			// dropped, so it never replaces this one.
			throw e;
		}
	}

	private void executeComponent(IReplicationPacket component,
			final OldReplicationInContext oldSingleOperationContext, Transaction transaction)
			throws Exception {
        // Only flat SyncPacket components are accepted; any other packet type, such as a nested
        // composite, throws UnsupportedOperationException, which makes inTransaction abort the
        // whole transaction.
        if (component instanceof SyncPacket) {

            final SyncPacket packet = (SyncPacket) component;
            // Set before filtering and dispatch so that the perform methods, which receive the
            // context, see the packet being applied.
            oldSingleOperationContext.syncPacket = packet;

            //DISCARD packets are not passed to the input filter
            if (packet.getOperation() != ReplicationOperationType.DISCARD)
                ((OldReplicationFilterManager) getEngine().getReplicationFilterManager()).invokeReplicationInputFilter(oldSingleOperationContext.getSourceLookupName(), packet);

            // WRITE, NOTIFY, TAKE and UPDATE each pass the shared transaction to the matching
            // perform method; any other operation, DISCARD included, does nothing after the filter
            // step.
            switch (packet.getOperation()) {
            case WRITE:
                performWriteEntry(packet.getValue(), packet.getDuration(), oldSingleOperationContext, transaction);
                break;
            case NOTIFY:
				performInsertNotifyTemplate((ITemplatePacket) packet.getValue(), packet.getDuration(), oldSingleOperationContext, transaction);
				break;
            case TAKE:
				performRemoveEntry((ITemplatePacket) packet.getValue(), oldSingleOperationContext, transaction);
				break;
            case UPDATE:
                performUpdateEntry(packet.getValue(), packet.getDuration(), oldSingleOperationContext, transaction);
                break;
            default:
                break;
            }
        } else {
            throw new UnsupportedOperationException("Cannot process nested CompositeReplicationPacket");
        }
    }
	
	
	private void commit(Transaction transaction) throws UnknownTransactionException, CannotCommitException, RemoteException {
		// The commit is bracketed by setting and unsetting the SpaceInitializationIndicator, the
		// same bracketing abort uses.
		SpaceInitializationIndicator.setInitializer();
		transaction.commit();
		SpaceInitializationIndicator.unsetInitializer();
	}
	
	private void abort(Transaction transaction) {
		// The null check lets abort run without a transaction; abort exceptions are swallowed so
		// they cannot hide the exception that triggered the abort.
		if (transaction != null) {
			SpaceInitializationIndicator.setInitializer();
			try {
				transaction.abort();
			} catch (Exception abortEx) {
				// abort failures are ignored
			}
			SpaceInitializationIndicator.unsetInitializer();
		}

	}

}
