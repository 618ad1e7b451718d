package com.mileren.admin.ui.util;

import java.awt.Component;
import java.io.File;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * A file chooser that lists folders and the files whose names match a regular expression.
 */
public class FilteredFileChooser {

	private final Component parent;

	private final JFileChooser chooser;

	private final String approveText;

	public FilteredFileChooser(Component parent, File dir, String title, String approveText, final String regex) {
		this.parent = parent;
		this.approveText = approveText;
		chooser = new JFileChooser(dir);
		chooser.setDialogTitle(title);
		final Pattern pattern = Pattern.compile(regex);
		chooser.setFileFilter(new FileFilter() {
			public boolean accept(File f) {
				return f.isDirectory() || pattern.matcher(f.getName()).matches();
			}

			public String getDescription() {
				return regex;
			}
		});
	}

	/** @return the chosen file, or null when the dialog was cancelled */
	public File getFile() {
		return chooser.showDialog(parent, approveText) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}
}
