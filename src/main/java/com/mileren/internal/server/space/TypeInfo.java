package com.mileren.internal.server.space;

import com.mileren.annotation.pojo.SpaceId;
import com.mileren.annotation.pojo.SpaceRouting;
import com.mileren.document.SpaceDocument;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import net.jini.core.entry.Entry;

/**
 * A space type: a document type, or a class whose entries are kept as their properties (the bean
 * properties of a plain class, the public fields of a Jini entry).
 */
class TypeInfo {

	/** reads and writes one property of an object */
	private interface Accessor {
		Object get(Object target) throws Exception;

		void set(Object target, Object value) throws Exception;

		Class<?> type();
	}

	final String name;
	final Class<?> clazz;
	volatile String idProperty;
	boolean autoGenerateId;
	/** the property marked @SpaceRouting, if any */
	private String routingProperty;
	private final Set<String> superNames = new HashSet<String>();
	private final Map<String, Accessor> accessors = new LinkedHashMap<String, Accessor>();
	/** of a type whose class this JVM lacks: its properties as the writer's class gives them */
	private final Set<String> documentNames = new CopyOnWriteArraySet<String>();
	private Constructor<?> constructor;

	/** a document type */
	TypeInfo(String name, String idProperty) {
		this.name = name;
		this.clazz = null;
		this.idProperty = idProperty;
		superNames.add(name);
	}

	/** a class */
	TypeInfo(Class<?> clazz) {
		this.name = clazz.getName();
		this.clazz = clazz;
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			superNames.add(c.getName());
			for (Class<?> i : c.getInterfaces()) {
				superNames.add(i.getName());
			}
		}
		try {
			constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
		} catch (Exception e) {
			constructor = null; // usable as a template only
		}
		if (Entry.class.isAssignableFrom(clazz)) {
			for (final Field field : clazz.getFields()) {
				int mod = field.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || Modifier.isFinal(mod)) {
					continue;
				}
				accessors.put(field.getName(), new Accessor() {
					public Object get(Object target) throws Exception {
						return field.get(target);
					}

					public void set(Object target, Object value) throws Exception {
						field.set(target, value);
					}

					public Class<?> type() {
						return field.getType();
					}
				});
			}
			return;
		}
		PropertyDescriptor[] descriptors;
		try {
			descriptors = Introspector.getBeanInfo(clazz, Object.class).getPropertyDescriptors();
		} catch (IntrospectionException e) {
			throw new IllegalArgumentException("Cannot introspect " + clazz.getName(), e);
		}
		for (PropertyDescriptor descriptor : descriptors) {
			final Method getter = descriptor.getReadMethod();
			final Method setter = descriptor.getWriteMethod();
			if (getter == null || setter == null) {
				continue;
			}
			getter.setAccessible(true);
			setter.setAccessible(true);
			SpaceId spaceId = annotation(clazz, getter.getName(), descriptor.getName(), SpaceId.class);
			if (spaceId != null) {
				idProperty = descriptor.getName();
				autoGenerateId = spaceId.autoGenerate();
			}
			if (annotation(clazz, getter.getName(), descriptor.getName(), SpaceRouting.class) != null) {
				routingProperty = descriptor.getName();
			}
			accessors.put(descriptor.getName(), new Accessor() {
				public Object get(Object target) throws Exception {
					return getter.invoke(target);
				}

				public void set(Object target, Object value) throws Exception {
					setter.invoke(target, value);
				}

				public Class<?> type() {
					return getter.getReturnType();
				}
			});
		}
	}

	/** The annotation of a property (@SpaceId, @SpaceRouting): on its getter, or a getter it overrides, or its field. */
	private static <A extends Annotation> A annotation(Class<?> clazz, String getterName, String property, Class<A> type) {
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			try {
				A annotation = c.getDeclaredMethod(getterName).getAnnotation(type);
				if (annotation != null) {
					return annotation;
				}
			} catch (NoSuchMethodException e) {
				// not declared here
			}
			try {
				A annotation = c.getDeclaredField(property).getAnnotation(type);
				if (annotation != null) {
					return annotation;
				}
			} catch (NoSuchFieldException e) {
				// not declared here
			}
		}
		return null;
	}

	/** the names of the properties of a class, in the order they are read */
	Set<String> propertyNames() {
		return clazz == null ? documentNames : accessors.keySet();
	}

	/**
	 * A type whose class this JVM lacks takes its id property and its properties from an entry
	 * packet of that class, as the writer's class describes them.
	 */
	void describe(EntryPacket packet) {
		describe(packet.idProperty, packet.properties.keySet());
	}

	/** The same from the id property and property names of a type descriptor that a replicated packet carries. */
	void describe(String id, Collection<String> names) {
		if (clazz == null) {
			if (idProperty == null) {
				idProperty = id;
			}
			documentNames.addAll(names);
		}
	}

	/** the property whose value picks the partition of an entry of this type: its routing one, else its id */
	String routingProperty() {
		return routingProperty != null ? routingProperty : idProperty;
	}

	/** Whether entries of this type are of the named type (itself, a superclass or an interface). */
	boolean isA(String typeName) {
		return superNames.contains(typeName);
	}

	/**
	 * The properties of an object of this type. For a template, primitive properties that hold
	 * their default value count as null, so they match anything.
	 */
	Map<String, Object> propertiesOf(Object object, boolean template) {
		if (object instanceof SpaceDocument) {
			return new LinkedHashMap<String, Object>(((SpaceDocument) object).getProperties());
		}
		if (clazz == null && object instanceof EntryPacket) {
			return new LinkedHashMap<String, Object>(((EntryPacket) object).properties);
		}
		Map<String, Object> properties = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Accessor> e : accessors.entrySet()) {
			try {
				Object value = object instanceof EntryPacket ? ((EntryPacket) object).properties.get(e.getKey())
						: e.getValue().get(object);
				if (template && e.getValue().type().isPrimitive() && isDefault(value)) {
					value = null;
				}
				properties.put(e.getKey(), value);
			} catch (Exception ex) {
				throw new IllegalArgumentException("Cannot read property " + e.getKey() + " of " + name, ex);
			}
		}
		return properties;
	}

	private static boolean isDefault(Object value) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue() == 0;
		}
		return Boolean.FALSE.equals(value) || Character.valueOf('\0').equals(value);
	}

	/** Sets one property on an object of this type (used to hand back a generated id). */
	void setProperty(Object object, String property, Object value) {
		if (object instanceof SpaceDocument) {
			((SpaceDocument) object).setProperty(property, value);
			return;
		}
		if (object instanceof EntryPacket) {
			((EntryPacket) object).properties.put(property, value);
			return;
		}
		Accessor accessor = accessors.get(property);
		if (accessor != null) {
			try {
				accessor.set(object, value);
			} catch (Exception e) {
				throw new IllegalArgumentException("Cannot set property " + property + " of " + name, e);
			}
		}
	}

	/** A new object of this type holding the properties; a document when asked or without a class. */
	Object create(Map<String, Object> properties, boolean asDocument) {
		if (clazz == null || asDocument) {
			return new SpaceDocument(name, properties);
		}
		if (constructor == null) {
			throw new IllegalStateException(name + " has no constructor without arguments");
		}
		try {
			Object object = constructor.newInstance();
			for (Map.Entry<String, Accessor> e : accessors.entrySet()) {
				Object value = properties.get(e.getKey());
				if (value != null || !e.getValue().type().isPrimitive()) {
					e.getValue().set(object, value);
				}
			}
			return object;
		} catch (Exception e) {
			throw new IllegalStateException("Cannot create an entry of " + name, e);
		}
	}
}
