/*
 * Builds a modal dialog over the unicast locators of a discovery manager. The list starts with the
 * manager's locators. Add and Remove change the manager at once and then show the change in the
 * list, so Close has nothing left to apply. The dialog is returned unshown, and the caller makes
 * it visible.
 */
package com.mileren.admin.discovery;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.net.MalformedURLException;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import net.jini.core.discovery.LookupLocator;
import net.jini.discovery.DiscoveryLocatorManagement;
import net.jini.discovery.DiscoveryManagement;

/**
 * Settings > Discovery > Locator Management: the unicast locators discovery uses, with Add
 * ({@code host[:port]}) and Remove.
 */
public class LocatorDialog {

	public static JDialog getDialog(Frame owner, DiscoveryManagement discoveryManagement) {
		// The manager must also implement DiscoveryLocatorManagement, or this cast throws
		// ClassCastException.
		final DiscoveryLocatorManagement locatorManagement = (DiscoveryLocatorManagement) discoveryManagement;
		final JDialog dialog = new JDialog(owner, "Locator Management", true);
		final DefaultListModel<LookupLocator> listModel = new DefaultListModel<LookupLocator>();
		for (LookupLocator locator : locatorManagement.getLocators()) {
			listModel.addElement(locator);
		}
		final JList<LookupLocator> list = new JList<LookupLocator>(listModel);
		final JTextField locatorField = new JTextField(20);

		JButton add = new JButton("Add");
		add.addActionListener(e -> {
			String text = locatorField.getText().trim();
			if (text.length() == 0) {
				return;
			}
			try {
				LookupLocator locator = new LookupLocator("jini://" + text);
				locatorManagement.addLocators(new LookupLocator[] { locator });
				// The manager gets the locator even when it already has it. The contains check,
				// which relies on LookupLocator equality, keeps the list from showing it twice.
				if (!listModel.contains(locator)) {
					listModel.addElement(locator);
				}
				locatorField.setText("");
			} catch (MalformedURLException ex) {
				JOptionPane.showMessageDialog(dialog, "Not a locator: " + text, "Locator Management",
						JOptionPane.WARNING_MESSAGE);
			}
		});
		JButton remove = new JButton("Remove");
		remove.addActionListener(e -> {
			// Each selected locator is taken from the manager and then from the list, one at a
			// time.
			for (LookupLocator locator : list.getSelectedValuesList()) {
				locatorManagement.removeLocators(new LookupLocator[] { locator });
				listModel.removeElement(locator);
			}
		});
		JButton close = new JButton("Close");
		close.addActionListener(e -> dialog.dispose());

		JPanel addPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		addPanel.add(new JLabel("Locator (host[:port]):"));
		addPanel.add(locatorField);
		addPanel.add(add);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(remove);
		buttons.add(close);
		JPanel panel = new JPanel(new BorderLayout(4, 4));
		panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		panel.add(addPanel, BorderLayout.NORTH);
		panel.add(new JScrollPane(list), BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);
		dialog.getContentPane().add(panel);
		dialog.setSize(450, 300);
		dialog.setLocationRelativeTo(owner);
		return dialog;
	}
}
