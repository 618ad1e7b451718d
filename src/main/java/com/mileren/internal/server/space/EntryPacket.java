package com.mileren.internal.server.space;

import com.mileren.client.ChangeSet;
import com.mileren.document.SpaceDocument;
import com.mileren.query.IdQuery;
import com.torvelio.core.client.SQLQuery;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An entry on its way to or from a space in another JVM: its class name and its properties, so
 * that entry classes need not be serializable.
 */
public final class EntryPacket implements Serializable {
	private static final long serialVersionUID = 1L;

	private static final Map<Class<?>, TypeInfo> types = new ConcurrentHashMap<Class<?>, TypeInfo>();

	final String className;
	/** in the order of the writer's type */
	final HashMap<String, Object> properties;
	/** the id property of the writer's type, null when it has none */
	final String idProperty;

	private EntryPacket(String className, Map<String, Object> properties, String idProperty) {
		this.className = className;
		this.properties = new LinkedHashMap<String, Object>(properties);
		this.idProperty = idProperty;
	}

	private static TypeInfo typeOf(Class<?> clazz) {
		return types.computeIfAbsent(clazz, TypeInfo::new);
	}

	/**
	 * An entry or template as a packet; queries, documents and values pass as they are, and a plain
	 * Object template, which matches everything, becomes null, which does the same. In a template,
	 * primitive properties that hold their default value go as null, so they match anything.
	 */
	public static Object pack(Object value, boolean template) {
		if (value == null || value.getClass() == Object.class) {
			return null;
		}
		if (value instanceof SQLQuery || value instanceof IdQuery || value instanceof SpaceDocument
				|| value instanceof ChangeSet || value instanceof EntryPacket || value instanceof String
				|| value instanceof Number || value instanceof Boolean || value.getClass().isArray()) {
			return value;
		}
		TypeInfo type = typeOf(value.getClass());
		return new EntryPacket(value.getClass().getName(), type.propertiesOf(value, template), type.idProperty);
	}

	/** The result of an operation with its entries packed (one entry, or an array of them). */
	public static Object packResult(Object result) {
		if (result instanceof Object[]) {
			Object[] entries = (Object[]) result;
			Object[] packed = new Object[entries.length];
			for (int i = 0; i < entries.length; i++) {
				packed[i] = pack(entries[i], false);
			}
			return packed;
		}
		return pack(result, false);
	}

	/**
	 * The result of an operation with its packets made entries again: an object of the entry's
	 * class where this JVM has the class, else a document of its properties. A document of a type
	 * whose class this JVM has (one the space keeps for a class it lacks) becomes an object of the
	 * class too, unless documents were asked for.
	 */
	public static Object unpackResult(Object result, boolean documents) {
		if (result instanceof Object[]) {
			Object[] packed = (Object[]) result;
			for (int i = 0; i < packed.length; i++) {
				packed[i] = unpackResult(packed[i], documents);
			}
			return packed;
		}
		if (result instanceof EntryPacket || (result instanceof SpaceDocument && !documents)) {
			String className = result instanceof EntryPacket ? ((EntryPacket) result).className : ((SpaceDocument) result).getTypeName();
			Map<String, Object> properties = result instanceof EntryPacket ? ((EntryPacket) result).properties
					: ((SpaceDocument) result).getProperties();
			try {
				Class<?> clazz = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
				return typeOf(clazz).create(properties, false);
			} catch (ClassNotFoundException e) {
				return result instanceof EntryPacket ? new SpaceDocument(className, properties) : result;
			}
		}
		return result;
	}
}
