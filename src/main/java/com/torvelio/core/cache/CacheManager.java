package com.torvelio.core.cache;

import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.RedoConfirmation;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.server.storage.IEntryHolder;
import com.mileren.internal.server.storage.ITemplateHolder;
import com.torvelio.core.cluster.MemoryRedoLog;
import com.torvelio.core.sadapter.ISAdapterIterator;
import com.torvelio.core.sadapter.IStorageAdapter;
import com.torvelio.core.sadapter.SAException;
import com.torvelio.kernel.locks.ILockObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * How a space keeps its entries, as its replication asks: all in memory (no storage adapter
 * behind it, no eviction), with no external data source behind the cluster; the redo log of its
 * replication is kept in memory too.
 */
public class CacheManager {

    /** the cache policy that keeps every entry in memory */
    public static final int ALL_IN_CACHE = 1;

    public final boolean m_IsMemorySA = true;
    public final IStorageAdapter m_SA = (target, transientOnly) -> redoLog().getLastConfirmedRedoKey(target, transientOnly);

    private final SpaceEngine _engine;

    public CacheManager(SpaceEngine engine) {
        _engine = engine;
    }

    private MemoryRedoLog redoLog() {
        return _engine.m_Replicator.getRedoLog();
    }

    public boolean isClusteredExternalDBEnabled() {
        return false;
    }

    public boolean isCacheExternalDB() {
        return false;
    }

    public int getCachePolicy() {
        return ALL_IN_CACHE;
    }

    public boolean isEvictableCachePolicy() {
        return false;
    }

    // ---- entries

    public IEntryHolder getEntry(Context context, String uid, String className, ITemplateHolder template, boolean tryInsertToCache,
                                 boolean lockedEntry, boolean useOnlyCache) {
        return _engine.getEntryHolder(uid);
    }

    public IEntryHolder getEntryByUidFromPureCache(String uid) {
        return _engine.getEntryHolder(uid);
    }

    /** The space keeps no notify templates. */
    public IEntryHolder getTemplate(String uid) {
        return null;
    }

    /** the templates the space keeps waiting, by uid: none */
    public static class Root {
        public final ConcurrentHashMap<String, PTemplate> m_Templates = new ConcurrentHashMap<String, PTemplate>();
    }

    private final Root _root = new Root();

    public Root getM_Root() {
        return _root;
    }

    public IEntryHolder getEntry(Context context, IEntryHolder entry, boolean tryInsertToCache, boolean lockedByRelevantTransaction) throws SAException {
        return _engine.getEntryHolder(entry.getUID());
    }

    /**
     * A cursor over the entries of the classes named that match the template, in write order
     * (only the transient ones with transientOnly); each is read as it is when the cursor reaches
     * it, and one removed meanwhile is passed over.
     */
    public ISAdapterIterator<IEntryHolder> makeEntriesIter(Context context, final ITemplateHolder template, long scn, long leaseTime,
                                                           int[] classesEnumeration, String[] classNames, boolean memoryOnly,
                                                           final boolean transientOnly, boolean includeTransient) {
        final Set<String> classes = new HashSet<String>(Arrays.asList(classNames));
        final Iterator<String> uids = _engine.getEntryUids().iterator();
        return new ISAdapterIterator<IEntryHolder>() {
            public IEntryHolder next() {
                while (uids.hasNext()) {
                    IEntryHolder entry = _engine.getEntryHolder(uids.next());
                    if (entry != null && classes.contains(entry.getClassName()) && (!transientOnly || entry.isTransient())
                            && _engine.m_Directory.matches(entry, template))
                        return entry;
                }
                return null;
            }

            public void close() {
            }
        };
    }

    public LockManager getLockManager() {
        return _lockManager;
    }

    private final LockManager _lockManager = new LockManager();

    /** The locks of entries by uid: an entry is locked on an object of its own uid. */
    public static class LockManager {
        private final java.util.Map<String, LockObject> _locks = new java.util.HashMap<String, LockObject>();

        private static final class LockObject implements ILockObject {
            final String uid;
            int users;

            LockObject(String uid) {
                this.uid = uid;
            }
        }

        public synchronized ILockObject getLockObject(String uid) {
            LockObject lock = _locks.computeIfAbsent(uid, LockObject::new);
            lock.users++;
            return lock;
        }

        public ILockObject getLockObject(IEntryHolder entryHolder) {
            return getLockObject(entryHolder.getUID());
        }

        public ILockObject getLockObject(IEntryHolder entryHolder, boolean isEvictable) {
            return getLockObject(entryHolder.getUID());
        }

        public synchronized void freeLockObject(ILockObject lockObject) {
            LockObject lock = (LockObject) lockObject;
            if (--lock.users == 0)
                _locks.remove(lock.uid);
        }
    }

    // ---- the redo log

    public long getLastPacketNumberFromRedoLog() throws SAException {
        return redoLog().getLastPacketNumberFromRedoLog();
    }

    public RedoConfirmation getRedoConfirmation(Context context, String targetMemberName) {
        return redoLog().getRedoConfirmation(targetMemberName);
    }

    public void handleConfirmedSyncPackets(Context context, String targetMemberName, long lastConfirmedKey, boolean initRedoKey) {
        redoLog().handleConfirmedSyncPackets(targetMemberName, lastConfirmedKey, initRedoKey);
    }

    public List<IReplicationPacket> getSyncPacketsFromRedoLog(Context context, long startKey, int num, long lastConfirmedTransientKey,
                                                              boolean asyncTarget) {
        return redoLog().getSyncPacketsFromRedoLog(startKey, num, lastConfirmedTransientKey, asyncTarget);
    }

    /** Drops the packets every target confirmed. */
    public void clearConfirmedSyncPacketsFromRedoLog(Context context) {
        redoLog().cleanRedoLog();
    }

    /** Counts every packet kept so far as confirmed by the target, and drops those all targets confirmed. */
    public void cleanRedoLog(Context context, String targetMemberName, boolean reliable, boolean transientOnly) {
        redoLog().handleConfirmedSyncPackets(targetMemberName, redoLog().getLastPacketNumberFromRedoLog(), false);
        redoLog().cleanRedoLog();
    }
}
