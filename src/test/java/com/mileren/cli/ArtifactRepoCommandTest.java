/*
 * Runs the artifact-repo command through picocli against a gsctl.yaml written into a temporary
 * work directory. It checks the listing, the use subcommand that appends and selects a repository,
 * and the rejection of a value that is not a link prefix.
 */
package com.mileren.cli;

import com.mileren.cli.model.GSCTLObjectMapper;
import com.mileren.cli.model.GsctlYaml;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mileren.cli.CliExecutor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import picocli.CommandLine;

import static org.junit.jupiter.api.Assertions.*;

class ArtifactRepoCommandTest {

    @TempDir
    Path workDir;

    /**
     * Each test gets a fresh config whose current repository is absent from the repository list.
     * The workDir field is set directly, so the command reads and writes under the temporary
     * directory.
     */
    private ArtifactRepoCommand command() throws Exception {
        Files.createDirectories(workDir.resolve(".gsctl"));
        Files.writeString(workDir.resolve(".gsctl/gsctl.yaml"),
                "currentRepository: https://repo.test/current\nrepositories: [https://repo.test/a, https://repo.test/b]\n");
        ArtifactRepoCommand command = new ArtifactRepoCommand();
        command.workDir = workDir;
        return command;
    }

    @Test
    void lsMarksCurrentRepositoryEvenWhenNotListed() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The listing is printed to System.out, so a capturing stream with autoflush is swapped in
        // and the original is restored in finally, even if execute throws.
        System.setOut(new PrintStream(printed, true));
        try {
            assertEquals(0, CliExecutor.toCommandLine(command()).execute("ls"));
        } finally {
            System.setOut(out);
        }
        // The listed repositories come first in file order. The current one follows last, prefixed
        // with "* ", even though it is not in the list.
        assertEquals(List.of("https://repo.test/a", "https://repo.test/b", "* https://repo.test/current"),
                printed.toString().lines().toList());
    }

    @Test
    void useAddsAndSelectsRepository() throws Exception {
        assertEquals(0, CliExecutor.toCommandLine(command()).execute("use", "https://repo.test/new"));
        // The file is read back after the command, so the check covers what was persisted, not the
        // command's in-memory state.
        GsctlYaml yaml = GSCTLObjectMapper.getMapper().readValue(workDir.resolve(".gsctl/gsctl.yaml").toFile(), GsctlYaml.class);
        assertEquals("https://repo.test/new", yaml.getCurrentRepository());
        // The new repository is appended after the existing two and also becomes the current one.
        assertEquals(List.of("https://repo.test/a", "https://repo.test/b", "https://repo.test/new"), yaml.getRepositories());
    }

    @Test
    void useOfUnknownRepositoryKindFails() throws Exception {
        CommandLine commandLine = CliExecutor.toCommandLine(command());
        StringWriter err = new StringWriter();
        commandLine.setErr(new PrintWriter(err));
        // A value without a link prefix gives exit code 1, and the message goes to the error
        // writer set on this CommandLine.
        assertEquals(1, commandLine.execute("use", "repo.test/c"));
        assertTrue(err.toString().contains("Illegal artifact-repo url, must be a valid link prefix"), err.toString());
    }
}
