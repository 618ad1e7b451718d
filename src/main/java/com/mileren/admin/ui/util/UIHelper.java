/*
 * Static helpers for the admin window. Icons load through the class loader, and settings are read
 * from and written to one properties file in the user's home folder. Each public showError
 * overload passes its arguments to one private method, which logs at SEVERE and then shows a modal
 * error dialog.
 */
package com.mileren.admin.ui.util;

import java.awt.Component;
import java.awt.Cursor;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Helpers of the admin window: icons from the class path, error messages, the cursor, and the
 * window's saved settings in {@code .mileren-ui.properties} in the user's home folder.
 */
public class UIHelper {

	private static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");

	private static final String PROPERTIES_FILE = ".mileren-ui.properties";

	/** @return the icon at the class-path location, or an empty icon when there is none */
	public static ImageIcon getImageIcon(String location) {
		// The location is relative to the class-path root, with no leading slash, as
		// ClassLoader.getResource expects.
		URL url = UIHelper.class.getClassLoader().getResource(location);
		if (url == null) {
			LOGGER.fine("No image " + location);
			// An empty icon keeps callers working when an image is missing, and the gap is only
			// logged at FINE.
			return new ImageIcon();
		}
		return new ImageIcon(url);
	}

	private static File getPropertiesFile() {
		// The same file serves both loadProperties and saveProperties.
		return new File(System.getProperty("user.home"), PROPERTIES_FILE);
	}

	public static Properties loadProperties() throws IOException {
		Properties properties = new Properties();
		File file = getPropertiesFile();
		// With no file yet, an empty Properties is returned, so a first run starts with nothing
		// saved.
		if (file.exists()) {
			InputStream in = new FileInputStream(file);
			try {
				properties.load(in);
			} finally {
				// finally closes the stream even when load fails, and the IOException still
				// reaches the caller.
				in.close();
			}
		}
		return properties;
	}

	public static void saveProperties(Properties properties) throws IOException {
		// Creates or overwrites the whole file, so keys absent from the given properties are lost.
		OutputStream out = new FileOutputStream(getPropertiesFile());
		try {
			properties.store(out, "MileRen Management Center");
		} finally {
			out.close();
		}
	}

	public static void showError(Throwable t) {
		// With a null parent the dialog has no owning window.
		showError(t, null, (Component) null);
	}

	public static void showError(Throwable t, String title) {
		showError(t, title, null);
	}

	public static void showError(Throwable t, Component parent) {
		showError(t, null, parent);
	}

	private static void showError(Throwable t, String title, Component parent) {
		// The log record keeps the full stack trace, with the title, or else the throwable's text,
		// as its message.
		LOGGER.log(Level.SEVERE, title == null ? t.toString() : title, t);
		// An exception without a message shows its toString instead, so the dialog still names the
		// exception.
		String message = t.getMessage() == null ? t.toString() : t.getMessage();
		JOptionPane.showMessageDialog(parent, message, title == null ? "Error" : title, JOptionPane.ERROR_MESSAGE);
	}

	public static void setWaitCursor(Component component) {
		component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public static void setDefaultCursor(Component component) {
		component.setCursor(Cursor.getDefaultCursor());
	}
}
