/*
 * Checks the command lines built by the premium command factory. The service-grid line depends on
 * environment variables, which a JVM cannot change for itself. So the test starts a child JVM
 * running this class's main with a chosen environment, then splits what it prints into one
 * argument per line. Other tests run the factory's own main in a child JVM to see its usage
 * output, or subclass the factory in place to set its args and generate the cli command.
 */
package com.mileren.cli;

import com.mileren.start.GsCommandFactory;
import com.mileren.start.SystemLocations;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class GsPremiumCommandFactoryTest {

    /** Run in a child JVM whose environment the test sets: prints the service-grid command line. */
    public static void main(String[] args) {
        // args[0] is the services list. Each argument of the built command is printed on its own
        // line, so the parent can split on newlines.
        System.out.println(String.join("\n", GsPremiumCommandFactory.serviceGrid(args[0], null).build()));
    }

    private static List<String> serviceGridInChildJvm(Map<String, String> env) throws Exception {
        // The JMX base port is fixed at 9000 for the child, so the expected port numbers below
        // follow from it.
        ProcessBuilder builder = new ProcessBuilder(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Dcom.gs.jmx.remote.base-port=9000", GsPremiumCommandFactoryTest.class.getName(), "gsa,lus[x]"));
        // Removes the three variables the child would inherit from the shell running the tests, so
        // only the variables each case passes in can change the output.
        builder.environment().remove("AGENT_ID");
        builder.environment().remove("GS_LIBRARY_PATH");
        builder.environment().remove("GS_LIBRARY_PATH_EXT");
        builder.environment().putAll(env);
        // Merges stderr into the output, so a failing child's error text appears in the assertion
        // message.
        Process process = builder.redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // All output is read before waiting, so the child cannot block on a full pipe.
        assertEquals(0, process.waitFor(), out);
        return Arrays.asList(out.split("\n"));
    }

    @Test
    void serviceGridCommandLine() throws Exception {
        String nativeDir = SystemLocations.singleton().libPlatform("native").toString();

        List<String> plain = serviceGridInChildJvm(Map.of());
        // Two separate -Xmx512m arguments are expected, one default per service.
        assertEquals(2, plain.stream().filter("-Xmx512m"::equals).count(), "one default per service, GSA and LUS");
        assertTrue(plain.contains("-Dcom.sun.management.jmxremote.port=9000"));
        assertTrue(plain.contains("-Djava.library.path=" + nativeDir));
        // The last two arguments are the boot class and then the services argument.
        assertEquals("com.mileren.start.SystemBoot", plain.get(plain.size() - 2));
        assertEquals("services=gsa,lus[x]", plain.get(plain.size() - 1));

        // AGENT_ID 2 adds the agentId property and moves the JMX port from the base 9000 to 9002.
        // GS_LIBRARY_PATH_EXT is appended to the native directory with the path separator.
        List<String> agent = serviceGridInChildJvm(Map.of("AGENT_ID", "2", "GS_LIBRARY_PATH_EXT", "/ext"));
        assertTrue(agent.contains("-DagentId=2"));
        assertTrue(agent.contains("-Dcom.sun.management.jmxremote.port=9002"));
        assertTrue(agent.contains("-Djava.library.path=" + nativeDir + File.pathSeparator + "/ext"));

        List<String> replaced = serviceGridInChildJvm(Map.of("GS_LIBRARY_PATH", "/only", "GS_LIBRARY_PATH_EXT", "/ext"));
        // The element must equal exactly "-Djava.library.path=/only". So GS_LIBRARY_PATH replaces
        // the native directory, and the EXT value is not appended to it.
        assertTrue(replaced.contains("-Djava.library.path=/only"));
    }

    /**
     * An anonymous subclass sets the inherited args field in its instance initializer, so generate
     * sees the arguments without a child JVM.
     */
    private static GsPremiumCommandFactory factory(String... commandArgs) {
        return new GsPremiumCommandFactory() {
            {
                args = commandArgs;
            }
        };
    }

    private static List<String> cli(String... commandArgs) {
        return factory(commandArgs).generate("cli").build();
    }

    @Test
    void unknownOrNoCommandListsTheCommands() throws Exception {
        // Covers two cases: an unknown command and no command at all.
        for (String[] args : new String[][] { { "frobnicate" }, {} }) {
            List<String> command = new java.util.ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
                    "-cp", System.getProperty("java.class.path"), GsPremiumCommandFactory.class.getName()));
            command.addAll(List.of(args));
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(1, process.waitFor(), out);
            // Only the first line tells the two cases apart. Both exit with 1 and then list the
            // same commands.
            assertTrue(out.startsWith(args.length > 0 ? "Unknown command: frobnicate\n" : "Usage: gs <command> [args]\n"), out);
            assertTrue(out.contains("Commands: service-grid, webui, gs-ui, benchmark-cli, benchmark-ui, pu-instance, "
                    + "lookup-browser, scala-repl, apache-lb, cli\n"), out);
        }
    }

    @Test
    void cliVersionRule() {
        // The version given as "=1" and as a separate argument both select the older CLI class.
        // Without the flag, the default main command is chosen.
        assertTrue(cli("cli", "--cli-version=1").contains("com.mileren.admin.cli.GS"));
        assertTrue(cli("cli", "--cli-version", "1").contains("com.mileren.admin.cli.GS"));
        assertTrue(cli("cli").contains("com.mileren.cli.commands.XapPremiumMainCommand"));
        // An unsupported version fails inside generate itself, before build is reached.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> factory("cli", "--cli-version=3").generate("cli"));
        assertEquals("Unsupported CLI version: 3", e.getMessage());
    }

    @Test
    void baseFactoryStartsTheCli() {
        // The base factory must also resolve "cli" to the default main command.
        assertTrue(GsCommandFactory.commandLine(new GsCommandFactory(), "cli").contains("com.mileren.cli.commands.XapPremiumMainCommand"));
    }
}
