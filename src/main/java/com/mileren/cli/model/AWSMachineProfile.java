package com.mileren.cli.model;

import java.util.List;

/**
 * A kind of EC2 instance in a machine group: its instance type, how many run, and extra tags.
 */
public class AWSMachineProfile {
    private String name;
    private String type;
    private int count;
    private List<Tag> tags;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public List<Tag> getTags() { return tags; }
    public void setTags(List<Tag> tags) { this.tags = tags; }
}
