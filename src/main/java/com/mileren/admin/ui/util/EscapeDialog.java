package com.mileren.admin.ui.util;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * A dialog that the Escape key closes, as its window's close button does: the window listeners
 * hear a window closing.
 */
public class EscapeDialog extends JDialog {

	public EscapeDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
	}

	public EscapeDialog(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
	}

	protected JRootPane createRootPane() {
		JRootPane rootPane = super.createRootPane();
		rootPane.registerKeyboardAction(e -> dispatchEvent(new WindowEvent(EscapeDialog.this, WindowEvent.WINDOW_CLOSING)),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		return rootPane;
	}
}
