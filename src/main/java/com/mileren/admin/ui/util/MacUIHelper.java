package com.mileren.admin.ui.util;

import java.awt.Desktop;
import java.awt.event.WindowEvent;
import java.util.Properties;

import javax.swing.JFrame;

/**
 * What the admin window does differently on macOS: the screen menu bar and the application
 * menu's Quit item.
 */
public class MacUIHelper {

	public static boolean isMacOS() {
		return System.getProperty("os.name", "").toLowerCase().startsWith("mac");
	}

	/** @return the system properties that put the menu bar at the top of the screen */
	public static Properties getSystemProperties(String applicationName) {
		Properties properties = new Properties();
		properties.setProperty("apple.laf.useScreenMenuBar", "true");
		properties.setProperty("com.apple.mrj.application.apple.menu.about.name", applicationName);
		return properties;
	}

	/** Quit in the application menu closes the frame as its own close button does. */
	public static void setUIHandler(final JFrame frame) {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.APP_QUIT_HANDLER)) {
			Desktop.getDesktop().setQuitHandler((event, response) -> {
				response.cancelQuit();
				frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
			});
		}
	}
}
