/*
 * Serves the current configuration as a zip download. handle first calls storeDataToFiles, which
 * writes six models to their files with the shared object mapper and adds the pem files whose
 * private key reads without error. storeDataToFiles then returns each path relative to the work
 * directory. handle copies those files into a zip that is written straight to the raw servlet
 * output stream, so the route's return value is always null.
 */
package com.mileren.gsctl.server.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mileren.cli.model.ClusterDynamicResources;
import com.mileren.cli.model.ClusterYaml;
import com.mileren.cli.model.GSCTLObjectMapper;
import com.mileren.cli.model.GSCtlException;
import com.mileren.cli.model.GsctlYaml;
import com.mileren.cli.model.Hosts;
import com.mileren.cli.model.service.ServicesYaml;
import com.mileren.cli.utils.gsctl.GSCtlUtils;
import com.mileren.cli.utils.gsctl.GsctlDataHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import spark.Request;
import spark.Response;
import spark.Route;
import spark.Spark;

public class DownloadConfigHandler implements Route {


    @Override
    public Object handle(Request request, Response response) {

        List<String> files;
        try {
            files = storeDataToFiles();
        } catch (Exception e) {
            // Spark.halt throws to end the request, so the return below is only there for the
            // compiler.
            Spark.halt(500, "Could not restore data to files");
            return null;
        }

        // Headers must be set before the output stream is fetched and written, or they can no
        // longer take effect.
        response.raw().setContentType("application/octet-stream");
        response.raw().setHeader("Content-Disposition", "attachment; filename="+"gsctl-config.zip");

        try {
            // Closing the zip stream writes the archive's closing directory and also closes the
            // response stream.
            try (ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(response.raw().getOutputStream()))) {
                for (String file : files) {
                    // The same relative name is the zip entry name and, through FileInputStream, a
                    // path resolved against the process's current directory.
                    try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file))) {
                        ZipEntry zipEntry = new ZipEntry(file);
                        zipOutputStream.putNextEntry(zipEntry);
                        byte[] buffer = new byte[1024];
                        int len;
                        // Copies in 1024-byte chunks; read returns -1 at end of file, which ends
                        // the loop.
                        while ((len = bufferedInputStream.read(buffer)) > 0) {
                            zipOutputStream.write(buffer, 0, len);
                        }
                        zipOutputStream.closeEntry();
                    }
                }
            }
        }
        catch (Exception e) {
            Spark.halt(500, "server error");
        }

        return null;
    }

    private List<String> storeDataToFiles() throws GSCtlException, IOException {
        List<Path> paths = new ArrayList<>();
        ObjectMapper mapper = GSCTLObjectMapper.getMapper();

        Path gsctlDir = GSCtlUtils.getGsctlDir();
        // Creates the gsctl directory first so the file writes below have a place to go.
        if (!gsctlDir.toFile().exists()) {
            gsctlDir.toFile().mkdirs();
        }

        ServicesYaml servicesYaml = GsctlDataHelper.getServicesYaml();
        mapper.writeValue(GSCtlUtils.getServicesFile().toFile(), servicesYaml);
        paths.add(GSCtlUtils.getServicesFile());

        ClusterYaml clusterYaml = GsctlDataHelper.getClusterYaml();
        mapper.writeValue(GSCtlUtils.getClusterFile().toFile(), clusterYaml);
        paths.add(GSCtlUtils.getClusterFile());


        ClusterYaml clusterYamlOrg = GsctlDataHelper.getClusterYamlOrg();
        mapper.writeValue(GSCtlUtils.getOriginalProvisionFile().toFile(), clusterYamlOrg);
        paths.add(GSCtlUtils.getOriginalProvisionFile());

        GsctlYaml gsctlYaml = GsctlDataHelper.getGsctlYaml();
        mapper.writeValue(GSCtlUtils.getGsctlYamlFile().toFile(), gsctlYaml);
        paths.add(GSCtlUtils.getGsctlYamlFile());

        Hosts hosts = GsctlDataHelper.getHosts();
        mapper.writeValue(GSCtlUtils.getHostsFile().toFile(), hosts);
        paths.add(GSCtlUtils.getHostsFile());

        ClusterDynamicResources clusterDynamicResources = GsctlDataHelper.getClusterDynamicResources();
        mapper.writeValue(GSCtlUtils.getDynamicResourcesFilePath().toFile(), clusterDynamicResources);
        paths.add(GSCtlUtils.getDynamicResourcesFilePath());

        Map<String,String> pemPaths = GsctlDataHelper.getPemPaths();


        // readPrivateKey serves as a check: a key that fails to read has its stack trace printed,
        // and its file is left out of the archive instead of failing the download.
        pemPaths.forEach( (componentName, path) ->
        {
            try {
                GsctlDataHelper.readPrivateKey(componentName,  Paths.get(path));
                // Made absolute so the relativize call at the end can combine it with the work
                // directory path.
                paths.add(Paths.get(path).toAbsolutePath());
            } catch (GSCtlException e) {
                e.printStackTrace();
            }
        });

        // For example, a work directory of /w and a file /w/a/b.yaml give "a/b.yaml". A path
        // outside the work directory yields ".." segments.
        return paths.stream().map( path -> GSCtlUtils.getWorkDir().relativize(path).toString()).collect(Collectors.toList());
    }

    /**
     * Prints the relativize result for two fixed paths, "b/c/d" on a Unix file system.
     */
    public static void main(String[] args) {
        Path root = Paths.get("/tmp/a");
        Path file = Paths.get("/tmp/a/b/c/d");

        System.out.println(root.relativize(file).toString());
    }
}
