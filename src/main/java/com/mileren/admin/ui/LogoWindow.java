package com.mileren.admin.ui;

import com.mileren.admin.ui.util.UIHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * The splash window shown while the admin window loads, with a progress bar.
 */
public class LogoWindow extends JWindow {

	/** The load progress; values add up to {@link #MAXIMUM}. */
	public static class LoadingProgressBar extends JProgressBar {

		public static final int MAXIMUM = 400;

		public LoadingProgressBar() {
			super(0, MAXIMUM);
			setStringPainted(false);
		}

		/** Sets the progress to the given value. */
		public void incrementProgressBar(int value) {
			setValue(Math.min(value, MAXIMUM));
		}
	}

	private final LoadingProgressBar progressBar = new LoadingProgressBar();

	public LogoWindow(Frame owner) {
		super(owner);
		JPanel panel = new JPanel(new BorderLayout(8, 8));
		panel.setBackground(Color.WHITE);
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
				BorderFactory.createEmptyBorder(16, 16, 16, 16)));
		JLabel label = new JLabel("MileRen Management Center",
				UIHelper.getImageIcon("com/mileren/admin/ui/images/jspacesIcon.gif"), SwingConstants.CENTER);
		panel.add(label, BorderLayout.CENTER);
		panel.add(progressBar, BorderLayout.SOUTH);
		getContentPane().add(panel);
		pack();
	}

	public LoadingProgressBar getProgressBar() {
		return progressBar;
	}
}
