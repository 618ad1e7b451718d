package com.torvelio.core.client;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A query on one space type: a where-clause in the space's SQL subset (=, <>, !=, <, <=, >, >=,
 * AND, OR, NOT, parentheses, IN, LIKE, IS [NOT] NULL, ORDER BY) whose ? marks take the
 * parameters in order. A blank where-clause matches every entry of the type.
 */
public class SQLQuery<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String typeName;
	private final transient Class<T> type;
	private final String query;
	private Object[] parameters = new Object[0];

	public SQLQuery(Class<T> type, String query) {
		this.type = type;
		this.typeName = type.getName();
		this.query = query == null ? "" : query;
	}

	public SQLQuery(Class<T> type, String query, Object... parameters) {
		this(type, query);
		setParameters(parameters);
	}

	/** A query on a document type (or a class) given by name. */
	public SQLQuery(String typeName, String query) {
		this.type = null;
		this.typeName = typeName;
		this.query = query == null ? "" : query;
	}

	/** Sets the parameter of the index-th ? mark, counting from 1. */
	public SQLQuery<T> setParameter(int index, Object value) {
		if (index < 1) {
			throw new IllegalArgumentException("parameter index starts at 1: " + index);
		}
		if (parameters.length < index) {
			parameters = Arrays.copyOf(parameters, index);
		}
		parameters[index - 1] = value;
		return this;
	}

	public SQLQuery<T> setParameters(Object... parameters) {
		this.parameters = parameters == null ? new Object[0] : parameters.clone();
		return this;
	}

	public Object[] getParameters() {
		return parameters;
	}

	public String getQuery() {
		return query;
	}

	public String getTypeName() {
		return typeName;
	}

	/** The class the query was built with, null for a query made by type name. */
	public Class<T> getObjectType() {
		return type;
	}

	@Override
	public String toString() {
		return "SQLQuery[" + typeName + ": " + query + " " + Arrays.toString(parameters) + "]";
	}
}
