package com.mileren.metadata;

/**
 * Thrown when the metadata of a space type is not valid.
 */
public class MetadataValidationException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public MetadataValidationException(String typeName, String message) {
        super("Invalid metadata for type [" + typeName + "]: " + message);
    }
}
