package com.mileren.serialization.pbs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.serialization.pbs.commands.Dispatcher;
import com.mileren.serialization.pbs.executers.PbsExecuter;
import com.torvelio.core.client.NotifyModifiers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.jini.core.lease.Lease;

import org.junit.jupiter.api.Test;

/**
 * The bridge's executers run on a space: a proxy handle is found, an entry written with its type's
 * metadata, then read back and counted by templates that leave the metadata out. A data event
 * session's listener, and a callback check, call back through the bridge's stand-in dispatcher.
 */
class PbsExecuterTest {

	private static final byte SPACE_PROXY_BUNDLE = 1, FIND_SPACE = 1, WRITE = 3, READ = 4, COUNT = 15;
	private static final byte EVENT_SESSION_BUNDLE = 5, CONSTRUCT = 1, ADD_LISTENER = 2, REMOVE_LISTENER = 3,
			CALLBACK_CHECK_BUNDLE = 8;
	private static final byte NULL = 0, STRING = 1, INT = 2;

	@Test
	void writesReadsAndCountsThroughTheDispatcher() {
		long handle = findSpace("pbsSpace");

		write(handle, "Ann", 30);

		PbsInputStream read = reply(PbsExecuter.execute(SPACE_PROXY_BUNDLE, READ, handle, ageTemplate(30, true)));
		assertEquals("Person", read.readString());
		read.readInt();
		read.readString();
		read.readInt();
		assertEquals(2, read.readInt());
		assertEquals("Ann", PbsEntryFormatter.readFieldValue(read));
		assertEquals(30, PbsEntryFormatter.readFieldValue(read));

		assertEquals(1, reply(PbsExecuter.execute(SPACE_PROXY_BUNDLE, COUNT, handle, ageTemplate(30, false))).readInt());
		assertEquals(0, reply(PbsExecuter.execute(SPACE_PROXY_BUNDLE, COUNT, handle, ageTemplate(31, false))).readInt());
	}

	@Test
	void aDataEventSessionListenerIsToldOfMatchingWritesUntilRemoved() throws Exception {
		long space = findSpace("pbsEventSpace");
		BlockingQueue<byte[]> callbacks = callbacksTo(7);
		long session = reply(constructSession(space, "UNICAST", false)).readLong();
		long registration = addListener(session, 7, Lease.FOREVER);

		write(space, "Bob", 31);
		write(space, "Ann", 30);
		byte[] arrived = callbacks.poll(10, TimeUnit.SECONDS);
		assertNotNull(arrived, "no callback");
		PbsInputStream event = new PbsInputStream(arrived);
		assertEquals(1, event.readInt());
		event.readLong(); // registration id
		event.readLong(); // sequence number
		assertEquals(NotifyModifiers.NOTIFY_WRITE, event.readInt());
		assertEquals("Person", event.readString());
		event.readInt();
		event.readString();
		event.readInt();
		assertEquals(2, event.readInt());
		assertEquals("Ann", PbsEntryFormatter.readFieldValue(event));

		PbsOutputStream remove = new PbsOutputStream();
		remove.writeLong(registration);
		reply(PbsExecuter.execute(EVENT_SESSION_BUNDLE, REMOVE_LISTENER, session, remove.toByteArray()));
		write(space, "Cid", 30);
		assertNull(callbacks.poll(500, TimeUnit.MILLISECONDS));
	}

	@Test
	void releasingASessionEndsItsListeners() throws Exception {
		long space = findSpace("pbsReleasedSpace");
		BlockingQueue<byte[]> callbacks = callbacksTo(8);
		long session = reply(constructSession(space, "UNICAST", false)).readLong();
		addListener(session, 8, Lease.FOREVER);
		PbsOutputStream release = new PbsOutputStream();
		release.writeBoolean(true); // disposing
		reply(PbsExecuter.execute(EVENT_SESSION_BUNDLE, (byte) 0, session, release.toByteArray()));
		write(space, "Ann", 30);
		assertNull(callbacks.poll(500, TimeUnit.MILLISECONDS));
	}

	@Test
	void anAutoRenewingSessionKeepsItsListenersBeyondTheirLease() throws Exception {
		long space = findSpace("pbsRenewedSpace");
		BlockingQueue<byte[]> callbacks = callbacksTo(10);
		addListener(reply(constructSession(space, "UNICAST", true)).readLong(), 10, 500);
		Thread.sleep(1200);
		write(space, "Ann", 30);
		assertNotNull(callbacks.poll(10, TimeUnit.SECONDS));
	}

	@Test
	void aSessionWithAnUnknownComTypeIsNotBuilt() {
		PbsInputStream reply = new PbsInputStream(constructSession(findSpace("pbsComTypeSpace"), "BROADCAST", false));
		assertFalse(reply.readBoolean());
		reply.readInt();
		assertEquals(IllegalArgumentException.class.getName(), reply.readString());
	}

	@Test
	void aCallbackCheckSucceedsWhenTheCallbackAnswers() {
		Dispatcher.register(9, request -> request);
		PbsOutputStream check = new PbsOutputStream();
		check.writeLong(9);
		check.writeLong(1); // the UUID
		check.writeLong(2);
		check.writeString("/opt/bridge");
		check.writeInt(0);
		assertTrue(reply(PbsExecuter.execute(CALLBACK_CHECK_BUNDLE, (byte) 1, 0, check.toByteArray())).readBoolean());
	}

	@Test
	void anUnknownHandleIsReportedAsAnException() {
		PbsInputStream reply = new PbsInputStream(PbsExecuter.execute(SPACE_PROXY_BUNDLE, COUNT, 999, new byte[0]));
		assertFalse(reply.readBoolean());
		reply.readInt();
		assertEquals(IllegalArgumentException.class.getName(), reply.readString());
	}

	/** The bridge's object behind the handle: it keeps each callback's bytes. */
	private static BlockingQueue<byte[]> callbacksTo(long handle) {
		BlockingQueue<byte[]> callbacks = new LinkedBlockingQueue<byte[]>();
		Dispatcher.register(handle, request -> {
			callbacks.add(request);
			return new byte[0];
		});
		return callbacks;
	}

	/** With auto renew, the session renews its listeners' leases by half a second for ten seconds. */
	private static byte[] constructSession(long space, String comType, boolean autoRenew) {
		PbsOutputStream construct = new PbsOutputStream();
		construct.writeLong(space);
		construct.writeBoolean(autoRenew);
		if (autoRenew) {
			construct.writeLong(500); // duration
			construct.writeLong(System.currentTimeMillis() + 10000); // expiration
			construct.writeLong(200); // round trip time
			construct.writeLong(0); // no renewal failure callback
			construct.writeInt(1); // app domain
		}
		construct.writeBoolean(false); // no batches
		construct.writeString(comType);
		construct.writeBoolean(false); // not fifo
		construct.writeBoolean(false); // replicate notify template unset
		construct.writeBoolean(false); // trigger notify template unset
		construct.writeBoolean(false); // not guaranteed
		construct.writeLong(0); // no transaction
		return PbsExecuter.execute(EVENT_SESSION_BUNDLE, CONSTRUCT, 0, construct.toByteArray());
	}

	/** Registers the callback for writes of any Person aged 30; returns the registration's handle. */
	private static long addListener(long session, long callback, long lease) {
		PbsOutputStream add = new PbsOutputStream();
		add.writeLong(callback);
		add.writeInt(1); // app domain
		person(add, null, 30);
		add.writeLong(lease);
		add.writeInt(NotifyModifiers.NOTIFY_WRITE);
		add.writeBoolean(false); // not batch
		return reply(PbsExecuter.execute(EVENT_SESSION_BUNDLE, ADD_LISTENER, session, add.toByteArray())).readLong();
	}

	/** Finds the space (made in this JVM) and returns its proxy's handle. */
	private static long findSpace(String name) {
		SpaceEngine.getOrCreate(name);
		PbsOutputStream find = new PbsOutputStream();
		find.writeString("jini://*/*/" + name);
		find.writeLong(0); // no injected proxy
		find.writeBoolean(false); // no view
		find.writeBoolean(false); // no security context
		find.writeBoolean(false); // no space config
		find.writeInt(0); // no custom properties
		find.writeBoolean(false); // no processing unit context
		find.writeInt(1); // app domain
		PbsInputStream found = reply(PbsExecuter.execute(SPACE_PROXY_BUNDLE, FIND_SPACE, 0, find.toByteArray()));
		long handle = found.readLong();
		assertFalse(found.readBoolean()); // not a local cache
		assertFalse(found.readBoolean()); // not a local view
		assertEquals(name, found.readString());
		return handle;
	}

	/** A Person packet with its type's metadata; a null name matches any. */
	private static void person(PbsOutputStream out, String name, int age) {
		out.writeString("Person");
		out.writeInt(PbsEntryFormatter.FLAG_WITH_METADATA);
		out.writeString("name");
		out.writeInt(2);
		out.writeString("name");
		out.writeString("age");
		out.writeString(null); // uid
		out.writeInt(1);
		out.writeInt(2);
		if (name == null) {
			out.writeByte(NULL);
		} else {
			out.writeByte(STRING);
			out.writeString(name);
		}
		out.writeByte(INT);
		out.writeInt(age);
	}

	private static void write(long handle, String name, int age) {
		PbsOutputStream write = new PbsOutputStream();
		person(write, name, age);
		write.writeLong(0); // no transaction
		write.writeLong(Long.MAX_VALUE);
		write.writeLong(0);
		write.writeInt(0);
		assertTrue(reply(PbsExecuter.execute(SPACE_PROXY_BUNDLE, WRITE, handle, write.toByteArray())).readLong() > 0);
	}

	/** A Person template matching the age, with no metadata; a read also sends timeout and ifExists. */
	private static byte[] ageTemplate(int age, boolean read) {
		PbsOutputStream template = new PbsOutputStream();
		template.writeString("Person");
		template.writeInt(0);
		template.writeString(null);
		template.writeInt(0);
		template.writeInt(2);
		template.writeByte(NULL);
		template.writeByte(INT);
		template.writeInt(age);
		template.writeLong(0); // no transaction
		if (read) {
			template.writeLong(0);
		}
		template.writeInt(0);
		if (read) {
			template.writeBoolean(false);
		}
		return template.toByteArray();
	}

	private static PbsInputStream reply(byte[] bytes) {
		PbsInputStream reply = new PbsInputStream(bytes);
		assertTrue(reply.readBoolean(), "the executer failed");
		return reply;
	}
}
