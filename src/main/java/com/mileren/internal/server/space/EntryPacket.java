package com.mileren.internal.server.space;

import com.mileren.client.ChangeSet;
import com.mileren.document.SpaceDocument;
import com.mileren.query.IdQuery;
import com.torvelio.core.client.SQLQuery;

import java.io.Serializable;
import java.util.HashMap;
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
	final HashMap<String, Object> properties;

	private EntryPacket(String className, Map<String, Object> properties) {
		this.className = className;
		this.properties = new HashMap<String, Object>(properties);
	}

	private static TypeInfo typeOf(Class<?> clazz) {
		return types.computeIfAbsent(clazz, TypeInfo::new);
	}

	/**
	 * An entry or template as a packet; queries, documents and values pass as they are, and a plain
	 * Object template, which matches everything, becomes null, which does the same.
	 */
	public static Object pack(Object value) {
		if (value == null || value.getClass() == Object.class) {
			return null;
		}
		if (value instanceof SQLQuery || value instanceof IdQuery || value instanceof SpaceDocument
				|| value instanceof ChangeSet || value instanceof EntryPacket || value instanceof String
				|| value instanceof Number || value instanceof Boolean || value.getClass().isArray()) {
			return value;
		}
		return new EntryPacket(value.getClass().getName(), typeOf(value.getClass()).propertiesOf(value, false));
	}

	/** The result of an operation with its entries packed (one entry, or an array of them). */
	public static Object packResult(Object result) {
		if (result instanceof Object[]) {
			Object[] entries = (Object[]) result;
			Object[] packed = new Object[entries.length];
			for (int i = 0; i < entries.length; i++) {
				packed[i] = pack(entries[i]);
			}
			return packed;
		}
		return pack(result);
	}

	/** The result of an operation with its packets made entries again. */
	public static Object unpackResult(Object result) throws ClassNotFoundException {
		if (result instanceof Object[]) {
			Object[] packed = (Object[]) result;
			for (int i = 0; i < packed.length; i++) {
				packed[i] = unpackResult(packed[i]);
			}
			return packed;
		}
		if (result instanceof EntryPacket) {
			EntryPacket packet = (EntryPacket) result;
			Class<?> clazz = Class.forName(packet.className, true, Thread.currentThread().getContextClassLoader());
			return typeOf(clazz).create(packet.properties, false);
		}
		return result;
	}
}
