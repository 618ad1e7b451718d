package com.mileren.cli.node;

import com.mileren.aws.GSInstance;
import com.mileren.cli.commands.XapPremiumMainCommand;
import com.mileren.cli.model.AWSMachineGroup;
import com.mileren.cli.model.AWSMachineProfile;
import com.mileren.cli.model.ClusterYaml;
import com.mileren.cli.model.GSCTLObjectMapper;
import com.mileren.cli.model.Hosts;
import com.mileren.cli.utils.aws.AwsUtils;
import com.mileren.cli.utils.aws.Ec2ClientHolder;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mileren.cli.CliExecutor;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import software.amazon.awssdk.services.ec2.model.DescribeInstancesRequest;
import software.amazon.awssdk.services.ec2.model.Instance;
import software.amazon.awssdk.services.ec2.model.RunInstancesRequest;

import static org.junit.jupiter.api.Assertions.*;

class RemoveNodeCommandTest {

    @TempDir
    Path workDir;

    private static final String HOSTS = "masters:\n- {id: m1, privateIp: 127.0.0.1, publicIp: 127.0.0.1}\n";

    /**
     * Run in a child JVM in the work dir, on the in-memory EC2: launches the workers of the cluster
     * file (two of profile small, one of large), lists them in the hosts file, runs the CLI with the
     * given args ("$0" stands for the first worker's public ip), then prints each instance's state.
     */
    public static void main(String[] args) throws Exception {
        ClusterYaml cluster = GSCTLObjectMapper.getMapper().readValue(Paths.get("cluster.yaml").toFile(), ClusterYaml.class);
        Hosts hosts = GSCTLObjectMapper.getMapper().readValue(Paths.get(".gsctl/hosts.yaml").toFile(), Hosts.class);
        AWSMachineGroup workers = cluster.getAws().getWorkers();
        for (AWSMachineProfile profile : workers.getProfiles()) {
            List<Instance> launched = Ec2ClientHolder.get().runInstances(RunInstancesRequest.builder()
                    .imageId("ami-1").instanceType(profile.getType()).minCount(profile.getCount()).maxCount(profile.getCount()).build()).instances();
            for (Instance instance : launched) {
                GSInstance worker = new GSInstance();
                worker.setId(instance.instanceId());
                worker.setPrivateIp(instance.privateIpAddress());
                worker.setPublicIp(instance.publicIpAddress());
                hosts.getWorkers().add(worker);
            }
            AwsUtils.tagInstances(List.copyOf(hosts.getWorkers().subList(hosts.getWorkers().size() - launched.size(), hosts.getWorkers().size())), workers, profile, "worker");
        }
        GSCTLObjectMapper.getMapper().writeValue(Paths.get(".gsctl/hosts.yaml").toFile(), hosts);
        for (int i = 0; i < args.length; i++)
            args[i] = args[i].replace("$0", hosts.getWorkers().get(0).getPublicIp());
        System.out.println("exit " + CliExecutor.toCommandLine(new XapPremiumMainCommand()).execute(args));
        Ec2ClientHolder.get().describeInstances(DescribeInstancesRequest.builder().build()).reservations()
                .forEach(r -> r.instances().forEach(i -> System.out.println(i.instanceId() + " " + i.state().nameAsString())));
    }

    private String run(Class<?> main, String... args) throws Exception {
        List<String> command = new java.util.ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "-Dgsctl.aws.client=memory", main.getName()));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).directory(workDir.toFile()).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return out;
    }

    @Test
    void removesAwsWorkerByIpAndProfileByCount() throws Exception {
        Files.createDirectories(workDir.resolve(".gsctl"));
        Files.writeString(workDir.resolve(".gsctl/hosts.yaml"), HOSTS);
        Files.writeString(workDir.resolve(".gsctl/dynamic-resources.yaml"), "keyName: k\n");
        Files.writeString(workDir.resolve("cluster.yaml"), "aws:\n  keyName: k\n  workers:\n    label: w\n    profiles:\n"
                + "    - {name: small, type: t2.micro, count: 2}\n    - {name: large, type: m5.large, count: 1}\n");

        String out = run(RemoveNodeCommandTest.class, "node", "remove", "--public-ip", "$0", "--public-ip", "203.0.113.9", "--profile", "large", "--count", "2");
        assertTrue(out.contains("exit 0"), out);
        assertTrue(out.contains("could not find instances based on these ips [203.0.113.9]"), out);
        assertTrue(out.contains("could not find 2 instances with profile [large], found 1 instances"), out);
        assertTrue(out.contains("i-00000000000000001 terminated\ni-00000000000000002 running\ni-00000000000000003 terminated"), out);
        ClusterYaml cluster = GSCTLObjectMapper.getMapper().readValue(workDir.resolve("cluster.yaml").toFile(), ClusterYaml.class);
        assertEquals(List.of(1, 0), cluster.getAws().getWorkers().getProfiles().stream().map(AWSMachineProfile::getCount).toList());
        Hosts hosts = GSCTLObjectMapper.getMapper().readValue(workDir.resolve(".gsctl/hosts.yaml").toFile(), Hosts.class);
        assertEquals(List.of("i-00000000000000002"), hosts.getWorkers().stream().map(GSInstance::getId).toList());
    }

    @Test
    void onPremiseRemovalDropsKnownIpsReportsUnknownAndRefusesMasters() throws Exception {
        Files.createDirectories(workDir.resolve(".gsctl"));
        Files.writeString(workDir.resolve(".gsctl/hosts.yaml"), HOSTS + "workers:\n- {id: w2, privateIp: 127.0.0.2, publicIp: 127.0.0.2}\n"
                + "- {id: w3, privateIp: 127.0.0.3, publicIp: 127.0.0.3}\n");
        Files.writeString(workDir.resolve("cluster.yaml"), "onPremise:\n  userName: u\n  keyFile: key.pem\n  workers:\n    profiles:\n"
                + "    - {name: p, hosts: [127.0.0.2, 127.0.0.3]}\n");

        String refused = run(XapPremiumMainCommand.class, "node", "remove", "--public-ip", "127.0.0.1");
        assertTrue(refused.contains("Can not remove master instances [127.0.0.1]"), refused);

        String out = run(XapPremiumMainCommand.class, "node", "remove", "--public-ip", "127.0.0.2", "--private-ip", "127.0.0.9");
        assertTrue(out.contains("could not find instances based on these ips [127.0.0.9]"), out);
        ClusterYaml cluster = GSCTLObjectMapper.getMapper().readValue(workDir.resolve("cluster.yaml").toFile(), ClusterYaml.class);
        assertEquals(List.of("127.0.0.3"), cluster.getOnPremise().getWorkers().getProfiles().get(0).getHosts());
        Hosts hosts = GSCTLObjectMapper.getMapper().readValue(workDir.resolve(".gsctl/hosts.yaml").toFile(), Hosts.class);
        assertEquals(List.of("w3"), hosts.getWorkers().stream().map(GSInstance::getId).toList());
    }
}
