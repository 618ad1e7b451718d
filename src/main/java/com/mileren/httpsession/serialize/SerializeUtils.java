package com.mileren.httpsession.serialize;

import java.util.Map;

/**
 * Holds the serializer that the cache manager registers; without one, session data is written as
 * XML by {@link XStreamSerializerImpl}.
 */
public class SerializeUtils {

    private static Serializer serializer = new XStreamSerializerImpl();

    /**
     * Registers the serializer and initialises it, so the settings made on it since its creation
     * take effect.
     *
     * @param configured serializer, or null to keep the current one
     */
    public static void register(Serializer configured) {
        if (configured != null) {
            configured.init();
            serializer = configured;
        }
    }

    public static byte[] serialize(Object attribute) {
        return serializer.serialize(attribute);
    }

    public static Object deserialize(byte[] input) {
        return serializer.deserialize(input);
    }

    public static byte[] serializeMap(Map<Object, Object> attributes) {
        return serializer.serializeMap(attributes);
    }

    public static Map<Object, Object> deserializeMap(byte[] input) {
        return serializer.deserializeMap(input);
    }
}
