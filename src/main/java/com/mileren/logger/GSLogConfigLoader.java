package com.mileren.logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.logging.LogManager;

/**
 * Loads the java.util.logging settings once per process: the file named by
 * {@code java.util.logging.config.file} when set, else {@code config/gs_logging.properties} under
 * {@code com.gs.home} when it exists, else the JDK defaults.
 */
public class GSLogConfigLoader {

	private static GSLogConfigLoader loader;

	private final String component;

	private GSLogConfigLoader(String component) {
		this.component = component;
		if (System.getProperty("java.util.logging.config.file") != null) {
			return;
		}
		File file = new File(System.getProperty("com.gs.home", "."), "config/gs_logging.properties");
		if (file.isFile()) {
			try {
				InputStream in = new FileInputStream(file);
				try {
					LogManager.getLogManager().readConfiguration(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				System.err.println("Failed to read " + file + ": " + e);
			}
		}
	}

	public static synchronized GSLogConfigLoader getLoader(String component) {
		if (loader == null) {
			loader = new GSLogConfigLoader(component);
		}
		return loader;
	}

	public String getComponent() {
		return component;
	}
}
