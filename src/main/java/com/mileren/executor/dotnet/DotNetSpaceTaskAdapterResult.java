package com.mileren.executor.dotnet;

import java.io.Serializable;

/**
 * The result of a .NET task, as the bridge serialized it.
 */
public class DotNetSpaceTaskAdapterResult implements Serializable {

	private static final long serialVersionUID = 1L;
}
