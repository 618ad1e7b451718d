/*
 * Starts a lookup service and an in-process space named followedMaster holding three Message
 * entries, then runs this class's main in a child JVM with the lookup locator and a mode argument.
 * The child finds the master through the locator and builds a local view or a local cache of it
 * through SpaceFinder. It then asserts that reads come from the local copy and that later master
 * writes, updates and takes reach it. A parent test passes only when the child exits with status
 * 0. The last test works in-process against a LocalCacheImpl that wraps the master.
 */
package com.mileren.internal.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mileren.client.ChangeSet;
import com.mileren.grid.GridTestSupport;
import com.mileren.internal.client.dcache.localcache.LocalCacheImpl;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.start.GSJiniSettings;
import com.torvelio.core.client.SQLQuery;
import com.torvelio.core.client.SpaceFinder;
import com.torvelio.core.client.SpaceURLParser;
import com.torvelio.core.client.view.View;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Properties;

import net.jini.core.lease.Lease;
import net.jini.core.lookup.ServiceRegistrar;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainerTest.Message;

/**
 * A local view and a local cache in a second JVM, made through SpaceFinder as the bridge's FindSpace
 * asks for them, of a master found through a lookup service, hold what they read or match and show
 * the master's later changes.
 */
class LocalCacheAndViewInAnotherJvmTest {

	/**
	 * Set once in startLookupAndMaster and shared by every test; the registrar is needed again to
	 * stop the lookup after all tests.
	 */
	private static ServiceRegistrar registrar;
	/**
	 * Read from the locators system property right after the lookup starts, and handed to each
	 * child JVM as its first argument.
	 */
	private static String locator;

	/**
	 * Reads with a template that sets only the id and a zero timeout; returns null when nothing
	 * matches, so the await lambdas can test for absence.
	 */
	private static String text(ISpaceProxy space, String id) throws Exception {
		Message message = (Message) space.read(new Message(id, null, null), null, 0, 0, true);
		return message == null ? null : message.getText();
	}

	/** The second JVM: args are the lookup locator and "view" or "cache". */
	public static void main(String[] args) {
		try {
			// The space name must match the one the parent gives its embedded space in
			// startLookupAndMaster.
			String url = "jini://*/*/followedMaster?locators=" + args[0];
			// The plain proxy of the master, used for writes, updates and takes whose effects the
			// local copy must then show.
			ISpaceProxy master = (ISpaceProxy) SpaceFinder.find(url);
			Properties settings = new Properties();
			// View mode keeps only entries whose state is "new"; cache mode turns on the local
			// cache with shallow-copy storage.
			if (args[1].equals("view")) {
				settings.put("views", new View<?>[] { new View<Message>(Message.class, "state = ?", "new") });
				followedByView((ISpaceProxy) SpaceFinder.find(SpaceURLParser.parseURL(url, settings), null, null, null, null), master);
			} else {
				settings.setProperty("useLocalCache", "true");
				settings.setProperty("storageType", "shallowCopy");
				followedByCache((ISpaceProxy) SpaceFinder.find(SpaceURLParser.parseURL(url, settings), null, null, null, null), master);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.exit(0);
	}

	private static void followedByView(ISpaceProxy view, ISpaceProxy master) throws Exception {
		// Of the seeded v1 (new), v0 (done) and c1 (cached), only v1 matches the view's query, so
		// the view counts 1.
		assertEquals(1, view.count(new Message(), null, 0));
		assertEquals("one", text(view, "v1"));
		// A new entry matching the query is written through the master; the view gets it later, so
		// the check polls instead of reading once.
		master.write(new Message("v2", "new", "two"), null, Lease.FOREVER);
		assertTrue(GridTestSupport.await(() -> "two".equals(text(view, "v2"))));
	}

	private static void followedByCache(ISpaceProxy cache, ISpaceProxy master) throws Exception {
		// This read is what puts c1 into the local cache.
		assertEquals("one", text(cache, "c1"));
		// Looks up the cache's own local space by the cache's name and counts c1 there, proving
		// the earlier read left a copy behind and did not only pass through to the master.
		assertEquals(1, SpaceEngine.get(cache.getName()).getProxy().count(new Message("c1", null, null), null, 0), "kept locally");
		// The update changes c1's text to "uno" on the master, and the cached copy must follow.
		master.update(new Message("c1", "cached", "uno"), null, Lease.FOREVER, 0, 0);
		assertTrue(GridTestSupport.await(() -> "uno".equals(text(cache, "c1"))));
		// c2 was never read through the cache, yet the cache is expected to pick it up from the
		// master.
		master.write(new Message("c2", "cached", "two"), null, Lease.FOREVER);
		assertTrue(GridTestSupport.await(() -> "two".equals(text(cache, "c2"))));
		// a change through the cache is seen at once
		cache.change(new Message("c2", null, null), new ChangeSet().set("text", "deux"), null, Lease.FOREVER, null);
		// Asserted without await, unlike the master's changes above.
		assertEquals("deux", text(cache, "c2"));
		// Removing c1 on the master must also remove the cached copy, which the poll checks by
		// expecting null.
		master.take(new Message("c1", null, null), null, 0, 0, false);
		assertTrue(GridTestSupport.await(() -> text(cache, "c1") == null));

		// writes and takes go to the master
		cache.write(new Message("c3", "cached", "three"), null, Lease.FOREVER);
		// Read straight from the master with no wait: the write through the cache has already
		// reached it.
		assertEquals("three", text(master, "c3"));
		// The take through the cache removes c3 from both the master and the cache.
		assertNotNull(cache.take(new Message("c3", null, null), null, 0, 0, false));
		assertNull(text(master, "c3"));
		assertNull(text(cache, "c3"));
		// an async take runs here, as a take through the cache
		cache.write(new Message("c4", "cached", "four"), null, Lease.FOREVER);
		// get() blocks until the async take finishes, so the master check after it sees the
		// removal.
		assertNotNull(cache.asyncTake(new Message("c4", null, null), null, 0, 0, null).get());
		assertNull(text(master, "c4"));
	}

	@BeforeAll
	static void startLookupAndMaster() throws Exception {
		// The locators system property is read after the lookup starts, so the lookup must be
		// started first.
		registrar = GridTestSupport.startLookup();
		locator = System.getProperty(GSJiniSettings.LOCATORS_PROPERTY);
		// The "/./" form finds a space embedded in this JVM; the child later reaches it through
		// the lookup under the same name.
		ISpaceProxy master = (ISpaceProxy) SpaceFinder.find("/./followedMaster");
		// The three entries have the states new, done and cached, which the child's view query and
		// cache checks rely on.
		master.write(new Message("v1", "new", "one"), null, Lease.FOREVER);
		master.write(new Message("v0", "done", "zero"), null, Lease.FOREVER);
		master.write(new Message("c1", "cached", "one"), null, Lease.FOREVER);
	}

	@AfterAll
	static void stopLookup() throws Exception {
		GridTestSupport.stopLookup(registrar);
	}

	/**
	 * Runs this class's main with the same java binary and class path, merging stderr into stdout
	 * so a child stack trace ends up in the assertion message.
	 */
	private static void runSecondJvm(String mode) throws Exception {
		Process process = new ProcessBuilder(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"), "-Djava.rmi.server.hostname=localhost",
				LocalCacheAndViewInAnotherJvmTest.class.getName(), locator, mode)).redirectErrorStream(true).start();
		// All output is read before waitFor, so the child never blocks on a full pipe.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, process.waitFor(), output);
	}

	@Test
	void viewInAnotherJvmHoldsItsMatchesAndFollowsTheMaster() throws Exception {
		runSecondJvm("view");
	}

	@Test
	void localCacheInAnotherJvmKeepsWhatItReadAndFollowsTheMaster() throws Exception {
		runSecondJvm("cache");
	}

	/**
	 * Runs in this JVM: a readById that asks for a document result must not leave a copy in the
	 * cache that outlives the master's take.
	 */
	@Test
	void localCacheKeepsNoDocumentReadByIdSoATakeOnTheMasterLeavesNoStaleCopy() throws Exception {
		ISpaceProxy master = (ISpaceProxy) SpaceFinder.find("/./followedMaster");
		master.write(new Message("d1", "cached", "one"), null, Lease.FOREVER);
		ISpaceProxy cache = new LocalCacheImpl(master);
		assertNotNull(cache.readById(Message.class.getName(), "d1", null, null, 0, 0, true, QueryResultTypeInternal.DOCUMENT_ENTRY, null));
		master.take(new Message("d1", null, null), null, 0, 0, false);
		// A stale document copy in the cache would keep answering this SQL read by id, and the
		// poll would time out.
		assertTrue(GridTestSupport.await(() -> cache.read(new SQLQuery<Object>(Message.class.getName(), "id = ?").setParameters("d1"),
				null, 0, 0, true) == null));
	}
}
