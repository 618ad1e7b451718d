/*
 * Shows a bar with a Refresh button and a check box that makes a timer call refresh on each listed
 * IRefreshable, in list order, on the event dispatch thread. The spinner sets the period from 1 to
 * 3600 seconds, 5 by default. stopStatusRuntime unticks the box and stops the timer.
 */
package com.torvelio.tools.spacebrowser.utils;

import com.torvelio.tools.IRefreshable;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.Timer;

/**
 * A bar above views with a Refresh button and an automatic refresh every few seconds.
 */
public class RefreshPanel extends JPanel {

	private final List<IRefreshable> refreshables;

	private final JCheckBox auto = new JCheckBox("Refresh every");

	private final JSpinner seconds = new JSpinner(new SpinnerNumberModel(5, 1, 3600, 1));

	private final Timer timer;

	public RefreshPanel(List<IRefreshable> refreshables, boolean autoRefresh) {
		super(new FlowLayout(FlowLayout.LEFT));
		// The list is kept by reference, so items the caller adds later are refreshed too.
		this.refreshables = refreshables;
		// Starts at 5000 ms to match the spinner's default of 5 seconds.
		timer = new Timer(5000, e -> refreshAll());
		JButton refresh = new JButton("Refresh");
		refresh.addActionListener(e -> refreshAll());
		auto.addActionListener(e -> setAuto(auto.isSelected()));
		// Converts seconds to milliseconds, e.g. 30 becomes 30000.
		seconds.addChangeListener(e -> timer.setDelay(((Integer) seconds.getValue()) * 1000));
		add(refresh);
		add(auto);
		add(seconds);
		add(new JLabel("seconds"));
		auto.setSelected(autoRefresh);
		// setSelected does not fire the box's action listener, so the timer is started or stopped
		// here explicitly; stopStatusRuntime stops it directly for the same reason.
		setAuto(autoRefresh);
	}

	private void setAuto(boolean on) {
		if (on) {
			timer.start();
		} else {
			timer.stop();
		}
	}

	private void refreshAll() {
		for (IRefreshable refreshable : refreshables) {
			refreshable.refresh();
		}
	}

	/** Stops the automatic refresh. */
	public void stopStatusRuntime() {
		auto.setSelected(false);
		timer.stop();
	}
}
