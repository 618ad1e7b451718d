package com.mileren.internal.license;

/**
 * Encodes a parameter of a licence link.
 */
public interface Encoder {
    String encode(String value);
}
