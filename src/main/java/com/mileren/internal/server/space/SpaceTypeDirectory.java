package com.mileren.internal.server.space;

import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ObjectType;
import com.mileren.internal.server.metadata.IServerTypeDesc;
import com.mileren.internal.server.storage.EntryDataType;
import com.mileren.internal.server.storage.IEntryData;
import com.mileren.internal.server.storage.IEntryHolder;
import com.mileren.internal.server.storage.ITemplateHolder;
import com.mileren.internal.transport.AbstractEntryPacket;
import com.mileren.internal.transport.IEntryPacket;
import com.torvelio.core.JSpaceDirectory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.jini.core.transaction.server.ServerTransaction;

/**
 * The descriptors of the types a space holds, as its replication uses them: an entry's
 * properties become the field values of a packet in the order of its type's properties, and back.
 */
public class SpaceTypeDirectory {

	private final SpaceEngine engine;

	SpaceTypeDirectory(SpaceEngine engine) {
		this.engine = engine;
	}

	private final class TypeDesc implements IServerTypeDesc {
		final TypeInfo type;
		final List<String> properties;

		TypeDesc(TypeInfo type) {
			this.type = type;
			this.properties = new ArrayList<String>(type.propertyNames());
		}

		public String getTypeName() {
			return type.name;
		}

		public String getIdPropertyName() {
			return type.idProperty;
		}

		public int getChecksum() {
			return properties.hashCode();
		}

		public ObjectType getObjectType() {
			return ObjectType.POJO;
		}

		public int getNumOfProperties() {
			return properties.size();
		}

		public String[] getPropertiesNames() {
			return properties.toArray(new String[0]);
		}

		public boolean isFifoSupported() {
			return false;
		}

		/** the space's types that are this one or extend it; every type extends java.lang.Object */
		public String[] getSubClassesNames() {
			List<String> names = new ArrayList<String>();
			for (String name : engine.getTypeNames()) {
				if (JSpaceDirectory.JAVA_LANG_OBJECT.equals(type.name) || engine.typeNamed(name).isA(type.name)) {
					names.add(name);
				}
			}
			return names.toArray(new String[0]);
		}

		public int[] getSubClassesEnumeration() {
			int[] numbers = new int[getSubClassesNames().length];
			for (int i = 0; i < numbers.length; i++) {
				numbers[i] = i;
			}
			return numbers;
		}
	}

	/** The descriptor of the type; java.lang.Object, the type of a template that matches every entry, is no type of the space. */
	public IServerTypeDesc getTypeDescriptor(String className) {
		return new TypeDesc(JSpaceDirectory.JAVA_LANG_OBJECT.equals(className) ? new TypeInfo(className, null) : engine.typeNamed(className));
	}

	/** The descriptor of the packet's type; a packet of no type is a template of java.lang.Object. */
	public IServerTypeDesc handleNullableEntryType(IEntryPacket packet, boolean isTemplate) {
		return getTypeDescriptor(packet.getClassName() == null ? JSpaceDirectory.JAVA_LANG_OBJECT : packet.getClassName());
	}

	public IServerTypeDesc getNullableTypeDescriptor(String className) {
		return getTypeDescriptor(className);
	}

	/** Whether the entry has each value the template gives, property by property; a null value matches any. */
	public boolean matches(IEntryHolder entry, ITemplateHolder template) {
		Object[] values = template.getEntryData().getFieldsValues();
		if (template.isNullTemplate() || values == null) {
			return true;
		}
		List<String> names = ((TypeDesc) getTypeDescriptor(template.getClassName())).properties;
		List<String> entryNames = ((TypeDesc) getTypeDescriptor(entry.getClassName())).properties;
		Object[] entryValues = entry.getEntryData().getFieldsValues();
		for (int i = 0; i < names.size() && i < values.length; i++) {
			int at = entryNames.indexOf(names.get(i));
			if (values[i] != null && (at < 0 || !values[i].equals(entryValues[at]))) {
				return false;
			}
		}
		return true;
	}

	/** An entry of the space as the redo log reads it. */
	IEntryHolder entryOf(final String uid, String className, Map<String, Object> properties, final long expiration) {
		TypeDesc typeDesc = (TypeDesc) getTypeDescriptor(className);
		final Object[] values = new Object[typeDesc.properties.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = properties.get(typeDesc.properties.get(i));
		}
		final String name = typeDesc.getTypeName();
		final IEntryData data = new IEntryData() {
			public EntryDataType getEntryDataType() {
				return EntryDataType.FLAT;
			}

			public Object[] getFieldsValues() {
				return values;
			}

			public int getVersionID() {
				return 0;
			}

			public long getExpirationTime() {
				return expiration;
			}
		};
		return new IEntryHolder() {
			public String getUID() {
				return uid;
			}

			public String getClassName() {
				return name;
			}

			public IEntryData getEntryData() {
				return data;
			}

			public boolean isTransient() {
				return false;
			}

			public boolean isDeleted() {
				return false;
			}

			public ServerTransaction getWriteLockTransaction() {
				return null;
			}

			public int getWriteLockOperation() {
				return 0;
			}

			public boolean hasShadow() {
				return false;
			}

			public IEntryHolder getShadow() {
				return null;
			}
		};
	}

	/**
	 * The properties a replicated entry packet carries. The type descriptor the packet may carry
	 * describes a type whose class this JVM lacks.
	 */
	Map<String, Object> propertiesOf(IEntryPacket packet) {
		ITypeDesc carried = packet instanceof AbstractEntryPacket ? ((AbstractEntryPacket) packet).getTypeDescriptor() : null;
		if (carried != null) {
			engine.typeNamed(packet.getClassName()).describe(carried.getIdPropertyName(), Arrays.asList(carried.getPropertiesNames()));
		}
		TypeDesc typeDesc = (TypeDesc) getTypeDescriptor(packet.getClassName());
		Map<String, Object> properties = new LinkedHashMap<String, Object>();
		Object[] values = packet.getFieldValues();
		for (int i = 0; i < typeDesc.properties.size() && values != null && i < values.length; i++) {
			properties.put(typeDesc.properties.get(i), values[i]);
		}
		return properties;
	}
}
