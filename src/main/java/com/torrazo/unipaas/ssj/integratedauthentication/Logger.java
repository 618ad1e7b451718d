package com.torrazo.unipaas.ssj.integratedauthentication;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Debug log of the Proxy: writes to System.out (which the Proxy points at its log file) only
 * while debug is on.
 */
public class Logger {

	static class SEVERITY {

		private SEVERITY(String name) {
			this.name = name;
		}

		final static SEVERITY
			INFO = new SEVERITY("INFO"),
			ERROR = new SEVERITY("ERROR");

		String name;
	}

	private static boolean debug = false;

	public static void debug(boolean on) {
		debug = on;
	}

	public static boolean debug() {
		return debug;
	}

	public static void log(String message) {
		if (debug)
			System.out.println(message);
	}

	public static void log(String message, SEVERITY severity) {
		log(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " " + severity.name + " " + message);
	}

	public static void log(Exception ex) {
		log(ex.toString(), SEVERITY.ERROR);
		if (debug)
			ex.printStackTrace(System.out);
	}

	public static void logLine() {
		log("----------------------------------------------------------------------");
	}
}
