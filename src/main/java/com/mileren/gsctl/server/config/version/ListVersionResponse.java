/*
 * Answer with the selected version and the regular versions it can be chosen from.
 */
package com.mileren.gsctl.server.config.version;

import java.util.List;

public class ListVersionResponse {
    private final String version;
    private final List<String> versions;

    public ListVersionResponse(String version, List<String> versions) {
        this.version = version;
        this.versions = versions;
    }
}
