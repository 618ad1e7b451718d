package com.torvelio.tools.spacebrowser.utils;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A line under a table telling how many of its items there are, e.g. "Total: 4 instances,
 * primary: 2, backup: 2"; each count has its own name.
 */
public class InstancesInfoBox extends JPanel {

	private final String[] names;

	private final int[] counts;

	private final JLabel label = new JLabel();

	public InstancesInfoBox(String... names) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.names = names;
		this.counts = new int[names.length];
		add(label);
		update();
	}

	public void setCount(int count) {
		counts[0] = count;
		update();
	}

	public void setCount2(int count) {
		counts[1] = count;
		update();
	}

	public void setCount3(int count) {
		counts[2] = count;
		update();
	}

	private void update() {
		StringBuilder text = new StringBuilder("Total: ").append(counts[0]);
		if (names[0].length() > 0) {
			text.append(' ').append(names[0]).append(counts[0] == 1 ? "" : "s");
		}
		for (int i = 1; i < names.length; i++) {
			text.append(", ").append(names[i]).append(": ").append(counts[i]);
		}
		label.setText(text.toString());
	}
}
