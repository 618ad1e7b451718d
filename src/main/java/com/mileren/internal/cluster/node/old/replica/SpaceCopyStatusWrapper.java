/*
 * Presents a SpaceCopyStatus as an ISpaceCopyResult and derives each answer from the wrapped
 * status on every call. A result counts as failed when the status holds a cause exception, and
 * success is simply the negation of that. It counts as empty when the status has no write entries.
 */
package com.mileren.internal.cluster.node.old.replica;

import com.mileren.internal.cluster.node.replica.ISpaceCopyResult;
import com.mileren.internal.cluster.node.replica.SpaceCopyReplicaParameters;
import com.torvelio.core.SpaceCopyStatus;
import com.torvelio.core.client.SpaceURL;

public class SpaceCopyStatusWrapper
        implements ISpaceCopyResult {
    private final SpaceCopyStatus _spaceCopy;
    private final SpaceCopyReplicaParameters.ReplicaType _replicaType;

    public SpaceCopyStatusWrapper(SpaceCopyStatus spaceCopy, SpaceCopyReplicaParameters.ReplicaType replicaType) {
        this._spaceCopy = spaceCopy;
        this._replicaType = replicaType;
    }

    public SpaceCopyStatus getSpaceCopyStatus() {
        return _spaceCopy;
    }

    public Exception getFailureReason() {
        return _spaceCopy.getCauseException();
    }

    public boolean isFailed() {
        // Delegates to getFailureReason, so isFailed and isSuccessful cannot disagree with the
        // stored cause.
        return getFailureReason() != null;
    }

    public boolean isSuccessful() {
        return !isFailed();
    }

    public boolean isEmpty() {
        return _spaceCopy.getWriteEntries().isEmpty();
    }

    public SpaceCopyReplicaParameters.ReplicaType getReplicaType() {
        return _replicaType;
    }

    /**
     * Both arguments are ignored, and the very status instance given to the constructor is
     * returned.
     */
    public SpaceCopyStatus toOldResult(short operationType, String targetMember) {
        return _spaceCopy;
    }

    /**
     * None of the arguments affect the text, which is just the wrapped status's toString.
     */
    public String getStringDescription(String remoteSpaceMember, SpaceURL remoteMemberUrl,
                                       String spaceName,
                                       boolean spaceSyncOperation) {
        return _spaceCopy.toString();
    }

}
