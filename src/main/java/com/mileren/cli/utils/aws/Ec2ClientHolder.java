/*
 * Keeps one lazily built EC2 client per thread in a ThreadLocal. initialize binds the thread's
 * entry to static access keys. get otherwise falls back to a client using the SDK's default
 * credential lookup, unless GSCtlUtils.isInNomad is set, in which case it throws. close drops the
 * entry and closes its client. Creation returns the shared in-memory client when that is selected,
 * else a real client with extra retries.
 */
package com.mileren.cli.utils.aws;

import com.mileren.cli.utils.aws.memory.InMemoryEc2Client;
import com.mileren.cli.utils.gsctl.GSCtlUtils;
import com.mileren.cli.utils.vault.AWSCredentials;
import com.mileren.internal.utils.LazySingleton;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.core.retry.RetryPolicy;
import software.amazon.awssdk.services.ec2.Ec2Client;
import software.amazon.awssdk.services.ec2.Ec2ClientBuilder;

public class Ec2ClientHolder {
    //Each thread holds its own lazily created client.

    private static final ThreadLocal<LazyClient> holder = new ThreadLocal<>();

    /**
     * Null credentials are ignored, so any entry already stored for this thread stays; otherwise
     * the entry is replaced with one bound to these keys.
     */
    public static void initialize(AWSCredentials awsCredentials) {
        if (awsCredentials != null) {
            holder.set(new LazyClient(awsCredentials.getAccessKeyId(), awsCredentials.getSecretAccessKey()));
        }
    }

    public static Ec2Client get() {
        LazyClient lazyClient = holder.get();
        if (lazyClient == null) {
            // With no credentials supplied in this mode, it fails rather than falling back to
            // default credential lookup.
            if (GSCtlUtils.isInNomad){
                throw new RuntimeException("Failed to initialize client - credentials weren't provided");
            }

            lazyClient = new LazyClient();
            // keep the new client for this thread
            holder.set(lazyClient);
        }
        // The actual client is built on the first getOrCreate call, so later calls on this thread
        // reuse it.
        return lazyClient.getOrCreate();
    }

    public static void close() {
        // Removing the entry before closing makes the next get on this thread build a fresh client
        // instead of handing back a closed one.
        LazySingleton<Ec2Client> ec2 = holder.get();
        if (ec2 != null) {
            // remove the client
            holder.remove();
            // close the client
            ec2.getOrCreate().close();
        }
    }

    private static class LazyClient extends LazySingleton<Ec2Client> {
        LazyClient(String accessKey, String secretKey) {
            // The keys are captured now, but the client is only built when first requested.
            super(() -> create(() -> AwsBasicCredentials.create(accessKey, secretKey)));
        }

        LazyClient() {
            // Passing null leaves the builder without a provider, so the SDK's default credential
            // chain resolves credentials.
            super(() -> create(null));
        }

        private static Ec2Client create(AwsCredentialsProvider awsCredentialsProvider) {
            // Every thread then receives the same shared instance rather than its own client.
            if (InMemoryEc2Client.selected()) {
                return InMemoryEc2Client.INSTANCE;
            }
            // Each request is retried up to 10 times before the failure reaches the caller.
            Ec2ClientBuilder builder = Ec2Client.builder()
                    .overrideConfiguration(ClientOverrideConfiguration.builder().retryPolicy(RetryPolicy.builder().numRetries(10).build()).build());
            if (awsCredentialsProvider != null) {
                builder.credentialsProvider(awsCredentialsProvider);
            }
            return builder.build();
        }
    }
}
