/*
 * Stand-in for the AWS IAM service, which can't be had here: instance profiles kept in memory,
 * chosen by the setting gsctl.aws.client=memory.
 */
package com.mileren.cli.utils.aws.memory;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.services.iam.IamClient;
import software.amazon.awssdk.services.iam.model.CreateInstanceProfileRequest;
import software.amazon.awssdk.services.iam.model.CreateInstanceProfileResponse;
import software.amazon.awssdk.services.iam.model.DeleteInstanceProfileRequest;
import software.amazon.awssdk.services.iam.model.DeleteInstanceProfileResponse;
import software.amazon.awssdk.services.iam.model.GetInstanceProfileRequest;
import software.amazon.awssdk.services.iam.model.GetInstanceProfileResponse;
import software.amazon.awssdk.services.iam.model.InstanceProfile;
import software.amazon.awssdk.services.iam.model.ListInstanceProfilesRequest;
import software.amazon.awssdk.services.iam.model.ListInstanceProfilesResponse;
import software.amazon.awssdk.services.iam.model.NoSuchEntityException;

/**
 * Stand-in for the IAM service, which can't be had here: an {@link IamClient} that keeps the
 * instance profiles of this process in memory (create, get, list, delete); other calls fail as
 * unsupported. Chosen by the same setting as {@link InMemoryEc2Client}.
 */
public class InMemoryIamClient implements IamClient {

    private final Map<String, InstanceProfile> instanceProfiles = new LinkedHashMap<>();

    @Override
    public synchronized CreateInstanceProfileResponse createInstanceProfile(CreateInstanceProfileRequest request) {
        InstanceProfile profile = InstanceProfile.builder()
                .instanceProfileName(request.instanceProfileName())
                .instanceProfileId("AIPA" + (instanceProfiles.size() + 1))
                .arn("arn:aws:iam::000000000000:instance-profile/" + request.instanceProfileName())
                .path("/").createDate(Instant.now()).roles(new ArrayList<>())
                .build();
        instanceProfiles.put(profile.instanceProfileName(), profile);
        return CreateInstanceProfileResponse.builder().instanceProfile(profile).build();
    }

    @Override
    public synchronized GetInstanceProfileResponse getInstanceProfile(GetInstanceProfileRequest request) {
        return GetInstanceProfileResponse.builder().instanceProfile(profile(request.instanceProfileName())).build();
    }

    @Override
    public synchronized ListInstanceProfilesResponse listInstanceProfiles(ListInstanceProfilesRequest request) {
        return ListInstanceProfilesResponse.builder().instanceProfiles(instanceProfiles.values()).isTruncated(false).build();
    }

    @Override
    public synchronized DeleteInstanceProfileResponse deleteInstanceProfile(DeleteInstanceProfileRequest request) {
        instanceProfiles.remove(profile(request.instanceProfileName()).instanceProfileName());
        return DeleteInstanceProfileResponse.builder().build();
    }

    private InstanceProfile profile(String name) {
        InstanceProfile profile = instanceProfiles.get(name);
        if (profile == null)
            throw NoSuchEntityException.builder().message("Instance Profile " + name + " cannot be found.").statusCode(404).build();
        return profile;
    }

    @Override
    public String serviceName() {
        return SERVICE_NAME;
    }

    @Override
    public void close() {
        // the profiles outlive a client
    }
}
