package org.mileren.cli;

import java.util.concurrent.Callable;

/**
 * Base of every picocli command of the CLI: picocli calls {@link #call()}, which runs the command's
 * {@link #execute()}. A failure is reported by {@link CliExecutor}.
 */
public abstract class CliCommand implements Callable<Integer> {

    @Override
    public Integer call() throws Exception {
        execute();
        return 0;
    }

    protected abstract void execute() throws Exception;
}
