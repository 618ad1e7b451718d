package com.mileren.cli.model;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

/**
 * The mapper that reads and writes the gsctl YAML files.
 */
public class GSCTLObjectMapper {
    public static ObjectMapper getMapper() {
        return new ObjectMapper(new YAMLFactory());
    }
}
