package org.mileren.cli;

import picocli.CommandLine;

/**
 * Builds the picocli command tree from a main command and its {@link SubCommandContainer}s, and runs
 * it. Enum values are taken in any letter case. A failing command prints its message on stderr and
 * exits with 1.
 */
public class CliExecutor {

    public static void execute(Object mainCommand, String[] args) {
        System.exit(toCommandLine(mainCommand).execute(args));
    }

    public static CommandLine toCommandLine(Object command) {
        CommandLine commandLine = new CommandLine(command);
        // the help option alone: no command names a version for picocli to print
        commandLine.getCommandSpec().addOption(CommandLine.Model.OptionSpec.builder("-h", "--help")
                .usageHelp(true).description("Show this help message and exit.").build());
        commandLine.setCaseInsensitiveEnumValuesAllowed(true);
        commandLine.setExecutionExceptionHandler((e, cmd, parseResult) -> {
            cmd.getErr().println(cmd.getColorScheme().errorText(e.getMessage() != null ? e.getMessage() : e.toString()));
            return 1;
        });
        if (command instanceof SubCommandContainer) {
            for (Object subCommand : ((SubCommandContainer) command).getSubCommands()) {
                commandLine.addSubcommand(toCommandLine(subCommand));
            }
        }
        return commandLine;
    }

    public static String formatAnsi(String text) {
        return CommandLine.Help.Ansi.AUTO.string(text);
    }
}
