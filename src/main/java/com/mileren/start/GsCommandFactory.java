/*
 * Turns a command name into a Java command line and runs it as a child process. execute rejects an
 * empty argument list and asks generate for the builder of args[0]. It then appends the remaining
 * arguments, starts the result with inherited standard streams and exits with the child's exit
 * code. generate and cli fill the factory's one shared builder: main class, then class path in a
 * fixed order, then options. commandLine takes the same steps but returns the list unstarted and
 * keeps --cli-version.
 */
package com.mileren.start;

import com.mileren.internal.jvm.JavaUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The launcher: "gs &lt;command&gt; [args]" builds the Java command line of the command with
 * {@link #generate(String)}, starts it with the remaining arguments and passes its output and
 * exit code through.
 */
public class GsCommandFactory {
    /**
     * cli appends to this same builder on every call, so a second generate on one factory adds the
     * class path and options again.
     */
    protected final JavaCommandBuilder command = new JavaCommandBuilder();
    protected String[] args = new String[0];

    public static void execute(String[] args, GsCommandFactory factory) {
        if (args.length == 0)
            usage(factory, "Usage: gs <command> [args]");
        factory.args = args;
        // usage always exits, so past the try block command holds the builder generate returned.
        JavaCommandBuilder command = null;
        try {
            command = factory.generate(args[0]);
        } catch (IllegalArgumentException e) {
            usage(factory, e.getMessage());
        }
        for (int i = 1; i < args.length; i++) {
            // "--cli-version" chooses the CLI main class; it is the launcher's, not the command's
            if (i == 1 && args[i].startsWith("--cli-version")) {
                // The bare flag also drops the next argument as its value, while "--cli-version=2"
                // drops only itself. For "gs cli --cli-version 2 x" only x reaches the command.
                if (args[i].equals("--cli-version"))
                    i++;
                continue;
            }
            command.arg(args[i]);
        }
        List<String> commandLine = command.build();
        try {
            Process process = new ProcessBuilder(commandLine).inheritIO().start();
            // If the launcher JVM is stopped, the hook destroys the child so it does not outlive
            // the launcher.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            System.exit(process.waitFor());
        } catch (Exception e) {
            // Reached when starting fails or the wait is interrupted; the launcher then exits with
            // 1.
            System.err.println("Failed to start " + commandLine + ": " + e);
            System.exit(1);
        }
    }

    private static void usage(GsCommandFactory factory, String message) {
        System.err.println(message);
        System.err.println("Commands: " + String.join(", ", factory.commands()));
        System.exit(1);
    }

    /** The commands {@link #generate(String)} knows. */
    protected List<String> commands() {
        return List.of("cli");
    }

    /** The command line the factory makes for a command and its arguments, as gs starts it. */
    public static List<String> commandLine(GsCommandFactory factory, String... args) {
        factory.args = args;
        JavaCommandBuilder command = factory.generate(args[0]);
        for (int i = 1; i < args.length; i++) {
            command.arg(args[i]);
        }
        return command.build();
    }

    protected JavaCommandBuilder generate(String id) {
        switch (id.toLowerCase()) {
            case "cli": return cli();
            default: throw new IllegalArgumentException("Unknown command: " + id);
        }
    }

    protected JavaCommandBuilder cli() {
        command.mainClass("com.mileren.cli.commands.XapPremiumMainCommand");
        // Class path order follows these calls: PRE_CLASSPATH entries come before the required
        // jars and POST_CLASSPATH after the spring jars. The JVM loads a class from the first
        // entry that has it.
        preClasspath();
        appendGsClasspath();
        appendSpringClassPath();
        postClasspath();
        appendXapOptions();
        appendServiceOptions(command, "CLI");
        return command;
    }

    protected Collection<String> getDefaultOptions(String serviceType) {
        return Collections.emptyList();
    }

    protected SystemLocations locations() {
        return SystemLocations.singleton();
    }

    protected void preClasspath() {
        command.classpathFromEnv("PRE_CLASSPATH");
    }

    protected void postClasspath() {
        command.classpathFromEnv("POST_CLASSPATH");
    }

    /** The options every command gets: the home, the JDK exports the licence check needs, GS_OPTIONS_EXT. */
    protected void appendXapOptions() {
        command.systemProperty("com.gs.home", locations().home().toString());
        // --add-exports is only understood from Java 9 on, so older JVMs get no such option.
        if (JavaUtils.greaterOrEquals(9))
            command.option("--add-exports").option("java.base/sun.security.provider=ALL-UNNAMED");
        command.optionsFromGsEnv("OPTIONS_EXT");
    }

    protected void appendServiceOptions(JavaCommandBuilder command, String serviceType) {
        command.options(getDefaultOptions(serviceType));
    }

    protected void appendGsClasspath() {
        command.classpathWithJars(locations().libRequired());
    }

    protected void appendSpringClassPath() {
        command.classpathWithJars(locations().libOptional("spring"));
    }

    protected void appendOshiClassPath() {
        command.classpathWithJars(locations().libOptional("oshi"));
    }

    protected void appendMetricToolsClassPath() {
        command.classpathWithJars(locations().libOptional("metrics"));
    }
}
