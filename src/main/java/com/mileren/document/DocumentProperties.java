package com.mileren.document;

import java.util.LinkedHashMap;

/**
 * The properties of a document, by name, in the order they were given.
 */
public class DocumentProperties extends LinkedHashMap<String, Object> {
	private static final long serialVersionUID = 1L;

	public DocumentProperties setProperty(String name, Object value) {
		put(name, value);
		return this;
	}
}
