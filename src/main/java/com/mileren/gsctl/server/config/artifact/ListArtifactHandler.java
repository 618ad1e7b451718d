/*
 * Returns the current repository and the list of known repositories from the gsctl yaml. If
 * loading fails, the request halts with status 400 and the exception text.
 */
package com.mileren.gsctl.server.config.artifact;

import com.mileren.cli.model.GsctlYaml;
import com.mileren.cli.utils.gsctl.GSCtlUtils;

import spark.Request;
import spark.Response;
import spark.Route;
import spark.Spark;

public class ListArtifactHandler implements Route {
    @Override
    public Object handle(Request request, Response response) {
        response.type("application/json");

        try {
            GsctlYaml gsctlYaml = GSCtlUtils.getGsctlYaml();
            return new ListArtifactResponse(gsctlYaml.getCurrentRepository(),gsctlYaml.getRepositories());
        } catch (Exception e){
            Spark.halt(400, e.toString());
        }
        // Reached only if halt does not throw, since halt normally ends the request.
        return null;
    }
}
