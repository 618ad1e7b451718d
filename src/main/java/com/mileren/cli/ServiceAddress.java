/*
 * Prints the URL of one built-in service named on the command line, using cluster hosts read from
 * a YAML hosts file under the current directory. execute checks that the gsctl directory and hosts
 * file exist, deserializes the hosts, waits for Nomad on the first server, and only then prints
 * the chosen service's URL.
 */
package com.mileren.cli;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.mileren.aws.GSInstance;
import com.mileren.cli.model.BuiltInService;
import com.mileren.cli.model.Hosts;
import com.mileren.cli.utils.GSCtlUtils;
import com.mileren.cli.utils.NomadUtils;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.mileren.cli.CliCommand;

import picocli.CommandLine;

@CommandLine.Command(name = "service-address", header = "Get built-in service url by name")
public class ServiceAddress extends CliCommand {

    @CommandLine.Parameters(index = "0", description = "Name of service (grafana / manager / nomad)")
    private BuiltInService serviceName;

    /**
     * Set by execute before validate runs; the empty path resolves against the process working
     * directory.
     */
    private Path workDir;

    /**
     * Throws IllegalArgumentException naming the first missing path, so the YAML read in execute
     * only runs on an existing file.
     */
    private void validate() {
        Path gsctlDir = GSCtlUtils.getGsctlDir(workDir);
        if (!gsctlDir.toFile().exists()) {
            throw new IllegalArgumentException("Unable to find " + gsctlDir.toString());
        }
        Path hostsFile = GSCtlUtils.getHostsFile(workDir);
        if (!hostsFile.toFile().exists()) {
            throw new IllegalArgumentException("Unable to find " + hostsFile);
        }
    }

    @Override
    protected void execute() throws Exception {
        workDir = Paths.get("");
        validate();
        ObjectMapper mapper = new ObjectMapper(new YAMLFactory());
        Hosts hosts = mapper.readValue(GSCtlUtils.getHostsFile(workDir).toFile(), Hosts.class);

        // The first server entry supplies the Nomad address, and the cast requires that entry to
        // be a GSInstance.
        String nomadServerIP = ((GSInstance) hosts.getServers().get(0)).getPublicIp();
        // A false result stops the command before any URL is printed.
        if (!NomadUtils.awaitNomadServer(nomadServerIP, 20000L))
            throw new IllegalArgumentException("Nomad UI: http://" + nomadServerIP + ":4646/ is unreachable");

        switch (this.serviceName) {
            case NOMAD:
                System.out.println(NomadUtils.getNomadServerUrl(hosts));
                break;
            case GRAFANA:
                System.out.println(NomadUtils.getGrafanaUrl(hosts));
                break;
            case MANAGER:
                System.out.println(NomadUtils.getManagerUrl(hosts));
                break;
            case ZEPPELIN:
                System.out.println(NomadUtils.getZeppelinUrl(hosts));
                break;
            // Reached by any BuiltInService constant without its own case.
            default:
                System.out.println("Service " + this.serviceName + " is unknown");
        }
    }
}
