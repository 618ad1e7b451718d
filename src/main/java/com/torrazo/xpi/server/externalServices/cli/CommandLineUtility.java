/*
 * Command-line entry point that turns an argument array into one deployment or project operation
 * and, once an executor has run, exits with status 0 or 1. main prints a banner to standard output
 * and tries to attach the server log. It then resolves args[0] to a Command and parses the
 * remaining flag/value pairs with initParameters. Finally it hands the module and logger to each
 * executor and runs the one mapped to the command through execute. The executor map, the cached
 * help text and the success flag are static, built or set lazily, and shared across the process.
 */
package com.torrazo.xpi.server.externalServices.cli;

import com.torrazo.ibolt.commons.logging.ExternalServicesLogger;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.ibolt.commons.logging.LoggerConfigurationLocator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

public class CommandLineUtility {

	/**
	 * Seconds stored under TIMEOUT when no -timeout flag is given. It is stored as an Integer,
	 * whereas a timeout from the command line is stored as the raw String.
	 */
	private final static Integer DEFAULT_TIMEOUT = 60;
	/**
	 * Description line format: a tab, the parameter name left-justified in 20 columns, another
	 * tab, then its description.
	 */
	private final static String PARAMETER_DESCRIPTION_MESSAGE = "\t%-20s\t%s\n";
	private static String helpMessage = null;
	/**
	 * Result of the execute call made from main. It stays false if the executor throws, so the
	 * process then exits with status 1.
	 */
	private static boolean success = false;
	static private Map<Command, AbstractExecutor> executors = null;
	private static final LogModules MODULE = LogModules.EXTERNAL;
	/**
	 * True only after the server log config has been located and the logger initialized. Executors
	 * receive the module and logger only when it is set.
	 */
	static private boolean loggerInitialized = false;
	static int lineSize;
	private static ExternalServicesLogger logger;

	/**
	 * inits parameter description message
	 */
	private static String helpMessage() {
		// Built once and cached. For each parameter except COMMAND it appends a usage token such
		// as "-jar-path [JAR_PATH] " and a padded description line, so flags appear in enum
		// declaration order.
		if (helpMessage == null) {
			helpMessage = "USAGE: [COMMAND] ";
			String parameterHelpMessage = new String();
			for (DeployParameter parameter : DeployParameter.values()) {
				if (parameter != DeployParameter.COMMAND) {
					helpMessage += "-";
					helpMessage += parameter.parameter;
					helpMessage += " ";
					helpMessage += "[" + parameter + "]";
					helpMessage += " ";
					String parameterMessage = String.format(
							PARAMETER_DESCRIPTION_MESSAGE, parameter,
							parameter.description);
					parameterHelpMessage += parameterMessage;
				}
			}
			helpMessage += "\n\n";
			helpMessage += parameterHelpMessage;
			helpMessage += "\n-group or –locators parameter must be present exclusively in start-servers or deploy-and-start commands\n";
			helpMessage += "Examples:\n\n";
			helpMessage += "\tdeploy -jar-path c:\\GigaSpace\\deploy\\mgxpi-gs.jar\n";
			helpMessage += "\tundeploy -pu-name mgxpi-gs -group MagixXPI-4.0.0_DevHost-Win7\n";
			helpMessage += "\tstart-servers -startup-config-file c:\\MagicXPI\\config\\start.xml -space-name MAGIC_SPACE -group MagixXPI-4.0.0_DevHost-Win7 -timeout 60\n";
			helpMessage += "\tstop-project -project Project1 -space-name MAGIC_SPACE -group MagixXPI-4.0.0_DevHost-Win7 -timeout 60\n";
			helpMessage += "\tdeploy-and-start -jar-path c:\\GigaSpace\\deploy\\mgxpi-gs.jar -startup-config-file c:\\\\MagicXPI\\\\config\\\\start.xml -space-name MAGIC_SPACE -group MagixXPI-4.0.0_DevHost-Win7 -timeout 60\n";
		}
		return helpMessage;
	}

	/**
	 * inits executor map
	 */
	static private Map<Command, AbstractExecutor> initExecutors() {
		// Filled on first use with five executors, each keyed by its getCommand value. Later calls
		// return the same instances, so the logger and module set on them in main are what execute
		// runs with.
		if (executors == null) {
			executors = new HashMap<CommandLineUtility.Command, AbstractExecutor>();
			AbstractExecutor executor = null;
			/** DEPLOY **/
			executor = new DeployExecutor();
			executors.put(executor.getCommand(), executor);
			/** DEPLOY_AND_START **/
			executor = new DeployAndStartExecutor();
			executors.put(executor.getCommand(), executor);
			/** START_SERVER **/
			executor = new ProjectStartExecutor();
			executors.put(executor.getCommand(), executor);
			/** UNDEPLOY **/
			executor = new UndeployExecutor();
			executors.put(executor.getCommand(), executor);
			/** STOP_PROJECT **/
			executor = new ShutdownExecutor();
			executors.put(executor.getCommand(), executor);
		}
		return executors;
	}

	/**
	 * inits parameters for command line utility
	 * 
	 * @param command
	 * @param args
	 * @param startIndex
	 * @return null in case of error otherwise deploy parameters map
	 */
	public static Map<DeployParameter, Object> initParameters(Command command,
			String[] args, int startIndex) {

		Map<DeployParameter, Object> parameters = new HashMap<DeployParameter, Object>();
		parameters.put(DeployParameter.COMMAND, command);

		// Arguments are consumed in pairs starting at startIndex. Example: {"undeploy",
		// "-pu-name", "mgxpi-gs", "-group", "G"} with startIndex 1 gives PU_NAME="mgxpi-gs" and
		// GROUP="G", then TIMEOUT=60 is added. A repeated flag overwrites the earlier value.
		for (int index = startIndex; index <= (args.length - 1); index += 2) {
			String arg = args[index];
			// A token at a flag position that does not start with "-", such as a value given
			// without its flag, stops parsing. The usage text is logged, and null tells the caller
			// to abort.
			if (arg.startsWith("-") == false) {
				logger.logWrapped(LogLevel.LEVEL_ERROR,
						"Illegal parameter %s\n", arg);
				logger.logMessages(LogLevel.LEVEL_ERROR,
						helpMessage().split("\r\n"));
				return null;
			}
			String parameter = arg.substring(1);
			// the last parameter may come without a value
			String value = (index + 1 < args.length) ? args[index + 1] : null;
			// Matches either the enum name or the flag text, ignoring case, so -JAR_PATH and
			// -jar-path are equivalent.
			DeployParameter deployParameter = DeployParameter
					.parameterOf(parameter);
			// Rejects both an unknown flag name and a trailing flag that has no value after it.
			if (deployParameter == null || value == null) {
				logger.logWrapped(LogLevel.LEVEL_ERROR,
						"Illegal parameter [%s] with [%s]\n", parameter, value);
				logger.logMessages(LogLevel.LEVEL_ERROR,
						helpMessage().split("\r\n"));
				return null;
			}
			parameters.put(deployParameter, value);
		}

		// Explicit timeouts stay Strings here; DeployExecutor and ShutdownExecutor convert them to
		// Integer during validation.
		if (parameters.get(DeployParameter.TIMEOUT) == null) {
			parameters.put(DeployParameter.TIMEOUT, DEFAULT_TIMEOUT);
		}
		return parameters;
	}

	public static void main(String args[]) {

		String separator = "*************************************************************************************";
		lineSize = separator.length();
		logger = new ExternalServicesLogger(System.out, MODULE, false,
				lineSize);
		logger.log(LogLevel.LEVEL_INFO, separator);
		logger.logWrapped(LogLevel.LEVEL_INFO, "");
		logger.logWrapped(LogLevel.LEVEL_INFO,
				"                      Magic xpi Command Line Utility started");
		logger.logWrapped(LogLevel.LEVEL_INFO, "");
		logger.log(LogLevel.LEVEL_INFO, separator);
		logger.logWrapped(LogLevel.LEVEL_INFO, "");

		// Reset before the attempt so that an exception anywhere in the block below leaves the
		// flag false.
		loggerInitialized = false;
		try {
			// Init deploy logger
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			PrintStream ps = new PrintStream(out);
			String configFile = LoggerConfigurationLocator
					.locateConfigFile(ps);
			logger.logMessages(LogLevel.LEVEL_DEBUG,
					out.toString().split("\n"));
			Logger.initLogger(configFile, 1);
			logger.logWrapped(LogLevel.LEVEL_DEBUG,
					"Logger initialized");
			/** Entry banner to XPI Server log **/
			Logger.logMessage(LogLevel.LEVEL_INFO,
					MODULE, separator);
			Logger.logMessage(LogLevel.LEVEL_INFO,
					MODULE, logger
							.wrapMessage(""));
			Logger.logMessage(
					LogLevel.LEVEL_INFO,
					MODULE,
					logger.wrapMessage("           Magic xpi Command Line Utility started"));
			Logger.logMessage(LogLevel.LEVEL_INFO,
					MODULE, logger
							.wrapMessage(""));
			Logger.logMessage(LogLevel.LEVEL_INFO,
					MODULE, separator);
			/**
			 * setting field, which determines if logging to XPI log should be
			 * performed
			 */
			loggerInitialized = true;
			logger.setPrintToLogger(loggerInitialized);
		} catch (Exception e) {
			// A logger setup failure is not fatal: the utility continues, with loggerInitialized
			// left false.
			e.printStackTrace();
			logger.logWrapped(LogLevel.LEVEL_ERROR,
					"Logger initialization failed");
		}

		logger
				.logWrapped(LogLevel.LEVEL_DEBUG,
						"Received parameters:");
		for (int index = 0; index < args.length; index++) {
			String message = String.format("    arg[%d] = %s", index, args[index]);
			logger
					.logWrapped(LogLevel.LEVEL_DEBUG,
							message);
		}
		// With no arguments there is no command to resolve, so the usage is logged and main
		// returns before any executor runs.
		if (args.length == 0) {
			logger.logWrapped(LogLevel.LEVEL_ERROR,
					"Parameters missing");
			logger.logMessages(LogLevel.LEVEL_ERROR,
					helpMessage().split("\r\n"));
			return;
		}
		String commandParam = args[0];
		// Accepts the enum name or the command text in any case, e.g. "DeployAndStart" or
		// "deploy-and-start". An unknown command is logged without the usage text.
		Command command = Command.commandOf(commandParam);
		if (command == null) {
			logger.logWrapped(LogLevel.LEVEL_ERROR, String
					.format("CLI - Illegal command [%s]", commandParam));
			return;
		}
		Map<DeployParameter, Object> parameters = initParameters(command, args,
				1);
		if (parameters == null) {
			return;
		}
		logger
				.logWrapped(LogLevel.LEVEL_DEBUG,
						"Parsed parameters:");
		for (Map.Entry<DeployParameter, Object> entry : parameters.entrySet()) {
			String message = String.format("    %s = %s", entry.getKey(),
							entry.getValue());
			logger
					.logWrapped(LogLevel.LEVEL_DEBUG, message);
		}
		/** set logger and module to all executors **/
		for (AbstractExecutor executor : initExecutors().values()) {
			// When the server log could not be initialized, the executors' module and logger are
			// left untouched here.
			if (loggerInitialized) {
				executor.setModule(MODULE);
				executor.setLogger(logger);
			}
		}
		try {
			// The exit status below comes from this flag. An exception from the executor is
			// printed and leaves the flag false.
			success = execute(command, parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.log(LogLevel.LEVEL_INFO, separator);
		logger.logWrapped(LogLevel.LEVEL_INFO, "");
		logger.logWrapped(LogLevel.LEVEL_INFO,
				"                      Magic xpi Command Line Utility finished");
		logger.logWrapped(LogLevel.LEVEL_INFO, "");
		logger.log(LogLevel.LEVEL_INFO, separator);
		// The exit status is 0 on this path only when the executor reported success.
		System.exit(success ? 0 : 1);
	}

	public static boolean isSuccess() {
		return success;
	}

	/**
	 * Works on the same cached executor instances that main configured. The command must have an
	 * entry in the executor map.
	 */
	public static boolean execute(Command command,
			Map<DeployParameter, Object> parameters) {
		AbstractExecutor executor = initExecutors().get(command);
		executor.setParameters(parameters);
		executor.run();
		return executor.isSuccess();
	}

	/**
	 * enums available commands
	 * 
	 */
	public enum Command {
		Deploy("deploy"), 
		Undeploy("undeploy"), 
		StartServers("start-servers"), 
		StopProject("stop-project"), 
		DeployAndStart("deploy-and-start");

		public String command;

		private Command(String command) {
			this.command = command;
		}

		/**
		 * Linear scan that returns the first constant whose name or command text equals the
		 * argument, ignoring case. It returns null when none matches, which main reports as an
		 * illegal command.
		 */
		public static Command commandOf(String commandParam) {
			Command command = null;
			boolean done = false;
			Command[] commands = Command.values();
			for (int i = 0; i < commands.length && !done; ++i) {
				Command current = commands[i];
				if (current.name().equalsIgnoreCase(commandParam) ||
					current.command.equalsIgnoreCase(commandParam)) {
					done = true;
					command = current;
				}
			}
			return command;
		}
	}

	/**
	 * enums available parameters
	 * 
	 */
	public enum DeployParameter {
		/**
		 * Each constant pairs a usage description with the flag text that follows "-" on the
		 * command line. COMMAND is left out of the usage text.
		 */
		COMMAND("one of {deploy, undeploy, start-servers, stop-project, deploy-and-start}", "cmd"),
		JAR_PATH("path to mgxpi -gs.jar", "jar-path"), 
		PU_NAME("name of undeployed PU - used for UNDEPLOY command", "pu-name"),
		STARTUP_CONFIG_FILE("path to project(s) configuration file, when using in Deploy-N-Load mode." +
				"Use it with SPACE and GROUP/LOCATORS parameters", "startup-config-file"), 
		SPACE_NAME("name of the SPACE when using in Deploy-N-Load mode." +
				"Use it with PROJECTS_XML and GROUP/LOCATORS parameters", "space-name"),
		GROUP("name of discovery group when using in Deploy-N-Load mode." +
				"Use it with SPACE_NAME and STARTUP_CONFIG_FILE parameters", "group"),
		LOCATORS("discovery locator(s) string when using in Deploy-N-Load mode." +
				"Use it with SPACE_NAME and STARTUP_CONFIG_FILE parameters", "locators"),
		SLA("location of customized sla.xml file", "sla"),
		PROJECT("name of the project", "project"),
		TIMEOUT("number of seconds to wait for the command to complete", "timeout");

		public final String description;
		public final String parameter;

		private DeployParameter(String description, String parameter) {
			this.description = description;
			this.parameter = parameter;
		}

		/**
		 * Same lookup rule as Command.commandOf: name or flag text, case-insensitive, first match,
		 * null if none.
		 */
		public static DeployParameter parameterOf(String token) {
			DeployParameter deployParameter = null;
			boolean done = false;
			DeployParameter[] parameters = values();
			for (int i = 0; i < parameters.length && !done; ++i) {
				DeployParameter current = parameters[i];
				if ((current.name().equalsIgnoreCase(token)) ||
					 current.parameter.equalsIgnoreCase(token)) {
					done = true;
					deployParameter = current;
				}
			}
			return deployParameter;
		}
	}
}
