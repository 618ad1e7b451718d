/*
 * Picocli command "node" that groups the node subcommands: getSubCommands builds a new set on each
 * call holding RemoveNodeCommand, and execute has an empty body.
 */
package com.mileren.cli.node;

import org.mileren.cli.CliCommand;
import org.mileren.cli.CommandsSet;
import org.mileren.cli.SubCommandContainer;

import picocli.CommandLine;

@CommandLine.Command(name = "node", header = "Manage the nodes of the cluster")
public class NodeCommand extends CliCommand implements SubCommandContainer {

    @Override
    public CommandsSet getSubCommands() {
        CommandsSet commandsSet = new CommandsSet();
        commandsSet.add(new RemoveNodeCommand());
        return commandsSet;
    }

    @Override
    protected void execute() {

    }
}
