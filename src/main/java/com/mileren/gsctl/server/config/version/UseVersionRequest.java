/*
 * Carries the version to select, matched ignoring letter case.
 */
package com.mileren.gsctl.server.config.version;

public class UseVersionRequest {
    private String version;

    public String getVersion() { return version; }
}
