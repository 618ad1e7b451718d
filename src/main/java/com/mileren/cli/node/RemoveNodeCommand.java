/*
 * Removes worker nodes from a cluster described by a cluster YAML file and a hosts file in the
 * current directory. execute first runs validate to load and check those files. It then calls
 * resolveInstancesToRemove to turn the given public and private IPs into AWS instance IDs or
 * on-premise host IPs; in AWS mode it can also pick running instances by their profile tag, up to
 * count. Each selected worker is drained through Nomad on the first master, and then its AWS
 * instance is terminated or its on-premise machine is uninstalled. Profile counts and host lists
 * are reduced before both YAML files are written back. The list and map fields hold the choices
 * made during resolution and are read during removal.
 */
package com.mileren.cli.node;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.mileren.aws.AwsUtils;
import com.mileren.aws.GSInstance;
import com.mileren.cli.model.AWS;
import com.mileren.cli.model.AWSMachineProfile;
import com.mileren.cli.model.ClusterDynamicResources;
import com.mileren.cli.model.ClusterYaml;
import com.mileren.cli.model.GSCtlException;
import com.mileren.cli.model.Hosts;
import com.mileren.cli.model.NomadMachine;
import com.mileren.cli.model.OnPrem;
import com.mileren.cli.model.OnPremMachineProfile;
import com.mileren.cli.model.ProgressTracker;
import com.mileren.cli.output.Console;
import com.mileren.cli.output.ConsoleBuilder;
import com.mileren.cli.utils.GSCtlUtils;
import com.mileren.cli.utils.NomadUtils;
import com.mileren.cli.utils.OnPremUtils;

import io.vavr.Predicates;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.mileren.cli.CliCommand;

import picocli.CommandLine;

@CommandLine.Command(name = "remove", header = "Removes a worker node from cluster")
public class RemoveNodeCommand extends CliCommand {

    @CommandLine.Option(names = "--private-ip", description = "Private ip of node to remove")
    private List<String> privateIps;

    @CommandLine.Option(names = "--public-ip", description = "Public ip of node to remove")
    private List<String> publicIps;

    /**
     * Used only in AWS mode; validate rejects it when the cluster is on-premise.
     */
    @CommandLine.Option(names = "--profile", description = "Name of AWS worker machine profile to decrease nodes count")
    private String machineProfileName;

    /**
     * Read only when a profile name is chosen in AWS mode; on-premise clusters reject any value
     * above the default of 1.
     */
    @CommandLine.Option(names = "--count", description = "Amount of AWS worker nodes to remove from profile", defaultValue = "1")
    private int count;

    /**
     * Set by validate to the empty path, so every file is resolved against the current working
     * directory.
     */
    private Path workDir;
    private Path clusterFilePath;
    private Path hostsFilePath;
    private ObjectMapper objectMapper;
    private ClusterYaml clusterYaml;
    private Hosts hosts;
    /**
     * Loaded only in AWS mode and later passed to the PEM file lookup.
     */
    private ClusterDynamicResources dynamicResources;
    private OnPrem onPrem;
    private AWS aws;

    /**
     * Maps a profile name to how many of its instances are being removed; execute subtracts these
     * amounts from each AWS profile's count.
     */
    private Map<String, Integer> profilesToRemoveFrom = new HashMap<>();
    /**
     * Holds entries taken from on-premise profile host lists; execute matches them against the
     * public IP of each worker in the hosts file.
     */
    private List<String> onPremInstancesIpsToRemove = new ArrayList<>();

    private List<String> awsInstancesIdsToRemove = new ArrayList<>();
    /**
     * Hold IPs that matched nothing and are printed as warnings; both are cleared after printing
     * so a later call does not repeat them.
     */
    private List<String> awsNotFound = new ArrayList<>();
    private List<String> onPremNotFound = new ArrayList<>();

    @Override
    protected void execute() throws Exception {
        // Try-with-resources closes the console on every exit, including when a GSCtlException is
        // thrown.
        try (Console console = new ConsoleBuilder("Remove node").build()) {
            console.beginStep("Validating", "");

            // Must run first, because it loads clusterYaml and hosts, which every later step and
            // both mode checks read.
            validate();

            console.beginStep("Destroying instances", "");

            onPrem = clusterYaml.getOnPremise();
            aws = clusterYaml.getAws();

            // Both IP lists may be given; the two calls add their results to the same fields.
            if (GSCtlUtils.paramIsSet(publicIps)) {
                resolveInstancesToRemove(publicIps, true);
            }

            if (GSCtlUtils.paramIsSet(privateIps)) {
                resolveInstancesToRemove(privateIps, false);
            }

            // Printed once here, after both IP lists have been resolved, so on-premise misses from
            // either list appear in one warning.
            if (!onPremNotFound.isEmpty()) {
                System.out.println(" [WARNING] could not find instances based on these ips [" + String.join(",", onPremNotFound) + "]");
                onPremNotFound.clear();
            }

            if (removeAWSMode()) {
                String workerGroupName = aws.getWorkers().getLabel();
                String name = null;
                if (GSCtlUtils.paramIsSet(machineProfileName)) {
                    name = machineProfileName;
                } else {
                    // Falls back to the first AWS worker profile only when no profile and no IPs
                    // were given, so a bare remove with --count 2 takes two instances from that
                    // profile.
                    if (awsInstancesIdsToRemove.size() == 0 && !GSCtlUtils.paramIsSet(privateIps) && !GSCtlUtils.paramIsSet(publicIps)) {
                        name = aws.getWorkers().getProfiles().get(0).getName();
                    }
                }

                if (null != name) {
                    // Finds running workers in the worker group whose machine.profile.name tag
                    // equals the chosen profile.
                    List<String> instancesByTag = AwsUtils.getRunningWorkerInstancesByTag(workerGroupName, "machine.profile.name", name);
                    if (instancesByTag != null) {
                        // Drops instances already chosen by IP, so the same instance is not
                        // counted twice against the profile.
                        instancesByTag = instancesByTag.stream().filter(Predicates.not(awsInstancesIdsToRemove::contains)).collect(Collectors.toList());
                        // With count 3 and only 2 matches, both are taken and the profile is
                        // reduced by 2; otherwise the first count instances are taken.
                        if (instancesByTag.size() < count) {
                            System.out.println(" [WARNING] could not find " + count + " instances with profile [" + name + "], found " + instancesByTag.size() + " instances");
                            awsInstancesIdsToRemove.addAll(instancesByTag);
                            updateProfileMap(profilesToRemoveFrom, name, instancesByTag.size());
                        } else {
                            awsInstancesIdsToRemove.addAll(instancesByTag.subList(0, count));
                            updateProfileMap(profilesToRemoveFrom, name, count);
                        }
                    } else {
                        System.out.println(" [WARNING] could not find any instances with profile [" + name + "]");
                    }
                }
            }

            // When nothing was selected, no node is drained and neither file is rewritten.
            if (awsInstancesIdsToRemove.size() > 0 || onPremInstancesIpsToRemove.size() > 0) {

                List<String> awsMastersInstances = hosts.getMasters().stream()
                        .map(GSInstance::getId)
                        .filter(awsInstancesIdsToRemove::contains)
                        .collect(Collectors.toList());

                List<String> onPremMastersInstances = hosts.getMasters().stream()
                        .map(GSInstance::getId)
                        .filter(onPremInstancesIpsToRemove::contains)
                        .collect(Collectors.toList());


                // Checked before any drain or termination, so a selected master aborts the command
                // with no changes made.
                if (awsMastersInstances.size() > 0 || onPremMastersInstances.size() > 0) {
                    List<String> mastersToRemove = new ArrayList<>(awsMastersInstances);
                    mastersToRemove.addAll(onPremMastersInstances);
                    throw new GSCtlException("Can not remove master instances [" + String.join(",", mastersToRemove) + "]");
                }

                // The first master's public IP serves as the Nomad server address for every node
                // lookup, drain and task poll below.
                String nomadServerIP = hosts.getMasters().get(0).getPublicIp();

                // AWS workers are matched by instance ID and on-premise workers by public IP.
                Stream<GSInstance> workersStream = Stream.concat(hosts.getWorkers().stream().filter(instance -> awsInstancesIdsToRemove.contains(instance.getId())),
                        hosts.getWorkers().stream().filter(instance -> onPremInstancesIpsToRemove.contains(instance.getPublicIp())));

                // Drains run in parallel. A failure for one instance only prints a warning, and
                // that instance is still terminated or uninstalled below.
                workersStream.parallel().forEach(gsInstance -> {
                    try {
                        String nodeId = NomadUtils.getNodeId(nomadServerIP, gsInstance.getPrivateIp());
                        NomadUtils.drainNode(nomadServerIP, nodeId);

                        ProgressTracker tracker = new ProgressTracker(60000, 1000, "timed out while trying to drain instance " + gsInstance.getId());

                        // The loop ends only when the node reports zero running tasks or a call
                        // throws. Each poll tells the tracker whether the task count changed since
                        // the last poll.
                        boolean finished = false;
                        boolean progressed = false;
                        int runningTasks = 0;
                        while (!finished) {
                            int tasksCount = NomadUtils.getRunningTasksCount(nomadServerIP, nodeId);
                            // runningTasks starts at 0, so the first poll counts as progress
                            // whenever the node still has tasks.
                            progressed = runningTasks != tasksCount;
                            runningTasks = tasksCount;
                            finished = tasksCount == 0;
                            tracker.onIteration(progressed);
                        }
                    } catch (Exception e) {
                        System.out.println(" [WARNING] failed while trying to drain instance " + gsInstance.getId() + ", cause: " + e.getMessage());
                    }
                });

                // Collects the workers from both modes that are to be dropped from the hosts file.
                List<GSInstance> toRemoveFromHostsFile = new ArrayList<>();


                if (removeAWSMode()) {

                    // Terminates every selected ID, including profile-picked instances that may
                    // not appear in the hosts file.
                    AwsUtils.terminateInstances(awsInstancesIdsToRemove);

                    for (GSInstance worker : hosts.getWorkers()) {
                        if (awsInstancesIdsToRemove.contains(worker.getId())) {
                            toRemoveFromHostsFile.add(worker);
                        }
                    }

                    List<AWSMachineProfile> awsProfileList = aws.getWorkers().getProfiles();
                    for (AWSMachineProfile profile : awsProfileList) {
                        if (profilesToRemoveFrom.get(profile.getName()) != null) {
                            // A profile with count 5 and 2 instances removed is saved with count
                            // 3.
                            profile.setCount(profile.getCount() - profilesToRemoveFrom.get(profile.getName()));
                        }
                    }
                }

                if (removeOnPremMode()) {
                    String pemFile = GSCtlUtils.resolvePemFileLocation(dynamicResources, clusterYaml, workDir);

                    List<NomadMachine> onPremMachinesToTerminate = new ArrayList<>();
                    for (GSInstance worker : hosts.getWorkers()) {
                        if (onPremInstancesIpsToRemove.contains(worker.getPublicIp())) {
                            toRemoveFromHostsFile.add(worker);
                            // Each machine is described in CLIENT mode against the same Nomad
                            // server, using the on-premise user name and the resolved PEM file.
                            NomadMachine nomadMachine = new NomadMachine(NomadMachine.Mode.CLIENT, nomadServerIP, null, worker, onPrem.getUserName(), pemFile, null);
                            onPremMachinesToTerminate.add(nomadMachine);
                        }
                    }

                    // uninstallClusterMachines takes a vavr List, so the Java list is converted
                    // here.
                    OnPremUtils.uninstallClusterMachines(io.vavr.collection.List.ofAll(onPremMachinesToTerminate), console, workDir);

                    List<OnPremMachineProfile> onPremProfileList = clusterYaml.getOnPremise().getWorkers().getProfiles();
                    for (OnPremMachineProfile profile : onPremProfileList) {
                        // Removes the removed IPs from every on-premise profile's host list so the
                        // saved cluster file no longer lists them.
                        profile.setHosts(profile.getHosts().stream().filter(Predicates.not(onPremInstancesIpsToRemove::contains)).collect(Collectors.toList()));
                    }
                }

                // The hosts and clusterYaml objects were changed in memory above, and these writes
                // save them back to their YAML files.
                hosts.getWorkers().removeAll(toRemoveFromHostsFile);
                objectMapper.writeValue(hostsFilePath.toFile(), hosts);
                objectMapper.writeValue(clusterFilePath.toFile(), clusterYaml);
            }
        }
    }

    /**
     * Fills the shared selection fields from one IP list. The publicIp flag tells AwsUtils which
     * address type the entries are.
     */
    private void resolveInstancesToRemove(List<String> ips, boolean publicIp) throws GSCtlException {
        if (removeAWSMode()) {
            for (String ip : ips) {
                String instanceId = AwsUtils.getInstanceId(ip, publicIp);
                if (instanceId != null) {
                    awsInstancesIdsToRemove.add(instanceId);
                    Map<String, String> tags = AwsUtils.getInstanceTags(instanceId);
                    if (tags == null) {
                        // The profile tag is needed to reduce the right profile's count, so an
                        // instance without tags aborts the command before anything is terminated.
                        throw new GSCtlException("No tags for instance " + instanceId);
                    }

                    String profileName = tags.get("machine.profile.name");
                    // Each instance found by IP counts as one removal against its tagged profile.
                    updateProfileMap(profilesToRemoveFrom, profileName, 1);
                } else {
                    awsNotFound.add(ip);
                }
            }

            if (!awsNotFound.isEmpty()) {
                System.out.println(" [WARNING] could not find instances based on these ips [" + String.join(",", awsNotFound) + "]");
                awsNotFound.clear();
            }
        }

        if (removeOnPremMode()) {
            // Combines the host lists of all on-premise profiles; only IPs found there can be
            // removed.
            List<String> onPremWorkers = new ArrayList<>();
            onPrem.getWorkers().getProfiles().forEach(profile -> {
                onPremWorkers.addAll(profile.getHosts());
            });

            // With ips [a, b] and profiles listing only a, a is selected and b becomes a not-found
            // warning.
            onPremInstancesIpsToRemove.addAll(onPremWorkers.stream().filter(ips::contains).collect(Collectors.toList()));
            onPremNotFound.addAll(ips.stream().filter(Predicates.not(onPremInstancesIpsToRemove::contains)).collect(Collectors.toList()));
        }

    }

    /**
     * Loads the cluster and hosts files and rejects argument combinations the command does not
     * support. Any failure throws before instances are touched.
     */
    private void validate() throws Exception {
        workDir = Paths.get("");
        clusterFilePath = GSCtlUtils.getClusterFile(workDir);
        if (!clusterFilePath.toFile().exists()) {
            throw new GSCtlException("Unable to find " + clusterFilePath.toAbsolutePath());
        }

        hostsFilePath = GSCtlUtils.getHostsFile(workDir);
        if (!hostsFilePath.toFile().exists()) {
            throw new GSCtlException("Unable to find " + hostsFilePath.toAbsolutePath());
        }

        objectMapper = new ObjectMapper(new YAMLFactory());
        clusterYaml = objectMapper.readValue(clusterFilePath.toFile(), ClusterYaml.class);

        hosts = objectMapper.readValue(hostsFilePath.toFile(), Hosts.class);

        // The dynamic resources file is required only for AWS clusters.
        if (removeAWSMode()) {
            Path dynamicResourcesFilePath = GSCtlUtils.getDynamicResourcesFilePath(workDir);
            if (!dynamicResourcesFilePath.toFile().exists()) {
                throw new GSCtlException("Unable to find " + dynamicResourcesFilePath.toAbsolutePath());
            }
            dynamicResources = objectMapper.readValue(dynamicResourcesFilePath.toFile(), ClusterDynamicResources.class);
        }

        if (removeOnPremMode()) {
            // On-premise removal works by IP only, so the AWS-only options, a cluster that also
            // has an AWS section and a call with no IPs are all rejected.
            if (count >1) {
                throw new GSCtlException("Hybrid aws and on-premise mode is currently unsupported, count parameter is for aws cluster.");
            } else if (GSCtlUtils.paramIsSet(machineProfileName)) {
                throw new GSCtlException("Hybrid aws and on-premise mode is currently unsupported, machineProfileName parameter is for aws cluster.");
            } else if (removeAWSMode()) {
                throw new GSCtlException("Hybrid aws and on-premise mode is currently unsupported. you have both aws and On-premise.");
            } else if (publicIps == null && privateIps == null) {
                throw new GSCtlException("No IP provided in order to remove an ON-premise node");
            }
        }

        GSCtlUtils.validateHosts(publicIps);
        GSCtlUtils.validateHosts(privateIps);

        // Rejects master IPs up front, before any AWS or Nomad call; execute checks masters again
        // by ID after resolution.
        List<String> mastersPublicIpsInstances = new ArrayList<>();
        if (publicIps != null) {
            mastersPublicIpsInstances = hosts.getMasters().stream()
                    .map(GSInstance::getPublicIp)
                    .filter(publicIps::contains)
                    .collect(Collectors.toList());
        }
        List<String> mastersPrivateIpsInstances = new ArrayList<>();
        if (privateIps != null) {
            mastersPrivateIpsInstances = hosts.getMasters().stream()
                    .map(GSInstance::getPrivateIp)
                    .filter(privateIps::contains)
                    .collect(Collectors.toList());
        }
        if (!mastersPublicIpsInstances.isEmpty() || !mastersPrivateIpsInstances.isEmpty()) {
            List<String> mastersToRemove = new ArrayList<>(mastersPublicIpsInstances);
            mastersToRemove.addAll(mastersPrivateIpsInstances);
            throw new GSCtlException("Can not remove master instances [" + String.join(",", mastersToRemove) + "]");
        }
    }

    /**
     * Adds to the existing total for a profile: adding 1 and then 2 to the same name leaves 3.
     */
    private void updateProfileMap(Map<String, Integer> profilesToRemoveFrom, String profileName, int count) {
        if (profilesToRemoveFrom.containsKey(profileName)) {
            profilesToRemoveFrom.put(profileName, profilesToRemoveFrom.get(profileName) + count);
        } else {
            profilesToRemoveFrom.put(profileName, count);
        }
    }

    /**
     * Both mode checks read clusterYaml, so they are only valid after validate has loaded it.
     */
    private boolean removeOnPremMode() {
        return GSCtlUtils.useOnPrem(clusterYaml.getOnPremise());
    }

    private boolean removeAWSMode() {
        return GSCtlUtils.useAWS(clusterYaml.getAws());
    }
}
