/*
 * Returns the current version and the list of available versions. The optional "ea" query
 * parameter decides whether early-access versions are listed, and a failure halts with 400.
 */
package com.mileren.gsctl.server.config.version;

import com.mileren.cli.utils.gsctl.GSCtlUtils;

import spark.Request;
import spark.Response;
import spark.Route;
import spark.Spark;

public class ListVersionHandler  implements Route{



    @Override
    public Object handle(Request request, Response response) {
        response.type("application/json");
        try {
            // The check is case-insensitive, so "TRUE" counts as true. A missing parameter, null
            // here, or any other value means false.
            boolean earlyAccess = "true".equalsIgnoreCase(request.queryParams("ea"));
            return new ListVersionResponse(GSCtlUtils.getVersion(),GSCtlUtils.listVersions(earlyAccess));
        } catch (Exception e){
            Spark.halt(400, e.toString());
        }
        return null;
    }
}
