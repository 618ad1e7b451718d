package com.torvelio.core;

import java.io.Serializable;

/**
 * The context a client's call carries to a remote space.
 */
public class SpaceContext implements Serializable {
    private static final long serialVersionUID = 1L;
}
