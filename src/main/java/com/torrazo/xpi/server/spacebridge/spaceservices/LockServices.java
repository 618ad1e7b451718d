/*
 * Manages named locks stored as Lock entries in a space, each scoped by a project key. Lock builds
 * an entry stamped with the current time, and tryLock writes it with write-only semantics. If the
 * entry already exists, the write fails, and the existing holder is read back and compared to
 * choose a return code. unLock and the clear methods remove entries through take, takeMultiple or
 * clear queries on project, name, creator or lock type. setSpace must supply the space first; each
 * space-touching method checks for it and returns an error value, null or nothing when it is
 * missing.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.mileren.client.ReadModifiers;
import com.mileren.client.WriteModifiers;
import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.Lock;
import com.torrazo.xpi.server.data.LockType;

import java.util.Calendar;
import java.util.Date;

import org.openspaces.core.EntryAlreadyInSpaceException;

public class LockServices {
    /**
     * Scopes the locks of this instance; Lock, unLock and the clear methods use it trimmed, while
     * getLockObject, getLocks and clearProjectWorkersLockObjects take a key argument instead.
     */
    private String projectKey;
    SpaceServices spaceServices;

    private static final LogModules module = LogModules.SPACESERVICES_LOCKING;
    private Space space;

    void setSpace(Space space) {
        this.space = space;
    }

    /**
     * Guard run at the start of every space operation: logs an error and returns false when
     * setSpace has not supplied a space.
     */
    private boolean isSpaceValid() {
        if (space == null) {
            Logger.logMessage(LogLevel.LEVEL_ERROR, module,
                    "space object is NULL");
            return false;
        }
        return true;
    }

    /**
     * Leaves projectKey empty and spaceServices null, so setProjectKey must run before Lock or the
     * clear methods, whose assertions expect a key.
     */
    public LockServices() {
        super();
        setProjectKey("");
    }

    public LockServices(String projectKey, SpaceServices spaceServices) {
        super();
        setProjectKey(projectKey);
        this.spaceServices = spaceServices;
    }

    protected void setProjectKey(String projectKey) {
        this.projectKey = projectKey;
    }

    protected String getProjectKey() {
        return projectKey;
    }

    /**
     * Results of Lock and tryLock; the unlock codes below use their own numbering, in which 1
     * means success.
     */
    public static final int LOCK_RET_OK = 0;
    public static final int LOCK_RET_OK_NON_PERSISTENCE_SAME_WORKER = 10;
    public static final int LOCK_RET_ALLREADY_LOCKED_BY_SAME_FSID = 1;
    public static final int LOCK_RET_ALLREADY_LOCKED_BY_ANOTHER_FSID = 2;
    public static final int LOCK_RET_ERROR = 3;

    /**
     * Project key and lock name are trimmed, so names differing only in surrounding spaces map to
     * the same lock entry.
     */
    protected int Lock(String lockName, long triggerInstanceId, int fsidCreated, LockType type,
            boolean persistent) {
        assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";

        Date startTime = new Date();
        Calendar calendar = Calendar.getInstance();
        Date currentTime = calendar.getTime();
        Lock lockObj = new Lock(getProjectKey().trim(), lockName.trim(), triggerInstanceId,
                fsidCreated, currentTime, type);

        return tryLock(lockObj, persistent);
    }

    /**
     * When the entry already exists, the result depends on the holder: with persistent false and
     * an equal workerCreated it is 10; otherwise an equal fsidCreated gives 1 and a different one
     * gives 2. Example: holder has fsid 7 and worker 4; a non-persistent request from worker 4
     * gets 10, a persistent request with fsid 7 gets 1, and one with fsid 9 gets 2.
     */
    private int tryLock(Object lockObj, boolean persistent) {
        Lock lock = (Lock) lockObj;
        Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "trying to lock " + lock.getName());

        if (!isSpaceValid()) {
            return LOCK_RET_ERROR;
        }

        Lock templateObject;
        try {
            // WRITE_ONLY makes the write throw EntryAlreadyInSpaceException instead of overwriting
            // an existing entry with the same identity; that exception is the only path into the
            // holder comparison.
            space.getGigaSpace().write(lock, 0, 0, WriteModifiers.WRITE_ONLY);
            return LOCK_RET_OK;

        } catch (EntryAlreadyInSpaceException exInSpace) {

            Logger.logMessage(LogLevel.LEVEL_TRACE, module,
                    "You are trying to lock an object that is already locked: " + lock.getName());
            // The holder may be released between the failed write and this read; the read then
            // returns null, and the request reports LOCK_RET_ERROR without retrying.
            templateObject = getLockObject(lock.getProject(), lock.getName());

            if (templateObject == null) {
                Logger.logMessage(LogLevel.LEVEL_ERROR, module,
                        "locking resource failed. project=" + lock.getProject() + ", lockName="
                                + lock.getName()
                                + ", the writeLock failed and the lock not exist in space objects",
                        exInSpace, 0);
                return LOCK_RET_ERROR;
            }

            if (!persistent) {
                Logger.logMessage(LogLevel.LEVEL_DEBUG, module,
                        "lock object exist. none persistence lock. " + lock.getName());
                if (templateObject.getWorkerCreated() == lock.getWorkerCreated()) {
                    Logger.logMessage(LogLevel.LEVEL_DEBUG, module,
                            "lock object exist. none persistence lock, same worker. "
                                    + lock.getName());
                    return LOCK_RET_OK_NON_PERSISTENCE_SAME_WORKER;
                }
            }

            if (templateObject.getFsidCreated() == lock.getFsidCreated()) {
                Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "trying to lock " + lock.getName()
                        + " LOCK_RET_ALLREADY_LOCKED_BY_SAME_FSID");
                return LOCK_RET_ALLREADY_LOCKED_BY_SAME_FSID;
            } else {
                Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "trying to lock " + lock.getName()
                        + " LOCK_RET_ALLREADY_LOCKED_BY_ANOTHER_FSID");
                return LOCK_RET_ALLREADY_LOCKED_BY_ANOTHER_FSID;
            }

        } catch (Exception ex) {
            // Any other failure of the write is logged as a warning and reported as
            // LOCK_RET_ERROR.
            Logger.logMessage(LogLevel.LEVEL_WARN, module, "trying to lock " + lock.getName()
                    + " --> exception " + ex);
            return LOCK_RET_ERROR;
        }
    }

    /**
     * Reads the committed Lock for this project and name with timeout 0, returning null when none
     * exists; the arguments are used as given, not trimmed.
     */
    public Lock getLockObject(String projectKey, String lockName) {
        if (!isSpaceValid()) {
            return null;
        }

        Lock template;

        String querySQL = "project=?  AND name=?";
        SQLQuery<Lock> query = new SQLQuery<Lock>(Lock.class, querySQL);
        query.setParameter(1, projectKey);
        query.setParameter(2, lockName);
        template = space.getGigaSpace().read(query, 0, ReadModifiers.READ_COMMITTED);

        return template;
    }

    /**
     * Returns every committed lock of the given project, or null when no space is set; a blank key
     * is only logged, and the query still runs with it.
     */
    public Lock[] getLocks(String projectKey) {
        Logger.logMessage(LogLevel.LEVEL_DEBUG, module,
                "getLocks with projectKey = [" + projectKey + "] started");
        if (Utils.isEmptyOrBlank(projectKey)) {
            Logger.logMessage(LogLevel.LEVEL_ERROR, module, "getLocks - no projectKey provided");
        }
        if (!isSpaceValid()) {
            return null;
        }
        assert projectKey != "" : "Unexpected projectKey. projectKey must be provided";
        String querySQL = "project=?";
        SQLQuery<Lock> query = new SQLQuery<Lock>(Lock.class, querySQL);
        query.setParameter(1, projectKey);
        return space.getGigaSpace().readMultiple(query, Integer.MAX_VALUE,
                ReadModifiers.READ_COMMITTED);
    }

    /**
     * Unlock results; unLock also returns -1 when no space is set.
     */
    public static final int UNLOCK_RET_OK = 1;
    public static final int UNLOCK_RET_NOT_EXIST = 0;

    /**
     * Removes the entry with take and timeout 0, so it does not wait for a match to appear; key
     * and name are trimmed as in Lock, so entries written by Lock are matched.
     */
    protected int unLock(String lockName) {
        Lock lockResult;

        String querySQL = "project=?  AND name=?";
        Logger.logMessage(LogLevel.LEVEL_DEBUG, module,
                "trying to unlock  " + lockName + " : " + projectKey);

        if (!isSpaceValid()) {
            return -1;
        }

        SQLQuery<Lock> query = new SQLQuery<Lock>(Lock.class, querySQL);
        query.setParameter(1, getProjectKey().trim());
        query.setParameter(2, lockName.trim());
        lockResult = space.getGigaSpace().take(query, 0);
        if (lockResult == null)// not exist
        {
            Logger.logMessage(LogLevel.LEVEL_WARN, module,
                    "trying to unlock a resource that does not exist " + lockName + " : "
                            + projectKey);
            return UNLOCK_RET_NOT_EXIST;
        }
        return UNLOCK_RET_OK;
    }

    /**
     * Removes all WORKER-type locks of this project created by the given fsid, which is inlined
     * into the query text; the loop afterwards only logs each removed lock.
     */
    protected void clearFSIDLockObjects(long fsid) {
        Lock[] foundLocks;
        assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";
        Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "clearFSIDLockObjects project="
                + getProjectKey().trim() + ", fsid=" + fsid);

        if (!isSpaceValid()) {
            return;
        }

        String querySQL = "project=?  AND fsidCreated=" + fsid
                + " AND lockType='" + LockType.WORKER + "'";
        SQLQuery<Lock> query = new SQLQuery<Lock>(Lock.class, querySQL);
        query.setParameter(1, getProjectKey().trim());
        foundLocks = space.getGigaSpace().takeMultiple(query, Integer.MAX_VALUE);
        for (Lock currLock : foundLocks) {
            Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "clearWorkerLockObjects project="
                    + getProjectKey() + ", fsid=" + fsid + " lock=" + currLock.toString());
        }
    }

    /**
     * Same as clearFSIDLockObjects but removes TRIGGER-type locks, matching workerCreated against
     * the trigger instance id.
     */
    protected void clearTriggerLockObjects(long triggerInstanceId) {
        Lock[] foundLocks;
        assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";
        Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "clearTriggerLockObjects project="
                + getProjectKey().trim() + ", triggerInstanceId=" + triggerInstanceId);

        if (!isSpaceValid()) {
            return;
        }

        String querySQL = "project=?  AND workerCreated="
                + triggerInstanceId + " AND lockType='" + LockType.TRIGGER + "'";
        SQLQuery<Lock> query = new SQLQuery<Lock>(Lock.class, querySQL);
        query.setParameter(1, getProjectKey().trim());
        foundLocks = space.getGigaSpace().takeMultiple(query, Integer.MAX_VALUE);
        for (Lock currLock : foundLocks) {
            Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "clearWorkerLockObjects project="
                    + getProjectKey() + ", triggerInstanceId=" + triggerInstanceId + " lock="
                    + currLock.toString());
        }
    }

    /**
     * Removes all WORKER-type locks of the given project with clear, which returns nothing, so no
     * lock is logged individually; a blank key is logged as an error, yet the clear still runs.
     */
    protected void clearProjectWorkersLockObjects(String projectKey) {
        Logger.logMessage(LogLevel.LEVEL_DEBUG, module,
                "clearProjectWorkersLockObjects with projectKey = [" + projectKey + "] started");
        if (Utils.isEmptyOrBlank(projectKey)) {
            Logger.logMessage(LogLevel.LEVEL_ERROR, module,
                    "clearProjectWorkersLockObjects - no projectKey provided");
        }
        if (!isSpaceValid()) {
            return;
        }
        String querySQL = "project=? AND lockType='" + LockType.WORKER + "'";
        SQLQuery<Lock> query = new SQLQuery<Lock>(Lock.class, querySQL);
        query.setParameter(1, projectKey);
        space.getGigaSpace().clear(query);
    }
}
