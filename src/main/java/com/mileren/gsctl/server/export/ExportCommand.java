/*
 * Copies the cluster file and the whole gsctl directory tree into the export location, each at its
 * path relative to the work dir, overwriting existing files; either source is skipped when it does
 * not exist.
 */
package com.mileren.gsctl.server.export;

import com.mileren.cli.utils.gsctl.GSCtlUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * Exports the cluster: copies the cluster file and the gsctl dir of the work dir into the location,
 * in the same layout.
 */
public class ExportCommand {

    private final Path location;

    public ExportCommand(Path location) {
        this.location = location;
    }

    public void execute() throws IOException {
        Path workDir = GSCtlUtils.getWorkDir();
        Files.createDirectories(location);
        if (GSCtlUtils.getClusterFile().toFile().exists()) {
            Files.copy(GSCtlUtils.getClusterFile(), location.resolve(workDir.relativize(GSCtlUtils.getClusterFile()).toString()), StandardCopyOption.REPLACE_EXISTING);
        }
        if (GSCtlUtils.getGsctlDir().toFile().exists()) {
            try (Stream<Path> files = Files.walk(GSCtlUtils.getGsctlDir())) {
                // Files.walk lists a directory before its contents, so each folder is created
                // before files are copied into it; relativizing against the work dir keeps the
                // layout, e.g. workDir/d/a.yaml lands at location/d/a.yaml.
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path target = location.resolve(workDir.relativize(file).toString());
                    if (file.toFile().isDirectory()) {
                        Files.createDirectories(target);
                    } else {
                        Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }
}
