/*
 * Fixed set of built-in services, one constant each.
 */
package com.mileren.cli.model;

public enum BuiltInService {
    NOMAD, GRAFANA, MANAGER, ZEPPELIN
}
