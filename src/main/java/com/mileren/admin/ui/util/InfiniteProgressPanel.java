/*
 * A busy indicator. start shows the component and runs a Swing timer that turns a 60-degree sector
 * by 30 degrees every 100 ms, and interrupt stops the timer and hides the component. Painting
 * draws only while the timer runs.
 */
package com.mileren.admin.ui.util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * A glass pane that dims the window, turns a wheel and shows a message while the window waits,
 * and swallows the mouse meanwhile.
 */
public class InfiniteProgressPanel extends JComponent {

	private final Timer timer;

	private String text = "";

	private int angle;

	public InfiniteProgressPanel() {
		// An empty mouse listener makes the component receive mouse events, so clicks do not reach
		// what lies under it.
		addMouseListener(new MouseAdapter() {
		});
		timer = new Timer(100, e -> {
			// Steps of 30 degrees wrap at 360, so the wheel comes back to its start every 12
			// ticks, which is 1.2 seconds.
			angle = (angle + 30) % 360;
			repaint();
		});
	}

	public void setText(String text) {
		this.text = text;
		repaint();
	}

	public void start() {
		setVisible(true);
		timer.start();
	}

	public boolean isAlive() {
		return timer.isRunning();
	}

	public void interrupt() {
		timer.stop();
		setVisible(false);
	}

	protected void paintComponent(Graphics g) {
		// isAlive reports the timer's state, so once the panel is interrupted nothing is drawn.
		if (!isAlive()) {
			return;
		}
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(new Color(255, 255, 255, 160));
		g2.fillRect(0, 0, getWidth(), getHeight());
		int cx = getWidth() / 2;
		int cy = getHeight() / 2;
		g2.setColor(Color.DARK_GRAY);
		// The sector sits in a 40 by 40 box centred across and above the middle, and the text is
		// centred below it at cy + 20.
		g2.fillArc(cx - 20, cy - 40, 40, 40, angle, 60);
		g2.drawString(text, cx - g2.getFontMetrics().stringWidth(text) / 2, cy + 20);
	}
}
