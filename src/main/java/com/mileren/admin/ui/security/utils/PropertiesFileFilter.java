package com.mileren.admin.ui.security.utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lists folders and {@code .properties} files in a file chooser.
 */
public class PropertiesFileFilter extends FileFilter {

	private final String description;

	public PropertiesFileFilter(String description) {
		this.description = description;
	}

	public boolean accept(File file) {
		return file.isDirectory() || file.getName().toLowerCase().endsWith(".properties");
	}

	public String getDescription() {
		return description;
	}
}
