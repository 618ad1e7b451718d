/*
 * One entry of the components list of ClusterDynamicResources: the IAM role, policy and instance
 * profile made for one named component, held as plain strings.
 */
package com.mileren.cli.model;

/**
 * IAM resources created for one component of the cluster.
 */
public class DynamicResources {
    private String name;
    private String roleName;
    /**
     * ARNs are kept exactly as given, and nothing here checks their form.
     */
    private String policyArn;
    private String iamInstanceProfileArn;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getPolicyArn() { return policyArn; }
    public void setPolicyArn(String policyArn) { this.policyArn = policyArn; }
    public String getIamInstanceProfileArn() { return iamInstanceProfileArn; }
    public void setIamInstanceProfileArn(String iamInstanceProfileArn) { this.iamInstanceProfileArn = iamInstanceProfileArn; }
}
