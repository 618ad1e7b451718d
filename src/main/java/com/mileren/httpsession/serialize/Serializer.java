package com.mileren.httpsession.serialize;

import java.util.Map;

/**
 * Turns session attributes into the bytes kept in the space and back.
 */
public interface Serializer {

    void init();

    byte[] serialize(Object attribute);

    Object deserialize(byte[] input);

    byte[] serializeMap(Map<Object, Object> attributes);

    Map<Object, Object> deserializeMap(byte[] input);
}
