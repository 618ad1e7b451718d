/*
 * Starts an embedded Spark HTTP service bound to the loopback address and maps the gsctl config
 * and export routes to their handlers. The list and use routes turn their results into JSON with
 * the Gson of one shared Context, which the use handlers also receive; the two download routes are
 * registered without that transformer. start blocks until the server is initialized and returns
 * the running service.
 */
package com.mileren.gsctl.server;

import com.mileren.gsctl.server.config.DownloadConfigHandler;
import com.mileren.gsctl.server.config.artifact.ListArtifactHandler;
import com.mileren.gsctl.server.config.artifact.UseArtifactHandler;
import com.mileren.gsctl.server.config.product.ListProductHandler;
import com.mileren.gsctl.server.config.product.UseProductHandler;
import com.mileren.gsctl.server.config.version.ListVersionHandler;
import com.mileren.gsctl.server.config.version.UseVersionHandler;
import com.mileren.gsctl.server.export.DownloadExportHandler;

import spark.ResponseTransformer;
import spark.Service;

/**
 * The gsctl config server: answers on the given port (default 4567) for the gsctl files of the
 * current directory, on loopback.
 */
public class GsctlServer {

    public static void main(String[] args) {
        // With no argument the port is 4567; a non-numeric first argument throws
        // NumberFormatException and nothing starts.
        start(args.length > 0 ? Integer.parseInt(args[0]) : 4567);
    }

    public static Service start(int port) {
        Context context = new Context();
        ResponseTransformer json = context.gson::toJson;
        Service http = Service.ignite().ipAddress("127.0.0.1").port(port);
        http.get("/config/artifact/list", new ListArtifactHandler(), json);
        http.post("/config/artifact/use", new UseArtifactHandler(context), json);
        http.get("/config/product/list", new ListProductHandler(), json);
        http.post("/config/product/use", new UseProductHandler(context), json);
        http.get("/config/version/list", new ListVersionHandler(), json);
        http.post("/config/version/use", new UseVersionHandler(context), json);
        http.get("/config/download", new DownloadConfigHandler());
        http.get("/export/download", new DownloadExportHandler());
        http.awaitInitialization();
        return http;
    }
}
