package com.torvelio.core.client;

import java.io.Serializable;

/**
 * An entry given by its class name and field values rather than as an object of its class.
 */
public class ExternalEntry implements Serializable {
    private static final long serialVersionUID = 1L;
}
