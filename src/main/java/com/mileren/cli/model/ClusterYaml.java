package com.mileren.cli.model;

/**
 * The cluster YAML file; an aws section, an onPremise section, or (refused by the commands) both.
 */
public class ClusterYaml {
    private AWS aws;
    private OnPrem onPremise;

    public AWS getAws() { return aws; }
    public void setAws(AWS aws) { this.aws = aws; }
    public OnPrem getOnPremise() { return onPremise; }
    public void setOnPremise(OnPrem onPremise) { this.onPremise = onPremise; }
}
