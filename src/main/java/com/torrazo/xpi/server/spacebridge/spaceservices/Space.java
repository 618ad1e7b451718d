/*
 * Connects a client to a remote data space and wraps reads, writes and transactions on it. initGS
 * builds a discovery object from the group and locators, opens a space proxy through its
 * configurer, creates a distributed transaction manager and wraps the proxy in a GigaSpace bound
 * to that manager. Every data method uses the gigaSpace field, so initGS, or injection of the
 * annotated fields, must come first. A static field holds the latest constructed or initialized
 * instance for getSpace, and cleanGigaSpace undoes initGS so that a later initGS can connect
 * again.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.mileren.client.ReadModifiers;
import com.mileren.client.WriteModifiers;
import com.torvelio.core.IJSpace;
import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.common.Utils;

import javax.annotation.Resource;

import org.openspaces.core.GigaSpace;
import org.openspaces.core.GigaSpaceConfigurer;
import org.openspaces.core.space.UrlSpaceConfigurer;
import org.openspaces.core.space.mode.PostPrimary;
import org.openspaces.core.transaction.manager.DistributedJiniTxManagerConfigurer;
import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.DefaultTransactionDefinition;

public class Space {
	/**
	 * Handed to the transaction manager built in initGS as its default timeout; transactions from
	 * getNewTransaction() use it, while getNewTransaction(int) sets its own.
	 */
	private static int TRANSACTION_TIMEOUT = 100;

	private DistributedJiniTxManagerConfigurer distributedJiniTxManagerConfigurer;

	private UrlSpaceConfigurer spaceConfigurer;

	@Resource(name = "gigaSpace_AsClient")
	private GigaSpace gigaSpace;

	@Resource(name = "transactionManager")
	private PlatformTransactionManager transactionManager;

	/**
	 * Read by getSpace; every constructor call and every successful initGS overwrite it, so it
	 * points at the latest such instance.
	 */
	private static Space space;

	private LogModules module = LogModules.SPACESERVICES_SPACE;

	public Space() {
		space = this;
		Logger.logMessage(LogLevel.LEVEL_INFO, module, this + " created");
	}

	public static Space getSpace() {
		return space;
	}

	public static void main(String[] args) throws Exception {
		// Needs the space name, group and locators in that order; extra arguments are ignored, and
		// fewer only logs an error without connecting.
		if (args.length >= 3) {
			try {
				Space tempVar = new Space();
				tempVar.initGS(args[0], args[1], args[2]);
				System.out.println("Connected to space " + tempVar.getName());
			} catch (Exception e) {
				Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACESERVICES_SPACE, "main (initGS)", e, 0);
				throw e;
			}
		} else {
			Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACESERVICES_SPACE,
					"main (initGS), invalid number of arguments");
		}
	}

	com.torrazo.xpi.server.common.SpaceDiscoveryObject initGS(String spaceName, String group, String locators)
			throws ApplicationException {
		String.format("Space:[%s],Group:[%s],Locators:[%s]", spaceName, group, locators);
		String FORMAT_MESSAGE = "initGS - %s.";

		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(FORMAT_MESSAGE, "started"));
		com.torrazo.xpi.server.common.SpaceDiscoveryObject discoveryObject = new com.torrazo.xpi.server.common.SpaceDiscoveryObject(
				group, locators);
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(FORMAT_MESSAGE, discoveryObject));

		// Once gigaSpace is set, by injection or an earlier initGS, this returns the new discovery
		// object without reconnecting and without checking spaceName.
		if (gigaSpace != null) {
			Logger.logMessage(LogLevel.LEVEL_INFO, module,
					String.format(FORMAT_MESSAGE, "Mileren already initialized"));
			return discoveryObject;
		}
		// A blank name returns null instead of throwing, so callers must check the result.
		if (Utils.isEmptyOrBlank(spaceName)) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module,
					String.format(FORMAT_MESSAGE, "Space Name is empty.method terminated"));
			return null;
		}

		spaceConfigurer = discoveryObject.getConfigurer(spaceName);

		try {

			IJSpace space = spaceConfigurer.space();

			distributedJiniTxManagerConfigurer = new DistributedJiniTxManagerConfigurer();
			// A fresh manager replaces any injected one, so getNewTransaction and the commit and
			// rollback methods work against this manager.
			transactionManager = distributedJiniTxManagerConfigurer.defaultTimeout(TRANSACTION_TIMEOUT)
					.transactionManager();

			// Binding the manager lets gigaSpace operations join transactions started through
			// transactionManager.
			gigaSpace = new GigaSpaceConfigurer(space).transactionManager(transactionManager).gigaSpace();

			com.torrazo.xpi.server.spacebridge.spaceservices.Space.space = this;
			Logger.logMessage(LogLevel.LEVEL_INFO, module,
					String.format(FORMAT_MESSAGE, "connected to space successfully"));
			return discoveryObject;
		} catch (Throwable t) {
			Logger.logMessage(LogLevel.LEVEL_FATAL, module, String.format(FORMAT_MESSAGE, "unexpected error"), t, -1);
			destroySpaceConfigurer();
			throw new ApplicationException(t);
		}
	}

	GigaSpace getGigaSpace() {
		return gigaSpace;
	}

	/**
	 * Fields are cleared before anything is destroyed, so even if a destroy fails the initGS guard
	 * no longer sees a connection and a new initGS can reconnect; destroy errors are only logged.
	 */
	void cleanGigaSpace() {
		gigaSpace = null;
		transactionManager = null;
		destroySpaceConfigurer();
		if (distributedJiniTxManagerConfigurer != null) {
			try {
				distributedJiniTxManagerConfigurer.destroy();
			} catch (Exception e) {
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, "unexpected error while cleanGS", e, 0);
			}
		}
	}

	/**
	 * spaceConfigurer is nulled even when destroy throws, so a second call does nothing.
	 */
	private void destroySpaceConfigurer() {
		if (spaceConfigurer != null) {
			try {
				spaceConfigurer.destroy();
			} catch (Exception e) {
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, "unexpected error while destroying space configurer", e, 0);
			}
			spaceConfigurer = null;
		}
	}

	<T> T readExclusive(Class<T> objectType) throws Exception {
		return readExclusive(objectType, "  ");
	}


	/**
	 * Takes an exclusive read lock on the first matching object, polling every 5 ms until one is
	 * read. It returns null when a dirty read finds no match, before the first attempt or between
	 * retries. Otherwise it keeps retrying, for example while another transaction holds the object.
	 * Interruptions and space errors are logged and rethrown.
	 */
	@Transactional
	<T> T readExclusive(Class<T> objectType, String criteria) throws Exception {
		// optimization to avoid retrying to read a non existing object
		if (!isObjectExist(objectType, criteria)) {
			Logger.logMessage(LogLevel.LEVEL_TRACE, LogModules.SPACESERVICES_SPACE,
					"readExclusive, OBJECT_NOT_FOUND, ObjectType=[" + objectType.getName() + "]. criteria=" + "("
							+ criteria + ")");
			return null;
		}

		boolean isNotExists = true;
		long retry = 0;
		T retVal = null;

		// One template is built and reused on every retry.
		SQLQuery<T> template = new SQLQuery<T>(objectType,  criteria);

		while (isNotExists) {
			retry++;
			try {

				// A zero timeout makes each attempt return at once instead of blocking; the
				// exclusive lock taken here lasts as long as the transaction the read runs in.
				retVal = gigaSpace.read(template, 0, ReadModifiers.EXCLUSIVE_READ_LOCK);
				if (retVal != null) {
					isNotExists = false;
				}
			} catch (DataAccessException dae) {
				Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACESERVICES_SPACE,
						"readExclusive, ObjectType=[" + objectType.getName() + "] criteria=" + "(" + criteria + ")",
						dae, 0);
				throw dae;
			} catch (Exception e) {
				Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACESERVICES_SPACE,
						"readExclusive general, ObjectType=[" + objectType.getName() + "] criteria=" + "(" + criteria
								+ ")",
						e, 0);
				throw e;
			}
			if (isNotExists) {
				// A dirty read also sees objects locked by other transactions, so null here means
				// the object is gone and the loop ends rather than waiting for nothing.
				if (!isObjectExist(objectType, criteria)) {
					return null;
				}
				try {
					Logger.logMessage(LogLevel.LEVEL_TRACE, LogModules.SPACESERVICES_SPACE,
							"readExclusive waiting, ObjectType=[" + objectType.getName() + "] criteria=" + "("
									+ criteria + ")");
					Thread.sleep(5);
				} catch (InterruptedException ie) {
					Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACESERVICES_SPACE,
							"readExclusive(Thread.sleep)" + " ObjectType=[" + objectType.getName() + "] criteria=" + "("
									+ criteria + ")",
							ie, 0);
					throw ie;
				}
				// Logs every tenth failed attempt, e.g. retry 10, 20, 30, so a long wait shows up
				// about every 50 ms of sleeping.
				if (retry % 10 == 0) {
					Logger.logMessage(LogLevel.LEVEL_TRACE, LogModules.SPACESERVICES_SPACE,
							"readExclusive, retry=" + retry + " ObjectType=[" + objectType.getName() + "] criteria="
									+ "(" + criteria + ")");
				}
			}
		}
		Logger.logMessage(LogLevel.LEVEL_TRACE, LogModules.SPACESERVICES_SPACE,
				"readExclusive SUCCESS" + " ObjectType=[" + objectType.getName() + "] criteria=" + "(" + criteria + ")");
		return retVal;
	}

	private <T> boolean isObjectExist(Class<T> objectType, String criteria) {
		SQLQuery<T> template = new SQLQuery<T>(objectType,  criteria);
		// DIRTY_READ also returns objects written or locked by uncommitted transactions, which
		// makes this a probe for whether any match exists at all.
		T retVal = gigaSpace.read(template, 0, ReadModifiers.DIRTY_READ);
		return retVal != null;
	}

	/**
	 * The write is an upsert (update + insert): with UPDATE_OR_WRITE an
	 * existing object is updated, otherwise a new one is written.
	 */
	void write(Object obj) {
		gigaSpace.write(obj,0,0,WriteModifiers.UPDATE_OR_WRITE);
	}

	TransactionStatus getNewTransaction() {
		// A default definition means required propagation, so an already active transaction is
		// joined, and the manager's default timeout applies.
		DefaultTransactionDefinition transactionDefinition = new DefaultTransactionDefinition();
		return transactionManager.getTransaction(transactionDefinition);
	}

	TransactionStatus getNewTransaction(int timeout) {
		DefaultTransactionDefinition transactionDefinition = new DefaultTransactionDefinition();
		// As with any Spring transaction definition, the timeout is in seconds.
		transactionDefinition.setTimeout(timeout);
		return transactionManager.getTransaction(transactionDefinition);
	}

	void commitTransaction(TransactionStatus transactionStatus) throws Exception {
		Logger.logMessage(LogLevel.LEVEL_TRACE, LogModules.SPACESERVICES_SPACE,
				"Transaction. COMMIT transaction. TransactionStatus:" + transactionStatus);
		try {
			// A failed commit is logged and rethrown; deciding on rollback is left to the caller.
			transactionManager.commit(transactionStatus);
		} catch (Exception e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACESERVICES_SPACE,
					"Transaction. COMMIT transaction - unknown exception occurred." + " TransactionStatus="
							+ transactionStatus,
					e, 0);
			throw e;
		}
	}

	void rollbackTransaction(TransactionStatus transactionStatus) {
		Logger.logMessage(LogLevel.LEVEL_TRACE, LogModules.SPACESERVICES_SPACE,
				"Transaction. ROLLBACK transaction. TransactionStatus:" + transactionStatus);
		transactionManager.rollback(transactionStatus);
	}

	<T> T readDirty(Class<T> objectType, String criteria) {
		T retVal = null;
		SQLQuery<T> sqlQuery = new SQLQuery<T>(objectType,  criteria);
		// DIRTY_READ can return changes of transactions not yet committed; null means no match at
		// that moment.
		retVal = gigaSpace.read(sqlQuery, 0, ReadModifiers.DIRTY_READ);
		return retVal;
	}

	<T> T readDirty(Object template) {
		T retVal = null;
		// The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
		// assigns the result.
		retVal = (T) gigaSpace.read(template, 0, ReadModifiers.DIRTY_READ);
		return retVal;
	}

	<T> T readCommited(SQLQuery<T> sqlQuery) {
		// READ_COMMITTED returns the last committed state of a match instead of uncommitted
		// changes.
		return gigaSpace.read(sqlQuery, 0, ReadModifiers.READ_COMMITTED);
	}

	<T> T readCommited(Class<T> objectType, String criteria) {
		return readCommited(new SQLQuery<T>(objectType,  criteria));
	}

	<T> T readCommited(Object template) {
		T retVal = null;
		retVal = (T) gigaSpace.read(template, 0, ReadModifiers.READ_COMMITTED);
		return retVal;
	}

	void clearSpaceAllObjects() {
		if (gigaSpace != null) {
			// A template of type Object matches entries of every type, so this removes everything
			// in the space; nothing happens when not connected.
			gigaSpace.clear(new Object());
		}
	}

	@PostPrimary
	public void init() {
		Logger.logMessage(LogLevel.LEVEL_INFO, module, this + " - initialized from Spring.");
	}
	
	public String getName(){
		// Needs gigaSpace to be set, otherwise this throws NullPointerException.
		return gigaSpace.getSpace().getName();
	}

}
