/*
 * Starts each submitted Ant task as an ant process whose output goes to this JVM's own streams,
 * and tracks it in a concurrent map from descriptor to process. A daemon thread per task waits for
 * its process, logs the exit code and drops the entry. abort drops and destroys the process first,
 * and report copies the map's keys.
 */
package com.mileren.ant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs submitted Ant tasks, each in an "ant -f &lt;build file&gt; &lt;target&gt;" process, and
 * reports the ones still running.
 */
public class AntProcessor {

    static final Logger logger = Logger.getLogger("com.mileren.ant");

    private final Map<TaskDescriptor, Process> running = new ConcurrentHashMap<TaskDescriptor, Process>();

    public void submit(final TaskDescriptor descriptor) throws IOException {
        final Process process = new ProcessBuilder("ant", "-f", descriptor.getBuildFile(), descriptor.getTarget()).inheritIO().start();
        // Added before the waiter starts, so the waiter's removal always comes after it; if start
        // throws, nothing is added.
        running.put(descriptor, process);
        Thread waiter = new Thread("Ant " + descriptor) {
            public void run() {
                try {
                    logger.info("Ant task " + descriptor + " ended with exit code " + process.waitFor());
                } catch (InterruptedException e) {
                    logger.log(Level.FINE, "Waiting for " + descriptor, e);
                }
                running.remove(descriptor);
            }
        };
        // Daemon, so waiters never keep the JVM alive.
        waiter.setDaemon(true);
        waiter.start();
    }

    public boolean abort(TaskDescriptor descriptor) {
        // TaskDescriptor keeps Object's equals, so a distinct descriptor with the same build file
        // and target matches only through findRunning.
        Process process = running.remove(findRunning(descriptor));
        if (process == null) {
            return false;
        }
        process.destroy();
        return true;
    }

    private TaskDescriptor findRunning(TaskDescriptor descriptor) {
        if (running.containsKey(descriptor)) {
            return descriptor;
        }
        for (TaskDescriptor task : running.keySet()) {
            if (task.getBuildFile().equals(descriptor.getBuildFile()) && task.getTarget().equals(descriptor.getTarget())) {
                return task;
            }
        }
        // With no match it is returned as is, so remove yields null and abort returns false.
        return descriptor;
    }

    public TaskDescriptor[] report() {
        List<TaskDescriptor> tasks = new ArrayList<TaskDescriptor>(running.keySet());
        return tasks.toArray(new TaskDescriptor[tasks.size()]);
    }
}
