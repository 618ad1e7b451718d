package com.torvelio.core.admin;

import java.io.Serializable;

/**
 * The runtime state of a space that its admin hands out in one piece.
 */
public class RuntimeHolder implements Serializable {
    private static final long serialVersionUID = 1L;
}
