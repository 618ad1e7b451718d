/*
 * Builds the Java launch command for each named tool of the premium distribution. main passes the
 * arguments and a new factory to the inherited execute, and the request reaches generate, which
 * maps an id to one builder method. Unknown ids fall back to the parent factory. Each builder sets
 * a main class, classpath entries, JVM options and system properties on the shared inherited
 * command builder and returns that same builder. Several builders read the inherited args array,
 * so it must be filled before they run, as the static serviceGrid overload does.
 */
package com.mileren.cli;

import com.mileren.internal.io.BootIOUtils;
import com.mileren.internal.jvm.JavaUtils;
import com.mileren.internal.utils.GsEnv;
import com.mileren.internal.version.PlatformVersion;
import com.mileren.start.GsCommandFactory;
import com.mileren.start.JavaCommandBuilder;
import com.mileren.start.ProductType;
import com.mileren.start.XapModules;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class GsPremiumCommandFactory extends GsCommandFactory {

    public static void main(String[] args) {
        execute(args, new GsPremiumCommandFactory());
    }

    @Override
    protected JavaCommandBuilder generate(String id) {
        // The id is lower-cased before matching, so "WebUI" and "webui" pick the same builder; any
        // id without a case here is handed to the parent's generate unchanged.
        switch (id.toLowerCase()) {
            case "service-grid": return serviceGrid(null);
            case "webui": return webui();
            case "gs-ui": return gsUi();
            case "benchmark-cli": return benchmarkCli();
            case "benchmark-ui": return benchmarkUi();
            case "pu-instance": return puInstance();
            case "lookup-browser": return lookupBrowser();
            case "scala-repl": return scalaRepl();
            case "apache-lb" : return apacheLB();
            default: return super.generate(id);
        }
    }

    @Override
    protected List<String> commands() {
        // "cli" appears in this list but has no case in generate, so it reaches the parent's
        // generate; its builder, cli(), is overridden further down.
        return Arrays.asList("service-grid", "webui", "gs-ui", "benchmark-cli", "benchmark-ui", "pu-instance",
                "lookup-browser", "scala-repl", "apache-lb", "cli");
    }

    /**
     * When componentOptions is non-null it replaces both the service-type defaults and the
     * COMPONENT_OPTIONS environment options. Classpath order is pre-classpath, home, metric tools,
     * required libs, the service-grid boot jar, then post-classpath.
     */
    private JavaCommandBuilder serviceGrid(Collection<String> componentOptions) {
        // System classpath
        command.mainClass("com.mileren.start.SystemBoot");
        preClasspath();
        command.classpath(locations().home());
        appendMetricToolsClassPath();
        command.classpathWithJars(locations().libRequired());
        command.classpath(locations().libPlatform("service-grid").resolve("xap-service-grid-boot.jar"));
        // Common classpath
        postClasspath();
        // Jvm options
        appendXapOptions();
        // Options come from one source only: explicit componentOptions, else the per-service
        // options derived from the arguments, else the COMPONENT_OPTIONS environment setting.
        if (componentOptions != null) {
            command.options(componentOptions);
        } else {
            String serviceType = getServiceType(args);
            if (serviceType != null) {
                // Several services may share one launch, for example services=GSC,LUS gives
                // "GSC,LUS", which is split so that options are added for GSC and then for LUS.
                String[] splitServiceTypes = serviceType.split(",");
                for (String singleServiceType : splitServiceTypes) {
                    appendServiceOptions(command, singleServiceType);
                }
            } else {
                command.optionsFromGsEnv("COMPONENT_OPTIONS");
            }
        }
        command.systemPropertyFromEnv("agentId", "AGENT_ID");
        command.systemPropertyFromEnv("gsaServiceID", "GSA_SERVICE_ID");
        command.systemPropertyFromEnv("enableDynamicLocators", "ENABLE_DYNAMIC_LOCATORS");
        // The JMX port is offset by the agent id so that agents on one host get distinct ports:
        // base 9000 with AGENT_ID 2 gives 9002, and with no AGENT_ID the base itself is used. A
        // non-numeric base or agent id makes parseInt throw NumberFormatException.
        String jmxRemoteBasePortPropValue = GsEnv.property("com.gs.jmx.remote.base-port").get();
        if (jmxRemoteBasePortPropValue != null) {
            int jmxRemoteBasePort = Integer.parseInt(jmxRemoteBasePortPropValue);
            String agentId = command.getEnvVarValue("AGENT_ID");
            int jmxRemotePort = jmxRemoteBasePort + (agentId != null ? Integer.parseInt(agentId) : 0);
            command.systemProperty("com.sun.management.jmxremote.port", String.valueOf(jmxRemotePort));
        }
        // LIBRARY_PATH, when set, is used as is. Otherwise the native library directory is used,
        // quoted if it contains a space, and LIBRARY_PATH_EXT is appended after the platform path
        // separator if present, e.g. "<native>:/opt/ext" on Unix.
        command.systemProperty("java.library.path", GsEnv.getOptional("LIBRARY_PATH").orElseGet(() -> {
            String libPlatformNative = BootIOUtils.quoteIfContainsSpace(locations().libPlatform("native").toString());
            return GsEnv.getOptional("LIBRARY_PATH_EXT")
                    .map(s -> libPlatformNative + File.pathSeparatorChar + s).orElse(libPlatformNative);
        }));
        return command;
    }

    /**
     * Builds a service-grid command without going through main. It fills args with
     * {"service-grid", "services=<services>"} so that getServiceType finds the services when
     * componentOptions is null. It then appends the same argument to the launched command.
     */
    public static JavaCommandBuilder serviceGrid(String services, Collection<String> componentOptions) {
        GsPremiumCommandFactory factory = new GsPremiumCommandFactory();
        String arg = "services=" + services;
        factory.args = new String[]{"service-grid", arg};
        return factory.serviceGrid(componentOptions).arg(arg);
    }

    @Override
    protected Collection<String> getDefaultOptions(String serviceType) {
        // Matching is case-sensitive and expects upper-case types, which getServiceType
        // guarantees. GSC gets equal 512 MB minimum and maximum heap, the other listed types only
        // a 512 MB maximum, and any other type uses the parent's defaults.
        switch (serviceType) {
            case "GSA":
            case "MANAGER":
            case "GSM":
            case "LUS":
            case "ESM":
            case "GUI":
            case "WEBUI":
                return Collections.singletonList("-Xmx512m");
            case "GSC":
                return Arrays.asList("-Xms512m", "-Xmx512m");
            default:
                return super.getDefaultOptions(serviceType);
        }
    }

    private static String getServiceType(String[] args) {
        final String ARG_PREFIX = "services";
        // Only the first argument after the command id is examined; anything that does not start
        // with "services" yields null.
        if (args.length > 1 && args[1].startsWith(ARG_PREFIX)) {
            // accepts both "services <value>" and "services=<value>"
            String serviceType = args[1].length() == ARG_PREFIX.length() ? args[2] : args[1].substring(ARG_PREFIX.length() + 1);
            // A bracketed suffix is dropped before upper-casing, so "gsc[2]" becomes "GSC" and
            // matches the names used by getDefaultOptions.
            if (serviceType.contains("["))
                serviceType = serviceType.substring(0, serviceType.indexOf("["));
            return serviceType.toUpperCase();
        }
        return null;
    }

    @Override
    protected JavaCommandBuilder cli() {
        // Versions 1 and 2 select the legacy and current CLI builders; any other number is
        // rejected with IllegalArgumentException.
        int version = findCliVersion(args);
        switch (version) {
            case 1: return cliV1();
            case 2: return cliV2();
            default: throw new IllegalArgumentException("Unsupported CLI version: " + version);
        }
    }

    private static int findCliVersion(String[] args) {
        final String ARG_PREFIX = "--cli-version";
        if (args.length > 1 && args[1].startsWith(ARG_PREFIX)){
            // Accepts both "--cli-version <n>" and "--cli-version=<n>", in the same way
            // getServiceType reads its value.
            String arg = args[1].length() == ARG_PREFIX.length() ? args[2] : args[1].substring(ARG_PREFIX.length() + 1);
            return Integer.parseInt(arg);
        }
        // Without the argument, the CLI_VERSION setting is used, defaulting to "2", so the current
        // CLI is chosen unless something says otherwise. A non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(GsEnv.get("CLI_VERSION", "2"));
    }

    private JavaCommandBuilder cliV1() {
        command.mainClass("com.mileren.admin.cli.GS");
        preClasspath();
        command.classpathWithJars(locations().libPlatform("cli-old"));
        appendGsClasspath();
        appendSpringClassPath();
        appendMemoryXtendCP();
        appendOshiClassPath();
        command.classpathWithJars(locations().libPlatform("service-grid"));
        command.classpathWithJars(locations().libPlatform("zookeeper"));
        // The javax library directory is added only when the running Java is version 9 or newer.
        if (JavaUtils.greaterOrEquals(9)) {
            command.classpathWithJars(locations().libPlatform("javax"));
        }
        postClasspath();
        appendXapOptions();
        appendServiceOptions(command, "CLI");
        // The legacy CLI receives the services configuration path as its program argument.
        command.arg("config/services/services.config");
        return command;
    }

    private JavaCommandBuilder webui() {
        command.mainClass("org.openspaces.launcher.Launcher");
        preClasspath();
        appendGsClasspath();
        appendSpringClassPath();
        appendOshiClassPath();
        command.classpathWithJars(locations().libOptional("jetty"))
               .classpathWithJars(locations().libOptional("jetty").resolve("xap-jetty"))
               .classpathWithJars(locations().libOptional("interop"))
               .classpathWithJars(locations().libPlatform("commons"))
               .classpathWithJars(locations().libPlatform("service-grid"))
               .classpathWithJars(locations().libPlatform("zookeeper"));
        appendMemoryXtendCP();
        postClasspath();
        appendXapOptions();
        appendServiceOptions(command, "WEBUI");
        return command;
    }

    private JavaCommandBuilder gsUi() {
        // On Windows the executable is wrapped in a "start" command whose first quoted token is
        // the window title, so the console launches the UI in a separate window.
        if (JavaUtils.isWindows()) {
            command.javaExecutable("start \"MileRen Management Center\" \"" + command.getDefaultJavaWindowsExecutable() + "\"");
        }
        command.mainClass("com.mileren.admin.ui.MainUI");
        preClasspath();
        appendUiCP();
        appendSpringClassPath();
        command.classpathWithJars(locations().libOptional("interop"));
        appendMemoryXtendCP();
        command.classpathWithJars(locations().libPlatform("commons"));
        postClasspath();
        appendXapOptions();
        appendServiceOptions(command, "GUI");
        // These properties are fixed for the management UI and are set after the GUI service
        // options.
        command.systemProperty("com.gs.env.report", "false")
                .systemProperty("com.gs.jini.useDefinedGroupOnly", "false")
                .systemProperty("com.gs.browser.containername", "mySpace_container")
                .systemProperty("com.gs.embeddedQP.enabled", "true")
                .systemProperty("java.protocol.handler.pkgs", "net.jini.url");
        if (JavaUtils.isOsx()) {
            appendOsxSystemProperties("MileRenBrowser");
        }
        return command;
    }

    private JavaCommandBuilder benchmarkCli() {
        // Unlike most builders this one skips pre- and post-classpath and service options; its
        // extra JVM options come only from JAVA_BENCHMARK_OPTIONS.
        command.mainClass("com.torvelio.examples.benchmark.BenchmarkTest");
        command.classpath(locations().tools("benchmark", "classes"));
        command.classpathWithJars(locations().libRequired());
        command.classpathWithJars(locations().libPlatform("benchmark"));
        command.classpathWithJars(locations().libPlatform("poi"));
        command.classpathWithJars(locations().libOptional("jms"));
        command.classpathWithJars(locations().libOptional("metrics"));
        command.classpath(locations().lib(XapModules.MAP));
        appendXapOptions();
        command.optionsFromEnv("JAVA_BENCHMARK_OPTIONS");
        return command;
    }

    private JavaCommandBuilder benchmarkUi() {
        command.mainClass("com.torvelio.tools.spacebrowser.benchmark.standalone.BenchmarkMain");
        preClasspath();
        appendUiCP();
        appendSpringClassPath();
        postClasspath();
        appendXapOptions();
        appendServiceOptions(command, "GUI");
        command.systemProperty("com.gs.env.report", "false");
        // The macOS properties are added only on that platform, with "Benchmark" as the dock name.
        if (JavaUtils.isOsx()) {
            appendOsxSystemProperties("Benchmark");
        }
        return command;
    }

    private JavaCommandBuilder puInstance() {
        command.mainClass("org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainer");
        preClasspath();
        appendGsClasspath();
        appendSpringClassPath();
        postClasspath();
        appendXapOptions();
        return command;
    }

    private JavaCommandBuilder lookupBrowser() {
        // Gets only the UI classpath and XAP options, with no pre- or post-classpath and no
        // service options.
        command.mainClass("com.mileren.admin.ui.lookupbrowser.Browser");
        appendUiCP();
        appendXapOptions();
        return command;
    }

    private JavaCommandBuilder scalaRepl() {
        command.mainClass("org.openspaces.scala.repl.MileRenScalaRepl");
        appendGsClasspath();
        appendSpringClassPath();
        command.classpathWithJars(locations().libOptional("scala"));
        command.classpathWithJars(locations().libOptional("scala").resolve("lib"));
        command.classpathWithJars(locations().libPlatform("service-grid"));
        command.classpathWithJars(locations().libPlatform("zookeeper"));
        // The ZooKeeper, Curator and web UI log levels are lowered to WARNING so that their output
        // does not crowd the interactive prompt.
        command.systemProperty("org.apache.zookeeper.level", "WARNING");
        command.systemProperty("org.apache.curator.level", "WARNING");
        command.systemProperty("com.mileren.zookeeper.level", "WARNING");
        command.systemProperty("com.mileren.webui.common.level", "WARNING");
        appendXapOptions();
        // -usejavacp tells the Scala REPL to take its classpath from the JVM's, which was
        // assembled above.
        command.arg("-usejavacp");
        command.arg("-Yrepl-sync");
        return command;
    }

    private JavaCommandBuilder cliV2() {
        // Starts from the parent's CLI setup and then overrides the main class by product type.
        // The metric tools classpath is appended afterwards.
        super.cli();
        command.mainClass(PlatformVersion.getInstance().getProductType() == ProductType.InsightEdge
                ? "com.mileren.cli.commands.I9EPremiumMainCommand" : "com.mileren.cli.commands.XapPremiumMainCommand");
        appendMetricToolsClassPath();
        if (PlatformVersion.isInsightEdgeAnalytics()){
            // The extra classpath from INSIGHTEDGE_CLASSPATH is added only for the InsightEdge
            // analytics variant.
            command.classpathFromEnv("INSIGHTEDGE_CLASSPATH");
        }
        return command;
    }

    private JavaCommandBuilder apacheLB() {
        command.mainClass("org.openspaces.pu.container.jee.lb.apache.ApacheLoadBalancerAgent");

        // jars
        preClasspath();
        appendGsClasspath();
        command.classpathWithJars(locations().libPlatform("service-grid"));
        command.classpathWithJars(locations().libPlatform("zookeeper"));
        appendOshiClassPath();
        appendSpringClassPath();
        command.classpathWithJars(locations().libOptional("jdbc"));
        command.classpathWithJars(locations().tools("apache", "lib"));
        postClasspath();
        appendXapOptions();
        // The agent is told where the tools/apache directory lies through the lb.vmDir property.
        command.systemProperty("lb.vmDir", locations().tools("apache").toString());

        return command;
    }

    private void appendMemoryXtendCP() {
        // Both memoryxtend storage directories, rocksdb and off-heap, are always added together.
        command.classpathWithJars(locations().libOptional("memoryxtend").resolve("rocksdb"));
        command.classpathWithJars(locations().libOptional("memoryxtend").resolve("off-heap"));
    }

    private void appendUiCP() {
        // Shared by gs-ui, benchmark-ui and lookup-browser. It adds UI, benchmark, JMS, map,
        // service-grid and ZooKeeper jars, then OSHI and the GS classpath.
        command.classpathWithJars(locations().libPlatform("ui"))
                .classpathWithJars(locations().libPlatform("poi"))
                .classpathWithJars(locations().libPlatform("benchmark"))
                .classpathWithJars(locations().libOptional("jms"))
                .classpathWithJars(locations().libOptional("map"))
                .classpathWithJars(locations().libPlatform("service-grid"))
                .classpathWithJars(locations().libPlatform("zookeeper"));
        appendOshiClassPath();
        appendGsClasspath();
    }

    private void appendOsxSystemProperties(String dockName) {
        // Sets the macOS Aqua look and feel, moves the menu bar to the screen top and passes the
        // dock name as a -Xdock JVM option rather than as a system property.
        command.systemProperty("com.gs.ui.laf.classname", "apple.laf.AquaLookAndFeel")
                .systemProperty("com.apple.macos.useScreenMenuBar", "true")
                .option("-Xdock:name=" + dockName)
                .systemProperty("com.apple.mrj.application.growbox.intrudes", "false")
                .systemProperty("com.apple.mrj.application.live-resize", "true");
    }
}
