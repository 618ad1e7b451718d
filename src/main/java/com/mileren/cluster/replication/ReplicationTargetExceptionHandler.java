package com.mileren.cluster.replication;

/**
 * Handles the failures of the operations a replication target applies; told of each new session
 * from a source with what the target processed from it so far.
 */
public class ReplicationTargetExceptionHandler {

    protected final ReplicationTarget _replicationTarget;

    public ReplicationTargetExceptionHandler(ReplicationTarget replicationTarget) {
        _replicationTarget = replicationTarget;
    }

    public void update(ReplicationTarget replicationTarget, String sourceMemberName, long lastRedoKey, RedoConfirmation redoConf) {
    }
}
