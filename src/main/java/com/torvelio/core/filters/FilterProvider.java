package com.torvelio.core.filters;

/**
 * A space filter handed to a space when it starts. Only the .NET/C++ bridge creates them here, and
 * this program lacks that bridge.
 */
public class FilterProvider {
}
