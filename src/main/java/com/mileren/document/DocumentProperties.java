package com.mileren.document;

import java.util.HashMap;

/**
 * The properties of a document, by name.
 */
public class DocumentProperties extends HashMap<String, Object> {
	private static final long serialVersionUID = 1L;

	public DocumentProperties setProperty(String name, Object value) {
		put(name, value);
		return this;
	}
}
