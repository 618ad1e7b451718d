package com.torvelio.core.cluster;

import java.io.Serializable;

/**
 * How the proxies of a cluster spread operations over its members.
 */
public class LoadBalancingPolicy implements Serializable {

	private static final long serialVersionUID = 1L;

	/** whether each entry belongs to the member its routing value names */
	public boolean m_ApplyOwnership;
}
