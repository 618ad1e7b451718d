/*
 * Reads size, creation time and last-modified time of a file by path through java.nio; each method
 * throws IOException when the file can't be read.
 */
package com.torrazo.ibolt.commons.logging;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Date;

/**
 * Size and dates of a module file, for Logger.logModuleInfo.
 */
public class FileInfo {

    public static long getFileSize(String fileName) throws IOException {
        return Files.size(Paths.get(fileName));
    }

    public static Date getFileCreationDate(String fileName) throws IOException {
        // Where the file system keeps no creation time, Files returns an implementation-specific
        // default, often the last-modified time.
        return new Date(Files.readAttributes(Paths.get(fileName), BasicFileAttributes.class).creationTime().toMillis());
    }

    public static Date getLastFileModifiedDate(String fileName) throws IOException {
        return new Date(Files.getLastModifiedTime(Paths.get(fileName)).toMillis());
    }
}
