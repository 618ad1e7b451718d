/*
 * Stand-in for the iSQL-Viewer query tool's database connection (not served by any registry):
 * the calls the admin window makes, over the space's query driver.
 */
package org.isqlviewer.sql;

import com.torvelio.core.IJSpace;
import com.torvelio.jdbc.driver.GDriver;

import java.util.List;

/**
 * A connection of the query pane to one space, through the space's driver.
 */
public class DatabaseConnection {

	private final GDriver driver;

	private final IJSpace space;

	private boolean connected;

	/**
	 * @param driver the space's query driver
	 * @param url unused: the space is given directly
	 * @param space the space to query
	 */
	public DatabaseConnection(GDriver driver, String url, IJSpace space) {
		this.driver = driver;
		this.space = space;
	}

	/** Checks that the space answers. */
	public void gsConnect() throws Exception {
		space.ping();
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}

	public IJSpace getSpace() {
		return space;
	}

	/** @return the column names followed by the rows of the query's result */
	public List<Object[]> executeQuery(String sql) throws Exception {
		return driver.executeQuery(space, sql);
	}
}
