/*
 * Adapts a Jini transaction manager to Spring's AbstractPlatformTransactionManager. doBegin
 * creates a Jini transaction and binds a holder for it to the thread, keyed by this manager.
 * getCurrentTransaction reads that binding for the space proxies, and commit, rollback, suspend,
 * resume and cleanup all act on the same binding. Spring's base class calls doGetTransaction and
 * isExistingTransaction to decide whether to join the bound transaction or call doBegin.
 */
package org.openspaces.core.transaction.manager;

import net.jini.core.lease.Lease;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionFactory;
import net.jini.core.transaction.server.TransactionManager;

import org.springframework.transaction.CannotCreateTransactionException;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionSystemException;
import org.springframework.transaction.UnexpectedRollbackException;
import org.springframework.transaction.support.AbstractPlatformTransactionManager;
import org.springframework.transaction.support.DefaultTransactionStatus;
import org.springframework.transaction.support.ResourceHolderSupport;
import org.springframework.transaction.support.SmartTransactionObject;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * A Spring transaction manager over a Jini transaction manager: each Spring transaction is a Jini
 * transaction bound to the thread, which the GigaSpace proxies built with this manager join.
 * Timeouts are in seconds.
 */
public class DistributedJiniTransactionManager extends AbstractPlatformTransactionManager {
	private static final long serialVersionUID = 1L;

	private final transient TransactionManager transactionManager;

	/**
	 * The resource bound to the thread. ResourceHolderSupport gives it the rollback-only flag that
	 * JiniTransactionObject reads.
	 */
	private static class JiniTransactionHolder extends ResourceHolderSupport {
		final Transaction transaction;

		JiniTransactionHolder(Transaction transaction) {
			this.transaction = transaction;
		}
	}

	/**
	 * Spring's per-call transaction object. Its holder is the one already bound, or null until
	 * doBegin. Reporting rollback-only lets Spring see that a participant marked the shared
	 * transaction for rollback.
	 */
	private static class JiniTransactionObject implements SmartTransactionObject {
		JiniTransactionHolder holder;

		public boolean isRollbackOnly() {
			return holder != null && holder.isRollbackOnly();
		}

		public void flush() {
		}
	}

	public DistributedJiniTransactionManager(TransactionManager transactionManager) {
		this.transactionManager = transactionManager;
	}

	/** The Jini transaction bound to the calling thread, null outside a transaction. */
	public Transaction getCurrentTransaction() {
		// Keyed by this manager, so two managers used on one thread keep separate transactions.
		JiniTransactionHolder holder = (JiniTransactionHolder) TransactionSynchronizationManager.getResource(this);
		return holder == null ? null : holder.transaction;
	}

	@Override
	protected Object doGetTransaction() {
		JiniTransactionObject txObject = new JiniTransactionObject();
		txObject.holder = (JiniTransactionHolder) TransactionSynchronizationManager.getResource(this);
		return txObject;
	}

	@Override
	protected boolean isExistingTransaction(Object transaction) {
		return ((JiniTransactionObject) transaction).holder != null;
	}

	@Override
	protected void doBegin(Object transaction, TransactionDefinition definition) {
		// determineTimeout gives the definition's timeout in seconds, or the default. A value of
		// zero or less makes the lease Lease.FOREVER; for example, 30 seconds becomes a 30000 ms
		// lease.
		int timeout = determineTimeout(definition);
		try {
			Transaction.Created created = TransactionFactory.create(transactionManager,
					timeout > 0 ? timeout * 1000L : Lease.FOREVER);
			JiniTransactionHolder holder = new JiniTransactionHolder(created.transaction);
			holder.setSynchronizedWithTransaction(true);
			// Binding here lets getCurrentTransaction see the new transaction. Spring's
			// bindResource throws if a resource is already bound for this key.
			TransactionSynchronizationManager.bindResource(this, holder);
			((JiniTransactionObject) transaction).holder = holder;
		} catch (Exception e) {
			throw new CannotCreateTransactionException("Could not create a Jini transaction", e);
		}
	}

	@Override
	protected Object doSuspend(Object transaction) {
		((JiniTransactionObject) transaction).holder = null;
		// Clears the object's holder and hands the unbound holder to Spring, which passes it back
		// to doResume.
		return TransactionSynchronizationManager.unbindResource(this);
	}

	@Override
	protected void doResume(Object transaction, Object suspendedResources) {
		TransactionSynchronizationManager.bindResource(this, suspendedResources);
	}

	@Override
	protected void doCommit(DefaultTransactionStatus status) {
		try {
			((JiniTransactionObject) status.getTransaction()).holder.transaction.commit();
		} catch (net.jini.core.transaction.CannotCommitException e) {
			// CannotCommitException means the Jini manager aborted the transaction instead, which
			// Spring reports as an unexpected rollback.
			throw new UnexpectedRollbackException("Jini transaction rolled back instead of committed", e);
		} catch (Exception e) {
			throw new TransactionSystemException("Could not commit the Jini transaction", e);
		}
	}

	@Override
	protected void doRollback(DefaultTransactionStatus status) {
		try {
			((JiniTransactionObject) status.getTransaction()).holder.transaction.abort();
		} catch (Exception e) {
			throw new TransactionSystemException("Could not roll back the Jini transaction", e);
		}
	}

	@Override
	protected void doSetRollbackOnly(DefaultTransactionStatus status) {
		((JiniTransactionObject) status.getTransaction()).holder.setRollbackOnly();
	}

	@Override
	protected void doCleanupAfterCompletion(Object transaction) {
		// Spring calls this only for transactions this manager began. Unbinding lets the next call
		// on the thread start with no transaction bound.
		TransactionSynchronizationManager.unbindResource(this);
	}
}
