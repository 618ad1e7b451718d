/*
 * Creates, inspects and removes the AWS resources of a cluster through static methods: an EC2 key
 * pair with its local pem file, a VPC with its subnet, internet gateway, route table and security
 * group, the instances, and an IAM policy, role and instance profile. Each EC2 call fetches its
 * client from getEc2(), and all IAM calls share one static client. The network pieces depend on
 * each other's ids: createVpc feeds createSubnet, which also attaches the gateway from
 * createInternetGateway, and createRouteTable needs the vpc, gateway and subnet ids. Created
 * resources get a Name tag and a user tag, and the chosen availability zone is cached for the
 * process.
 */
package com.mileren.cli.utils.aws;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mileren.cli.model.AWS;
import com.mileren.cli.model.AWSMachineGroup;
import com.mileren.cli.model.AWSMachineProfile;
import com.mileren.cli.model.AWSVolumes;
import com.mileren.cli.model.AwsProvisionException;
import com.mileren.cli.model.ClusterDynamicResources;
import com.mileren.cli.model.DynamicResources;
import com.mileren.cli.model.GSCTLObjectMapper;
import com.mileren.cli.model.GSCtlException;
import com.mileren.cli.model.GSInstance;
import com.mileren.cli.model.Pair;
import com.mileren.cli.model.Tag;
import com.mileren.cli.output.Console;
import com.mileren.cli.utils.aws.memory.InMemoryEc2Client;
import com.mileren.cli.utils.aws.memory.InMemoryIamClient;
import com.mileren.cli.utils.gsctl.GSCtlUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.awscore.exception.AwsServiceException;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.ec2.Ec2Client;
import software.amazon.awssdk.services.ec2.model.AssociateRouteTableRequest;
import software.amazon.awssdk.services.ec2.model.AttachInternetGatewayRequest;
import software.amazon.awssdk.services.ec2.model.AttributeBooleanValue;
import software.amazon.awssdk.services.ec2.model.AuthorizeSecurityGroupIngressRequest;
import software.amazon.awssdk.services.ec2.model.BlockDeviceMapping;
import software.amazon.awssdk.services.ec2.model.CreateInternetGatewayRequest;
import software.amazon.awssdk.services.ec2.model.CreateInternetGatewayResponse;
import software.amazon.awssdk.services.ec2.model.CreateKeyPairRequest;
import software.amazon.awssdk.services.ec2.model.CreateKeyPairResponse;
import software.amazon.awssdk.services.ec2.model.CreateRouteRequest;
import software.amazon.awssdk.services.ec2.model.CreateRouteTableRequest;
import software.amazon.awssdk.services.ec2.model.CreateRouteTableResponse;
import software.amazon.awssdk.services.ec2.model.CreateSecurityGroupRequest;
import software.amazon.awssdk.services.ec2.model.CreateSecurityGroupResponse;
import software.amazon.awssdk.services.ec2.model.CreateSubnetRequest;
import software.amazon.awssdk.services.ec2.model.CreateSubnetResponse;
import software.amazon.awssdk.services.ec2.model.CreateTagsRequest;
import software.amazon.awssdk.services.ec2.model.CreateVpcRequest;
import software.amazon.awssdk.services.ec2.model.CreateVpcResponse;
import software.amazon.awssdk.services.ec2.model.DeleteInternetGatewayRequest;
import software.amazon.awssdk.services.ec2.model.DeleteKeyPairRequest;
import software.amazon.awssdk.services.ec2.model.DeleteRouteTableRequest;
import software.amazon.awssdk.services.ec2.model.DeleteSecurityGroupRequest;
import software.amazon.awssdk.services.ec2.model.DeleteSubnetRequest;
import software.amazon.awssdk.services.ec2.model.DeleteVpcRequest;
import software.amazon.awssdk.services.ec2.model.DescribeImagesRequest;
import software.amazon.awssdk.services.ec2.model.DescribeImagesResponse;
import software.amazon.awssdk.services.ec2.model.DescribeInstanceStatusRequest;
import software.amazon.awssdk.services.ec2.model.DescribeInstanceStatusResponse;
import software.amazon.awssdk.services.ec2.model.DescribeInstanceTypeOfferingsRequest;
import software.amazon.awssdk.services.ec2.model.DescribeInstanceTypeOfferingsResponse;
import software.amazon.awssdk.services.ec2.model.DescribeInstancesRequest;
import software.amazon.awssdk.services.ec2.model.DescribeInstancesResponse;
import software.amazon.awssdk.services.ec2.model.DescribeInternetGatewaysRequest;
import software.amazon.awssdk.services.ec2.model.DescribeInternetGatewaysResponse;
import software.amazon.awssdk.services.ec2.model.DescribeKeyPairsRequest;
import software.amazon.awssdk.services.ec2.model.DescribeKeyPairsResponse;
import software.amazon.awssdk.services.ec2.model.DescribeRouteTablesRequest;
import software.amazon.awssdk.services.ec2.model.DescribeRouteTablesResponse;
import software.amazon.awssdk.services.ec2.model.DescribeSecurityGroupsRequest;
import software.amazon.awssdk.services.ec2.model.DescribeSecurityGroupsResponse;
import software.amazon.awssdk.services.ec2.model.DescribeSubnetsRequest;
import software.amazon.awssdk.services.ec2.model.DescribeSubnetsResponse;
import software.amazon.awssdk.services.ec2.model.DescribeVolumesRequest;
import software.amazon.awssdk.services.ec2.model.DescribeVolumesResponse;
import software.amazon.awssdk.services.ec2.model.DescribeVpcsRequest;
import software.amazon.awssdk.services.ec2.model.DescribeVpcsResponse;
import software.amazon.awssdk.services.ec2.model.DetachInternetGatewayRequest;
import software.amazon.awssdk.services.ec2.model.DetachVolumeRequest;
import software.amazon.awssdk.services.ec2.model.DisassociateRouteTableRequest;
import software.amazon.awssdk.services.ec2.model.EbsBlockDevice;
import software.amazon.awssdk.services.ec2.model.Ec2Exception;
import software.amazon.awssdk.services.ec2.model.Filter;
import software.amazon.awssdk.services.ec2.model.IamInstanceProfileSpecification;
import software.amazon.awssdk.services.ec2.model.Instance;
import software.amazon.awssdk.services.ec2.model.InstanceStateName;
import software.amazon.awssdk.services.ec2.model.InstanceType;
import software.amazon.awssdk.services.ec2.model.InstanceTypeOffering;
import software.amazon.awssdk.services.ec2.model.InternetGateway;
import software.amazon.awssdk.services.ec2.model.IpPermission;
import software.amazon.awssdk.services.ec2.model.IpRange;
import software.amazon.awssdk.services.ec2.model.LocationType;
import software.amazon.awssdk.services.ec2.model.ModifySubnetAttributeRequest;
import software.amazon.awssdk.services.ec2.model.ModifyVpcAttributeRequest;
import software.amazon.awssdk.services.ec2.model.Reservation;
import software.amazon.awssdk.services.ec2.model.RevokeSecurityGroupIngressRequest;
import software.amazon.awssdk.services.ec2.model.RouteTable;
import software.amazon.awssdk.services.ec2.model.RouteTableAssociation;
import software.amazon.awssdk.services.ec2.model.RunInstancesRequest;
import software.amazon.awssdk.services.ec2.model.RunInstancesResponse;
import software.amazon.awssdk.services.ec2.model.TerminateInstancesRequest;
import software.amazon.awssdk.services.ec2.model.UserIdGroupPair;
import software.amazon.awssdk.services.ec2.model.Volume;
import software.amazon.awssdk.services.iam.IamClient;
import software.amazon.awssdk.services.iam.model.AddRoleToInstanceProfileRequest;
import software.amazon.awssdk.services.iam.model.AttachRolePolicyRequest;
import software.amazon.awssdk.services.iam.model.CreateInstanceProfileRequest;
import software.amazon.awssdk.services.iam.model.CreatePolicyRequest;
import software.amazon.awssdk.services.iam.model.CreateRoleRequest;
import software.amazon.awssdk.services.iam.model.DeleteConflictException;
import software.amazon.awssdk.services.iam.model.DeleteInstanceProfileRequest;
import software.amazon.awssdk.services.iam.model.DeletePolicyRequest;
import software.amazon.awssdk.services.iam.model.DeleteRoleRequest;
import software.amazon.awssdk.services.iam.model.DetachRolePolicyRequest;
import software.amazon.awssdk.services.iam.model.GetInstanceProfileRequest;
import software.amazon.awssdk.services.iam.model.GetPolicyRequest;
import software.amazon.awssdk.services.iam.model.GetRoleRequest;
import software.amazon.awssdk.services.iam.model.InstanceProfile;
import software.amazon.awssdk.services.iam.model.ListInstanceProfilesRequest;
import software.amazon.awssdk.services.iam.model.ListInstanceProfilesResponse;
import software.amazon.awssdk.services.iam.model.NoSuchEntityException;
import software.amazon.awssdk.services.iam.model.Policy;
import software.amazon.awssdk.services.iam.model.RemoveRoleFromInstanceProfileRequest;
import software.amazon.awssdk.services.iam.model.Role;

public class AwsUtils {

    private static final Logger logger = LoggerFactory.getLogger(AwsUtils.class);
    /**
     * The IAM client is picked once, when the class initializes, so whatever
     * InMemoryEc2Client.selected() reports must be settled before AwsUtils is first used. IAM is a
     * global service, hence Region.AWS_GLOBAL rather than the cluster's region.
     */
    private static final IamClient iamClient = InMemoryEc2Client.selected() ? new InMemoryIamClient() : IamClient.builder().region(Region.AWS_GLOBAL).build();
    /**
     * Image name that defaultAmiId looks up among images owned by amazon.
     */
    private static final String DEFAULT_IMAGE_NAME = "amzn2-ami-hvm-2.0.20190313-x86_64-gp2";
    /**
     * Root volume size of each instance launched by createInstances; EBS volume sizes are in GiB.
     */
    private static final Integer DEFAULT_DISK_SIZE = 100;
    /**
     * Filled by the first getSuitableAvailabilityZone call and reused for the rest of the process,
     * even when a later call asks about a different set of instance types.
     */
    private static String recommendedAvailabilityZone;

    /**
     * Every EC2 call asks Ec2ClientHolder for its client here instead of keeping one in a field,
     * so the holder decides which client is used each time.
     */
    private static Ec2Client getEc2() {
        return Ec2ClientHolder.get();
    }

    /**
     * Returns null, without touching AWS, when the pem already exists in outputDir; otherwise it
     * creates the key pair, writes the private key to <keyName>.pem and returns the name actually
     * used together with the file path. Spaces are replaced first, so "my key" becomes key
     * "my_key" in AWS and file my_key.pem, and callers should keep the returned name rather than
     * the one they passed.
     */
    public static Pair<String, Path> createKeyPair(String keyName, Path outputDir) throws AwsProvisionException {
        if (keyName.contains(" ")) {
            keyName = keyName.replace(" ", "_");
        }
        File pemFile = outputDir.resolve(keyName + ".pem").toFile();
        // The local pem is the only check made here; a key pair that exists in AWS without its pem
        // is handled by the private createKeyPair, which deletes it and creates it again.
        if (pemFile.exists()) {
            logger.info(pemFile.getAbsolutePath() + " already exist, nothing to do");
            return null;
        }
        // The key is created in AWS before the file is written because its private material comes
        // only in this response; if writing then fails, the next run finds no pem and goes through
        // the delete-and-recreate path.
        CreateKeyPairResponse response = createKeyPair(keyName);
        try {
            // createNewFile returns false only when the file exists by now, which after the exists
            // check above means it was created meanwhile.
            if (pemFile.createNewFile()) {
                FileWriter writer = new FileWriter(pemFile);
                writer.write(response.keyMaterial());
                writer.close();
                // Permissions are changed only after the writer is closed, because the result lets
                // the owner read the file but no longer write it.
                chmod(pemFile);
                logger.info("Successfully created pem file " + pemFile.getAbsolutePath());
            } else {
                throw new AwsProvisionException("Failed to create pem file at " + pemFile.getAbsolutePath());
            }
        } catch (IOException e) {
            throw new AwsProvisionException(e);
        }
        return new Pair<>(keyName, pemFile.toPath());
    }

    /**
     * Creates the key pair and tags it with the local user; any failure, not only a name clash,
     * takes the recovery path below.
     */
    private static CreateKeyPairResponse createKeyPair(String keyName) {
        try {
            CreateKeyPairRequest request = CreateKeyPairRequest.builder().keyName(keyName).build();
            CreateKeyPairResponse keyPair = getEc2().createKeyPair(request);
            tagResourceWithUser(keyPair.keyPairId());
            return keyPair;
        } catch (Exception e) {
            // case keyname exists in aws but we don't have the pem file for it
            // action: delete the key from aws and recreate
            logger.info("Failed to create keypair with keyName: {}, will try to recover by deleting keypair {} and create it again", keyName, keyName, e);
            // Errors from this delete or from the second create are not caught and reach the
            // caller.
            getEc2().deleteKeyPair(DeleteKeyPairRequest.builder().keyName(keyName).build());
            CreateKeyPairRequest request = CreateKeyPairRequest.builder().keyName(keyName).build();
            return getEc2().createKeyPair(request);
        }
    }

    /**
     * Applies the tag from getUserTag, key "user" with the local OS user name, to one resource.
     */
    public static void tagResourceWithUser(String id) {
        Tag userTag = getUserTag();
        tagResource(userTag.getKey(), userTag.getValue(), id);
    }

    /**
     * Built fresh on each call from the user.name system property; getTagsForMachineGroup adds the
     * same tag to instances.
     */
    public static Tag getUserTag() {
        return new Tag("user", System.getProperty("user.name"));
    }

    /**
     * Sets the permissions to exactly owner-read, replacing all others. On a file system without
     * POSIX permissions the call throws UnsupportedOperationException, which is swallowed, so
     * there the pem keeps its default permissions.
     */
    private static void chmod(File file) {
        try {
            Set<PosixFilePermission> perms = new HashSet<>();
            perms.add(PosixFilePermission.OWNER_READ);
            Files.setPosixFilePermissions(file.toPath(), perms);
        } catch (Exception ignore) {
            // ignore
        }
    }

    /**
     * The gateway is created unattached; createSubnet attaches it to the VPC and createRouteTable
     * points the default route at it.
     */
    public static String createInternetGateway(String clusterName) {
        CreateInternetGatewayRequest request = CreateInternetGatewayRequest.builder().build();
        CreateInternetGatewayResponse response = getEc2().createInternetGateway(request);
        String gatewayId = response.internetGateway().internetGatewayId();
        tagResource("Name", "MileRen Cluster [" + clusterName + "] Internet Gateway", gatewayId);
        tagResourceWithUser(gatewayId);
        logger.info("Successfully created internet gateway " + gatewayId);
        return gatewayId;
    }

    public static String createRouteTable(String clusterName, String vpcId, String gatewayId, String subnetId) {
        CreateRouteTableRequest request = CreateRouteTableRequest.builder().vpcId(vpcId).build();
        CreateRouteTableResponse response = getEc2().createRouteTable(request);
        String routeTableId = response.routeTable().routeTableId();
        tagResource("Name", "MileRen Cluster [" + clusterName + "] Route Table", routeTableId);
        tagResourceWithUser(routeTableId);
        CreateRouteRequest routeRequest = CreateRouteRequest.builder()
                .routeTableId(routeTableId)
                .destinationCidrBlock("0.0.0.0/0")
                .gatewayId(gatewayId).build();
        getEc2().createRoute(routeRequest);

        // Once explicitly associated, the subnet uses this table instead of the VPC's main route
        // table, so the default route applies to the cluster's instances.
        getEc2().associateRouteTable(AssociateRouteTableRequest.builder()
                .subnetId(subnetId).routeTableId(routeTableId).build());
        getEc2().modifySubnetAttribute(ModifySubnetAttributeRequest.builder()
                .subnetId(subnetId).mapPublicIpOnLaunch(AttributeBooleanValue.builder().value(true).build())
                .build());

        logger.info("Successfully created route table " + routeTableId);
        return routeTableId;
    }

    public static String createSubnet(AWS aws, String clusterName, String internetGateway, String volumeId) throws AwsProvisionException {
        //todo : don't use hardcoded cidr
        CreateSubnetRequest.Builder request = CreateSubnetRequest.builder()
                .cidrBlock("172.31.0.0/20")
                .vpcId(aws.getVpcId());
        if (volumeId != null) {
            request.availabilityZone(getVolumeAvailabilityZone(volumeId));
        } else {
            // A set, so duplicate types count once: workers m5.large and m5.large plus master
            // m5.xlarge give {m5.large, m5.xlarge}, size 2, which getRecommendedAvailabilityZone
            // compares with how many of them each zone offers.
            Set<String> instanceTypes = new HashSet<>();
            instanceTypes.addAll(aws.getWorkers().getProfiles().stream().map(AWSMachineProfile::getType).collect(Collectors.toList()));
            instanceTypes.addAll(aws.getMasters().getProfiles().stream().map(AWSMachineProfile::getType).collect(Collectors.toList()));
            request.availabilityZone(getSuitableAvailabilityZone(instanceTypes));
        }
        CreateSubnetResponse response = getEc2().createSubnet(request.build());
        String subnetId = response.subnet().subnetId();

        tagResource("Name", "MileRen Cluster [" + clusterName + "] Subnet", subnetId);
        tagResourceWithUser(subnetId);
        // The gateway is attached to the VPC, not to the subnet; the route table from
        // createRouteTable is what makes the subnet use it.
        AttachInternetGatewayRequest attachRequest = AttachInternetGatewayRequest.builder()
                .vpcId(aws.getVpcId())
                .internetGatewayId(internetGateway).build();
        getEc2().attachInternetGateway(attachRequest);

        logger.info("Successfully created subnet " + subnetId);
        return subnetId;
    }

    /**
     * Zone of the first described volume, or null when the answer lists none.
     */
    public static String getVolumeAvailabilityZone(String volumeId) {
        DescribeVolumesResponse response = getEc2().describeVolumes(DescribeVolumesRequest.builder().volumeIds(volumeId).build());
        return !response.volumes().isEmpty() ? response.volumes().get(0).availabilityZone() : null;
    }

    /**
     * Zone of the first described subnet, or null when the answer lists none.
     */
    public static String getSubnetAvailabilityZone(String subnetId) {
        DescribeSubnetsResponse response = getEc2().describeSubnets(DescribeSubnetsRequest.builder().subnetIds(subnetId).build());
        return !response.subnets().isEmpty() ? response.subnets().get(0).availabilityZone() : null;
    }

    /**
     * Returns the first line of the checkip.amazonaws.com answer, this machine's public IPv4
     * address as AWS sees it, or null if the body is empty.
     */
    public static String getExternalIP() throws IOException {
        URL whatismyip = new URL("http://checkip.amazonaws.com");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                whatismyip.openStream()))) {
            return in.readLine();
        }
    }

    /**
     * The group name and the Name tag differ: for cluster c they are "c Security Group" and
     * "MileRen Cluster [c] Security Group".
     */
    public static String createSecurityGroup(String clusterName, String vpcId) {
        CreateSecurityGroupRequest request = CreateSecurityGroupRequest.builder()
                .vpcId(vpcId)
                .groupName(clusterName + " Security Group")
                .description("security group for GS cluster " + clusterName)
                .build();
        CreateSecurityGroupResponse response = getEc2().createSecurityGroup(request);
        String groupId = response.groupId();
        String groupName = "MileRen Cluster [" + clusterName + "] Security Group";
        tagResource("Name", groupName, groupId);
        tagResourceWithUser(groupId);
        // This rule refers to the group itself, so any protocol ("-1" covers every protocol and
        // port) is allowed from members of the group; the instances can reach each other, while
        // outside addresses get nothing until other methods add ranges.
        AuthorizeSecurityGroupIngressRequest inboundRequest = AuthorizeSecurityGroupIngressRequest.builder()
                .groupId(groupId)
                .ipPermissions(IpPermission.builder()
                        .userIdGroupPairs(UserIdGroupPair.builder().groupId(groupId).build())
                        .ipProtocol("-1")
                        .fromPort(0)
                        .toPort(65535)
                        .build())
                .build();
        getEc2().authorizeSecurityGroupIngress(inboundRequest);
        logger.info("Successfully created security group " + groupId);
        return groupId;
    }

    /**
     * Opens every protocol and port to each given address as a single-host range, so an address a
     * becomes a/32; bare IPv4 addresses are expected because /32 is appended as is. The "GSCTL
     * instance" description is what deleteCustomAddedInboundRules looks for later. A null or empty
     * list does nothing.
     */
    public static void addSecurityGroupInboundRules(String id, List<String> ips) {
        if (ips == null || ips.isEmpty()) {
            return;
        }
        List<IpRange> ipRanges = new ArrayList<>(ips.size());
        ips.forEach(ip -> ipRanges.add(IpRange.builder().cidrIp(ip + "/32").description("GSCTL instance").build()));

        AuthorizeSecurityGroupIngressRequest inboundRequest = AuthorizeSecurityGroupIngressRequest.builder()
                .groupId(id)
                .ipPermissions(IpPermission.builder()
                        .ipProtocol("-1")
                        .ipRanges(ipRanges)
                        .fromPort(0)
                        .toPort(65535)
                        .build())
                .build();
        getEc2().authorizeSecurityGroupIngress(inboundRequest);
    }

    /**
     * Opens the group to every IPv4 address on every protocol and port; it carries the same "GSCTL
     * instance" description, so deleteCustomAddedInboundRules removes it together with the
     * per-address ranges.
     */
    public static void addPublicAccessToSecurityGroup(String id) {
        IpRange ipRange = IpRange.builder().cidrIp("0.0.0.0/0").description("GSCTL instance").build();

        AuthorizeSecurityGroupIngressRequest inboundRequest = AuthorizeSecurityGroupIngressRequest.builder()
                .groupId(id)
                .ipPermissions(IpPermission.builder()
                        .ipProtocol("-1")
                        .ipRanges(ipRange)
                        .fromPort(0)
                        .toPort(65535)
                        .build())
                .build();
        getEc2().authorizeSecurityGroupIngress(inboundRequest);

    }

    public static void addSecurityGroupInboundRules(String id, String ip) {
        addSecurityGroupInboundRules(id, Collections.singletonList(ip));
    }

    /**
     * Revokes /32 ranges such as those added by addSecurityGroupInboundRules; a revoke only
     * matches a rule with the same protocol and port span, so these values mirror the ones used
     * there. A null or empty list does nothing.
     */
    public static void removeSecurityGroupInboundRules(String id, List<String> ips) {
        if (ips == null || ips.isEmpty()) {
            return;
        }
        List<IpRange> ipRanges = new ArrayList<>(ips.size());
        ips.forEach(ip -> ipRanges.add(IpRange.builder().cidrIp(ip + "/32").build()));

        RevokeSecurityGroupIngressRequest inboundRequest = RevokeSecurityGroupIngressRequest.builder()
                .groupId(id)
                .ipPermissions(IpPermission.builder()
                        .ipProtocol("-1")
                        .ipRanges(ipRanges)
                        .fromPort(0)
                        .toPort(65535)
                        .build())
                .build();
        getEc2().revokeSecurityGroupIngress(inboundRequest);
    }

    public static String createVpc(String clusterName) {
        //todo : don't use hardcoded cidr
        CreateVpcRequest request = CreateVpcRequest.builder()
                .cidrBlock("172.31.0.0/16")
                .build();
        CreateVpcResponse response = getEc2().createVpc(request);
        String vpcId = response.vpc().vpcId();

        // need to enable hostnames
        getEc2().modifyVpcAttribute(ModifyVpcAttributeRequest.builder()
                .vpcId(vpcId).enableDnsHostnames(AttributeBooleanValue.builder().value(true).build())
                .build());
        tagResource("Name", "MileRen Cluster [" + clusterName + "] Vpc", vpcId);
        tagResourceWithUser(vpcId);

        logger.info("Successfully created vpc: " + vpcId);
        return vpcId;
    }

    /**
     * EC2 refuses to delete a VPC that still has dependent resources such as subnets, an attached
     * gateway or non-default security groups, so those have to be removed first.
     */
    public static void deleteVpc(String vpcId) {
        DeleteVpcRequest request = DeleteVpcRequest.builder().vpcId(vpcId).build();
        getEc2().deleteVpc(request);
        logger.info("Successfully deleted vpc: " + vpcId);
    }

    /**
     * Lists every instance in the VPC regardless of state, so terminated instances that EC2 still
     * reports are included.
     */
    public static List<String> getVpcInstanceIds(String vpcId) {
        List<String> ids = new ArrayList<>();
        DescribeInstancesRequest req = DescribeInstancesRequest.builder().filters(
                Filter.builder().name("vpc-id").values(vpcId).build())
                .build();
        List<Reservation> reservations = getEc2().describeInstances(req).reservations();
        for (Reservation reservation : reservations) {
            for (Instance instance : reservation.instances()) {
                ids.add(instance.instanceId());
            }
        }
        return ids;
    }

    /**
     * Launches exactly count instances (min and max are equal) of the profile's type into the
     * cluster's subnet and security group, with a root EBS volume of DEFAULT_DISK_SIZE that is
     * deleted with the instance. It then polls until the instances have public addresses and
     * returns them as GSInstance objects carrying the profile's name and tags.
     */
    public static List<GSInstance> createInstances(AWS aws, int count, AWSMachineProfile profile, String iamInstanceProfileArn) throws AwsProvisionException {
        RunInstancesRequest.Builder requestBuilder = RunInstancesRequest.builder()
                .imageId(aws.getAmiId())
                .minCount(count)
                .maxCount(count)
                .instanceType(profile.getType())
                .keyName(aws.getKeyName())
                .securityGroupIds(aws.getSecurityGroup())
                .subnetId(aws.getVpcSubnetId())
                .blockDeviceMappings(BlockDeviceMapping.builder()
                        .deviceName(getRootDeviceName(aws))
                        .ebs(EbsBlockDevice.builder().deleteOnTermination(true).volumeSize(DEFAULT_DISK_SIZE).build()).build());

        if (shouldAttachRoleToEc2(iamInstanceProfileArn)) {
            requestBuilder.iamInstanceProfile(IamInstanceProfileSpecification.builder().arn(iamInstanceProfileArn).build());
        }

        RunInstancesResponse response = null;
        Exception exception = null;

        // retry while EC2 still rejects the instance profile ARN
        int retries = 60;
        // Up to 60 attempts about a second apart, roughly a minute for a new instance profile to
        // become usable; only that error message is retried, and any other Ec2Exception propagates
        // at once. After 60 rejections response is still null and the last error is wrapped in
        // AwsProvisionException.
        while (retries > 0) {
            try {
                response = getEc2().runInstances(requestBuilder.build());
            } catch (Ec2Exception e) {
                exception = e;
                if (e.getMessage().contains("Invalid IAM Instance Profile ARN")) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ignored) {
                    }
                    retries--;
                    continue;
                }
                throw e;
            }
            break;
        }
        if (response == null) {
            throw new AwsProvisionException(exception);
        }

        List<Instance> instances = response.instances();
        List<String> ids = new ArrayList<>(instances.size());
        for (Instance instance : instances) {
            ids.add(instance.instanceId());
        }
        // The header's length is kept so that each poll can cut the log text back to the header
        // before listing the instances again.
        StringBuilder builder = new StringBuilder("Successfully created " + instances.size() + " instances: \n");
        int headerLength = builder.length();
        List<GSInstance> result = new ArrayList<>(instances.size());

        boolean publicIp = false;
        // 300 polls one second apart: polls-- == 0 first holds on the 301st check, so at most 300
        // describe calls happen before the method gives up.
        int polls = 300;
        logger.info("waiting for instances to become available ...");
        while (!publicIp) {
            if (polls-- == 0) {
                throw new AwsProvisionException("instances " + ids + " got no public ip within 300 seconds");
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                throw new AwsProvisionException("thread interrupted while waiting for instances to become available");
            }
            // start over so instances seen in an earlier poll are not added twice
            result.clear();
            builder.setLength(headerLength);
            DescribeInstancesResponse instancesResponse = getEc2()
                    .describeInstances(DescribeInstancesRequest.builder().instanceIds(ids).build());
            // All ids come from one RunInstances call and so share one reservation. The scan stops
            // at the first instance without a public address and leaves publicIp false, so the
            // next pass clears the partial result and tries again; the loop ends only after a pass
            // in which each instance had an address.
            for (Reservation reservation : instancesResponse.reservations()) {
                for (Instance instance : reservation.instances()) {
                    if (instance.publicIpAddress() == null) {
                        publicIp = false;
                        break;
                    }
                    publicIp = true;
                    builder.append("id: ").append(instance.instanceId()).append("\t").append("private ip: ")
                            .append(instance.privateIpAddress()).append("\t").append("public ip: ").append(instance.publicIpAddress()).append("\n");
                    // Each GSInstance takes the cluster name and user from aws, the profile's tags
                    // and name, and the instance's id, private ip and public ip.
                    result.add(new GSInstance(aws.getName(), aws.getUserName(), profile.getTags(), profile.getName(), instance.instanceId(), instance.privateIpAddress(), instance.publicIpAddress()));
                }
            }
        }
        logger.info(builder.toString());

        return result;
    }


    /**
     * Root device names differ between images, so the name is read from the AMI; a block device
     * mapping under that name resizes the root volume instead of adding a second disk. The first
     * returned image is used.
     */
    private static String getRootDeviceName(AWS aws) {
        return getEc2().describeImages(DescribeImagesRequest.builder().imageIds(aws.getAmiId())
                .build()).images().get(0).rootDeviceName();

    }

    private static boolean shouldAttachRoleToEc2(String iamRoleArn) {
        return GSCtlUtils.autoGeneratedParamIsSet(iamRoleArn);
    }

    /**
     * Tags each instance with its own CreateTags call, using the list from getTagsForMachineGroup.
     */
    public static void tagInstances(List<GSInstance> instances, AWSMachineGroup group, AWSMachineProfile profile, String componentName) {
        List<Tag> tags = getTagsForMachineGroup(group, profile, componentName);
        instances.forEach(createdInstance -> AwsUtils.tagResources(tags, createdInstance.getId()));
    }

    /**
     * The fixed tags come first and the profile's own tags are appended: Name carries the group
     * label, component.name the component (getRunningInstancesByComponentName filters on it),
     * machine.profile.name the profile name, plus the user tag. A null profile tag list adds
     * nothing.
     */
    public static List<Tag> getTagsForMachineGroup(AWSMachineGroup group, AWSMachineProfile profile, String componentName) {
        Tag userHostTag = getUserTag();
        List<Tag> tags = new ArrayList<>(Arrays.asList(
                new Tag("Name", group.getLabel()),
                new Tag("component.name", componentName),
                new Tag("machine.profile.name", profile.getName()),
                userHostTag));
        if (profile.getTags() != null) {
            tags.addAll(profile.getTags());
        }
        return tags;
    }

    /**
     * An empty list makes no call; termination is only requested here, and
     * waitUntilInstancesTermination waits for it.
     */
    public static void terminateInstances(List<String> instanceIds) {
        if (instanceIds.size() > 0) {
            getEc2().terminateInstances(
                    TerminateInstancesRequest.builder().instanceIds(instanceIds).build());
        }
    }

    /**
     * Polls every 500 ms with no time limit. includeAllInstances makes EC2 report instances that
     * are not running, so terminated ones stay in the answer. An empty status list also counts as
     * done, because allMatch is true on no elements. An interrupt during the sleep sets the flag
     * again, and the Thread.interrupted() check then clears it and leaves the method.
     */
    public static void waitUntilInstancesTermination(List<String> instanceIds) {
        if (instanceIds.size() > 0) {
            while (!Thread.interrupted()) {
                DescribeInstanceStatusResponse res = getEc2().describeInstanceStatus(
                        DescribeInstanceStatusRequest.builder().includeAllInstances(true).instanceIds(instanceIds).build());
                if (!res.instanceStatuses().stream().allMatch(status -> status.instanceState().name() == InstanceStateName.TERMINATED)) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Returns the first image found; when no image has that name, get(0) throws
     * IndexOutOfBoundsException.
     */
    public static String defaultAmiId() {
        DescribeImagesResponse response = getEc2().describeImages(
                DescribeImagesRequest.builder()
                        .owners("amazon")
                        .filters(Filter.builder()
                                .name("name")
                                .values(DEFAULT_IMAGE_NAME)
                                .build())
                        .build()
        );
        return response.images().get(0).imageId();
    }

    public static void tagResource(String key, String value, String id) {
        tagResources(Collections.singletonList(new Tag(key, value)), id);
    }

    /**
     * Converts the model tags to EC2 tags and applies them all to the one resource id in a single
     * CreateTags call; a null or empty list makes no call.
     */
    public static void tagResources(List<Tag> tagsEntryList, String id) {
        if (tagsEntryList == null || tagsEntryList.isEmpty()) {
            return;
        }
        List<software.amazon.awssdk.services.ec2.model.Tag> tags = new ArrayList<>(tagsEntryList.size());
        tagsEntryList.forEach(entry -> tags.add(software.amazon.awssdk.services.ec2.model.Tag.builder().key(entry.getKey()).value(entry.getValue()).build()));
        CreateTagsRequest tagsRequest = CreateTagsRequest.builder().resources(id).tags(tags).build();
        getEc2().createTags(tagsRequest);

    }

    /**
     * Takes the file name after the last separator and keeps the text before its first dot:
     * ".../my_key.pem" gives "my_key", and "a.b.pem" gives "a". A name without a dot makes indexOf
     * return -1 and substring throw StringIndexOutOfBoundsException. The \Q and \E quote the
     * separator, so a backslash separator is not read as a regex escape.
     */
    public static String getPemKeyName(Path pem) {
        String[] pathElements = pem.toString().split("\\Q" + File.separator + "\\E");
        String pemFileName = pathElements[pathElements.length - 1];
        int extensionStart = pemFileName.indexOf(".");
        return pemFileName.substring(0, extensionStart);
    }

    /**
     * EC2 will not delete a route table that is still associated with a subnet, so each
     * association is removed first; get(0) expects the table to exist.
     */
    public static void deleteRouteTable(String routeTableId) {
        DescribeRouteTablesResponse routeTables = getEc2().describeRouteTables(DescribeRouteTablesRequest.builder().routeTableIds(routeTableId).build());
        RouteTable routeTable = routeTables.routeTables().get(0);
        for (RouteTableAssociation association : routeTable.associations()) {
            getEc2().disassociateRouteTable(DisassociateRouteTableRequest.builder().associationId(association.routeTableAssociationId()).build());
        }
        getEc2().deleteRouteTable(DeleteRouteTableRequest.builder().routeTableId(routeTableId).build());
    }

    /**
     * An internet gateway can be attached to at most one VPC, so detaching the first attachment
     * frees it, and EC2 deletes a gateway only once it is detached.
     */
    public static void deleteGateway(String gatewayId) {
        DescribeInternetGatewaysResponse internetGateways = getEc2().describeInternetGateways(DescribeInternetGatewaysRequest.builder().internetGatewayIds(gatewayId).build());
        InternetGateway internetGateway = internetGateways.internetGateways().get(0);
        if (!internetGateway.attachments().isEmpty()) {
            getEc2().detachInternetGateway(DetachInternetGatewayRequest.builder().internetGatewayId(gatewayId).vpcId(internetGateway.attachments().get(0).vpcId()).build());
        }
        getEc2().deleteInternetGateway(DeleteInternetGatewayRequest.builder().internetGatewayId(gatewayId).build());
    }

    public static void deleteSubnet(String subnetId) {
        getEc2().deleteSubnet(DeleteSubnetRequest.builder().subnetId(subnetId).build());
    }

    /**
     * EC2 refuses to delete a group that instances or other groups still reference.
     */
    public static void deleteSecurityGroup(String securityGroupId) {
        getEc2().deleteSecurityGroup(DeleteSecurityGroupRequest.builder().groupId(securityGroupId).build());
    }

    public static void deleteKeyPair(String keyName) {
        getEc2().deleteKeyPair(DeleteKeyPairRequest.builder().keyName(keyName).build());
    }

    /**
     * EC2 reports an unknown key name as an error rather than an empty list, and handleAwsError
     * turns that error into false.
     */
    public static boolean existsKeyPair(String keyName) {
        return handleAwsError(() -> {
            DescribeKeyPairsResponse describeKeyPairsResponse = getEc2().describeKeyPairs(DescribeKeyPairsRequest.builder().keyNames(keyName).build());
            return describeKeyPairsResponse.hasKeyPairs() && !describeKeyPairsResponse.keyPairs().isEmpty();
        });
    }

    /**
     * Negates the check, so any service error swallowed by handleAwsError, such as an unknown or
     * malformed id, makes this return true; the other notExists checks below work the same way.
     */
    public static boolean notExistsVPC(String vpcId) {
        return !handleAwsError(() -> {
            DescribeVpcsResponse describeVpcsResponse = getEc2().describeVpcs(DescribeVpcsRequest.builder().vpcIds(vpcId).build());
            return describeVpcsResponse.hasVpcs() && !describeVpcsResponse.vpcs().isEmpty();
        });
    }

    public static boolean notExistsSecurityGroup(String securityGroupId) {
        return !handleAwsError(() -> {
            DescribeSecurityGroupsResponse describeSecurityGroupsResponse = getEc2().describeSecurityGroups(DescribeSecurityGroupsRequest.builder().groupIds(securityGroupId).build());
            return describeSecurityGroupsResponse.hasSecurityGroups() && !describeSecurityGroupsResponse.securityGroups().isEmpty();
        });
    }

    public static boolean notExistsImage(String imageId) {
        return !handleAwsError(() -> {
            DescribeImagesResponse describeImagesResponse = getEc2().describeImages(DescribeImagesRequest.builder().imageIds(imageId).build());
            return describeImagesResponse.hasImages() && !describeImagesResponse.images().isEmpty();
        });
    }

    public static boolean notExistsVpcSubnet(String subnetId) {
        return !handleAwsError(() -> {
            DescribeSubnetsResponse describeSubnetsResponse = getEc2().describeSubnets(DescribeSubnetsRequest.builder().subnetIds(subnetId).build());
            return describeSubnetsResponse.hasSubnets() && !describeSubnetsResponse.subnets().isEmpty();
        });
    }

    /**
     * EC2 fails the whole describe when one of the ids is unknown, so this returns true as soon as
     * any listed volume is missing, not only when all of them are.
     */
    public static boolean notExistsVolumes(Collection<String> volumeIds) {
        return !handleAwsError(() -> {
            DescribeVolumesResponse response = getEc2().describeVolumes(DescribeVolumesRequest.builder().volumeIds(volumeIds).build());
            return response.hasVolumes() && !response.volumes().isEmpty();
        });
    }

    /**
     * Walks every page of the account's instance profiles, comparing ARNs without regard to case,
     * and returns false on the first match. The walk ends at a page that is not marked truncated
     * or has no marker. IAM errors here are not routed through handleAwsError and propagate.
     */
    public static boolean notExistsIamInstanceProfile(String iamInstanceProfileArn) {
        ListInstanceProfilesResponse response = iamClient.listInstanceProfiles();
        while (true) {
            List<InstanceProfile> instanceProfiles = response.instanceProfiles();
            for (InstanceProfile instanceProfile : instanceProfiles) {
                if (instanceProfile.arn().equalsIgnoreCase(iamInstanceProfileArn)) {
                    return false;
                }
            }
            if (!Boolean.TRUE.equals(response.isTruncated()) || response.marker() == null) {
                return true;
            }
            response = iamClient.listInstanceProfiles(ListInstanceProfilesRequest.builder().marker(response.marker()).build());
        }
    }

    /**
     * Throttling and 401/403 answers are rethrown, so rate limits or missing permissions are not
     * read as an absent resource; any other service error is printed and yields false. Only
     * AwsServiceException is caught, so client-side failures such as a lost connection propagate.
     */
    private static boolean handleAwsError(Supplier<Boolean> action) {
        try {
            return action.get();
        } catch (AwsServiceException e) {
            if (e.isThrottlingException() || e.statusCode() == 401 || e.statusCode() == 403) {
                throw e;
            }
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Filters on the VPC of the network interface and on the component.name tag set by
     * getTagsForMachineGroup; no state filter is applied, so instances in any state that EC2 still
     * lists are returned.
     */
    public static List<String> getRunningInstancesByComponentName(String vpcId, String componentName) {
        List<String> instancesIds = new ArrayList<>();
        DescribeInstancesResponse instances = getEc2().describeInstances(DescribeInstancesRequest.builder().filters(
                Arrays.asList(
                        Filter.builder().name("network-interface.vpc-id").values(vpcId).build(),
                        Filter.builder().name("tag:component.name").values(componentName).build())).build());
        for (Reservation reservation : instances.reservations()) {
            instancesIds.addAll(reservation.instances().stream().map(Instance::instanceId).collect(Collectors.toList()));
        }
        return instancesIds;
    }

    /**
     * Looks up by public address ("ip-address") or by private address and returns the first
     * instance found. A filter that matches nothing gives an empty answer rather than an error, so
     * the result is then null.
     */
    public static String getInstanceId(String ip, boolean publicIp) {
        String filterName = publicIp ? "ip-address" : "network-interface.addresses.private-ip-address";

        DescribeInstancesResponse response = getEc2().describeInstances(DescribeInstancesRequest.builder().filters(
                        Filter.builder().name(filterName).values(ip).build())
                .build());

        if (response.reservations().size() > 0 && response.reservations().get(0).instances().size() > 0) {
            return response.reservations().get(0).instances().get(0).instanceId();
        }

        return null;
    }

    /**
     * Matches instances whose Name tag equals label, that are running, and whose tagKey tag equals
     * tagValue. It returns null, not an empty list, when nothing matches, so callers must check
     * for null.
     */
    public static List<String> getRunningWorkerInstancesByTag(String label, String tagKey, String tagValue) {
        List<String> instancesIds = new ArrayList<>();
        String filterName = "tag:" + tagKey;
        DescribeInstancesResponse response = getEc2().describeInstances(DescribeInstancesRequest.builder().filters(
                        Filter.builder().name("tag:Name").values(label).build(),
                        Filter.builder().name("instance-state-name").values("running").build(),
                        Filter.builder().name(filterName).values(tagValue).build())
                .build());
        if (response.reservations().size() > 0 && response.reservations().get(0).instances().size() > 0) {
            for (Reservation reservation : response.reservations()) {
                instancesIds.addAll(reservation.instances().stream().map(Instance::instanceId).collect(Collectors.toList()));
            }
            return instancesIds;
        }

        return null;
    }

    /**
     * Uses an instance-id filter rather than instanceIds, so an unknown id gives an empty answer
     * and null instead of an EC2 error; otherwise each tag key maps to its value.
     */
    public static Map<String, String> getInstanceTags(String instanceId) {
        Map<String, String> tags = new HashMap<>();

        DescribeInstancesResponse response = getEc2().describeInstances(DescribeInstancesRequest.builder().filters(
                        Filter.builder().name("instance-id").values(instanceId).build())
                .build());

        if (response.reservations().size() > 0 && response.reservations().get(0).instances().size() > 0) {
            for (Reservation reservation : response.reservations()) {
                reservation.instances().forEach(instance -> {
                    for (software.amazon.awssdk.services.ec2.model.Tag tag : instance.tags()) {
                        tags.put(tag.key(), tag.value());
                    }
                });
            }
            return tags;
        }

        return null;
    }

    /**
     * Removes the IAM pieces in the reverse order of createIamInstanceProfile: the instance
     * profile, then the role, then the policy, because IAM refuses to delete a role still in a
     * profile or a policy still attached to a role. After each step the matching field of
     * myResources is cleared and the whole dynamicResources is written to
     * dynamicResourcesFilePath, so after a failure the file still names the pieces not yet
     * removed. findRole and getPolicy propagate IAM's error when the role or policy no longer
     * exists.
     */
    public static void destroyIamInstanceProfileAndRelatedResources(Console console, String iamInstanceProfileArn, DynamicResources myResources, ClusterDynamicResources dynamicResources, Path dynamicResourcesFilePath) throws IOException, GSCtlException {
        ObjectMapper objectMapper = GSCTLObjectMapper.getMapper();
        // The profile name is the part of the ARN after the last '/': "…:instance-profile/p1"
        // gives "p1". An ARN without '/' is used whole, since lastIndexOf then returns -1.
        String iamInstanceProfileName = iamInstanceProfileArn.substring(iamInstanceProfileArn.lastIndexOf('/') + 1);
        Role role = findRole(myResources.getRoleName());
        destroyInstanceProfile(console, iamInstanceProfileName, role.roleName());
        myResources.setIamInstanceProfileArn(null);
        GSCtlUtils.persistChanges(dynamicResources, dynamicResourcesFilePath, objectMapper);

        console.beginStep("Deleting role: " + role.roleName(), "");
        Policy policy = getPolicy(myResources.getPolicyArn());
        destroyRole(console, role.roleName(), policy.arn());
        myResources.setRoleName(null);
        GSCtlUtils.persistChanges(dynamicResources, dynamicResourcesFilePath, objectMapper);

        console.beginStep("Deleting policy: " + policy.arn(), "");
        destroyPolicy(console, policy.arn());
        myResources.setPolicyArn(null);
        GSCtlUtils.persistChanges(dynamicResources, dynamicResourcesFilePath, objectMapper);
    }

    /**
     * The role is removed from the profile first because IAM will not delete a profile that still
     * contains a role. Only the delete is guarded: a profile that is already gone counts as done,
     * a conflict is reported on the console, and errors from the removal propagate.
     */
    private static void destroyInstanceProfile(Console console, String iamInstanceProfileName, String roleName) {
        removeRoleFromInstanceProfile(iamInstanceProfileName, roleName);
        try {
            deleteInstanceProfile(iamInstanceProfileName);
        } catch (NoSuchEntityException ignored) {
        } catch (DeleteConflictException e) {
            console.error("Couldn't delete instanceProfile: " + iamInstanceProfileName + " try detaching all roles and delete it manually");
        }
    }

    /**
     * A policy that no longer exists counts as deleted; a policy still attached somewhere is
     * reported on the console instead of failing the run.
     */
    public static void destroyPolicy(Console console, String policyArn)  {
        try {
            deletePolicy(policyArn);
        } catch (NoSuchEntityException ignored) {
        } catch (DeleteConflictException e) {
            console.error("Couldn't delete policy: " + policyArn + " try detaching it from all roles and delete it manually");
        }
    }

    /**
     * The policy is detached before the role is deleted because IAM refuses to delete a role with
     * attached managed policies. Errors from the detach propagate, while a missing role or a
     * conflict on the delete are handled as in destroyPolicy.
     */
    public static void destroyRole(Console console, String roleName, String policyArn) {
        detachPolicyFromRole(policyArn, roleName);
        try {
            deleteRole(roleName);
        } catch (NoSuchEntityException ignored) {
        } catch (DeleteConflictException e) {
            console.error("Couldn't delete role: " + roleName + " try detaching all policies and delete it manually");
        }
    }

    /**
     * Builds the IAM chain in a fixed order: policy, role, attachment, instance profile, then the
     * role added to the profile. Names are a prefix plus myDynamicResources.getName() and
     * clusterName, so name "a" and cluster "c" give "GS_CLUSTER_ROLE_a_c". Each new id is stored
     * and the file written right away, so after a later failure
     * destroyIamInstanceProfileAndRelatedResources still finds a record of what was made. The
     * returned ARN has the form createInstances takes as iamInstanceProfileArn.
     */
    public static String createIamInstanceProfile(String policyDocument, String assumeRolePolicy, DynamicResources myDynamicResources, ClusterDynamicResources dynamicResources, Path dynamicResourcesFilePath, String clusterName) throws GSCtlException, IOException {
        String description = "Auto created by gsctl in order to allow ec2 instances to communicate with aws and attach volumes to themselves";
        ObjectMapper objectMapper = GSCTLObjectMapper.getMapper();
        Policy policy = createPolicy("GS_CLUSTER_POLICY_" + myDynamicResources.getName() + "_" + clusterName, description, policyDocument);
        myDynamicResources.setPolicyArn(policy.arn());
        GSCtlUtils.persistChanges(dynamicResources, dynamicResourcesFilePath, objectMapper);

        Role role = createRole("GS_CLUSTER_ROLE_" + myDynamicResources.getName() + "_" + clusterName, description, assumeRolePolicy);
        myDynamicResources.setRoleName(role.roleName());
        GSCtlUtils.persistChanges(dynamicResources, dynamicResourcesFilePath, objectMapper);

        attachPolicyToRole(policy.arn(), role.roleName());

        InstanceProfile instanceProfile = createInstanceProfile("GS_CLUSTER_INSTANCE_PROFILE_" + myDynamicResources.getName() + "_" + clusterName);
        myDynamicResources.setIamInstanceProfileArn(instanceProfile.arn());
        GSCtlUtils.persistChanges(dynamicResources, dynamicResourcesFilePath, objectMapper);

        addRoleToInstanceProfile(instanceProfile.instanceProfileName(), role.roleName());
        return instanceProfile.arn();
    }

    /**
     * Fetches a profile by name; IAM's NoSuchEntityException propagates for an unknown one.
     */
    private static InstanceProfile findInstanceProfile(String name) {
        GetInstanceProfileRequest request = GetInstanceProfileRequest.builder()
                .instanceProfileName(name).build();
        return iamClient.getInstanceProfile(request).instanceProfile();
    }

    /**
     * getPolicy and findRole throw IAM's NoSuchEntityException when nothing has that ARN or name.
     */
    private static Policy getPolicy(String arn) {
        GetPolicyRequest request = GetPolicyRequest.builder().policyArn(arn).build();
        return iamClient.getPolicy(request).policy();
    }

    private static Role findRole(String name) {
        GetRoleRequest request = GetRoleRequest.builder()
                .roleName(name).build();

        return iamClient.getRole(request).role();
    }

    private static void addRoleToInstanceProfile(String instanceProfileName, String roleName) {
        AddRoleToInstanceProfileRequest request = AddRoleToInstanceProfileRequest.builder()
                .instanceProfileName(instanceProfileName).roleName(roleName).build();
        iamClient.addRoleToInstanceProfile(request);
    }

    private static void removeRoleFromInstanceProfile(String instanceProfileName, String roleName) {
        RemoveRoleFromInstanceProfileRequest request = RemoveRoleFromInstanceProfileRequest.builder()
                .instanceProfileName(instanceProfileName).roleName(roleName).build();
        iamClient.removeRoleFromInstanceProfile(request);
    }

    private static void attachPolicyToRole(String policyArn, String roleName) {
        AttachRolePolicyRequest request = AttachRolePolicyRequest.builder()
                .policyArn(policyArn).roleName(roleName).build();
        iamClient.attachRolePolicy(request);
    }

    private static void detachPolicyFromRole(String policyArn, String roleName) {
        DetachRolePolicyRequest request = DetachRolePolicyRequest.builder()
                .policyArn(policyArn).roleName(roleName).build();
        iamClient.detachRolePolicy(request);
    }

    private static InstanceProfile createInstanceProfile(String name) {
        CreateInstanceProfileRequest request = CreateInstanceProfileRequest.builder()
                .instanceProfileName(name).build();
        return iamClient.createInstanceProfile(request).instanceProfile();
    }

    private static void deleteInstanceProfile(String iamInstanceProfileName) {
        DeleteInstanceProfileRequest request = DeleteInstanceProfileRequest.builder()
                .instanceProfileName(iamInstanceProfileName).build();
        iamClient.deleteInstanceProfile(request);
    }

    private static Policy createPolicy(String policyName, String description, String policyDocument) {
        CreatePolicyRequest request = CreatePolicyRequest.builder()
                .policyName(policyName)
                .description(description)
                .policyDocument(policyDocument).build();
        return iamClient.createPolicy(request).policy();
    }

    private static void deletePolicy(String policyArn) {
        DeletePolicyRequest request = DeletePolicyRequest.builder()
                .policyArn(policyArn).build();
        iamClient.deletePolicy(request);
    }

    private static Role createRole(String roleName, String description, String assumeRolePolicyDocument) {
        CreateRoleRequest request = CreateRoleRequest.builder()
                .roleName(roleName)
                .description(description)
                .assumeRolePolicyDocument(assumeRolePolicyDocument).build();
        return iamClient.createRole(request).role();
    }

    private static void deleteRole(String name) {
        DeleteRoleRequest request = DeleteRoleRequest.builder()
                .roleName(name).build();
        iamClient.deleteRole(request);
    }

    /**
     * True only for a non-null volumes object whose EBS list is non-null and non-empty.
     */
    public static boolean volumesAreSet(AWSVolumes volumes) {
        return volumes != null && volumes.getEbs() != null && !volumes.getEbs().isEmpty();
    }

    /**
     * Detaches, from the instance with id nodeId, only those attached volumes whose ids are in
     * volumesIdsList; other volumes stay attached. DetachVolume only starts the detachment and
     * returns without waiting for it to finish.
     */
    public static void detachVolumeFromNode(String nodeId, List<String> volumesIdsList) {
        DescribeVolumesResponse volumesResponse = getEc2().describeVolumes(DescribeVolumesRequest.builder()
                .filters(Filter.builder().name("attachment.instance-id").values(nodeId).build()).build());
        for (Volume volume : volumesResponse.volumes()) {
            if (volumesIdsList.contains(volume.volumeId())) {
                getEc2().detachVolume(DetachVolumeRequest.builder().volumeId(volume.volumeId()).build());
            }
        }
    }

    /**
     * Flattens the reservations into one list of instances.
     */
    public static List<Instance> getInstancesById(List<String> ids) {
        DescribeInstancesResponse response = getEc2().describeInstances(DescribeInstancesRequest.builder().instanceIds(ids).build());
        List<Instance> instances = new ArrayList<>();
        for (Reservation reservation : response.reservations()) {
            instances.addAll(reservation.instances());
        }
        return instances;
    }

    /**
     * Computes the zone on the first call and returns the cached zone afterwards, whatever set of
     * types is passed.
     */
    public static String getSuitableAvailabilityZone(Set<String> instanceTypes) throws AwsProvisionException {
        if (recommendedAvailabilityZone == null) {
            recommendedAvailabilityZone = getRecommendedAvailabilityZone(instanceTypes);
        }
        return recommendedAvailabilityZone;
    }

    /**
     * The offerings are filtered to the requested types and a zone lists each type it offers once,
     * so a zone whose list is as long as the set offers all of them: for {m5.large, c5.xlarge}, a
     * zone listing both qualifies and one listing only m5.large does not. When several zones
     * qualify, the first in the map's HashMap order wins; with none, AwsProvisionException is
     * thrown.
     */
    private static String getRecommendedAvailabilityZone(Set<String> instanceTypes) throws AwsProvisionException {
        Map<String, List<InstanceType>> availabilityZoneAndInstanceTypeMap = describeInstanceTypeOfferings(instanceTypes);
        for (Map.Entry<String, List<InstanceType>> entry : availabilityZoneAndInstanceTypeMap.entrySet()) {
            if (entry.getValue().size() == instanceTypes.size()) {
                return entry.getKey();
            }
        }
        throw new AwsProvisionException("Couldn't find availability zone in your region that supports the combination of the requested instance types");
    }

    /**
     * Finds the zone offering the most requested types and returns the requested types it lacks,
     * joined with ", ": for {a, b, c} where the best zone offers a and b, the result is "c". The
     * result is "" when one zone offers them all and also when there are no offerings at all. The
     * SDK InstanceType values are turned back into their API strings with toString for the
     * comparison.
     */
    public static String getRecommendedInstanceTypesToChange(Set<String> instanceTypes) {
        Map<String, List<InstanceType>> availabilityZoneAndInstanceTypeMap = describeInstanceTypeOfferings(instanceTypes);
        if(availabilityZoneAndInstanceTypeMap.isEmpty()) return "";
        List<String> mostMatchingInstanceTypes = availabilityZoneAndInstanceTypeMap.entrySet().stream()
                .max(Comparator.comparingInt(e -> e.getValue().size())).get().getValue().stream()
                .map(InstanceType::toString)
                .collect(Collectors.toList());
        return instanceTypes.stream().filter(type -> !mostMatchingInstanceTypes.contains(type)).collect(Collectors.joining(", "));
    }

    /**
     * Fetches every page of zone-level offerings for the given types, repeating the same filter
     * with each nextToken, and groups them into zone name mapped to offered types; zones offering
     * none of the types do not appear.
     */
    private static Map<String, List<InstanceType>> describeInstanceTypeOfferings(Collection<String> instanceTypes) {
        DescribeInstanceTypeOfferingsResponse response = getEc2().describeInstanceTypeOfferings(DescribeInstanceTypeOfferingsRequest.builder()
                .filters(Filter.builder().name("instance-type").values(instanceTypes).build())
                .locationType(LocationType.AVAILABILITY_ZONE)
                .build());

        List<InstanceTypeOffering> instanceTypesOfferings = new ArrayList<>(response.instanceTypeOfferings());
        while (response.nextToken() != null) {
            response = getEc2().describeInstanceTypeOfferings(DescribeInstanceTypeOfferingsRequest.builder()
                    .filters(Filter.builder().name("instance-type").values(instanceTypes).build())
                    .locationType(LocationType.AVAILABILITY_ZONE)
                    .nextToken(response.nextToken())
                    .build());
            instanceTypesOfferings.addAll(response.instanceTypeOfferings());
        }
        return instanceTypesOfferings.stream().collect(Collectors.groupingBy(InstanceTypeOffering::location,
                Collectors.mapping(InstanceTypeOffering::instanceType, Collectors.toList())));
    }

    /**
     * Revokes every IPv4 range labelled "GSCTL instance" (compared without case), which are the
     * ranges added by addSecurityGroupInboundRules and addPublicAccessToSecurityGroup. Each range
     * is revoked on its own with its rule's protocol and ports, so that the revoke matches
     * exactly. The self-referencing rule from createSecurityGroup has no ip ranges and is kept. A
     * null id does nothing.
     */
    public static void deleteCustomAddedInboundRules(String securityGroupId) {
        if(securityGroupId == null) return;

        DescribeSecurityGroupsResponse response = getEc2().describeSecurityGroups(DescribeSecurityGroupsRequest.builder().groupIds(securityGroupId).build());
        List<IpPermission> ipPermissions = response.securityGroups().get(0).ipPermissions();
        for(IpPermission ipPermission : ipPermissions) {
            for(IpRange ipRange : ipPermission.ipRanges()) {
                if("GSCTL instance".equalsIgnoreCase(ipRange.description())) {
                    getEc2().revokeSecurityGroupIngress(RevokeSecurityGroupIngressRequest.builder()
                            .groupId(securityGroupId)
                            .ipPermissions(IpPermission.builder()
                                    .ipProtocol(ipPermission.ipProtocol())
                                    .ipRanges(ipRange)
                                    .fromPort(ipPermission.fromPort())
                                    .toPort(ipPermission.toPort())
                                    .build())
                            .build());
                }
            }
        }
    }

}
