/*
 * Serves a take-by-id request: it reads a class name and flags, gets a type descriptor from the
 * stream or from the proxy's type manager, then reads the id, routing value, transaction, timeout,
 * modifiers and if-exists flag. These build an id template through TemplatePacketFactory for the
 * proxy's take, and the single removed entry goes back through the nullable packet writer.
 */
package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ObjectType;
import com.mileren.internal.transport.ITemplatePacket;
import com.mileren.internal.transport.PbsEntryPacket;
import com.mileren.internal.transport.TemplatePacketFactory;
import com.mileren.serialization.pbs.PbsEntryFormatter;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;

import net.jini.core.transaction.Transaction;

public class TakeById implements IPbsExecuter 
{
	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId) throws Exception 
	{
		ISpaceProxy spaceProxy = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();
		
		String className = input.readString();
		int flags = input.readInt();
		// 0x10 flag: type metadata follows in the stream
		boolean withMetadata = (flags & 0x10) != 0;
		
		// For flags 0x11, 0x11 & 0x10 is 0x10, so the descriptor is read from the stream; for
		// flags 0x01 the test gives 0 and the type manager is asked instead.
		ITypeDesc typeDesc = null;
		if (withMetadata)
		{
			typeDesc = PbsEntryFormatter.readTypeDesc(input, className, flags);
		}
		else
		{
			// No metadata follows in this case, so the descriptor is looked up by class name in
			// the direct proxy's type manager.
			typeDesc = (spaceProxy.getDirectProxy()).getTypeManager().getTypeDescriptor(className);
		}
		
		// The id and routing value follow any metadata, in this order; reading them earlier would
		// pick up the wrong bytes.
		Object id = PbsEntryFormatter.readFieldValue(input);
		Object routing = PbsEntryFormatter.readFieldValue(input);

		Transaction txn = PbsExecuter.TransactionBundle.readInstance(input);

		long timeout = input.readLong();
		int modifiers = input.readInt();
		boolean ifExists = input.readBoolean();

		// withMetadata goes to the factory with the descriptor, and the routing value is stored
		// next to the id in the template.
		ITemplatePacket queryPacket = TemplatePacketFactory.createIdPacket(id, routing, 0, typeDesc, withMetadata, ObjectType.PBS_ENTRY);
		
		PbsEntryPacket result = (PbsEntryPacket) spaceProxy.take(queryPacket, txn, timeout, modifiers, ifExists);

		PbsEntryFormatter.writeNullablePbsEntryPacket(output, result);
	}
}
