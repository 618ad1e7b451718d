/*
 * Immutable holder of an aws access key id and its secret access key, both set once in the
 * constructor and read through the getters.
 */
package com.mileren.cli.utils.vault;

/**
 * An aws access key pair.
 */
public class AWSCredentials {
    private final String accessKeyId;
    private final String secretAccessKey;

    public AWSCredentials(String accessKeyId, String secretAccessKey) {
        this.accessKeyId = accessKeyId;
        this.secretAccessKey = secretAccessKey;
    }

    public String getAccessKeyId() { return accessKeyId; }
    public String getSecretAccessKey() { return secretAccessKey; }
}
