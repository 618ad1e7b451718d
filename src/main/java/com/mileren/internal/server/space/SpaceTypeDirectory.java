package com.mileren.internal.server.space;

import com.mileren.internal.metadata.ObjectType;
import com.mileren.internal.server.metadata.IServerTypeDesc;
import com.mileren.internal.server.storage.EntryDataType;
import com.mileren.internal.server.storage.IEntryData;
import com.mileren.internal.server.storage.IEntryHolder;
import com.mileren.internal.transport.IEntryPacket;

import java.util.ArrayList;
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

		public boolean isFifoSupported() {
			return false;
		}
	}

	public IServerTypeDesc getTypeDescriptor(String className) {
		return new TypeDesc(engine.typeNamed(className));
	}

	public IServerTypeDesc getNullableTypeDescriptor(String className) {
		return getTypeDescriptor(className);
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

	/** The properties a replicated entry packet carries. */
	Map<String, Object> propertiesOf(IEntryPacket packet) {
		TypeDesc typeDesc = (TypeDesc) getTypeDescriptor(packet.getClassName());
		Map<String, Object> properties = new LinkedHashMap<String, Object>();
		Object[] values = packet.getFieldValues();
		for (int i = 0; i < typeDesc.properties.size() && values != null && i < values.length; i++) {
			properties.put(typeDesc.properties.get(i), values[i]);
		}
		return properties;
	}
}
