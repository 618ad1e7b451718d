package org.openspaces.core;

import com.torvelio.core.IJSpace;

import org.springframework.transaction.PlatformTransactionManager;

/**
 * Builds a {@link GigaSpace} over a space proxy, optionally bound to a transaction manager.
 */
public class GigaSpaceConfigurer {

	private final IJSpace space;
	private PlatformTransactionManager transactionManager;
	private GigaSpace gigaSpace;

	public GigaSpaceConfigurer(IJSpace space) {
		this.space = space;
	}

	public GigaSpaceConfigurer transactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		return this;
	}

	public GigaSpace gigaSpace() {
		if (gigaSpace == null) {
			gigaSpace = new DefaultGigaSpace(space, transactionManager);
		}
		return gigaSpace;
	}
}
