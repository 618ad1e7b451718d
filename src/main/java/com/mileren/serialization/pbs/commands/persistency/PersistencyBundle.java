package com.mileren.serialization.pbs.commands.persistency;

import com.mileren.serialization.pbs.PbsInputStream;

import java.util.Properties;

/**
 * Stand-in: a .NET external data source of a space. It lives in the bridge, which this program lacks.
 */
public class PersistencyBundle {

	public static void DeserializeDataSource(PbsInputStream input, Properties properties) {
		throw new UnsupportedOperationException("A .NET external data source needs the .NET bridge");
	}
}
