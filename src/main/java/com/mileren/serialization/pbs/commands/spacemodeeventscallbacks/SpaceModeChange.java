package com.mileren.serialization.pbs.commands.spacemodeeventscallbacks;

import com.mileren.cluster.activeelection.SpaceMode;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;

/**
 * Stand-in: tells the bridge's callback of a space mode change. This program lacks the bridge's
 * dispatcher, so no callback is active.
 *
 * @return whether the callback is active
 */
public class SpaceModeChange {

	public static boolean execute(DispatcherObjectProxy callback, boolean before, SpaceMode newMode) {
		return false;
	}
}
