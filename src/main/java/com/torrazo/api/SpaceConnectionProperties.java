/*
 * Reads a space's connection settings from a properties file at the given path: lookup group,
 * locators, requester timeout in seconds and space name. load validates group and locators through
 * SpaceDiscoveryObject, then the space name, and logs each failure through the supplied logger
 * rather than throwing. Only a run that passes every check sets the loaded flag, so callers should
 * test isLoaded before trusting the getters.
 */
package com.torrazo.api;

import com.torrazo.ibolt.commons.logging.ExternalServicesLogger;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.xpi.server.common.SpaceDiscoveryObject;
import com.torrazo.xpi.server.common.Utils;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class SpaceConnectionProperties {
	private static final long serialVersionUID = 6900766589807419197L;

	public static final String SPACE_NAME_KEY_NAME = "SpaceName";
	public static final String LOOKUP_GROUP_KEY_NAME = "LookupGroupName";
	public static final String LOOKUP_LOCATORS_KEY_NAME = "LookupLocators";
	public static final String REQUESTER_TIMEOUT_SEC = "RequesterTimeoutSec";
		
	private String lookupGroup;
	private String lookupLocators; 
	private String spaceName;
	private int RequesterTimeoutSec;
	private ExternalServicesLogger logger;
	private String fileFullPath;
	private boolean loaded;
	
	public SpaceConnectionProperties(String fileFullPath, ExternalServicesLogger logger) {
		this.fileFullPath = fileFullPath;
		this.logger = logger;
	}
	
	public void load() {
		// Format template where each message is passed as the %s argument, e.g. "started" gives
		// "SpaceConnectionProperties.load - started.".
		String methodName = this.getClass().getSimpleName() + ".load - %s.";
		String msg = "";
		
		msg = String.format(methodName, "started");
		logger.logWrapped(LogLevel.LEVEL_TRACE, msg);
		
		File file = new File(fileFullPath);
		// A missing file logs an error and returns before any reader is opened, leaving loaded
		// false.
		if (!file.exists()) {
			msg = String.format("mgreq.ini file not found." + "Looking in [%s] location", file.getAbsolutePath());
			msg = String.format(methodName, msg);
			logger.logWrapped(LogLevel.LEVEL_ERROR, msg);
			return;
		}
		
		msg = String.format(methodName, file.getAbsolutePath() + " located in file system");
		logger.logWrapped(LogLevel.LEVEL_DEBUG, msg);
		
		Reader reader = null;
		try {

			reader = new FileReader(file);
			Properties prop = new Properties();
			prop.load(reader);

			msg = String.format(methodName, "all properties loaded");
			logger.logWrapped(LogLevel.LEVEL_DEBUG, msg);
			
			// getProperty returns null for an absent key, so a missing group or locators key
			// throws here, lands in the outer catch and the load fails.
			lookupGroup = prop.getProperty(LOOKUP_GROUP_KEY_NAME).trim();
			lookupLocators = prop.getProperty(LOOKUP_LOCATORS_KEY_NAME).trim();
			// Kept when the timeout key is absent: the trim then throws, the inner catch logs it
			// and the value stays "0".
			String sRequsterTimeoutSec = "0";
			try {
				sRequsterTimeoutSec = prop.getProperty(REQUESTER_TIMEOUT_SEC).trim();
			}
			catch (Exception e) {
				logger.logWrapped(LogLevel.LEVEL_ERROR,REQUESTER_TIMEOUT_SEC +"  is missing. default initialized. ");

			}
			// A present but non-numeric value throws NumberFormatException into the outer catch,
			// so the load fails.
			RequesterTimeoutSec =  Integer.parseInt(sRequsterTimeoutSec);
			SpaceDiscoveryObject discovery = new SpaceDiscoveryObject(lookupGroup, lookupLocators);
			
			SpaceDiscoveryObject.DiscoveryMode mode = discovery.getMode();
			
			// Only the two modes below get a specific message; any other invalid mode returns
			// without one, and loaded stays false either way.
			if (!discovery.isValid()) {
				switch (mode) {
					case Ilegal:
						msg = String.format(methodName, "group and locators are empty." + "Provide at least one of them");
						logger.logWrapped(LogLevel.LEVEL_ERROR, msg);
						break;
					case LocatorsIllegal:
						msg = String.format(methodName, "locators in illegal format." + "Expected format:host1[:port1],host2[:port2],..");
						logger.logWrapped(LogLevel.LEVEL_ERROR, msg);					
						break;
				}
				return;
			}
			
			// A missing SpaceName key throws into the outer catch; a present but blank one is
			// rejected below.
			spaceName = prop.getProperty(SPACE_NAME_KEY_NAME).trim();	
			if (Utils.isEmptyOrBlank(spaceName)) {
				msg = String.format(methodName, "SpaceName missing");
				logger.logWrapped(LogLevel.LEVEL_ERROR, msg);
				return;
			}
			
			msg = String.format(methodName, "Space properties loaded successfully");
			logger.logWrapped(LogLevel.LEVEL_DEBUG, msg);		

			loaded = true;
		} catch (Exception e) {
			logger.logError(e);
		} finally {
			// Closes the reader on every path once it was opened, including the early returns
			// above.
			if (reader != null){
				try {
					reader.close();
					msg = String.format(methodName, "file reader closed");
					logger.logWrapped(LogLevel.LEVEL_DEBUG, msg);
				} catch (IOException e) {
					logger.logError(e);
				}
				
			}
		}
	}
	
	public boolean isLoaded() {
		return loaded;
	}

	public String getFileFullPath() {
		return fileFullPath;
	}

	public String getLookupGroup() {
		return lookupGroup;
	}

	public String getLookupLocators() {
		return lookupLocators;
	}

	public String getSpaceName() {
		return spaceName;
	}

	public int getRequesterTimeoutSec() {
		return RequesterTimeoutSec;
	}
}
