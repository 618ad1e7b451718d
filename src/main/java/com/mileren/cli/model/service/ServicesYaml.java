package com.mileren.cli.model.service;

import java.util.LinkedHashMap;

/**
 * The services YAML file, kept as read: it is only stored and handed on.
 */
public class ServicesYaml extends LinkedHashMap<String, Object> {
}
