package com.mileren.datasource;

import java.util.Iterator;

/**
 * An iterator over the data a data source loads.
 */
public interface DataIterator<T> extends Iterator<T> {
}
