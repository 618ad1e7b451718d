/*
 * Exercises an embedded space through the GigaSpace API: template matching, parameterized SQL
 * queries, partial updates, blocking takes and transactional isolation. Before each test a space
 * and a distributed transaction manager are configured together, the space is emptied and the same
 * three items are written, so every test starts from ids 1, 2 and 3.
 */
package org.openspaces.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mileren.annotation.pojo.SpaceId;
import com.mileren.client.CountModifiers;
import com.mileren.client.ReadModifiers;
import com.mileren.client.WriteModifiers;
import com.torvelio.core.client.SQLQuery;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openspaces.core.space.UrlSpaceConfigurer;
import org.openspaces.core.transaction.manager.DistributedJiniTxManagerConfigurer;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

class GigaSpaceTest {

	public enum State { READY, DONE }

	public static class Item {
		private String id;
		private String name;
		private Integer rank;
		private State state;
		private int retries;

		public Item() {
		}

		Item(String id, String name, Integer rank, State state) {
			this.id = id;
			this.name = name;
			this.rank = rank;
			this.state = state;
			// Stored items carry 3 retries, while a template built with the no-arg constructor
			// keeps 0, which the template test expects to match anyway.
			this.retries = 3;
		}

		@SpaceId
		public String getId() { return id; }
		public void setId(String id) { this.id = id; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public Integer getRank() { return rank; }
		public void setRank(Integer rank) { this.rank = rank; }
		public State getState() { return state; }
		public void setState(State state) { this.state = state; }
		public int getRetries() { return retries; }
		public void setRetries(int retries) { this.retries = retries; }
	}

	private PlatformTransactionManager transactionManager;
	private GigaSpace gigaSpace;

	@BeforeEach
	void connect() {
		transactionManager = new DistributedJiniTxManagerConfigurer().defaultTimeout(10).transactionManager();
		gigaSpace = new GigaSpaceConfigurer(new UrlSpaceConfigurer("/./gigaSpaceTest").space())
				.transactionManager(transactionManager).gigaSpace();
		// Empties the space so the counts and id lists in each test see only the three items
		// written next.
		gigaSpace.clear(new Object());
		gigaSpace.write(new Item("1", "a", 5, State.READY));
		gigaSpace.write(new Item("2", "b", 3, State.DONE));
		gigaSpace.write(new Item("3", "a", 9, State.DONE));
	}

	private static String[] ids(Item[] items) {
		String[] ids = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			ids[i] = items[i].getId();
		}
		return ids;
	}

	@Test
	void templateNullsAndPrimitiveDefaultsMatchAnything() {
		Item template = new Item();
		template.setName("a");
		// Null id, rank and state and the default 0 retries do not narrow the match, so only the
		// name "a" counts: items 1 and 3.
		assertArrayEquals(new String[] { "1", "3" }, ids(gigaSpace.readMultiple(template)));
		assertEquals(3, gigaSpace.count(new Item()));
	}

	@Test
	void sqlQueryWithParametersAndOrderBy() {
		// Traced over the three items: rank > 4 AND DONE matches item 3 (rank 9), LIKE 'b%'
		// matches item 2, and IN ('1', '9') matches item 1; ORDER BY rank DESC then gives ranks 9,
		// 5, 3, that is ids 3, 1, 2.
		SQLQuery<Item> query = new SQLQuery<Item>(Item.class,
				"(rank > ? AND state = 'DONE') OR name LIKE 'b%' OR id IN (?, '9') ORDER BY rank DESC").setParameter(1, 4)
				.setParameter(2, "1");
		assertArrayEquals(new String[] { "3", "1", "2" }, ids(gigaSpace.readMultiple(query)));
		assertEquals(0, gigaSpace.count(new SQLQuery<Item>(Item.class, "name IS NULL OR rank < 0")));
	}

	@Test
	void anInListWithANullMatchesByItsOtherValues() {
		// The NULL in the list matches no item, so only item 2 with name "b" is counted.
		assertEquals(1, gigaSpace.count(new SQLQuery<Item>(Item.class, "name IN ('b', NULL)")));
	}

	@Test
	void partialUpdateKeepsThePropertiesItLeavesNull() {
		// With PARTIAL_UPDATE the null name and state leave the stored values, so name stays "a"
		// while rank becomes 7.
		gigaSpace.write(new Item("1", null, 7, null), WriteModifiers.PARTIAL_UPDATE);
		Item item = gigaSpace.readById(Item.class, "1");
		assertEquals("a", item.getName());
		assertEquals(7, item.getRank());
	}

	@Test
	void blockingTakeIsReleasedByALaterWriteAndTimesOutWithNull() throws Exception {
		assertNull(gigaSpace.take(new Item("4", null, null, null), 50));
		// Waits up to 5000 ms on another thread; the sleep below gives it time to start blocking
		// before item 4 is written.
		CompletableFuture<Item> taken = CompletableFuture.supplyAsync(() -> gigaSpace.take(new Item("4", null, null, null), 5000));
		Thread.sleep(100);
		gigaSpace.write(new Item("4", "late", 1, State.READY));
		assertEquals("late", taken.get(5, TimeUnit.SECONDS).getName());
	}

	@Test
	void rollbackUndoesWritesAndTakesAndExclusiveLocksHideEntries() throws Exception {
		TransactionStatus status = transactionManager.getTransaction(new DefaultTransactionDefinition());
		gigaSpace.write(new Item("5", "new", 1, State.READY));
		assertEquals("2", gigaSpace.take(new SQLQuery<Item>(Item.class, "id = ?", "2")).getId());
		assertEquals("1", gigaSpace.read(new SQLQuery<Item>(Item.class, "id = '1'"), 0, ReadModifiers.EXCLUSIVE_READ_LOCK).getId());
		// Runs on another thread, outside the transaction: the read-committed count still sees
		// items 1, 2 and 3 but not the uncommitted item 5, the exclusively locked item 1 cannot be
		// read under a second exclusive lock, and a dirty read still returns it.
		CompletableFuture.runAsync(() -> {
			assertEquals(3, gigaSpace.count(new Item(), CountModifiers.READ_COMMITTED));
			assertNull(gigaSpace.read(new SQLQuery<Item>(Item.class, "id = '1'"), 0, ReadModifiers.EXCLUSIVE_READ_LOCK));
			assertEquals("1", gigaSpace.read(new SQLQuery<Item>(Item.class, "id = '1'"), 0, ReadModifiers.DIRTY_READ).getId());
		}).get(5, TimeUnit.SECONDS);
		transactionManager.rollback(status);
		assertTrue(status.isCompleted());
		// The rollback brings back the taken item 2 and removes item 5.
		assertArrayEquals(new String[] { "1", "2", "3" }, ids(gigaSpace.readMultiple(new Item())));
	}
}
