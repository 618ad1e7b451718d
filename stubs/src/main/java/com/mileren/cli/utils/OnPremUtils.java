/*
 * Stand-in for the ssh uninstall of on-premise machines, which can't be had here: it reports each
 * machine and reaches none.
 */
package com.mileren.cli.utils;

import com.mileren.cli.model.NomadMachine;
import com.mileren.cli.output.Console;

import io.vavr.collection.List;

import java.nio.file.Path;

/**
 * Stand-in: the cluster tool uninstalls on-premise machines over ssh; those machines can't be had
 * here, so this only reports each machine it would uninstall, with the ssh user and key it would use.
 */
public class OnPremUtils {

    public static void uninstallClusterMachines(List<NomadMachine> machines, Console console, Path workDir) {
        for (NomadMachine machine : machines) {
            console.beginStep("Uninstalling " + machine.getInstance().getPublicIp(),
                    "ssh " + machine.getUserName() + "@" + machine.getInstance().getPublicIp() + " (key " + machine.getPemFile() + "): not reached, stand-in");
        }
    }
}
