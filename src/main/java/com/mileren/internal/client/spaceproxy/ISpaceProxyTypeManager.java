package com.mileren.internal.client.spaceproxy;

import com.mileren.internal.metadata.ITypeDesc;

/**
 * The descriptors of the types a space knows.
 */
public interface ISpaceProxyTypeManager {

	ITypeDesc getTypeDescriptor(String typeName);
}
