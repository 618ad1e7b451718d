package org.openspaces.core;

import com.mileren.client.CountModifiers;
import com.mileren.client.ReadModifiers;
import com.mileren.client.WriteModifiers;
import com.torvelio.core.IJSpace;
import com.torvelio.core.client.SQLQuery;

/**
 * The typed space interface. Operations join the transaction that the configured Spring
 * transaction manager has bound to the calling thread; failures are Spring DataAccessExceptions.
 * A template's null properties match anything; a timeout above 0 waits that many milliseconds
 * for a match, otherwise a missing match gives null at once.
 */
public interface GigaSpace {

	IJSpace getSpace();

	<T> void write(T entry);

	<T> void write(T entry, WriteModifiers modifiers);

	<T> void write(T entry, long lease, long timeout, WriteModifiers modifiers);

	<T> void writeMultiple(T[] entries);

	<T> void writeMultiple(T[] entries, WriteModifiers modifiers);

	<T> T read(T template);

	<T> T read(T template, long timeout);

	<T> T read(T template, long timeout, ReadModifiers modifiers);

	<T> T read(SQLQuery<T> query);

	<T> T read(SQLQuery<T> query, long timeout);

	<T> T read(SQLQuery<T> query, long timeout, ReadModifiers modifiers);

	<T> T readById(Class<T> clazz, Object id);

	<T> T[] readMultiple(T template);

	<T> T[] readMultiple(T template, int maxEntries);

	<T> T[] readMultiple(T template, int maxEntries, ReadModifiers modifiers);

	<T> T[] readMultiple(SQLQuery<T> query);

	<T> T[] readMultiple(SQLQuery<T> query, int maxEntries);

	<T> T[] readMultiple(SQLQuery<T> query, int maxEntries, ReadModifiers modifiers);

	<T> T take(T template);

	<T> T take(T template, long timeout);

	<T> T take(SQLQuery<T> query);

	<T> T take(SQLQuery<T> query, long timeout);

	<T> T takeById(Class<T> clazz, Object id);

	<T> T takeById(Class<T> clazz, Object id, Object routing, long timeout);

	<T> T[] takeMultiple(T template);

	<T> T[] takeMultiple(T template, int maxEntries);

	<T> T[] takeMultiple(SQLQuery<T> query);

	<T> T[] takeMultiple(SQLQuery<T> query, int maxEntries);

	int count(Object template);

	int count(Object template, CountModifiers modifiers);

	void clear(Object template);
}
