package com.mileren.internal.cluster.node.replica;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The state of a space copy that runs or ran.
 */
public interface ISpaceCopyReplicaState {

    ISpaceCopyResult waitForCopyResult() throws InterruptedException;

    ISpaceCopyResult waitForCopyResult(long time, TimeUnit unit) throws InterruptedException, TimeoutException;

    boolean isFailed();

    boolean isDone();

    SpaceReplicaStage getStage();

    Throwable getFailureReason();

    /** the result, null while the copy runs */
    ISpaceCopyResult getCopyResult();

    SpaceCopyReplicaParameters.ReplicaType getReplicaType();
}
