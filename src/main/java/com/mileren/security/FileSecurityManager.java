package com.mileren.security;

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
 * accounts, so the first one can be made.
 */
public class FileSecurityManager implements SecurityManager {

    public static final String FILE_PATH = "com.gs.security.fs.file-path";

    private final File file;

    public FileSecurityManager(java.util.Properties properties) {
        String path = properties.getProperty(FILE_PATH, System.getProperty(FILE_PATH));
        if (path == null) {
            path = System.getProperty("com.gs.home", System.getProperty("user.dir")) + File.separator + "security" + File.separator + "users.dat";
        }
        this.file = new File(path);
    }

    public Authentication authenticate(UserDetails userDetails) {
        UserDetails user = readUsers().get(userDetails.getUsername());
        if (user == null || !user.getPassword().equals(userDetails.getPassword())) {
            throw new AuthenticationException("Authentication failed for user [" + userDetails.getUsername() + "]");
        }
        return new Authentication(user);
    }

    public UserManager createUserManager(UserDetails userDetails) {
        if (!readUsers().isEmpty()) {
            authenticate(userDetails);
        }
        return new UserManager() {
            public synchronized void createUser(UserDetails user) {
                Map<String, UserDetails> users = readUsers();
                if (users.containsKey(user.getUsername())) {
                    throw new UserAlreadyExistsException("User [" + user.getUsername() + "] already exists");
                }
                users.put(user.getUsername(), user);
                writeUsers(users);
            }

            public synchronized void updateUser(UserDetails user) {
                Map<String, UserDetails> users = readUsers();
                users.put(user.getUsername(), user);
                writeUsers(users);
            }

            public synchronized void deleteUser(String username) {
                Map<String, UserDetails> users = readUsers();
                users.remove(username);
                writeUsers(users);
            }

            public Map<String, UserDetails> mapUsers() {
                return readUsers();
            }

            public void close() {
            }
        };
    }

    @SuppressWarnings("unchecked")
    synchronized Map<String, UserDetails> readUsers() {
        if (!file.exists()) {
            return new HashMap<String, UserDetails>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (Map<String, UserDetails>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new UserDataAccessException("Failed to read the users of [" + file + "]", e);
        }
    }

    synchronized void writeUsers(Map<String, UserDetails> users) {
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new HashMap<String, UserDetails>(users));
        } catch (IOException e) {
            throw new UserDataAccessException("Failed to write the users of [" + file + "]", e);
        }
    }

    public void close() {
    }
}
