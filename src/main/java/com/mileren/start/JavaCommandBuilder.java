package com.mileren.start;

import com.mileren.internal.utils.GsEnv;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Builds a Java command line: java executable, JVM options and system properties, class path,
 * main class and program arguments.
 */
public class JavaCommandBuilder {
    private String javaExecutable;
    private String mainClass;
    private final List<String> classpath = new ArrayList<>();
    private final List<String> options = new ArrayList<>();
    private final List<String> args = new ArrayList<>();

    public JavaCommandBuilder javaExecutable(String javaExecutable) {
        this.javaExecutable = javaExecutable;
        return this;
    }

    public JavaCommandBuilder mainClass(String mainClass) {
        this.mainClass = mainClass;
        return this;
    }

    /** Adds the path itself (a jar or a class folder). */
    public JavaCommandBuilder classpath(Path path) {
        classpath.add(path.toString());
        return this;
    }

    /** Adds every jar of the folder. */
    public JavaCommandBuilder classpathWithJars(Path dir) {
        classpath.add(dir.toString() + File.separator + "*");
        return this;
    }

    /** Adds the class path held by the environment variable, if it is set. */
    public JavaCommandBuilder classpathFromEnv(String envVar) {
        String value = getEnvVarValue(envVar);
        if (value != null && !value.isEmpty())
            classpath.add(value);
        return this;
    }

    public JavaCommandBuilder option(String option) {
        options.add(option);
        return this;
    }

    public JavaCommandBuilder options(Collection<String> options) {
        this.options.addAll(options);
        return this;
    }

    /** Adds the space-separated options of the launcher setting (GS_&lt;name&gt;), if set. */
    public JavaCommandBuilder optionsFromGsEnv(String name) {
        return options(split(GsEnv.get(name)));
    }

    /** Adds the space-separated options of the environment variable, if set. */
    public JavaCommandBuilder optionsFromEnv(String envVar) {
        return options(split(getEnvVarValue(envVar)));
    }

    public JavaCommandBuilder systemProperty(String key, String value) {
        return option("-D" + key + "=" + value);
    }

    /** Sets the system property to the value of the environment variable, if it is set. */
    public JavaCommandBuilder systemPropertyFromEnv(String key, String envVar) {
        String value = getEnvVarValue(envVar);
        return value != null ? systemProperty(key, value) : this;
    }

    public String getEnvVarValue(String envVar) {
        return System.getenv(envVar);
    }

    public JavaCommandBuilder arg(String arg) {
        args.add(arg);
        return this;
    }

    public String getDefaultJavaWindowsExecutable() {
        return Paths.get(System.getProperty("java.home"), "bin", "java.exe").toString();
    }

    private String getDefaultJavaExecutable() {
        return Paths.get(System.getProperty("java.home"), "bin", "java").toString();
    }

    public List<String> build() {
        if (mainClass == null)
            throw new IllegalStateException("No main class was set");
        List<String> command = new ArrayList<>();
        command.add(javaExecutable != null ? javaExecutable : getDefaultJavaExecutable());
        command.addAll(options);
        if (!classpath.isEmpty()) {
            command.add("-cp");
            command.add(String.join(File.pathSeparator, classpath));
        }
        command.add(mainClass);
        command.addAll(args);
        return command;
    }

    private static Collection<String> split(String s) {
        if (s == null || s.trim().isEmpty())
            return Collections.emptyList();
        List<String> result = new ArrayList<>();
        Collections.addAll(result, s.trim().split("\\s+"));
        return result;
    }
}
