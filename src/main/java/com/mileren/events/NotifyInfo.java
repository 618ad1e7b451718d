package com.mileren.events;

import java.io.Serializable;

/**
 * A notify registration as it is sent with a replicated notify template.
 */
public class NotifyInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
