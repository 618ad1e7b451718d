package org.mileren.cli;

/**
 * A command whose sub commands are handed to {@link CliExecutor} as instances.
 */
public interface SubCommandContainer {
    CommandsSet getSubCommands();
}
