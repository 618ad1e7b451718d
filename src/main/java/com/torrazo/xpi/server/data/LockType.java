package com.torrazo.xpi.server.data;

/**
 * Who holds a Lock: a worker (released by fsid) or a trigger (released by trigger instance).
 */
public enum LockType {
	WORKER,
	TRIGGER
}
