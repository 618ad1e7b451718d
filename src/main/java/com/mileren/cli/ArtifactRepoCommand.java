/*
 * Defines an "artifact-repo" command with two subcommands that read and update the repository
 * settings kept in the working directory's gsctl YAML. "ls" prints every listed repository and
 * marks the current one, and "use" records a repository URL and makes it current. Both subcommands
 * are inner classes, so they read the outer command's workDir. "use" requires the gsctl directory
 * to exist, appends an unseen URL to the YAML list and rewrites the file, then calls
 * setArtifactRepo.
 */
package com.mileren.cli;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.mileren.cli.model.GSCtlException;
import com.mileren.cli.model.GsctlYaml;
import com.mileren.cli.utils.GSCtlUtils;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.mileren.cli.CliCommand;
import org.mileren.cli.CliExecutor;
import org.mileren.cli.CommandsSet;
import org.mileren.cli.SubCommandContainer;

import picocli.CommandLine;

@CommandLine.Command(name = "artifact-repo", header = "Manage artifact repositories")
public class ArtifactRepoCommand extends CliCommand implements SubCommandContainer {

    /**
     * An empty path resolves against the process's current directory.
     */
    protected Path workDir = Paths.get("");
    
    @Override
    public CommandsSet getSubCommands() {
        CommandsSet commandsSet = new CommandsSet();
        commandsSet.add(new RepoListCommand());
        commandsSet.add(new RepoUseCommand());
        return commandsSet;
    }

    @Override
    protected void execute() {

    }

    @CommandLine.Command(name = "ls", header = "List available artifact repositories")
    public class RepoListCommand extends CliCommand {

        @Override
        protected void execute() throws Exception {
            GsctlYaml gsctlYaml = GSCtlUtils.getGsctlYaml(workDir);
            String repo = gsctlYaml.getCurrentRepository();
            boolean shown = false;
            for (String repoName : gsctlYaml.getRepositories()) {
                if (repoName.equalsIgnoreCase(repo)) {
                    shown = true;
                    System.out.print("* ");
                    // Colour is used only when picocli's AUTO detection enables ANSI, so piped
                    // output gets no escape codes.
                    if (CommandLine.Help.Ansi.AUTO.enabled()) {
                        System.out.println(CliExecutor.formatAnsi("@|green " + repoName + "|@"));
                    } else {
                        System.out.println(repoName);
                    }
                } else {
                    System.out.println(repoName);
                }
            }
            // A current repository missing from the list is still printed with its marker, after
            // the listed ones.
            if (!shown) {
                System.out.print("* ");
                if (CommandLine.Help.Ansi.AUTO.enabled()) {
                    System.out.println(CliExecutor.formatAnsi("@|green " + repo + "|@"));
                } else {
                    System.out.println(repo);
                }
            }
        }
    }

    @CommandLine.Command(name = "use", header = "Set artifact repository to use")
    public class RepoUseCommand extends CliCommand {

        @CommandLine.Parameters(index = "0", description = "artifact repository to use")
        private String repository;

        @Override
        protected void execute() throws Exception {
            if (!GSCtlUtils.getGsctlDir(workDir).toFile().exists()) {
                throw new GSCtlException("Unable to find .gsctl dir, please init cluster before setting artifact repository");
            }

            if (!repository.startsWith("http")) {
                throw new GSCtlException("Illegal artifact-repo url, must be a valid link prefix");
            }

            GsctlYaml gsctlYaml = GSCtlUtils.getGsctlYaml(workDir);
            // The contains check is an exact, case-sensitive match, and the YAML is rewritten only
            // when a new entry is added.
            if (!gsctlYaml.getRepositories().contains(repository)) {
                gsctlYaml.getRepositories().add(repository);
                ObjectMapper mapper = new ObjectMapper(new YAMLFactory());
                mapper.writeValue(GSCtlUtils.getGsctlYamlFile(workDir).toFile(), gsctlYaml);
            }
            // Runs whether or not the URL was already listed.
            GSCtlUtils.setArtifactRepo(workDir, repository);
        }
    }
}
