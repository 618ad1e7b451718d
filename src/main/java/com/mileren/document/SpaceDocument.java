/*
 * Wraps a type name and a property map as one serializable entry. All property access goes through
 * a single map that is made with the document.
 */
package com.mileren.document;

import java.io.Serializable;
import java.util.Map;

/**
 * A space entry without a class of its own: a type name and named properties.
 */
public class SpaceDocument implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String typeName;
	/**
	 * The map is final and made once. getProperties hands out this same live map, so changes made
	 * through it change the document.
	 */
	private final DocumentProperties properties = new DocumentProperties();

	public SpaceDocument(String typeName) {
		this.typeName = typeName;
	}

	public SpaceDocument(String typeName, Map<String, Object> properties) {
		this(typeName);
		// A null map gives a document with no properties rather than an error.
		if (properties != null) {
			this.properties.putAll(properties);
		}
	}

	public String getTypeName() {
		return typeName;
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public SpaceDocument setProperty(String name, Object value) {
		properties.put(name, value);
		return this;
	}

	public DocumentProperties getProperties() {
		return properties;
	}

	@Override
	public String toString() {
		return "SpaceDocument[" + typeName + " " + properties + "]";
	}
}
