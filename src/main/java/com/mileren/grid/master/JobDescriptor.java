package com.mileren.grid.master;

import java.io.Serializable;

/**
 * Describes a job to the people who run it.
 */
public class JobDescriptor implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String title;

    public JobDescriptor(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
