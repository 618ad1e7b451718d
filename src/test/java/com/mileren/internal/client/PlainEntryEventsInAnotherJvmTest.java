/*
 * Builds a processing-unit directory in a temp folder by copying a pu.xml template and packing
 * only Desk's class file into lib/desk.jar. It then starts StandaloneProcessingUnitContainer in a
 * child JVM whose class path leaves out the test-classes entries, so the child can load Desk only
 * from that jar and finds no Chair class. Setup polls the child's log until it reports it started.
 * The tests open a local view and a local cache through the lookup URL, each with one URL
 * property, and check that the master's writes and updates reach them.
 */
package com.mileren.internal.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mileren.annotation.pojo.SpaceId;
import com.mileren.grid.GridTestSupport;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.start.GSJiniSettings;
import com.torvelio.core.client.SpaceFinder;
import com.torvelio.core.client.SpaceURLParser;
import com.torvelio.core.client.view.View;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;

import net.jini.core.lease.Lease;
import net.jini.core.lookup.ServiceRegistrar;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainer;

/**
 * A processing unit in a second JVM whose lib/ holds a plain, not serializable entry class, and a
 * local view and a local cache of its space in this JVM: they follow the master by its events.
 */
class PlainEntryEventsInAnotherJvmTest {

	/** A plain bean, in the processing unit's lib/ too. */
	public static class Desk {
		/**
		 * Exposed through the getters and setters below; the public no-argument constructor lets
		 * the bean be created empty.
		 */
		private String id;
		private String room;

		public Desk() {
		}

		Desk(String id, String room) {
			this.id = id;
			this.room = room;
		}

		/**
		 * The space id annotation on the getter makes templates that set only the id match a
		 * single desk.
		 */
		@SpaceId
		public String getId() { return id; }
		public void setId(String id) { this.id = id; }
		public String getRoom() { return room; }
		public void setRoom(String room) { this.room = room; }
	}

	/** A plain bean only this JVM holds: the master keeps it as a document. */
	public static class Chair extends Desk {
		/**
		 * Needed for empty templates such as the new Chair() read in
		 * viewKeepsDocumentsOfTheMasterAsItsClass.
		 */
		public Chair() {
		}

		Chair(String id, String room) {
			super(id, room);
		}
	}

	/**
	 * Shared by both tests: the lookup, the child process destroyed after all tests, and the URL
	 * that finds the child's space.
	 */
	private static ServiceRegistrar registrar;
	private static Process space;
	private static String url;

	@BeforeAll
	static void startSpace() throws Exception {
		registrar = GridTestSupport.startLookup();
		String locator = System.getProperty(GSJiniSettings.LOCATORS_PROPERTY);
		// A fresh temp directory, so each run packs its own jar and writes its own log.
		Path pu = Files.createTempDirectory("desks");
		Files.createDirectories(pu.resolve("META-INF/spring"));
		Files.copy(Path.of("src/main/home/deploy/templates/datagrid/META-INF/spring/pu.xml"), pu.resolve("META-INF/spring/pu.xml"));
		Files.createDirectories(pu.resolve("lib"));
		// Resource name of the nested class, for example
		// com/mileren/internal/client/PlainEntryEventsInAnotherJvmTest$Desk.class, since getName
		// uses $ for nested classes.
		String deskClass = Desk.class.getName().replace('.', '/') + ".class";
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(pu.resolve("lib/desk.jar")));
				InputStream in = Desk.class.getClassLoader().getResourceAsStream(deskClass)) {
			jar.putNextEntry(new JarEntry(deskClass));
			in.transferTo(jar);
		}
		// Drops every class path entry ending in test-classes, so this test's own classes are not
		// visible to the child.
		String classPath = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
				.filter(entry -> !entry.endsWith("test-classes")).collect(Collectors.joining(File.pathSeparator));
		Path log = pu.resolve("pu.log");
		// The child gets this JVM's lookup locator and the space name desks, which url uses below;
		// all its output goes to pu.log, which the wait loop reads.
		space = new ProcessBuilder(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", classPath,
				"-Djava.rmi.server.hostname=localhost", "-D" + GSJiniSettings.LOCATORS_PROPERTY + "=" + locator,
				"-DdataGridName=desks", StandaloneProcessingUnitContainer.class.getName(), "-path", pu.toString()))
				.redirectErrorStream(true).redirectOutput(log.toFile()).start();
		// Polls up to 600 times at 100 ms (about one minute) for " started" in the log; a dead
		// child fails the assertion at once, with the log as its message.
		for (int i = 0; i < 600 && !Files.readString(log).contains(" started"); i++) {
			assertTrue(space.isAlive(), Files.readString(log));
			Thread.sleep(100);
		}
		url = "jini://*/*/desks?locators=" + locator;
	}

	@AfterAll
	static void stopSpace() throws Exception {
		// Destroys the child before stopping the lookup it registered with.
		space.destroy();
		GridTestSupport.stopLookup(registrar);
	}

	/**
	 * Finds the desks space with one extra URL property, which selects a local view or a local
	 * cache.
	 */
	private static ISpaceProxy find(String setting, Object value) throws Exception {
		Properties settings = new Properties();
		settings.put(setting, value);
		return (ISpaceProxy) SpaceFinder.find(SpaceURLParser.parseURL(url, settings), null, null, null, null);
	}

	private static String room(ISpaceProxy space, Desk template) throws Exception {
		// A zero timeout, so a desk the proxy does not hold yet gives null rather than a wait.
		Desk desk = (Desk) space.read(template, null, 0, 0, true);
		return desk == null ? null : desk.getRoom();
	}

	@Test
	void viewAndCacheFollowTheMastersPlainEntries() throws Exception {
		ISpaceProxy master = (ISpaceProxy) SpaceFinder.find(url);
		// d1 is written before the cache exists, so the cache gets it only by the read below.
		master.write(new Desk("d1", "hall"), null, Lease.FOREVER);
		ISpaceProxy view = find("views", new View<?>[] { new View<Desk>(Desk.class, "room = ?", "office") });
		ISpaceProxy cache = find("useLocalCache", "true");
		// The read of d1 through the cache also leaves a copy there, which the update below must
		// then change.
		assertEquals("hall", room(cache, new Desk("d1", null)));

		// d2's room is office, so it matches the view's query and must arrive there by event.
		master.write(new Desk("d2", "office"), null, Lease.FOREVER);
		assertTrue(GridTestSupport.await(() -> "office".equals(room(view, new Desk("d2", null)))));
		// Changes d1's room to attic on the master; the cached copy from the earlier read must
		// follow.
		master.update(new Desk("d1", "attic"), null, Lease.FOREVER, 0, 0);
		assertTrue(GridTestSupport.await(() -> "attic".equals(room(cache, new Desk("d1", null)))));
	}

	@Test
	void viewKeepsDocumentsOfTheMasterAsItsClass() throws Exception {
		ISpaceProxy master = (ISpaceProxy) SpaceFinder.find(url);
		// Chair exists only in this JVM, so the master holds the written chair as a document while
		// the view is declared with the Chair class.
		ISpaceProxy view = find("views", new View<?>[] { new View<Chair>(Chair.class, "room = ?", "office") });
		master.write(new Chair("c1", "office"), null, Lease.FOREVER);
		// the event comes first, before a read by class
		assertTrue(GridTestSupport.await(() -> view.count(null, null, 0) == 1));
		// The empty Chair template matches by class, and the result must come back as a Chair
		// object that can be cast to Desk.
		assertEquals("office", room(view, new Chair()));
	}
}
