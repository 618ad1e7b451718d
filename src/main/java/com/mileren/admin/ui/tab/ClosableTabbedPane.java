package com.mileren.admin.ui.tab;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

/**
 * A tabbed pane whose tabs from a given index on can be closed from their popup menu, when
 * {@link #isTabCanBeClosed(int)} allows it.
 */
public class ClosableTabbedPane extends JTabbedPane {

	private final int firstClosableTabIndex;

	public ClosableTabbedPane(int firstClosableTabIndex) {
		this.firstClosableTabIndex = firstClosableTabIndex;
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				showPopup(e);
			}

			public void mouseReleased(MouseEvent e) {
				showPopup(e);
			}
		});
	}

	private void showPopup(MouseEvent e) {
		final int index = indexAtLocation(e.getX(), e.getY());
		if (!e.isPopupTrigger() || index < firstClosableTabIndex) {
			return;
		}
		JPopupMenu popup = new JPopupMenu();
		JMenuItem close = new JMenuItem("Close");
		close.addActionListener(event -> {
			if (isTabCanBeClosed(index)) {
				removeTabAt(index);
			}
		});
		popup.add(close);
		popup.show(this, e.getX(), e.getY());
	}

	/** @return whether the tab may close now; subclasses may ask the user */
	protected boolean isTabCanBeClosed(int tabIndex) {
		return true;
	}
}
