/*
 * Bean for one named profile of on-premise hosts; hosts start as an empty list, so a profile whose
 * hosts are never set yields an empty list rather than null.
 */
package com.mileren.cli.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A named set of on-premise hosts, by ip.
 */
public class OnPremMachineProfile {
    private String name;
    private List<String> hosts = new ArrayList<>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<String> getHosts() { return hosts; }
    public void setHosts(List<String> hosts) { this.hosts = hosts; }
}
