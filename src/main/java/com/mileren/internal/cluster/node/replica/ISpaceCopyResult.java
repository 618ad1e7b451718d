package com.mileren.internal.cluster.node.replica;

import com.torvelio.core.SpaceCopyStatus;
import com.torvelio.core.client.SpaceURL;

/**
 * The result of copying the content of a space.
 */
public interface ISpaceCopyResult {

    Exception getFailureReason();

    boolean isFailed();

    boolean isSuccessful();

    /** true when the copy brought no entries */
    boolean isEmpty();

    SpaceCopyReplicaParameters.ReplicaType getReplicaType();

    /** the result in the form of the older space copy */
    SpaceCopyStatus toOldResult(short operationType, String targetMember);

    String getStringDescription(String remoteSpaceMember, SpaceURL remoteMemberUrl, String spaceName, boolean spaceSyncOperation);
}
