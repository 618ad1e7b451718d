package com.mileren.cluster.replication;

/**
 * The exception handler of a target in a primary-backup group: a backup applies what its primary
 * committed, so it handles failures as any target does.
 */
public class PrimaryBackupReplicationTargetExceptionHandler extends ReplicationTargetExceptionHandler {

    public PrimaryBackupReplicationTargetExceptionHandler(ReplicationTarget replicationTarget) {
        super(replicationTarget);
    }
}
