/*
 * Runs a cluster export into a new temporary directory and streams the result back as a zip
 * download. handle takes a subfolder name from the "location" query parameter and checks that it
 * stays inside the temporary directory. It then runs ExportCommand on that folder and zips the
 * folder recursively, naming each entry by its path relative to the temporary directory. The
 * temporary directory is removed in finally on success and failure alike. Any exception is logged
 * and answered with a 500.
 */
package com.mileren.gsctl.server.export;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.BasicConfigurator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import spark.Request;
import spark.Response;
import spark.Route;
import spark.Spark;

public class DownloadExportHandler implements Route {

    private static final Logger logger = LoggerFactory.getLogger(DownloadExportHandler.class);

    @Override
    public Object handle(Request request, Response response) {
        String location = request.queryParams("location");

        logger.info("exporting to {}",location);
        // Starts as null so the finally block can tell whether a directory was ever created.
        Path tempDir = null;
        try {
            tempDir = Files.createTempDirectory("gsctl_cluster_export");

            // A missing location parameter makes this constructor throw, which ends in the 500
            // reply.
            File locationDir = new File(tempDir.toFile(),location);
            // reject locations that resolve outside the temporary export directory
            if (!locationDir.toPath().normalize().startsWith(tempDir.normalize())) {
                throw new IllegalArgumentException("invalid location: " + location);
            }

            ExportCommand export = new ExportCommand(locationDir.toPath());
            export.execute();

            response.raw().setContentType("application/octet-stream");
            response.raw().setHeader("Content-Disposition", "attachment; filename="+"gsctl-config.zip");

            try (ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(response.raw().getOutputStream()))) {
                // The temporary directory is the naming root, so entries start with the location
                // folder, e.g. "loc/a.yaml".
                addDirToZipArchive(zipOutputStream,locationDir,tempDir.toFile());
            }
        }
        catch (Exception e) {
            logger.error("failed to export to {}",location,e);
            Spark.halt(500, "server error");
            return null;
        }
        finally {
            // Runs on every path, including after halt throws, so no export is left on disk.
            delete(tempDir);
        }

        return null;
    }

    /**
     * Recurses depth-first. Directories get no entry of their own, so an empty directory does not
     * appear in the archive, and a missing file is skipped silently. listFiles returns null on an
     * I/O error, and that directory is then skipped.
     */
    private static void addDirToZipArchive(ZipOutputStream zos, File fileToZip, File root) throws Exception {
        if (fileToZip == null || !fileToZip.exists()) {
            return;
        }

        String zipEntryName = relative(fileToZip.getAbsolutePath(),root.getAbsolutePath());

        if (fileToZip.isDirectory()) {
            File[] files =fileToZip.listFiles();
            if (files != null) {
                for (File file : files) {
                    addDirToZipArchive(zos, file, root);
                }
            }
        } else {
            byte[] buffer = new byte[1024];
            try (FileInputStream fis = new FileInputStream(fileToZip)) {
                zos.putNextEntry(new ZipEntry(zipEntryName));
                int length;
                while ((length = fis.read(buffer)) > 0) {
                    zos.write(buffer, 0, length);
                }
                zos.closeEntry();
            }
        }
    }

    /**
     * File.toURI ends an existing directory's URI with "/", which lets URI.relativize strip it:
     * base /tmp/x and path /tmp/x/loc/a.yaml give "loc/a.yaml". A path outside the base comes back
     * unchanged as an absolute path.
     */
    private static String relative(String path, String base ){
        return new File(base).toURI().relativize(new File(path).toURI()).getPath();
    }

    /**
     * Reverse order puts each child ahead of its parent, so directories are already empty when
     * deleted. A false result from File.delete is ignored, and only exceptions are logged.
     */
    private void delete( Path tempDir){
        try {
            if (tempDir != null) {
                Files.walk(tempDir)
                        .sorted(Comparator.reverseOrder())
                        .map(Path::toFile)
                        .forEach(File::delete);
            }
        } catch (Exception e){
            logger.warn("failed to delete file {}",tempDir,e);
        }
    }


    /**
     * Configures basic log4j logging and zips one fixed export folder into a fixed output file,
     * deleting any earlier output first.
     */
    public static void main(String[] args) throws Exception {
        BasicConfigurator.configure();
        File out = new File("/home/jdoe/dev/xap/xap-premium/xap-tools/xap-elastic-grid/xap-gsctl/foo.zip");
        out.delete();
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out));
        addDirToZipArchive(zos,new File("/tmp/gsctl_cluster_export1544680941239393870/foo"), new File("/tmp/gsctl_cluster_export1544680941239393870"));
        zos.close();
    }
}
