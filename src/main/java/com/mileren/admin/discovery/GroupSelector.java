/*
 * Builds the body of a group-selection dialog: a sorted, multi-select list of group names gathered
 * from every lookup service the recording listener has seen, plus the groups discovery uses now,
 * which start out selected. Add puts a typed name in the list and selects it. OK hands the
 * selected names to the discovery manager and closes the dialog; Cancel closes it with no change.
 */
package com.mileren.admin.discovery;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.IOException;
import java.util.Arrays;
import java.util.TreeSet;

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
import javax.swing.ListSelectionModel;

import net.jini.discovery.DiscoveryGroupManagement;
import net.jini.discovery.DiscoveryManagement;
import net.jini.discovery.LookupDiscovery;

/**
 * Settings > Discovery > Group Management: the groups of the lookup services found so far, of
 * which the selected ones are discovered. A group can be typed in as well.
 */
public class GroupSelector extends JPanel {

	private final DefaultListModel<String> listModel = new DefaultListModel<String>();

	private final JList<String> list = new JList<String>(listModel);

	public GroupSelector(final Frame owner, DiscoveryManagement discoveryManagement, LookupDiscovery lookupDiscovery,
			RecordingDiscoveryListener recordingListener, final JDialog dialog) {
		super(new BorderLayout(4, 4));
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		// The manager must also implement DiscoveryGroupManagement, or this cast throws
		// ClassCastException and the panel is never built.
		final DiscoveryGroupManagement groupManagement = (DiscoveryGroupManagement) discoveryManagement;
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		for (RecordingDiscoveryListener.Record record : recordingListener.getRecords()) {
			addLookupGroups(record.getGroups());
		}
		// In the Jini API a null here means all groups, and then nothing is preselected. Otherwise
		// each current group is added to the list first, so indexOf below always finds it and
		// never returns -1.
		String[] current = groupManagement.getGroups();
		if (current != null) {
			addLookupGroups(current);
			for (String group : current) {
				int index = listModel.indexOf(group);
				list.addSelectionInterval(index, index);
			}
		}
		final JTextField groupField = new JTextField(12);
		JButton add = new JButton("Add");
		add.addActionListener(e -> {
			String group = groupField.getText().trim();
			if (group.length() > 0) {
				addLookupGroups(new String[] { group });
				int index = listModel.indexOf(group);
				list.addSelectionInterval(index, index);
				groupField.setText("");
			}
		});
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> {
			try {
				// An empty selection sends an empty array, which the Jini API reads as no groups
				// at all. On IOException the dialog stays open, so the user can try again or
				// cancel.
				groupManagement.setGroups(list.getSelectedValuesList().toArray(new String[0]));
				dialog.dispose();
			} catch (IOException ex) {
				JOptionPane.showMessageDialog(owner, "Failed to set the groups: " + ex, "Discovery Group Selection",
						JOptionPane.WARNING_MESSAGE);
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dialog.dispose());
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel("Group:"));
		top.add(groupField);
		top.add(add);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(list), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
	}

	/** Adds the groups not listed yet, keeping the list sorted. */
	public void addLookupGroups(String[] groups) {
		// Merging into a TreeSet drops duplicates and sorts the names. If its size equals the
		// list's size, no new name came in and the list is left as it is.
		TreeSet<String> all = new TreeSet<String>(Arrays.asList(groups));
		for (int i = 0; i < listModel.size(); i++) {
			all.add(listModel.get(i));
		}
		if (all.size() == listModel.size()) {
			return;
		}
		// Clearing the model loses the selection, so the selected names are saved first and
		// selected again at their new places. For example, with [a, c] and c selected, adding b
		// gives [a, b, c] and selects index 2.
		java.util.List<String> selected = list.getSelectedValuesList();
		listModel.clear();
		for (String group : all) {
			listModel.addElement(group);
		}
		for (String group : selected) {
			int index = listModel.indexOf(group);
			list.addSelectionInterval(index, index);
		}
	}
}
