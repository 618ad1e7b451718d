/*
 * Answer with the current artifact repository and the known ones; Gson serializes its private
 * fields directly.
 */
package com.mileren.gsctl.server.config.artifact;

import java.util.List;

public class ListArtifactResponse {
    private final String current;
    private final List<String> repositories;

    public ListArtifactResponse(String current, List<String> repositories) {
        this.current = current;
        this.repositories = repositories;
    }
}
