package com.torrazo.ibolt.commons.logging;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.net.URL;

public class LoggerConfigurationLocator {
	
	/**
	 * Search order is: the classpath resource, then java/classes/log4j.xml under the working
	 * directory, then the same path under the com.torrazo.ibolt.home property. If the
	 * property is absent it throws NullPointerException. If the file is not there it throws
	 * FileNotFoundException.
	 */
	public static String locateConfigFile(PrintStream ps) throws Exception{
		String msg = "locateConfigFile - %s.\n";
		ps.printf(msg, "started");
		ClassLoader classLoader = LoggerConfigurationLocator.class.getClassLoader();
		// Throws ClassNotFoundException if Logger is not on this class loader, which stops the
		// search before any lookup.
		classLoader.loadClass("com.torrazo.ibolt.commons.logging.Logger");
		ps.printf(msg, "Magic logger jar found in classpath");
		URL url = classLoader.getResource("log4j.xml");
		if(url != null){ // Found config file in classpath	
			ps.printf(msg, "Log4j configuration found in classpath");
			// A file URL is converted through its URI so that encoded characters are decoded
			// into a plain file path. Inside a jar, log4j has already read the resource, and
			// URL.getFile returns the path part of the URL as it stands.
			return "file".equals(url.getProtocol()) ? new File(url.toURI()).getPath() : url.getFile();
		}
		ps.printf(msg, "Log4j configuration not found in classpath");
		// An empty path resolves to the current working directory once made absolute.
		File file = new File("");
		String logFilePath = "java" + File.separator + "classes" + File.separator + "log4j.xml";
		String filePath = file.getAbsolutePath() + File.separator + logFilePath;
		ps.printf(msg, "Try to locate using "+ filePath);
		file = new File(filePath);
		if(file.exists()){
			ps.printf(msg, "Log4j conifuration found in " + filePath);
			return filePath;
		}
		ps.printf(msg, "Log4j configuration not found in " + filePath );
		ps.printf(msg, "Try to locate using \"com.torrazo.ibolt.home\" property");
		String iboltHome = System.getProperty("com.torrazo.ibolt.home");
		if(iboltHome == null || iboltHome.isEmpty()){
			ps.printf(msg, "No \"com.torrazo.ibolt.home\" defined.Please add to java call (java -Dcom.torrazo.ibolt.home=[MAGIC_ROOT_DIR])");
			throw new NullPointerException("ibolt home property missing");
		}
		filePath = iboltHome + File.separator + "java" + File.separator + "classes";
		filePath = filePath + File.separator;
		file = new File(filePath+"log4j.xml");
		if(! file.exists()) {
			ps.printf(msg, "Log4j configuration file missing.Looking in " + filePath + "log4j.xml");
			throw new FileNotFoundException("Logger configuration(log4j.xml) missing");
		}
		return filePath+"log4j.xml";
	}
}
