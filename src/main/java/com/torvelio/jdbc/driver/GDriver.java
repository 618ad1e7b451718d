/*
 * Handles both query forms with regular expressions rather than a SQL parser. A trailing rownum
 * bound is stripped first and becomes a row limit, and the rest must then match SELECT ... FROM
 * ... [WHERE ...]. SYSTABLES rows come from the admin's runtime info. Any other class is read with
 * an SQLQuery, and each entry is flattened into a map of names to values.
 */
package com.torvelio.jdbc.driver;

import com.mileren.document.SpaceDocument;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.torvelio.core.IJSpace;
import com.torvelio.core.admin.IRemoteJSpaceAdmin;
import com.torvelio.core.admin.SpaceRuntimeInfo;
import com.torvelio.core.client.SQLQuery;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The SQL driver of a space for the query pane: {@code SELECT * FROM SYSTABLES} lists the classes
 * the space knows; {@code SELECT <columns or *> FROM <class> [WHERE <condition>]} reads that
 * class's entries that match. A trailing {@code WHERE rownum<n} (or {@code AND rownum<n}) limits
 * the rows to fewer than n.
 */
public class GDriver {

	public static final String SYSTABLES = "SYSTABLES";

	/**
	 * For example, SELECT * FROM Person WHERE age>3 AND rownum<11 leaves SELECT * FROM Person
	 * WHERE age>3 and, after the minus one for "fewer than", a limit of 10.
	 */
	private static final Pattern ROWNUM = Pattern.compile("(?i)^(.*?)\\s+(?:WHERE|AND)\\s+rownum\\s*<\\s*(\\d+)\\s*$");

	/**
	 * The match ignores case and spans lines. Dots and dollars are allowed in the class name, so
	 * qualified or nested names match, and the WHERE text is passed on unparsed.
	 */
	private static final Pattern SELECT = Pattern.compile("(?is)^SELECT\\s+(.+?)\\s+FROM\\s+([\\w.$]+)(?:\\s+WHERE\\s+(.+))?$");

	/** @return the column names, then one array per row */
	public List<Object[]> executeQuery(IJSpace space, String sql) throws SQLException {
		String query = sql.trim();
		int limit = Integer.MAX_VALUE;
		Matcher rownum = ROWNUM.matcher(query);
		if (rownum.matches()) {
			query = rownum.group(1).trim();
			limit = Integer.parseInt(rownum.group(2)) - 1;
		}
		Matcher select = SELECT.matcher(query);
		if (!select.matches()) {
			throw new SQLException("Unsupported query: " + sql);
		}
		String columns = select.group(1).trim();
		String className = select.group(2);
		String where = select.group(3) == null ? "" : select.group(3).trim();
		List<Object[]> result = new ArrayList<Object[]>();
		try {
			if (className.equalsIgnoreCase(SYSTABLES)) {
				result.add(new Object[] { "TABLE_NAME", "ENTRIES" });
				SpaceRuntimeInfo info = ((IRemoteJSpaceAdmin) space.getAdmin()).getRuntimeInfo();
				// The header counts toward the size of result, so size <= limit admits limit rows:
				// with limit 2, sizes 1 and 2 each add a row and size 3 stops the loop.
				for (int i = 0; i < info.m_ClassNames.size() && result.size() <= limit; i++) {
					result.add(new Object[] { info.m_ClassNames.get(i), info.m_NumOFEntries.get(i) });
				}
				return result;
			}
			Object[] entries = ((ISpaceProxy) space).readMultiple(new SQLQuery<Object>(className, where), null, limit, 0);
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Object entry : entries) {
				rows.add(propertiesOf(entry));
			}
			List<String> names = new ArrayList<String>();
			// With *, the columns are the union of property names over all rows in first-seen
			// order; when no rows are found, the header has no columns.
			if (columns.equals("*")) {
				for (Map<String, Object> row : rows) {
					for (String name : row.keySet()) {
						if (!names.contains(name)) {
							names.add(name);
						}
					}
				}
			} else {
				for (String name : columns.split(",")) {
					names.add(name.trim());
				}
			}
			result.add(names.toArray());
			for (Map<String, Object> row : rows) {
				Object[] values = new Object[names.size()];
				for (int i = 0; i < values.length; i++) {
					// A named column that the entry lacks reads as null.
					values[i] = row.get(names.get(i));
				}
				result.add(values);
			}
			return result;
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			throw new SQLException("Failed to run [" + sql + "]: " + e.getMessage(), e);
		}
	}

	/** The properties of a document, or the readable bean properties and public fields of an object. */
	private static Map<String, Object> propertiesOf(Object entry) throws Exception {
		Map<String, Object> properties = new LinkedHashMap<String, Object>();
		if (entry instanceof SpaceDocument) {
			properties.putAll(((SpaceDocument) entry).getProperties());
			return properties;
		}
		// Public instance fields go in first, then readable bean properties up to Object, which
		// leaves getClass out. A getter named like a field overwrites that field's value but keeps
		// its position in the LinkedHashMap.
		for (Field field : entry.getClass().getFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				properties.put(field.getName(), field.get(entry));
			}
		}
		for (PropertyDescriptor property : Introspector.getBeanInfo(entry.getClass(), Object.class).getPropertyDescriptors()) {
			if (property.getReadMethod() != null) {
				properties.put(property.getName(), property.getReadMethod().invoke(entry));
			}
		}
		return properties;
	}
}
