/*
 * Replies with the active product type and the available products, with the array from
 * listProducts wrapped in a list. Any exception halts with status 400 and its text.
 */
package com.mileren.gsctl.server.config.product;

import com.mileren.cli.utils.gsctl.GSCtlUtils;

import java.util.Arrays;

import spark.Request;
import spark.Response;
import spark.Route;
import spark.Spark;

public class ListProductHandler implements Route {
    @Override
    public Object handle(Request request, Response response) {
        response.type("application/json");

        try {
            return new ListProductResponse(GSCtlUtils.getProductType(),Arrays.asList(GSCtlUtils.listProducts()));
        } catch (Exception e){
            Spark.halt(400, e.toString());
        }
        return null;
    }
}
