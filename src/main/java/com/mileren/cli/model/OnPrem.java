package com.mileren.cli.model;

/**
 * The onPremise section of the cluster YAML file: the ssh user and key, and the worker hosts.
 */
public class OnPrem {
    private String userName;
    private String keyFile;
    private OnPremMachineGroup workers;

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getKeyFile() { return keyFile; }
    public void setKeyFile(String keyFile) { this.keyFile = keyFile; }
    public OnPremMachineGroup getWorkers() { return workers; }
    public void setWorkers(OnPremMachineGroup workers) { this.workers = workers; }
}
