/*
 * Holds a space's configuration as a serializable bean: its settings, its cluster policy, its
 * filters and a mirror-service flag, each written and read through plain accessors.
 */
package com.torvelio.core.admin;

import com.torvelio.core.JSpaceAttributes;
import com.torvelio.core.cluster.ClusterPolicy;
import com.torvelio.core.filters.FiltersInfo;

import java.io.Serializable;

/**
 * The configuration of a space: its settings, cluster and filters.
 */
public class SpaceConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private JSpaceAttributes dCacheProperties;

	private ClusterPolicy clusterPolicy;

	private FiltersInfo[] filtersInfo;

	/**
	 * False until it is set.
	 */
	private boolean mirrorServiceEnabled;

	public JSpaceAttributes getDCacheProperties() {
		return dCacheProperties;
	}

	public void setDCacheProperties(JSpaceAttributes dCacheProperties) {
		this.dCacheProperties = dCacheProperties;
	}

	public ClusterPolicy getClusterPolicy() {
		return clusterPolicy;
	}

	public void setClusterPolicy(ClusterPolicy clusterPolicy) {
		this.clusterPolicy = clusterPolicy;
	}

	/**
	 * Returns the stored array itself, so changes made through it change this configuration.
	 */
	public FiltersInfo[] getFiltersInfo() {
		return filtersInfo;
	}

	public void setFiltersInfo(FiltersInfo[] filtersInfo) {
		this.filtersInfo = filtersInfo;
	}

	/**
	 * Clustered means only that a cluster policy was set; setting the policy back to null makes
	 * the space count as unclustered.
	 */
	public boolean isClustered() {
		return clusterPolicy != null;
	}

	public boolean isMirrorServiceEnabled() {
		return mirrorServiceEnabled;
	}

	public void setMirrorServiceEnabled(boolean mirrorServiceEnabled) {
		this.mirrorServiceEnabled = mirrorServiceEnabled;
	}
}
