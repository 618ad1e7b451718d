/*
 * Loads the gsctl work dir's yaml-backed models through one generic reader. The reader
 * deserializes a file with the shared GSCTL object mapper, or returns a new empty model when the
 * file is absent, so callers never get null for a missing file. getPemPaths builds on two of these
 * reads, the cluster yaml and the dynamic resources. readPrivateKey then loads a key file's text.
 */
package com.mileren.cli.utils.gsctl;

import com.mileren.cli.model.ClusterDynamicResources;
import com.mileren.cli.model.ClusterYaml;
import com.mileren.cli.model.GSCTLObjectMapper;
import com.mileren.cli.model.GSCtlException;
import com.mileren.cli.model.GsctlYaml;
import com.mileren.cli.model.Hosts;
import com.mileren.cli.model.service.ServicesYaml;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The stored gsctl data of the work dir (see {@link GSCtlUtils}); a file not stored yet reads as
 * empty.
 */
public class GsctlDataHelper {

    public static ServicesYaml getServicesYaml() throws IOException {
        return read(GSCtlUtils.getServicesFile(), ServicesYaml.class, ServicesYaml::new);
    }

    public static ClusterYaml getClusterYaml() throws IOException {
        return read(GSCtlUtils.getClusterFile(), ClusterYaml.class, ClusterYaml::new);
    }

    /**
     * Reads the same ClusterYaml type as getClusterYaml, but from the original provision file
     * rather than the cluster file.
     */
    public static ClusterYaml getClusterYamlOrg() throws IOException {
        return read(GSCtlUtils.getOriginalProvisionFile(), ClusterYaml.class, ClusterYaml::new);
    }

    public static GsctlYaml getGsctlYaml() throws IOException {
        return read(GSCtlUtils.getGsctlYamlFile(), GsctlYaml.class, GsctlYaml::new);
    }

    public static Hosts getHosts() throws IOException {
        return read(GSCtlUtils.getHostsFile(), Hosts.class, Hosts::new);
    }

    public static ClusterDynamicResources getClusterDynamicResources() throws IOException {
        return read(GSCtlUtils.getDynamicResourcesFilePath(), ClusterDynamicResources.class, ClusterDynamicResources::new);
    }

    /**
     * The ssh key of the cluster's machines, by the cluster's kind (aws or onPremise).
     */
    public static Map<String, String> getPemPaths() throws IOException, GSCtlException {
        Map<String, String> pemPaths = new HashMap<>();
        ClusterYaml clusterYaml = getClusterYaml();
        // Yields at most one entry: aws is checked first, so a cluster with both kinds set maps
        // only under "aws". With neither set, the map stays empty.
        if (GSCtlUtils.useAWS(clusterYaml.getAws()) || GSCtlUtils.useOnPrem(clusterYaml.getOnPremise())) {
            pemPaths.put(GSCtlUtils.useAWS(clusterYaml.getAws()) ? "aws" : "onPremise",
                    GSCtlUtils.resolvePemFileLocation(getClusterDynamicResources(), clusterYaml, GSCtlUtils.getWorkDir()));
        }
        return pemPaths;
    }

    public static String readPrivateKey(String componentName, Path pemFile) throws GSCtlException {
        try {
            // The bytes are decoded with the platform default charset.
            String key = new String(Files.readAllBytes(pemFile));
            // A readable file whose text lacks the PRIVATE KEY marker is rejected here rather than
            // returned; a read failure is wrapped below with its IOException as the cause.
            if (!key.contains("PRIVATE KEY"))
                throw new GSCtlException("No private key in " + pemFile + " of " + componentName);
            return key;
        } catch (IOException e) {
            throw new GSCtlException("Could not read private key " + pemFile + " of " + componentName, e);
        }
    }

    private static <T> T read(Path file, Class<T> type, Supplier<T> empty) throws IOException {
        // An existing file that fails to parse still throws the mapper's IOException; only an
        // absent file falls back to the supplier.
        return file.toFile().exists() ? GSCTLObjectMapper.getMapper().readValue(file.toFile(), type) : empty.get();
    }
}
