package com.mileren.serialization.pbs;

/**
 * A template the bridge prepared once, kept with and without its type's metadata.
 */
public class PreparedTemplate {

	private final Object templateWithMetadata;
	private final Object templateWithoutMetadata;

	public PreparedTemplate(Object templateWithMetadata, Object templateWithoutMetadata) {
		this.templateWithMetadata = templateWithMetadata;
		this.templateWithoutMetadata = templateWithoutMetadata;
	}
}
