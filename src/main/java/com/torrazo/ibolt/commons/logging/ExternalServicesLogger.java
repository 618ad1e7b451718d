/*
 * Writes messages to a given print stream and, when the flag is set, also to the shared Logger
 * under the held module. Formatted variants run String.format first, and wrapped variants frame
 * text as a fixed-width line that starts with "* " and ends with "*". createRun builds a border of
 * the same width from one repeated character.
 */
package com.torrazo.ibolt.commons.logging;

import java.io.PrintStream;

public class ExternalServicesLogger {
	private PrintStream stream;
	private boolean printToLogger;
	private ILogModules module; 
	private Integer lineSize;

	public ExternalServicesLogger(PrintStream stream, ILogModules module, boolean printToLogger, Integer lineSize) {
		this.stream = stream;
		this.printToLogger = printToLogger;
		this.module = module;
		this.lineSize = lineSize;
	}

	public void log(LogLevel level, String sFormat, Object ... args ){
		log(level, String.format(sFormat, args));
	}

	public void log(LogLevel level, String msg) {
		// The stream always gets the message, and the Logger gets it only while printToLogger is
		// true.
		stream.println(msg);
		if(printToLogger){
			Logger.logMessage(level,module, msg);
		}
	}

	public void logWrapped(LogLevel level, String sFormat, Object ... args ){
		logWrapped(level, String.format(sFormat, args));
	}
	
	public void logWrapped(LogLevel level, String msg) {
		msg = wrapMessage(msg);
		log(level, msg);
	}
	
	public void logError(Throwable t){
		t.printStackTrace(stream);
		Logger.logMessage(LogLevel.LEVEL_ERROR, module, "unecpected error while loading space configuration properties",t, 0);
	}
	
	
	/**
	 * @Description:Wrap message to a fixed line size<br>
	 *                   * This is a nice&&amp;clean message  <br>
	 * @param msg
	 * @param size
	 * @return
	 */
	public static String wrapMessage(String msg,Integer size){
		StringBuilder sb = new StringBuilder("* ");
		sb.append(msg);
		// Pads with spaces up to size-1 characters so the closing star ends the line at size. For
		// "hi" with size 10, "* hi" is 4 long, 5 spaces follow, then "*" gives 10. A longer
		// message gets no padding and overruns size.
		for (int i = sb.length(); i < size-1 ; i++) {
			sb.append(' ');
		}
		sb.append("*");
		return sb.toString();
	}
	
	public String wrapMessage(String msg){
		return wrapMessage(msg, lineSize);
	}
	
	public static String createRun(Character ch,Integer size){
		StringBuilder sb =new StringBuilder(); 
		for (int i = 0; i < size; i++) {
			sb.append(ch);
		}
		
		return sb.toString();
	}
	
	public String createRun(Character ch){
		return createRun(ch, lineSize);
	}

	public void setPrintToLogger(boolean printToLogger) {
		this.printToLogger = printToLogger;
	}
	
	/**
	 * @Description:Logs and wrapped every line passed on it<br>
	 *
	 * @param level
	 * @param msgs
	 */
	public void logMessages(LogLevel level, String msgs[]){
		for (String msg : msgs) {
			log(level, wrapMessage(msg));
		}
	}
	
	/**
	 * @return the module
	 */
	public ILogModules getModule() {
		return this.module;
	}

	/**
	 * @param module the module to set
	 */
	public void setModule(ILogModules module) {
		this.module = module;
	}
	
}
