package com.torvelio.core.client;

import java.io.Serializable;

/**
 * A transaction a space takes part in, as its admin lists it.
 */
public class TransactionInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
