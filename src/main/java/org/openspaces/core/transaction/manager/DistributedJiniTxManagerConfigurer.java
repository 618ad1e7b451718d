package org.openspaces.core.transaction.manager;

import com.torvelio.core.client.LocalTransactionManager;

import org.springframework.transaction.PlatformTransactionManager;

/**
 * Builds the Spring transaction manager over the Jini transaction manager that spans the spaces
 * of this JVM.
 */
public class DistributedJiniTxManagerConfigurer {

	private int defaultTimeout = -1;
	private DistributedJiniTransactionManager transactionManager;

	/** The timeout, in seconds, of transactions whose definition sets none. */
	public DistributedJiniTxManagerConfigurer defaultTimeout(int defaultTimeout) {
		this.defaultTimeout = defaultTimeout;
		return this;
	}

	public PlatformTransactionManager transactionManager() {
		if (transactionManager == null) {
			transactionManager = new DistributedJiniTransactionManager(LocalTransactionManager.getInstance(null));
			if (defaultTimeout > 0) {
				transactionManager.setDefaultTimeout(defaultTimeout);
			}
		}
		return transactionManager;
	}

	/** Lets go of the manager; the Jini manager it used lives in this JVM and needs no release. */
	public void destroy() {
		transactionManager = null;
	}
}
