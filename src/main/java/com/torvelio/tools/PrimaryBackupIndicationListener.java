package com.torvelio.tools;

import com.mileren.cluster.activeelection.SpaceMode;
import com.torvelio.core.IJSpace;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.jini.core.lookup.ServiceID;

/**
 * Keeps the primary or backup mode of each clustered space the window follows.
 */
public class PrimaryBackupIndicationListener {

	private static final PrimaryBackupIndicationListener instance = new PrimaryBackupIndicationListener();

	private final Map<ServiceID, SpaceMode> spaceModes = new ConcurrentHashMap<ServiceID, SpaceMode>();

	public static PrimaryBackupIndicationListener getInstance() {
		return instance;
	}

	/** Follows the space; until its mode is told, it has none. */
	public void addSpace(IJSpace space, ServiceID spaceID) {
		spaceModes.putIfAbsent(spaceID, SpaceMode.NONE);
	}

	public void setSpaceMode(ServiceID spaceID, SpaceMode spaceMode) {
		spaceModes.put(spaceID, spaceMode);
	}

	/** @return the space's mode, or null for a space not followed */
	public SpaceMode getSpaceMode(ServiceID spaceID) {
		return spaceModes.get(spaceID);
	}
}
