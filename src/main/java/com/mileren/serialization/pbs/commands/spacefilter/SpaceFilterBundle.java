package com.mileren.serialization.pbs.commands.spacefilter;

import com.mileren.serialization.pbs.PbsInputStream;
import com.torvelio.core.filters.FilterProvider;

/**
 * Stand-in: a .NET space filter. It lives in the bridge, which this program lacks.
 */
public class SpaceFilterBundle {

	public static FilterProvider deserializeFilterProvider(PbsInputStream input, long filterHandleId,
			int contextAppDomainId) {
		throw new UnsupportedOperationException("A .NET space filter needs the .NET bridge");
	}
}
