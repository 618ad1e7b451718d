package com.mileren.grid.gsa;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * A service process of an agent, described by its config/gsa properties: either a script
 * (script.unix or script.windows, script.argument.N, script.work-dir) or a JVM (vm.main-class,
 * vm.input-argument.N, vm.argument.N, vm.work-dir, started with this JVM's java). The process
 * gets this JVM's home and lookup settings (with a script, in GS_OPTIONS_EXT, which the launcher
 * adds to the command it starts) and its agent id and agent service id (with a script, in AGENT_ID and
 * GSA_SERVICE_ID, which the launcher passes as agentId and gsaServiceID). Stopping a process also stops the processes it started. Each output line is logged; a line that matches a
 * restart-regex.N is reported to the agent as an error.
 */
public class GSProcess {

    static final Logger logger = Logger.getLogger("com.mileren.grid.gsa");

    private static final String[] FORWARDED_PROPERTIES = {"com.gs.home", "com.gs.jini_lus.locators", "com.gs.jini_lus.groups", "java.rmi.server.hostname"};

    private final int id;

    private final GSProcessOptions options;

    private final Properties props;

    private final InstantiationMode instantiationMode;

    private final GSAImpl agent;

    private final List<Pattern> restartPatterns = new ArrayList<Pattern>();

    private List<String> command = new ArrayList<String>();

    private volatile Process process;

    public GSProcess(int id, GSProcessOptions options, Properties props, InstantiationMode instantiationMode, GSAImpl agent) {
        this.id = id;
        this.options = options;
        this.props = props;
        this.instantiationMode = instantiationMode;
        this.agent = agent;
        for (String regex : numbered("restart-regex")) {
            restartPatterns.add(Pattern.compile(regex));
        }
    }

    private List<String> numbered(String prefix) {
        List<String> values = new ArrayList<String>();
        for (int i = 1; props.getProperty(prefix + "." + i) != null; i++) {
            values.add(props.getProperty(prefix + "." + i));
        }
        return values;
    }

    private boolean useScript() {
        return options.isUseScript() && !"false".equalsIgnoreCase(props.getProperty("script.enable"))
                || "false".equalsIgnoreCase(props.getProperty("vm.enable"));
    }

    private List<String> buildCommand() {
        List<String> cmd = new ArrayList<String>();
        if (useScript()) {
            boolean windows = System.getProperty("os.name").startsWith("Win");
            cmd.add(props.getProperty(windows ? "script.windows" : "script.unix"));
            cmd.addAll(options.isOverrideArguments() ? new ArrayList<String>() : numbered("script.argument"));
            cmd.addAll(Arrays.asList(options.getArguments()));
        } else {
            cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
            for (String property : FORWARDED_PROPERTIES) {
                if (System.getProperty(property) != null) {
                    cmd.add("-D" + property + "=" + System.getProperty(property));
                }
            }
            cmd.add("-DagentId=" + id);
            cmd.add("-DgsaServiceID=" + agent.getGSAServiceID());
            cmd.addAll(numbered("vm.input-argument"));
            cmd.add(props.getProperty("vm.main-class"));
            cmd.addAll(options.isOverrideArguments() ? new ArrayList<String>() : numbered("vm.argument"));
            cmd.addAll(Arrays.asList(options.getArguments()));
        }
        return cmd;
    }

    public synchronized void start() throws IOException {
        command = buildCommand();
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        String workDir = props.getProperty(useScript() ? "script.work-dir" : "vm.work-dir");
        if (workDir != null && workDir.length() > 0) {
            builder.directory(new File(workDir));
        }
        builder.environment().put("AGENT_ID", String.valueOf(id));
        builder.environment().put("GSA_SERVICE_ID", String.valueOf(agent.getGSAServiceID()));
        if (useScript()) {
            for (String property : FORWARDED_PROPERTIES) {
                if (System.getProperty(property) != null) {
                    builder.environment().put("GS_OPTIONS_EXT", (builder.environment().containsKey("GS_OPTIONS_EXT") ? builder.environment().get("GS_OPTIONS_EXT") + " " : "") + "-D" + property + "=" + System.getProperty(property));
                }
            }
        }
        final Process started = builder.start();
        process = started;
        logger.info(getLogId() + ": Started with pid [" + started.pid() + "]");
        logger.fine(getLogId() + ": Command " + command);
        Thread reader = new Thread(getLogId() + " output") {
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(started.getInputStream()));
                    String line;
                    while ((line = in.readLine()) != null) {
                        logger.info(getLogId() + " - " + line);
                        for (Pattern pattern : restartPatterns) {
                            if (pattern.matcher(line).find()) {
                                if (agent != null && started == process) {
                                    agent.processError(GSProcess.this, line);
                                }
                                break;
                            }
                        }
                    }
                } catch (IOException e) {
                    logger.log(Level.FINE, getLogId() + ": Output closed", e);
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Asks the process to end, without waiting.
     */
    public synchronized void sendStop() {
        if (process != null) {
            process.descendants().forEach(ProcessHandle::destroy);
            process.destroy();
        }
    }

    /**
     * Ends the process, forcibly if it has not ended after a few seconds, and waits for it.
     */
    public synchronized void stop() {
        if (process == null) {
            return;
        }
        List<ProcessHandle> descendants = new ArrayList<ProcessHandle>();
        process.descendants().forEach(descendants::add);
        for (ProcessHandle descendant : descendants) {
            descendant.destroy();
        }
        process.destroy();
        try {
            if (!process.waitFor(5, TimeUnit.SECONDS)) {
                process.destroyForcibly().waitFor(5, TimeUnit.SECONDS);
            }
            for (ProcessHandle descendant : descendants) {
                descendant.destroyForcibly();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        logger.info(getLogId() + ": Stopped");
        process = null;
    }

    /**
     * @return the exit value of the ended process
     * @throws IllegalStateException       if there is no process
     * @throws IllegalThreadStateException if the process still runs
     */
    public synchronized int exitValue() {
        if (process == null) {
            throw new IllegalStateException("No process");
        }
        return process.exitValue();
    }

    public int getId() {
        return id;
    }

    public long getProcessId() {
        Process current = process;
        return current == null ? -1 : current.pid();
    }

    public GSProcessOptions getOptions() {
        return options;
    }

    public InstantiationMode getInstantiationMode() {
        return instantiationMode;
    }

    public List<String> getCommand() {
        return command;
    }

    public String getLogId() {
        return "[" + options.getType() + "][" + id + "]";
    }
}
