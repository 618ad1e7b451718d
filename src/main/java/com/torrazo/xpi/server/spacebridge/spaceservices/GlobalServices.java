/*
 * Reads and writes a single GlobalSettings entry in the space, keyed by uniqueID. Callers subclass
 * GlobalUpdater: updateGlobal builds the settings, and update stamps them with uniqueID and writes
 * them, so the next getGlobalSettings reads that entry. A static block picks the log module at
 * class load.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.data.GlobalSettings;

class GlobalServices {
	SpaceServices spaceServices;
	private Space space;
	/**
	 * The id used both to read the entry and to stamp every object written.
	 */
	private Integer uniqueID;

	void setSpace(Space space) {
		this.space = space;
	}

	GlobalServices(Integer uniqueID, SpaceServices ss) {
		this.uniqueID = uniqueID;
		spaceServices = ss;
	}

	private static LogModules module;

	static {
		final String cGlblModule = "SPACESERVICES_GLOBAL";
		try {
			module = LogModules.valueOf(cGlblModule);
		} catch (IllegalArgumentException e) {
			module = null;
		}
		if (module == null) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACESERVICES,"log module " + cGlblModule+ " not found, try to update mgxpi-logging.jar");
			module = LogModules.SPACESERVICES;
		} else {
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "LogModule " + module + " exist. Mgxpi-logging.jar is up-to-date");
		}

	}

	/**
	 * Reads the GlobalSettings object with this service's unique id.
	 */
	GlobalSettings getGlobalSettings() {
		GlobalSettings globalSettings = null;

		Logger.logMessage(LogLevel.LEVEL_TRACE, module,
				"getGlobalSettings started");
		try {
			// Failures are logged and null is returned.
			globalSettings = space.getGigaSpace().readById(
					GlobalSettings.class, uniqueID);
			Logger.logMessage(LogLevel.LEVEL_TRACE, module,
					"GlobalSettings found in space");
		} catch (Exception e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module,
					"getGlobalSettings failed to read [GlobalSettings] object",
					e, 0);
		}
		Logger.logMessage(LogLevel.LEVEL_TRACE, module,
				"getGlobalSettings finished");
		return globalSettings;
	}

	/**
	 * A null updater does nothing.
	 */
	void updateGlobalSettings(GlobalUpdater updater) {
		if (updater != null) {
			updater.update();
		}
	}

	/**
	 * As an inner class, its update uses the enclosing instance's space and uniqueID.
	 */
	public abstract class GlobalUpdater {
		public abstract GlobalSettings updateGlobal();

		void update() {
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "update - started");

			GlobalSettings aGlobalSettings = null;
			try {

				aGlobalSettings = updateGlobal();

				// Overwrites any id set by the subclass, so the write replaces the entry
				// getGlobalSettings reads; a null result throws here and is only logged.
				aGlobalSettings.setUniqueID(uniqueID);

				space.write(aGlobalSettings);
				Logger.logMessage(LogLevel.LEVEL_DEBUG, module,
						"update - GlobalSetting object updated in space");
			} catch (Exception e) {
				Logger.logMessage(LogLevel.LEVEL_ERROR, module,
						"update - failed to write object to space", e, 0);
			}

			Logger.logMessage(LogLevel.LEVEL_DEBUG, module,
					"update - finished");
		}
	}
}
