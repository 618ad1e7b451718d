/*
 * Wraps a SpaceServices instance with logged operations for joining a space, probing whether a
 * space and its connection are usable, dropping the connection, and starting or stopping projects.
 * Subclasses pass in the log module and a name through the protected constructor. They must assign
 * spaceServices before connect, disconnect or the project methods run, because those call it
 * directly. Results go back to callers as integer codes: connect returns a discovery-mode value,
 * getConnectionStatus returns a ConnectionStatus value, and the project methods pass on the codes
 * from SpaceServices. connect, getConnectionStatus and disconnect log failures under the
 * subclass's module, while the two project methods catch nothing.
 */
package com.torrazo.xpi.server.entities;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.SpaceDiscoveryObject;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.spacebridge.spaceservices.Admin;
import com.torrazo.xpi.server.spacebridge.spaceservices.ProjectServices;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;

public class ExternalAppEntity
{

	/**
	 * Defines possible connection Statuses to Space
	 */
	public enum ConnectionStatus
	{

		/**
		 * These are the codes getConnectionStatus returns; the -10 of GENERAL_ERROR is also the
		 * fallback that connect returns and the code disconnect logs on failure.
		 */
		OK(0), SPACE_NOT_FOUND(-1), WRONG_CONNECTION(-2), GENERAL_ERROR(-10);

		public int value;

		private ConnectionStatus(int value)
		{
			this.value = value;
		}
	}

	protected LogModules module;
	/**
	 * Prefix for the connect and disconnect log lines.
	 */
	private String name;
	/**
	 * Assigned by subclasses; every operation except gc and the blank-argument path of
	 * getConnectionStatus calls through it.
	 */
	protected SpaceServices spaceServices;

	protected ExternalAppEntity(LogModules module, String name)
	{
		this.module = module;
		this.name = name;
	}

	/**
	 * Connects to the Space with the specified parameters
	 * 
	 * @param space
	 *            the name of the Space
	 * @param group
	 *            the group parameter of the Space
	 * @param locators
	 *            the locators parameter of the Space
	 * @return the value of the resulting discovery mode, or -10 if an unexpected error occurred before it was known.
	 */
	public int connect(String space, String group, String locators)
	{
		// Stays -10 if initGS or getMode throws before the mode is known.
		int result = -10;
		String methodParam = String.format("Space:[%s],Group:[%s],Locators:[%s]", space, group, locators);
		// Builds a two-stage format: the name is filled in now and a literal "%s" is left for the
		// status text of each log line. With name "App", the first line reads "App.connect -
		// started.Space:[s],Group:[g],Locators:[l]".
		String methodFormat = String.format("%s.connect - ", name) + "%s." + methodParam;
		String message = String.format(methodFormat, "started");
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, message);
		try
		{
			SpaceDiscoveryObject discoveryObject = spaceServices.initGS(space, group, locators);
			SpaceDiscoveryObject.DiscoveryMode mode = discoveryObject.getMode();
			// The mode value is returned even when discovery is invalid, so the caller learns
			// which check failed.
			result = mode.value;
			if (discoveryObject.isValid())
			{
				message = String.format(methodFormat, "connected to space successfully");
				Logger.logMessage(LogLevel.LEVEL_INFO, module, message);
			}
			else
			{
				// Only the Ilegal and LocatorsIllegal modes get a specific text; for any other
				// mode, message still holds the "started" line when it is logged as an error.
				switch (mode)
				{
					case Ilegal:
						message = String.format(methodFormat, "group and locators are empty.Provide at least one of them");
						break;
					case LocatorsIllegal:
						message = String.format(methodFormat, "locators in illegal format.Expected format:host1[:port1],host2[:port2],...");
						break;
				}
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, message);
			}
		}
		catch (Exception e)
		{
			message = String.format(methodFormat, "unexpected error");
			// The error is logged with result, which is still -10 unless the mode was read before
			// the exception.
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, message, e, result);
		}
		return result;
	}

	/**
	 * Checks the existing connection to the specified Space
	 * 
	 * @param space
	 *            the name of the Space
	 * @param group
	 *            the group parameter of the Space
	 * @param locators
	 *            the locators parameter of the Space
	 * @return integer code that indicates if connection to the Space exists. <br>
	 *         0 if the connection is OK, -1 if Space not found, -2 if wrong connection, otherwise -10.
	 */
	public int getConnectionStatus(String space, String group, String locators)
	{
		String methodParam = String.format("Space:[%s],Group:[%s],Locators:[%s]", space, group, locators);
		String methodFormat = "getConnectionStatus - %s." + methodParam;
		String message = String.format(methodFormat, "started");
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, message);
		// Returned as is when the arguments fail the blank check below.
		ConnectionStatus result = ConnectionStatus.GENERAL_ERROR;
		// A space name is required, plus at least one of group or locators. For example, space "s"
		// with group "" and locators "" returns -10 without contacting any space.
		if (Utils.isEmptyOrBlank(space) || (Utils.isEmptyOrBlank(group) && Utils.isEmptyOrBlank(locators)))
		{
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, String.format(methodFormat, result.name()));
			return result.value;
		}
		else
		{
			// A separate Admin, built from a new discovery object, checks liveness apart from the
			// connection held by spaceServices.
			SpaceDiscoveryObject spaceDiscoveryObject = new SpaceDiscoveryObject(group, locators);
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(methodFormat, spaceDiscoveryObject));
			Admin admin = new Admin(spaceDiscoveryObject);
			try
			{
			if (admin.isSpaceAlive(space))
			{
				try
				{
					// For a live space, a true counter check gives OK (0) and false gives
					// WRONG_CONNECTION (-2). An exception also counts as a wrong connection, and
					// the held connection is then cleared.
					result = spaceServices.isCounterExists() ? ConnectionStatus.OK : ConnectionStatus.WRONG_CONNECTION;
				}
				catch (Exception e)
				{
					result = ConnectionStatus.WRONG_CONNECTION;
					spaceServices.cleanGS();
				}
			}
			else
			{
				result = ConnectionStatus.SPACE_NOT_FOUND;
				// The space is not alive, so the connection held by spaceServices is dropped.
				spaceServices.cleanGS();
			}
			}
			finally
			{
				// The Admin is closed on every outcome, including when cleanGS throws.
				admin.close();
			}
		}
		message = String.format(methodFormat, result.name());
		Logger.logMessage(LogLevel.LEVEL_INFO, module, message);
		return result.value;
	}

	/**
	 * Performs clean up and disconnects from Space.
	 */
	public void disconnect()
	{
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, name + ".disconnect disconnecting from Space");
		// A failed cleanGS is logged with code -10 and not rethrown, so callers cannot tell
		// failure from success.
		try
		{
			spaceServices.cleanGS();
			Logger.logMessage(LogLevel.LEVEL_INFO, module, name + ".disconnect disconnected successfully");
		}
		catch (Exception e)
		{
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, name + ".disconnect failed to disconnect from Space", e, -10);
		}
	}

	/**
	 * Stops the specified project.
	 * 
	 * @param timeout
	 *            in seconds
	 */
	public int stopProject(String projectName, int timeout)
	{
		String methodParam = String.format("Project:[%s],Timeout:[%d seconds]", projectName, timeout);
		String methodFormat = "stopProject - %s." + methodParam;
		String message = String.format(methodFormat, "started");
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, message);
		// The code from spaceServices is returned unchanged; only 0 is logged as success, and
		// timeout is passed on in seconds.
		int retCode = spaceServices.stopProject(projectName, timeout);
		if (retCode == 0)
		{
			message = String.format(methodFormat, "finished successfully");
			Logger.logMessage(LogLevel.LEVEL_INFO, module, message);
		}
		else
		{
			message = String.format(methodFormat, "failed");
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, message);
		}
		return retCode;
	}

	/**
	 * Passes configXml and the restart flag to startServers, with System.out as its output stream,
	 * and returns the result's code. Only OK is logged as success.
	 */
	protected int startProject(String configXml, boolean restart)
	{
		String methodFormat = "startProject Parameters{configXML:%s} %s";
		String message = String.format(methodFormat, configXml, "started");
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, message);
		ProjectServices.StartProjectResult result = spaceServices.startServers(configXml, restart, System.out);
		if (result == ProjectServices.StartProjectResult.OK)
		{
			message = String.format(methodFormat, configXml, "sent to space successfully");
			Logger.logMessage(LogLevel.LEVEL_INFO, module, message);
		}
		else
		{
			message = String.format(methodFormat, configXml, "failed to sent to space.Reason:" + result);
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, message);
		}
		return result.code;
	}

	/**
	 * Logs used heap bytes before and after requesting a collection; the JVM may ignore System.gc,
	 * so the two figures can match.
	 */
	public void gc()
	{
		MemoryUsage usage = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "before gc info : " + usage.getUsed());
		System.gc();
		usage = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "after  gc info : " + usage.getUsed());
	}
}
