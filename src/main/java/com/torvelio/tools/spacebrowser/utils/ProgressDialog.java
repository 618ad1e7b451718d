/*
 * Shows a modal dialog with a message, a progress bar from min to max and a Cancel button. Because
 * a modal dialog's setVisible(true) blocks until it is disposed, the work must run on another
 * thread. That thread reports through setProgress, polls isCancel between steps and ends with
 * stopProgress. Cancel only raises a flag; the dialog stays open until stopProgress is called.
 */
package com.torvelio.tools.spacebrowser.utils;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A modal progress bar with a Cancel button; the work checks {@link #isCancel()} between steps.
 */
public class ProgressDialog extends JDialog {

	private final JProgressBar progressBar;

	/**
	 * Volatile, so the worker thread sees the change made by the button on the event dispatch
	 * thread.
	 */
	private volatile boolean cancel;

	public ProgressDialog(Frame owner, String message, int min, int max) {
		super(owner, message, true);
		progressBar = new JProgressBar(min, max);
		progressBar.setStringPainted(true);
		JButton cancelButton = new JButton("Cancel");
		// Does not close the dialog or stop the work; the work must notice the flag and call
		// stopProgress.
		cancelButton.addActionListener(e -> cancel = true);
		JPanel panel = new JPanel(new BorderLayout(8, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		panel.add(new JLabel(message), BorderLayout.NORTH);
		panel.add(progressBar, BorderLayout.CENTER);
		panel.add(cancelButton, BorderLayout.SOUTH);
		getContentPane().add(panel);
		pack();
		setLocationRelativeTo(owner);
	}

	public boolean isCancel() {
		return cancel;
	}

	public void setProgress(final int value) {
		// Posted to the event dispatch thread, so a worker thread can call it between steps.
		SwingUtilities.invokeLater(() -> progressBar.setValue(value));
	}

	/** Closes the dialog, from any thread. */
	public void stopProgress() {
		SwingUtilities.invokeLater(() -> dispose());
	}
}
