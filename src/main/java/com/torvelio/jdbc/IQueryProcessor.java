package com.torvelio.jdbc;

/**
 * Runs the SQL queries of the space's JDBC driver.
 */
public interface IQueryProcessor {
}
