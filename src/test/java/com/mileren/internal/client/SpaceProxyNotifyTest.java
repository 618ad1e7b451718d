/*
 * Registers listeners on in-process spaces and collects delivered events in a blocking queue. next
 * waits up to five seconds for an event, and none waits 300 ms to show that nothing arrived. The
 * tests cover template matching and lease cancellation, and the choice of event types through
 * NotifyModifiers bits. They also cover lease-expiration events, a listener that throws
 * UnknownEventException losing its registration, and a local view that registers with its local
 * space.
 */
package com.mileren.internal.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mileren.events.NotifyInfo;
import com.mileren.internal.client.SpaceProxyActionsTest.Order;
import com.mileren.internal.client.SpaceProxyActionsTest.Task;
import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.server.space.SpaceEngine;
import com.torvelio.core.client.EntryArrivedRemoteEvent;
import com.torvelio.core.client.NotifyModifiers;
import com.torvelio.core.client.SQLQuery;
import com.torvelio.core.client.view.View;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEvent;
import net.jini.core.event.UnknownEventException;
import net.jini.core.lease.Lease;
import net.jini.core.lease.UnknownLeaseException;

import org.junit.jupiter.api.Test;

/** The proxy's notify runs through its notify action: the space tells the listener of matching operations. */
class SpaceProxyNotifyTest {

	/**
	 * A field of the test instance, so each test method starts with its own empty queue under
	 * JUnit's default per-method lifecycle.
	 */
	private final BlockingQueue<RemoteEvent> events = new LinkedBlockingQueue<RemoteEvent>();

	/**
	 * Returns null after five seconds without an event; the cast assumes every event is an
	 * entry-arrived event.
	 */
	private EntryArrivedRemoteEvent next() throws InterruptedException {
		return (EntryArrivedRemoteEvent) events.poll(5, TimeUnit.SECONDS);
	}

	private RemoteEvent none() throws InterruptedException {
		return events.poll(300, TimeUnit.MILLISECONDS);
	}

	@Test
	void listenerGetsTheMatchingWritesUntilItsLeaseIsCancelled() throws Exception {
		SpaceProxyImpl proxy = SpaceEngine.getOrCreate("notifySpace").getProxy();
		// The template matches name "a" with any priority.
		EventRegistration registration = proxy.notify(new Task("a", null), null, events::add, Lease.FOREVER, null);

		// Task b does not match the template, so the only event comes from a with priority 2.
		proxy.write(new Task("b", 1), null, Lease.FOREVER);
		proxy.write(new Task("a", 2), null, Lease.FOREVER);
		EntryArrivedRemoteEvent event = next();
		assertEquals(2, ((Task) event.getObject()).priority);
		assertEquals(NotifyModifiers.NOTIFY_WRITE, event.getNotifyType());
		assertEquals(registration.getID(), event.getID());
		// The first event of this registration carries sequence number 1.
		assertEquals(1, event.getSequenceNumber());
		// The short wait shows that b's write produced no event.
		assertNull(none());

		registration.getLease().cancel();
		// After cancel, a matching write produces no event, and a second cancel finds no such
		// lease.
		proxy.write(new Task("a", 3), null, Lease.FOREVER);
		assertNull(none());
		assertThrows(UnknownLeaseException.class, () -> registration.getLease().cancel());
	}

	@Test
	void notifyTypeChoosesTheOperationsAndAnUnknownEventEndsTheRegistration() throws Exception {
		SpaceProxyImpl proxy = SpaceEngine.getOrCreate("notifyTypesSpace").getProxy();
		// The OR of the three bits leaves out writes, so the write of order 1 gives no event while
		// its update and take do.
		int types = NotifyModifiers.NOTIFY_UPDATE | NotifyModifiers.NOTIFY_TAKE | NotifyModifiers.NOTIFY_LEASE_EXPIRATION;
		EventRegistration registration = proxy.notify(new SQLQuery<Order>(Order.class, "amount > ?", 5), null, Lease.FOREVER,
				new NotifyInfo(events::add, null, types));

		proxy.write(new Order("1", 10), null, Lease.FOREVER);
		proxy.update(new Order("1", 11), null, Lease.FOREVER, 0, 0);
		proxy.take(new Order("1", null), null, 0, 0, false);
		EntryArrivedRemoteEvent updated = next();
		EntryArrivedRemoteEvent taken = next();
		assertEquals(NotifyModifiers.NOTIFY_UPDATE, updated.getNotifyType());
		assertEquals(11, ((Order) updated.getObject()).getAmount());
		assertEquals(NotifyModifiers.NOTIFY_TAKE, taken.getNotifyType());
		// The take is the second event of this registration; the filtered write is not among the
		// delivered events.
		assertEquals(2, taken.getSequenceNumber());

		// A 50 ms lease followed by a 100 ms sleep: the read finding nothing shows the entry
		// expired, and amount 20 > 5 leads to an expiration event.
		proxy.write(new Order("2", 20), null, 50);
		Thread.sleep(100);
		assertNull(proxy.read(new Order(), null, 0, 0, false));
		assertEquals(NotifyModifiers.NOTIFY_LEASE_EXPIRATION, next().getNotifyType());

		// This listener throws UnknownEventException for every event, so after one matching write
		// and a 300 ms wait its lease is expected to be gone.
		EventRegistration refusing = proxy.notify(new Order(), null, Lease.FOREVER, new NotifyInfo(event -> {
			throw new UnknownEventException("not mine");
		}, null, NotifyModifiers.NOTIFY_WRITE));
		proxy.write(new Order("3", 1), null, Lease.FOREVER);
		Thread.sleep(300);
		assertThrows(UnknownLeaseException.class, () -> refusing.getLease().cancel());
		// Cancels the first registration, which is still live.
		registration.getLease().cancel();
	}

	@Test
	void localViewRegistersWithItsLocalSpace() throws Exception {
		SpaceProxyImpl master = SpaceEngine.getOrCreate("notifyViewMaster").getProxy();
		// The view's query priority > 0 matches every task written below.
		LocalViewImpl view = new LocalViewImpl(master, new View<?>[] { new View<Task>(Task.class, "priority > ?", 0) });
		view.notify(new Task(), null, events::add, Lease.FOREVER, null);

		// the master's write reaches the view's listener through the view's local space
		master.write(new Task("m", 1), null, Lease.FOREVER);
		assertEquals("m", ((Task) next().getObject()).name);
		// A write straight into the view's local space also reaches the listener.
		view.getLocalSpace().write(new Task("v", 1), null, Lease.FOREVER);
		assertEquals("v", ((Task) next().getObject()).name);
		// Only m is in the master, so the local write stayed in the view's local space.
		assertEquals(1, master.count(new Task(), null, 0));
	}
}
