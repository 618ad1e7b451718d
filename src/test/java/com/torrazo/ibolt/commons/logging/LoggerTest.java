/*
 * Checks the output line format of the Logger wrapper: before each test it configures the logger
 * and swaps the writer of log4j's root CONSOLE appender for a StringWriter, and after the test it
 * restores it. Context set through LogContext appears in each line and is cleared after every test
 * so it cannot leak into the next. The last test loads the Logger and log4j in a fresh class
 * loader with a configuration jar first on its path, to show that a log4j.xml inside a jar is
 * applied.
 */
package com.torrazo.ibolt.commons.logging;

import org.apache.log4j.WriterAppender;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import static org.junit.jupiter.api.Assertions.*;

class LoggerTest {

    /**
     * A new writer per test instance, so each test sees only its own lines.
     */
    private final StringWriter written = new StringWriter();
    private WriterAppender appender;

    @BeforeEach
    void captureConfiguredAppender() {
        // Runs first so the CONSOLE appender fetched next exists; the cast assumes that appender
        // writes to a Writer.
        Logger.initLogger(1);
        appender = (WriterAppender) org.apache.log4j.Logger.getRootLogger().getAppender("CONSOLE");
        appender.setWriter(written);
    }

    @AfterEach
    void restoreAppender() {
        // activateOptions rebuilds the appender's writer from its configured target, undoing
        // setWriter.
        appender.activateOptions();
        LogContext.clearPath();
        LogContext.clearFsid();
    }

    @Test
    void messageCarriesLevelAndPathContext() {
        LogContext.setPath(1, 2, 3);
        LogContext.setStep(4);
        LogContext.setFsid("77", "Orders");
        Logger.logMessage(LogLevel.LEVEL_WARN, () -> "test.module", "hello");
        String line = written.toString();
        // Path 1,2,3 with step 4 prints as path=1.2.4: the step takes the place of the path's last
        // element.
        assertTrue(line.contains("WARN  [test.module] pid=" + ProcessHandle.current().pid()
                + " path=1.2.4 name=Orders fsid=77 "), line);
        assertTrue(line.trim().endsWith("- hello"), line);
    }

    @Test
    void errorCarriesTheCallerLocation() {
        Logger.logMessage(LogLevel.LEVEL_ERROR, () -> "test.module", "failed");
        String line = written.toString();
        // The caller's class and method must be named, followed by a colon.
        assertTrue(line.contains(" LoggerTest.errorCarriesTheCallerLocation:"), line);
    }

    @Test
    void levelGivenAsStringIsAcceptedByCodeOrElseLoggedAsError() {
        Logger.logMessage("I", "general", "by code");
        Logger.logMessage("X", "general", "bad level");
        // \R matches any line break, so the split works with both \n and \r\n endings.
        String[] lines = written.toString().split("\\R");
        assertTrue(lines[0].contains("INFO  [general]") && lines[0].endsWith("- by code"), lines[0]);
        // The unknown code X is logged at ERROR, with INVALID_LOGLEVEL and the raw code put in
        // front of the text.
        assertTrue(lines[1].contains("ERROR [general]") && lines[1].endsWith("INVALID_LOGLEVEL  Level=Xbad level"), lines[1]);
    }

    @Test
    void aConfigurationInsideAJarIsApplied(@TempDir Path dir) throws Exception {
        Path jar = dir.resolve("config.jar");
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
            out.putNextEntry(new JarEntry("log4j.xml"));
            out.write(("<log4j:configuration xmlns:log4j=\"http://jakarta.apache.org/log4j/\">"
                    + "<appender name=\"CONSOLE\" class=\"org.apache.log4j.ConsoleAppender\"><layout class=\"org.apache.log4j.SimpleLayout\"/></appender>"
                    + "<root><priority value=\"debug\"/><appender-ref ref=\"CONSOLE\"/></root></log4j:configuration>").getBytes());
        }
        // The jar comes first, and the Logger and log4j are loaded afresh, as in a run from jars.
        URL[] classPath = { jar.toUri().toURL(), Logger.class.getProtectionDomain().getCodeSource().getLocation(),
                org.apache.log4j.Logger.class.getProtectionDomain().getCodeSource().getLocation() };
        ClassLoader previous = Thread.currentThread().getContextClassLoader();
        // A null parent stops delegation to the test's class path, so Logger and log4j load afresh
        // and find the jar's log4j.xml first.
        try (URLClassLoader loader = new URLClassLoader(classPath, null)) {
            Thread.currentThread().setContextClassLoader(loader);
            Class<?> logger = loader.loadClass(Logger.class.getName());
            assertEquals(true, logger.getMethod("isDebugEnabled", String.class).invoke(null, "general"));
        } finally {
            // Restored in finally so later tests run with the normal loader.
            Thread.currentThread().setContextClassLoader(previous);
        }
    }
}
