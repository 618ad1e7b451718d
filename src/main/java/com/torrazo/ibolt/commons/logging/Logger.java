/*
 * Wraps log4j 1.x behind static calls that log messages, check levels and record module and host
 * details. The static initializer runs first: it reads the process id, publishes it as the pid
 * system property and then tries to configure log4j. Every public entry point repeats that
 * configuration attempt while the initialzed flag is false, and returns quietly if it still fails.
 * Module names given as strings are resolved against the enum class named by setLogModuleClass,
 * which must be set before any module other than general can be used. Each message passes through
 * one core logMessage that fills per-thread MDC context before handing the message to the log4j
 * logger.
 */
package com.torrazo.ibolt.commons.logging;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.util.Enumeration;

import org.apache.log4j.Appender;
import org.apache.log4j.LogManager;
import org.apache.log4j.MDC;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.helpers.Loader;
import org.apache.log4j.xml.DOMConfigurator;

public class Logger {

/**
 * Keys for the log4j MDC, which is per thread; a pattern layout can print them with %X{PathName}
 * and so on.
 */
private final static String PARAM_PATH_BY_NAME = "PathName";
private final static String PARAM_PATH_BY_ID = "PathId";
private final static String PARAM_FSID = "Fsid";
private final static String PARAM_JAVA_PATH = "JavaPath";
private final static String PARAM_PROCESS_ID = "ProcId";
private final static String PARAM_THREAD_ID = "ThreadId";
private static final String DEFAULT_XML_CONFIGURATION_FILE = "log4j.xml";
/**
 * The watch interval in seconds passed to initLogger on every automatic configuration attempt.
 */
private static int CONFIG_WATCH_DEFAULT_INTERVAL_SEC = 1;
/**
 * Holds the configuration resource once it is found. Later initLogger calls reuse it instead of
 * searching again.
 */
private static URL mConfigUrl = null;
/**
 * Stays null if SystemInfo.getProcessId fails, and then the pid property and the ProcId MDC entry
 * are never set.
 */
private static String mProcessId = null;
/**
 * The fully qualified name of an enum that implements ILogModules, used by getModule through
 * reflection.
 */
private static String logModuleClass = null;

/**
 * The module name that bypasses enum lookup; it is also where invalid modules and internal errors
 * are reported.
 */
private static final String GENERAL = "general";

// Flag indicating of Log4j initialized. When external application
// configure Log4j this flag stays true as well.
private static boolean initialzed = false;

static {
    // setup process info
    setProcessInfo();
    // The property is set before initLogger so that a configuration file that substitutes ${pid}
    // can resolve it.
    if (mProcessId != null) {
        System.setProperty("pid", mProcessId);
    }
    initLogger(CONFIG_WATCH_DEFAULT_INTERVAL_SEC);
}

/**
 * Check if Debug level is enabled
 * 
 * @param logModuleStr
 * @return true if enabled
 * @throws Exception 
 */
public static boolean isDebugEnabled(String logModuleStr) throws Exception {
    return isLevelEnabled(logModuleStr, org.apache.log4j.Level.DEBUG);
}

/**
 * Check if Trace level is enabled
 * 
 * @param logModuleStr
 * @return true if enabled
 * @throws Exception 
 */
public static boolean isTraceEnabled(String logModuleStr) throws Exception {
    return isLevelEnabled(logModuleStr, org.apache.log4j.Level.TRACE);
}

/**
 * Check if given level is enabled
 * 
 * @param logModuleStr
 * @return true if enabled
 * @throws Exception 
 */
private static boolean isLevelEnabled(String logModuleStr, org.apache.log4j.Level level) throws Exception {

    // excptionMessage keeps one %s for the reason, and % in the module name is doubled so later
    // String.format calls treat it literally. For example, module "a%b" becomes "a%%b".
    String headerMessage = String.format("Module:[%s],Level:[%s]", logModuleStr, level);
    String excptionMessage = "Logger.isLevelEnabled - %s." + headerMessage.replace("%", "%%"); 

    
    if (! initialzed) {
  	   initLogger(CONFIG_WATCH_DEFAULT_INTERVAL_SEC);
   	   if (!initialzed) {
   		   System.err.printf(excptionMessage + "\n", "Configuration log4j.xml not found." + "Logger failed to initialize.");
   		   return false;
   	   }
   	}

	String invalidLogModule = String.format("Invalid LogModule:[%s]", logModuleStr);
	
    // A null or blank name is rejected before trimming. Only an empty string counts as blank here,
    // so "  " passes this check and becomes "" after trim.
    if ((logModuleStr == null) || logModuleStr.isEmpty()) {
    	logMessage(LogLevel.LEVEL_ERROR.toString(), Logger.GENERAL, String.format(excptionMessage, invalidLogModule));
    	return false;
    }
    
    String logModuleStriped = logModuleStr.trim();
    
    // general has no enum constant, so its log4j logger is checked directly.
    if (GENERAL.equals(logModuleStriped)) {
    	return org.apache.log4j.Logger.getLogger(logModuleStriped).isEnabledFor(level);
    }

    ILogModules logModule = getModule(logModuleStriped);
    // An unknown module is reported here and the code still falls through. The ILogModules
    // overload then gets null, logs a warning and returns false.
    if (logModule == null)
    {
 	   logMessage(LogLevel.LEVEL_ERROR.toString(), Logger.GENERAL, 
 			   String.format(excptionMessage, invalidLogModule));
    }
    
	// getModule may throw if the enum class cannot be loaded. That exception propagates to the
	// caller of this method.
	return isLevelEnabled(logModule, LogLevel.getLogLevel(level.toString()));
}

/**
 * Check if Debug level is enabled
 * 
 * @param logModule
 * @return true if enabled
 */
public static boolean isDebugEnabled(ILogModules logModule) {
    return isLevelEnabled(logModule, LogLevel.LEVEL_DEBUG);
}

/**
 * Check if Trace level is enabled
 * 
 * @param logModule
 * @return true if enabled
 * 
 */
public static boolean isTraceEnabled(ILogModules logModule) {
    return isLevelEnabled(logModule, LogLevel.LEVEL_TRACE);
}

/**
 * Check if level is enabled
 * 
 * @param logModule
 * @param level
 * @return
 */
public static boolean isLevelEnabled(ILogModules logModule, LogLevel level) {
    boolean isEnabled = false;

   if (! initialzed) {
	      initLogger(CONFIG_WATCH_DEFAULT_INTERVAL_SEC);
	   }
   if (! initialzed) {
        System.err.println("Logger.isLevelEnabled - Failed to initialzie logger.");
        return isEnabled;
    }

    try {
        if (logModule == null) {
            // Report the invalid module under the general log module.
            logMessage(LogLevel.LEVEL_WARN.toString(), Logger.GENERAL, "INVALID_LOGMODULE "
                    + logModule);
        } else {
            org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(logModule.description()
                    .trim());
            // log4j's Level.toLevel falls back to DEBUG when it does not recognise the name, so
            // this relies on LogLevel names matching log4j level names.
            isEnabled = logger.isEnabledFor(org.apache.log4j.Level.toLevel(level.toString()));
        }
    } catch (Exception e) {
        e.printStackTrace();
    }

    return isEnabled;
}

/**
 * Indicating of log4j configured. Check if some appender exists
 * 
 * @return
 */
private static boolean isConfigured() {
    // LogManager.getCurrentLoggers leaves out the root logger, so a configuration that attaches
    // appenders only to root is not counted here.
    @SuppressWarnings("unchecked")
    Enumeration<org.apache.log4j.Logger> loggers = LogManager.getCurrentLoggers();
    while (loggers.hasMoreElements()) {
        org.apache.log4j.Logger l = loggers.nextElement();
        @SuppressWarnings("unchecked")
        Enumeration<Appender> appenders = l.getAllAppenders();
        if (appenders.hasMoreElements()) {
            return true;
        }
    }

    return false;
}

/**
 * Locate Log4j conf file and start watching for changes.
 * 
 * @param refreshSeconds
 */
public static void initLogger(int refreshSeconds) {
    // Setting the flag here lets callers use a log4j setup made elsewhere. If a resource is also
    // found below, it is still applied, and a file on disk is watched on top of that setup.
    if (isConfigured()) {
        initialzed = true;
        org.apache.log4j.Logger rootLogger = org.apache.log4j.Logger.getRootLogger();
        rootLogger.info("Logger configured from external application or classpath");
        mConfigUrl = Logger.class.getClassLoader().getResource(Logger.DEFAULT_XML_CONFIGURATION_FILE);

        if (mConfigUrl == null) {
            mConfigUrl = Logger.class.getClassLoader().getResource("log4j.properties");
        }
    }

    // This is reached when log4j was not configured yet, or when the class loader found neither
    // file. The log4j Loader then searches for log4j.xml only.
    if (mConfigUrl == null) {
        // Try to load log4j configuration file using log4j Loader helper.
        try {
            mConfigUrl = Loader.getResource(Logger.DEFAULT_XML_CONFIGURATION_FILE);
        } catch (Exception ex) {
            System.err.println(Logger.class
                    + " - Unhandled exception while loading log4j configuration file using log4j Loader helper");
            ex.printStackTrace();
        }
    }

    // If no resource is found anywhere, initialzed keeps its previous value, and every later
    // public call tries again.
    if (mConfigUrl != null) {
        try {
            // toURI().getPath() decodes escapes such as %20 into a plain file path. For a resource
            // inside a jar the URI is opaque and getPath returns null: there is no file to watch,
            // so the resource is applied once from its URL.
            URI configUri = mConfigUrl.toURI();
            if (configUri.isOpaque()) {
                // The configurator is chosen by suffix. A resource ending in neither still marks
                // the logger initialized.
                if (mConfigUrl.getPath().endsWith("xml"))
                    DOMConfigurator.configure(mConfigUrl);
                else if (mConfigUrl.getPath().endsWith("properties"))
                    PropertyConfigurator.configure(mConfigUrl);
                initialzed = true;
            } else {
                initLogger(configUri.getPath(), refreshSeconds);
            }
        } catch (Exception e) {
            System.err.println("Unexpected error occured");
            e.printStackTrace();
        }
    }
}

/**
 * Configure log4j and start it accordingly in fixed intervals
 * 
 * @param configurationFileName
 * @param refreshSeconds
 */
public static void initLogger(String configurationFileName, int refreshSeconds) {
    // The conversion uses int arithmetic. For example, the default of 1 second becomes 1000 ms,
    // and values above 2147483 seconds overflow.
    int refreshMillis = refreshSeconds * 1000;

    // A null name leaves initialzed unchanged. A non-null name with an unknown suffix configures
    // nothing but still sets the flag.
    if (configurationFileName != null) {
        if (configurationFileName.endsWith("xml"))
            DOMConfigurator.configureAndWatch(configurationFileName, refreshMillis);
        else if (configurationFileName.endsWith("properties"))
            PropertyConfigurator.configureAndWatch(configurationFileName, refreshMillis);

        org.apache.log4j.Logger rootLogger = org.apache.log4j.Logger.getRootLogger();
        rootLogger.info("Watching log4j configuration changes every " + refreshSeconds + " sec, "
                + configurationFileName);

        Logger.initialzed = true;
    }
}

/**
 * Register file info at given path and add it to log.
 * 
 * @param appName
 * @param engineModuleName
 * @param engineFileName
 * @param enginePath
 * @param fileDescription
 * @param engineVersion
 * @throws Exception
 */
public static void logModuleInfo(String appName, String engineModuleName, String engineFileName,
        String enginePath, String fileDescription, String engineVersion) throws Exception {

    // Trims each argument only when it is non-null. A null enginePath or engineFileName ends up as
    // the text "null" in the path.
    if (! initialzed) {
         initLogger(CONFIG_WATCH_DEFAULT_INTERVAL_SEC);
      	}
      if (! initialzed) {
           System.err.println("Logger.isLevelEnabled - Failed to initialzie logger.");
           return ;
       }
    
    try {

        if (appName != null)
            appName = appName.trim();

        if (engineModuleName != null)
            engineModuleName = engineModuleName.trim();

        if (engineFileName != null)
            engineFileName = engineFileName.trim();

        if (enginePath != null)
            enginePath = enginePath.trim();

        if (fileDescription != null)
            fileDescription = fileDescription.trim();

        if (engineVersion != null)
            engineVersion = engineVersion.trim();

        // For example, enginePath "/opt/app" and engineFileName "e.jar" give "/opt/app/e.jar" on a
        // system that uses '/' as the separator.
        String fileName = enginePath + File.separatorChar + engineFileName;
        File file = new File(fileName);
        String info = null;
        String prefix = "Module Info: ";

        // A missing file logs one error under general and skips the six file lines. The three host
        // lines below are logged in both cases.
        if (!file.exists()) {
            info = "Module file " + fileName + " not found";
            logMessage(LogLevel.LEVEL_ERROR.toString(), Logger.GENERAL, info);
        } else {
            info = "Module Name - " + engineModuleName;
            info = prefix + info;
            // The level "I" is resolved by LogLevel.getLogLevel in the String overload. The
            // appName is used as a module name, so it must be a known module or general.
            logMessage("I", appName, info);
            info = "File Name - " + fileName;
            info = prefix + info;
            logMessage("I", appName, info);
            info = "File Version - " + engineVersion;
            info = prefix + info;
            logMessage("I", appName, info);

            info = "File Size - " + FileInfo.getFileSize(fileName);
            info = prefix + info;
            logMessage("I", appName, info);
            info = "File Creation - " + FileInfo.getFileCreationDate(fileName);
            info = prefix + info;
            logMessage("I", appName, info);
            info = "Last Modified - " + FileInfo.getLastFileModifiedDate(fileName);
            info = prefix + info;
            logMessage("I", appName, info);
        }

        info = "Full computer name - " + SystemInfo.getComputername();
        info = prefix + info;
        logMessage("I", appName, info);

        info = "Full Operating System - " + SystemInfo.getOperatingSystem();
        info = prefix + info;
        logMessage("I", appName, info);

        info = "System Type - " + SystemInfo.getSystemType();
        info = prefix + info;
        logMessage("I", appName, info);

    } catch (Exception e) {
        e.printStackTrace();
        // Failures from FileInfo or SystemInfo end up here. Lines already logged stay logged, and
        // the remaining lines are skipped.
        org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(Logger.GENERAL);
        logger.error("error in logModuleInfo method", e);
    }

}

/**
 * Each short overload passes stackDepth 5. On a JVM that reports every frame, the stack then
 * reads: getStackTrace, getRuntimeInfo, core logMessage, the ILogModules seven-argument wrapper,
 * this overload, and then the caller, which is index 5.
 */
public static void logMessage(LogLevel level, ILogModules logModule, String msg) {
    logMessage(level, logModule, 5, msg, null, null, 0);
}

public static void logMessage(LogLevel level, ILogModules logModule, String msg, String subPath) {
    logMessage(level, logModule, 5, msg, subPath, null, 0);
}

public static void logMessage(LogLevel level, ILogModules logModule, String msg, int errCode) {
    logMessage(level, logModule, 5, msg, null, null, errCode);
}

public static void logMessage(LogLevel level, ILogModules logModule, String msg, Throwable t,
        int errCode) {
    logMessage(level, logModule, 5, msg, null, t, errCode);
}

public static void logMessage(LogLevel level, ILogModules logModule, String msg, String subPath,
        Throwable t, int errCode) {
    logMessage(level, logModule, 5, msg, subPath, t, errCode);
}

/**
 * Log given message with given params
 * 
 * @param level
 * @param logModule
 * @param stackDepth
 * @param msg
 * @param subPath
 * @param t
 * @param errCode
 */
public static void logMessage(LogLevel level, String logModule, int stackDepth, String msg,
        String subPath, Throwable t, int errCode) {

    if (! initialzed) {
        initLogger(CONFIG_WATCH_DEFAULT_INTERVAL_SEC);
     	}
     if (! initialzed) {
          System.err.println("Logger.isLevelEnabled - Failed to initialzie logger.");
          return ;
      }
    
    try {

        // Each MDC key below is put or removed on every call. This keeps a value from an earlier
        // message on the same thread from appearing on this one.
        org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(logModule);

        // attach context parameters

        String pathName = LogContext.getPathByName();
        String pathId = LogContext.getPathById();
        String fsid = LogContext.getFsid();

        if (pathName != null) {
            MDC.put(PARAM_PATH_BY_NAME, pathName);
        } else {
            MDC.remove(PARAM_PATH_BY_NAME);
        }

        if (pathId != null) {
            MDC.put(PARAM_PATH_BY_ID, pathId);
        } else {
            MDC.remove(PARAM_PATH_BY_ID);
        }

        if (fsid != null) {
            MDC.put(PARAM_FSID, fsid);
        } else {
            MDC.remove(PARAM_FSID);
        }

        if (subPath != null) {
            MDC.put("SubPath", subPath);
        } else {
            MDC.remove("SubPath");
        }

        // ProcId is never removed because the process id does not change once it is read.
        if (mProcessId != null) {
            MDC.put(PARAM_PROCESS_ID, mProcessId);
        }

        MDC.remove(PARAM_JAVA_PATH);
        MDC.remove(PARAM_THREAD_ID);

        // Walking the stack costs time, so caller location and thread name are added only for
        // ERROR and FATAL, and for DEBUG or TRACE when that level is enabled. Other levels carry
        // neither key.
        if (stackDepth > 0) {
            if (level == LogLevel.LEVEL_ERROR
                    || level == LogLevel.LEVEL_FATAL
                    || (level == LogLevel.LEVEL_DEBUG && logger.isDebugEnabled())
                    || (level == LogLevel.LEVEL_TRACE && logger.isTraceEnabled())) {
                String runtimePath = getRuntimeInfo(stackDepth);
                if (runtimePath != null) {
                    MDC.put(PARAM_JAVA_PATH, runtimePath);
                }
                MDC.put(PARAM_THREAD_ID, Thread.currentThread().getName());
            }
        }

        // Only positive codes are appended. For example, msg "Disk full" with errCode 28 becomes
        // "Disk full [Err=28]", while 0 or a negative code adds nothing.
        if (errCode > 0) {
            msg += String.format(" [Err=%d]", errCode);
        }

        // A null level makes the switch throw NullPointerException, which the catch below prints.
        // Any LogLevel constant without a case is dropped silently.
        switch (level) {
        case LEVEL_FATAL:
            logger.fatal(msg, t);
            break;

        case LEVEL_ERROR:
            logger.error(msg, t);
            break;

        case LEVEL_WARN:
            logger.warn(msg, t);
            break;

        case LEVEL_INFO:
            logger.info(msg, t);
            break;

        case LEVEL_DEBUG:
            logger.debug(msg, t);
            break;

        case LEVEL_TRACE:
            logger.trace(msg, t);
            break;

        default:
        }

    } catch (Exception ex) {
        ex.printStackTrace();
    }
}

public static void logMessage(LogLevel level, ILogModules logModule, int stackDepth, String msg,
        String subPath, Throwable t, int errCode) {

    // A null module is logged under general. Otherwise the logger is named by description(), while
    // getModule matches constants by toString().
    logMessage(level, (logModule != null) ? logModule.description() : GENERAL, stackDepth, msg, subPath,
            t, errCode);
}

/***
 * Log given message with given params
 * 
 * @param level
 * @param logModule
 * @param msg
 */
public static void logMessage(String level, String logModule, String msg) {
    // The String overloads reach the core logMessage directly, so stackDepth 5 points at the
    // caller only when the call comes through the three- or four-argument forms. A direct call to
    // the five-argument form reports the frame above its caller.
    logMessage(level, logModule, msg, (String) null, 0);
}

public static void logMessage(String level, String logModule, String msg, int errCode) {
    logMessage(level, logModule, msg, (String) null, errCode);
}

public static void logMessage(String level, String logModule, String msg, String subPath) {
    logMessage(level, logModule, msg, subPath, 0);
}

public static void logMessage(String level, String logModule, String msg, String subPath,
        int errCode) {
    if (! initialzed) {
        initLogger(CONFIG_WATCH_DEFAULT_INTERVAL_SEC);
     	}
     if (! initialzed) {
          System.err.println("Logger.isLevelEnabled - Failed to initialzie logger.");
          return ;
      }

    try {

        // log Level
        if (level != null)
            level = level.trim();

        // module
        if (logModule != null)
            logModule = logModule.trim();

        // msg
        if (msg != null)
            msg = msg.trim();

        // sub-path
        if (subPath != null)
            subPath = subPath.trim();

        LogLevel logLevel = LogLevel.getLogLevel(level);

        // An unknown level is logged as an error with a prefix, and any error code is dropped. For
        // example, level "X" with msg "m" becomes "INVALID_LOGLEVEL  Level=Xm".
        if (logLevel == null) {
            // Log the message as an error.
            String levelStr = level;
            logLevel = LogLevel.LEVEL_ERROR;
            msg = "INVALID_LOGLEVEL "
                    + ((levelStr != null) ? " Level=" + levelStr : "") + msg;
            errCode = 0;
        }

        String loggerName = logModule;

        // Only in case that log module is not equal to GENERAL
        // ensure that it exists.
        if (!GENERAL.equals(logModule)) {
            // getModule returns null for a null name, so a null module also gets the invalid
            // prefix and is logged under general.
            ILogModules logModuleIdent = getModule(logModule);

            if (logModuleIdent == null) {
                String logModuleStr = logModule;
                msg = " INVALID_LOGLEVEL_OR_LOGMODULE "
                        + ((logModuleStr != null) ? " Module=" + logModuleStr
                                : "") + msg;
                errCode = 0;
                // Routing to general keeps an unknown module from creating a new log4j logger
                // named after it.
                loggerName = GENERAL;
            } else {
                loggerName = logModuleIdent.description();
            }
        }

        logMessage(logLevel, loggerName, 5, msg, subPath, null, errCode);

    } catch (Exception ex) {
        // This catches a reflection failure rethrown by getModule. msg may already carry an
        // invalid-level prefix at this point.
        org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(GENERAL);
        logger.error(msg, ex);
    }
}

private static ILogModules getModule(String logModule) throws Exception {

    if (logModule == null || GENERAL.equals(logModule)) {
        return null;
    }

    try {

        // Without setLogModuleClass every name other than general resolves to null, so callers
        // treat it as an invalid module.
        if (logModuleClass == null) {
    		org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(GENERAL);
    		logger.error("no logModuleClass provided");
    		return null;
        }

        ILogModules result = null;

        // The class is loaded and values() is looked up on every call, so lookups are not cached.
        // values() is static, so the receiver passed to invoke is ignored. The cast works when the
        // class is an enum that implements ILogModules.
        Class<?> logModuleEnum = Class.forName(logModuleClass);
        Method valuesMethod = logModuleEnum.getMethod("values");
        ILogModules[] logModulesArray = (ILogModules[]) valuesMethod.invoke(logModuleEnum);

        // Try to identify the module
        for (ILogModules module : logModulesArray) {
            // Matching is exact and case sensitive against the constant's toString(). A name with
            // different case finds nothing.
            if (module.toString().equals(logModule)) {
                result = module;
                break;
            }
        }
        return result;
    } catch (Exception e) {
        org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(logModule);
        logger.error("error in getModule", e);
    	// The error is logged under a logger named by the module string and then rethrown, so
    	// callers see the original exception.
    	throw e;
    }
}

/**
 * Return calling information in format:[class.method:code_line]
 * 
 * @param stackDepth
 * @return
 */
private static String getRuntimeInfo(int stackDepth) {
    // stackDepth is the index of the stack frame to report
    String path = null;
    try {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // If the stack is shorter than stackDepth, null is returned, and the caller then leaves
        // the JavaPath key unset.
        if (stackTraceElements.length > stackDepth) {
            StackTraceElement stackTraceElement = stackTraceElements[stackDepth];
            // NOTE: splitting the class name to the only name - class name, without package full path 
            String[] classNameParts = stackTraceElement.getClassName().split("\\.");
            path = classNameParts[classNameParts.length - 1] + "."
                    + stackTraceElement.getMethodName() + ":"
                    + stackTraceElement.getLineNumber(); // line
        }
    } catch (Exception e) {
        System.err.println(e.getCause());
    }

    return path;
}

private static void setProcessInfo() {
    try {
        // Runs from the static initializer, before log4j is configured, so the result and any
        // failure go to the console rather than to log4j.
        mProcessId = SystemInfo.getProcessId();
        System.out.println("ProccessID = " + mProcessId);
    } catch (Exception e) {
        e.printStackTrace();
    }
}

/**
 * Must be called before any logging by a module name other than general. The value is read again
 * on each getModule call, so it can be changed later.
 */
public static void setLogModuleClass(String moduleClass) {
    logModuleClass = moduleClass;
}

}
