package com.torvelio.worker.multicast;

import java.io.Serializable;

/**
 * The multicast settings of a notify template that a multicast notify registration carries.
 */
public class MulticastTemplateInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
