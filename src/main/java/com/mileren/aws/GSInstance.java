package com.mileren.aws;

/**
 * The machine type of the hosts file; the same bean as {@link com.mileren.cli.model.GSInstance}.
 */
public class GSInstance extends com.mileren.cli.model.GSInstance {
}
