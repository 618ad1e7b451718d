/*
 * Authentication looks up the caller's name in the users map read from the file and returns the
 * stored record. The account and role managers first pass the access check of createUserManager.
 * Each change reads the current maps, applies itself and rewrites the whole file from both maps.
 * User changes therefore reread the roles, and role changes reread the users.
 */
package com.mileren.security;

import com.mileren.security.authorities.GridAuthority;
import com.mileren.security.directory.DirectoryManager;
import com.mileren.security.directory.RoleAlreadyExistsException;
import com.mileren.security.directory.RoleDetails;
import com.mileren.security.directory.RoleManager;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the user accounts in one file (property com.gs.security.fs.file-path, by default
 * security/users.dat under com.gs.home). While the file holds no user, anyone may manage the
 * accounts, so the first one can be made; after that, only a user granted MANAGE_GRID. The roles
 * of the accounts are kept in the same file, after the users. Each login makes its own manager,
 * so all managers change the file under one lock.
 */
public class FileSecurityManager implements SecurityManager {

    public static final String FILE_PATH = "com.gs.security.fs.file-path";

    private final File file;

    public FileSecurityManager(java.util.Properties properties) {
        // The properties take precedence over the system property of the same key.
        String path = properties.getProperty(FILE_PATH, System.getProperty(FILE_PATH));
        if (path == null) {
            // com.gs.home falls back to the working directory; for example, a home of h gives
            // h/security/users.dat.
            path = System.getProperty("com.gs.home", System.getProperty("user.dir")) + File.separator + "security" + File.separator + "users.dat";
        }
        this.file = new File(path);
    }

    public Authentication authenticate(UserDetails userDetails) {
        // Returns the stored details rather than the caller's, so the authorities come from the
        // file.
        UserDetails user = readUsers().get(userDetails.getUsername());
        // An unknown user and a wrong password give the same exception and message.
        if (user == null || !user.getPassword().equals(userDetails.getPassword())) {
            throw new AuthenticationException("Authentication failed for user [" + userDetails.getUsername() + "]");
        }
        return new Authentication(user);
    }

    public UserManager createUserManager(UserDetails userDetails) {
        // A missing file reads as empty, which skips both the login and the privilege check.
        if (!readUsers().isEmpty()) {
            try {
                // A failed login and a missing privilege both end as AccessDeniedException; the
                // catch rewraps a failed login and keeps its message.
                if (!authenticate(userDetails).isGranted(GridAuthority.GridPrivilege.MANAGE_GRID)) {
                    throw new AccessDeniedException("Access denied, privilege [MANAGE_GRID] is required");
                }
            } catch (AuthenticationException e) {
                // the user managing the accounts is refused access to them
                throw new AccessDeniedException(e.getMessage(), e);
            }
        }
        return new UserManager() {
            public void createUser(UserDetails user) {
                // Read, check and write run under the class lock, so two managers cannot both pass
                // the duplicate check and lose each other's user.
                synchronized (FileSecurityManager.class) {
                    Map<String, UserDetails> users = readUsers();
                    if (users.containsKey(user.getUsername())) {
                        throw new UserAlreadyExistsException("User [" + user.getUsername() + "] already exists");
                    }
                    users.put(user.getUsername(), user);
                    writeUsers(users);
                }
            }

            public void updateUser(UserDetails user) {
                synchronized (FileSecurityManager.class) {
                    Map<String, UserDetails> users = readUsers();
                    users.put(user.getUsername(), user);
                    writeUsers(users);
                }
            }

            public void deleteUser(String username) {
                synchronized (FileSecurityManager.class) {
                    Map<String, UserDetails> users = readUsers();
                    // Removing a name that is not there still rewrites the file.
                    users.remove(username);
                    writeUsers(users);
                }
            }

            public Map<String, UserDetails> mapUsers() {
                // Each call rereads the file and returns a new map, so changes made to that map
                // are not saved.
                return readUsers();
            }

            public void close() {
            }
        };
    }

    @SuppressWarnings("unchecked")
    synchronized Map<String, UserDetails> readUsers() {
        // A missing file yields a new empty map rather than an error.
        if (!file.exists()) {
            return new HashMap<String, UserDetails>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // Only the first object, the users map, is read; the roles map after it is left
            // unread.
            return (Map<String, UserDetails>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new UserDataAccessException("Failed to read the users of [" + file + "]", e);
        }
    }

    synchronized void writeUsers(Map<String, UserDetails> users) {
        // Reads the roles back before rewriting the file so that they are kept.
        write(users, readRoles());
    }

    @SuppressWarnings("unchecked")
    synchronized Map<String, RoleDetails> readRoles() {
        if (!file.exists()) {
            return new HashMap<String, RoleDetails>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // Skips the users map to reach the roles, which are the second object.
            in.readObject();
            return (Map<String, RoleDetails>) in.readObject();
        } catch (EOFException e) {
            // a file written before it held roles
            return new HashMap<String, RoleDetails>();
        } catch (IOException | ClassNotFoundException e) {
            throw new com.mileren.security.directory.UserDataAccessException("Failed to read the roles of [" + file + "]", e);
        }
    }

    /**
     * Creates the parent folders so the first write works, then truncates the file and writes the
     * users and then the roles, the order both readers expect.
     */
    private void write(Map<String, UserDetails> users, Map<String, RoleDetails> roles) {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new HashMap<String, UserDetails>(users));
            out.writeObject(new HashMap<String, RoleDetails>(roles));
        } catch (IOException e) {
            throw new UserDataAccessException("Failed to write the users of [" + file + "]", e);
        }
    }

    /**
     * The roles of the accounts, for a user who may manage them (as {@link #createUserManager}).
     */
    public RoleDirectory createRoleDirectory(UserDetails userDetails) {
        // Runs the same access check as createUserManager and discards the manager; an
        // unauthorized caller gets AccessDeniedException here.
        createUserManager(userDetails).close();
        return new RoleDirectory();
    }

    /** The roles kept in the file of the accounts. */
    public class RoleDirectory implements DirectoryManager, RoleManager {

        public void createRole(RoleDetails role) {
            // Roles are read, checked and rewritten together with the users, under the same class
            // lock as user changes.
            synchronized (FileSecurityManager.class) {
                Map<String, RoleDetails> roles = readRoles();
                if (roles.containsKey(role.getName())) {
                    throw new RoleAlreadyExistsException("Role [" + role.getName() + "] already exists");
                }
                roles.put(role.getName(), role);
                write(readUsers(), roles);
            }
        }

        public void updateRole(RoleDetails role) {
            synchronized (FileSecurityManager.class) {
                Map<String, RoleDetails> roles = readRoles();
                roles.put(role.getName(), role);
                write(readUsers(), roles);
            }
        }

        public Map<String, RoleDetails> mapRoles() {
            // Rereads the file; a file that holds only the users map gives an empty roles map.
            return readRoles();
        }

        public void close() {
        }
    }

    public void close() {
    }
}
