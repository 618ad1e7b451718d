package com.torvelio.tools.spacebrowser.utils;

import com.mileren.admin.ui.util.UIHelper;
import com.mileren.cluster.activeelection.SpaceMode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.net.URI;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Helpers of the admin window's views: names, times, icons and the browser.
 */
public class JSpaceUIUtils {

	public static final Color SELECTION_BACKGROUND_COLOR = new Color(184, 207, 229);

	/** Space modes as the views show them (a space whose mode is not told yet has none). */
	public static final short SPACE_MODE_NONE = 1;
	public static final short SPACE_MODE_PRIMARY = 2;
	public static final short SPACE_MODE_BACKUP = 3;
	public static final short SPACE_MODE_OFFLINE = 4;

	public static short getSpaceModeValue(SpaceMode spaceMode) {
		if (spaceMode == SpaceMode.PRIMARY) {
			return SPACE_MODE_PRIMARY;
		}
		if (spaceMode == SpaceMode.BACKUP) {
			return SPACE_MODE_BACKUP;
		}
		return SPACE_MODE_NONE;
	}

	private static ImageIcon getModeIcon(String kind, short spaceMode) {
		String mode = spaceMode == SPACE_MODE_PRIMARY ? "primary" : spaceMode == SPACE_MODE_BACKUP ? "backup"
				: spaceMode == SPACE_MODE_OFFLINE ? "offline" : "none";
		return UIHelper.getImageIcon("com/mileren/admin/ui/images/" + kind + "_" + mode + ".gif");
	}

	public static ImageIcon getSpaceIcon(short spaceMode, int size) {
		return getModeIcon("space", spaceMode);
	}

	public static ImageIcon getPUInstanceIcon(short spaceMode, int size) {
		return getModeIcon("pu_instance", spaceMode);
	}

	/** @return e.g. {@code gsc-2 [4711]}: the agent id and pid are left out when below zero */
	public static String createServiceName(String serviceType, int agentId, long pid) {
		StringBuilder name = new StringBuilder(serviceType);
		if (agentId >= 0) {
			name.append('-').append(agentId);
		}
		if (pid >= 0) {
			name.append(" [").append(pid).append(']');
		}
		return name.toString();
	}

	/** @return e.g. {@code 1d 02:03:04}, with {@code .567} milliseconds when asked for */
	public static String getFullTimeRepresentation(long millis, boolean withMillis) {
		if (millis < 0) {
			return "n/a";
		}
		long seconds = millis / 1000;
		String time = String.format("%02d:%02d:%02d", (seconds / 3600) % 24, (seconds / 60) % 60, seconds % 60);
		if (seconds >= 86400) {
			time = (seconds / 86400) + "d " + time;
		}
		return withMillis ? time + String.format(".%03d", millis % 1000) : time;
	}

	public static String getZonesStringRepresentation(String[] zones) {
		return zones == null ? "" : String.join(", ", zones);
	}

	/** @return the child whose user object reads as the given name, or null */
	public static DefaultMutableTreeNode getChildTreeNode(DefaultMutableTreeNode parent, String name) {
		for (Enumeration<?> children = parent.children(); children.hasMoreElements();) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) children.nextElement();
			if (name.equals(String.valueOf(child.getUserObject()))) {
				return child;
			}
		}
		return null;
	}

	/** Opens the address in the desktop's browser; a failure is logged and shown. */
	public static void showInBrowser(Component parent, String url, Logger logger) {
		try {
			Desktop.getDesktop().browse(new URI(url));
		} catch (Exception e) {
			if (logger.isLoggable(Level.WARNING)) {
				logger.log(Level.WARNING, "Failed to open " + url, e);
			}
			JOptionPane.showMessageDialog(parent, "Failed to open " + url + ":\n" + e, "Browser",
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
