package com.mileren.admin.ui.grid;

import org.isqlviewer.sql.DatabaseConnection;

/**
 * A node of a space that opens, once, the JDBC connection its query pane uses.
 */
public interface IConnectionProvider {

	DatabaseConnection getConnection();
}
