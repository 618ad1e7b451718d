package com.mileren.security.directory;

/**
 * An open directory of users and roles; closed once a change is made.
 */
public interface DirectoryManager {

	void close();
}
