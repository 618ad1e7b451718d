package com.mileren.admin.ui.grid.deploy.utils;

import java.awt.Color;

/**
 * The colours of the admin window; each gives a lighter or darker shade of itself.
 */
public enum Colors {

	LightGray(new Color(220, 220, 220)), LightBlue(new Color(164, 192, 221));

	private final Color color;

	Colors(Color color) {
		this.color = color;
	}

	public Color color() {
		return color;
	}

	/** @return the colour mixed with white by the given share, 0 giving the colour itself */
	public Color color(float whiteShare) {
		return new Color(mix(color.getRed(), whiteShare), mix(color.getGreen(), whiteShare), mix(color.getBlue(), whiteShare));
	}

	private static int mix(int value, float whiteShare) {
		return Math.min(255, Math.round(value + (255 - value) * whiteShare));
	}
}
