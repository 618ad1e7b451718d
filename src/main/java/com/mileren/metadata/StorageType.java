package com.mileren.metadata;

/**
 * How the space keeps a property.
 */
public enum StorageType {
	OBJECT, COMPRESSED
}
