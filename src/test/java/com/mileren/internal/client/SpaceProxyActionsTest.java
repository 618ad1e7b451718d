/*
 * Runs batch writes, reads and takes of Task entries on an in-process space's proxy. It then does
 * batch updates of Order beans and reads and takes them by id, checking result sizes, the order of
 * results and the values returned. Finally it checks that no Order is left and that the space
 * reports healthy.
 */
package com.mileren.internal.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mileren.annotation.pojo.SpaceId;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.server.space.SpaceEngine;
import com.torvelio.core.LeaseContext;
import com.torvelio.core.client.SQLQuery;

import java.util.Arrays;

import net.jini.core.entry.Entry;
import net.jini.core.lease.Lease;

import org.junit.jupiter.api.Test;

/** The proxy's multiple and by-ids operations run through its actions on the space. */
class SpaceProxyActionsTest {

	/**
	 * A Jini entry with public fields; fields left null act as wildcards in templates, so new
	 * Task() matches every task.
	 */
	public static class Task implements Entry {
		private static final long serialVersionUID = 1L;
		public String name;
		public Integer priority;

		public Task() {
		}

		Task(String name, Integer priority) {
			this.name = name;
			this.priority = priority;
		}
	}

	/**
	 * A bean whose space id comes from getId; it is also used by LocalViewImplTest and
	 * SpaceProxyNotifyTest.
	 */
	public static class Order {
		private String id;
		private Integer amount;

		public Order() {
		}

		Order(String id, Integer amount) {
			this.id = id;
			this.amount = amount;
		}

		@SpaceId
		public String getId() { return id; }
		public void setId(String id) { this.id = id; }
		public Integer getAmount() { return amount; }
		public void setAmount(Integer amount) { this.amount = amount; }
	}

	@Test
	void multipleAndByIdsOperationsRunThroughTheActions() throws Exception {
		SpaceProxyImpl proxy = SpaceEngine.getOrCreate("proxyActionsSpace").getProxy();

		Lease[] leases = proxy.writeMultiple(new Entry[] { new Task("a", 1), new Task("b", 2), new Task("c", 3) }, null, Lease.FOREVER);
		// One lease per written entry, returned as a LeaseContext.
		assertTrue(leases.length == 3 && leases[0] instanceof LeaseContext);
		assertEquals(3, proxy.readMultiple(new Task(), null, 10, 0).length);
		// priority > 1 takes b and c, which leaves only a, so the following read's first result is
		// a.
		Object[] taken = proxy.takeMultiple(new SQLQuery<Task>(Task.class, "priority > ?", 1), null, 10, 0);
		assertEquals(2, taken.length);
		assertEquals("a", ((Task) proxy.readMultiple(new Task(), null, 10, 0)[0]).name);
		// An empty batch is rejected with IllegalArgumentException instead of writing nothing.
		assertThrows(IllegalArgumentException.class, () -> proxy.writeMultiple(new Entry[0], null, Lease.FOREVER));

		// Neither id exists yet, so each slot of the result is null, which equals the two-null
		// array new Object[2].
		Object[] replaced = proxy.updateMultiple(new Object[] { new Order("1", 10), new Order("2", 20) }, null,
				new long[] { Lease.FOREVER, Lease.FOREVER }, 0);
		assertArrayEquals(new Object[2], replaced);
		// Updating id 1 again returns the version it replaced, which has amount 10.
		replaced = proxy.updateMultiple(new Object[] { new Order("1", 11) }, null, new long[] { Lease.FOREVER }, 0);
		assertEquals(10, ((Order) replaced[0]).getAmount());

		// Results line up with the requested ids: "2" gives 20, the unknown "x" gives null in its
		// slot, and "1" gives 11.
		Object[] read = proxy.readByIds(Order.class.getName(), new Object[] { "2", "x", "1" }, null, null, 0);
		assertEquals(Arrays.asList(20, null, 11), Arrays.asList(((Order) read[0]).getAmount(), read[1], ((Order) read[2]).getAmount()));
		// Both remaining orders are taken, which leaves a count of zero.
		assertEquals(2, proxy.takeByIds(Order.class.getName(), new Object[] { "1", "2" }, null, null, 0).length);
		assertEquals(0, proxy.count(new Order(), null, 0));
		assertTrue(proxy.getSpaceHealthStatus().isHealthy());
	}
}
