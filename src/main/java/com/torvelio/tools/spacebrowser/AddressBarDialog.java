package com.torvelio.tools.spacebrowser;

import com.torvelio.core.IJSpace;
import com.torvelio.core.client.FinderException;
import com.torvelio.core.client.SpaceFinder;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.UUID;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.jini.core.lookup.ServiceID;

/**
 * Settings > Locate Space: finds a space by its URL and shows it in the Space Browser. A URL the
 * finder refuses is shown with the finder's message.
 */
public class AddressBarDialog extends JDialog {

	private static AddressBarDialog instance;

	private final JTextField urlField = new JTextField("jini://*/*/", 30);

	private AddressBarDialog(Frame owner) {
		super(owner, "Locate Space", true);
		JButton locate = new JButton("Locate");
		locate.addActionListener(e -> locate());
		urlField.addActionListener(e -> locate());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> setVisible(false));
		JPanel panel = new JPanel(new BorderLayout(8, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		panel.add(new JLabel("Space URL:"), BorderLayout.WEST);
		panel.add(urlField, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(locate);
		buttons.add(cancel);
		panel.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(panel);
		pack();
		setLocationRelativeTo(owner);
	}

	public static synchronized AddressBarDialog getInstance(Frame owner) {
		if (instance == null) {
			instance = new AddressBarDialog(owner);
		}
		return instance;
	}

	JTextField getUrlField() {
		return urlField;
	}

	/**
	 * Finds the space of the URL typed and selects it in the Space Browser.
	 *
	 * @return the space, or null when the finder refused the URL (its message is shown)
	 */
	IJSpace locate() {
		try {
			IJSpace space = (IJSpace) SpaceFinder.find(urlField.getText().trim());
			ServiceID spaceID = SpaceBrowser.getInstance().getSpaceID(space);
			if (spaceID == null) {
				// a space no lookup service told of gets an ID of its name
				UUID uuid = UUID.nameUUIDFromBytes(space.getName().getBytes());
				spaceID = new ServiceID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
				SpaceBrowser.getInstance().addSpace(space, spaceID);
			}
			final ServiceID foundID = spaceID;
			// after the node is added on the event thread
			SwingUtilities.invokeLater(() -> SpaceBrowser.getInstance().selectSpaceOperationNode(foundID, null));
			setVisible(false);
			return space;
		} catch (FinderException e) {
			JOptionPane.showMessageDialog(this, e.getMessage(), "Locate Space", JOptionPane.WARNING_MESSAGE);
			return null;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, e.toString(), "Locate Space", JOptionPane.WARNING_MESSAGE);
			return null;
		}
	}
}
