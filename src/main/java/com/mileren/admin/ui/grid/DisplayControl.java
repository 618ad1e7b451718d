package com.mileren.admin.ui.grid;

import javax.swing.JComponent;

/**
 * The detail area of the Deployed Processing Units view: it shows one card at a time.
 */
public interface DisplayControl {

	/** Adds a card under the given name. */
	void addDisplayComponent(JComponent component, String constraints);

	/** Shows the card under the given name, adding it first when it is not there. */
	void display(JComponent component, String constraints);

	JComponent getCurrentDisplay();

	/** @return the name of the card shown */
	String getLastPath();

	void refresh();
}
