package com.mileren.internal.metadata;

import com.mileren.internal.transport.IEntryPacket;
import com.mileren.metadata.SpaceTypeDescriptor;

import net.jini.core.entry.UnusableEntryException;

/**
 * The space's description of a type. The defaults describe a document type: an entry given by
 * its properties, which are not fixed, so its packets carry their values as they are.
 */
public interface ITypeDesc extends SpaceTypeDescriptor {

	default String getClassName() {
		return getTypeName();
	}

	/** tells two versions of a descriptor apart */
	default int getChecksum() {
		return getTypeName().hashCode();
	}

	default ObjectType getObjectType() {
		return ObjectType.ENTRY;
	}

	default int getNumOfProperties() {
		return 0;
	}

	/** the names of the properties, in the order of an entry packet's values */
	default String[] getPropertiesNames() {
		return new String[0];
	}

	/** whether the entries of the type are replicated */
	default boolean isReplicatable() {
		return true;
	}

	default boolean isFifoDefault() {
		return false;
	}

	default int getRoutingPropertyId() {
		return 0;
	}

	/** turns values into the form in which the space keeps them */
	default void serializedValues(Object[] values) throws UnusableEntryException {
	}

	default ITypeIntrospector getIntrospector(ObjectType objectType) {
		throw new UnsupportedOperationException("Type " + getTypeName() + " has no introspector for " + objectType);
	}

	default Object toObject(IEntryPacket packet) {
		throw new UnsupportedOperationException("Type " + getTypeName() + " makes no objects");
	}
}
