/*
 * Base for command-line commands run as a Runnable: run calls the subclass's parametersValid and
 * calls execute only if it passes. Subclasses report the outcome through the protected result
 * flag, which starts false and is read by isSuccess. Callers must supply the parameter map through
 * setParameters and the logger through setLogger before run, because validation and logMessage use
 * both. discoveryParameterValid fills in missing group and locator values from the environment and
 * writes them back into the shared map.
 */
package com.torrazo.xpi.server.externalServices.cli;

import com.torrazo.ibolt.commons.logging.ExternalServicesLogger;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.SpaceDiscoveryObject;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import java.util.Map;
import java.util.Set;

abstract class AbstractExecutor implements Runnable {
	private static final String ILLEGAL_TIMEOUT_MESSAGE = "Illegal timeout [TIMEOUT]\n";
	private static final String FILE_ABSENT_MESSAGE = "%s %s not exist.";
	private static final String MISSING_PARAMETER_MESSAGE = "parameter %s missing";
	
	/**
	 * Prefixed to every line written through logMessage.
	 */
	private CommandLineUtility.Command command;

	protected LogModules module;
	protected SpaceServices spaceServices;
	protected Map<CommandLineUtility.DeployParameter, Object> parameters;
    protected boolean result;
	protected boolean loggerInitialzied;
    protected ExternalServicesLogger logger;


	protected AbstractExecutor(CommandLineUtility.Command command) {
		this.command = command;
		result = false;
		loggerInitialzied = false;
		// Each executor creates its own SpaceServices instance.
		spaceServices = new SpaceServices();
	}

	/**
	 * The module is used only by the exception branch of error.
	 */
	protected AbstractExecutor(CommandLineUtility.Command command, LogModules module) {
		this(command);
		this.module = module;
	}

    protected void logParameters(Map<String, String> parameters)
    {
        logMessage(LogLevel.LEVEL_INFO, " Parameters:");
    	Set<Map.Entry<String, String>>entries = parameters.entrySet();
        String format = "     %s = [%s]";
        for (Map.Entry<String, String> entryEntry : entries)
    	 logMessage(LogLevel.LEVEL_INFO,String.format(format,entryEntry.getKey(),entryEntry.getValue()));		
	}
	protected String fileNotExistMessage(CommandLineUtility.DeployParameter param, String pathName)  {
		return String.format(FILE_ABSENT_MESSAGE, param.parameter,pathName);
	}

	
	protected String parameterMissingMessage(CommandLineUtility.DeployParameter param)  {
		return String.format(MISSING_PARAMETER_MESSAGE, param.parameter);
	}
	
	protected String illegalTimeoutMesage(String rdTimeout)
	{
		// Replaces the placeholder word, so "abc" gives "Illegal timeout [abc]\n".
		return ILLEGAL_TIMEOUT_MESSAGE.replace("TIMEOUT",  rdTimeout);
	}
	

    protected void logMessage(LogLevel logLevel,String message){
    	 // Needs the logger from setLogger; a null logger throws NullPointerException.
    	 logger.logWrapped(logLevel, command+" %s", message);
    }
    
    /**
     * Without an exception the message goes through the wrapped logger. With an exception it is
     * printed to stdout and logged through the static Logger under module, with the stack trace.
     */
    protected void error(String message,Throwable ex){
    	if(ex == null)
    		logMessage(LogLevel.LEVEL_ERROR, message);
    	else{
    		System.out.println(message);
    		Logger.logMessage(LogLevel.LEVEL_ERROR,module,message,ex,0);
    	}
    }
    protected abstract boolean parametersValid();

	protected abstract void execute();

	public void setParameters(
			Map<CommandLineUtility.DeployParameter, Object> parameters) {
		this.parameters = parameters;
	}
	
	public CommandLineUtility.Command getCommand() {
		return command;
	}

	@Override
	public void run() {
		if (parametersValid())
			execute();
	}
	
	public boolean isSuccess() {
		return result;
	}

	public void setModule(LogModules module) {
		this.module = module;
	}


    protected boolean discoveryParameterValid() {
        String format = "validate - %s.";
        // Values are cast to String, so a non-String value in the map throws ClassCastException.
        String group = (String) parameters.get(CommandLineUtility.DeployParameter.GROUP);
        if (Utils.isEmptyOrBlank(group)) {
            // A blank or missing group falls back to LOOKUPGROUPS with quotes removed, and is
            // written back so later steps read the resolved value.
            group = Utils.ensureNoQuotes(System.getenv("LOOKUPGROUPS"));
            parameters.put(CommandLineUtility.DeployParameter.GROUP, group);
        }

        String locators = (String) parameters.get(CommandLineUtility.DeployParameter.LOCATORS);
        if (Utils.isEmptyOrBlank(locators)) {
            // Locators fall back to LOOKUPLOCATORS in the same way.
            locators = Utils.ensureNoQuotes(System.getenv("LOOKUPLOCATORS"));
            parameters.put(CommandLineUtility.DeployParameter.LOCATORS, locators);
        }

        SpaceDiscoveryObject discoveryObject = new SpaceDiscoveryObject(group, locators);
        logMessage(LogLevel.LEVEL_DEBUG,
                String.format(format,discoveryObject));

        SpaceDiscoveryObject.DiscoveryMode mode = discoveryObject.getMode();
        String message="";
        // Only these two modes produce a specific error text; every other mode leaves the message
        // empty.
        switch (mode) {
            case Ilegal:
                message = "discovery parameter {-group,-locators} missing";
                break;
            case LocatorsIllegal:
                message = "locators parameter in illegal format.Expected <host1>:<port1>,<host2>:<port<2>,..";
                break;
        }
        if (!discoveryObject.isValid())
            logMessage(LogLevel.LEVEL_ERROR,
                    String.format(format, message));
        else
            logMessage(LogLevel.LEVEL_DEBUG,
                    String.format(format, "success"));
        // The validity result of the discovery object decides the return value; the mode switch
        // only chooses the log text.
        return discoveryObject.isValid();

    }

	public void setLogger(ExternalServicesLogger logger) {

		this.logger = logger;
	}
}
