/*
 * Specializes the finished-copy state for synchronization by fixing the replica type to
 * SYNCRONIZE. Stage, failure and copy-result behavior are inherited unchanged from
 * OldSpaceCopyReplicaState.
 */
package com.mileren.internal.cluster.node.old.replica;

import com.mileren.internal.cluster.node.replica.ISpaceSynchronizeReplicaState;
import com.mileren.internal.cluster.node.replica.ISpaceSynchronizeResult;
import com.mileren.internal.cluster.node.replica.SpaceCopyReplicaParameters;
import com.torvelio.core.SpaceCopyStatus;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class OldSpaceSynchronizeReplicaState
        extends OldSpaceCopyReplicaState
        implements ISpaceSynchronizeReplicaState {

    public OldSpaceSynchronizeReplicaState(SpaceCopyStatus spaceCopy) {
        // The replica type is fixed here rather than passed in, so getReplicaType and the wrappers
        // built by convertCopyResult always carry SYNCRONIZE.
        super(spaceCopy, SpaceCopyReplicaParameters.ReplicaType.SYNCRONIZE);
    }

    public ISpaceSynchronizeResult getSynchronizeResult() {
        return null;
    }

    public ISpaceSynchronizeResult waitForSynchronizeCompletion()
            throws InterruptedException {
        return null;
    }

    public ISpaceSynchronizeResult waitForSynchronizeCompletion(long time, TimeUnit unit)
            throws InterruptedException, TimeoutException {
        return null;
    }
}
