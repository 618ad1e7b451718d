/*
 * Holds service details that are fixed at construction, plus an ordered map of extra attributes
 * that callers fill through getAttributes.
 */
package org.openspaces.pu.service;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Service details given by id, type, sub type and description, with free attributes.
 */
public class CustomServiceDetails implements ServiceDetails {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String serviceType;
    private final String serviceSubType;
    private final String description;
    /**
     * The LinkedHashMap keeps attributes in insertion order. getAttributes hands out this live
     * map, so callers add to it directly and it is serialized with the object, which needs
     * serializable values.
     */
    private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

    public CustomServiceDetails(String id, String serviceType, String serviceSubType, String description) {
        this.id = id;
        this.serviceType = serviceType;
        this.serviceSubType = serviceSubType;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceSubType() {
        return serviceSubType;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The long and short descriptions are the same text.
     */
    public String getLongDescription() {
        return description;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
