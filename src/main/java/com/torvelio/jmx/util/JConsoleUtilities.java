package com.torvelio.jmx.util;

import java.awt.Component;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.AbstractButton;

/**
 * Starts jconsole on the JMX URL of a grid service.
 */
public class JConsoleUtilities {

	/**
	 * Enables the JConsole item only when a jconsole can be found in this Java's home (or the
	 * home above it) and, when the item is bound to one service, that service has a JMX URL; a
	 * bound item starts jconsole itself when chosen.
	 *
	 * @return the Java home holding bin/jconsole, or null
	 */
	public static String manageJConsoleMenuItem(AbstractButton item, final String jmxServiceURL, Logger logger,
			boolean bindAction, boolean checkURL, Component parent) {
		final String javaHome = findJavaHome();
		item.setEnabled(javaHome != null && (!checkURL || jmxServiceURL != null));
		if (bindAction && javaHome != null && jmxServiceURL != null) {
			item.addActionListener(e -> {
				try {
					Runtime.getRuntime().exec(createJConsoleCommand(jmxServiceURL, javaHome));
				} catch (Exception ex) {
					logger.warning("Failed to start jconsole: " + ex);
				}
			});
		}
		return javaHome;
	}

	private static String findJavaHome() {
		File home = new File(System.getProperty("java.home"));
		for (File dir : new File[] { home, home.getParentFile() }) {
			if (dir != null && (new File(dir, "bin/jconsole").exists() || new File(dir, "bin/jconsole.exe").exists())) {
				return dir.getAbsolutePath();
			}
		}
		return null;
	}

	/** @return the command line that starts jconsole of the Java home on the JMX URL */
	public static String[] createJConsoleCommand(String jmxServiceURL, String javaHome) {
		String jconsole = javaHome + File.separator + "bin" + File.separator + "jconsole";
		return jmxServiceURL == null ? new String[] { jconsole } : new String[] { jconsole, jmxServiceURL };
	}
}
