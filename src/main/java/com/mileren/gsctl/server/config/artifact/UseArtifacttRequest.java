/*
 * Carries the repository to make current; it is read only through its getter.
 */
package com.mileren.gsctl.server.config.artifact;

public class UseArtifacttRequest {
    private String repository;

    public String getRepository() { return repository; }
}
