package com.torvelio.tools;

import com.mileren.cluster.activeelection.ISpaceModeListener;
import com.mileren.cluster.activeelection.SpaceMode;
import com.mileren.internal.remote.RemoteSpaceProxy;
import com.torvelio.core.IJSpace;
import com.torvelio.core.admin.IInternalRemoteJSpaceAdmin;
import com.torvelio.tools.spacebrowser.SpaceBrowser;
import com.torvelio.tools.spacebrowser.utils.JSpaceUIUtils;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.lookup.ServiceID;

/**
 * Keeps the primary or backup mode of each space the window follows, as the space's admin tells
 * it and each change of it, and shows it in the space browser.
 */
public class PrimaryBackupIndicationListener {

	private static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");

	private static final PrimaryBackupIndicationListener instance = new PrimaryBackupIndicationListener();

	private final Map<ServiceID, SpaceMode> spaceModes = new ConcurrentHashMap<ServiceID, SpaceMode>();

	public static PrimaryBackupIndicationListener getInstance() {
		return instance;
	}

	/** Follows the space: until its admin tells its mode, it has none. */
	public void addSpace(IJSpace space, final ServiceID spaceID) {
		spaceModes.putIfAbsent(spaceID, SpaceMode.NONE);
		ISpaceModeListener listener = new ISpaceModeListener() {
			public void beforeSpaceModeChange(SpaceMode newMode) {
			}

			public void afterSpaceModeChange(SpaceMode newMode) {
				setSpaceMode(spaceID, newMode);
			}
		};
		try {
			RemoteSpaceProxy.exportOnce(listener);
			setSpaceMode(spaceID, ((IInternalRemoteJSpaceAdmin) space.getAdmin()).addSpaceModeListener(listener));
		} catch (RemoteException | RuntimeException e) {
			LOGGER.log(Level.FINE, "The mode of space " + spaceID + " is not told", e);
		}
	}

	public void setSpaceMode(ServiceID spaceID, SpaceMode spaceMode) {
		spaceModes.put(spaceID, spaceMode);
		SpaceBrowser.getInstance().setSpaceMode(spaceID, JSpaceUIUtils.getSpaceModeValue(spaceMode));
	}

	/** @return the space's mode, or null for a space not followed */
	public SpaceMode getSpaceMode(ServiceID spaceID) {
		return spaceModes.get(spaceID);
	}
}
