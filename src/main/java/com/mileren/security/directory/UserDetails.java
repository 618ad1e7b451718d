package com.mileren.security.directory;

/**
 * A user as a directory of users and roles keeps it.
 */
public interface UserDetails extends com.mileren.security.UserDetails {
}
