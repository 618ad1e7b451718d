package com.mileren.serialization.pbs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.serialization.pbs.executers.PbsExecuter;

import org.junit.jupiter.api.Test;

/**
 * The bridge's executers run on a space: a proxy handle is found, an entry written with its type's
 * metadata, then read back and counted by templates that leave the metadata out.
 */
class PbsExecuterTest {

	private static final byte SPACE_PROXY_BUNDLE = 1, FIND_SPACE = 1, WRITE = 3, READ = 4, COUNT = 15;
	private static final byte NULL = 0, STRING = 1, INT = 2;

	@Test
	void writesReadsAndCountsThroughTheDispatcher() {
		SpaceEngine.getOrCreate("pbsSpace");
		PbsOutputStream find = new PbsOutputStream();
		find.writeString("jini://*/*/pbsSpace");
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
		assertEquals("pbsSpace", found.readString());

		PbsOutputStream write = new PbsOutputStream();
		write.writeString("Person");
		write.writeInt(PbsEntryFormatter.FLAG_WITH_METADATA);
		write.writeString("name");
		write.writeInt(2);
		write.writeString("name");
		write.writeString("age");
		write.writeString(null); // uid
		write.writeInt(1);
		write.writeInt(2);
		write.writeByte(STRING);
		write.writeString("Ann");
		write.writeByte(INT);
		write.writeInt(30);
		write.writeLong(0); // no transaction
		write.writeLong(Long.MAX_VALUE);
		write.writeLong(0);
		write.writeInt(0);
		assertTrue(reply(PbsExecuter.execute(SPACE_PROXY_BUNDLE, WRITE, handle, write.toByteArray())).readLong() > 0);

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
	void anUnknownHandleIsReportedAsAnException() {
		PbsInputStream reply = new PbsInputStream(PbsExecuter.execute(SPACE_PROXY_BUNDLE, COUNT, 999, new byte[0]));
		assertFalse(reply.readBoolean());
		reply.readInt();
		assertEquals(IllegalArgumentException.class.getName(), reply.readString());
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
