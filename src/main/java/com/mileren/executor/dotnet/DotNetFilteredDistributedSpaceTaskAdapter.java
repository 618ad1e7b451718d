package com.mileren.executor.dotnet;

/**
 * Stand-in: a .NET distributed task whose results the bridge filters as they arrive. Running it
 * needs the .NET runtime of the bridge, which this program lacks, so it fails.
 */
public class DotNetFilteredDistributedSpaceTaskAdapter extends DotNetDistributedSpaceTaskAdapter {

	private static final long serialVersionUID = 1L;

	public DotNetFilteredDistributedSpaceTaskAdapter(byte[] serializedTask, long callbackHandleId,
			int contextAppDomainId) {
		super(serializedTask, callbackHandleId, contextAppDomainId);
	}
}
