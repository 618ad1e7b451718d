/*
 * Keeps each user's password and credentials in two concurrent maps keyed by user name; the
 * mutating methods are synchronized so the pair changes together, while authenticate and list read
 * without locking. Existence is judged by the password map alone.
 */
package com.mileren.grid.security;

import com.mileren.grid.security.exception.AuthenticationException;
import com.mileren.grid.security.exception.SecurityException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the users of a secured grid service, their passwords and their credentials.
 */
public class GridSecurityManager {

    private final Map<String, String> passwords = new ConcurrentHashMap<String, String>();

    private final Map<String, Credentials> credentials = new ConcurrentHashMap<String, Credentials>();

    /**
     * A second add of the same name is rejected rather than overwriting; the duplicate throws
     * SecurityException and leaves both maps unchanged.
     */
    public synchronized void add(String user, String password, Credentials userCredentials) {
        if (passwords.containsKey(user)) {
            throw new SecurityException("User [" + user + "] already exists");
        }
        passwords.put(user, password);
        credentials.put(user, userCredentials);
    }

    public Credentials authenticate(String user, String password) {
        // A null user skips the lookup, since ConcurrentHashMap rejects null keys; an unknown
        // user, a wrong password and a null password all give the same failure.
        String expected = user == null ? null : passwords.get(user);
        if (expected == null || !expected.equals(password)) {
            throw new AuthenticationException("Authentication failed for user [" + user + "]");
        }
        return credentials.get(user);
    }

    public Map<String, Credentials> list() {
        // Returns a copy, so callers cannot change the stored credentials through it.
        return new HashMap<String, Credentials>(credentials);
    }

    public synchronized void remove(String user) {
        verifyExists(user);
        passwords.remove(user);
        credentials.remove(user);
    }

    public synchronized void updateCredentials(String user, Credentials userCredentials) {
        verifyExists(user);
        credentials.put(user, userCredentials);
    }

    public synchronized void updatePassword(String user, String newPassword) {
        verifyExists(user);
        passwords.put(user, newPassword);
    }

    private void verifyExists(String user) {
        if (!passwords.containsKey(user)) {
            throw new SecurityException("No user [" + user + "]");
        }
    }
}
