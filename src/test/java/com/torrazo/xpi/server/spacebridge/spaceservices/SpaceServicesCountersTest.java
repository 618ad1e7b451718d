/*
 * Checks that the space services number objects per type from counters kept in a space started
 * inside this JVM: the space is looked up and started once before the test, then ids are drawn
 * from two types.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torrazo.xpi.server.data.SpaceObjectType;
import com.torvelio.core.client.SpaceFinder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The space services' counters on a space started in this JVM. */
class SpaceServicesCountersTest {

	@BeforeAll
	static void connect() throws Exception {
		SpaceFinder.find("/./countersSpace");
		// Starts the space named countersSpace on localhost before any test draws an id.
		Space.main(new String[] { "countersSpace", "", "localhost" });
	}

	@Test
	void countersAdvanceInTheirTransactions() throws Exception {
		SpaceServices services = new SpaceServices("P1");
		// Both initCounter calls come before any id is drawn, and the assertions below still
		// expect consecutive ids.
		services.initCounter();
		services.initCounter();
		long first = services.getNextId(SpaceObjectType.MESSAGE);
		// Each draw for the same type must come out exactly one above the previous one.
		assertEquals(first + 1, services.getNextId(SpaceObjectType.MESSAGE).longValue());
		// SERVER has its own counter: its first id is 1, however many MESSAGE ids were drawn
		// before.
		assertEquals(1L, services.getNextId(SpaceObjectType.SERVER).longValue());
	}
}
