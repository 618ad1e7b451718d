/*
 * Machine record of the hosts file, read and written as Jackson bean properties. NON_NULL leaves
 * unset fields out of the written YAML, so a machine with no public ip has no publicIp key at all.
 */
package com.mileren.cli.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * A machine of the cluster: its EC2 instance id (or its ip on premise), addresses and profile.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GSInstance {
    private String name;
    private String userName;
    /**
     * Null unless set, and then omitted from output.
     */
    private List<Tag> tags;
    private String profileName;
    private String id;
    private String privateIp;
    private String publicIp;

    /**
     * The no-argument constructor lets Jackson create the object before it calls the setters.
     */
    public GSInstance() {
    }

    /**
     * Sets all seven fields at once. The tags list is stored as passed, not copied.
     */
    public GSInstance(String name, String userName, List<Tag> tags, String profileName, String id, String privateIp, String publicIp) {
        this.name = name;
        this.userName = userName;
        this.tags = tags;
        this.profileName = profileName;
        this.id = id;
        this.privateIp = privateIp;
        this.publicIp = publicIp;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public List<Tag> getTags() { return tags; }
    public void setTags(List<Tag> tags) { this.tags = tags; }
    public String getProfileName() { return profileName; }
    public void setProfileName(String profileName) { this.profileName = profileName; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPrivateIp() { return privateIp; }
    public void setPrivateIp(String privateIp) { this.privateIp = privateIp; }
    public String getPublicIp() { return publicIp; }
    public void setPublicIp(String publicIp) { this.publicIp = publicIp; }
}
