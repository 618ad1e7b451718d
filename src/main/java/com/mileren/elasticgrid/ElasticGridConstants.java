/*
 * Holds one shared string constant whose value matches its name.
 */
package com.mileren.elasticgrid;

public class ElasticGridConstants {

    public static final String INSTANCE_NAME = "INSTANCE_NAME";

}
