package com.mileren.cluster.replication;

import com.torvelio.core.cluster.ReplicationPolicy;

import java.io.Serializable;

/**
 * How one member of a replication group transmits to another: synchronously or not, or not at all.
 */
public class ReplicationTransmissionPolicy implements Serializable {
    private static final long serialVersionUID = 1L;

    public String m_SourceSpace;
    public String m_TargetSpace;
    public boolean m_DisableTransmission;
    public boolean m_SyncReplication;
    public boolean m_SyncOnCommit;
    /** the operations transmitted ('W' writes, 'T' takes, 'N' notify templates); null transmits all */
    public String m_RepTransmissionOperations;
    /** the target is the group's mirror service, which is always replicated to asynchronously */
    public boolean m_MirrorConnector;

    public ReplicationTransmissionPolicy(String sourceSpace, String targetSpace, ReplicationPolicy replicationPolicy) {
        m_SourceSpace = sourceSpace;
        m_TargetSpace = targetSpace;
        MirrorServiceConfig mirror = replicationPolicy.getMirrorServiceConfig();
        m_MirrorConnector = mirror != null && targetSpace.equals(mirror.serviceURL.getSpaceName());
        m_SyncReplication = replicationPolicy.m_IsSyncReplicationEnabled && !m_MirrorConnector;
    }

    public boolean isMirrorConnector() {
        return m_MirrorConnector;
    }

    public boolean isSyncReplication() {
        return m_SyncReplication;
    }
}
