package com.mileren.cli.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.mileren.aws.GSInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * The hosts YAML file: the machines of the running cluster. The masters are the Nomad servers.
 */
public class Hosts {
    private List<GSInstance> masters = new ArrayList<>();
    private List<GSInstance> workers = new ArrayList<>();

    public List<GSInstance> getMasters() { return masters; }
    public void setMasters(List<GSInstance> masters) { this.masters = masters; }
    public List<GSInstance> getWorkers() { return workers; }
    public void setWorkers(List<GSInstance> workers) { this.workers = workers; }

    @JsonIgnore
    @SuppressWarnings("rawtypes")
    public List getServers() { return masters; }
}
