/*
 * Stand-in for the AWS EC2 service, which can't be had here: instances and their tags kept in
 * memory and in the work dir's .gsctl/aws-memory.yaml, chosen by the setting gsctl.aws.client=memory.
 */
package com.mileren.cli.utils.aws.memory;

import com.mileren.cli.model.GSCTLObjectMapper;
import com.mileren.cli.utils.GSCtlUtils;
import com.mileren.internal.utils.GsEnv;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import software.amazon.awssdk.services.ec2.Ec2Client;
import software.amazon.awssdk.services.ec2.model.CreateTagsRequest;
import software.amazon.awssdk.services.ec2.model.CreateTagsResponse;
import software.amazon.awssdk.services.ec2.model.DescribeInstancesRequest;
import software.amazon.awssdk.services.ec2.model.DescribeInstancesResponse;
import software.amazon.awssdk.services.ec2.model.Ec2Exception;
import software.amazon.awssdk.services.ec2.model.Filter;
import software.amazon.awssdk.services.ec2.model.Instance;
import software.amazon.awssdk.services.ec2.model.InstanceState;
import software.amazon.awssdk.services.ec2.model.InstanceStateChange;
import software.amazon.awssdk.services.ec2.model.InstanceStateName;
import software.amazon.awssdk.services.ec2.model.Reservation;
import software.amazon.awssdk.services.ec2.model.RunInstancesRequest;
import software.amazon.awssdk.services.ec2.model.RunInstancesResponse;
import software.amazon.awssdk.services.ec2.model.Tag;
import software.amazon.awssdk.services.ec2.model.TerminateInstancesRequest;
import software.amazon.awssdk.services.ec2.model.TerminateInstancesResponse;

/**
 * Stand-in for the EC2 cloud, which can't be had here: an {@link Ec2Client} that keeps the instances
 * and their tags in memory. As a cloud's instances outlive the tool, it reads them (id, state,
 * public and private ip, tags) from the work dir's .gsctl/aws-memory.yaml when it starts and writes
 * them there after each change; {@link InMemoryIamClient} keeps its instance profiles in the same
 * file. It answers the instance calls of the cluster tool (run, tag, describe with filters,
 * terminate); other calls fail as unsupported. It is used instead of the SDK's client when the
 * setting gsctl.aws.client (system property, or GS_GSCTL_AWS_CLIENT) is "memory".
 */
public class InMemoryEc2Client implements Ec2Client {

    static final File FILE = GSCtlUtils.getGsctlDir(Paths.get("")).resolve("aws-memory.yaml").toFile();

    public static final InMemoryEc2Client INSTANCE = new InMemoryEc2Client();

    private final Map<String, Instance> instances = new LinkedHashMap<>();
    private int launched;

    @SuppressWarnings("unchecked")
    private InMemoryEc2Client() {
        for (Map<String, Object> saved : InMemoryEc2Client.<List<Map<String, Object>>>load("instances", List.of())) {
            List<Tag> tags = new ArrayList<>();
            ((Map<String, Object>) saved.getOrDefault("tags", Map.of())).forEach((key, value) -> tags.add(Tag.builder().key(key).value(String.valueOf(value)).build()));
            instances.put((String) saved.get("id"), Instance.builder().instanceId((String) saved.get("id"))
                    .state(InstanceState.builder().name((String) saved.getOrDefault("state", "running")).build())
                    .publicIpAddress((String) saved.get("publicIp")).privateIpAddress((String) saved.get("privateIp")).tags(tags).build());
        }
        launched = instances.size();
    }

    public static boolean selected() {
        return "memory".equals(GsEnv.property("gsctl.aws.client").get());
    }

    @Override
    public synchronized RunInstancesResponse runInstances(RunInstancesRequest request) {
        List<Instance> created = new ArrayList<>();
        for (int i = 0; i < request.maxCount(); i++) {
            launched++;
            List<Tag> tags = new ArrayList<>();
            // Every tag specification's tags go on the instance whatever resource type it names,
            // unlike EC2, which applies a specification only to resources of that type.
            request.tagSpecifications().forEach(spec -> tags.addAll(spec.tags()));
            // No VPC id is set, so the vpc-id filters below never match an instance launched here,
            // whereas EC2 fills it from the subnet.
            Instance instance = Instance.builder()
                    .instanceId(String.format("i-%017x", launched))
                    .imageId(request.imageId()).instanceType(request.instanceTypeAsString()).keyName(request.keyName())
                    .subnetId(request.subnetId())
                    .privateIpAddress("10.0." + (launched / 250) + "." + (launched % 250 + 1))
                    .publicIpAddress("192.0.2." + (launched % 250 + 1))
                    .state(InstanceState.builder().name(InstanceStateName.RUNNING).build())
                    .tags(tags)
                    .build();
            instances.put(instance.instanceId(), instance);
            created.add(instance);
        }
        save();
        return RunInstancesResponse.builder().instances(created).build();
    }

    @Override
    public synchronized CreateTagsResponse createTags(CreateTagsRequest request) {
        for (String id : request.resources()) {
            Map<String, Tag> tags = new LinkedHashMap<>();
            instance(id).tags().forEach(tag -> tags.put(tag.key(), tag));
            request.tags().forEach(tag -> tags.put(tag.key(), tag));
            instances.put(id, instance(id).toBuilder().tags(tags.values()).build());
        }
        save();
        return CreateTagsResponse.builder().build();
    }

    @Override
    public synchronized DescribeInstancesResponse describeInstances(DescribeInstancesRequest request) {
        List<Instance> matching = new ArrayList<>();
        for (Instance instance : instances.values()) {
            // Ids that match no instance are skipped, whereas EC2 fails the call; filter values
            // are compared exactly, without EC2's * and ? wildcards.
            if ((request.instanceIds().isEmpty() || request.instanceIds().contains(instance.instanceId()))
                    && request.filters().stream().allMatch(filter -> filter.values().contains(value(instance, filter)))) {
                matching.add(instance);
            }
        }
        return DescribeInstancesResponse.builder()
                .reservations(matching.isEmpty() ? List.of() : List.of(Reservation.builder().instances(matching).build()))
                .build();
    }

    @Override
    public synchronized TerminateInstancesResponse terminateInstances(TerminateInstancesRequest request) {
        List<InstanceStateChange> changes = new ArrayList<>();
        for (String id : request.instanceIds()) {
            Instance instance = instance(id);
            // Instances go straight to terminated, where EC2 first reports them as shutting-down.
            InstanceState terminated = InstanceState.builder().name(InstanceStateName.TERMINATED).build();
            instances.put(id, instance.toBuilder().state(terminated).publicIpAddress(null).privateIpAddress(null).build());
            changes.add(InstanceStateChange.builder().instanceId(id).previousState(instance.state()).currentState(terminated).build());
        }
        save();
        return TerminateInstancesResponse.builder().terminatingInstances(changes).build();
    }

    private void save() {
        List<Map<String, Object>> saved = new ArrayList<>();
        for (Instance instance : instances.values()) {
            Map<String, Object> tags = new LinkedHashMap<>();
            instance.tags().forEach(tag -> tags.put(tag.key(), tag.value()));
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("id", instance.instanceId());
            fields.put("state", instance.state().nameAsString());
            fields.put("publicIp", instance.publicIpAddress());
            fields.put("privateIp", instance.privateIpAddress());
            fields.put("tags", tags);
            saved.add(fields);
        }
        save("instances", saved);
    }

    /** The value kept in {@link #FILE} under the key, or none. */
    @SuppressWarnings("unchecked")
    static synchronized <T> T load(String key, T none) {
        Object value = read().get(key);
        return value != null ? (T) value : none;
    }

    /** Keeps the value in {@link #FILE} under the key, leaving the other keys as they are. */
    static synchronized void save(String key, Object value) {
        Map<String, Object> saved = read();
        saved.put(key, value);
        try {
            FILE.getParentFile().mkdirs();
            GSCTLObjectMapper.getMapper().writeValue(FILE, saved);
        } catch (IOException e) {
            throw new UncheckedIOException("Failed to write " + FILE.getAbsolutePath(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> read() {
        try {
            return FILE.exists() ? GSCTLObjectMapper.getMapper().readValue(FILE, LinkedHashMap.class) : new LinkedHashMap<>();
        } catch (IOException e) {
            throw new UncheckedIOException("Failed to read " + FILE.getAbsolutePath(), e);
        }
    }

    private Instance instance(String id) {
        Instance instance = instances.get(id);
        if (instance == null)
            throw (Ec2Exception) Ec2Exception.builder().message("The instance ID '" + id + "' does not exist").statusCode(400).build();
        return instance;
    }

    private static String value(Instance instance, Filter filter) {
        String name = filter.name();
        if (name.startsWith("tag:")) {
            return instance.tags().stream().filter(tag -> tag.key().equals(name.substring(4))).map(Tag::value).findFirst().orElse(null);
        }
        Function<Instance, String> attribute;
        switch (name) {
            case "instance-id": attribute = Instance::instanceId; break;
            case "instance-state-name": attribute = i -> i.state().nameAsString(); break;
            case "ip-address": attribute = Instance::publicIpAddress; break;
            case "network-interface.addresses.private-ip-address": attribute = Instance::privateIpAddress; break;
            case "vpc-id":
            case "network-interface.vpc-id": attribute = Instance::vpcId; break;
            default: throw (Ec2Exception) Ec2Exception.builder().message("The filter '" + name + "' is invalid").statusCode(400).build();
        }
        return attribute.apply(instance);
    }

    @Override
    public String serviceName() {
        return SERVICE_NAME;
    }

    @Override
    public void close() {
        // the instances outlive a client
    }
}
