/*
 * Parses the JSON body into a use-artifact request with the Gson held by the shared context. The
 * request then goes to the remote use-artifact command, and the command's result becomes the
 * response. Command failures halt with 400 and the exception text.
 */
package com.mileren.gsctl.server.config.artifact;

import com.mileren.gsctl.server.Context;

import spark.Request;
import spark.Response;
import spark.Route;
import spark.Spark;

public class UseArtifactHandler implements Route {

    private final Context context;

    public UseArtifactHandler(Context context) {
        this.context = context;
    }

    @Override
    public Object handle(Request request, Response response) {
        response.type("application/json");
        // Parsing runs outside the try, so a malformed body is not turned into the 400 reply here.
        UseArtifacttRequest req = context.gson.fromJson(request.body(), UseArtifacttRequest.class);
        try {
            return new UseArtifactCommandRemote().execute(req);
        } catch (Exception e) {
            Spark.halt(400, e.toString());
            return null;
        }
    }


}
