package com.mileren.internal.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mileren.internal.client.SpaceProxyActionsTest.Task;
import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.server.space.SpaceEngine;
import com.torvelio.core.client.view.View;

import net.jini.core.lease.Lease;

import org.junit.jupiter.api.Test;

/** A local view holds the master's entries that match its query and serves reads from its local space. */
class LocalViewImplTest {

	@Test
	void viewHoldsTheMatchingEntriesAndRefusesWrites() throws Exception {
		SpaceProxyImpl master = SpaceEngine.getOrCreate("localViewMaster").getProxy();
		master.write(new Task("a", 1), null, Lease.FOREVER);
		master.write(new Task("b", 5), null, Lease.FOREVER);
		LocalViewImpl view = new LocalViewImpl(master, new View<?>[] { new View<Task>(Task.class, "priority > ?", 2) });

		Object[] read = view.readMultiple(new Task(), null, 10, 0);
		assertEquals(1, read.length);
		assertEquals("b", ((Task) read[0]).name);
		assertEquals("b", ((Task) view.read(new Task(), null, 0, 0, true)).name);
		// reads and counts come from the local space, which is not told of later writes to the master
		master.write(new Task("c", 9), null, Lease.FOREVER);
		assertEquals(1, view.count(new Task(), null, 0));
		assertEquals(1, SpaceEngine.get("localViewMaster_view").getProxy().count(new Task(), null, 0));

		assertThrows(UnsupportedOperationException.class, () -> view.write(new Task("d", 7), null, Lease.FOREVER));
		assertEquals(3, master.count(new Task(), null, 0));
	}
}
