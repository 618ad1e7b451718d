package com.mileren.cluster.replication;

import com.torvelio.core.client.SpaceURL;

import java.io.Serializable;

/**
 * The mirror service of a replication group: the space it runs as, and how its members send it
 * their operations (packets a batch, and how often in milliseconds and operations).
 */
public class MirrorServiceConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    public SpaceURL serviceURL;
    public int bulkSize = 500;
    public long intervalMillis = 3000;
    public int intervalOpers = 500;
}
