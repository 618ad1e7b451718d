/*
 * Builds a modal About dialog that shows the name in bold, the short version string and an icon,
 * with an OK button that hides it.
 */
package com.mileren.admin.ui.util;

import com.mileren.internal.version.PlatformVersion;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Help > About: the product and its version.
 */
public class AboutBox extends JDialog {

	public AboutBox(Frame owner) {
		// Modal, so showing it blocks input to the owner until the dialog is hidden.
		super(owner, "About", true);
		JPanel panel = new JPanel(new BorderLayout(8, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(16, 16, 16, 16));
		// A missing image yields an empty icon from UIHelper rather than an exception.
		panel.add(new JLabel("<html><b>MileRen Management Center</b><br>Version "
				+ PlatformVersion.getShortOfficialVersion() + "</html>",
				UIHelper.getImageIcon("com/mileren/admin/ui/images/jspacesIcon.gif"), JLabel.LEFT), BorderLayout.CENTER);
		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Hides rather than disposes, so the same dialog can be shown again.
				setVisible(false);
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		panel.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(panel);
		// pack sets the final size first, which centering on the owner needs.
		pack();
		setLocationRelativeTo(owner);
	}
}
