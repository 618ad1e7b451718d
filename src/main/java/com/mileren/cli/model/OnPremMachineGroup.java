/*
 * Holds the worker host profiles of the onPremise section; the list starts empty, not null, until
 * setProfiles replaces it.
 */
package com.mileren.cli.model;

import java.util.ArrayList;
import java.util.List;

public class OnPremMachineGroup {
    private List<OnPremMachineProfile> profiles = new ArrayList<>();

    public List<OnPremMachineProfile> getProfiles() { return profiles; }
    public void setProfiles(List<OnPremMachineProfile> profiles) { this.profiles = profiles; }
}
