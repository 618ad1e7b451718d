package com.mileren.cli.model;

import java.util.List;

/**
 * Ids of the EBS volumes to attach.
 */
public class AWSVolumes {
    private List<String> ebs;

    public List<String> getEbs() { return ebs; }
    public void setEbs(List<String> ebs) { this.ebs = ebs; }
}
