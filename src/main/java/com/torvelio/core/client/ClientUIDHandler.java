package com.torvelio.core.client;

/**
 * Makes the uid of an entry from its id and its class name, so equal ids of one class get one uid.
 */
public class ClientUIDHandler {

	public static String createUIDFromName(String name, String className) {
		return className + "^" + name;
	}
}
