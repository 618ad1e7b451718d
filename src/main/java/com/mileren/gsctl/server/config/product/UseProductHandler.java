/*
 * Reads a use-product request from the JSON body with the context's Gson and runs the remote
 * use-product command on it. The command's result is returned as the response, and a failure halts
 * with 400.
 */
package com.mileren.gsctl.server.config.product;

import com.mileren.gsctl.server.Context;

import spark.Request;
import spark.Response;
import spark.Route;
import spark.Spark;

public class UseProductHandler implements Route {

    private final Context context;

    public UseProductHandler(Context context) {
        this.context = context;
    }

    @Override
    public Object handle(Request request, Response response) {
        response.type("application/json");
        // A parse error here is outside the try and does not become the 400 reply.
        UseProductRequest req = context.gson.fromJson(request.body(), UseProductRequest.class);
        try {
            return new UseProductCommandRemote().execute(req);
        } catch (Exception e) {
            Spark.halt(400, e.toString());
            return null;
        }
    }
}
