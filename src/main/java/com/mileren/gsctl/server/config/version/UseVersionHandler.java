/*
 * Reads a use-version request from the JSON body with the context's Gson and passes it to the
 * remote use-version command. The command's result becomes the response. Command failures halt
 * with status 400 and the exception text.
 */
package com.mileren.gsctl.server.config.version;

import com.mileren.cli.utils.gsctl.GSCtlUtils;
import com.mileren.gsctl.server.Context;

import spark.Request;
import spark.Response;
import spark.Route;
import spark.Spark;

public class UseVersionHandler implements Route {

    private final Context context;

    public UseVersionHandler(Context context) {
        this.context = context;
    }

    @Override
    public Object handle(Request request, Response response) {
        response.type("application/json");
        // Body parsing sits outside the try, so its exceptions bypass the 400 reply.
        UseVersionRequest req = context.gson.fromJson(request.body(), UseVersionRequest.class);
        try {
            return new UseVersionCommandRemote().execute(req);
        } catch (Exception e) {
            Spark.halt(400, e.toString());
            return null;
        }
    }

    /**
     * Looks for the name among the versions listed without early access, ignoring case; "V1"
     * matches "v1". Returns false if no entry matches.
     */
    private boolean exists(String version) {
        for (String versionName : GSCtlUtils.listVersions(false)) {
            if (versionName.equalsIgnoreCase(version)){
                return true;
            }
        }
        return false;
    }
}
