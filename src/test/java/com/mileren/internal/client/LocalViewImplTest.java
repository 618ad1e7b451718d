/*
 * Builds two local views over one in-process master, with the queries amount above 2 and amount at
 * most 2. It checks that each view holds only its own matches and picks up a later write. An
 * update moves an entry from one view to the other, and a taken entry leaves its view. A write
 * through a view is refused without touching the master.
 */
package com.mileren.internal.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mileren.grid.GridTestSupport;
import com.mileren.internal.client.SpaceProxyActionsTest.Order;
import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.server.space.SpaceEngine;
import com.torvelio.core.client.view.View;

import java.util.Objects;

import net.jini.core.lease.Lease;

import org.junit.jupiter.api.Test;

/**
 * Local views hold the master's entries that match their queries, each view in its own local space,
 * serve reads from it and follow the master's later changes.
 */
class LocalViewImplTest {

	/**
	 * Returns null when the view holds no order with that id, so absence can be asserted directly.
	 */
	private static Integer amount(ISpaceProxy view, String id) throws Exception {
		Order order = (Order) view.read(new Order(id, null), null, 0, 0, true);
		return order == null ? null : order.getAmount();
	}

	@Test
	void viewsOfOneMasterHoldTheirMatchesFollowTheMasterAndRefuseWrites() throws Exception {
		SpaceProxyImpl master = SpaceEngine.getOrCreate("localViewMaster").getProxy();
		master.write(new Order("a", 1), null, Lease.FOREVER);
		master.write(new Order("b", 5), null, Lease.FOREVER);
		LocalViewImpl high = new LocalViewImpl(master, new View<?>[] { new View<Order>(Order.class, "amount > ?", 2) });
		LocalViewImpl low = new LocalViewImpl(master, new View<?>[] { new View<Order>(Order.class, "amount <= ?", 2) });

		// With a=1 and b=5 in the master, only b satisfies amount > 2, so high counts 1 and low
		// alone holds a.
		assertEquals(1, high.count(new Order(), null, 0));
		assertEquals(5, amount(high, "b"));
		assertEquals(1, amount(low, "a"));
		assertNull(amount(high, "a"));

		// c=9 matches only high's query, and high receives it asynchronously.
		master.write(new Order("c", 9), null, Lease.FOREVER);
		assertTrue(GridTestSupport.await(() -> Objects.equals(9, amount(high, "c"))));
		// an update that takes the entry out of one view's query moves it to the other view
		master.update(new Order("a", 7), null, Lease.FOREVER, 0, 0);
		// Both views must show the move: a (now 7) appears in high and disappears from low.
		assertTrue(GridTestSupport.await(() -> Objects.equals(7, amount(high, "a")) && amount(low, "a") == null));
		master.take(new Order("b", null), null, 0, 0, false);
		assertTrue(GridTestSupport.await(() -> amount(high, "b") == null));
		// After a moved in and b was taken, high holds a and c: a count of 2.
		assertEquals(2, high.count(new Order(), null, 0));

		assertThrows(UnsupportedOperationException.class, () -> high.write(new Order("d", 7), null, Lease.FOREVER));
		// The master still counts only a and c, so the refused write never reached it.
		assertEquals(2, master.count(new Order(), null, 0));
	}
}
