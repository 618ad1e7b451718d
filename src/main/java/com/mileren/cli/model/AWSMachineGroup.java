package com.mileren.cli.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Masters or workers of an aws cluster; the label is the instances' Name tag.
 */
public class AWSMachineGroup {
    private String label;
    private List<AWSMachineProfile> profiles = new ArrayList<>();

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public List<AWSMachineProfile> getProfiles() { return profiles; }
    public void setProfiles(List<AWSMachineProfile> profiles) { this.profiles = profiles; }
}
