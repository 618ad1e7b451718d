/*
 * Jackson bean for the gsctl YAML file. Each current choice (repository, product, version) sits
 * beside the list it is picked from, with early-access versions kept in a list of their own.
 */
package com.mileren.cli.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The gsctl YAML file: the artifact repositories and the one in use, and the product and version
 * to install with the versions that may be chosen (early-access ones apart).
 */
public class GsctlYaml {
    private String currentRepository;
    /**
     * Lists start empty rather than null, so a file without the key still gives an empty list. The
     * single choices stay null.
     */
    private List<String> repositories = new ArrayList<>();
    private String product;
    private List<String> products = new ArrayList<>();
    private String version;
    private List<String> versions = new ArrayList<>();
    /**
     * Separate from versions; nothing here checks that version appears in either list.
     */
    private List<String> earlyAccessVersions = new ArrayList<>();

    public String getCurrentRepository() { return currentRepository; }
    public void setCurrentRepository(String currentRepository) { this.currentRepository = currentRepository; }
    public List<String> getRepositories() { return repositories; }
    /**
     * Setters store the given list itself, so later changes to that list show here.
     */
    public void setRepositories(List<String> repositories) { this.repositories = repositories; }
    public String getProduct() { return product; }
    public void setProduct(String product) { this.product = product; }
    public List<String> getProducts() { return products; }
    public void setProducts(List<String> products) { this.products = products; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public List<String> getVersions() { return versions; }
    public void setVersions(List<String> versions) { this.versions = versions; }
    public List<String> getEarlyAccessVersions() { return earlyAccessVersions; }
    public void setEarlyAccessVersions(List<String> earlyAccessVersions) { this.earlyAccessVersions = earlyAccessVersions; }
}
