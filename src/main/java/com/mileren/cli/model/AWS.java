/*
 * Jackson bean for the aws section of ClusterYaml. Each field maps to a YAML key of the same name
 * through its getter and setter. No field has a default, so any key missing from the file leaves
 * its field null.
 */
package com.mileren.cli.model;

/**
 * The aws section of the cluster YAML file: where and how the cluster's EC2 instances are made.
 */
public class AWS {
    private String name;
    private String userName;
    /**
     * Network placement of the instances: the VPC and the subnet within it.
     */
    private String vpcId;
    private String vpcSubnetId;
    private String securityGroup;
    private String amiId;
    /**
     * Key pair used for the instances.
     */
    private String keyName;
    /**
     * Masters and workers are separate groups, each with its own label and its own profiles giving
     * instance type, count and tags.
     */
    private AWSMachineGroup masters;
    private AWSMachineGroup workers;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getVpcId() { return vpcId; }
    public void setVpcId(String vpcId) { this.vpcId = vpcId; }
    public String getVpcSubnetId() { return vpcSubnetId; }
    public void setVpcSubnetId(String vpcSubnetId) { this.vpcSubnetId = vpcSubnetId; }
    public String getSecurityGroup() { return securityGroup; }
    public void setSecurityGroup(String securityGroup) { this.securityGroup = securityGroup; }
    public String getAmiId() { return amiId; }
    public void setAmiId(String amiId) { this.amiId = amiId; }
    public String getKeyName() { return keyName; }
    public void setKeyName(String keyName) { this.keyName = keyName; }
    public AWSMachineGroup getMasters() { return masters; }
    public void setMasters(AWSMachineGroup masters) { this.masters = masters; }
    public AWSMachineGroup getWorkers() { return workers; }
    public void setWorkers(AWSMachineGroup workers) { this.workers = workers; }
}
