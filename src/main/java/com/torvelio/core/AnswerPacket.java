package com.torvelio.core;

import java.io.Serializable;

/**
 * The answer of a space to a read, take or update of one entry.
 */
public class AnswerPacket implements Serializable {
    private static final long serialVersionUID = 1L;
}
