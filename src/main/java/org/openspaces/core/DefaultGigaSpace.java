/*
 * Implements GigaSpace by forwarding each call to the space proxy, together with the thread's
 * current Jini transaction and the modifiers' codes. The shorter overloads fill in defaults and
 * delegate to the full form: a lease of forever, a timeout of 0, UPDATE_OR_WRITE or NONE as
 * modifiers, and Integer.MAX_VALUE entries. Every exception passes through translate into a Spring
 * DataAccessException. Multi-entry results are copied into arrays typed by the template's or the
 * query's class.
 */
package org.openspaces.core;

import com.mileren.client.CountModifiers;
import com.mileren.client.ReadModifiers;
import com.mileren.client.WriteModifiers;
import com.mileren.document.SpaceDocument;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.torvelio.core.IJSpace;
import com.torvelio.core.client.SQLQuery;

import java.lang.reflect.Array;

import net.jini.core.lease.Lease;
import net.jini.core.transaction.Transaction;

import org.openspaces.core.transaction.manager.DistributedJiniTransactionManager;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * The GigaSpace over a space proxy, made by {@link GigaSpaceConfigurer}.
 */
class DefaultGigaSpace implements GigaSpace {

	private final ISpaceProxy space;
	/**
	 * Null unless the given manager is a DistributedJiniTransactionManager. Any other Spring
	 * transaction manager is ignored, so operations then run without a transaction.
	 */
	private final DistributedJiniTransactionManager transactionManager;

	DefaultGigaSpace(IJSpace space, PlatformTransactionManager transactionManager) {
		this.space = (ISpaceProxy) space;
		this.transactionManager = transactionManager instanceof DistributedJiniTransactionManager
				? (DistributedJiniTransactionManager) transactionManager : null;
	}

	public IJSpace getSpace() {
		return space;
	}

	private Transaction txn() {
		// Called on every operation, so each call joins whatever Jini transaction is bound to the
		// calling thread at that moment, or none.
		return transactionManager == null ? null : transactionManager.getCurrentTransaction();
	}

	/**
	 * Passes Spring exceptions through unchanged and wraps the space's duplicate-entry exception
	 * in this package's EntryAlreadyInSpaceException. Everything else becomes a resource failure.
	 * For InterruptedException it sets the thread's interrupt flag again, because throwing that
	 * exception cleared it.
	 */
	private static DataAccessException translate(Exception e) {
		if (e instanceof DataAccessException) {
			return (DataAccessException) e;
		}
		if (e instanceof com.torvelio.core.client.EntryAlreadyInSpaceException) {
			return new EntryAlreadyInSpaceException((com.torvelio.core.client.EntryAlreadyInSpaceException) e);
		}
		if (e instanceof InterruptedException) {
			Thread.currentThread().interrupt();
		}
		// String.valueOf turns a null message into the text "null" rather than passing null on.
		return new DataAccessResourceFailureException(String.valueOf(e.getMessage()), e);
	}

	public <T> void write(T entry) {
		write(entry, Lease.FOREVER, 0, WriteModifiers.UPDATE_OR_WRITE);
	}

	public <T> void write(T entry, WriteModifiers modifiers) {
		write(entry, Lease.FOREVER, 0, modifiers);
	}

	public <T> void write(T entry, long lease, long timeout, WriteModifiers modifiers) {
		try {
			space.write(entry, txn(), lease, timeout, modifiers.getCode());
		} catch (Exception e) {
			throw translate(e);
		}
	}

	public <T> void writeMultiple(T[] entries) {
		writeMultiple(entries, WriteModifiers.UPDATE_OR_WRITE);
	}

	public <T> void writeMultiple(T[] entries, WriteModifiers modifiers) {
		// Writes entries one at a time, each in its own proxy call. An exception stops the loop,
		// and entries already written stay written unless a shared transaction is rolled back.
		for (T entry : entries) {
			write(entry, Lease.FOREVER, 0, modifiers);
		}
	}

	public <T> T read(T template) {
		return read(template, 0, ReadModifiers.NONE);
	}

	public <T> T read(T template, long timeout) {
		return read(template, timeout, ReadModifiers.NONE);
	}

	@SuppressWarnings("unchecked")
	public <T> T read(T template, long timeout, ReadModifiers modifiers) {
		try {
			return (T) space.read(template, txn(), timeout, modifiers.getCode(), false);
		} catch (Exception e) {
			throw translate(e);
		}
	}

	public <T> T read(SQLQuery<T> query) {
		return read(query, 0, ReadModifiers.NONE);
	}

	public <T> T read(SQLQuery<T> query, long timeout) {
		return read(query, timeout, ReadModifiers.NONE);
	}

	@SuppressWarnings("unchecked")
	public <T> T read(SQLQuery<T> query, long timeout, ReadModifiers modifiers) {
		try {
			return (T) space.read(query, txn(), timeout, modifiers.getCode(), false);
		} catch (Exception e) {
			throw translate(e);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T readById(Class<T> clazz, Object id) {
		try {
			// Passes no routing value and a zero timeout, so it does not wait for the id to
			// appear.
			return (T) space.readById(clazz.getName(), id, null, txn(), 0, 0, false, null, null);
		} catch (Exception e) {
			throw translate(e);
		}
	}

	public <T> T[] readMultiple(T template) {
		// Integer.MAX_VALUE as the limit asks for every matching entry.
		return readMultiple(template, Integer.MAX_VALUE, ReadModifiers.NONE);
	}

	public <T> T[] readMultiple(T template, int maxEntries) {
		return readMultiple(template, maxEntries, ReadModifiers.NONE);
	}

	public <T> T[] readMultiple(T template, int maxEntries, ReadModifiers modifiers) {
		try {
			// The array's element type is the template's runtime class. A result of another class
			// makes the copy throw ArrayStoreException, which translate wraps like any other
			// failure.
			return toArray(template.getClass(), space.readMultiple(template, txn(), maxEntries, modifiers.getCode()));
		} catch (Exception e) {
			throw translate(e);
		}
	}

	public <T> T[] readMultiple(SQLQuery<T> query) {
		return readMultiple(query, Integer.MAX_VALUE, ReadModifiers.NONE);
	}

	public <T> T[] readMultiple(SQLQuery<T> query, int maxEntries) {
		return readMultiple(query, maxEntries, ReadModifiers.NONE);
	}

	public <T> T[] readMultiple(SQLQuery<T> query, int maxEntries, ReadModifiers modifiers) {
		try {
			return toArray(resultType(query), space.readMultiple(query, txn(), maxEntries, modifiers.getCode()));
		} catch (Exception e) {
			throw translate(e);
		}
	}

	public <T> T take(T template) {
		return take(template, 0);
	}

	@SuppressWarnings("unchecked")
	public <T> T take(T template, long timeout) {
		try {
			// Take always passes 0 as the modifiers code, so take operations accept no modifiers,
			// unlike read.
			return (T) space.take(template, txn(), timeout, 0, false);
		} catch (Exception e) {
			throw translate(e);
		}
	}

	public <T> T take(SQLQuery<T> query) {
		return take(query, 0);
	}

	@SuppressWarnings("unchecked")
	public <T> T take(SQLQuery<T> query, long timeout) {
		try {
			return (T) space.take(query, txn(), timeout, 0, false);
		} catch (Exception e) {
			throw translate(e);
		}
	}

	public <T> T takeById(Class<T> clazz, Object id) {
		return takeById(clazz, id, null, 0);
	}

	@SuppressWarnings("unchecked")
	public <T> T takeById(Class<T> clazz, Object id, Object routing, long timeout) {
		try {
			// The routing value goes to the proxy as given; the two-argument overload passes null.
			return (T) space.takeById(clazz.getName(), id, routing, txn(), timeout, 0, false, null, null);
		} catch (Exception e) {
			throw translate(e);
		}
	}

	public <T> T[] takeMultiple(T template) {
		return takeMultiple(template, Integer.MAX_VALUE);
	}

	public <T> T[] takeMultiple(T template, int maxEntries) {
		try {
			return toArray(template.getClass(), space.takeMultiple(template, txn(), maxEntries, 0));
		} catch (Exception e) {
			throw translate(e);
		}
	}

	public <T> T[] takeMultiple(SQLQuery<T> query) {
		return takeMultiple(query, Integer.MAX_VALUE);
	}

	public <T> T[] takeMultiple(SQLQuery<T> query, int maxEntries) {
		try {
			return toArray(resultType(query), space.takeMultiple(query, txn(), maxEntries, 0));
		} catch (Exception e) {
			throw translate(e);
		}
	}

	public int count(Object template) {
		return count(template, CountModifiers.NONE);
	}

	public int count(Object template, CountModifiers modifiers) {
		try {
			return space.count(template, txn(), modifiers.getCode());
		} catch (Exception e) {
			throw translate(e);
		}
	}

	public void clear(Object template) {
		try {
			space.clear(template, txn());
		} catch (Exception e) {
			throw translate(e);
		}
	}

	/**
	 * The class of a query's results: its own, else that of its type name where this JVM holds it,
	 * else SpaceDocument, as a space and a remote proxy give them.
	 */
	private static Class<?> resultType(SQLQuery<?> query) {
		// Prefers the query's own class. Otherwise it loads the type name through the thread's
		// context class loader without initializing the class.
		if (query.getObjectType() != null) {
			return query.getObjectType();
		}
		try {
			return Class.forName(query.getTypeName(), false, Thread.currentThread().getContextClassLoader());
		} catch (ClassNotFoundException e) {
			// A type name this JVM cannot load falls back to SpaceDocument, so results of
			// document-only types still get a typed array.
			return SpaceDocument.class;
		}
	}

	/** Copies the results into an array of the given class. */
	@SuppressWarnings("unchecked")
	private static <T> T[] toArray(Class<?> type, Object[] results) {
		// Array.newInstance makes an array whose runtime type is the element class, so the
		// unchecked cast to T[] holds. An empty result gives an empty typed array.
		T[] array = (T[]) Array.newInstance(type, results.length);
		System.arraycopy(results, 0, array, 0, results.length);
		return array;
	}
}
