/*
 * Stand-in for the AWS IAM service, which can't be had here: instance profiles kept in memory and
 * in the work dir's .gsctl/aws-memory.yaml, chosen by the setting gsctl.aws.client=memory.
 */
package com.mileren.cli.utils.aws.memory;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
 * instance profiles in memory (create, get, list, delete); other calls fail as unsupported. Their
 * names are read from the file of {@link InMemoryEc2Client} when it starts and written there after
 * each change. Chosen by the same setting as {@link InMemoryEc2Client}.
 */
public class InMemoryIamClient implements IamClient {

    private final Map<String, InstanceProfile> instanceProfiles = new LinkedHashMap<>();

    public InMemoryIamClient() {
        InMemoryEc2Client.<List<String>>load("instanceProfiles", List.of()).forEach(this::add);
    }

    @Override
    public synchronized CreateInstanceProfileResponse createInstanceProfile(CreateInstanceProfileRequest request) {
        InstanceProfile profile = add(request.instanceProfileName());
        save();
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
        save();
        return DeleteInstanceProfileResponse.builder().build();
    }

    private InstanceProfile add(String name) {
        InstanceProfile profile = InstanceProfile.builder()
                .instanceProfileName(name)
                .instanceProfileId("AIPA" + (instanceProfiles.size() + 1))
                .arn("arn:aws:iam::000000000000:instance-profile/" + name)
                .path("/").createDate(Instant.now()).roles(new ArrayList<>())
                .build();
        instanceProfiles.put(name, profile);
        return profile;
    }

    private void save() {
        InMemoryEc2Client.save("instanceProfiles", new ArrayList<>(instanceProfiles.keySet()));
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
