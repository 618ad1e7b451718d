package com.mileren.query;

import java.io.Serializable;

/**
 * Matches the entry of a type with the given id.
 */
public class IdQuery<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String typeName;
	private final Object id;

	public IdQuery(String typeName, Object id) {
		this.typeName = typeName;
		this.id = id;
	}

	public String getTypeName() {
		return typeName;
	}

	public Object getId() {
		return id;
	}
}
