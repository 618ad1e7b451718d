package com.mileren.datasource;

/**
 * Thrown when a data source fails to load or store data.
 */
public class DataSourceException extends Exception {
    private static final long serialVersionUID = 1L;
}
