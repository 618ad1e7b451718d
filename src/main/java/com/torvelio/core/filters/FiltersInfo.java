package com.torvelio.core.filters;

import java.io.Serializable;

/**
 * One filter configured on a space: its name and class.
 */
public class FiltersInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String filterName;

	public String filterClassName;
}
