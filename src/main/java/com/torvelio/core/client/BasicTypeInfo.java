package com.torvelio.core.client;

import java.io.Serializable;

/**
 * The description of a class that a space knows.
 */
public class BasicTypeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
