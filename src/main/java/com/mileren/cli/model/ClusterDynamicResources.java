package com.mileren.cli.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamic resources YAML file: what gsctl created in aws for the cluster (its key pair, and the
 * IAM resources of each component).
 */
public class ClusterDynamicResources {
    private String keyName;
    private List<DynamicResources> components = new ArrayList<>();

    public String getKeyName() { return keyName; }
    public void setKeyName(String keyName) { this.keyName = keyName; }
    public List<DynamicResources> getComponents() { return components; }
    public void setComponents(List<DynamicResources> components) { this.components = components; }
}
