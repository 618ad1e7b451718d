/*
 * Adapts an already finished SpaceCopyStatus to the ISpaceCopyReplicaState interface, so the
 * replica state is reported as complete from the start. Failure is read from the status's cause
 * exception. Each result accessor builds a new SpaceCopyStatusWrapper around the same status and
 * replica type. The wait methods return that wrapper at once, without blocking.
 */
package com.mileren.internal.cluster.node.old.replica;

import com.mileren.internal.cluster.node.replica.ISpaceCopyReplicaState;
import com.mileren.internal.cluster.node.replica.ISpaceCopyResult;
import com.mileren.internal.cluster.node.replica.SpaceCopyReplicaParameters;
import com.mileren.internal.cluster.node.replica.SpaceReplicaStage;
import com.torvelio.core.SpaceCopyStatus;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class OldSpaceCopyReplicaState
        implements ISpaceCopyReplicaState {
    private final SpaceCopyStatus _spaceCopy;
    private final SpaceCopyReplicaParameters.ReplicaType _replicaType;

    public OldSpaceCopyReplicaState(SpaceCopyStatus spaceCopy, SpaceCopyReplicaParameters.ReplicaType replicaType) {
        this._spaceCopy = spaceCopy;
        this._replicaType = replicaType;
    }

    /**
     * Returns immediately, because the copy this state wraps has already finished.
     */
    public ISpaceCopyResult waitForCopyResult() {
        return convertCopyResult();
    }

    public boolean isFailed() {
        return _spaceCopy.getCauseException() != null;
    }

    /**
     * Always true, which matches getStage reporting DONE.
     */
    public boolean isDone() {
        return true;
    }

    /**
     * The time and unit arguments are not read, so this returns at once like the untimed overload.
     */
    public ISpaceCopyResult waitForCopyResult(long time, TimeUnit unit)
            throws InterruptedException, TimeoutException {
        return convertCopyResult();
    }


    /**
     * A new wrapper is created on every call, so repeated calls give equal-content but distinct
     * objects.
     */
    public ISpaceCopyResult convertCopyResult() {
        return new SpaceCopyStatusWrapper(_spaceCopy, _replicaType);
    }

    @Override
    public SpaceReplicaStage getStage() {
        return SpaceReplicaStage.DONE;
    }

    @Override
    public Throwable getFailureReason() {
        return _spaceCopy.getCauseException();
    }

    @Override
    public ISpaceCopyResult getCopyResult() {
        return convertCopyResult();
    }


    @Override
    public SpaceCopyReplicaParameters.ReplicaType getReplicaType() {
        return _replicaType;
    }

}
