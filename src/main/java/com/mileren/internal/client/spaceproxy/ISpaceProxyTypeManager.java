package com.mileren.internal.client.spaceproxy;

import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;

/**
 * The descriptors of the types a space knows, and the packets the proxy's actions pass for
 * entries and templates.
 */
public interface ISpaceProxyTypeManager {

	ITypeDesc getTypeDescriptor(String typeName);

	/** a template (an entry, a document, a query, or null for every entry) as a packet */
	ITemplatePacket getTemplatePacketFromObject(Object template);

	IEntryPacket getEntryPacketFromObject(Object entry);

	/** the class of the entries a read of the template returns */
	Class<?> getResultClass(ITemplatePacket template);

	/** the entry a packet carries, in the form it was written */
	Object convertQueryResult(IEntryPacket packet);
}
