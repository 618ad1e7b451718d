package com.mileren.admin.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The admin window's texts, from the resource bundle {@code com.mileren.admin.ui.resources}. A
 * key the bundle lacks gives the key itself.
 */
public class ResourceBundleHandler {

	private static final ResourceBundleHandler instance = new ResourceBundleHandler();

	private final ResourceBundle bundle = ResourceBundle.getBundle("com.mileren.admin.ui.resources");

	public static ResourceBundleHandler getInstance() {
		return instance;
	}

	public String getResource(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
