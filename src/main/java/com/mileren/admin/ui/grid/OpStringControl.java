/*
 * Opens a details window for a service, filled with its ID, its proxy class and every public
 * instance field of its lookup attribute entries. Windows are cached per service ID in the helper,
 * so asking again for the same service shows the window built the first time.
 */
package com.mileren.admin.ui.grid;

import com.mileren.admin.ui.MainUI;
import com.mileren.grid.gsc.ui.PropertiesTable;

import java.awt.BorderLayout;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JLabel;

import net.jini.core.entry.Entry;
import net.jini.core.lookup.ServiceItem;

/**
 * "Show details": a window with what a service tells of itself in its lookup attributes.
 */
public class OpStringControl {

	/** Keeps one details window per service. */
	public static class AdminLaunchHelper {

		private final Map<Object, JDialog> dialogs = new HashMap<Object, JDialog>();
	}

	public static void doShowAdminUI(MainUI mainUI, String title, ServiceItem item, AdminLaunchHelper helper) {
		doShowAdminUI(mainUI, title, item, helper, null);
	}

	public static void doShowAdminUI(MainUI mainUI, String title, ServiceItem item, AdminLaunchHelper helper,
			ServiceItem gscItem) {
		// Cached by service ID: a second call reuses the window, so it keeps its first title and
		// the attribute values read at that time.
		JDialog dialog = helper.dialogs.get(item.serviceID);
		if (dialog == null) {
			dialog = new JDialog(mainUI, title == null ? String.valueOf(item.service) : title);
			PropertiesTable table = new PropertiesTable();
			table.addMapping("Service ID", item.serviceID.toString());
			table.addMapping("Service", item.service.getClass().getName());
			for (Entry entry : item.attributeSets) {
				// getFields returns the public fields, inherited ones included. Static ones are
				// skipped, and each row is named by entry class and field, such as Name.name.
				for (Field field : entry.getClass().getFields()) {
					if (!Modifier.isStatic(field.getModifiers())) {
						try {
							table.addMapping(entry.getClass().getSimpleName() + "." + field.getName(),
									String.valueOf(field.get(entry)));
						} catch (IllegalAccessException e) {
							// public fields of an entry are readable
						}
					}
				}
			}
			dialog.getContentPane().add(new JLabel(String.valueOf(item.service)), BorderLayout.NORTH);
			dialog.getContentPane().add(table, BorderLayout.CENTER);
			dialog.setSize(500, 400);
			dialog.setLocationRelativeTo(mainUI);
			helper.dialogs.put(item.serviceID, dialog);
		}
		dialog.setVisible(true);
	}
}
