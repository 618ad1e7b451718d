/*
 * A text field fifteen columns wide that calls the given component's search with its whole current
 * text after every insertion, removal or attribute change, so the component filters as the user
 * types.
 */
package com.mileren.admin.ui.grid.space;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A search field: each change of its text searches the component it serves.
 */
public class SearchEditor extends JTextField {

	public SearchEditor(final ISearchComponent searchComponent) {
		super(15);
		getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				searchComponent.search(getText());
			}

			public void removeUpdate(DocumentEvent e) {
				searchComponent.search(getText());
			}

			public void changedUpdate(DocumentEvent e) {
				searchComponent.search(getText());
			}
		});
	}

	/**
	 * If the field held text, the removal fires a search with an empty text.
	 */
	public void clear() {
		setText("");
	}
}
