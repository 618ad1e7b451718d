/*
 * Prepares a reusable template: it reads two templates, the first with metadata and the second
 * without, takes a snapshot of each through the space proxy and keeps only the snapshots' entry
 * packets. Both go into one PreparedTemplate, which is handed to PreparedTemplateBundle together
 * with the output stream.
 */
package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.serialization.pbs.PbsEntryFormatter;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.PreparedTemplate;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;
import com.torvelio.core.client.EntrySnapshot;

import java.rmi.RemoteException;

public class Snapshot implements IPbsExecuter {
	
	@Override
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId) throws RemoteException {
		
		ISpaceProxy spaceProxy = PbsExecuter.ISpaceProxyBundle.getInstance(handleId).getProxy();
			
		// The two templates must come in this order, because the same order sets which constructor
		// argument each one fills.
		Object templateWithMetaData = PbsEntryFormatter.readPbsTemplate(input, spaceProxy);
		Object templateWithoutMetaData = PbsEntryFormatter.readPbsTemplate(input, spaceProxy);
				
		// snapshot returns Object, so it is cast to EntrySnapshot to get its entry packet.
		Object snapshotTemplateWithMetadata = ((EntrySnapshot) spaceProxy.snapshot(templateWithMetaData)).getEntryPacket();
		Object snapshotTemplateWithoutMetadata = ((EntrySnapshot) spaceProxy.snapshot(templateWithoutMetaData)).getEntryPacket();
		
		PreparedTemplate pTemplate = new PreparedTemplate(snapshotTemplateWithMetadata, snapshotTemplateWithoutMetadata);
		// addInstance is given the output stream, so anything it writes is this request's only
		// response.
		PbsExecuter.PreparedTemplateBundle.addInstance(pTemplate, output);
	}
}
