package com.torvelio.jdbc.driver;

import com.torvelio.core.IJSpace;

import java.sql.SQLException;
import java.util.List;

/**
 * TEMP
 */
public class GDriver {

	public List<Object[]> executeQuery(IJSpace space, String sql) throws SQLException {
		throw new SQLException("TEMP");
	}
}
