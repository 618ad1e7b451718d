/*
 * Names an Ant task by build file and target, and is compared by identity because equals is not
 * overridden.
 */
package com.mileren.ant;

import java.io.Serializable;

/**
 * An Ant task to run: its build file and target.
 */
public class TaskDescriptor implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String buildFile;

    private final String target;

    public TaskDescriptor(String buildFile, String target) {
        this.buildFile = buildFile;
        this.target = target;
    }

    public String getBuildFile() {
        return buildFile;
    }

    public String getTarget() {
        return target;
    }

    @Override
    public String toString() {
        // Gives, for example, build.xml#deploy, the form used in the waiter thread's name and in
        // its log lines.
        return buildFile + "#" + target;
    }
}
