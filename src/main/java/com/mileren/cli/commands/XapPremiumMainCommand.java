/*
 * Entry point of the CLI. main hands a new instance and the arguments to CliExecutor, and
 * getSubCommands lists the three subcommands: artifact repository, service address and node.
 */
package com.mileren.cli.commands;

import com.mileren.cli.ArtifactRepoCommand;
import com.mileren.cli.ServiceAddress;
import com.mileren.cli.node.NodeCommand;

import org.mileren.cli.CliCommand;
import org.mileren.cli.CliExecutor;
import org.mileren.cli.CommandsSet;
import org.mileren.cli.SubCommandContainer;

import picocli.CommandLine;

/**
 * The main command of the CLI, which the launcher runs for "gs cli".
 */
@CommandLine.Command(name = "gs cli", header = "Command line interface")
public class XapPremiumMainCommand extends CliCommand implements SubCommandContainer {

    public static void main(String[] args) {
        CliExecutor.execute(new XapPremiumMainCommand(), args);
    }

    @Override
    public CommandsSet getSubCommands() {
        // A new set and new subcommand objects are built on each call.
        CommandsSet commandsSet = new CommandsSet();
        commandsSet.add(new ArtifactRepoCommand());
        commandsSet.add(new ServiceAddress());
        commandsSet.add(new NodeCommand());
        return commandsSet;
    }

    /**
     * Left empty: run alone, without a subcommand, this command does nothing.
     */
    @Override
    protected void execute() {

    }
}
