package com.mileren.executor.dotnet;

import com.mileren.executor.SpaceTask;
import com.torvelio.core.IJSpace;

import net.jini.core.transaction.Transaction;

/**
 * Stand-in: a .NET task run inside the space. Running it needs the .NET runtime of the bridge,
 * which this program lacks, so it fails.
 */
public class DotNetSpaceTaskAdapter implements SpaceTask<DotNetSpaceTaskAdapterResult> {

	private static final long serialVersionUID = 1L;

	private final byte[] serializedTask;

	public DotNetSpaceTaskAdapter(byte[] serializedTask, Object routing) {
		this.serializedTask = serializedTask;
	}

	public DotNetSpaceTaskAdapterResult execute(IJSpace space, Transaction tx) {
		throw new UnsupportedOperationException("A .NET task (" + serializedTask.length + " bytes) needs the .NET bridge");
	}
}
