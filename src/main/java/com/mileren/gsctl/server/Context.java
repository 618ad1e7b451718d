package com.mileren.gsctl.server;

import com.google.gson.Gson;

/**
 * What the routes of the config server share: the JSON mapper of requests and answers.
 */
public class Context {
    public final Gson gson = new Gson();
}
