package com.mileren.cluster.activeelection;

import com.mileren.cluster.replication.Replicator;
import com.mileren.internal.client.spaceproxy.IDirectSpaceProxy;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.server.space.SpaceEngine;
import com.torvelio.core.IJSpace;
import com.torvelio.core.admin.IInternalRemoteJSpaceAdmin;
import com.torvelio.core.client.FinderException;
import com.torvelio.core.client.SpaceFinder;
import com.torvelio.core.client.SpaceURL;
import com.torvelio.core.cluster.ClusterMemberInfo;
import com.torvelio.core.cluster.ClusterPolicy;
import com.torvelio.core.cluster.ReplicationPolicy;
import com.torvelio.core.cluster.startup.FaultDetectionListener;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A space of this JVM that is a member of a cluster of partitions, as the settings of its URL
 * describe it: {@code cluster_schema}, {@code total_members=n[,b]} (n partitions, each of one
 * primary and b backups), {@code id} (its partition, from 1) and {@code backup_id} (none for the
 * partition's first member, else 1 to b). A member is named {@code <space>_container<id>[_<backup_id>]:<space>}
 * and found, in this JVM or through the lookup services, by that name and by its cluster's.
 * <p>
 * A member starts as the backup of its partition's primary when it finds one running (the first
 * member looks once, unless another member of its partition answers: then it waits until that one
 * takes the part; a backup waits for one a while), else as the primary. The primary replicates
 * to the partition's other members by sync replication; a backup first copies the primary's
 * entries, then follows it, pings it, and when it stops answering becomes the primary, unless
 * another member took that part. The listeners of the space's mode are told of each change.
 */
public class ClusterMember implements FaultDetectionListener {

    private static final Logger logger = Logger.getLogger(ClusterMember.class.getName());

    /** how long a lookup of one member waits (ms) */
    private static final long FIND_TIMEOUT = 1000;
    /** how long a backup waits for its partition's primary to run before it takes the part (ms, per backup id) */
    private static final long BACKUP_WAIT = 30000;
    /** how long a member waits between two lookups of the partition's primary (ms) */
    private static final long RETRY_INTERVAL = 200;

    private static final Map<String, ClusterMember> members = new ConcurrentHashMap<String, ClusterMember>();

    private final SpaceEngine engine;
    private final int backupId;
    /** the partition's replication group; null when the partitions have no backups */
    private final ReplicationPolicy policy;
    /** the lookup settings (a URL's query) the partition's other members are found by */
    private final String lookupSettings;
    private final List<ISpaceModeListener> listeners = new CopyOnWriteArrayList<ISpaceModeListener>();
    private volatile SpaceMode mode = SpaceMode.NONE;

    private ClusterMember(SpaceEngine engine, int backupId, ReplicationPolicy policy, String lookupSettings) {
        this.engine = engine;
        this.backupId = backupId;
        this.policy = policy;
        this.lookupSettings = lookupSettings;
    }

    /** the member of this JVM of that name, or null */
    public static ClusterMember get(String memberName) {
        ClusterMember member = members.get(memberName);
        return member != null && SpaceEngine.get(memberName) == member.engine ? member : null;
    }

    /** a member of this JVM of the cluster of that name, or null */
    public static ClusterMember anyOf(String clusterName) {
        for (ClusterMember member : members.values()) {
            if (clusterName.equals(member.engine.m_ClusterPolicy.m_ClusterName) && get(member.engine.getName()) == member)
                return member;
        }
        return null;
    }

    public static String memberName(String spaceName, int id, int backupId) {
        return spaceName + "_container" + id + (backupId > 0 ? "_" + backupId : "") + ":" + spaceName;
    }

    /** the URL that finds a member, or a cluster, by its name through the lookup settings (a URL's query, may be empty) */
    public static SpaceURL urlOf(String name, String lookupSettings) throws MalformedURLException {
        return new SpaceURL("jini://*/*/" + name + (lookupSettings.isEmpty() ? "" : "?" + lookupSettings));
    }

    /**
     * The member the settings of a "/./" URL name, started unless it runs already in this JVM.
     *
     * @param query the lookup settings of the URL ("groups=...", "locators=..."), which the other
     *              members are found by; empty for those of this JVM
     */
    public static synchronized ClusterMember join(String spaceName, String schema, String totalMembers, String id,
            String backupId, String query) throws FinderException {
        if (totalMembers == null || id == null)
            throw new FinderException("Cluster member of " + spaceName + " needs total_members and id, schema " + schema);
        String[] counts = totalMembers.split(",");
        int partitions = Integer.parseInt(counts[0].trim());
        int backups = counts.length > 1 ? Integer.parseInt(counts[1].trim()) : 0;
        int partition = Integer.parseInt(id.trim());
        int backup = backupId == null || backupId.trim().isEmpty() ? 0 : Integer.parseInt(backupId.trim());
        String name = memberName(spaceName, partition, backup);
        ClusterMember existing = get(name);
        if (existing != null)
            return existing;
        ClusterPolicy cluster = new ClusterPolicy();
        cluster.m_ClusterName = spaceName;
        cluster.m_LoadBalancingPolicy.m_ApplyOwnership = true;
        cluster.m_ReplicationGroups = backups == 0 ? null : new ArrayList<String>();
        ReplicationPolicy policy = null;
        try {
            for (int p = 1; p <= partitions; p++) {
                ReplicationPolicy group = new ReplicationPolicy();
                group.m_ReplicationGroupName = spaceName + "_group" + p;
                for (int b = 0; b <= backups; b++) {
                    String member = memberName(spaceName, p, b);
                    SpaceURL url = urlOf(member, query);
                    cluster.m_AllClusterMemberList.add(new ClusterMemberInfo(member, url));
                    group.m_ReplicationGroupMembersNames.add(member);
                    group.m_ReplicationGroupMembersURLs.add(url);
                }
                if (backups > 0)
                    cluster.m_ReplicationGroups.add(group.m_ReplicationGroupName);
                if (p == partition && backups > 0)
                    policy = group;
            }
        } catch (MalformedURLException e) {
            throw new FinderException("Bad lookup settings for cluster " + spaceName + ": " + query, e);
        }
        if (policy != null) {
            policy.m_OwnMemberName = name;
            policy.m_ReplMemberPolicyDescTable.put(name, new ReplicationPolicy.ReplicationPolicyDescription());
            policy.m_IsSyncReplicationEnabled = true;
            policy.m_ReplicateOriginalState = true;
        }
        SpaceEngine engine = SpaceEngine.getOrCreate(name);
        engine.m_ClusterPolicy = cluster;
        ClusterMember member = new ClusterMember(engine, backup, policy, query);
        members.put(name, member);
        member.elect();
        return member;
    }

    public SpaceProxyImpl getProxy() {
        return engine.getProxy();
    }

    public SpaceMode getSpaceMode() {
        return mode;
    }

    /** @return the mode now; the listener is told of each change from now on */
    public SpaceMode addListener(ISpaceModeListener listener) {
        listeners.add(listener);
        return mode;
    }

    public void removeListener(ISpaceModeListener listener) {
        listeners.remove(listener);
    }

    /** The mode of a member, as its admin tells it. */
    public static SpaceMode modeOf(IJSpace member) throws RemoteException {
        return ((IInternalRemoteJSpaceAdmin) member.getAdmin()).getSpaceMode();
    }

    private void elect() throws FinderException {
        if (policy == null) {
            mode = SpaceMode.PRIMARY;
            return;
        }
        String[] primaryName = new String[1];
        IDirectSpaceProxy primary = findPrimary(policy.m_ReplicationGroupMembersNames, engine.getName(), lookupSettings,
                backupId == 0 ? 0 : BACKUP_WAIT * backupId, primaryName);
        // a first member that finds another member of its partition running, that one holding the
        // entries, waits until it takes the part (its primary stopped answering) and is its backup
        while (primary == null && backupId == 0 && primaryName[0] != null)
            primary = findPrimary(policy.m_ReplicationGroupMembersNames, engine.getName(), lookupSettings, BACKUP_WAIT, primaryName);
        if (primary == null) {
            new Replicator(engine, policy, false, null, null);
            mode = SpaceMode.PRIMARY;
        } else {
            try {
                new Replicator(engine, policy, true, primaryName[0], primary.getRemoteJSpace());
            } catch (RuntimeException e) {
                throw new FinderException("Member " + engine.getName() + " failed to copy its primary " + primaryName[0], e);
            }
            mode = SpaceMode.BACKUP;
            engine.m_JSpaceImpl.getClusterFailureDetector().register(this, primaryName[0], primary);
        }
        logger.info("Cluster member " + engine.getName() + " started as " + mode);
    }

    /**
     * The primary among the named members of a partition, the skipped one aside, found through the
     * lookup settings and looked for until the time given has passed (at least once), or null; its
     * name is put in the array, or, with none, that of a member that answered (else null).
     */
    public static IDirectSpaceProxy findPrimary(List<String> names, String skipped, String lookupSettings, long waitMillis,
            String[] primaryName) {
        long deadline = System.currentTimeMillis() + waitMillis;
        primaryName[0] = null;
        do {
            for (String name : names) {
                if (name.equals(skipped))
                    continue;
                try {
                    SpaceURL url = urlOf(name, lookupSettings);
                    url.setProperty("timeout", String.valueOf(FIND_TIMEOUT));
                    IDirectSpaceProxy member = (IDirectSpaceProxy) SpaceFinder.find(url);
                    SpaceMode mode = modeOf(member);
                    primaryName[0] = name;
                    if (mode == SpaceMode.PRIMARY)
                        return member;
                } catch (FinderException | RemoteException | MalformedURLException | RuntimeException e) {
                    logger.log(Level.FINEST, "Member " + name + " does not answer", e);
                }
            }
        } while (System.currentTimeMillis() < deadline && pause());
        return null;
    }

    private static boolean pause() {
        try {
            Thread.sleep(RETRY_INTERVAL);
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /** The primary this backup follows stopped answering: another member took its part, or this one does. */
    public synchronized void serviceFailure(Object failedService, Object id) {
        if (get(engine.getName()) != this || mode != SpaceMode.BACKUP)
            return;
        logger.warning("Primary " + id + " of cluster member " + engine.getName() + " stopped answering");
        String[] primaryName = new String[1];
        IDirectSpaceProxy primary = findPrimary(policy.m_ReplicationGroupMembersNames, engine.getName(), lookupSettings,
                FIND_TIMEOUT * (backupId - 1), primaryName);
        if (primary != null) {
            engine.m_JSpaceImpl.getClusterFailureDetector().register(this, primaryName[0], primary);
            return;
        }
        changeMode(true);
        engine.m_Replicator.shutdown();
        new Replicator(engine, policy, false, null, null);
        mode = SpaceMode.PRIMARY;
        logger.info("Cluster member " + engine.getName() + " is now " + mode);
        changeMode(false);
    }

    /** Tells the listeners, before or after, that the space becomes primary; one that fails is dropped. */
    private void changeMode(boolean before) {
        for (ISpaceModeListener listener : listeners) {
            try {
                if (before)
                    listener.beforeSpaceModeChange(SpaceMode.PRIMARY);
                else
                    listener.afterSpaceModeChange(SpaceMode.PRIMARY);
            } catch (Exception e) {
                logger.log(Level.FINE, "Dropping a space mode listener of " + engine.getName(), e);
                listeners.remove(listener);
            }
        }
    }
}
