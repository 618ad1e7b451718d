package com.mileren.cli.utils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mileren.cli.model.AWS;
import com.mileren.cli.model.ClusterDynamicResources;
import com.mileren.cli.model.ClusterYaml;
import com.mileren.cli.model.GSCTLObjectMapper;
import com.mileren.cli.model.GSCtlException;
import com.mileren.cli.model.GsctlYaml;
import com.mileren.cli.model.OnPrem;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

/**
 * Where the cluster tool keeps its files in a work dir, and the checks its commands share. The
 * cluster file is the user's, in the work dir; the files gsctl writes are in its .gsctl dir.
 */
public class GSCtlUtils {

    public static Path getGsctlDir(Path workDir) {
        return workDir.resolve(".gsctl");
    }

    public static Path getClusterFile(Path workDir) {
        return workDir.resolve("cluster.yaml");
    }

    public static Path getHostsFile(Path workDir) {
        return getGsctlDir(workDir).resolve("hosts.yaml");
    }

    public static Path getDynamicResourcesFilePath(Path workDir) {
        return getGsctlDir(workDir).resolve("dynamic-resources.yaml");
    }

    public static Path getGsctlYamlFile(Path workDir) {
        return getGsctlDir(workDir).resolve("gsctl.yaml");
    }

    public static GsctlYaml getGsctlYaml(Path workDir) throws IOException {
        return GSCTLObjectMapper.getMapper().readValue(getGsctlYamlFile(workDir).toFile(), GsctlYaml.class);
    }

    public static void setArtifactRepo(Path workDir, String repository) throws IOException {
        GsctlYaml gsctlYaml = getGsctlYaml(workDir);
        gsctlYaml.setCurrentRepository(repository);
        GSCTLObjectMapper.getMapper().writeValue(getGsctlYamlFile(workDir).toFile(), gsctlYaml);
    }

    public static boolean paramIsSet(String param) {
        return param != null && !param.trim().isEmpty();
    }

    public static boolean paramIsSet(List<?> param) {
        return param != null && !param.isEmpty();
    }

    public static boolean useAWS(AWS aws) {
        return aws != null;
    }

    public static boolean useOnPrem(OnPrem onPrem) {
        return onPrem != null;
    }

    /**
     * Each host must be an IPv4 address.
     */
    public static void validateHosts(List<String> hosts) throws GSCtlException {
        if (hosts == null)
            return;
        for (String host : hosts) {
            if (!host.matches("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)"))
                throw new GSCtlException("Illegal ip address [" + host + "]");
        }
    }

    /**
     * The ssh key of the cluster's machines: the on-premise key file, or the pem of the aws key pair
     * (the one gsctl created, else the cluster file's), which gsctl keeps in its dir.
     */
    public static String resolvePemFileLocation(ClusterDynamicResources dynamicResources, ClusterYaml clusterYaml, Path workDir) throws GSCtlException {
        if (useOnPrem(clusterYaml.getOnPremise())) {
            String keyFile = clusterYaml.getOnPremise().getKeyFile();
            if (!paramIsSet(keyFile))
                throw new GSCtlException("No keyFile set for onPremise in " + getClusterFile(workDir));
            return workDir.resolve(keyFile).toAbsolutePath().toString();
        }
        String keyName = dynamicResources != null && paramIsSet(dynamicResources.getKeyName())
                ? dynamicResources.getKeyName() : clusterYaml.getAws().getKeyName();
        return getGsctlDir(workDir).resolve(keyName + ".pem").toAbsolutePath().toString();
    }

    public static void persistChanges(ClusterDynamicResources dynamicResources, Path dynamicResourcesFilePath, ObjectMapper objectMapper) throws IOException {
        objectMapper.writeValue(dynamicResourcesFilePath.toFile(), dynamicResources);
    }
}
