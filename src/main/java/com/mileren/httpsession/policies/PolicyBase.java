package com.mileren.httpsession.policies;

import com.mileren.client.transaction.DistributedTransactionManagerProvider;
import com.mileren.executor.SpaceTask;
import com.torvelio.core.IJSpace;

import java.rmi.RemoteException;
import java.util.ArrayList;

import net.jini.core.lease.LeaseDeniedException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;
import net.jini.core.transaction.TransactionFactory;
import net.jini.core.transaction.server.TransactionManager;

/**
 * Abstract Mileren space transaction.
 * Session data modification related task performed on Gigaspace, optionally inside a transaction.
 *
 */
public abstract class PolicyBase<T> implements SpaceTask<ArrayList<String>>{
	private static final long serialVersionUID = 1L;

	private TransactionManager embeddedTxnManager;
	/**
	 * transient, so the provider is not sent along when the task is serialized; the manager it
	 * produced is.
	 */
	private transient DistributedTransactionManagerProvider provider;
	private String routing;
	protected T changes;
	protected String sessionBaseName;
	private Long readTimeout;
	private Long sessionLease;
	private Boolean enableTransaction;

	/**
	 * Constructor.
	 * 
	 * @param routing globally unique session id.
	 * @param changes object contains changes for modification.
	 * @throws TransactionException
	 */
	public PolicyBase(String routing, T changes) throws TransactionException {
		if (routing == null || routing.isEmpty()) {
			throw new IllegalArgumentException("routing can not be null or empty");
		}
		init();
		this.routing = routing;
		this.changes = changes;
	}

	public PolicyBase(String routing, T changes, String sessionBaseName) throws TransactionException {
		if (routing == null || routing.isEmpty()) {
			throw new IllegalArgumentException("routing can not be null or empty");
		}
		init();
		this.routing = routing;
		this.changes = changes;
		this.sessionBaseName = sessionBaseName;
	}

	/**
	 * Inits transaction manager.
	 * @throws TransactionException
	 */
	private void init() throws TransactionException {
		provider = new DistributedTransactionManagerProvider();
		embeddedTxnManager = provider.getTransactionManager();
	}

	/**
	 * Creates a transaction.
	 * 
	 * @return the new transaction instance.
	 * @throws LeaseDeniedException
	 * @throws RemoteException
	 */
	private Transaction createTransaction() throws LeaseDeniedException, RemoteException {

		// sessionLease is unboxed as the lease duration, so it must be set when transactions are
		// enabled.
		return TransactionFactory.create(embeddedTxnManager, sessionLease).transaction;
	}

	/**
	 * Creates a transaction if transaction is enabled and calls the onChange method.
	 * Failures of onChange or of the commit abort the transaction and are rethrown.
	 * 
	 * @param space space proxy to grid
	 * @param tx ignored; a new transaction is created when enabled
	 * @return result of onChange
	 * @throws Exception
	 */
	@Override
	public final ArrayList<String> execute(IJSpace space, Transaction tx) throws Exception
	{
		ArrayList<String> result = new ArrayList<String>();
		try
		{
			// The caller's transaction is discarded; only a transaction created here is used.
			tx = null;
			// enableTransaction is unboxed, so it must be set before execute runs.
			if (enableTransaction)
				tx = createTransaction();
			try
			{
				// May be null when the strategy had no changes.
				result = onChange(space, tx);

				// A failed commit falls into the catch below, which aborts the transaction.
				if (enableTransaction)
					tx.commit();
			}
			catch (Exception e)
			{
				if (enableTransaction)
					tx.abort();
				throw e;
			}
			return result;
		}
		catch (LeaseDeniedException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
	}
	
	/**
	 * Overriding method to modify or remove session.
	 *
	 * @return result list of the modification.
	 * @throws Exception  when modification process fails to perform or transaction is not in correct state.
	 */
	public abstract ArrayList<String> onChange(IJSpace space, Transaction tx) throws Exception;

	public Long getReadTimeout() {
	    return readTimeout;
	}
	public void setReadTimeout(Long readTimeout) {
	    this.readTimeout = readTimeout;
	}

	public Long getSessionLease() {
	    return sessionLease;
	}
	public void setSessionLease(Long sessionLease) {
	    this.sessionLease = sessionLease;
	}

	public String getRouting() {
	    return routing;
	}

	public Boolean isEnableTransaction() {
		return enableTransaction;
	}

	public void setEnableTransaction(Boolean enableTransaction) {
		this.enableTransaction = enableTransaction;
	}
}
