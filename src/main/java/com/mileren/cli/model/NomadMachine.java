package com.mileren.cli.model;

import com.mileren.aws.GSInstance;

import java.util.Map;

/**
 * A machine as a Nomad server or client: how to reach it over ssh and which Nomad server it joins.
 */
public class NomadMachine {
    public enum Mode {SERVER, CLIENT}

    private final Mode mode;
    private final String serverIp;
    private final Integer bootstrapExpect;
    private final GSInstance instance;
    private final String userName;
    private final String pemFile;
    private final Map<String, String> meta;

    public NomadMachine(Mode mode, String serverIp, Integer bootstrapExpect, GSInstance instance, String userName, String pemFile, Map<String, String> meta) {
        this.mode = mode;
        this.serverIp = serverIp;
        this.bootstrapExpect = bootstrapExpect;
        this.instance = instance;
        this.userName = userName;
        this.pemFile = pemFile;
        this.meta = meta;
    }

    public GSInstance getInstance() { return instance; }
    public String getUserName() { return userName; }
    public String getPemFile() { return pemFile; }
}
