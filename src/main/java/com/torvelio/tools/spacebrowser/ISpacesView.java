package com.torvelio.tools.spacebrowser;

/**
 * A table of spaces; its columns are chosen by name from these.
 */
public interface ISpacesView {

	String COLUMN_NAME = "Name";
	String COLUMN_CONTAINER = "Container";
	String COLUMN_HOST = "Host";
	String COLUMN_CLUSTERED = "Clustered";
	String COLUMN_SECURED = "Secured";

	String[] DEFAULT_COLUMN_NAMES = { COLUMN_NAME, COLUMN_CONTAINER, COLUMN_HOST, COLUMN_CLUSTERED, COLUMN_SECURED };
}
