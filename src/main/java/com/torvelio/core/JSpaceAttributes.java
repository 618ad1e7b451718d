package com.torvelio.core;

import java.util.Properties;

/**
 * The settings of a space, as its configuration holds them.
 */
public class JSpaceAttributes extends Properties {

	private static final long serialVersionUID = 1L;
}
