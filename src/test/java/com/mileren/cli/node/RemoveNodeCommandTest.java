/*
 * Drives the node remove command end to end in child JVMs, each started in a temporary work
 * directory seeded with hosts.yaml and cluster.yaml. In the cloud cases, the AWS client is the one
 * that -Dgsctl.aws.client=memory selects, and its instances are kept in .gsctl/aws-memory.yaml.
 * After each run the test reads the YAML files back with the project's object mapper. It then
 * checks which instances were terminated, how profile counts dropped and which workers remain. The
 * cases cover removal by public IP, by profile with a count, the overlap of the two, unknown IPs,
 * and the refusal to remove a master.
 */
package com.mileren.cli.node;

import com.mileren.aws.GSInstance;
import com.mileren.cli.commands.XapPremiumMainCommand;
import com.mileren.cli.model.AWSMachineProfile;
import com.mileren.cli.model.ClusterYaml;
import com.mileren.cli.model.GSCTLObjectMapper;
import com.mileren.cli.model.Hosts;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class RemoveNodeCommandTest {

    @TempDir
    Path workDir;

    /**
     * Every hosts file starts with this single master, whose address the on-premise case later
     * tries to remove.
     */
    private static final String HOSTS = "masters:\n- {id: m1, privateIp: 127.0.0.1, publicIp: 127.0.0.1}\n";

    /**
     * The exit code is not checked. Tests assert on the returned output and on the files the
     * command rewrites.
     */
    private String run(String... args) throws Exception {
        List<String> command = new java.util.ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "-Dgsctl.aws.client=memory", XapPremiumMainCommand.class.getName()));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).directory(workDir.toFile()).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Waits for the child to exit, so its file writes are complete before the test reads them
        // back.
        process.waitFor();
        return out;
    }

    @Test
    @SuppressWarnings("unchecked")
    void removesAwsWorkerByIpAndProfileByCount() throws Exception {
        Files.createDirectories(workDir.resolve(".gsctl"));
        // The three workers match the instance records below by id and by address.
        Files.writeString(workDir.resolve(".gsctl/hosts.yaml"), HOSTS + "workers:\n- {id: i-1, privateIp: 10.0.0.1, publicIp: 127.0.0.11}\n"
                + "- {id: i-2, privateIp: 10.0.0.2, publicIp: 127.0.0.12}\n- {id: i-3, privateIp: 10.0.0.3, publicIp: 127.0.0.13}\n");
        Files.writeString(workDir.resolve(".gsctl/dynamic-resources.yaml"), "keyName: k\n");
        Files.writeString(workDir.resolve(".gsctl/aws-memory.yaml"), "instances:\n"
                + "- {id: i-1, state: running, publicIp: 127.0.0.11, privateIp: 10.0.0.1, tags: {Name: w, machine.profile.name: small}}\n"
                + "- {id: i-2, state: running, publicIp: 127.0.0.12, privateIp: 10.0.0.2, tags: {Name: w, machine.profile.name: small}}\n"
                + "- {id: i-3, state: running, publicIp: 127.0.0.13, privateIp: 10.0.0.3, tags: {Name: w, machine.profile.name: large}}\n");
        // The small profile has count 2 and the large one count 1, matching the profile tags on
        // the instances.
        Files.writeString(workDir.resolve("cluster.yaml"), "aws:\n  keyName: k\n  workers:\n    label: w\n    profiles:\n"
                + "    - {name: small, type: t2.micro, count: 2}\n    - {name: large, type: m5.large, count: 1}\n");

        // The known IP selects i-1, and the second IP matches nothing. The large profile asks for
        // 2 instances but only i-3 has that tag. Both problems are reported, yet i-1 and i-3 are
        // still removed, leaving i-2.
        String out = run("node", "remove", "--public-ip", "127.0.0.11", "--public-ip", "203.0.113.9", "--profile", "large", "--count", "2");
        assertTrue(out.contains("could not find instances based on these ips [203.0.113.9]"), out);
        assertTrue(out.contains("could not find 2 instances with profile [large], found 1 instances"), out);
        List<Map<String, Object>> instances = (List<Map<String, Object>>) GSCTLObjectMapper.getMapper()
                .readValue(workDir.resolve(".gsctl/aws-memory.yaml").toFile(), Map.class).get("instances");
        // The states follow the instance order in the file: i-1, i-2, i-3.
        assertEquals(List.of("terminated", "running", "terminated"), instances.stream().map(i -> i.get("state")).toList());
        ClusterYaml cluster = GSCTLObjectMapper.getMapper().readValue(workDir.resolve("cluster.yaml").toFile(), ClusterYaml.class);
        // Small drops from 2 to 1 for i-1, and large drops from 1 to 0 for i-3.
        assertEquals(List.of(1, 0), cluster.getAws().getWorkers().getProfiles().stream().map(AWSMachineProfile::getCount).toList());
        Hosts hosts = GSCTLObjectMapper.getMapper().readValue(workDir.resolve(".gsctl/hosts.yaml").toFile(), Hosts.class);
        assertEquals(List.of("i-2"), hosts.getWorkers().stream().map(GSInstance::getId).toList());
    }

    @Test
    @SuppressWarnings("unchecked")
    void profileRemovalSkipsTheWorkerAlreadyRemovedByIp() throws Exception {
        Files.createDirectories(workDir.resolve(".gsctl"));
        Files.writeString(workDir.resolve(".gsctl/hosts.yaml"), HOSTS + "workers:\n- {id: i-1, privateIp: 10.0.0.1, publicIp: 127.0.0.11}\n"
                + "- {id: i-2, privateIp: 10.0.0.2, publicIp: 127.0.0.12}\n");
        Files.writeString(workDir.resolve(".gsctl/dynamic-resources.yaml"), "keyName: k\n");
        Files.writeString(workDir.resolve(".gsctl/aws-memory.yaml"), "instances:\n"
                + "- {id: i-1, state: running, publicIp: 127.0.0.11, privateIp: 10.0.0.1, tags: {Name: w, machine.profile.name: small}}\n"
                + "- {id: i-2, state: running, publicIp: 127.0.0.12, privateIp: 10.0.0.2, tags: {Name: w, machine.profile.name: small}}\n");
        Files.writeString(workDir.resolve("cluster.yaml"), "aws:\n  keyName: k\n  workers:\n    label: w\n    profiles:\n"
                + "    - {name: small, type: t2.micro, count: 2}\n");

        // i-1 goes by IP. The profile removal of count 1 must then pick i-2, not count i-1 a
        // second time, so both instances end up terminated.
        String out = run("node", "remove", "--public-ip", "127.0.0.11", "--profile", "small", "--count", "1");
        List<Map<String, Object>> instances = (List<Map<String, Object>>) GSCTLObjectMapper.getMapper()
                .readValue(workDir.resolve(".gsctl/aws-memory.yaml").toFile(), Map.class).get("instances");
        // The command output is passed as the assertion message, so a failure shows what the
        // command reported.
        assertEquals(List.of("terminated", "terminated"), instances.stream().map(i -> i.get("state")).toList(), out);
        Hosts hosts = GSCTLObjectMapper.getMapper().readValue(workDir.resolve(".gsctl/hosts.yaml").toFile(), Hosts.class);
        assertEquals(List.of(), hosts.getWorkers().stream().map(GSInstance::getId).toList());
    }

    @Test
    void onPremiseRemovalDropsKnownIpsReportsUnknownAndRefusesMasters() throws Exception {
        Files.createDirectories(workDir.resolve(".gsctl"));
        Files.writeString(workDir.resolve(".gsctl/hosts.yaml"), HOSTS + "workers:\n- {id: w2, privateIp: 127.0.0.2, publicIp: 127.0.0.2}\n"
                + "- {id: w3, privateIp: 127.0.0.3, publicIp: 127.0.0.3}\n");
        // Both workers are listed as hosts of the one on-premise profile.
        Files.writeString(workDir.resolve("cluster.yaml"), "onPremise:\n  userName: u\n  keyFile: key.pem\n  workers:\n    profiles:\n"
                + "    - {name: p, hosts: [127.0.0.2, 127.0.0.3]}\n");

        // The master's address is refused with a message, before the worker removal in the next
        // run.
        String refused = run("node", "remove", "--public-ip", "127.0.0.1");
        assertTrue(refused.contains("Can not remove master instances [127.0.0.1]"), refused);

        // The known public IP is removed, while the unknown private IP is reported and skipped.
        String out = run("node", "remove", "--public-ip", "127.0.0.2", "--private-ip", "127.0.0.9");
        assertTrue(out.contains("could not find instances based on these ips [127.0.0.9]"), out);
        ClusterYaml cluster = GSCTLObjectMapper.getMapper().readValue(workDir.resolve("cluster.yaml").toFile(), ClusterYaml.class);
        // The removed host is dropped from the profile's host list, and only the other worker
        // remains there and in hosts.yaml.
        assertEquals(List.of("127.0.0.3"), cluster.getOnPremise().getWorkers().getProfiles().get(0).getHosts());
        Hosts hosts = GSCTLObjectMapper.getMapper().readValue(workDir.resolve(".gsctl/hosts.yaml").toFile(), Hosts.class);
        assertEquals(List.of("w3"), hosts.getWorkers().stream().map(GSInstance::getId).toList());
    }
}
