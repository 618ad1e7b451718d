package com.mileren.serialization.pbs;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ObjectType;
import com.mileren.internal.transport.PbsEntryPacket;
import com.torvelio.core.client.IOperationIDGenerator;

/**
 * Reads and writes the bridge's entry packets. A packet is its class name (null for no packet),
 * flags, the type's metadata when the flags hold FLAG_WITH_METADATA (else the proxy's type manager
 * knows the type), the UID, the version and a count of field values in the type's property order.
 * The metadata is the id property's name and a count of property names. A field value is a type
 * code and the value.
 */
public class PbsEntryFormatter {

	public static final int FLAG_WITH_METADATA = 0x10;

	private static final byte NULL = 0, STRING = 1, INT = 2, LONG = 3, BOOLEAN = 4, DOUBLE = 5, BYTES = 6;

	/** @return the template, or null, which matches any entry */
	public static Object readPbsTemplate(PbsInputStream input, IOperationIDGenerator spaceProxy) {
		return readPbsEntryPacket(input, spaceProxy);
	}

	public static PbsEntryPacket readPbsEntryPacket(PbsInputStream input, IOperationIDGenerator spaceProxy) {
		String className = input.readString();
		if (className == null) {
			return null;
		}
		int flags = input.readInt();
		ITypeDesc typeDesc = (flags & FLAG_WITH_METADATA) != 0 ? readTypeDesc(input, className, flags)
				: ((ISpaceProxy) spaceProxy).getDirectProxy().getTypeManager().getTypeDescriptor(className);
		String uid = input.readString();
		int version = input.readInt();
		Object[] values = new Object[input.readInt()];
		for (int i = 0; i < values.length; i++) {
			values[i] = readFieldValue(input);
		}
		return new PbsEntryPacket(className, uid, values, version, 0, false, false, false, typeDesc);
	}

	public static ITypeDesc readTypeDesc(PbsInputStream input, String className, int flags) {
		String idPropertyName = input.readString();
		String[] propertiesNames = new String[input.readInt()];
		for (int i = 0; i < propertiesNames.length; i++) {
			propertiesNames[i] = input.readString();
		}
		return new PbsTypeDesc(className, idPropertyName, propertiesNames);
	}

	public static Object readFieldValue(PbsInputStream input) {
		byte type = input.readByte();
		switch (type) {
		case NULL:
			return null;
		case STRING:
			return input.readString();
		case INT:
			return input.readInt();
		case LONG:
			return input.readLong();
		case BOOLEAN:
			return input.readBoolean();
		case DOUBLE:
			return input.readDouble();
		case BYTES:
			return input.readByteArray();
		default:
			throw new IllegalArgumentException("Unknown field value type " + type);
		}
	}

	private static void writeFieldValue(PbsOutputStream output, Object value) {
		if (value == null) {
			output.writeByte(NULL);
		} else if (value instanceof String) {
			output.writeByte(STRING);
			output.writeString((String) value);
		} else if (value instanceof Integer) {
			output.writeByte(INT);
			output.writeInt((Integer) value);
		} else if (value instanceof Long) {
			output.writeByte(LONG);
			output.writeLong((Long) value);
		} else if (value instanceof Boolean) {
			output.writeByte(BOOLEAN);
			output.writeBoolean((Boolean) value);
		} else if (value instanceof Double) {
			output.writeByte(DOUBLE);
			output.writeDouble((Double) value);
		} else if (value instanceof byte[]) {
			output.writeByte(BYTES);
			output.writeByteArray((byte[]) value);
		} else {
			throw new IllegalArgumentException("No bridge form for a field value of " + value.getClass().getName());
		}
	}

	/** Writes the packet, with no metadata, in the form {@link #readPbsEntryPacket} reads. */
	public static void writeNullablePbsEntryPacket(PbsOutputStream output, PbsEntryPacket packet) {
		if (packet == null) {
			output.writeString(null);
			return;
		}
		output.writeString(packet.getClassName());
		output.writeInt(0);
		output.writeString(packet.getUID());
		output.writeInt(packet.getVersion());
		Object[] values = packet.getFieldValues();
		output.writeInt(values.length);
		for (Object value : values) {
			writeFieldValue(output, value);
		}
	}

	/** A count (-1 for null) and the packets. */
	public static void writePbsEntryPacketObjectArray(PbsOutputStream output, Object[] packets) {
		if (packets == null) {
			output.writeInt(-1);
			return;
		}
		output.writeInt(packets.length);
		for (Object packet : packets) {
			writeNullablePbsEntryPacket(output, (PbsEntryPacket) packet);
		}
	}

	/** The metadata of a type of the bridge. */
	private static final class PbsTypeDesc implements ITypeDesc {
		private final String className;
		private final String idPropertyName;
		private final String[] propertiesNames;

		PbsTypeDesc(String className, String idPropertyName, String[] propertiesNames) {
			this.className = className;
			this.idPropertyName = idPropertyName;
			this.propertiesNames = propertiesNames;
		}

		public String getTypeName() {
			return className;
		}

		public String getIdPropertyName() {
			return idPropertyName;
		}

		@Override
		public ObjectType getObjectType() {
			return ObjectType.PBS_ENTRY;
		}

		@Override
		public int getNumOfProperties() {
			return propertiesNames.length;
		}

		@Override
		public String[] getPropertiesNames() {
			return propertiesNames;
		}
	}
}
