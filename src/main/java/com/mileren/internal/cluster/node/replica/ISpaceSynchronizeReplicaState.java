package com.mileren.internal.cluster.node.replica;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The state of a space copy that then stays synchronized with its source.
 */
public interface ISpaceSynchronizeReplicaState extends ISpaceCopyReplicaState {

    ISpaceSynchronizeResult getSynchronizeResult();

    ISpaceSynchronizeResult waitForSynchronizeCompletion() throws InterruptedException;

    ISpaceSynchronizeResult waitForSynchronizeCompletion(long time, TimeUnit unit) throws InterruptedException, TimeoutException;
}
