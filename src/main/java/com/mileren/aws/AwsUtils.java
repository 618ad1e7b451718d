package com.mileren.aws;

/**
 * The aws calls of the cluster commands; they are those of {@link com.mileren.cli.utils.aws.AwsUtils}.
 */
public class AwsUtils extends com.mileren.cli.utils.aws.AwsUtils {
}
