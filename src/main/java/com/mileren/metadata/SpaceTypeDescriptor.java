package com.mileren.metadata;

/**
 * Describes a space type: its name and the property that holds the id.
 */
public interface SpaceTypeDescriptor {

	String getTypeName();

	String getIdPropertyName();
}
